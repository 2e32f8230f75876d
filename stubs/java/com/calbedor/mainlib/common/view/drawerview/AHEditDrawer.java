// Stand-in for the host app's comment input drawer: title, EditText and a send button in an up-drawer.
package com.calbedor.mainlib.common.view.drawerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.commonlib.view.drawer.AHUpDrawer;

public class AHEditDrawer extends AHUpDrawer {

    private final TextView mTitle, mFinish;
    private final EditText mEdit;
    private EditDrawerCallBack mCallBack;

    public AHEditDrawer(Context context) {
        this(context, null);
    }

    public AHEditDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        addDrawerChildView(mTitle);
        mEdit = new EditText(context);
        addDrawerChildView(mEdit);
        mFinish = new TextView(context);
        mFinish.setText("发表");
        addDrawerChildView(mFinish);
    }

    public EditText getEdit() {
        return mEdit;
    }

    public String getEditContent() {
        return mEdit.getText().toString();
    }

    public void setEditText(String text) {
        mEdit.setText(text);
    }

    public void setEditorHint(String hint) {
        mEdit.setHint(hint);
    }

    public void setCommentTitleTip() {
        mTitle.setText("发表评论");
    }

    public void setCallBack(EditDrawerCallBack callBack) {
        mCallBack = callBack;
    }

    public void setOnFinishClickListener(View.OnClickListener l) {
        mFinish.setOnClickListener(l);
    }

    /** Hands the typed text to the callback (a draft), then closes. */
    @Override
    public void closeDrawer() {
        if (mCallBack != null) mCallBack.getEditText(getEditContent());
        super.closeDrawer();
    }

    public interface EditDrawerCallBack {
        void getEditText(String text);

        void showAlertDialog();
    }
}
