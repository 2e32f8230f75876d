/*
 * Extends ImageCardView_V2 with an extra title layout added to the header, plus a view holder that
 * also exposes a title and a tag TextView. The holder is made once per view and cached in the
 * view's tag, so later getViewHolder calls return that same object.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.plugin.koubei.R;

public class StickImageCardView extends ImageCardView_V2 {
    public StickImageCardView(Context context) {
        super(context);
    }

    public StickImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initHeaderView(ViewGroup headerParent) {
        // The base header is built first, then the title layout is attached to the same parent, so
        // it comes after the base header content.
        super.initHeaderView(headerParent);
        inflate(getContext(), R.layout.stick_imagecard_title, headerParent);
    }

    @Override
    public StickImageCardViewHolder getViewHolder() {
        // The cast expects the tag to be unset or a holder of this type; any other tag object
        // throws ClassCastException.
        StickImageCardViewHolder holder = (StickImageCardViewHolder) this.getTag();
        if (null == holder) {
            holder = new StickImageCardViewHolder(this);
            this.setTag(holder);
        }
        return holder;
    }

    public static class StickImageCardViewHolder extends ImageCardViewHolder_V2 {

        private TextView mStickViewTitle;
        private TextView mStickTag;

        /**
         * Both views are searched for in the whole card, so if the title layout is not yet
         * inflated they stay null.
         */
        StickImageCardViewHolder(View view) {
            super(view);
            mStickViewTitle = (TextView) view.findViewById(R.id.stick_imagecard_title);
            mStickTag = (TextView) view.findViewById(R.id.stick_tag);
        }

        public TextView getStickViewTitle() {
            return mStickViewTitle;
        }

        public TextView getStickTag() {
            return mStickTag;
        }
    }
}
