// Stand-in for the host app's card holder base.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.view.View;

public class BaseCardViewHolder_V2 {
	protected View mHolderView;

	public BaseCardViewHolder_V2(View holderView) {
		mHolderView = holderView;
	}

	public void resetAllViewState() {
	}

	public void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
