/*
 * Implements a pull-to-refresh container: the first child is an inflated header bar, and the
 * second child, which must be an AdapterView, is shifted down as the user drags from the top of
 * its list. dispatchTouchEvent feeds touches to a GestureDetector whose onScroll calls move, which
 * changes the non-positive offset mPading and steps mState from STATE_CLOSE through the open and
 * release states to STATE_UPDATE. updateView then repositions both children and sets the header
 * title and arrow for the current state. On lift, release animates through the Flinger runnable
 * either back to closed or to exactly MAX_LENGHT, and the Flinger's frames call move without
 * touch, which calls UpdateHandle.onUpdate after a full pull. Callers finish a refresh with
 * endUpdate or setDateForChineseFormat, and can start one from code with update.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.commonlib.view.AHOilView;
import com.calbedor.commonlib.view.AHRingAnimView;
import com.calbedor.mainlib.common.skin.ISkinUIObserver;
import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.koubei.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own GestureDetector listener; only onScroll does work, while the other callbacks
 * return false or do nothing.
 */
public class AHPullView extends FrameLayout implements GestureDetector.OnGestureListener,ISkinUIObserver
{
    /**
     * Set on each ACTION_MOVE: true when the finger is below the ACTION_DOWN point, false
     * otherwise; it is not reset on ACTION_UP.
     */
    public boolean pullAction = false;
    
    /**
     * Receives events from dispatchTouchEvent except while a Flinger run is active; its onScroll
     * callback is what drives pulling.
     */
    private GestureDetector mDetector = new GestureDetector(this);

    /**
     * One reusable animator for release and close; starting it again cancels the pending frame of
     * the previous run.
     */
    private Flinger mFlinger = new Flinger();

    /**
     * When false, onScroll returns before move, so the list still gets events but the header never
     * opens.
     */
    private boolean canPullDown = true;

    private AHOilView mAnimView;

    private AHRingAnimView mArrow;

    private ProgressBar mProgressBar;

    private TextView mTitle;

    private RotateAnimation mFlipAnimation;

    private RotateAnimation mReverseFlipAnimation;

    // 判断是否用中文format
    private boolean mIsChineseDateFormat = true;

    // 如果为true，则显示时间，否则只显示标题
    private boolean mIsDisplayTime = true;

    public interface UpdateHandle
    {
        void onUpdate();
    }

    /**
     * Pull offset in pixels, kept at or below 0 by move: 0 means closed and -MAX_LENGHT shows the
     * whole header, e.g. -40 with a 100 px header shows its bottom 40 px.
     */
    private int mPading;

    // 关闭状态
    public static final int STATE_CLOSE = 1;

    // 下拉滚动状态
    public static final int STATE_OPEN = 2;

    // 未达到最大距离时松开的状态
    public static final int STATE_OPEN_RELEASE = 3;

    // 松开刷新的状态
    public static final int STATE_OPEN_MAX = 4;

    // 达到最大距离后松开的状态
    public static final int STATE_OPEN_MAX_RELEASE = 5;

    // 更新状态，等待更新
    public static final int STATE_UPDATE = 6;

    // 更新动画中
    public static final int STATE_UPDATE_SCROLL = 7;

    /**
     * The three title strings are written to mTitle by setUIForOpenRelease, setUIForOpenMaxRelease
     * and setUIForUpdateScroll; the content strings are held and returned by their accessors.
     */
    private String txtTitleForOpenRelease = "下拉刷新";

    private String txtContentForOpenRelease = "上次刷新:";

    private String txtTitleForOpenMaxRelease = "松开刷新";

    private String txtContentForOpenMaxRelease = "上次刷新:";

    private String txtTitleForUpdateScroll = "刷新中\n";

    private String txtContentForUpdateScroll = "上次刷新:";

    public int getPullState()
    {
        return mState;
    }

    /**
     * Pull distance of 30 dp, converted to pixels in init, below which move skips the progress
     * calculation.
     */
    private int oilAnimOff;

    /**
     * Holds one STATE_* value; starts at STATE_CLOSE (1).
     */
    private int mState = 1;

    private String mDate;

    /**
     * Last refresh time as text in yyyy-MM-dd HH:mm:ss form, parsed by setletterdisplayDate; null
     * or empty makes mDateDisplay empty.
     */
    private String mDateForChineseFormat;

    /**
     * Relative time from mDateForChineseFormat to now, recomputed once per pull when the header
     * first opens.
     */
    private String mDateDisplay = "";

    /**
     * Header height in pixels from R.dimen.updatebar_height; static, so all instances share the
     * value the latest init wrote. It is both the pull distance that arms a refresh and the offset
     * held while refreshing.
     */
    public static int MAX_LENGHT;

    /**
     * True while a Flinger run is in progress; dispatchTouchEvent then hands events straight to
     * the children.
     */
    private boolean mIsAutoScroller;

    /**
     * Marks that the current pull already computed mDateDisplay; cleared wherever the state
     * returns to STATE_CLOSE.
     */
    private boolean isOpenPullview = false;

    public AHPullView(Context context)
    {
        super(context);
        mContext = context;
        init();
        // Adding the header here makes it child 0, so content added afterwards is child 1, the
        // index onScroll, updateView and onLayout rely on; it must also precede onSkinChanged,
        // which colors mTitle.
        addUpdateBar();
        onSkinChanged();
    }

    public AHPullView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
        // Same order as the one-argument constructor.
        addUpdateBar();
        onSkinChanged();
    }

    public void setCanPullDown(boolean b)
    {
        canPullDown = b;
    }

    public boolean getChineseDateFormat()
    {
        return mIsChineseDateFormat;
    }

    /**
     * 是否采用中文的日期格式
     * 
     * @param isChineseFormat
     */
    public void setChineseDateFormat(boolean isChineseFormat)
    {
        mIsChineseDateFormat = isChineseFormat;
    }

    public void setIsDisplayTime(boolean isDisplayTime)
    {
        mIsDisplayTime = isDisplayTime;
    }

    private void init()
    {
        // Read first because move, release, onLayout and updateView all measure against it.
        MAX_LENGHT = getResources().getDimensionPixelSize(R.dimen.updatebar_height);
        setDrawingCacheEnabled(false);
        setBackgroundDrawable(null);
        setClipChildren(false);
        this.mDetector.setIsLongpressEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Horizontal travel beyond this many pixels makes dispatchTouchEvent pass a move straight
        // to the children.
        mTouchSlop = configuration.getScaledTouchSlop();
        oilAnimOff = ScreenUtils.dpToPxInt(getContext(), 30);
    }

    private UpdateHandle mUpdateHandle;

    public void setUpdateHandle(UpdateHandle handle)
    {
        mUpdateHandle = handle;
    }

    public String getDateForChineseFormat()
    {
        return mDateForChineseFormat;
    }

    /**
     * Stores the refresh time, then closes like endUpdate: animated while the header is offset, an
     * immediate reset to STATE_CLOSE when mPading is already 0.
     */
    public void setDateForChineseFormat(String date)
    {
        mDateForChineseFormat = date;
        if (mPading != 0)
            scrollToClose();
        else
        {
            mState = STATE_CLOSE;
            isOpenPullview = false;
        }
    }

    private void addUpdateBar()
    {
        // 动画创建
        mFlipAnimation = new RotateAnimation(0, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        // Both flips last 70 ms with fillAfter, so the view keeps its final angle.
        mFlipAnimation.setDuration(70);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(70);
        mReverseFlipAnimation.setFillAfter(true);

        // Inflated without a parent and added as child 0, hidden until updateView shows it for an
        // open or updating state.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.vw_update_bar, null);
        v.setVisibility(View.INVISIBLE);
        addView(v);
        mArrow = (AHRingAnimView) v.findViewById(R.id.ic_pull_arrow);
        mProgressBar = (ProgressBar) v.findViewById(R.id.ic_load);
        mTitle = (TextView) v.findViewById(R.id.tv_title);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }

    private final static int TOUCH_STATE_REST = 0;
    private final static int TOUCH_STATE_SCROLLING = 1;
    private int mTouchSlop;
    /**
     * Holds an x coordinate: set on ACTION_DOWN and on each move that passed the slop.
     */
    float mLastMotionY;
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Selects the bulletin variant of the relative-time formatter in setletterdisplayDate.
     */
    private boolean isBulletin = false;
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent e)
    {
        // Stays false on paths that dispatch nothing, including a failed updateView while
        // refreshing.
        boolean ret = false;
        int action = e.getAction();
        if(mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(e);
        
        final float x = e.getX();
        final float y = e.getY();
        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = x;
                // Reference point for pullAction.
                downpointY = y;
                break;
            case MotionEvent.ACTION_MOVE:
            {
                if(downpointY < y)
                    pullAction = true;
                else
                    pullAction = false;
                
                // Measures horizontal travel, e.g. down at x=100, now x=120 with a slop of 16
                // gives 20 > 16, so this move skips the detector.
                final int yDiff = (int) Math.abs(x - mLastMotionY);
                boolean yMoved = yDiff > mTouchSlop;
                if(yMoved)
                    mTouchState = TOUCH_STATE_SCROLLING;
                if(mTouchState == TOUCH_STATE_SCROLLING && yMoved)
                {
                    mLastMotionY = x;
                    ret = super.dispatchTouchEvent(e);
                    return ret;
                }
                break;
                
            }
            case MotionEvent.ACTION_UP:
                if(mTouchState == TOUCH_STATE_SCROLLING)
                {
                    mTouchState = TOUCH_STATE_REST;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
            
        }
        // While the Flinger animates, touches only reach the children; the detector and release
        // are skipped so the animation runs undisturbed.
        if(mIsAutoScroller)
        {
            ret = super.dispatchTouchEvent(e);
        }
        else
        {
            if(mDetector != null)
            {
                // May call onScroll and thus move, changing mPading and mState before the checks
                // below.
                boolean pull = this.mDetector.onTouchEvent(e);
                switch(e.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        // release's result replaces the detector's: true whenever the header was
                        // open at lift-off, which keeps the pull branch below active for this
                        // event.
                        pull = release();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        pull = release();
                        break;
                }

                // While refreshing, the children keep getting events even when the header is open.
                if(mState == STATE_UPDATE || mState == STATE_UPDATE_SCROLL)
                {
                    try
                    {
                        updateView();
                    }
                    catch(Exception ex)
                    {
                        return ret;
                    }
                    ret = super.dispatchTouchEvent(e);
                }
                else
                {
                    if(pull || mState == STATE_OPEN || mState == STATE_OPEN_MAX || mState == STATE_OPEN_MAX_RELEASE || mState == STATE_OPEN_RELEASE)
                    {

                        // Content still at top 0 means nothing is offset yet, so the event is
                        // passed on normally.
                        if(getChildAt(1).getTop() == 0)
                        {
                            try
                            {
                                updateView();
                                ret = super.dispatchTouchEvent(e);
                            }
                            catch(Exception ex)
                            {
                            }
                        }
                        else
                        {
                            try
                            {
                                // Content is shifted: the children get a cancel instead of the
                                // move so they drop their own touch handling, and this view
                                // consumes the event.
                                e.setAction(MotionEvent.ACTION_CANCEL);
                                super.dispatchTouchEvent(e);

                                {
                                    // Computed once per pull, when the header first opens.
                                    if(!isOpenPullview)
                                    {
                                        isOpenPullview = true;
                                        setletterdisplayDate(new Date());
                                    }
                                }
                                updateView();
                                ret = true;
                            }
                            catch(Exception ex)
                            {
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            updateView();
                            ret = super.dispatchTouchEvent(e);
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                    
                }
            }
        }

        return ret;
    }

    /**
     * Runs on ACTION_UP and ACTION_CANCEL. STATE_OPEN and STATE_OPEN_RELEASE animate closed;
     * STATE_OPEN_MAX becomes STATE_OPEN_MAX_RELEASE and animates back to exactly MAX_LENGHT.
     * Updating states keep their offset. Returns true whenever mPading was negative.
     */
    private boolean release()
    {
        if(mPading < 0)
        {
            switch(mState)
            {
                case STATE_OPEN:
                case STATE_OPEN_RELEASE:
                    if(Math.abs(mPading) < MAX_LENGHT)
                    {
                        mState = STATE_OPEN_RELEASE;
                    }
                    scrollToClose();
                    break;
                case STATE_OPEN_MAX:
                case STATE_OPEN_MAX_RELEASE:
                    mState = STATE_OPEN_MAX_RELEASE;
                    scrollToUpdate();
                    break;
            }
            return true;
        }
        return false;
    }

    private void scrollToUpdate()
    {
        // Example: mPading -150 with a 100 px header gives 50, so the Flinger ends at -100 with
        // the header fully shown.
        mFlinger.startUsingDistance((-mPading) - MAX_LENGHT, 300);
    }

    private void scrollToClose()
    {
        // The Flinger's deltas add up to -mPading, bringing mPading back to 0.
        mFlinger.startUsingDistance(-mPading, 300);
    }

    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    public void onLongPress(MotionEvent e)
    {
    }

    /**
     * distanceX and distanceY are previous minus current position, so a downward drag gives
     * negative distanceY, which move turns into a larger pull.
     */
    @SuppressWarnings("unused")
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // 横向移动为主时忽略纵向距离
        float fModX = distanceX > 0 ? distanceX : -distanceX;
        float fModY = distanceY > 0 ? distanceY : -distanceY;
        // Example: distanceX 3 and distanceY -10 keep -10 because vertical dominates, then halve
        // it to -5; distanceX 12 would zero it.
        distanceY = fModX < fModY ? distanceY : 0;
        distanceY *= 0.5;

        boolean isStart = false;
        // Child 1 must be an AdapterView or this cast throws.
        AdapterView v = (AdapterView) getChildAt(1);

        if(v != null && v.getCount() != 0 && v.getFirstVisiblePosition() == 0)
        {
            isStart = true;
        }
        // The list counts as at its start only when item 0 is first visible and its view's top is
        // exactly 0.
        if(isStart)
        {
            View child = v.getChildAt(0);
            if(child != null)
            {
                isStart = child.getTop() == 0;
            }
        }

        // Moves only for a non-empty list when a downward drag starts at the list top or the
        // header is already open, so upward drags can close it again.
        if(v != null && v.getCount() != 0 && ((distanceY < 0 && isStart)
                || mPading < 0))
        {
            if(canPullDown)
            {

                if(!mIsDisplayArrow)
                {
                    setUIForOpenRelease();
                }
                // move always returns true, so the detector reports the scroll as handled.
                return move(distanceY, true);

            }
            return false;

        }
        else
            return false;
    }

    /**
     * Applies one step to mPading and advances mState; hasTouch is true from onScroll and false
     * from each Flinger frame. Positive distance closes, negative opens. Always returns true.
     */
    private boolean move(float distance, boolean hasTouch)
    {
        // In STATE_UPDATE further pulling is ignored, and touch-driven closing switches to
        // STATE_UPDATE_SCROLL.
        if(mState == STATE_UPDATE)
        {
            if(distance < 0)
                return true;
            else if (hasTouch)
                mState = STATE_UPDATE_SCROLL;
        }

        // While refreshing, pulling past MAX_LENGHT changes nothing, so the header cannot open
        // wider than its height.
        if(mState == STATE_UPDATE_SCROLL && distance < 0 && -mPading >= MAX_LENGHT)
        {
        }
        else
        {
            mPading += distance;

            // Clamps at fully closed, so a close animation cannot push the content above its top.
            if(mPading > 0)
            {
                mPading = 0;
            }

            if(Math.abs(mPading) > oilAnimOff)
            {
                // Pull progress past oilAnimOff toward MAX_LENGHT in percent, only logged:
                // MAX_LENGHT 100, oilAnimOff 60, mPading -80 gives fenmu 0.4 and (80-60)/40*100 =
                // 50.
                float fenmu = ((0f + MAX_LENGHT) - oilAnimOff) / MAX_LENGHT;
                float progress = ((Math.abs(mPading) - oilAnimOff) / (fenmu * MAX_LENGHT)) * 100;
                LogUtil.d("TEST", "progress:"+progress);
            }
            if(!hasTouch)
            {
                // The first Flinger frame after a full-pull release enters STATE_UPDATE and calls
                // onUpdate once; later frames only move the header toward MAX_LENGHT.
                if(mState == STATE_OPEN_MAX_RELEASE)
                {
                    mState = STATE_UPDATE;
                    if(mUpdateHandle != null)
                    {
                        mUpdateHandle.onUpdate();
                    }
                }
                else if(mState == STATE_UPDATE && mPading == 0)
                {
                    // Each close animation reaches STATE_CLOSE only when mPading hits 0.
                    mState = STATE_CLOSE;
                    isOpenPullview = false;
                }
                else if(mState == STATE_OPEN_RELEASE && mPading == 0)
                {
                    mState = STATE_CLOSE;
                    isOpenPullview = false;
                }
                else if(mState == STATE_UPDATE_SCROLL)
                {
                    if(mPading == 0)
                    {
                        mState = STATE_CLOSE;
                        isOpenPullview = false;
                    }
                }
                invalidate();
            }
            else
            {
                switch(mState)
                {
                    // Any pull from closed enters STATE_OPEN.
                    case STATE_CLOSE:
                        mArrow.stop();
                        if(mPading < 0)
                        {
                            mState = STATE_OPEN;
                        }
                        break;
                    case STATE_OPEN:
                        // Crossing MAX_LENGHT arms the refresh; updateView then shows the release
                        // title.
                        if(Math.abs(mPading) >= MAX_LENGHT)
                        {
                            mState = STATE_OPEN_MAX;
                            updateArrowForDisplay(2);
                            if(mIsDisplayArrow)
                                mArrow.setVisibility(View.INVISIBLE);
                        }
                        else if(mPading == 0)
                        {
                            mState = STATE_CLOSE;
                            isOpenPullview = false;
                        }
                        break;
                    case STATE_OPEN_RELEASE:
                    case STATE_OPEN_MAX_RELEASE:
                        // Touch during a release state returns to STATE_OPEN or STATE_OPEN_MAX by
                        // the current distance.
                        if(hasTouch)
                        {
                            if(Math.abs(mPading) >= MAX_LENGHT)
                            {
                                mState = STATE_OPEN_MAX;// return to OPEN_MAX
                                updateArrowForDisplay(1);
                                if(mIsDisplayArrow)
                                    mArrow.setVisibility(View.INVISIBLE);
                            }
                            else if(Math.abs(mPading) < MAX_LENGHT)
                            {
                                mState = STATE_OPEN;// return to OPEN
                                updateArrowForDisplay(1);
                                if(mIsDisplayArrow)
                                    mArrow.setVisibility(View.INVISIBLE);
                            }
                            else if(mPading == 0)
                            {
                                mState = STATE_CLOSE;
                                isOpenPullview = false;
                            }
                        }
                        else
                        {
                            if(mPading == 0)
                            {
                                mState = STATE_CLOSE;
                                isOpenPullview = false;
                            }
                        }
                        invalidate();
                        break;
                    case STATE_OPEN_MAX:
                        // Dragging back below MAX_LENGHT disarms the refresh.
                        if(Math.abs(mPading) < MAX_LENGHT)
                        {
                            mState = STATE_OPEN;// return to OPEN
                            updateArrowForDisplay(2);
                            if(mIsDisplayArrow)
                                mArrow.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // STATE_UPDATE_SCROLL has no case, so touch while refreshing only shifts the
                    // offset.
                    case STATE_UPDATE:
                        if(mPading == 0)
                        {
                            mState = STATE_CLOSE;
                            isOpenPullview = false;
                        }
                        invalidate();
                        break;
                }
            }
        }
        return true;
    }

    /**
     * offsetTopAndBottom moves a view by a delta, so each branch subtracts the current top to
     * reach an absolute position; the positions match onLayout, then the state's title and arrow
     * are applied.
     */
    private void updateView()
    {
        View v = getChildAt(0);
        View content = getChildAt(1);
        if(mDate == null)
        {
            mDate = "";
        }
        if(v != null)
        {
            switch(mState)
            {
                case STATE_CLOSE:
                    if(v.getVisibility() != View.INVISIBLE)
                    {
                        v.setVisibility(View.INVISIBLE);
                    }
                    // Moves content back to top 0; the header is only hidden.
                    content.offsetTopAndBottom(-content.getTop());
                    break;
                case STATE_OPEN_RELEASE:
                case STATE_OPEN:
                {
                    int l = content.getTop();
                    // Content top becomes -mPading, e.g. 40 for mPading -40.
                    content.offsetTopAndBottom(-mPading - l);

                    if(v.getVisibility() != View.VISIBLE)
                    {
                        v.setVisibility(View.VISIBLE);
                    }
                    int ul = v.getTop();
                    // Header top becomes -MAX_LENGHT - mPading so its bottom meets the content's
                    // top: with a 100 px header and mPading -40 it sits at -60.
                    v.offsetTopAndBottom(-MAX_LENGHT - mPading - ul);
                    
                    setUIForOpenRelease();
                    break;
                }
                case STATE_OPEN_MAX_RELEASE:
                case STATE_OPEN_MAX:
                {
                    int l = content.getTop();
                    content.offsetTopAndBottom(-mPading - l);

                    if(v.getVisibility() != View.VISIBLE)
                    {
                        v.setVisibility(View.VISIBLE);
                    }
                    int ul = v.getTop();
                    v.offsetTopAndBottom(-MAX_LENGHT - mPading - ul);

                    setUIForOpenMaxRelease();
                    break;
                }
                case STATE_UPDATE_SCROLL:
                case STATE_UPDATE:
                {
                    int l = content.getTop();
                    content.offsetTopAndBottom(-mPading - l);

                    int ul = v.getTop();
                    // Here the text is set before the header moves; the end positions equal the
                    // open branches'.
                    setUIForUpdateScroll();
                    v.offsetTopAndBottom(-MAX_LENGHT - mPading - ul);

                    if(v.getVisibility() != View.VISIBLE)
                    {
                        v.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            invalidate();
        }
    }

    /**
     * 获取 是否显示箭头
     * 
     * @return
     */
    public boolean getIsdisplayArrow()
    {
        return mIsDisplayArrow;
    }

    /**
     * 设置 是否显示箭头
     */
    public void setDisplayArrow(boolean isDisplay)
    {
        mIsDisplayArrow = isDisplay;
    }

    /**
     * 不显示箭头时隐藏arrow
     * 
     * @param count
     */
    private void updateArrowForDisplay(int count)
    {
        // Values 1 and 2 act the same; any other value does nothing.
        switch(count)
        {
            case 1:
                if(!mIsDisplayArrow)
                {
                    mArrow.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if(!mIsDisplayArrow)
                {
                    mArrow.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private boolean mIsDisplayArrow = true;

    /**
     * Sets arrow visibility from mIsDisplayArrow without changing the title.
     */
    private void updateArrowUI()
    {
        if(mIsDisplayArrow)
        {
            mArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            mArrow.setVisibility(View.INVISIBLE);
        }
    }

    public String getTxtTitleForOpenRelease()
    {
        return txtTitleForOpenRelease;
    }

    public void setTxtTitleForOpenRelease(String txtTitleForOpenRelease)
    {
        this.txtTitleForOpenRelease = txtTitleForOpenRelease;
    }

    public String getTxtContentForOpenRelease()
    {
        return txtContentForOpenRelease;
    }

    public void setTxtContentForOpenRelease(String txtContentForOpenRelease)
    {
        this.txtContentForOpenRelease = txtContentForOpenRelease;
    }

    public String getTxtTitleForOpenMaxRelease()
    {
        return txtTitleForOpenMaxRelease;
    }

    public void setTxtTitleForOpenMaxRelease(String txtTitleForOpenMaxRelease)
    {
        this.txtTitleForOpenMaxRelease = txtTitleForOpenMaxRelease;
    }

    public String getTxtContentForOpenMaxRelease()
    {
        return txtContentForOpenMaxRelease;
    }

    public void setTxtContentForOpenMaxRelease(String txtContentForOpenMaxRelease)
    {
        this.txtContentForOpenMaxRelease = txtContentForOpenMaxRelease;
    }

    public String getTxtTitleForUpdateScroll()
    {
        return txtTitleForUpdateScroll;
    }

    public void setTxtTitleForUpdateScroll(String txtTitleForUpdateScroll)
    {
        this.txtTitleForUpdateScroll = txtTitleForUpdateScroll;
    }

    public String getTxtContentForUpdateScroll()
    {
        return txtContentForUpdateScroll;
    }

    public void setTxtContentForUpdateScroll(String txtContentForUpdateScroll)
    {
        this.txtContentForUpdateScroll = txtContentForUpdateScroll;
    }

    private void setUIForOpenRelease()
    {
        if(mIsDisplayArrow)
        {
            mArrow.setVisibility(View.VISIBLE);
            mArrow.stop();
        }
        else
        {
            mArrow.setVisibility(View.INVISIBLE);
        }
        
        // setUIForOpenMaxRelease starts the arrow once the pull is armed; here it is stopped.
        mTitle.setText(txtTitleForOpenRelease);
    }

    private void setUIForOpenMaxRelease()
    {
        if(mIsDisplayArrow)
        {
            mArrow.setVisibility(View.VISIBLE);
            mArrow.start();
        }
        else
        {
            mArrow.setVisibility(View.INVISIBLE);
        }
        
        mTitle.setText(txtTitleForOpenMaxRelease);
    }

    private void setUIForUpdateScroll()
    {

        // With arrows on, only start() is called and visibility is left as is; the progress bar is
        // only ever hidden here.
        if(mIsDisplayArrow)
        {
            mArrow.start();
        }
        else
        {
            mProgressBar.setVisibility(View.INVISIBLE);
            mArrow.setVisibility(View.INVISIBLE);
        }

        mTitle.setText(txtTitleForUpdateScroll);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

        try
        {
            View v = getChildAt(0);
            // Uses mPading, so a layout pass during a pull keeps the header and content where
            // updateView put them; the content keeps this view's height, shifted down.
            v.layout(0, -MAX_LENGHT - mPading, getMeasuredWidth(), -mPading);
            getChildAt(1).layout(0, -mPading, getMeasuredWidth() , getMeasuredHeight() - mPading);
        }
        catch(StringIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    public void onShowPress(MotionEvent e)
    {
    }

    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    public void setUpdateDate(String date)
    {
        mDate = date;
    }

    /**
     * 更新完成，重置状态
     */
    public void endUpdate(String date)
    {
        mDate = date;
        // With the header still offset it animates closed and the Flinger sets STATE_CLOSE at 0;
        // otherwise the state resets at once.
        if (mPading != 0)
            scrollToClose();
        else
        {
            mState = STATE_CLOSE;
            isOpenPullview = false;
        }
    }

    private void setletterdisplayDate(Date dtEnd)
    {
        // A string that fails to parse leaves mDateDisplay unchanged and only prints the stack
        // trace.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
            if (!TextUtils.isEmpty(mDateForChineseFormat))
            {
                java.util.Date dtStart = sdf.parse(mDateForChineseFormat);
                if(isBulletin)
                    mDateDisplay = DateTimeUtil.twoDateDistanceForBulletin(dtStart, dtEnd);
                else
                    mDateDisplay = DateTimeUtil.twoDateDistance(dtStart, dtEnd);
            } else {
                mDateDisplay = "";
            }

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts a refresh from code with the header fully open and STATE_UPDATE_SCROLL, without
     * calling onUpdate; updateView runs 10 ms later, and the refresh closes through endUpdate.
     */
    public void update()
    {
        mPading = -MAX_LENGHT;
        mState = STATE_UPDATE_SCROLL;
        postDelayed(new Runnable() {

            @Override
            public void run()
            {
                updateView();
            }
        }, 10);

    }

    public void updateWithoutOffset()
    {
        // Marks refreshing without moving anything; mPading and the children stay put until the
        // next updateView or layout.
        mState = STATE_UPDATE_SCROLL;
        invalidate();
    }

    private VelocityTracker mVelocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(mVelocityTracker == null)
        {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Adds to the same tracker dispatchTouchEvent feeds, then keeps FrameLayout's handling.
        mVelocityTracker.addMovement(event);

        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Reapplies colors on each attach and registers for skin changes; detach unregisters and
        // recycles the tracker.
        onSkinChanged();
        AHBaseApplication.getInstance().getAtSkinObserable().registered(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        AHBaseApplication.getInstance().getAtSkinObserable().unregistered(this);
        if(mVelocityTracker != null)
        {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
    
    @Override
    public void onSkinChanged()
    {
        // Requires mTitle, which addUpdateBar sets.
        setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor01"));
        mTitle.setTextColor(ResUtil.getColor(getContext(), "ahlib_textcolor01"));
    }
    
    /**
     * y of ACTION_DOWN, compared on each move to set pullAction.
     */
    private float downpointY = 0;
    private Context mContext;

    public boolean isBulletin()
    {
        return isBulletin;
    }

    public void setBulletin(boolean isBulletin)
    {
        this.isBulletin = isBulletin;
    }

    /**
     * Drives mPading along a Scroller's x track, one posted frame at a time.
     */
    private class Flinger implements Runnable
    {
        private Scroller mScroller;

        private int mLastFlingX;

        public Flinger()
        {
            mScroller = new Scroller(getContext());
        }

        private void startCommon()
        {
            // Cancels a pending frame so a new run replaces an old one instead of both stepping
            // mPading.
            removeCallbacks(this);
        }

        public void startUsingDistance(int distance, int duration)
        {
            if(distance == 0)
            {
                // A zero distance becomes -1, so the scroll covers one pixel and leaves mPading
                // one pixel further open.
                distance--;
            }
            startCommon();
            mLastFlingX = 0;
            // The scroll goes from 0 to -distance, so the summed deltas equal +distance, which
            // move adds to mPading.
            mScroller.startScroll(0, 0, -distance, 0, duration);
            // Set before the first frame so touches go to the children for the whole run.
            mIsAutoScroller = true;
            post(this);
        }

        public void run()
        {
            final Scroller scroller = mScroller;
            boolean more = scroller.computeScrollOffset();
            final int x = scroller.getCurrX();

            // Example: x going 0, -20, -50 yields deltas 20 then 30, moving mPading from -150 to
            // -130 to -100.
            int delta = mLastFlingX - x;
            move(delta, false);
            updateView();

            if(more)
            {
                mLastFlingX = x;
                // Reposts until computeScrollOffset reports the end; the last frame still applies
                // its delta before mIsAutoScroller is cleared.
                post(this);
            }
            else
            {
                mIsAutoScroller = false;
                removeCallbacks(this);
            }
        }
    }

}
