package com.calbedor.plugin.koubei.broadreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.util.SysUtil;

public class UserStatusReceiver extends BroadcastReceiver {

    private static final String ACTION_LOGIN_STATE_CHANGE = "com.miravex.autohome.ACTION_LOGIN_STATE";
    private static final String BUNDLE_LOGIN_STATE = "bundle_login_state";

    /**
     * Both checks run on every broadcast, but their results are only used when the extra reports a
     * login.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLogin = UserHelper.isLogin();
        boolean isNetValiable = SysUtil.isNetworkAvailable(context);
        // A missing extra defaults to false, so a broadcast without it is treated as a logout and
        // deletes the synced favorites rows.
        boolean loginState = intent.getBooleanExtra(BUNDLE_LOGIN_STATE, false);

        if (loginState) {
            if (isLogin && isNetValiable) {
                // Nested callbacks fix the order: the database update and the list request with 1,
                // 50 and true start only after the sync callback delivers data.
                FavoritiesServantManager.getInstance().syncFavorites(new ResponseListener<Void>() {
                    @Override
                    public void onReceiveData(Void aVoid, EDataFrom eDataFrom, Object o) {
                        FavoritesDb.getInstance().updateSyncedListData();
                        FavoritiesServantManager.getInstance().getKoubeiFavoritesList(1, 50, true,
                                new ResponseListener<Void>() {
                                    @Override
                                    public void onReceiveData(Void aVoid, EDataFrom eDataFrom, Object o) {

                                    }
                                });
                    }
                });
            }
        } else {
            // 清除 favorite 表中同步的字段
            FavoritesDb.getInstance().deleteBySync();
        }

    }

}
