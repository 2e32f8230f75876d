// Stand-in for the host app's progress dialog: a spinner and a message.
package com.calbedor.commonlib.view.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AHCustomProgressDialog extends Dialog {

    private final TextView mMessage;

    public AHCustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        root.addView(mMessage);
        setContentView(root);
    }

    public static AHCustomProgressDialog show(Context context, String message) {
        AHCustomProgressDialog d = new AHCustomProgressDialog(context);
        d.setMessage(message);
        d.show();
        return d;
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
