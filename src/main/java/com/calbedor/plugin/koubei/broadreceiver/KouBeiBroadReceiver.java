/*
 * Handles broadcasts whose "from" extra is "owner" (case ignored) and, based on the "type" extra,
 * either syncs favorites, loads one page of favorites, or deletes favorites from the local
 * database. Sync and load-more always reply through sendBroadCast with the same type code. The
 * reply is sent after the request succeeds, after it fails, or at once when the user is logged out
 * or the network is unavailable. Delete only calls the database and sends no reply.
 */
package com.calbedor.plugin.koubei.broadreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.util.SysUtil;

public class KouBeiBroadReceiver extends BroadcastReceiver {

    // 正式同步数据
    private static final int SYNC_DATA = 1006;
    // 加载下一页
    private static final int LOAD_MORE_DATA = 1007;
    /**
     * Type code that triggers FavoritesDb.deleteBySync; unlike the other two codes, it sends no
     * reply.
     */
    private static final int DELETE_FAV_DATA = 1008;
    // 车主app端广播名称
    public static final String ACTION_KOUBEI_SYNC_OR_LOAD_DATA = "com.miravex.autohome.ACTION_KOUBEI_SYNC_OR_LOAD_DATA";

    @Override
    public void onReceive(final Context context, Intent intent) {
        final boolean isLogin = UserHelper.isLogin();
        final boolean isNetValiable = SysUtil.isNetworkAvailable(context);
        String from = intent.getStringExtra("from");
        // TextUtils.isEmpty also catches null, so equalsIgnoreCase is never called on a missing
        // extra; "OWNER" passes too.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("owner")) {
            // The default of -1 matches none of the three codes, so an intent without a type does
            // nothing.
            final int type = intent.getIntExtra("type", -1);
            if (type == SYNC_DATA) {
                if (isLogin && isNetValiable) {
                    FavoritiesServantManager.getInstance().syncFavorites(
                            new ResponseListener<Void>() {
                                @Override
                                public void onReceiveData(Void data, EDataFrom from, Object tag) {
                                    // Local rows are marked synced only on success, before the
                                    // reply goes out.
                                    FavoritesDb.getInstance().updateSyncedListData();
                                    sendBroadCast(context, SYNC_DATA);
                                }

                                @Override
                                public void onFailure(AHError error, Object tag) {
                                    // Failure sends the same reply as success, and both carry
                                    // status "ok".
                                    super.onFailure(error, tag);
                                    sendBroadCast(context, SYNC_DATA);
                                }
                            });
                } else {
                    sendBroadCast(context, SYNC_DATA);
                }
            } else if (type == LOAD_MORE_DATA) {
                if (isLogin && isNetValiable) {
                    // For example, pagenum 3 requests page 3 with 50 items per page. Only page 1
                    // passes true as the third argument. A missing or non-positive page number
                    // sends no request and no reply.
                    int pageNum = intent.getIntExtra("pagenum", -1);
                    if (pageNum > 0) {
                        FavoritiesServantManager.getInstance().getKoubeiFavoritesList(pageNum, 50, pageNum == 1,
                                new ResponseListener<Void>() {
                                    @Override
                                    public void onReceiveData(Void data, EDataFrom from, Object tag) {
                                        sendBroadCast(context, LOAD_MORE_DATA);
                                    }

                                    @Override
                                    public void onFailure(AHError error, Object tag) {
                                        super.onFailure(error, tag);
                                        sendBroadCast(context, LOAD_MORE_DATA);
                                    }
                                });
                    }
                } else {
                    sendBroadCast(context, LOAD_MORE_DATA);
                }
            } else if (type == DELETE_FAV_DATA) {
                FavoritesDb.getInstance().deleteBySync();
            }
        }

    }

    /**
     * 发送回调
     */
    private void sendBroadCast(Context context, int type) {
        // The reply carries the shared action, the default category, "from" set to "koubei", the
        // echoed type and a fixed status of "ok".
        Intent intent = new Intent();
        intent.setAction(ACTION_KOUBEI_SYNC_OR_LOAD_DATA);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("from", "koubei");
        intent.putExtra("type", type);
        intent.putExtra("status", "ok");
        IntentHelper.sendBroadcast(context, intent);
    }

}
