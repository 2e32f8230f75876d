/*
 * Callback pair for loading more list items and signalling completion, passing no data.
 */
package com.calbedor.plugin.koubei.task.listener;

public interface IloadMoreDataListener {
	// 加载更多列表数据
	public void onLoadMoreListData();

	// 加载更多列表数据完成后给listview更新数据
	public void onLoadMoreListDataComplete();
}
