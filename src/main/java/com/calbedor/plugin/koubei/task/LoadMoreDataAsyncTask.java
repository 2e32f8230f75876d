/*
 * Load-more step with no result value: onLoadMoreListData runs off the UI thread, then
 * onLoadMoreListDataComplete runs on the UI thread.
 */
package com.calbedor.plugin.koubei.task;

import android.os.AsyncTask;

import com.calbedor.plugin.koubei.task.listener.IloadMoreDataListener;

/**
 * 回调接口,在后台加载更多数据,完成后在UI线程中回调onLoadMoreListDataComplete
 * 
 */
public class LoadMoreDataAsyncTask extends AsyncTask<IloadMoreDataListener, Void, Void> {
	private IloadMoreDataListener mLoadmoreListener;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(IloadMoreDataListener... params) {
		// Stored so onPostExecute, which gets only a Void result, can reach the listener passed as
		// the first execute argument.
		mLoadmoreListener = params[0];
		mLoadmoreListener.onLoadMoreListData();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		mLoadmoreListener.onLoadMoreListDataComplete();
		super.onPostExecute(result);
	}
}
