/*
 * Runs onRefreshListData in the background only for its side effects, since nothing is returned,
 * and then signals completion on the UI thread.
 */
package com.calbedor.plugin.koubei.task;

import android.os.AsyncTask;

import com.calbedor.plugin.koubei.task.listener.IloadDataListener;

/**
 * 回调接口，method 重写进行数据加载的方法，回调接口onRefreshListDataComplete,在UI线程中更新list
 * 
 */
public class LoadDataAsyncTask extends AsyncTask<IloadDataListener, Void, Void> {

    private IloadDataListener mLoadDataListener;


    @Override
    protected Void doInBackground(IloadDataListener... params) {

        // Kept in a field because onPostExecute receives only the Void result, not the execute
        // parameters, and still has to call the same listener.
        mLoadDataListener = params[0];
        if (mLoadDataListener != null) {
            mLoadDataListener.onRefreshListData();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        mLoadDataListener.onRefreshListDataComplete();
        super.onPostExecute(result);
    }
}
