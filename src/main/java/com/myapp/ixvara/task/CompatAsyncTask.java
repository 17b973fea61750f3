/*
 * Adds executeCompat, which starts the task on AsyncTask's shared thread pool on API 11 and later,
 * and falls back to plain execute on older platforms.
 */
package com.myapp.ixvara.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public abstract class CompatAsyncTask<T, V, Q> extends AsyncTask<T, V, Q> {

	public CompatAsyncTask() {
		super();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	public void executeCompat(T... params) {

		if (Build.VERSION.SDK_INT >= 11) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			execute(params);
		}
	}
}
