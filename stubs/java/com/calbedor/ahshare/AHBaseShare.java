// Stand-in for the host share library's platform share: keeps what was shared, sends nothing.
package com.calbedor.ahshare;

public class AHBaseShare {
    public ShareInfoBean lastShared;

    public void shareToWechat(ShareInfoBean info) {
        lastShared = info;
    }

    public void shareToWechatFriends(ShareInfoBean info) {
        lastShared = info;
    }
}
