// Stand-in for the host app's loading / error / no-data layout: shows the state's texts; a tap retries.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AHErrorLayout extends RelativeLayout {

    /** Types: 1 load failed, 2 no network, 3 no data, 4 loading. */
    private int mType = 4;
    private final ProgressBar mProgress;
    private final TextView mMessage, mAssist, mAction;
    private String mNoData = "暂无数据", mNoDataAction, mAssistText;
    private View.OnClickListener mLayoutListener;
    private LoadActionListener mActionListener;

    public AHErrorLayout(Context context) {
        this(context, null);
    }

    public AHErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(box, lp);
        mProgress = new ProgressBar(context);
        box.addView(mProgress);
        mMessage = new TextView(context);
        box.addView(mMessage);
        mAssist = new TextView(context);
        box.addView(mAssist);
        mAction = new TextView(context);
        box.addView(mAction);
        setOnClickListener(v -> {
            if (mType == 4) return;
            if (mLayoutListener != null) mLayoutListener.onClick(v);
            if (mActionListener != null) {
                if (mType == 3 || mType == 6) mActionListener.onNoDataStatusAction(v);
                else mActionListener.onFailStatusAction(v);
            }
        });
        update();
    }

    public void setErrorType(int type) {
        mType = type;
        update();
    }

    private void update() {
        mProgress.setVisibility(mType == 4 ? VISIBLE : GONE);
        String message, assist = null, action = null;
        switch (mType) {
            case 4: message = "正在加载..."; break;
            case 3: case 6: message = mNoData; assist = mAssistText; action = mNoDataAction; break;
            case 2: message = "网络不可用"; action = "点击重试"; break;
            default: message = "加载失败"; action = "点击重试"; break;
        }
        set(mMessage, message);
        set(mAssist, assist);
        set(mAction, action);
    }

    private static void set(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public boolean isLoadError() {
        return mType == 1;
    }

    public void setNoDataContent(String text) {
        mNoData = text;
        update();
    }

    public void setNoDataActionContent(String text) {
        mNoDataAction = text;
        update();
    }

    public void setLoadReultAssistContent(String text) {
        mAssistText = text;
        update();
    }

    public void setOnLayoutClickListener(View.OnClickListener l) {
        mLayoutListener = l;
    }

    public void setActionListener(LoadActionListener l) {
        mActionListener = l;
    }

    public interface LoadActionListener {
        void onFailStatusAction(View v);

        void onNoDataStatusAction(View v);
    }
}
