/*
 * Serves favorites operations through ContentProvider.getType: the URI path selects an operation,
 * a matching disposer runs it, and the disposer's string result goes back to the caller. The
 * standard insert, delete, query and update methods do nothing. Writes are refused while isSyncing
 * is set, and that flag changes only through messages handled by mHandler, which is handed to each
 * write disposer. All getType work runs under one static lock, so calls through any instance of
 * this provider are serialized.
 */
package com.calbedor.plugin.koubei.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.storage.disposer.DisposerResult;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesDeleteDisposer;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesInsertDisposer;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesIsExistDisposer;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesQueryDisposer;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesUpdateContentDisposer;
import com.calbedor.plugin.koubei.storage.disposer.FavoritesUpdateSyncDisposer;

/**
 * 用户收藏数据
 */
public class FavoritesProvider extends ContentProvider {

    private static final String TAG = "FavoritesProvider";

    private static final String AUTHORITY = "com.calbedor.plugin.koubei.data.favorites";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final int DATABASE_VERSION = 1;

    /**
     * These codes are the values uriMatcher returns for each path registered below; getType does
     * not pass them on to the disposers.
     */
    public final static int INSERT_FAVORITES_TYPE = 1;//收藏
    public final static int DELETE_FAVORITES_TYPE = 2;//取消收藏
    public final static int UPDATE_FAVORITES_SYNC_TYPE = 3;//全量同步
    public final static int UPDATE_FAVORITES_CONTENT_TYPE = 4;
    public final static int QUERY_FAVORITES_TYPE = 5;
    public final static int QUERY_FAVORITES_ISEXIST_TYPE = 6;
    /**
     * Because this is static, it is shared by every instance and every thread that calls getType.
     */
    private static Object lock = new Object();

    private final static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "insertfavoritesdata", INSERT_FAVORITES_TYPE);// 插入/收藏
        uriMatcher.addURI(AUTHORITY, "deletefavoritesdatabytype", DELETE_FAVORITES_TYPE);
        uriMatcher.addURI(AUTHORITY, "updatefavoritessyncdata", UPDATE_FAVORITES_SYNC_TYPE);
        uriMatcher.addURI(AUTHORITY, "updatefavoritescontent", UPDATE_FAVORITES_CONTENT_TYPE);
        uriMatcher.addURI(AUTHORITY, "getfavoritesdata", QUERY_FAVORITES_TYPE);
        uriMatcher.addURI(AUTHORITY, "getfavoritesisexist", QUERY_FAVORITES_ISEXIST_TYPE);
    }

    /*********************************************
     * 同步相关*******************
     **********/
    private boolean isSyncing = false;
    /**
     * Message 110 marks a sync as started, 111 as finished and 112 as failed; on failure, an arg1
     * of 122 also prompts the user to log in again. The no-argument Handler constructor binds to
     * the Looper of the thread that creates the provider, so these flag updates run on that thread
     * and outside the lock.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    // 同步开始
                    isSyncing = true;
                    break;
                case 111:
                    // 同步完成
                    isSyncing = false;
                    break;
                case 112:
                    // 同步失败
                    isSyncing = false;
                    if (msg.arg1 == 122) {
                        // 需要重新登录
                        UserHelper.showRelogin();
                    }
                    break;
            }
        }
    };

    public FavoritesProvider() {
    }

    @Override
    public boolean onCreate() {
        LogUtil.d(TAG, "onCreate....");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        LogUtil.d(TAG, "getType Uri:" + uri);
        synchronized (lock) {
            switch (uriMatcher.match(uri)) {
                case INSERT_FAVORITES_TYPE://插入收藏传递Uri
                    // During a sync, a write request falls through to break and returns the
                    // generic failure after the switch, so the caller gets the same -1 result as
                    // for an unknown URI.
                    if (!isSyncing) {
                        // 同步过程中不处理添加/删除收藏
                        return new FavoritesInsertDisposer(mHandler).execute(uri);
                    }
                    break;
                case DELETE_FAVORITES_TYPE://移除收藏
                    if (!isSyncing) {
                        return new FavoritesDeleteDisposer(mHandler).execute(uri);
                    }
                    break;
                case UPDATE_FAVORITES_SYNC_TYPE:// 全量同步
                    if (!isSyncing) {
                        return new FavoritesUpdateSyncDisposer(mHandler).execute(uri);
                    }
                    break;
                case UPDATE_FAVORITES_CONTENT_TYPE:
                    if (!isSyncing) {
                        return new FavoritesUpdateContentDisposer(mHandler).execute(uri);
                    }
                    break;
                // Queries skip the isSyncing check and are answered even during a sync, though
                // they still wait for the lock.
                case QUERY_FAVORITES_TYPE:
                    // 获取用户的收藏数据不用排队
                    return new FavoritesQueryDisposer().execute(uri);
                case QUERY_FAVORITES_ISEXIST_TYPE:
                    // 获取单个收藏数据(判断是否存在)
                    return new FavoritesIsExistDisposer().execute(uri);
                // Paths that uriMatcher does not match, where it returns NO_MATCH, end here.
                default:
                    return new DisposerResult(-1, "操作失败,请检查传入uri是否合法").format();
            }
        }
        return new DisposerResult(-1, "操作失败,请检查传入uri是否合法").format();
    }

    /**
     * This method and the three below it return null or -1 without doing anything; every operation
     * goes through getType instead.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return -1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return -1;
    }
}
