// Stand-in for the host app's alert dialog: title, message or menu items, OK / cancel buttons with listeners.
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHCustomDialog extends AHNightModeDialog {

    private final TextView mTitle, mMessage, mCancel, mOk;
    private final LinearLayout mMenu;

    public AHCustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = addText(root, null);
        mMessage = addText(root, null);
        mMenu = new LinearLayout(context);
        mMenu.setOrientation(LinearLayout.VERTICAL);
        root.addView(mMenu);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        mCancel = addText(buttons, null);
        mOk = addText(buttons, null);
        setContentView(root);
    }

    private static TextView addText(ViewGroup parent, View.OnClickListener l) {
        TextView tv = new TextView(parent.getContext());
        tv.setVisibility(View.GONE);
        tv.setPadding(24, 16, 24, 16);
        tv.setOnClickListener(l);
        parent.addView(tv);
        return tv;
    }

    private static void show(TextView tv, CharSequence text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        show(mTitle, title);
    }

    public AHCustomDialog setMessage(String message) {
        show(mMessage, message);
        return this;
    }

    public AHCustomDialog applyTitleStyleToMessage() {
        return this;
    }

    private void setButton(TextView btn, String text, final View.OnClickListener l) {
        show(btn, text);
        btn.setOnClickListener(v -> {
            if (l != null) l.onClick(v);
            dismiss();
        });
    }

    public void setOkBtnOnClickListener(String text, View.OnClickListener l) {
        setButton(mOk, text, l);
    }

    public void setCancelBtnOnClickListener(String text, View.OnClickListener l) {
        setButton(mCancel, text, l);
    }

    public static AHCustomDialog showOKDialog(Context context, String title, String message, String okText,
                                              View.OnClickListener okListener) {
        AHCustomDialog d = new AHCustomDialog(context);
        d.setTitle(title);
        d.setMessage(message);
        d.setOkBtnOnClickListener(okText, okListener);
        d.show();
        return d;
    }

    public static AHCustomDialog showOKAndCancelDialog(Context context, String title, String message, String okText,
                                                       View.OnClickListener okListener, String cancelText,
                                                       View.OnClickListener cancelListener) {
        AHCustomDialog d = new AHCustomDialog(context);
        d.setTitle(title);
        d.setMessage(message);
        d.setOkBtnOnClickListener(okText, okListener);
        d.setCancelBtnOnClickListener(cancelText, cancelListener);
        d.show();
        return d;
    }

    public static AHCustomDialog showMenuDialog(Context context, final String[] items,
                                                final MenuDialogOnClickListener listener) {
        final AHCustomDialog d = new AHCustomDialog(context);
        for (int i = 0; i < items.length; i++) {
            final int pos = i;
            show(addText(d.mMenu, v -> {
                d.dismiss();
                if (listener != null) listener.onMenuItemClick(items[pos], pos);
            }), items[i]);
        }
        d.show();
        return d;
    }

    public interface MenuDialogOnClickListener {
        void onMenuItemClick(String itemName, int menuPos);
    }
}
