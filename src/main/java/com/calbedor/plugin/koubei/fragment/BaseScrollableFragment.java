/*
 * Declares the base for scrollable fragments: a BaseScrollFragment and ScrollableHelper container
 * whose subclasses implement pager-change and pull-down-refresh hooks.
 */
package com.calbedor.plugin.koubei.fragment;

import com.calbedor.mainlib.business.view.scrolllayout.BaseScrollFragment;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableHelper;

public abstract class BaseScrollableFragment extends BaseScrollFragment implements ScrollableHelper.ScrollableContainer {

    abstract void onArticleViewPagerChange(boolean isScrollTop);
    abstract void onPullDownRefresh();
}
