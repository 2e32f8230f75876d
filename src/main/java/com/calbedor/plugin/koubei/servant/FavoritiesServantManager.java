/*
 * Keeps the local koubei favorites table and the server in step. syncFavorites checks login and
 * network, and pushKouBei then uploads local data through PushKouBeiServant. The outcome is
 * reported through a ResponseListener or, in the Handler variant, through Handler messages after
 * rows are marked synced. getKoubeiFavoritesList pulls a page from GetFavoritesListServant and
 * writes it to FavoritesDb via insertKoubeiDB, which turns each item into a FavoritesDBEntity
 * holding its Gson JSON. One lazily created instance is shared through getInstance.
 */
package com.calbedor.plugin.koubei.servant;

import android.content.Context;
import android.database.SQLException;
import android.os.Handler;
import android.os.Message;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.DBTypeEnum;
import com.calbedor.plugin.koubei.bean.FaKoubeiListEntity;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.util.SysUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class FavoritiesServantManager {
    private static final String TAG = "FavoritiesServantManager";
    /**
     * Created on the first getInstance call. The method is synchronized on the class, so
     * concurrent first calls still share one instance.
     */
    private static FavoritiesServantManager mSyncRequestManager = null;
    /**
     * These are the what codes on messages delivered to the Handler passed to syncFavorites.
     * Success arrives as an empty message, while failure carries the error code in arg1 and the
     * message text in obj.
     */
    public static final int SYNCING_MESSAGEID = 110;
    public static final int SYNC_SUCCESS_MESSAGEID = 111;
    public static final int SYNC_FAILURE_MESSAGEID = 112;

    private FavoritiesServantManager() {
    }

    public static synchronized FavoritiesServantManager getInstance() {
        if (mSyncRequestManager == null) {
            mSyncRequestManager = new FavoritiesServantManager();
        }
        return mSyncRequestManager;
    }

    /*同步口碑收藏，结果通过Handler通知*/
    public void syncFavorites(Handler handler) {
        // When the user is not logged in nothing happens and the handler gets no message. When
        // offline, only a toast is shown, again with no message.
        Context aContext = PluginContext.getInstance().getContext();
        boolean isNetValiable = SysUtil.isNetworkAvailable(aContext);
        boolean isLogin = UserHelper.isLogin();
        if (isLogin == true) {
            if (isNetValiable) {
                pushKouBei(handler);
            } else {
                AHCustomToast.makeTextShow(aContext, 0, "网络请求失败，请稍后重试。");
            }
        }
    }

    /*同步口碑收藏，结果通过回调通知*/
    public void syncFavorites(ResponseListener<Void> responseListener) {
        // The offline and logged-out paths both call onFailure with an empty AHError and a null
        // tag, and the offline path also shows a toast.
        Context aContext = PluginContext.getInstance().getContext();
        boolean isNetValiable = SysUtil.isNetworkAvailable(aContext);
        boolean isLogin = UserHelper.isLogin();
        if (isLogin == true) {
            if (isNetValiable) {
                pushKouBei(responseListener);
            } else {
                AHCustomToast.makeTextShow(aContext, 0, "网络请求失败，请稍后重试。");
                responseListener.onFailure(new AHError(), null);
            }
        } else {
            responseListener.onFailure(new AHError(), null);
        }
    }

    /*口碑同步实现*/
    private void pushKouBei(final Handler handler) {
        // Adapts the Handler to a listener. On success, local rows are marked synced through
        // updateSyncedListData before SYNC_SUCCESS_MESSAGEID is sent.
        pushKouBei(new ResponseListener<Void>() {
            @Override
            public void onReceiveData(Void result, EDataFrom from, Object tag) {
                FavoritesDb favoritesDb = FavoritesDb.getInstance();
                favoritesDb.updateSyncedListData();
                sendMessage(true, handler);
            }

            @Override
            public void onFailure(AHError ex, Object tag) {
                super.onFailure(ex, tag);
                // Error codes 121 and 122 also prompt a re-login. Every failure, these included,
                // is forwarded as SYNC_FAILURE_MESSAGEID with its code and message.
                if (ex.errorcode == 121 || ex.errorcode == 122) {
                    UserHelper.showRelogin();
                    sendMessage(ex.errorcode, ex.errorMsg, handler);
                } else {
                    sendMessage(ex.errorcode, ex.errorMsg, handler);
                }
            }
        });
    }

    /*口碑同步实现*/
    public void pushKouBei(final ResponseListener<Void> responseListener) {
        PushKouBeiServant pushKouBeiServant = new PushKouBeiServant();
        // With no local data to upload, the sync counts as done. onReceiveData is called at once
        // with a null result, so the Handler path still marks rows synced and reports success.
        boolean isdata = pushKouBeiServant.isHaveLocalData();
        if (isdata == false) {
            responseListener.onReceiveData(null, EDataFrom.FromNet, null);
        } else {
            pushKouBeiServant.pushKouBeis(responseListener);
        }
    }

    /*口碑从网络获取数据*/
    public void getKoubeiFavoritesList(int pageIndex, int pageSize, final boolean isRefresh, final ResponseListener<Void> responseListener) {
        GetFavoritesListServant getKoubeiFavoritesListServant = new GetFavoritesListServant();
        // Requests KOUBEI_DATATYPE favorites for the given page, using the user's token or an
        // empty string when logged out.
        getKoubeiFavoritesListServant.getRequestParams(GetFavoritesListServant.KOUBEI_DATATYPE, (UserHelper.getUser() != null ? UserHelper.getUser().getUserToken() : ""), pageIndex, pageSize, new ResponseListener<FaKoubeiListEntity>() {
            @Override
            public void onFailure(AHError ex, Object tag) {
                responseListener.onFailure(ex, tag);
            }

            @Override
            public void onReceiveData(FaKoubeiListEntity faNewsListEntityKb, EDataFrom from, Object tag) {
                try {
                    // The listener is called only after insertKoubeiDB returns. If storing throws
                    // SQLException or IOException, the error is only printed and the listener gets
                    // neither callback.
                    insertKoubeiDB(faNewsListEntityKb, isRefresh);
                    responseListener.onReceiveData(null, EDataFrom.FromNet, null);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*口碑从网络获取数据*/
    public void getKoubeiFavoritesList(int pageIndex, int pageSize, final boolean isRefresh) {
        // Same fetch and store as the overload above, but no caller is notified. Network failures
        // are ignored and storage errors are only printed.
        GetFavoritesListServant getKoubeiFavoritesListServant = new GetFavoritesListServant();
        getKoubeiFavoritesListServant.getRequestParams(GetFavoritesListServant.KOUBEI_DATATYPE, (UserHelper.getUser() != null ? UserHelper.getUser().getUserToken() : ""), pageIndex, pageSize, new ResponseListener<FaKoubeiListEntity>() {
            @Override
            public void onFailure(AHError ex, Object tag) {

            }

            @Override
            public void onReceiveData(FaKoubeiListEntity faNewsListEntityKb, EDataFrom from, Object tag) {
                try {
                    insertKoubeiDB(faNewsListEntityKb, isRefresh);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the outcome, then sends an empty message whose what is SYNC_SUCCESS_MESSAGEID or
     * SYNC_FAILURE_MESSAGEID. A null handler skips the send.
     */
    private void sendMessage(boolean isSuccess, Handler handler) {
        LogUtil.d("AUTOHOME", "isSuccess====" + isSuccess);
        if (handler != null) {
            handler.sendEmptyMessage(isSuccess ? SYNC_SUCCESS_MESSAGEID : SYNC_FAILURE_MESSAGEID);
        }
    }

    /**
     * obtainMessage ties the message to this handler. what is always SYNC_FAILURE_MESSAGEID, and a
     * null handler skips the send.
     */
    private void sendMessage(int retCode, String retMsg, Handler handler) {

        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = SYNC_FAILURE_MESSAGEID;
            msg.arg1 = retCode;
            msg.obj = retMsg;
            handler.sendMessage(msg);
        }
    }

    /**
     * A null entity or list changes nothing. A non-empty page is inserted, first clearing synced
     * rows when refreshing. An empty list clears synced rows only when isRefresh is true.
     */
    private void insertKoubeiDB(FaKoubeiListEntity faNewsListEntity, boolean isRefresh) throws SQLException, IOException {
        FavoritesDb favoritesDb = FavoritesDb.getInstance();
        if (faNewsListEntity == null || faNewsListEntity.getKoubeiList() == null) {
            return;
        }

        ArrayList<KoubeiResultEntity.KoubeiEntity> koubeiList = faNewsListEntity.getKoubeiList();
        if (koubeiList != null) {
            if (!koubeiList.isEmpty()) {
                if (isRefresh) {
                    favoritesDb.clearSyncFavorieByTypeId(DBTypeEnum.KouBei.value());
                }
                favoritesDb.insertList(getFavoritesDBEntityList(faNewsListEntity.getKoubeiList()));
            } else if (isRefresh) {//服务端列表为空时清空本地已同步的口碑收藏
                favoritesDb.clearSyncFavorieByTypeId(DBTypeEnum.KouBei.value());
            }
        }
    }

    /**
     * Appends a non-empty page without clearing anything. A null entity, null list or empty list
     * leaves the table unchanged.
     */
    private void insertDB(FaKoubeiListEntity faNewsListEntity) throws Exception {
        FavoritesDb favoritesDb = FavoritesDb.getInstance();
        if (faNewsListEntity == null || faNewsListEntity.getKoubeiList() == null) {
            return;
        }

        ArrayList<KoubeiResultEntity.KoubeiEntity> koubeiList = faNewsListEntity.getKoubeiList();
        if (koubeiList != null && koubeiList.size() > 0) {
            favoritesDb.insertList(getFavoritesDBEntityList(faNewsListEntity.getKoubeiList()));
        }
    }

    /**
     * Every element must be a KoubeiResultEntity.KoubeiEntity, since each one is cast to it. One
     * Gson instance serializes each whole item into the row content, so a list of three items
     * yields three rows in the same order.
     */
    private ArrayList<FavoritesDBEntity> getFavoritesDBEntityList(ArrayList<?> dataList) throws IOException {
        ArrayList<FavoritesDBEntity> fadbEntitylist = new ArrayList<FavoritesDBEntity>();
        Gson gson = new Gson();
        for (int i = 0; i < dataList.size(); i++) {
            KoubeiResultEntity.KoubeiEntity item = (KoubeiResultEntity.KoubeiEntity) dataList.get(i);
            fadbEntitylist.add(getFavoritesDBEntity(item.getId(), item.getTimestamp(), gson.toJson(item)));
        }
        return fadbEntitylist;
    }

    /**
     * Every row built here gets the same fixed type id 8, action 0 and sync flag 1. Only the
     * content id, timestamp and JSON content vary per item.
     */
    private FavoritesDBEntity getFavoritesDBEntity(int contentId, String timestamp, String contentJsonStr) {
        FavoritesDBEntity fadbEntity = new FavoritesDBEntity();
        fadbEntity.setTypeId(8);
        fadbEntity.setAction(0);
        fadbEntity.setContentId(contentId);
        fadbEntity.setIsSync(1);
        fadbEntity.setTimestamp(timestamp);
        fadbEntity.setContent(contentJsonStr);
        return fadbEntity;
    }
}
