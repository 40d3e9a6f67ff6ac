/*
 * Wraps one AsyncTask behind a listener. Build it with create(), setListener and setParams, then
 * call execute() once; AsyncTask rejects a second execute. runInBackground runs on a worker thread
 * and onTaskResult runs on the main thread; once cancel() has set the flag, neither is called.
 */
package com.talnobex.evcharge.util;

import android.os.AsyncTask;

public class BackgroundTask {

	public interface TaskListener {
		public Object runInBackground(Object[] params);

		public void onTaskResult(Object result);
	}

	/**
	 * Checked both before the work starts and before the result is delivered, so a cancel that
	 * lands before doInBackground begins also skips the listener.
	 */
	private boolean cancelled = false;
	private Object[] params;
	private TaskListener listener;
	private AsyncTask task = new AsyncTask() {
		@Override
		protected Object doInBackground(Object[] params) {
			return listener == null || cancelled ? null : listener.runInBackground(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			if (listener != null && !cancelled)
				listener.onTaskResult(result);
		}
	};

	private BackgroundTask() {
	}

	public static BackgroundTask create() {
		return new BackgroundTask();
	}

	public AsyncTask execute() {
		task.execute(params);
		return task;
	}

	public void cancel() {
		this.cancelled = true;
		task.cancel(true);
	}

	public BackgroundTask setListener(TaskListener onTaskListener) {
		this.listener = onTaskListener;
		return this;
	}

	public BackgroundTask setParams(Object... params) {
		this.params = params;
		return this;
	}
}
