/*
 * Serves browsing-history operations through ContentProvider.getType. Each registered URI path
 * maps to a code, and getType hands that code and the URI to a new HistoryDisposer and returns its
 * formatted string. onCreate starts the one-time migration of older history data, while the
 * standard insert, delete, query and update methods do nothing. Unlike the favorites provider,
 * there is no lock or sync state, so nothing here serializes concurrent calls.
 */
package com.calbedor.plugin.koubei.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.storage.disposer.DisposerResult;
import com.calbedor.plugin.koubei.storage.disposer.HistoryDisposer;

/**
 * 浏览历史
 */
public class KouBeiHistoryProvider extends ContentProvider {

    private static final String TAG = "HistoryProvider";

    private static final String AUTHORITY = "com.calbedor.plugin.koubei.data.histories";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final int DATABASE_VERSION = 1;

    /**
     * Each code serves both as the uriMatcher result and as the operation selector passed to
     * HistoryDisposer.execute, so changing a value also changes what the disposer receives.
     */
    public final static int INSERT_HISTORY_TYPE = 1;//添加
    public final static int DELETE_HISTORY_TYPE = 2;//删除
    public final static int UPDATE_HISTORY_TYPE = 3;//更新
    public final static int QUERY_HISTORY_TYPE = 4;//查询
    public final static int QUERY_HISTORY_ISEXIST = 5;//查询是否存在
    public final static int DELETE_HISTORY_BY_CONTENTID_TYPE = 6;//根据内容id删除

    private final static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "insert", INSERT_HISTORY_TYPE);// 插入/添加
        uriMatcher.addURI(AUTHORITY, "deletehistory", DELETE_HISTORY_TYPE);//删除历史
        uriMatcher.addURI(AUTHORITY, "deletehistorybycontentid", DELETE_HISTORY_BY_CONTENTID_TYPE);//删除历史 根据内容id
        uriMatcher.addURI(AUTHORITY, "updatehistory", UPDATE_HISTORY_TYPE);
        uriMatcher.addURI(AUTHORITY, "gethistorydata", QUERY_HISTORY_TYPE);
        uriMatcher.addURI(AUTHORITY, "gethistoryisexist", QUERY_HISTORY_ISEXIST);
    }

    public KouBeiHistoryProvider() {
    }

    @Override
    public boolean onCreate() {
        // Runs when the provider is created, but the migration continues on a background task, so
        // early requests may see history that has not been copied yet.
        DataMigrationTask.tryMigrationData();
        LogUtil.d(TAG, "onCreate....");

        return true;
    }

    @Override
    public String getType(Uri uri) {
        LogUtil.d(TAG, "getType Uri:" + uri);

        String result;
        // A new HistoryDisposer is created for each request.
        switch (uriMatcher.match(uri)) {
            case INSERT_HISTORY_TYPE://插入历史
                result = new HistoryDisposer().execute(INSERT_HISTORY_TYPE, uri);
                break;
            case DELETE_HISTORY_TYPE://删除历史
                result = new HistoryDisposer().execute(DELETE_HISTORY_TYPE, uri);
                break;
            case DELETE_HISTORY_BY_CONTENTID_TYPE://根据内容id删除历史
                result = new HistoryDisposer().execute(DELETE_HISTORY_BY_CONTENTID_TYPE, uri);
                break;
            case UPDATE_HISTORY_TYPE:
                result = new HistoryDisposer().execute(UPDATE_HISTORY_TYPE, uri);
                break;
            case QUERY_HISTORY_TYPE:
                result = new HistoryDisposer().execute(QUERY_HISTORY_TYPE, uri);
                break;
            case QUERY_HISTORY_ISEXIST:
                // 判断单条历史是否存在
                result = new HistoryDisposer().execute(QUERY_HISTORY_ISEXIST, uri);
                break;
            // Paths that are not matched return code -1 without reaching HistoryDisposer.
            default:
                result = new DisposerResult(-1, "操作失败,请检查传入uri是否合法").format();
                break;
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Unlike FavoritesProvider, these do-nothing methods return 0 instead of -1.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
