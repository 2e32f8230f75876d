/*
 * Builds an alert-style dialog from one inflated layout with two alternative panels: a message
 * panel (title, text, optional image, up to two buttons) and a menu panel of tappable rows. The
 * constructor inflates the layout, fixes the window width at 280dp, wires both buttons and shows
 * the message panel. setMenuItem later swaps in the menu panel. Setters are meant to run before
 * show, which is what the static show helpers do: they check the context, build, configure and
 * show, and return null when the context is null or a finishing Activity. Every button or row tap
 * dismisses the dialog first and then calls the caller's listener.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHNightModeDialog;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.R;

public class KCustomDialog extends AHNightModeDialog {
	LinearLayout mainView;
	LinearLayout mDialogLayout, mDialogMenu;
	TextView mLeftBtn, mRightBtn;
	TextView mMessage, mTitle;
	CustomImageView mMessageImg;
	/**
	 * Caller callbacks for the two buttons, read at click time. Null means the button only
	 * dismisses the dialog.
	 */
	View.OnClickListener cancelBtnClickListener;
	View.OnClickListener okBtnClickListener;
	MenuDialogOnClickListener mMenuClickListener;
	/**
	 * Set in the constructor just before init, which needs it for inflation and dp conversion.
	 */
	Context context;

	public KCustomDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		init();
	}

	public KCustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	/**
	 * Runs once, from the constructor. It caches every child view the setters rely on, so it must
	 * come before any of them.
	 */
	private void init() {

		// Inflated with mRootView as parent but not attached, so layout params come from that
		// parent when it exists. setContentView then installs the view.
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.koubei_common_layout_dialog, mRootView, false);

		mDialogLayout = (LinearLayout) mainView.findViewById(R.id.dialog_1);
		mDialogMenu = (LinearLayout) mainView.findViewById(R.id.dialog_2);

		mLeftBtn = (TextView) mainView.findViewById(R.id.leftBtn);
		mRightBtn = (TextView) mainView.findViewById(R.id.rightBtn);
		mMessage = (TextView) mainView.findViewById(R.id.message);
		mTitle = (TextView) mainView.findViewById(R.id.title);
		mMessageImg = (CustomImageView) mainView.findViewById(R.id.content_img);

		setContentView(mainView);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// The width is 280dp converted to pixels and the height wraps the content. setAttributes
		// is what makes the window apply the changed params.
		lp.width = ScreenUtils.dpToPxInt(context, 280);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		// Only the buttons or menu rows close the dialog by default. Touches outside it do not.
		setCanceledOnTouchOutside(false);

		setBtnClick();
		// The message panel is the default mode. setMenuItem reverses these two visibilities.
		mDialogLayout.setVisibility(View.VISIBLE);
		mDialogMenu.setVisibility(View.GONE);
	}

	private void setBtnClick() {

		mLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismiss runs before the callback, so a listener that opens another dialog sees
				// this one already closing.
				dismiss();
				if (cancelBtnClickListener != null) {
					cancelBtnClickListener.onClick(v);
				}
			}
		});
		mRightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (okBtnClickListener != null) {
					okBtnClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * Replaces everything in content_layout with the given view. A null view, or a layout without
	 * that id, leaves it unchanged. Returns this for chaining.
	 */
	public KCustomDialog setMessageContentView(View messageContentView) {

		LinearLayout contentLayout = (LinearLayout) mainView
				.findViewById(R.id.content_layout);
		if (contentLayout != null && messageContentView != null) {
			contentLayout.removeAllViews();

			contentLayout.addView(messageContentView);
		}

		return this;

	}

	/**
	 * 弹窗的内容使用和 Title 同样的样式
	 */
	public KCustomDialog applyTitleStyleToMessage() {
		// getTextSize returns pixels, so the size is reapplied as COMPLEX_UNIT_PX. Passing it as
		// sp would scale it twice.
		mMessage.setTextColor(mTitle.getTextColors());
		mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mTitle.getTextSize());
		mMessage.setTypeface(mTitle.getTypeface());
		// Assumes the message's parent gives margin params. The 20dp top and bottom margins only
		// take effect once the params are set back.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMessage
				.getLayoutParams();
		lp.topMargin = ScreenUtils.dpToPxInt(context, 20);
		lp.bottomMargin = ScreenUtils.dpToPxInt(context, 20);

		mMessage.setLayoutParams(lp);

		return this;
	}

	public KCustomDialog setMessage(String msg) {
		mMessage.setText(msg);
		// The line count is known only after layout, so the check is posted to run later. Text of
		// two or more lines is then centered; a single line keeps its current gravity.
		mMessage.post(new Runnable() {

			@Override
			public void run() {
				if (mMessage.getLineCount() > 1) {
					mMessage.setGravity(Gravity.CENTER);
				}
			}
		});
		return this;
	}

	/**
	 * Applies the gravity to both the message text and the custom content container, if that
	 * container exists.
	 */
	public KCustomDialog setGravity(int gravity) {
		mMessage.setGravity(gravity);

		LinearLayout contentLayout = (LinearLayout) mainView
				.findViewById(R.id.content_layout);
		if (contentLayout != null) {
			contentLayout.setGravity(gravity);
		}
		return this;
	}

	/**
	 * Shows the left button and stores its listener. An empty or null name keeps the layout's
	 * default label.
	 */
	public void setCancelBtnOnClickListener(String btnName,
			View.OnClickListener listener) {
		cancelBtnClickListener = listener;
		mLeftBtn.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(btnName)) {
			mLeftBtn.setText(btnName);
		}
		// Each setter checks only the other button's current visibility. So the second of the two
		// calls is the one that switches both buttons to split backgrounds and shows the divider.
		// A lone button gets the single-button background.
		if (mRightBtn.getVisibility() == View.VISIBLE) {
			mainView.findViewById(R.id.btn_center_line).setVisibility(
					View.VISIBLE);

			mLeftBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_left_btn);
			mRightBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_right_btn);
		} else {

			mLeftBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_ok_btn);
		}
	}

	/**
	 * Mirror of the cancel setter for the right button, with the same background rule.
	 */
	public void setOkBtnOnClickListener(String btnName,
			View.OnClickListener listener) {
		okBtnClickListener = listener;
		mRightBtn.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(btnName)) {
			mRightBtn.setText(btnName);
		}
		if (mLeftBtn.getVisibility() == View.VISIBLE) {

			mainView.findViewById(R.id.btn_center_line).setVisibility(
					View.VISIBLE);
			mLeftBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_left_btn);
			mRightBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_right_btn);

		} else {
			mRightBtn.setBackgroundResource(R.drawable.koubei_common_bg_dialog_ok_btn);
		}
	}

	/**
	 * Shows the title view. The static helpers call this only for a non-empty title, so otherwise
	 * it stays as the layout defines it.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
		mTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the image view with a local drawable. The String overload loads the image from a URL
	 * instead.
	 */
	public void setMessageImgView(Drawable dra) {
		mMessageImg.setImageDrawable(dra);
		mMessageImg.setVisibility(View.VISIBLE);
	}

	public void setMessageImgView(String url) {
		mMessageImg.setImageUrl(url);
		mMessageImg.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the message panel and appends one inflated row per item. A null or empty array gives
	 * an empty menu. Rows are added, not replaced, so a second call stacks both lists.
	 */
	public void setMenuItem(String[] menuItems,
			MenuDialogOnClickListener listener) {

		mDialogLayout.setVisibility(View.GONE);
		mDialogMenu.setVisibility(View.VISIBLE);

		mMenuClickListener = listener;

		int menuLen = menuItems == null ? 0 : menuItems.length;
		for (int i = 0; i < menuLen; i++) {
			TextView itemView = (TextView) LayoutInflater.from(context)
					.inflate(R.layout.koubei_common_menu_dialog_item,
							mDialogMenu, false);

			itemView.setText(menuItems[i]);
			// The index is stored as the tag and read back on click, so the listener learns the
			// row's position.
			itemView.setTag(i);

			// Backgrounds by position. A single item gets the only-one shape. With three items,
			// index 0 gets the start shape, 1 the middle one and 2 the end one.
			if (i == 0 && menuLen == 1) {
				itemView.setBackgroundResource(R.drawable.koubei_common_menu_dialog_only_one_bg);
			} else if (i == 0) {
				itemView.setBackgroundResource(R.drawable.koubei_common_menu_dialog_bg_start);
			} else if (i == menuLen - 1) {
				itemView.setBackgroundResource(R.drawable.koubei_common_menu_dialog_bg_end);
			} else {
				itemView.setBackgroundResource(R.drawable.koubei_common_menu_dialog_bg);
			}

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					if (mMenuClickListener != null) {
						TextView tempItemView = (TextView) v;
						// Reports the row's text and its tag, which is converted through its
						// string form back to an int.
						mMenuClickListener.onMenuItemClick(tempItemView
								.getText().toString(),
								Integer.valueOf(String.valueOf(tempItemView
										.getTag())));
					}
				}
			});

			mDialogMenu.addView(itemView);
		}

	}

	/**
	 * Inflates the night-mode root frame if there is none yet. It then sets the night drawable as
	 * a foreground in night mode, or a transparent one otherwise.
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

	/**
	 * Receives the tapped row's label and its zero-based position.
	 */
	public static interface MenuDialogOnClickListener {
		public void onMenuItemClick(String itemName, int index);
	}

	// --------public static method------------
	public static KCustomDialog showOKDialog(Context ctx, String title,
			String msg, String okBtnName, View.OnClickListener okListener) {
		KCustomDialog mDialog = null;

		// When the context is rejected, nothing is built and null is returned, so callers must
		// check the result.
		if (isContextAvailable(ctx)) {
			mDialog = new KCustomDialog(ctx);
			if (!TextUtils.isEmpty(title)) {
				mDialog.setTitle(title);
			}
			mDialog.setOkBtnOnClickListener(okBtnName, okListener);
			mDialog.setMessage(msg);
			mDialog.show();
		}
		return mDialog;
	}

	public static KCustomDialog showCancelDialog(Context ctx, String title,
			String msg, String cancelBtnName,
			View.OnClickListener cancelListener) {
		KCustomDialog mDialog = null;
		if (isContextAvailable(ctx)) {
			mDialog = new KCustomDialog(ctx);
			if (!TextUtils.isEmpty(title)) {
				mDialog.setTitle(title);
			}
			mDialog.setCancelBtnOnClickListener(cancelBtnName, cancelListener);
			mDialog.setMessage(msg);
			mDialog.show();
		}
		return mDialog;

	}

	public static KCustomDialog showOKAndCancelDialog(Context ctx,
			String title, String msg, String okBtnName,
			View.OnClickListener okListener, String cancelBtnName,
			View.OnClickListener cancelListener) {

		KCustomDialog mDialog = null;
		if (isContextAvailable(ctx)) {
			mDialog = new KCustomDialog(ctx);
			if (!TextUtils.isEmpty(title)) {
				mDialog.setTitle(title);
			}
			// OK is set first, so the cancel call sees the right button visible and gives both
			// buttons the split backgrounds and divider.
			mDialog.setOkBtnOnClickListener(okBtnName, okListener);
			mDialog.setCancelBtnOnClickListener(cancelBtnName, cancelListener);
			mDialog.setMessage(msg);
			mDialog.show();
		}

		return mDialog;

	}

	/**
	 * Show 菜单弹窗
	 * 
	 * @param ctx
	 * @param menuItemName
	 *            菜单明
	 * @param listener
	 *            点击事件
	 * @return
	 */
	public static KCustomDialog showMenuDialog(Context ctx,
			String[] menuItemName, MenuDialogOnClickListener listener) {

		KCustomDialog mDialog = null;

		if (isContextAvailable(ctx)) {
			mDialog = new KCustomDialog(ctx);
			// A menu dialog never shows the message panel, its title or its buttons.
			mDialog.setMenuItem(menuItemName, listener);
			mDialog.show();
		}
		return mDialog;
	}

	/**
	 * Rejects null. Accepts any non-Activity context. Accepts an Activity only while it is not
	 * finishing, so no dialog is built for one that is closing.
	 */
	private static boolean isContextAvailable(Context ctx) {
		if (null == ctx)
			return false;
		if (!(ctx instanceof Activity)) {
			return true;
		} else {
			if (!((Activity) ctx).isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * These getters expose the inflated views so callers can restyle them beyond what the setters
	 * offer.
	 */
	public View getContentView() {
		return mainView;
	}

	public TextView getLeftBtn() {
		return mLeftBtn;
	}

	public TextView getRightBtn() {
		return mRightBtn;
	}

	public TextView getMessageView() {
		return mMessage;
	}

	public TextView getTitleView() {
		return mTitle;
	}

	public ImageView getHintImgView() {
		return mMessageImg;
	}

}
