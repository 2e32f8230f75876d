package com.calbedor.plugin.koubei.core;

/**
 * Presenter基类，所有Presenter都应该实现这个类,声明 Presenter与 认可的 View建立联系，View与 Presenter都应实现，也可以使用一个基类，只实现它的子类
 */
public interface BasePresenter {

    /**
     * The one lifecycle hook shared by every presenter; each contract adds its own methods on top.
     */
    void onDestroy();

}
