/*
 * ListView that needs a PinnedHeaderAdapter, which also becomes its scroll listener, and draws a
 * separate header view pinned over the rows. configureHeaderView asks the adapter for a state at
 * the first visible position and then shows, hides, fades or pushes up that header; onMeasure,
 * onLayout and dispatchDraw measure, place and draw it by hand because it is not a child. An
 * optional picture header (picHeader) adds an inflated image-and-content header; when picHeader
 * and candrag are both set, dragging stretches the image and a Scroller animates it back. The list
 * also registers with the skin observable while attached and reapplies divider, selector and
 * background on each skin change.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.calbedor.mainlib.business.ui.selectimg.view.RemoteImageView;
import com.calbedor.mainlib.common.skin.AtSkinObserable;
import com.calbedor.mainlib.common.skin.ISkinUIObserver;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.PinnedHeaderAdapter;

import java.util.List;

public class AHPinnedHeaderListView extends ListView implements ISkinUIObserver {
    /**
     * Pixels beyond the image bottom used as TouchTool's end point on ACTION_DOWN and as the upper
     * stretch limit in ACTION_MOVE.
     */
    private static final int len = 200;
    public int TAG;


    private boolean mHeaderViewVisible;

    /**
     * Width mode from the last onMeasure, reused when ensurePinnedHeaderLayout re-measures the
     * header at the list's measured width.
     */
    private int mWidthMode;

    /**
     * Serves as the pull-distance threshold on ACTION_UP, the release Scroller duration in
     * milliseconds, and the y threshold in computeScroll.
     */
    private int MAX_LENGHT = 200;

    private RemoteImageView headerImgView;

    private LinearLayout headLayout;

    private RelativeLayout contentLayout;

    private Context mContext;

    /**
     * Image height and bottom captured on ACTION_DOWN; the height is the size the release
     * animation returns the image to.
     */
    private int headerIVH;
    private int top;

    // 标题栏
    private View headerTag;
    // 是否启用下拉放大功能 true 启用 false不启用 默认为false
    private boolean picHeader = false;

    private TouchTool tool;

    /**
     * The drag-zoom paths in dispatchTouchEvent and computeScroll run only when both this and
     * picHeader are true; setAdapter resets it to false.
     */
    private boolean candrag = false;

    private View headView;
    private float currentY;
    private float startY;

    /**
     * Set true on release and false while dragging; computeScroll updates the image's layout
     * params only while it is true.
     */
    private boolean scrollerType;
    private Scroller mScroller;

    private PinnedHeaderAdapter adapter;

    /**
     * Pinned header that is never added as a child, so this list measures, lays out and draws it
     * itself.
     */
    private View mHeaderView;

    public int page = 1;
    public int PAGE_SIZE = 20;
    public int totalPage;
    public List temp = null;
    public int totalNum;

    /**
     * A resource name that ResUtil resolves on every skin change, so a color set through
     * setListViewBackColor survives skin switches.
     */
    private String backColor = "ahlib_bgcolor01";

    /**
     * Controls both drawing of the pinned header and the swallowing of touches that land on it.
     */
    private boolean isShowHeaderView = true;



    public AHPinnedHeaderListView(Context context) {
        super(context);
        mContext = context;
        // Applies divider, selector and background at once; adapter is still null here, so no data
        // refresh happens.
        onSkinChanged();
    }

    public AHPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onSkinChanged();
    }

    public AHPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        onSkinChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child, so it has to be measured here with the list's own specs
            // before onLayout can place it.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderView.getMeasuredWidth();
            mHeaderView.getMeasuredHeight();
            mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Puts the header at the top first; configureHeaderView may then move it for the push
            // effect.
            ensurePinnedHeaderLayout(mHeaderView, 0);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing exceptions are printed and swallowed instead of propagating.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            // The header is drawn only on API levels above 10, and after super.dispatchDraw so it
            // sits over the rows.
            if (Build.VERSION.SDK_INT > 10) {
                if (isShowHeaderView) {
                    if (mHeaderViewVisible) {
                        drawChild(canvas, mHeaderView, getDrawingTime());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        // Only a PinnedHeaderAdapter can supply the header state and serve as the scroll listener.
        if (!(adapter instanceof PinnedHeaderAdapter)) {
            throw new IllegalArgumentException(PinnedHeaderAdapter.class.getSimpleName() + " must use adapter of type "
                    + PinnedHeaderAdapter.class.getSimpleName());
        }

        // Clears the previous adapter's scroll listener before the new adapter takes its place.
        if (this.adapter != null) {
            setOnScrollListener(null);
        }

        this.adapter = (PinnedHeaderAdapter) adapter;
        setOnScrollListener((PinnedHeaderAdapter) adapter);
        candrag = false;
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;

        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Makes onMeasure and onLayout run so the new header is measured and placed.
        requestLayout();
    }

    /**
     * The adapter's state picks the case: 0 shows the header only once the top child reaches the
     * top edge, 1 shows it at y = 0, and 2 pushes it up as the top row's bottom slides under it.
     * Any other state leaves visibility as it was.
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null) {
            return;
        }
        int state = adapter.getPinnedHeaderState(position);
        switch (state) {
            case 0: {
                // State 0 starts hidden and is shown only if the checks below pass.
                mHeaderViewVisible = false;
                int headers = this.getHeaderViewsCount();
                View topItem = getChildAt(0);
                if (headerTag != null) {
                    // While the most recently added list header is the top child, the pinned
                    // header stays hidden so it does not cover it.
                    if (topItem != null && topItem != headerTag) {
                        int top = topItem.getTop();
                        if (top <= 0) {
                            adapter.configurePinnedHeader(mHeaderView, position, 255);
                            if (mHeaderView.getTop() != 0) {
                                ensurePinnedHeaderLayout(mHeaderView, 0);
                            }
                            mHeaderViewVisible = true;
                        }
                    }
                } else {
                    if (topItem != null) {
                        int top = topItem.getTop();
                        if (top <= 0) {
                            adapter.configurePinnedHeader(mHeaderView, position, 255);
                            if (mHeaderView.getTop() != 0) {
                                ensurePinnedHeaderLayout(mHeaderView, 0);
                            }
                            mHeaderViewVisible = true;
                        }
                    }
                }
                break;
            }

            case 1:
                adapter.configurePinnedHeader(mHeaderView, position, 255);
                if (mHeaderView.getTop() != 0) {
                    ensurePinnedHeaderLayout(mHeaderView, 0);
                }
                mHeaderViewVisible = true;
                break;

            case 2: {
                View topItem = getChildAt(0);
                if (topItem != null) {
                    // Push effect when went down by one unit.
                    int bottom = topItem.getBottom();
                    int headerHeight = mHeaderView.getHeight();
                    int y;
                    int alpha;

                    // Example: header height 60 and top row bottom 45 give y = -15 and alpha = 255
                    // * 45 / 60 = 191 in integer math; a bottom of 60 or more keeps y = 0 and full
                    // alpha.
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = 255;
                    }
                    adapter.configurePinnedHeader(mHeaderView, position, alpha);
                    // The header is laid out again only when its offset changes.
                    if (mHeaderView.getTop() != y) {
                        ensurePinnedHeaderLayout(mHeaderView, y);
                    }
                    mHeaderViewVisible = true;
                }
                break;
            }
        }
    }

    /**
     * Re-measures only while the header has a pending layout request, and always places it at y.
     * Height is exact for a positive LayoutParams height, and unspecified for MATCH_PARENT or
     * WRAP_CONTENT, which are negative.
     */
    private void ensurePinnedHeaderLayout(View child, int y) {
        if (child.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), mWidthMode);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int heightSpec;
            if (params != null && params.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(widthSpec, heightSpec);
        }
        // Placed at x = 0 with its measured size; a negative y moves it partly above the list's
        // top edge.
        child.layout(0, y, child.getMeasuredWidth(), child.getMeasuredHeight() + y);
    }

    /**
     * initPicHeader runs only when the flag is true and no picture header has been added yet.
     */
    public void setPicHeader(boolean flag) {
        picHeader = flag;
        if (flag && headView == null) {
            initPicHeader();
        }
    }

    /**
     * Creates the Scroller and the inflated image-and-content header, then adds that header as
     * non-selectable; the override below also records it as headerTag.
     */
    private void initPicHeader() {
        mScroller = new Scroller(mContext);
        headView = LayoutInflater.from(mContext).inflate(R.layout.af_head, null);
        headLayout = (LinearLayout) headView.findViewById(R.id.headerlayout);
        headLayout.setClickable(true);
        headerImgView = (RemoteImageView) headView.findViewById(R.id.headimage);
        contentLayout = (RelativeLayout) headView.findViewById(R.id.contentlayout);
        addHeaderView(headView, null, false);
    }

    @Override
    public void addHeaderView(View v) {
        // headerTag holds the most recently added header view, which configureHeaderView uses to
        // keep the pinned header hidden while that view is on top.
        headerTag = v;
        super.addHeaderView(v);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headerTag = v;
        super.addHeaderView(v, data, isSelectable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches within the pinned header's measured height are consumed and never reach the
        // rows while the header is shown.
        if (mHeaderView != null && isShowHeaderView && mHeaderViewVisible
                && ev.getY() < mHeaderView.getMeasuredHeight()) {
            return true;
        }
        // Touches take the normal dispatch path unless picHeader and candrag are both true.
        if (!picHeader) {
            return super.dispatchTouchEvent(ev);
        }
        if (!candrag) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        // While the release animation is still running, the event goes straight to onTouchEvent,
        // skipping child dispatch and the zoom logic.
        if (!mScroller.isFinished()) {
            return super.onTouchEvent(ev);
        }
        currentY = ev.getY();
        boolean touch = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Saves the image bottom, its height and the touch start, and builds a TouchTool
                // spanning from the image bottom to bottom + len.
                top = headerImgView.getBottom();
                headerIVH = headerImgView.getHeight();
                startY = currentY;
                tool = new TouchTool(headerImgView.getLeft(), headerImgView.getBottom(), headerImgView.getLeft(),
                        headerImgView.getBottom() + len);
                break;
            case MotionEvent.ACTION_UP:
                int lenght = (int) (currentY - startY);
                if (lenght > MAX_LENGHT) {
                    if (headView.getTop() == 0) {
                    }
                }
                // On release the image animates from its current left and bottom back to x 0 and
                // the saved height over MAX_LENGHT ms; for example, bottom 380 and saved height
                // 300 give dy = -80.
                scrollerType = true;
                mScroller.startScroll(headerImgView.getLeft(), headerImgView.getBottom(),
                        0 - headerImgView.getLeft(), headerIVH - headerImgView.getBottom(), MAX_LENGHT);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // While the picture header is shown and not scrolled above the top, the header
                // layout follows tool's value, and the image height is set to that value only when
                // it lies between top and header bottom + len.
                if (headView.isShown() && headView.getTop() >= 0) {
                    if (tool != null) {
                        int y = tool.getScrollY(currentY - startY);
                        headLayout.layout(0, 0, headerImgView.getWidth(), headerIVH + y);
                        if (y >= top) {
                            if (y <= headView.getBottom() + len) {
                                headerImgView.setLayoutParams(new LinearLayout.LayoutParams(headerImgView.getWidth(), y));
                            }
                        }
                    }
                    // Marks the drag as in progress so computeScroll leaves the image's layout
                    // params alone.
                    scrollerType = false;
                    break;
                }
                // Once the header is off that path, the image keeps following the drag only while
                // it is still taller than its saved height.
                if (headerImgView.getBottom() > headerIVH) {
                    int y = tool.getScrollY(currentY - startY);
                    headLayout.layout(0, 0, headerImgView.getWidth(), headerIVH + y);
                    headerImgView.setLayoutParams(new LinearLayout.LayoutParams(headerImgView.getWidth(), y));
                }
                break;
            default:
                break;
        }
        // The event is still dispatched after the zoom handling, so the list keeps its normal
        // scrolling and clicks.
        touch = super.dispatchTouchEvent(ev);
        return touch;
    }

    @Override
    public void computeScroll() {
        if (!candrag) {
            return;
        }
        if (!picHeader) {
            return;
        }

        // Each frame lays the image out at the scroller's current position and invalidates, so
        // computeScroll runs again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            headerImgView.layout(0, 0, headerImgView.getWidth() + x, y);
            invalidate();
            // Layout params are changed only during a release animation and only while y is above
            // MAX_LENGHT.
            if (!mScroller.isFinished() && scrollerType && y > MAX_LENGHT) {
                headerImgView.setLayoutParams(new LinearLayout.LayoutParams(headerImgView.getWidth(), y));
            }
        }
    }

    public void addContentView(View v) {
        // contentLayout exists once setPicHeader(true) has run, so content may only be added once
        // the flag is true.
        if (!picHeader) {
            throw new RuntimeException("you must set picHeader Flag First!!");
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(v, rlp);
    }

    /**
     * This and the next two setters need setPicHeader(true) to have run, because headerImgView is
     * created there.
     */
    public void setHeaderImageUrl(String url) {
        headerImgView.setImageUrl(url);
    }

    public void setHeaderImageResource(int resid) {
        headerImgView.setImageResource(resid);
    }

    public void setHeaderImgClickListener(View.OnClickListener listener) {
        headerImgView.setOnClickListener(listener);
    }

    @Override
    public void setItemChecked(int position, boolean value) {
        super.setItemChecked(position, value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is matched by unregistration in onDetachedFromWindow; onSkinChanged then
        // applies whatever skin is current.
        AtSkinObserable.getInstance().registered(this);
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AtSkinObserable.getInstance().unregistered(this);
    }

    @Override
    public void onSkinChanged() {
        // The divider is a 1px line in the skin color, and the adapter is notified so its rows
        // rebind with the new skin.
        setDivider(new ColorDrawable(ResUtil.getColor(getContext(),"ahlib_bgcolor04")));
        setDividerHeight(1);
        setSelector(mContext.getResources().getDrawable(R.drawable.bg_list_item));
        setBackgroundColor(ResUtil.getColor(getContext(),backColor));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListViewBackColor(String mColor) {
        this.backColor = mColor;
        // Takes effect at once and is also stored, so later skin changes reapply it.
        setBackgroundColor(ResUtil.getColor(getContext(),backColor));
    }

    public boolean isShowHeaderView() {
        return isShowHeaderView;
    }

    public void setShowHeaderView(boolean isShowHeaderView) {
        // Takes effect on the next draw or touch, because no invalidate is requested here.
        this.isShowHeaderView = isShowHeaderView;
    }
}
