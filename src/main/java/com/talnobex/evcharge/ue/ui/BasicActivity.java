/*
 * Base activity that hides the title bar, reports resume and pause to the JPush and Umeng SDKs,
 * and filters clicks. onClick and onItemClick share one flag. The first event clears it, starts a
 * TimeThread that restores it after one second, and forwards to onClickEffective or
 * onItemClickEffective. Any click or item click within that second is dropped.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

public abstract class BasicActivity extends FragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Set to the activity itself in onCreate, so subclasses can use it as a Context from then on.
     */
    public Context mContext;
    private boolean flag=true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Must run before setContentView, which subclasses call after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //友盟在线参数
        MobclickAgent.updateOnlineConfig(mContext);

    }


    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(mContext);
        //友盟统计
        MobclickAgent.onResume(mContext);
    }


    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
        //友盟统计
        MobclickAgent.onPause(mContext);
    }

    private synchronized void setFlag(){
        flag=false;
    }


    @Override
    public void onClick(View v) {
        // A click also blocks item clicks for the same second, because both handlers check the one
        // flag.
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
     * Empty default, so subclasses that show no list need not override it.
     */
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l){

    }

    public abstract void onClickEffective(View v);

    // 防止重复点击：1秒后恢复可点击
    private class TimeThread extends Thread{
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                // If the sleep is interrupted, the catch skips this line and flag stays false.
                flag=true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
