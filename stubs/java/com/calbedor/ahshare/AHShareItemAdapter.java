// Stand-in for the host share library's platform list adapter: only its interceptor type is used.
package com.calbedor.ahshare;

public class AHShareItemAdapter {

    public interface ItemClickInterceptor {
        boolean onInterceptShare(AHBaseShareDrawer.SharePlatform platform, int position);

        void doInterceptShare(AHBaseShare share, ShareInfoBean info, AHBaseShareDrawer.SharePlatform platform);
    }
}
