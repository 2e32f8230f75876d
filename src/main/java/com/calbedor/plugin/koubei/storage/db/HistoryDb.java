/*
 * Keeps a per-type browsing history in the histories table of the plugin database, reached through
 * the single open helper shared from KouBeiDb. Callers get the one instance from getInstance.
 * insert first runs preInsertData, which uses getCount, isExistOldData, searchOver and deleteByid
 * to trim the oldest row once a typeid reaches 20 rows and to drop existing rows for the same
 * contentid before the new row is written. displayFavoritesData and displayHistoryData return rows
 * ordered by timestamp descending. Deletes work on the whole table, one typeid, or a typeid plus
 * contentid pair. migrationHistoryData copies flagged rows from the favorites table of the main
 * library database into histories inside one transaction.
 */
package com.calbedor.plugin.koubei.storage.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calbedor.mainlib.business.db.BaseDB;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.HistoriesDBEntity;
import com.calbedor.plugin.koubei.bean.HistoryEntity;

import java.util.ArrayList;

public class HistoryDb extends KouBeiDb {

	private final static String TAG = "HistoryDb";
	/**
	 * Row count per typeid at which preInsertData starts removing the oldest row before an insert.
	 */
	private static final int HISTORY_MAX_ROWCOUNT = 20;
	/**
	 * The single HistoryDb instance, created on the first getInstance call.
	 */
	private static HistoryDb sFavoritesDbSingleton = null;
	/**
	 * 口碑类型id
	 */
	public static final int KOUBEI_TYPE = 8;

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized HistoryDb getInstance() {
		if (sFavoritesDbSingleton == null) {
			sFavoritesDbSingleton = new HistoryDb();
		}
		return sFavoritesDbSingleton;
	}

	/*
	 * 插入前先删除超出上限的最早记录以及同一内容的旧记录
	 */
	public int insert(HistoriesDBEntity historyDbEntity) {
		// 1 means failure; it becomes 0 only after execSQL returns without throwing.
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		// Cleanup runs before the insert, outside the try and without a transaction, so its
		// deletes stay even if the insert then fails.
		preInsertData(historyDbEntity);
		try {
			String sql = "insert into histories(typeid,timestamp,contentid,content) values(?,?,?,?)";
			db.execSQL(sql, new Object[] { historyDbEntity.getTypeId(), historyDbEntity.getTimestamp(), historyDbEntity.getContentId(),
					historyDbEntity.getContent() });
			result = 0;
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in insert:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Writes every entity inside one transaction and skips preInsertData, so neither the row limit
	 * nor duplicate removal applies to these rows.
	 */
	public void insertList(ArrayList<HistoriesDBEntity> fadbEntitylist) throws SQLException {
		// A null or empty list returns at once, without opening the database.
		if (fadbEntitylist == null || fadbEntitylist.size() <= 0) {
			return;
		}
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < fadbEntitylist.size(); i++) {
				HistoriesDBEntity fadbEntity = fadbEntitylist.get(i);
				String sql = "insert into histories(typeid,timestamp,contentid,content) values(?,?,?,?)";
				db.execSQL(
						sql,
						new Object[] { fadbEntity.getTypeId(), fadbEntity.getTimestamp(), fadbEntity.getContentId(),
								fadbEntity.getContent() });
			}
			// If any row throws, this line is never reached and the SQLException propagates to the
			// caller, so endTransaction rolls back every row of the batch.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 删除旧数据
	 */
	public void deleteOldData(int contentId, int typeId) {
		// Removes every row with this contentid and typeid. Errors are only logged, so a caller
		// cannot tell a failure from a missing row.
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where contentid=? and typeid =?";
			db.execSQL(sql, new String[] { String.valueOf(contentId), String.valueOf(typeId) });
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in deleteOldData:" + e.getMessage());
		}
	}

	/**
	 * Returns an empty list when nothing matches, and null if SQLite throws. timestamp is a
	 * varchar column, so the ordering compares text: equal-length timestamps sort newest first.
	 */
	public ArrayList<HistoriesDBEntity> displayFavoritesData(int typeid) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		ArrayList<HistoriesDBEntity> items = new ArrayList<HistoriesDBEntity>();
		Cursor cursor = null;
		try {
			String sql = "select typeid,timestamp,contentid,content from histories where typeid =? order by timestamp desc ";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(typeid) });
			while (cursor.moveToNext()) {
				HistoriesDBEntity faeEntity = new HistoriesDBEntity();
				faeEntity.setTypeId(cursor.getInt(0));
				faeEntity.setTimestamp(cursor.getString(1));
				faeEntity.setContentId(cursor.getInt(2));
				faeEntity.setContent(cursor.getString(3));
				items.add(faeEntity);
			}
			// Closed here on the normal path; the finally block closes the cursor only if an
			// exception left it open.
			cursor.close();
		} catch (SQLException e) {
			items = null;
			LogUtil.d(TAG, "message in displayFavoritesData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Sets content on every row matching typeid and contentid. It returns 0 even when no row
	 * matches, because execSQL reports no count; 1 means SQLite threw.
	 */
	public int updateContent(String content, int typeid, int contentid) {
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "update  histories set content=? where  typeid =? and contentid=?";
			db.execSQL(sql, new Object[] { content, typeid, contentid });
			result = 0;
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in updateSyncData:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Same query and mapping as displayFavoritesData, but an SQLException is only logged. The
	 * result is therefore never null: it is empty, or it holds the rows read before the failure.
	 */
	public ArrayList<HistoriesDBEntity> displayHistoryData(int typeid) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		ArrayList<HistoriesDBEntity> items = new ArrayList<HistoriesDBEntity>();
		Cursor cursor = null;
		try {
			String sql = "select typeid,timestamp,contentid,content from histories where typeid =? order by timestamp desc";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(typeid) });
			while (cursor.moveToNext()) {
				HistoriesDBEntity faeEntity = new HistoriesDBEntity();
				faeEntity.setTypeId(cursor.getInt(0));
				faeEntity.setTimestamp(cursor.getString(1));
				faeEntity.setContentId(cursor.getInt(2));
				faeEntity.setContent(cursor.getString(3));
				items.add(faeEntity);
			}
			cursor.close();
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in displayHistoryData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Private counterpart of isExistHistory, used by preInsertData. It returns true when at least
	 * one row matches, and false when nothing matches or any exception occurs.
	 */
	private boolean isExistOldData(int contentId, int typeId) {
		boolean result = false;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select contentid from histories where contentid=? and typeid=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(contentId), String.valueOf(typeId) });
			while (cursor.moveToNext()) {
				result = true;
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in isExistOldData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Public check of whether a contentid is recorded under a typeid. Any exception is logged and
	 * reported as false.
	 */
	public boolean isExistHistory(int contentid, int typeid) {
		boolean isExist = false;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select contentid from histories where contentid=? and typeid=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(contentid), String.valueOf(typeid) });
			while (cursor.moveToNext()) {
				isExist = true;
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in isExist:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isExist;
	}

	/**
	 * Empties histories for every type. Returns 0 on success and 1 if SQLite throws.
	 */
	public int deletehistory() {
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories";
			db.execSQL(sql);
			result = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Removes all rows of one typeid, with the same 0/1 result as the other deletes.
	 */
	public int deletehistory(int type) {
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where typeid=? ";
			db.execSQL(sql, new String[] { type + "" });
			result = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}
		return result;
	}

	/**
	 * 删除历史浏览记录
	 */
	public int deleteContent(int contentid, int type) {
		// 0 means the delete statement ran, not that a matching row existed.
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where contentid=? and typeid=? ";
			db.execSQL(sql, new String[] { contentid + "", type + "" });
			result = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Example: type 8 holds 20 rows. A new contentid removes the oldest row, and the insert makes
	 * 20. If contentid 5 is already present, only its row goes, and the insert makes 20 again.
	 */
	private void preInsertData(HistoriesDBEntity faDbEntity) {
		int typeId = faDbEntity.getTypeId();
		int contentId = faDbEntity.getContentId();
		// The existence check stops a revisited content from costing the oldest row, because the
		// duplicate delete below frees its space instead. Only one row is removed, so a type that
		// is already above the limit stays above it.
		if (getCount(typeId) >= HISTORY_MAX_ROWCOUNT && !isExistOldData(contentId, typeId)) {
			String id = searchOver(typeId);
			// searchOver returns an empty string when the type has no rows or the query fails, and
			// then nothing is deleted.
			if (!"".equals(id)) {
				deleteByid(id);
			}
		}
		// Runs whether or not the limit was reached, so a revisited contentid loses its old rows
		// and insert writes it again as a fresh row.
		if (isExistOldData(contentId, typeId)) {
			deleteOldData(contentId, typeId);
		}
	}

	/**
	 * count(1) always yields a single row holding the row count for typeid; the method returns 0
	 * if the query throws.
	 */
	private int getCount(int typeId) {
		int count = 0;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select count(1) from histories where typeid=? ";
			cursor = db.rawQuery(sql, new String[] { "" + typeId });
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in getCount:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Returns the smallest _id for the type as a string. With AUTOINCREMENT this is the earliest
	 * inserted row still present, not the smallest timestamp. limit 0,1 takes one row at offset 0,
	 * and the result is an empty string when no row matches or on error.
	 */
	private String searchOver(int typeId) {
		String id = "";
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select _id from histories where typeid=? order by _id asc limit 0,1";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(typeId) });
			while (cursor.moveToNext()) {
				id = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in searchOver:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return id;
	}

	/**
	 * Deletes the one row with this _id; errors are logged and ignored.
	 */
	private void deleteByid(String id) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where _id=?";
			db.execSQL(sql, new String[] { id });
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deleteByid:" + e.getMessage());
		}
	}

	/**
	 * 获取历史记录的数据
	 */
	public ArrayList<HistoryEntity> getHistoryDBData() {
		// Stays null when the table is missing, when the query returns no rows, or when it fails
		// before the list is created.
		ArrayList<HistoryEntity> historyDBEntityList = null;
		Cursor cursor = null;
		LogUtil.d(TAG, "getHistoryDBData......");
		// Checks sqlite_master first, so a missing histories table yields null instead of a query
		// error.
		if (getKouBeiDbOpenHelperInstance().tabbleIsExist("histories")) {
			try {
				SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
				// The rows are ordered by attritype. The eleven columns are read by their position
				// in this select list, so reordering it changes what every setter below receives.
				String sql = "select Id,title,attriId,attritype,bbsType,time,attri1,attri2,attri3,attri4,attri5 from histories order by attritype";
				cursor = db.rawQuery(sql, null);
				if (cursor != null && cursor.getCount() > 0) {
					historyDBEntityList = new ArrayList<HistoryEntity>();
					while (cursor.moveToNext()) {
						HistoryEntity hisEntity = new HistoryEntity();
						hisEntity.setId(cursor.getInt(0));
						hisEntity.setTitle(cursor.getString(1));
						hisEntity.setAttriId(cursor.getInt(2));
						hisEntity.setAttritype(cursor.getInt(3));
						hisEntity.setBbsType(cursor.getString(4));
						hisEntity.setTime(cursor.getString(5));
						hisEntity.setAttr1(cursor.getString(6));
						hisEntity.setAttr2(cursor.getString(7));
						// The last three attributes are normalised so that null or empty values
						// become an empty string; attr1 and attr2 keep a null as read.
						hisEntity.setAttr3(TextUtils.isEmpty(cursor.getString(8)) ? "" : cursor.getString(8));
						hisEntity.setAttr4(TextUtils.isEmpty(cursor.getString(9)) ? "" : cursor.getString(9));
						hisEntity.setAttr5(TextUtils.isEmpty(cursor.getString(10)) ? "" : cursor.getString(10));
						historyDBEntityList.add(hisEntity);
					}
					cursor.close();
				}
			} catch (Exception e) {
				// Any exception type is printed rather than logged through LogUtil, and whatever
				// list was built so far is returned.
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
		}
		return historyDBEntityList;
	}

	/**
	 * Drops the whole histories table. Returns 0 on success, or 1 if execSQL throws, for example
	 * when the table is already absent.
	 */
	public int dropHistoryDb() {
		int result = 1;
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "drop table histories";
			db.execSQL(sql);
			result = 0;
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in dropHistoryDb:" + e.getMessage());
		}
		return result;
	}

	// 迁移用到的接口
	public synchronized int migrationHistoryData() {
		// -1 means failure. It is set to 0 on entering the try and back to -1 only on an
		// SQLException.
		int result = -1;
		// Source rows come from the main library's database through BaseDB, and target rows go to
		// the plugin database. Only the target is under the transaction.
		SQLiteDatabase oldDb = BaseDB.getMyDbOpenHelperInstance().getWritableDatabase();
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance().getWritableDatabase();
		Cursor cursor = null;
		db.beginTransaction();
		try {
			result = 0;
			// Only rows flagged ishistory=1 and isnewdata=1 are moved. Of the eight selected
			// columns, positions 0, 4, 5 and 6 supply typeid, timestamp, contentid and content.
			String oldSql = "select typeid,ishistory,issync,action,timestamp,contentid,content,isnewdata from favorites where ishistory =1 and isnewdata =1 order by timestamp desc ";
			cursor = oldDb.rawQuery(oldSql, null);
			while (cursor.moveToNext()) {
				String newSql = "insert into histories(typeid,timestamp,contentid,content) values(?,?,?,?)";
				// Inserts directly without preInsertData, so the 20-row limit and duplicate
				// removal do not apply to migrated rows.
				db.execSQL(newSql,
						new Object[] { cursor.getInt(0), cursor.getString(4), cursor.getInt(5), cursor.getString(6) });
			}
			cursor.close();
			// Marked successful only after every row is copied; after an SQLException,
			// endTransaction in finally rolls back all inserted rows. Other exception types are
			// not caught here, though finally still ends the transaction.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			result = -1;
			LogUtil.d(TAG, "DataMigration in migrationFavoritesData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.endTransaction();
		}
		return result;
	}
}
