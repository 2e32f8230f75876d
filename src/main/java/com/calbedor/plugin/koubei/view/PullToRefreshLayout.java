package com.calbedor.plugin.koubei.view;

/**
 * Holds the callback that says whether a pull-down refresh may start (KoubeiDetailFragment answers it).
 */
public class PullToRefreshLayout {

    public interface OnCanRefreshListener {
        boolean isCanRefresh();
    }
}
