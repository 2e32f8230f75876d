// Stand-in for the host's servant helpers: the generic failure toast.
package com.calbedor.mainlib.common.net;

import android.widget.Toast;

import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.error.AHError;

public class ServantUtils {
	public static void commmonFailedTips(AHError error) {
		Toast.makeText(AHBaseApplication.getContext(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
