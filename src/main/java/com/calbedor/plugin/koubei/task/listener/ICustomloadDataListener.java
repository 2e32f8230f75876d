/*
 * Callback pair for a list refresh: one produces data of type T, the other receives it.
 */
package com.calbedor.plugin.koubei.task.listener;

public interface ICustomloadDataListener<T> {
	// 刷新列表数据
	public T onRefreshListData();

	// 刷新列表数据完成后给listview更新数据
	public void onRefreshListDataComplete(T listData);
}
