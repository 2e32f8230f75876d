// Stand-in for the host app's side drawer: title bar (left / finish buttons) over the subclass's main view; open shows it.
package com.calbedor.commonlib.view.drawer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AHMainDrawer extends RelativeLayout {

    protected Context context;
    private final TextView mLeftBtn;
    private final View mMainView;
    private int mFinishMode;

    public AHMainDrawer(Context context) {
        this(context, null);
    }

    public AHMainDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View background = new View(context);
        background.setBackgroundColor(0x80000000);
        background.setOnClickListener(v -> onClickDrawerBackGround());
        addView(background, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        addView(panel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout bar = new LinearLayout(context);
        panel.addView(bar);
        mLeftBtn = new TextView(context);
        mLeftBtn.setText("取消");
        mLeftBtn.setVisibility(GONE);
        mLeftBtn.setOnClickListener(v -> onClickCancel());
        bar.addView(mLeftBtn);
        TextView title = new TextView(context);
        title.setText(getTitleName());
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView finish = new TextView(context);
        finish.setText("完成");
        finish.setOnClickListener(v -> {
            onClickFinish();
            closeDrawer();
        });
        bar.addView(finish);
        mMainView = getMainView();
        if (mMainView != null) panel.addView(mMainView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View sub = getSubView();
        if (sub != null) panel.addView(sub);
        findMainViews();
        findSubViews();
        setVisibility(GONE);
    }

    protected View findMainViewById(int id) {
        return mMainView.findViewById(id);
    }

    public abstract View getMainView();

    public abstract View getSubView();

    public abstract void findMainViews();

    public abstract void findSubViews();

    public abstract String getTitleName();

    public abstract void onClickFinish();

    public abstract void onClickCancel();

    public void openDrawer() {
        setVisibility(VISIBLE);
        onOpenFinishedCall();
    }

    public void closeDrawer() {
        setVisibility(GONE);
    }

    public void closeDrawerNoAnim() {
        closeDrawer();
    }

    protected void onClickDrawerBackGround() {
        closeDrawer();
    }

    protected void onOpenFinishedCall() {
    }

    public void setBtnLeftText(String text) {
        mLeftBtn.setText(text);
    }

    public void setCancelBtnVisable(int visibility) {
        mLeftBtn.setVisibility(visibility);
    }

    public void setFinishMode(int mode) {
        mFinishMode = mode;
    }

    public interface IMainDrawerListener {
        void beginPvInDrawer();

        void endPvInDrawer();
    }
}
