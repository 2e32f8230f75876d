// Stand-in for the host app's card view base: a vertical card with header, body and footer containers filled by the hooks.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseCardView extends LinearLayout {
	protected Context mContext;
	protected LinearLayout mHeaderLayout;
	protected LinearLayout mBodyLayout;
	protected LinearLayout mFooterLayout;

	public BaseCardView(Context context) {
		this(context, null);
	}

	public BaseCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		setOrientation(VERTICAL);
		mHeaderLayout = addPart();
		mBodyLayout = addPart();
		mFooterLayout = addPart();
		initHeaderView(mHeaderLayout);
		initBodyView(mBodyLayout);
		initFooterView(mFooterLayout);
	}

	private LinearLayout addPart() {
		LinearLayout part = new LinearLayout(getContext());
		part.setOrientation(VERTICAL);
		addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return part;
	}

	public void initHeaderView(ViewGroup headerParent) {
	}

	public void initBodyView(ViewGroup bodyParent) {
	}

	public void initFooterView(ViewGroup footerParent) {
	}
}
