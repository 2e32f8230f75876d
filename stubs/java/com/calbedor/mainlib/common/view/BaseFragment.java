// Stand-in for the host's fragment base: fillStaticUIData() once the activity exists, loadData()+fillUI() when openThread; _handler drives the error layout.
package com.calbedor.mainlib.common.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.common.util.LogUtil;

public class BaseFragment extends Fragment {
	/** true: the base loads (loadData, then fillUI) after fillStaticUIData. */
	public boolean openThread;
	/** true: a (re)load first shows the error layout's loading state. */
	protected boolean isShowErrorLayout;
	protected AHErrorLayout mErrorLayout;
	protected UmsParams mPvParams;
	private boolean firstVisible = true;

	/** 1 load failed, 2, 3 no data, 4 loading: that error type; 5 hide the layout; 6 no data (with action). */
	protected Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			AHErrorLayout layout = getErrorLayout();
			if (layout == null) {
				return;
			}
			if (msg.what == 5) {
				layout.dismiss();
			} else {
				layout.show();
				layout.setErrorType(msg.what == 6 ? 3 : msg.what);
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillStaticUIData();
		if (openThread) {
			reLoadData();
		}
	}

	public void reLoadData() {
		if (isShowErrorLayout) {
			_handler.sendEmptyMessage(4);
		}
		try {
			loadData();
		} catch (Exception e) {
			showException(e);
		}
		fillUI();
	}

	/** Starts the fragment's requests (openThread fragments). */
	public void loadData() throws Exception {
	}

	public void fillStaticUIData() {
	}

	public void fillUI() {
	}

	public Handler getHander() {
		return _handler;
	}

	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}

	public void onSkinChangedFragment() {
	}

	public boolean isFirstVisible() {
		return firstVisible;
	}

	public void setFirstVisible(boolean firstVisible) {
		this.firstVisible = firstVisible;
	}

	public boolean isMenuVisable() {
		return isMenuVisible();
	}

	public void setIsExistViewPage(boolean exist) {
	}

	public void showException(Exception e) {
		LogUtil.e("BaseFragment", String.valueOf(e), e);
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public void adapterNotify() {
	}

	public void adapterClear() {
	}

	public void addPv() {
	}

	public void addPvForMenuVisible(UmsParams params) {
	}

	public void beginPv(UmsParams params) {
	}

	public void endPv() {
	}

	public void endCurrentDataBeginPv(UmsParams params) {
	}

	public void setPvLabel(String label) {
	}

	public void setPvEnabled(boolean enabled) {
	}
}
