/*
 * Keeps one shared executor, taken from AHThreadPoolExecutor.getInstance, in a public static field
 * for plugin tasks.
 */
package com.calbedor.plugin.koubei.task;

import com.calbedor.commontools.android.concurrent.AHThreadPoolExecutor;

import java.util.concurrent.ExecutorService;

public class ThreadPool {
	public static ExecutorService threadPool= AHThreadPoolExecutor.getInstance();
}
