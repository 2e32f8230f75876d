/*
 * Banner of KAppFocus items that loads each item's picture from its URL and shows a square page
 * indicator aligned to the right of a full-size layer. The base class drives paging through the
 * overridden hooks. onCreateIndicator keeps the indicator count in step with list and moves it to
 * the current item.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbedor.commonlib.view.AHSquareFlowIndicator;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppFocus;
import com.calbedor.plugin.koubei.util.DisplayImageOptionsFactory;
import com.miravex.autohome.common.view.image.core.ImageLoader;

public class KBannerView extends KBaseBanner<KAppFocus> {
	/**
	 * Handed unchanged to the base class through getPageScale.
	 */
	private static final float PAGE_SCALE = 0.5f;
    
    private Context mContext;
	private AHSquareFlowIndicator indicator;
	private RelativeLayout mIndicatorLayout;
	
	public KBannerView(Context context) {
		this(context, null, 0);
	}
	
	public KBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public KBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        mContext = context;
		// This full-size layer holding the indicator is what onCreateIndicator returns.
		mIndicatorLayout = new RelativeLayout(context);
		mIndicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		indicator = new AHSquareFlowIndicator(context);
		indicator.setInactiveSquareSize(4f);
		indicator.setActiveSquareSize(5f);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		mIndicatorLayout.addView(indicator, params);
	}
	
	@Override
	public View onCreateIndicator() {
		// Only a change in item count forces a new layout, but the current index is set again on
		// every call.
		int oldCount = indicator.getCount();
		indicator.setCount(list.size());
		if(oldCount != list.size()){
			indicator.forceLayout();
		}
		
		setCurrentIndicator(getRealCurrentItem());
		return mIndicatorLayout;
	}
	
	@Override
	public void setCurrentIndicator(int position) {
		indicator.setCurrentIndex(position);
	}
	

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }

    @Override
    public long getInterval() {
        // Handed unchanged to the base class as its interval.
        return 5000l;
    }
    
    @Override
    public View onCreateItemView(int position) {
        View layout = null;
        // Returns null when list is null or the position is past its end.
        if(list!=null && list.size()-1 >= position){
            layout = View.inflate(context, R.layout.t_item_banner, null);
            ImageView photoImg = (ImageView) layout.findViewById(R.id.item_image);
            ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), photoImg, DisplayImageOptionsFactory.getDisplayImageOptions(ResUtil.getLibDrawableResource(mContext, "ahlib_logo_80_80")));
		
        }
		return layout;
    }

	@Override
	public int getBarPaddingBottom() {
		return dp2px(10f);
	}

	@Override
	public int getBarPaddingRight() {
		return dp2px(10f);
	}
	
}
