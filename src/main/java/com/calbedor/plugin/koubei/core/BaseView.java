/*
 * Generic view side of each contract: it is bound to its presenter type and can show a text
 * message.
 */
package com.calbedor.plugin.koubei.core;

/**
 *  View基类 需要与对应的 Presenter建立联系
 */
public interface BaseView <P>{

    void setPresenter(P presenter);

    void showMessage(String msg);
}
