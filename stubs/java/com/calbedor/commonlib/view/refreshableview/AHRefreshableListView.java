// Stand-in for the host app's refreshable list: wraps a real ListView, with refresh state, load-more footer and tip.
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonlib.view.refreshableview.tipview.AHTipView;

public class AHRefreshableListView extends RefreshableView {

    private final AHTipView mTip;
    private final TextView mHeader;
    private final ListView mListView;
    private final FrameLayout mFooter;
    private final TextView mFooterText;
    private AbsListView.OnScrollListener mScrollListener;
    private OnRefreshListener mRefreshListener;
    private PullToRefreshCallback mPullCallback;
    private LoadMoreCallback mLoadMoreCallback;
    private boolean mPullEnabled = true, mLoadMoreEnabled = true, mAutoLoadMore = true;
    private boolean mRefreshing, mLoading, mNoMore, mShowFooter, mManual;
    private int mLoadTotal = -1;
    private String mNoMoreText = "没有更多了";

    public AHRefreshableListView(Context context) {
        this(context, null);
    }

    public AHRefreshableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTip = new AHTipView(context);
        addView(mTip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mHeader = new TextView(context);
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(GONE);
        addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFooter = new FrameLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setOnClickListener(v -> loadMore(true));
        mFooter.addView(mFooterText);
        mListView.addFooterView(mFooter, null, false);
        updateFooter();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (mScrollListener != null) mScrollListener.onScrollStateChanged(view, state);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) mScrollListener.onScroll(view, first, visible, total);
                // reaching the end of a list that holds rows loads the next page once per row count
                if (mAutoLoadMore && !mNoMore && first + visible >= total && total != mLoadTotal
                        && total > mListView.getHeaderViewsCount() + mListView.getFooterViewsCount()) {
                    mLoadTotal = total;
                    loadMore(false);
                }
            }
        });
    }

    public ListView getListView() {
        return mListView;
    }

    public AHTipView getTipView() {
        return mTip;
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void addHeaderView(View v) {
        mListView.addHeaderView(v);
    }

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    public View getRefreshableFooter() {
        return mFooter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mListView.setOnItemClickListener(l);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mScrollListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        mRefreshListener = l;
    }

    public void setPullToRefreshCallback(PullToRefreshCallback cb) {
        mPullCallback = cb;
    }

    public void setLoadMoreCallback(LoadMoreCallback cb) {
        mLoadMoreCallback = cb;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (enabled) mNoMore = false;
        updateFooter();
    }

    public void setAutoLoadMore(boolean auto) {
        mAutoLoadMore = auto;
    }

    public void startRefreshing() {
        startRefreshing(false);
    }

    /** Runs the refresh callbacks at once, when pull-to-refresh is enabled. */
    public void startRefreshing(boolean userManual) {
        if (!mPullEnabled) return;
        mManual = userManual;
        performPullAction();
    }

    protected void performPullAction() {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        if (mPullCallback != null) mPullCallback.onPullToRefresh(mManual);
        if (mRefreshListener != null) mRefreshListener.onRefresh();
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mLoadTotal = -1;
        mHeader.setVisibility(GONE);
    }

    private void loadMore(boolean userManual) {
        if (!mLoadMoreEnabled || mLoading || mRefreshing || mNoMore) return;
        mLoading = true;
        updateFooter();
        if (mLoadMoreCallback != null) mLoadMoreCallback.onLoadMore(userManual);
        if (mRefreshListener != null) mRefreshListener.onLoadMore();
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        updateFooter();
    }

    public void showFooter(boolean show) {
        mShowFooter = show;
        mNoMore = false;
        updateFooter();
    }

    public void showFooterInfoNoMore() {
        mNoMore = true;
        updateFooter();
    }

    public void setNoMoreDataInfoText(String text) {
        mNoMoreText = text;
        updateFooter();
    }

    private void updateFooter() {
        mFooterText.setText(mLoading ? "正在加载..." : mNoMore ? mNoMoreText : "加载更多");
        mFooterText.setVisibility(mLoading || mNoMore || mShowFooter ? VISIBLE : GONE);
    }

    public void setSelection(int position) {
        mListView.setSelection(position);
    }

    public void setDivider(Drawable divider) {
        mListView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    public void setFooterDividersEnabled(boolean enabled) {
        mListView.setFooterDividersEnabled(enabled);
    }
}
