/*
 * Runs the listener's onRefreshListData on the AsyncTask background thread, then passes its typed
 * result to onRefreshListDataComplete on the UI thread.
 */
package com.calbedor.plugin.koubei.task;

import android.os.AsyncTask;

import com.calbedor.plugin.koubei.task.listener.ICustomloadDataListener;

public class CustomLoadDataAsyncTask<T> extends AsyncTask<ICustomloadDataListener<T>, Void, T> {

	private ICustomloadDataListener mCustomLoadDataListener;

	@Override
	protected void onPostExecute(T result) {
		mCustomLoadDataListener.onRefreshListDataComplete(result);
		super.onPostExecute(result);
	}

	@Override
	protected T doInBackground(ICustomloadDataListener<T>... params) {
		// Only params[0] is used, and it is kept in a field because onPostExecute, which runs
		// later, gets only the result.
		mCustomLoadDataListener = params[0];
		if (mCustomLoadDataListener != null) {
			return (T) mCustomLoadDataListener.onRefreshListData();
		}
		return null;
	}
}
