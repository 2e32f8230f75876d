/*
 * Horizontal bar with one comment TextView, created in code, that takes the remaining width, plus
 * an optional view on its right added by setRightView. Bar and text colors and the comment
 * background come from named skin resources through ResUtil. The setters pass text, click
 * listener, clickable and enabled state straight to that TextView.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.util.ResUtil;

public class AHUnifiedComment extends LinearLayout {


    private TextView mComment;
    private TextView mReturn;
    private LayoutInflater inflater;

    private Context mContext;

    private Handler mHandler;

    public AHUnifiedComment(Context context) {
        this(context, null);
    }

    public AHUnifiedComment(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = ScreenUtils.dpToPxInt(context, 5f);
        int margins = ScreenUtils.dpToPxInt(context, 5f);

        // Left padding is doubled to 10dp, top and bottom are 5dp, and the right side gets none.
        setPadding(padding * 2, padding, 0, padding);

        inflater = LayoutInflater.from(context);

        mContext = context;

        mHandler = new Handler();


        mComment = new TextView(context);
        mComment.setGravity(Gravity.CENTER);
        // Has to run after mComment is created, because it styles that TextView as well as the
        // bar.
        setColorForPackageName(context);
        // Width 0 with weight 1 lets the comment fill whatever width other children leave.
        LayoutParams mCommentParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        mCommentParams.setMargins(0, 0, margins, 0);

        addView(mComment, mCommentParams);

    }

    /**
     * 根据主库
     *
     * @param context
     */
    public void setColorForPackageName(Context context) {


        setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor01"));
        mComment.setTextColor(ResUtil.getColor(context, "ahlib_textcolor01"));
        mComment.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_bar_btn_comment"));
    }


    public void setCommentText(String mCommentText) {
        mComment.setText(mCommentText);
    }

    public void setCommentListener(android.view.View.OnClickListener listener) {

        mComment.setOnClickListener(listener);
    }

    public void setCommentClickable(boolean clickable) {
        mComment.setClickable(clickable);
    }

    public void setCommentEnable(boolean isEnable) {
        mComment.setEnabled(isEnable);
    }

    public void setRightView(View rightView) {
        // Rebuilds the row from scratch, dropping any earlier right view, and re-adds the comment
        // with a 10dp right margin, wider than the constructor's 5dp, before the wrap-width right
        // view.
        removeAllViews();
        LayoutParams mCommentParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        int margins = ScreenUtils.dpToPxInt(mContext, 10f);
        mCommentParams.setMargins(0, 0, margins, 0);
        addView(mComment, mCommentParams);

        LayoutParams rightViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightViewParams.setMargins(0, 0, margins, 0);
        addView(rightView, rightViewParams);
    }


}
