// Stand-in for the host share library's share drawer: a plain RelativeLayout carrying the share callback types.
package com.calbedor.ahshare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AHBaseShareDrawer extends RelativeLayout {

    public AHBaseShareDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum SharePlatform {
        Wechat(1), Wechatfriends(2), QQ(3), QQzone(4), Sina(5), Alipay(6);

        private final int mValue;

        SharePlatform(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    public interface ShareCallback {
        void onStart(SharePlatform platform);

        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform, Throwable t);

        void onCancel(SharePlatform platform);
    }

    public interface ShareClickInteceptor {
        void intercept(SharePlatform platform, ShareInfoBean shareInfo);
    }
}
