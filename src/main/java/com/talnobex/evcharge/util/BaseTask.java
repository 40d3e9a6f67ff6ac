/*
 * Wraps one AsyncTask that forwards the background work and its result to a listener. Callers get
 * a fresh instance from getInstance, then chain setOnTaskListener and setParams before execute.
 * interrupt sets a flag that both callbacks check and also cancels the task.
 */
package com.talnobex.evcharge.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

public class BaseTask {
    @SuppressLint("StaticFieldLeak")
    private BaseTask(){
        // Built in the constructor body, which runs after the field initializers, so interrupt is
        // already false here.
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                if(listener!=null && !interrupt){
                    return listener.doInBackground(objects);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(listener!=null &&!interrupt){
                    listener.onPostExecute(o);
                }
            }
        };
    }

    public static BaseTask getInstance(){
        return new BaseTask();
    }

    private OnTaskListener listener;
    private boolean interrupt = false;
    private Object[] params;
    private AsyncTask task;


    public interface OnTaskListener{
        Object doInBackground(Object[] objects);

        void onPostExecute(Object o);
    }

    public BaseTask setOnTaskListener(OnTaskListener listener){
        this.listener = listener;
        return this;
    }

    public void interrupt(){
        this.interrupt = true;
        task.cancel(true);
    }


    public BaseTask setParams(Object... objects){
        params = objects;
        return this;
    }


    /**
     * An AsyncTask runs only once, so each execution needs a new BaseTask.
     */
    public AsyncTask execute(){
        task.execute(params);
        return task;
    }
}
