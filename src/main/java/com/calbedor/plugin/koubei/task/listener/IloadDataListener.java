/*
 * Untyped refresh callbacks: one call loads, the other updates the UI, and nothing passes between
 * them.
 */
package com.calbedor.plugin.koubei.task.listener;

public interface IloadDataListener {

    /**
     * 下拉刷新数据监听,找到这个回调函数，在这个函数里面进行加载数据的方法
     */
    public void onRefreshListData();

    /**
     * 下拉刷新数据完成监听，回调，在ui线程中更新list
     */
    public void onRefreshListDataComplete();


}
