/*
 * Event holding one public, mutable boolean set by the constructor.
 */
package com.calbedor.plugin.koubei.event;

/**
 * 发布完成事件
 */
public class PublishCompleteEvent {
    public boolean complete;//是否完成

    public PublishCompleteEvent(boolean complete) {
        this.complete = complete;
    }
}
