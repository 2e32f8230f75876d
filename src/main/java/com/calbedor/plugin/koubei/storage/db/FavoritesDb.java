/*
 * Manages the local favorites table through a lazily created singleton that takes its database
 * from KouBeiDb's open helper. Rows carry typeid, issync, action, timestamp, contentid and
 * content, and many queries are fixed to typeid 8, with action-0 rows being the ones shown and
 * counted. insert first runs preInsertData, which trims the lowest-_id action-0 row when the cap
 * is reached and removes any earlier typeid-8 row with the same contentid. Local changes stay at
 * issync 0 until getFavoriesUpReqParam gathers them and updateSyncedListData marks them 1, after
 * which deleteBySync or clearSyncFavorieByTypeId can drop synced rows. Most methods log SQL errors
 * and return 1, false, zero or a partial list instead of throwing.
 */
package com.calbedor.plugin.koubei.storage.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.FavoriteUpParamEntity;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;

import java.util.ArrayList;

/**
 * 车主收藏文章表
 *
 */
public class FavoritesDb extends KouBeiDb {

    private static final String TAG = "FavoritesDb";
    /**
     * 收藏表最大数据条数
     */
    private static final int FAVORITES_MAX_ROWCOUNT = 50;
    /**
     * 单例模式
     */
    private static FavoritesDb sFavoritesDbSingleton = null;


    /**
     * 描述：单例模式
     */
    public static synchronized FavoritesDb getInstance() {
        if (sFavoritesDbSingleton == null) {
            sFavoritesDbSingleton = new FavoritesDb();
        }
        return sFavoritesDbSingleton;
    }

    /**
     * 描述：插入一条数据
     *
     * @param fadbEntity
     * @return
     */
    public int insert(FavoritesDBEntity fadbEntity) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        // 记住一定要先删旧数据，有可能两个操作；
        int ret = 0;
        preInsertData(fadbEntity);
        try {
            String sql = "insert into favorites(typeid,issync,action,timestamp,contentid,content) values(?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{fadbEntity.getTypeId(),  // 0 1 2 3 4 5
                    fadbEntity.getIsSync(),
                    fadbEntity.getAction(),
                    fadbEntity.getTimestamp(),
                    fadbEntity.getContentId(),
                    fadbEntity.getContent()});
            ret = 0;
        } catch (SQLException e) {
            ret = 1;
            LogUtil.d(TAG, "message in insert:" + e.getMessage());
        }
        return ret;
    }

    /**
     * 描述：批量插入数据
     *
     * @param entities
     * @throws
     */
    public void insertList(ArrayList<FavoritesDBEntity> entities) throws SQLException {
        // A null or empty list does nothing. Unlike insert, no preInsertData runs here, so neither
        // the cap nor the contentid check applies. If any statement throws,
        // setTransactionSuccessful is never reached, so endTransaction discards the whole batch
        // and the SQLException reaches the caller.
        if (entities != null && entities.size() > 0) {
            SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
            db.beginTransaction();
            try {
                for (int i = 0; i < entities.size(); i++) {
                    FavoritesDBEntity fadbEntity = entities.get(i);
                    String sql = "insert into favorites(typeid,issync,action,timestamp,contentid,content) values(?,?,?,?,?,?)";
                    db.execSQL(sql, new Object[]{fadbEntity.getTypeId(),  // 0 1 2 3 4 5
                            fadbEntity.getIsSync(),
                            fadbEntity.getAction(),
                            fadbEntity.getTimestamp(),
                            fadbEntity.getContentId(),
                            fadbEntity.getContent()});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 描述：根据Id删除一条数据
     *
     * @param contentId
     */
    public int delete(int contentId) {
        int ret = 0;
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        try {
            String sql = "delete from favorites where contentid=? and typeid =?";
            db.execSQL(sql, new String[]{String.valueOf(contentId), String.valueOf(8)});
            ret = 0;
        } catch (SQLException e) {
            ret = 1;
            LogUtil.d(TAG, "message in deleteOldData:" + e.getMessage());
        }
        return ret;
    }

    /**
     * 描述：删除本地已经同步过的数据，需要外部将本地数据同步完，再将数据清除，再从服务器取数据
     */
    public void deleteBySync() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        try {
            // Removes synced rows of every typeid, not only typeid 8.
            String sql = "delete from favorites where issync=1";
            db.execSQL(sql);
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in deleteBySync:" + e.getMessage());
        }
    }

    /**
     * 描述：清空本地已经存储的同步数据 -- 参数版
     *
     * @param typeid
     */
    public void clearSyncFavorieByTypeId(int typeid) {
        // Same as deleteBySync but limited to one typeid. Errors are only logged.
        try {
            SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
            String sql = "delete from favorites where issync=1 and typeid=?";
            db.execSQL(sql, new String[]{String.valueOf(typeid)});
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in clearSyncClubFavoriesByTypeId:" + e.getMessage());
        }
    }



    /**
     * 描述：更新同步数据
     *
     * @param fadbEntity
     * @return
     */
    public int updateSyncData(FavoritesDBEntity fadbEntity) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        int ret = 0;
        try {
            String sql = "update  favorites set action=? , issync=0 , timestamp=? where  typeid =? and contentid=?";
            db.execSQL(sql, new Object[]{fadbEntity.getAction(),  // 0 1 2
                    fadbEntity.getTimestamp(),
                    fadbEntity.getTypeId(),
                    fadbEntity.getContentId()});
            ret = 0;
        } catch (SQLException e) {
            ret = 1;
            LogUtil.d(TAG, "message in updateSyncData:" + e.getMessage());
        }
        return ret;
    }

    /**
     * 描述：批量更新同步列表为已同步
     *
     * @throws
     */
    public void updateSyncedListData() throws SQLException {
        // Marks every typeid-8 row as synced, whether or not it was among the rows gathered for
        // upload. SQLException is passed to the caller.
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        String sql = "update  favorites set issync=1  where  typeid=?";
        db.execSQL(sql, new String[]{String.valueOf(8)});
    }

    /**
     * 获取本地未同步数据的条数
     *
     * @return
     */
    public int localUnSyncData() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            String sql = "select count(*) from favorites where issync =0 ";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in localUnSyncData:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 描述：展示收藏视频或文章数据(本地+同步数据->已经获取的全部数据)
     *
     * @return
     */
    public ArrayList<FavoritesDBEntity> displayFavoritesData() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        ArrayList<FavoritesDBEntity> items = new ArrayList<FavoritesDBEntity>();
        Cursor cursor = null;
        try {
            String sql = "select typeid,issync,action,timestamp,contentid,content from favorites where action =0 and typeid =?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8)});
            while (cursor.moveToNext()) {
                FavoritesDBEntity faeEntity = new FavoritesDBEntity();
                faeEntity.setTypeId(cursor.getInt(0));
                faeEntity.setIsSync(cursor.getInt(1));
                faeEntity.setAction(cursor.getInt(2));
                faeEntity.setTimestamp(cursor.getString(3));
                faeEntity.setContentId(cursor.getInt(4));
                faeEntity.setContent(cursor.getString(5));
                items.add(faeEntity);
            }
            cursor.close();
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in displayFavoritesData:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return items;
    }


    /**
     * Same filter as the method above, but newest timestamp first and at most pagesize rows. For
     * example, pagesize 20 gives the 20 latest rows.
     */
    public ArrayList<FavoritesDBEntity> displayFavoritesData(int pagesize) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        ArrayList<FavoritesDBEntity> items = new ArrayList<FavoritesDBEntity>();
        Cursor cursor = null;
        try {
            String sql = "select typeid,issync,action,timestamp,contentid,content from favorites where action =0 and typeid =? order by timestamp desc limit ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8), String.valueOf(pagesize)});
            while (cursor.moveToNext()) {
                FavoritesDBEntity faeEntity = new FavoritesDBEntity();
                faeEntity.setTypeId(cursor.getInt(0));
                faeEntity.setIsSync(cursor.getInt(1));
                faeEntity.setAction(cursor.getInt(2));
                faeEntity.setTimestamp(cursor.getString(3));
                faeEntity.setContentId(cursor.getInt(4));
                faeEntity.setContent(cursor.getString(5));
                items.add(faeEntity);
            }
            cursor.close();
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in displayFavoritesData:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return items;
    }


    /**
     * 更新收藏文章的 Content
     *
     * @param newcontent
     * @return
     */
    public synchronized int updateContent(String newcontent, int Id) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        int ret = 0;
        try {
            String sql = "update  favorites set content=? where typeid =? and contentid=?";
            db.execSQL(sql, new Object[]{newcontent,  // 0 1
                    8,
                    Id});
            ret = 0;
        } catch (SQLException e) {
            ret = 1;
            LogUtil.d(TAG, "message in updateSyncData:" + e.getMessage());
        }
        return ret;
    }


    /**
     * 描述：获取本地待上传到服务器的数据
     *
     * @return
     */
    public ArrayList<FavoriteUpParamEntity> getFavoriesUpReqParam() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        ArrayList<FavoriteUpParamEntity> items = new ArrayList<FavoriteUpParamEntity>();
        Cursor cursor = null;
        try {
            String sql = "select action,timestamp,contentid from favorites where issync=0 and typeid =?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8)});
            while (cursor.moveToNext()) {
                FavoriteUpParamEntity faeEntity = new FavoriteUpParamEntity();
                faeEntity.setAction(cursor.getInt(0));
                faeEntity.setTime(cursor.getString(1));
                faeEntity.setId(cursor.getInt(2));
                items.add(faeEntity);
            }
            cursor.close();
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in getUpReqParam:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Same as getFavoriesUpReqParam, but includes every typeid-8 row whatever its sync state and
     * also copies issync into each entity.
     */
    public ArrayList<FavoriteUpParamEntity> getFavoriesUpReqParam1() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        ArrayList<FavoriteUpParamEntity> items = new ArrayList<FavoriteUpParamEntity>();
        Cursor cursor = null;
        try {
            String sql = "select action,timestamp,contentid,issync from favorites where typeid =?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8)});
            while (cursor.moveToNext()) {
                FavoriteUpParamEntity faeEntity = new FavoriteUpParamEntity();
                faeEntity.setAction(cursor.getInt(0));
                faeEntity.setTime(cursor.getString(1));
                faeEntity.setId(cursor.getInt(2));
                faeEntity.setIissync(cursor.getInt(3));
                items.add(faeEntity);
            }
            cursor.close();
        } catch (SQLException e) {
            LogUtil.d(TAG, "message in getUpReqParam:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return items;
    }


    /**
     * 描述：判断该条数据是否存在
     *
     * @param contentId
     * @return
     */
    public boolean isExistData(int contentId) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        boolean flag = false;
        Cursor cursor = null;
        try {
            String sql = "select contentid from favorites where contentid=? and typeid=?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(contentId),
                    String.valueOf(8)});
            while (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "message in isExistOldData:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * 描述：判断没有取消收藏操作的该条数据是否存在
     *
     * @param contentId
     * @return
     */
    public boolean isExistFavorite(int contentId) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        boolean flag = false;
        Cursor cursor = null;
        try {
            String sql = "select contentid from favorites where action =0 and contentid=? and  typeid=?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(contentId),
                    String.valueOf(8)});
            while (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "message in isExist:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * 执行Insert操作之前的预操作
     *
     * @param faDbEntity
     */
    private void preInsertData(FavoritesDBEntity faDbEntity) {
        // Step 1  插入之前，判断收藏表的数据总条数是否大于等于50
        int type_id = faDbEntity.getTypeId();
        int Id = faDbEntity.getContentId();
        // Only rows with action=0 and typeid 8 count toward the cap of 50. With 50 such rows and the
        // new one not among them, the lowest _id is deleted and the new row is inserted, leaving 50. Rows with other actions
        // never trigger trimming.
        if (getFavoritesCount() >= FAVORITES_MAX_ROWCOUNT && !isExistFavorite(Id)) {
            // searchOver returns "" when no typeid-8 action-0 row exists or the query fails;
            // nothing is deleted in that case.
            String searchOverId = searchOver();
            if (!"".equals(searchOverId)) {
                deleteByid(searchOverId);
            }
        }
        // Step 2  插入之前，判断数据是否存在，如果存在则删除旧数据
        if (isExistData(Id)) {
            delete(Id);
        }
    }


    /**
     * 动态获取收藏表的数据总条数
     *
     * @return
     */
    private int getFavoritesCount() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            String sql = "select count(1) from favorites where action =0 and typeid=? ";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8)});
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "message in getCount:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 查询 当前表 最早一条数据的ID
     *
     * @return
     */
    private String searchOver() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        String resultId = "";
        Cursor cursor = null;
        try {
            String sql = "select _id from favorites where typeid=? and action =0 order by _id asc limit 0,1";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(8)});
            while (cursor.moveToNext()) {
                resultId = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "message in searchOver:" + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return resultId;
    }

    /**
     * 通过实体ID删除数据
     *
     * @param DeleteId
     */
    private void deleteByid(String DeleteId) {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        try {
            String sql = "delete from favorites where _id=?";
            db.execSQL(sql, new String[]{DeleteId});

        } catch (Exception e) {
            LogUtil.d(TAG, "message in deleteByid:" + e.getMessage());
        }
    }


    /**
     * 描述：删除favorites表
     */
    public int dropFavoritesDb() {
        SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
        int ret = 0;
        try {
            String sql = "drop table favorites";
            db.execSQL(sql);
            ret = 0;
        } catch (SQLException e) {
            ret = 1;
            LogUtil.d(TAG, "message in dropFavoritesDb:" + e.getMessage());
        }
        return ret;
    }
}
