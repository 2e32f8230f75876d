/*
 * Builds an auto-scrolling, wrap-around banner on a ViewPager, with page views and the indicator
 * supplied by subclasses. setSource copies the data and installs an adapter that adds two mirror
 * pages, one before the first item and one after the last. When the pager settles on a mirror
 * page, an inner page listener jumps it to the matching real page. A Handler-based engine advances
 * one page per interval while it runs. Touch-down, hiding the window and setSource stop it;
 * touch-up, cancel and showing the window restart it through startScroll. The banner and its pager
 * each decide from the drag direction whether ancestor views may intercept the gesture.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.calbedor.mainlib.common.util.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: KBaseBanner
 * @Description: BannerView基类
 */
public abstract class KBaseBanner<E> extends RelativeLayout
{
	protected Context context;
	protected ScrollableViewPager vp;
	/** 指示器容器 **/
	protected LinearLayout ll_indicator_container;
	/**
	 * 实际数据列表
	 */
	protected List<E> list = new ArrayList<E>();
	/**
	 * 实际数量
	 */
	protected int count;
	/**
	 * Only startScroll reads this flag, so turning it off does not halt an engine that is already
	 * running. It only blocks later restarts.
	 */
	protected boolean isAutoScrollEnable = true;
	
	// 滚屏引擎
	private ScrollEngine<E> mScrollEngine = null;
	// 外部页签改变监听
	private ViewPager.OnPageChangeListener onPageChangeListener;
	// 条目点击事件
	private OnItemClickL onItemClickL;
	private final float SLOPE_K = 1.0f;

	public interface OnItemClickL
	{
		/**
		 * Receives the list entry and its index in the data list, never the adapter position.
		 */
		public void onItemClick(Object entity, int position);
	}

	public KBaseBanner(Context context)
	{
		this(context, null, 0);
	}

	public KBaseBanner(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public KBaseBanner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// 滑动容器
		vp = new ScrollableViewPager(context);
		// These overridable hooks run inside the superclass constructor, before subclass field
		// initializers, so overrides must not depend on subclass instance fields.
		setScrollSpeed(context, vp, getScrollDuration());
		// 项宽度(屏幕宽度)
		int itemWidth = dm.widthPixels; // 100%
		// 可视宽度(也就是item宽度，是当前堆栈宽度的某个百分比)
		float scale = getPageScale();
		// Out-of-range values fall back to full width: 1.5 or -0.2 become 1.0, while 0 is kept.
		if (scale < 0.0f || scale > 1.0f)
		{
			scale = 1.0f;
		}
		int scaledWidth = (int) (itemWidth * scale);
		// 放置滑动容器
		LayoutParams lp_vp = new LayoutParams(itemWidth, itemWidth * 9 / 16);
		// The height is 9/16 of the screen width in integer math. For example, 1080 px wide gives
		// 9720 / 16 = 607 px tall.
		addView(vp, lp_vp);

		// 底部条目布局
		RelativeLayout rl_bottom_bar_parent = new RelativeLayout(context);
		// It is added after the pager with the same size, so it sits on top of the pager and the
		// bottom bar lines up with the pager's lower edge.
		addView(rl_bottom_bar_parent, lp_vp);

		// 底部条
		LinearLayout ll_bottom_bar = new LinearLayout(context);
		LayoutParams lp_bottom_bar = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
		lp_bottom_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rl_bottom_bar_parent.addView(ll_bottom_bar, lp_bottom_bar);
		ll_bottom_bar.setBackgroundColor(Color.TRANSPARENT);
		ll_bottom_bar.setPadding(getBarPaddingLeft(), getBarPaddingTop(), getBarPaddingRight(), getBarPaddingBottom());
		ll_bottom_bar.setClipChildren(false);
		ll_bottom_bar.setClipToPadding(false);

		// 指示器容器
		ll_indicator_container = new LinearLayout(context);
		ll_indicator_container.setGravity(Gravity.CENTER);
		// INVISIBLE keeps the indicator's space in the layout, so toggling it does not shift the
		// bar.
		ll_indicator_container.setVisibility(getIsIndicatorShow() ? VISIBLE : INVISIBLE);
		ll_indicator_container.setClipChildren(false);
		ll_indicator_container.setClipToPadding(false);
		ll_bottom_bar.setGravity(Gravity.CENTER);
		ll_bottom_bar.addView(ll_indicator_container);

		// 滚屏引擎
		mScrollEngine = new ScrollEngine<E>(this, getInterval());

	}

	/**
	 * 构造布局
	 * 
	 * @return
	 */
	public abstract View onCreateItemView(int position);

	/**
	 * 构造指示器(每次设置数据都会调用)
	 * 
	 * @return
	 */
	public abstract View onCreateIndicator();

	/**
	 * 设置当前指示器
	 * 
	 * @param position
	 *            当前项在数据源的位置
	 */
	public abstract void setCurrentIndicator(int position);

	/**
	 * x轴上的可视宽度所占百分比，范围在：0<i<=1
	 */
	public abstract float getPageScale();

	/**
	 * 滚屏速度：滚屏持续时间，单位：ms，返回0时使用原生的ViewPager滚屏持续时间
	 */
	protected int getScrollDuration()
	{
		// Returning 0 makes setScrollSpeed skip the reflection, so the pager keeps its own
		// animation timing.
		return 0;
	}

	/**
	 * 整个指示器容器左边距
	 * 
	 * @return
	 */
	public int getBarPaddingLeft()
	{
		return 0;
	}

	/**
	 * 整个指示器容器顶边距
	 * 
	 * @return
	 */
	public int getBarPaddingTop()
	{
		return 0;
	}

	/**
	 * 整个指示器容器右边距
	 * 
	 * @return
	 */
	public int getBarPaddingRight()
	{
		return 0;
	}

	/**
	 * 整个指示器容器底边距
	 * 
	 * @return
	 */
	public int getBarPaddingBottom()
	{
		return 0;
	}

	/**
	 * 是否显示指示器
	 * 
	 * @return
	 */
	public boolean getIsIndicatorShow()
	{
		return true;
	}

	/**
	 * 滚屏时间间隔(总时间：interval + 滚屏特效时间)
	 * 
	 * @return
	 */
	public long getInterval()
	{
		// It is read once, when the constructor builds the engine, so an override that changes
		// later has no effect.
		return 5000;
	}

	/**
	 * 外部设置数据源
	 * 
	 * @param list
	 */
	public void setSource(List<E> list)
	{
		// Null or empty input leaves the previous data, adapter and scroll state unchanged.
		if (list == null || list.isEmpty())
		{
			return;
		}
		// 先停止滚屏
		stopScroll();

		this.list.clear();
		// The entries are copied into the banner's own list, so later changes to the caller's list
		// do not change the adapter's count.
		this.list.addAll(list);
		count = this.list.size();
		// 配置PageView的数据源
		KBaseBanner<E>.InnerBannerAdapter innerAdapter = new InnerBannerAdapter();
		vp.setAdapter(innerAdapter);
		// The limit equals the total page count, so every page, mirrors included, stays
		// instantiated.
		vp.setOffscreenPageLimit(innerAdapter.getCount());
		// Adapter page 1 is data item 0, because page 0 is the mirror of the last item.
		vp.setCurrentItem(1);
		vp.setOnPageChangeListener(new InnerOnPageChangeListener());
		innerAdapter.notifyDataSetChanged();
		// 构造指示器
		View indicatorViews = onCreateIndicator();
		// When this returns null, any indicator from an earlier setSource stays in place.
		if (indicatorViews != null)
		{
			ll_indicator_container.removeAllViews();
			ll_indicator_container.addView(indicatorViews);
		}
	}

	/** 内部项点击事件监听 **/
	public void setOnItemClickL(OnItemClickL onItemClickLis)
	{
		this.onItemClickL = onItemClickLis;
	}

	/**
	 * @ClassName: FixedSpeedScroller
	 * @Description: 修改ViewPager滑动时间
	 */
	private static class FixedSpeedScroller extends Scroller
	{
		/**
		 * Zero or a negative value means the duration the pager requests is used unchanged.
		 */
		protected int duration = 0; // 滚屏持续时间

		public FixedSpeedScroller(Context context, Interpolator interpolator, int duration)
		{
			super(context, interpolator);
			this.duration = duration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int optDuration)
		{
			if (duration > 0)
			{
				// A positive configured duration overrides every scroll the pager starts, both
				// flings and programmatic page changes.
				super.startScroll(startX, startY, dx, dy, duration);
			}
			else
			{
				super.startScroll(startX, startY, dx, dy, optDuration);
			}
		}
	}

	/**
	 * 修改ViewPager滑动时间
	 * 
	 * @param context
	 * @param vp
	 * @param duration
	 */
	private void setScrollSpeed(Context context, ViewPager vp, int duration)
	{
		if (duration != 0)
		{
			try
			{
				// This replaces the pager's private scroller by reflection. If the field is
				// missing or cannot be set, the exception is printed and the default scroller
				// stays.
				Field mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
				FixedSpeedScroller myScroller = new FixedSpeedScroller(context, interpolator, duration);
				mScroller.set(vp, myScroller);

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * @ClassName: InnerBannerAdapter
	 * @Description: BannerAdapter
	 */
	private class InnerBannerAdapter extends PagerAdapter
	{

		@Override
		public int getCount()
		{
			// With count = 3 there are 5 pages: 0 mirrors item 2, 1 to 3 are items 0 to 2, and 4
			// mirrors item 0.
			return count + 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			final int realPosition = getRealPosition(position);
			// The mirror pages map to real positions, so onCreateItemView may be asked for the
			// same data position twice, once for each view.
			View view = onCreateItemView(realPosition);
			view.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (onItemClickL != null)
					{
						// The captured real position makes clicks on a mirror page report the same
						// entry as its real page.
						onItemClickL.onItemClick(list.get(realPosition), realPosition);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The object is the view returned by instantiateItem, as isViewFromObject relies on.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	/**
	 * @ClassName: InnerOnPageChangeListener
	 * @Description: ViewPager的onPageChangeListener
	 */
	private class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * The last selected adapter position; the idle check below uses it to detect mirror pages.
		 */
		private int internalPosition;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			if (onPageChangeListener != null)
			{
				onPageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);

			}
		}

		@Override
		public void onPageSelected(int position)
		{
			this.internalPosition = position;
			setCurrentIndicator(getRealPosition(position));
			if (onPageChangeListener != null)
			{
				// The outside listener receives the data position here, as in onPageScrolled.
				onPageChangeListener.onPageSelected(getRealPosition(position));
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			if (onPageChangeListener != null)
			{
				onPageChangeListener.onPageScrollStateChanged(state);
			}
			if (state == ViewPager.SCROLL_STATE_IDLE)
			{
				// The jump waits until the scroll is idle so the animation finishes first. With
				// count = 3, settling on page 4 jumps to page 1 and settling on page 0 jumps to
				// page 3, both without animation.
				if (internalPosition == count + 1)
				{
					vp.setCurrentItem(1, false);
				}
				else if (internalPosition == 0)
				{
					vp.setCurrentItem(count, false);
				}
			}
		}
	}

	/**
	 * 不可滚动时onTouchEvent直接消费事件，屏蔽ViewPager的滑动，同时保留条目点击
	 * 
	 * @ClassName: ScrollableViewPager
	 * @Description: 可控制是否滚动的ViewPager
	 */
	private static class ScrollableViewPager extends ViewPager
	{
		private boolean scrollable = true;

		public ScrollableViewPager(Context context)
		{
			super(context);
		}

		public ScrollableViewPager(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			return !scrollable ? true : super.onTouchEvent(ev);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			// Returning false while locked lets taps reach the item views' click listeners.
			return !scrollable ? false : super.onInterceptTouchEvent(ev);
		}

		public boolean isScrollable()
		{
			return scrollable;
		}

		public void setScrollable(boolean scrollable)
		{
			this.scrollable = scrollable;
		}

		/**
		 * These hold where the current gesture started and are used to judge its direction on each
		 * move.
		 */
		float startX, startY;

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			switch (ev.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				startX = ev.getX();
				startY = ev.getY();
				getParent().requestDisallowInterceptTouchEvent(true); // 一旦ontouch
																		// 这个
																		// viewpager，
																		// 就不允许parent
																		// 拦截touch事件
				break;
			case MotionEvent.ACTION_MOVE:
				float endX = ev.getX();
				float endY = ev.getY();
				float disX = Math.abs(endX - startX);
				float disY = Math.abs(endY - startY);
				// This is re-evaluated on every move. Equal distances count as vertical and let
				// the parent intercept.
				if (disX > disY)
				{
					LogUtil.d("test", "-- 横向");
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				else
				{
					LogUtil.i("test", "|| 竖向");
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}
			return super.dispatchTouchEvent(ev);
		}
	}

	// ******************************** 具有自动滚屏功能的内部类 *******************************
	/**
	 * 是否开启自动滚屏
	 * 
	 * 默认：开启
	 * 
	 * @param isAutoScrollEnable
	 */
	public void setAutoScrollEnable(boolean isAutoScrollEnable)
	{
		this.isAutoScrollEnable = isAutoScrollEnable;
	}

	/**
	 * 设置vp可不可以滑动
	 * 
	 * 默认可以
	 * 
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable)
	{
		vp.setScrollable(scrollable);
	}

	/**
	 * 是否显示指示器
	 * 
	 * 默认：显示
	 * 
	 * @param isIndicatorShow
	 */
	public void setIndicatorShow(boolean isIndicatorShow)
	{
		ll_indicator_container.setVisibility(isIndicatorShow ? VISIBLE : INVISIBLE);
	}

	/**
	 * It holds the banner only through a weak reference, so pending messages do not keep a
	 * discarded banner alive. It runs on the looper of the thread that creates it.
	 */
	private static class ScrollEngine<E> extends Handler
	{
		/** 滚屏处理 **/
		private static final int HANDLE_SCROLL = 100;
		/** 是否正在滚屏 **/
		private boolean isAutoScrolling;
		/** 滚屏间隔时间(已经动画滚屏时间之外的间隔时间) **/
		private long interval = 5000;
		/** 弱引用 **/
		private final WeakReference<KBaseBanner<E>> autoPager;

		public ScrollEngine(KBaseBanner<E> autoPager, long interval)
		{
			this.interval = interval;
			this.autoPager = new WeakReference<KBaseBanner<E>>(autoPager);
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == HANDLE_SCROLL)
			{
				KBaseBanner<E> pager = autoPager.get();
				if (pager != null)
				{
					// A message that arrives after stop is dropped and no new one is scheduled,
					// which ends the chain.
					if (isAutoScrolling)
					{
						pager.scrollToNextItem();
						// The next step is queued interval ms after this one is handled, while the
						// page animation runs alongside.
						loop();
					}
					else
					{
						stop();
					}
				}
			}
		}

		public void start()
		{
			// The guard keeps a single message chain, so repeated starts do not speed up
			// scrolling.
			if (!isAutoScrolling)
			{
				isAutoScrolling = true;
				loop();
			}
		}

		private void loop()
		{
			sendEmptyMessageDelayed(HANDLE_SCROLL, interval);
		}

		public void stop()
		{
			if (isAutoScrolling)
			{
				isAutoScrolling = false;
				// Removing the pending message stops the chain right away instead of waiting for
				// the next tick.
				removeMessages(HANDLE_SCROLL);
			}
		}
	}

	/**
	 * 滚至下一个条目
	 */
	private void scrollToNextItem()
	{
		// From the last real page (count) this moves onto the mirror page count + 1, and the idle
		// handler then jumps back to page 1.
		vp.setCurrentItem(vp.getCurrentItem() + 1, true);
	}

	/**
	 * 开始滚屏
	 */
	public void startScroll()
	{
		// It starts only after a non-empty setSource, when the engine is not already running and
		// auto-scroll is enabled.
		if (isValid() && !mScrollEngine.isAutoScrolling && isAutoScrollEnable)
		{
			mScrollEngine.stop();
			mScrollEngine.start();
		}
	}

	/**
	 * 停止滚屏
	 */
	public void stopScroll()
	{
		mScrollEngine.stop();
	}

	/**
	 * 触摸按下时的坐标及是否已决定父容器拦截
	 */
	private float mTouchDownY = 0;
	private float mTouchDownX = 0;
	private boolean mDisallow = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		final int action = ev.getAction();
		switch (action)
		{
		// 按下
		case MotionEvent.ACTION_DOWN:
			mTouchDownX = ev.getX();
			mTouchDownY = ev.getY();
			mDisallow = false; // 重置
			break;
		// 抬起
		case MotionEvent.ACTION_UP:
			mTouchDownY = 0;
			mTouchDownX = 0;
			mDisallow = false;
			break;
		// 移动：按滑动方向决定是否允许父容器拦截
		case MotionEvent.ACTION_MOVE:
			float curTouchDownY = ev.getY();
			float curTouchDownX = ev.getX();
			float yDiff = Math.abs(curTouchDownY - mTouchDownY);
			float xDiff = Math.abs(curTouchDownX - mTouchDownX);
			// The decision is made once per gesture, and only after both axes move more than 1 px.
			// For example, yDiff 30 and xDiff 10 give a ratio of 3, so the parent may intercept
			// the vertical drag.
			if (yDiff > 1 && xDiff > 1 && !mDisallow)
			{
				mDisallow = true;
				if ((yDiff / xDiff) > 1)
				{
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				else
				{
					// A ratio of exactly 1 counts as horizontal, so the banner keeps the gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		}
		// 触摸时停止滚屏，抬起或取消时恢复
		switch (action)
		{
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			startScroll();
			break;
		case MotionEvent.ACTION_DOWN:
			stopScroll();
			break;
		}
		// The pager's own dispatchTouchEvent runs inside this call, after the decision above, and
		// it makes its own interception request on every move.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		// This pauses auto-scroll while the window is hidden and resumes it, subject to
		// startScroll's checks, when the window is shown again.
		if (visibility != View.VISIBLE)
		{
			stopScroll();
		}
		else
		{
			startScroll();
		}
	}

	/**
	 * 实际数据的position
	 */
	protected int getRealPosition(int position)
	{
		// It maps adapter pages to data indexes. With count = 3, page 0 gives 2, page 4 gives 0
		// and page 2 gives 1.
		return position == 0 ? count - 1 : position == count + 1 ? 0 : position - 1;
	}

	/**
	 * 当前实际数据的position
	 */
	protected int getRealCurrentItem()
	{
		return getRealPosition(vp.getCurrentItem());
	}

	/**
	 * 布局，dp转px
	 */
	protected int dp2px(float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
		// 1.5 gives 22.5 + 0.5 = 23 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 布局，sp转px
	 */
	private float sp2px(float spValue)
	{
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return spValue * scale;
	}

	/**
	 * 判断ViewPager是否存在且数据已设置
	 */
	protected boolean isValid()
	{
		// count is positive only after a non-empty setSource.
		return vp != null && count > 0;
	}

	// -------------------------------- 对外公开方法 --------------------------------
	/** 内部页签改变事件 **/
	public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeLis)
	{
		// Only one outside listener is held, so a later call replaces the earlier one rather than
		// adding to it.
		this.onPageChangeListener = onPageChangeLis;
	}
}
