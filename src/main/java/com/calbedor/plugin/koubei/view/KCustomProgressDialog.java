/*
 * Shows a small loading dialog built from one inflated layout holding an indeterminate progress
 * bar, a round progress view and a message text. The constructor inflates the layout, sizes the
 * window to a 100dp square and disables cancelling by outside touch. showProgressView switches
 * between the bar and the round view, and setProgress feeds the round view. The static show
 * overloads build, set the message and show in one call. They return null for a null context or
 * message, or a missing string resource; the resource-id forms resolve the text and delegate to
 * the string forms.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHNightModeDialog;
import com.calbedor.commonlib.view.alert.AHRoundProgressView;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.R;

public class KCustomProgressDialog extends AHNightModeDialog {

	Context context;
	View mainView;
	ProgressBar progressBar;

	AHRoundProgressView roundProgressView;

	public KCustomProgressDialog(Context context) {
		super(context, R.style.progress_dialog);
		this.context = context;
		init();
	}

	public KCustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	private void init() {
		mainView = LayoutInflater.from(context).inflate(
				R.layout.koubei_common_layout_progress_dialog, null);

		progressBar = (ProgressBar) mainView.findViewById(R.id.loading_image);
		roundProgressView = (AHRoundProgressView) mainView
				.findViewById(R.id.loading_progress_view);

		setContentView(mainView);

		setWindowAttr(0, 0);

		setCanceledOnTouchOutside(false);
	}

	/**
	 * Width is the larger of 100dp and widthPx; height is always 100dp. For example, at 3x density
	 * 100dp is 300px, so widthPx 400 gives 400x300 and widthPx 0 gives 300x300.
	 */
	public void setWindowAttr(int widthPx, int heightPx) {
		Window dialogWindow = getWindow();

		int width = ScreenUtils.dpToPxInt(context, 100);
		int height = width;
		width = Math.max(width, widthPx);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = width;
		lp.height = height;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * True shows the round view and hides the bar, false does the reverse. Nothing changes if
	 * either view is missing.
	 */
	public void showProgressView(boolean show) {
		if (roundProgressView != null && progressBar != null) {
			roundProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	public void setProgress(int progress) {
		if (roundProgressView != null) {
			roundProgressView.setProgress(progress);
		}
	}

	/**
	 * Looks up the text view on each call. A layout without it makes this do nothing, but it still
	 * returns this.
	 */
	public KCustomProgressDialog setMessage(String msg) {
		TextView messageTv = (TextView) mainView.findViewById(R.id.message);
		if (null != messageTv) {
			messageTv.setText(msg);
		}

		return this;
	}

	public static KCustomProgressDialog show(Context ctx, int progresstyle,
			String msg) {
		KCustomProgressDialog mDialog = null;

		// A null message means no dialog is created. progresstyle is passed on as the dialog
		// theme.
		if (ctx != null && msg != null) {
			mDialog = new KCustomProgressDialog(ctx, progresstyle);
			mDialog.setMessage(msg);
			mDialog.show();
		}
		return mDialog;

	}

	public static KCustomProgressDialog show(Context ctx, int progresstyle,
			int rid) {
		KCustomProgressDialog dialog = null;

		if (ctx != null) {
			// A missing string resource is printed and yields null instead of throwing.
			try {
				dialog = show(ctx, progresstyle, ctx.getString(rid));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
		return dialog;
	}

	public static KCustomProgressDialog show(Context ctx, String msg) {
		KCustomProgressDialog mDialog = null;

		if (ctx != null && msg != null) {
			mDialog = new KCustomProgressDialog(ctx);
			mDialog.setMessage(msg);
			mDialog.show();
		}
		return mDialog;

	}

	public static KCustomProgressDialog show(Context ctx, int rid) {

		KCustomProgressDialog dialog = null;

		if (ctx != null) {
			try {
				dialog = show(ctx, ctx.getString(rid));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

		}
		return dialog;
	}

	/**
	 * Same night-mode handling as the alert dialog: lazily inflate the root frame, then set a
	 * night or transparent foreground.
	 */
	@Override
	protected void skinChange() {
		if (mRootView == null) {
			mRootView = (FrameLayout) LayoutInflater.from(getContext())
					.inflate(R.layout.koubei_common_dialog_nightmode, null);
		}
		boolean isNight = isNightMode();
		if (isNight) {
			mRootView.setForeground(getContext().getResources().getDrawable(
							R.drawable.koubei_common_night_bg_dialog));
		} else {
			mRootView.setForeground(getContext().getResources().getDrawable(
							android.R.color.transparent));
		}
	}
}
