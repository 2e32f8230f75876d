/*
 * Two queue orders: first in, first out, and last in, first out.
 */
package com.calbedor.plugin.koubei.view;

public enum QueueProcessingType {

	FIFO, LIFO
}
