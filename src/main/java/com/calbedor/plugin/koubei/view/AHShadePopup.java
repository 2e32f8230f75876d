/*
 * A full-width popup that opens directly below an anchor view, sized as a host height minus a
 * bottom gap, and dims the activity window while it is shown. The three-argument constructor sets
 * up content, animation and touch behavior, plus an internal dismiss handler that restores the
 * window's alpha and dim and then forwards to any listener given to setOnDismissListener. show()
 * recomputes the height, so setHostFrameHeight and setBottomHeight take effect only when called
 * before it. show() and setBackgroundDrawable2(int) use the activity and anchor, which only that
 * constructor sets.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calbedor.plugin.koubei.R;

public class AHShadePopup extends PopupWindow {

	private View showAtLocation;

	private Activity mMainActivity;

	private Context mContext;

	private OnDismissListener dismissListener;

	// 弹出底部距离底高度
	private int bottomHeight = -1;

	// 宿主框架高度
	private int hostFrameHeight = 700;

	/**
	 * The gap used while bottomHeight is still -1.
	 */
	private int DefaultBottomheight = 80;

	public AHShadePopup(Activity mainActivity, View contentView, View showAtLocation) {
		super(mainActivity);
		this.showAtLocation = showAtLocation;
		mMainActivity = mainActivity;

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Computed here from the starting field values, since no setter can run before the
		// constructor; show() computes it again.
		setHeight(countHeight());
		setAnimationStyle(R.style.PopupAnimation);
		update();

		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		// Registered on the superclass directly, because this class's setOnDismissListener
		// override only stores the outside listener, so the window restore runs on every dismiss.
		super.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = mMainActivity.getWindow().getAttributes();
				mMainActivity.getWindow().getAttributes();
				params.alpha = 1.0f;
				params.dimAmount = 1.0f;
				mMainActivity.getWindow().setAttributes(params);
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public AHShadePopup(Context context) {
		super(context);
		this.mContext = context;
	}

	public AHShadePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public AHShadePopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public int getBottomHeight() {
		return bottomHeight;
	}

	/**
	 * 设置底部能展示地DaiXuanfragment的高度
	 * 
	 * @param bottomHeight 设置初始化高度
	 */
	public void setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public int getHostFrameHeight() {
		return hostFrameHeight;
	}

	/**
	 * 设置宿主窗口的高度
	 */
	public void setHostFrameHeight(int hostFrameHeight) {

		this.hostFrameHeight = hostFrameHeight;
	}

	/**
	 * 设置背景
	 * 
	 * @param drawableId
	 */
	public void setBackgroundDrawable2(int drawableId) {
		Drawable drawable = mMainActivity.getResources().getDrawable(drawableId);
		setBackgroundDrawable(drawable);
	}

	/**
	 * 设置背景
	 * 
	 * @param backColor
	 */
	public void setBackgroundDrawable2(String backColor) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		Drawable drawable = new ColorDrawable(Color.parseColor(backColor));
		setBackgroundDrawable(drawable);
	}

	/**
	 * 保存外部设置的监听,在dismiss恢复窗口透明度之后再回调
	 */
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		dismissListener = onDismissListener;
	}

	public void show() {
		setHeight(countHeight());
		// From API 24 the popup goes to an explicit window position whose y is the anchor's top in
		// the window plus its height, so the popup's top meets the anchor's bottom edge; older
		// versions use showAsDropDown under the anchor.
		if (Build.VERSION.SDK_INT >= 24) {
			int[] location = new int[2];
			showAtLocation.getLocationInWindow(location);
			showAtLocation(mMainActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + showAtLocation.getHeight());
		} else {
			showAsDropDown(showAtLocation);
		}
		WindowManager.LayoutParams params = mMainActivity.getWindow().getAttributes();
		params.alpha = 0.6f;
		// This fades the activity window behind the popup. The dismiss listener resets it.
		params.dimAmount = 0.6f;
		mMainActivity.getWindow().setAttributes(params);
	}

	/**
	 * 计算弹框高度
	 */
	private int countHeight() {
		// 弹窗展示的地方高度,1.外界设置了就用外界设置,2.没有设置就用默认高度
		int bottomhosthieght = bottomHeight == -1 ? DefaultBottomheight : bottomHeight;
		// Example: with the starting values, 700 - 80 = 620, and after setBottomHeight(200) it is
		// 500. A bottom gap larger than the host height gives a negative result.
		int popwindowHeight = hostFrameHeight - bottomhosthieght;
		return popwindowHeight;
	}

}
