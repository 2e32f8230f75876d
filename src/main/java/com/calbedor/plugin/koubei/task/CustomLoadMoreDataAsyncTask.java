/*
 * Runs onLoadMoreListData off the UI thread and passes its typed return value to
 * onLoadMoreListDataComplete on the UI thread, using the listener given as the first execute
 * argument.
 */
package com.calbedor.plugin.koubei.task;

import android.os.AsyncTask;

import com.calbedor.plugin.koubei.task.listener.ICustomloadMoreDataListener;

public class CustomLoadMoreDataAsyncTask<T> extends AsyncTask<ICustomloadMoreDataListener<T>, Void, T>{
	private ICustomloadMoreDataListener<T> mCustomLoadMoreDataListener;
	
	@Override
	protected void onPostExecute(T result) {
		mCustomLoadMoreDataListener.onLoadMoreListDataComplete(result);
		super.onPostExecute(result);
	}

	@Override
	protected T doInBackground(ICustomloadMoreDataListener<T>... params) {
		// The field bridges the two threads' steps; any extra listeners passed to execute are
		// ignored.
		mCustomLoadMoreDataListener = params[0];
		if (mCustomLoadMoreDataListener != null) {
			return mCustomLoadMoreDataListener.onLoadMoreListData();
		}
		return null;
	}
}
