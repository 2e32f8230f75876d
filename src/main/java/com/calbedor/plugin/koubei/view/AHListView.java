/*
 * A ListView that adds a clickable footer showing loading, no-data or total-count text, and ties
 * pull-to-refresh and "load more" to listener callbacks run inside AsyncTasks. A refresh starts
 * when the linked AHPullView calls onUpdate. It calls onRefreshListData on a background thread,
 * then refreshComplete on the UI thread, which stamps the pull view's time and resets the footer.
 * Load-more starts from a footer click, from onOverScrolled at the bottom edge, or from onScroll
 * when auto-load mode is on. It runs onLoadMoreListData in the background, then loadMoreComplate
 * and onLoadMoreListDataComplete. The flags mIsLoading, isEnd/mIsEnd and mLoadTask are shared by
 * these paths to keep loads from overlapping. The view registers with the application's skin
 * observable while attached and reapplies its divider, selector and footer colours on each skin
 * change.
 */
package com.calbedor.plugin.koubei.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopView;
import com.calbedor.commontools.android.NetUtils;
import com.calbedor.mainlib.common.skin.ISkinUIObserver;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.NightModeHelper;
import com.calbedor.plugin.koubei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class AHListView extends ListView implements AbsListView.OnScrollListener, AHPullView.UpdateHandle, ISkinUIObserver {
	private static final String LOG_TAG = "AHListView";
	
	/**
	 * Page sizes offered to callers; the PAGE_SIZE field below defaults to 20, and half of it is
	 * the minimum item count for scroll-triggered loading.
	 */
	public static final int PAGE_SIZE_20 = 20;
	public static final int PAGE_SIZE_30 = 30;
	public static final int PAGE_SIZE_50 = 50;
	/**
	 * Passed to LoadMoreDataTask to record which path started it: a footer click or overscroll, or
	 * onScroll auto-loading.
	 */
	private static final int LOAD_MORE_DATA = 1; 
	private static final int ONSCROLLED_LOAD_DATA = 2; 

	private IRefeshListData ionLoadMoreListData;
	private IPullToRefresh iPullToRefresh;
	private ILoadTimerListData iLoadTimeListData;
	/**
	 * page starts at 1 and is advanced only by loadMoreComplate; totalNum feeds the count text
	 * that setIsEnd writes into the footer.
	 */
	public int TAG, page = 1, totalPage, totalNum, PAGE_SIZE = 20;
	/**
	 * Must be non-null after a load-more for loadMoreComplate to advance page.
	 */
	public List temp = null;
	/**
	 * isEnd gates the onOverScrolled load path and mIsEnd gates the onScroll path; onUpdate clears
	 * only mIsEnd.
	 */
	boolean isEnd = false;
	/**
	 * False from startAddDataForOnScroll until its task finishes; while false, lifting a finger
	 * does not clear mIsLoading.
	 */
	boolean mIsLoadComplete = true;
	boolean isFirstRun = true;
	private boolean isRefresh = true;
	/**
	 * Kept by onScroll; onOverScrolled requires it to be above 0, so hitting the top edge of a
	 * list cannot start a load.
	 */
	public int FirstVisibleItem; // 第一个可见的item
	private RelativeLayout footView;
	private ProgressBar mFooterProgress;
	private TextView mFooterText;
	public AHPullView mPullView;
	public RefreshableTopView mRefreshableTopView;
	private LayoutInflater mInflater;
	private String mLastRefreshTime;
	private String mLastChineseRefreshTime;
	public BaseAdapter adapter;

	private Context ctx;
	/**
	 * Remembered divider height, reapplied after each divider change; it stays 1 for the
	 * single-argument constructor, which reads no attributes.
	 */
	private int mHeight = 1;
	/**
	 * Holds the footer container's height while showFooterView(false) has collapsed it to 0, so
	 * the next show can restore it.
	 */
	private int mFooterContentHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;

	private boolean mShowFooterView = true;
	// 页脚视图显示文本
	private String noDataWords = "未找到符合条件的信息";
	private String bottomDataWords0 = " 共  ";
	// 页脚计数内容
	private String bottomDataWords1 = " 条结果";
	// 加载时页脚显示的文本
	private String footerText = "加载中...";
	// 是否自动加载数据(滑动到底开始加载)
	private boolean mIsAutoLoadData = false;
	/**
	 * Blocks both automatic load paths; set by load starts and by touch down or move, and cleared
	 * only on touch up or cancel (see onTouchEvent).
	 */
	private boolean mIsLoading = false;
	private boolean mIsEnd = false;
	private boolean mIsShowProgressBar = true;

	private int mScrollState;

	// 是否支持loadmore（滑动到底部监测）
	private boolean autoLoadMore = true;

	// 口碑点击更多
	private boolean mIsKoubeiClickMore = false;
	private boolean mIsScrollTop = false;// 是否是滚动时，到达顶部

	private boolean mIsShowFooter = true;// 是否显示底部

	private boolean mIsOpenThread = true;// 开启自带线程功能 即上拉下拉监听(默认开启)

	// 滚动到底时的加载更多任务
	private LoadMoreDataTask mLoadTask;
	private boolean mIsCache = false;
	// 是否为公告
	private boolean mIsBulletin = false;
	// 是否为车主口碑
	private boolean mIsOwner = false;

	public boolean ismIsOwner() {
		return mIsOwner;
	}

	public void setmIsOwner(boolean mIsOwner) {
		this.mIsOwner = mIsOwner;
	}

	public boolean ismIsBulletin() {
		return mIsBulletin;
	}

	public void setmIsBulletin(boolean mIsBulletin) {
		this.mIsBulletin = mIsBulletin;
	}

	/**
	 * 设置开启线程
	 */
	public void setIsOpenThread(boolean open) {
		mIsOpenThread = open;
	}

	/**
	 * 设置是否显示底部
	 *
	 * @param isShow
	 */
	public void setShowFooter(boolean isShow) {
		mIsShowFooter = isShow;
	}

	/**
	 * 获取是否滚动到顶部
	 *
	 * @return
	 */
	public boolean getScrollTop() {
		return mIsScrollTop;
	}

	/**
	 * 设置触发超过顶部
	 */
	public void setScrollTop(boolean isScrollTop) {
		this.mIsScrollTop = isScrollTop;
	}

	/**
	 * 设置口碑点击更多状态
	 */
	public void setKoubeiFlag(boolean isKoubeiClickMore) {
		this.mIsKoubeiClickMore = isKoubeiClickMore;
	}

	/**
	 * 获取口碑点击更多状态
	 *
	 * @return
	 */
	public boolean getkoubeiFlag() {
		return mIsKoubeiClickMore;
	}

	/**
	 * 设置是否允许加载更多（滑动到底触发）
	 */
	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/**
	 * 上下拉 callback
	 */
	public void setOnPullRefreshListener(IPullToRefresh listener) {
		iPullToRefresh = listener;
	}

	/**
	 * 是否滚动到底部的监听
	 */
	public void setLoadTimerListDataListener(ILoadTimerListData listener) {
		iLoadTimeListData = listener;
	}

	/**
	 * 是否在支持此功能
	 */
	private boolean isPrivateLetterSessionFlag;

	public boolean isPrivateLetterSessionListFlag() {
		return isPrivateLetterSessionFlag;
	}

	public void setPrivateLetterSessionFlag(boolean isPrivateLetterSessionFlag) {
		this.isPrivateLetterSessionFlag = isPrivateLetterSessionFlag;
	}

	/**
	 * @param text
	 *            to show when there is no more data
	 */
	public void setNoDataWords(String text) {
		noDataWords = text;
		// Replaces the footer text at once, whatever state the footer is currently showing.
		mFooterText.setText(text);
	}

	/**
	 * @param isShow
	 *            to show the tip view
	 */
	public void setShowTipView(boolean isShow) {
		mFooterText.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 等待添加数据与添加完毕页脚文本
	 */
	public void setFootText(String txt) {
		mFooterText.setText(txt);
	}

	/**
	 * Text shown while loading more, and after a refresh or setAdapter that leaves items in the
	 * list.
	 */
	public void setAfterReloadFooterText(String footerText) {
		this.footerText = footerText;
	}

	public void setFootEnable(boolean enable) {
		footView.setEnabled(enable);
		mFooterText.setEnabled(enable);
	}

	public void setFootViewBackgroundColor(int color) {
		if (footView != null)
			footView.setBackgroundColor(color);
	}

	public void setBottomDataWords(String words0, String words1) {
		bottomDataWords0 = words0;
		bottomDataWords1 = words1;
	}

	/**
	 * @param mAutoLoadDate
	 *            设置是否自动加载数据
	 */
	public void setAutoLoadData(boolean mAutoLoadDate) {
		mIsAutoLoadData = mAutoLoadDate;
	}

	public AHListView(Context context) {
		super(context);
		ctx = context;
		init();
	}

	public AHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		mHeight = getDividerHeight();
		init();
	}

	public AHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctx = context;
		mHeight = getDividerHeight();
		init();
	}


	/**
	 * Exceptions thrown while drawing are printed and dropped instead of reaching the caller;
	 * dispatchDraw and onLayout below do the same.
	 */
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When true, disables footer clicks and writes the end text. For totalNum 45 this is
	 * bottomDataWords0 + 45 + bottomDataWords1; with totalNum 0 it is noDataWords. It then removes
	 * the footer and sets mIsShowFooter false, so later refreshes stop toggling it. When false, it
	 * re-enables the footer and shows the progress bar with the loading text.
	 */
	public synchronized void setIsEnd(boolean isend) {
		isEnd = isend;
		mIsEnd = isend;
		if (isend) {
			footView.setEnabled(false);
			mFooterText.setEnabled(false);
			mFooterText.setVisibility(View.VISIBLE);
			mFooterText.setBackgroundDrawable(null);

			if (totalNum > 0) {
				mFooterText.setText(bottomDataWords0 + totalNum + bottomDataWords1);
				mIsEnd = true;
			} else {
				mFooterText.setText(noDataWords);
			}

			showFooterView(false);
			setShowFooter(false);
			return;
		}
		footView.setEnabled(true);
		mFooterText.setEnabled(true);
		mFooterText.setVisibility(View.VISIBLE);
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText(footerText);
	}

	/**
	 * Shows the footer by adding it only when the list has no footer at all, restoring a collapsed
	 * container height first. Hides it by removing it and collapsing its container to height 0,
	 * saving the prior height in mFooterContentHeight.
	 */
	public void showFooterView(boolean show) {
		mShowFooterView = show;
		if (show) {
			if (footView != null && getFooterViewsCount() == 0) {
				footView.setBackgroundColor(getContext().getResources().getColor(R.color.color08));
				mFooterProgress.setVisibility(View.VISIBLE);
				RelativeLayout rl = (RelativeLayout) footView.findViewById(R.id.f_item_list_footer_content_container);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
				if (lp.height == 0) {
					lp.height = mFooterContentHeight;
					rl.setLayoutParams(lp);
				}
				addFooterView(footView);
			}
			footView.invalidate();
		} else {
			// Removal needs an adapter already set; without one, hiding only records
			// mShowFooterView.
			if (footView != null && adapter != null && getFooterViewsCount() >= 1) {
				removeFooterView(footView);
				RelativeLayout rl = (RelativeLayout) footView.findViewById(R.id.f_item_list_footer_content_container);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
				if (lp.height != 0) {
					mFooterContentHeight = lp.height;
				}
				lp.height = 0;
				rl.setLayoutParams(lp);
				footView.invalidate();
			}
		}
	}

	public boolean getRefresh() {
		return isRefresh;
	}

	/**
	 * Looks up onOverScrolled on AbsListView by reflection; if it is absent, mIsAutoLoadData is
	 * switched on so that onScroll drives loading instead. It then inflates the footer, adds it
	 * before any adapter is set, and routes clicks on both the footer and its text to
	 * startAddData.
	 */
	private void init() {
		try {
			Class<?> cType = null;
			try {
				cType = Class.forName("android.widget.AbsListView");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// The returned Method is discarded; only whether the lookup throws
			// NoSuchMethodException matters.
			cType.getDeclaredMethod("onOverScrolled", new Class[] { int.class, int.class, boolean.class, boolean.class });
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			// if no that method then set mIsAutoLoadData to true
			mIsAutoLoadData = true;
		}

		mInflater = LayoutInflater.from(ctx);
		footView = (RelativeLayout) mInflater.inflate(R.layout.f_item_list, null);
		mFooterProgress = (ProgressBar) footView.findViewById(R.id.floading);
		mFooterText = (TextView) footView.findViewById(R.id.loadstate);
		mFooterText.setVisibility(View.VISIBLE);
		setOnScrollListener(this);
		addFooterView(footView);
		mLastRefreshTime = "";
		mLastChineseRefreshTime = "";

		footView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAddData();
			}

		});
		mFooterText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAddData();
			}

		});
	}

	/**
	 * Sets the divider and selector from the bulletin and owner flags, as onSkinChanged does, and
	 * finishes by reapplying the remembered divider height.
	 */
	public void changeListViewBg(Context context) {
		if(mIsBulletin) {
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor33")));
			setSelector(getContext().getResources().getDrawable(R.drawable.bg_comment_item));
		}

		if(mIsOwner) {
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor33")));
			setSelector(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		} else {
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor04")));
			setSelector(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		}

		setDividerHeight(mHeight);
	}

	/**
	 * Paired with the unregister call in onDetachedFromWindow; the onSkinChanged call applies the
	 * current skin as soon as the view is attached.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		AHBaseApplication.getInstance().getAtSkinObserable().registered(this);
		onSkinChanged();
	}


	/**
	 * The adapter must be a BaseAdapter or null, because of the cast below. With items present the
	 * footer is enabled and shows the loading text; with none it is disabled and shows
	 * noDataWords.
	 */
	public void setAdapter(ListAdapter _adapter) {
		super.setAdapter(_adapter);
		adapter = (BaseAdapter) _adapter;
		// Removes the footer again if showFooterView(false) hid it before this adapter was set.
		if (!mShowFooterView && footView != null && adapter != null) {
			removeFooterView(footView);
		}
		if (adapter != null && adapter.getCount() > 0) {
			footView.setEnabled(true);
			mFooterText.setEnabled(true);
			mFooterText.setText(footerText);
		} else {
			footView.setEnabled(false);
			mFooterText.setEnabled(false);
			mFooterText.setVisibility(View.VISIBLE);
			mFooterText.setText(noDataWords);
		}
	}


	public void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			super.onLayout(changed, l, t, r, b);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setRefreshableTopView(RefreshableTopView refreshableTopView) {
		this.mRefreshableTopView = refreshableTopView;
	}

	/**
	 * totalItemCount includes the footer. With PAGE_SIZE 20 the threshold is 10, so 8 rows plus
	 * the footer (9) never auto-load, while 12 rows plus the footer do once the last one is
	 * visible.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		FirstVisibleItem = firstVisibleItem;

		if (mRefreshableTopView != null) {
			mRefreshableTopView.onScroll(view, firstVisibleItem);
		}
		if (mIsAutoLoadData && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= PAGE_SIZE / 2 && !mIsLoading && !mIsEnd) {
			startAddDataForOnScroll();
		}

		// In private-letter mode, each scroll callback reports to iLoadTimeListData whether the
		// last item is visible.
		if (isPrivateLetterSessionFlag) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if(iLoadTimeListData != null) iLoadTimeListData.onLoadTimerListData(true);
			} else {
				if(iLoadTimeListData != null) iLoadTimeListData.onLoadTimerListData(false);
			}
		}
		if (isPrivateLetterSessionFlag && (firstVisibleItem + visibleItemCount == totalItemCount)) {


		}
	}

	/**
	 * pullView must be non-null: it gets this list as its update handle, which is how pull
	 * gestures reach onUpdate, and refreshComplete later writes its timestamp.
	 */
	public void setRefeshListListener(IRefeshListData irefeshListData, int tag, AHPullView pullView) {
		ionLoadMoreListData = irefeshListData;
		TAG = tag;
		mPullView = pullView;
		mPullView.setUpdateHandle(this);
	}

	/**
	 * State 1 is SCROLL_STATE_TOUCH_SCROLL; a drag starting in the list takes focus away from the
	 * Activity's focused view, such as an input field.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 开始触摸滚动时清除当前焦点
		if (1 == scrollState && ctx instanceof Activity) {
			View focus = ((Activity) ctx).getCurrentFocus();
			if (focus != null) {
				focus.clearFocus();
			}
		}

		mScrollState = scrollState;
	}

	/**
	 * beginListData and both completion callbacks run on the UI thread; onRefreshListData and
	 * onLoadMoreListData run in AsyncTask.doInBackground, off the UI thread.
	 */
	public interface IRefeshListData {
		/**
		 * @param pullView 刷新开始
         */
		void beginListData(AHListView pullView);
		/**
		 * @param pullView 刷新
		 */
		void onRefreshListData(AHListView pullView);

		/**
		 * @param pullView 加载更多
		 */
		void onLoadMoreListData(AHListView pullView);

		void onRefreshListDataComplete(AHListView pullView);

		void onLoadMoreListDataComplete(AHListView pullView);

	}

	/**
	 * Called on the UI thread before a refresh or load-more begins, even when mIsOpenThread is
	 * false and no task runs.
	 */
	public interface IPullToRefresh {
		void onBeginPullRefreshListData(AHListView pullView);

		void onBeginLoadMoreListData(AHListView pullView);
	}

	/**
	 * Notified only from onScroll, and only while the private-letter flag is set.
	 */
	public interface ILoadTimerListData {
		void onLoadTimerListData(boolean isOverBottom);
	}

	//上下拉事件

	@Override
	public void onUpdate() {//刷新数据
		if (iPullToRefresh != null) {
			iPullToRefresh.onBeginPullRefreshListData(this);
		}
		mIsEnd = false;
		if (mIsShowFooter) {
			showFooterView(false);
		}
		if (mIsOpenThread) {
			new LoadDataTask().execute("");
		}
	}

	/**
	 * 下拉刷新
	 */
	private class LoadDataTask extends AsyncTask<String, Void, String> {
		private String taskParam;

		/**
		 * 执行前调用，运行于ui线程。
		 */
		@Override
		public void onPreExecute() {
			if (ionLoadMoreListData != null) {
				ionLoadMoreListData.beginListData(AHListView.this);
			}
			super.onPreExecute();
		}

		/**
		 * 运行于后台线程，执行耗时操作
		 */
		@Override
		public String doInBackground(String... txtParam) {
			taskParam = txtParam[0];
			if (ionLoadMoreListData == null) {
				return "";
			} else {
				LogUtil.d(LOG_TAG,"onRefreshListData");
				ionLoadMoreListData.onRefreshListData(AHListView.this);
				return taskParam;
			}
		}

		/**
		 * 程序执行完后，运行在ui线程，获取doInBackground的执行结果。
		 */
		@Override
		public void onPostExecute(String dtype) {
			super.onPostExecute(dtype);
			refreshComplete();
		}
	}

	/**
	 * Returns at once while a load-more task exists, so footer clicks and overscrolls cannot start
	 * a second one. It sets mIsLoading but leaves mIsLoadComplete as it is.
	 */
	private void startAddData() {
		if (mLoadTask != null) {
			return;
		}
		mFooterText.setPressed(true);
		mFooterText.setText(footerText);
		mFooterText.setVisibility(View.VISIBLE);
		mFooterProgress.setVisibility(View.VISIBLE);
		mIsLoading = true;
		if (iPullToRefresh != null) {
			iPullToRefresh.onBeginLoadMoreListData(this);
		}
		if (mIsOpenThread) {
			mLoadTask = new LoadMoreDataTask(LOAD_MORE_DATA);
			mLoadTask.execute("");
		}
	}

	/**
	 * Notifies the listener and resets the footer to the fixed loading text even if a task is
	 * already running; only the task creation is guarded.
	 */
	private void startAddDataForOnScroll() {
		if (iPullToRefresh != null) {
			iPullToRefresh.onBeginLoadMoreListData(this);
		}
		mFooterText.setText("加载中...");
		mFooterText.setVisibility(View.VISIBLE);
		mFooterProgress.setVisibility(View.VISIBLE);
		mIsLoading = true;
		// Keeps onTouchEvent from clearing mIsLoading until the task's onPostExecute sets this
		// back to true.
		mIsLoadComplete = false;
		if (mIsOpenThread) {
			if(mLoadTask == null) {
				mLoadTask = new LoadMoreDataTask(ONSCROLLED_LOAD_DATA);
				mLoadTask.execute("");
			}
		}
	}

	/**
	 * 加载更多
	 */
	private class LoadMoreDataTask extends AsyncTask<String, Void, String> {
		private String taskParam;
		private int mFlag;
		public LoadMoreDataTask(int flag) {
			mFlag = flag;
		}

		/**
		 * 执行前调用，运行于ui线程。
		 */
		@Override
		public void onPreExecute() {
			LogUtil.d(LOG_TAG, "startAddData....");
			super.onPreExecute();
		}

		/**
		 * 运行于后台线程，执行耗时操作
		 */
		@Override
		public String doInBackground(String... txtParam) {
			taskParam = txtParam[0];
			if (ionLoadMoreListData == null) {
				return "";
			} else {
				LogUtil.d("-----doInBackground--------", "onLoadMoreListData");
				ionLoadMoreListData.onLoadMoreListData(AHListView.this);
				return taskParam;
			}
		}

		/**
		 * 程序执行完后，运行在ui线程，获取doInBackground的执行结果。
		 */
		@Override
		public void onPostExecute(String dtype) {
			super.onPostExecute(dtype);
			LogUtil.d("-----onPostExecute--------", "onPostExecute");
			loadMoreComplate();
			if (ionLoadMoreListData != null) {
				ionLoadMoreListData.onLoadMoreListDataComplete(AHListView.this);
			}
			mIsLoadComplete = true;
			mLoadTask = null;
		}

	}

	/**
	 * Formats the current time as month-day hour:minute for the pull view. If the pull view wants
	 * the Chinese date format, it sends a full year-to-second timestamp through
	 * setDateForChineseFormat instead of calling endUpdate. Any exception, for example from a null
	 * mPullView or adapter, is logged and skips the remaining steps.
	 */
	public void refreshComplete() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date currentTemp = new Date();
			mLastRefreshTime = sdf.format(currentTemp);
			if (mPullView.getChineseDateFormat()) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				mLastChineseRefreshTime = sdf.format(currentTemp);
				mPullView.setDateForChineseFormat(mLastChineseRefreshTime);
			} else {
				mPullView.endUpdate(mLastRefreshTime);
			}
			if (adapter.getCount() > 0) {
				footView.setEnabled(true);
				mFooterText.setEnabled(true);
				mFooterText.setText(footerText);
			} else {
				footView.setEnabled(false);
				mFooterText.setEnabled(false);
				mFooterText.setVisibility(View.VISIBLE);
				mFooterProgress.setVisibility(View.VISIBLE);
				mFooterText.setText(noDataWords);
			}

			// The completion callback fires only in thread mode, matching onUpdate, which only
			// starts the task in that mode.
			if (ionLoadMoreListData != null && mIsOpenThread) {
				ionLoadMoreListData.onRefreshListDataComplete(AHListView.this);
			}

			if (mIsShowFooter) {
				showFooterView(true);
			}
			// Scrolls back to the first row after every completed refresh.
			setSelection(0);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtil.e(LOG_TAG,"ex:" + ex.toString());
			return;
		}
	}

	/**
	 * Restores the footer text unless auto-load is on and the network is up. page advances, for
	 * example from 1 to 2, only when a listener is set and temp is non-null.
	 */
	public void loadMoreComplate() {
		if (!mIsAutoLoadData || !NetUtils.isNetAvailable(ctx)) {
			mFooterText.setText(footerText);
			mFooterText.invalidate();
		}
		if (ionLoadMoreListData == null || temp == null) {

		} else {
			page++;
			isRefresh = true;
		}
	}

	/**
	 * mIsLoading also serves as a "finger down" flag: down and move set it, and up or cancel clear
	 * it only once any scroll-started load has completed. As a result, both automatic load paths
	 * fire only while no finger is on the list, for example during a fling.
	 */
	public boolean onTouchEvent(android.view.MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				mIsLoading = true;
				break;
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP :
				if (mIsLoadComplete){
					mIsLoading = false;
				} else {
					mIsLoading = true;
				}
				break;
			case MotionEvent.ACTION_MOVE :
			case MotionEvent.ACTION_SCROLL :
				mIsLoading = true;
				break;
			default :
				break;
		}
		return super.onTouchEvent(event);
	};


	/**
	 * Reapplies the divider, selector and height, recolours the footer text, applies the
	 * night-mode treatment to the footer, and asks the adapter to redraw its rows in the new skin.
	 */
	public  void onSkinChanged(){
		LogUtil.d("oyLog","onSkinChanged");
		if(mIsBulletin){
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor33")));
			setSelector(getContext().getResources().getDrawable(R.drawable.bg_comment_item));
		}

		if(mIsOwner){
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor33")));
			setSelector(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		}else{
			setDivider(new ColorDrawable(ResUtil.getColor(getContext(), "ahlib_bgcolor04")));
			setSelector(ResUtil.getDrawable(getContext(), "ahlib_bg_list_item"));
		}

		setDividerHeight(mHeight);
		mFooterText.setTextColor(ResUtil.getColor(getContext(),"ahlib_textcolor01"));
		NightModeHelper.getNightView(footView, getContext());
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Records every new height so that later skin changes can restore it after replacing the
	 * divider drawable.
	 */
	@Override
	public void setDividerHeight(int height) {
		super.setDividerHeight(height);
		mHeight = height;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AHBaseApplication.getInstance().getAtSkinObserable().unregistered(this);
	}

	/*** list自动加载 Override the super methods */
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
								  boolean clampedY) {
		// Used only when autoLoadMore is on and onScroll auto-loading is off. A clamped vertical
		// overscroll while not at the first item means the bottom edge was reached, which starts a
		// load. The superclass call runs in every case.
		if (autoLoadMore) {
			LogUtil.d("TEST", "scrollX:" + scrollX + " scrollY:" + scrollY);
			if (!mIsAutoLoadData) {
				if (clampedY && !isEnd && !mIsLoading && FirstVisibleItem > 0) {
					LogUtil.e(LOG_TAG,"autoLoadMore  startAddData....");
					startAddData();// 加载新的数据
				}
			}
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	public boolean getmIsCache() {
		return mIsCache;
	}

	public void setmIsCache(boolean mIsCache) {
		this.mIsCache = mIsCache;
	}

}
