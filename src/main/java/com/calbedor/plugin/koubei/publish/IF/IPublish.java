package com.calbedor.plugin.koubei.publish.IF;

/**
 * 描述：发表相关接口 .
 * 类名称：IPublish
 */
public interface IPublish<T> {
    /**
     * 发表
     */
    public void publish(T entity);

}
