/*
 * Fragment base with the same one-second click filter as BasicActivity. The first click or item
 * click clears flag, a TimeThread restores it after one second, and only that first event reaches
 * onClickEffective or onItemClickEffective. updateData is an empty hook that subclasses may
 * override.
 */
package com.talnobex.evcharge.ue.ui;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

public abstract class BasicFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Shared by onClick and onItemClick, so either kind of event blocks both for one second.
     */
    private boolean flag=true;

    public BasicFragment () {
    }

    private synchronized void setFlag(){
        flag=false;
    }

    @Override
    public void onClick(View v) {
        if(flag){
            setFlag();
            new TimeThread().start();
            onClickEffective(v);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(flag){
            setFlag();
            new TimeThread().start();
            onItemClickEffective(adapterView, view, i, l);
        }
    }

    /**
     * Empty default; override it to receive filtered item clicks.
     */
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l){

    }

    public abstract void onClickEffective(View v);

    public void updateData(){

    }

    // 防止重复点击：1秒后恢复可点击
    private class TimeThread extends Thread{
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                flag=true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
