/*
 * Shows a banner carousel of KAppFocus images on top of BaseBanner, with a right-aligned circle
 * indicator whose dot count follows the data list. getBannerLayoutParams sets the banner to the
 * screen width minus two side margins, with a height of half that width. It also stores the decode
 * size that onCreateItemView later passes to each CustomImageView. The indicator is created in
 * init, returned from onCreateIndicator and moved by setCurrentIndicator.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calbedor.advertlib.business.view.common.viewpager.BaseBanner;
import com.calbedor.commonlib.view.AHCircleAnimFlowIndicator;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppFocus;

import java.util.List;

public class BannerView extends BaseBanner {
    private int imgWidth;
    private int imgHeight;
    private AHCircleAnimFlowIndicator mIndicator;
    /**
     * Height as a fraction of banner width; getBannerLayoutParams treats any value outside 0..1 as
     * 1.
     */
    private static float PAGE_SCALE = 0.5f;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The cast assumes the inherited indicator container sits inside a LinearLayout, and right
     * gravity pushes the indicator to its right edge.
     */
    private void init() {
        mIndicator = new AHCircleAnimFlowIndicator(context);
        ((LinearLayout) ll_indicator_container.getParent()).setGravity(Gravity.RIGHT);
    }

    @Override
    public void setSourceWithSwitch(List data, boolean isInfinite, boolean isAutoScroll) {
        super.setSourceWithSwitch(data, isInfinite, isAutoScroll);
        // Keeps the number of indicator dots equal to the number of banner items.
        mIndicator.setCount(data.size());
    }

    @Override
    public View onCreateItemView(Object data, int position) {
        View rootView = View.inflate(context, R.layout.t_item_banner, null);
        CustomImageView image = (CustomImageView) rootView.findViewById(R.id.item_image);
        // imgWidth and imgHeight are set by getBannerLayoutParams and stay 0 until it has run;
        // data must be a KAppFocus or the cast throws.
        image.setImageUrl( ((KAppFocus) data).getImg_url(),
                ResUtil.getLibDrawableResource(context, "ahlib_logo_default_big"),
                new CustomImageView.AHImageSize(imgWidth, imgHeight)
        );
        return rootView;
    }

    @Override
    protected RelativeLayout.LayoutParams getBannerLayoutParams() {
        if (context == null) return super.getBannerLayoutParams();
        float pageScale = PAGE_SCALE;
        int pageWidth = ScreenUtils.getScreenWidth(context);
        // Example: a 1080 px screen with a 30 px margin dimension gives width 1020, and at scale
        // 0.5 the height below is 510.
        int width = (int) (pageWidth - getResources().getDimension(R.dimen.banner_rl_margin) * 2);
        if (PAGE_SCALE < 0 || PAGE_SCALE > 1) pageScale = 1;
        int height = (int) (width * pageScale);

        // The decode width is the full screen width, not the narrower laid-out banner width
        // computed above.
        imgWidth = pageWidth;
        imgHeight = height;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParams;
    }

    @Override
    public int getBarPaddingRight() {
        // 10 dp converted to pixels; the int cast drops any fraction.
        return (int) ScreenUtils.dpToPx(getContext(), 10);
    }

    @Override
    public int getBarPaddingBottom() {
        return (int) ScreenUtils.dpToPx(getContext(), 15);
    }

    @Override
    public View onCreateIndicator() {
        return mIndicator;
    }

    @Override
    public void onIndicatorScroll(int position, float offset) {
    }

    @Override
    public void setCurrentIndicator(int position) {
        if (mIndicator != null) {
            mIndicator.setCurrentIndex(position);
        }
    }

}
