/*
 * Typed callback pair: the background call's return value becomes the completion argument.
 */
package com.calbedor.plugin.koubei.task.listener;

public interface ICustomloadMoreDataListener<T>{
	public T onLoadMoreListData();
	public void onLoadMoreListDataComplete(T t);
}
