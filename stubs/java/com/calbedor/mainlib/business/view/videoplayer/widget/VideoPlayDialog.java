// Stand-in for the host player's mobile-network confirmation dialog: a message and two buttons.
package com.calbedor.mainlib.business.view.videoplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VideoPlayDialog extends Dialog {
	private final TextView mMessage;
	private final Button mOk;
	private final Button mCancel;

	public VideoPlayDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		mMessage = new TextView(context);
		mOk = new Button(context);
		mCancel = new Button(context);
		root.addView(mMessage);
		root.addView(mOk);
		root.addView(mCancel);
		setContentView(root);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	public void setOkBtnClickListener(String text, View.OnClickListener l) {
		mOk.setText(text);
		mOk.setOnClickListener(l);
	}

	public void setCancelBtnClickListener(String text, View.OnClickListener l) {
		mCancel.setText(text);
		mCancel.setOnClickListener(l);
	}
}
