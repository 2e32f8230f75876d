/*
 * Stores forum post drafts in the roughdraft table, reached through the database helper from
 * KouBeiDb and shared as one lazily created instance. addTopic saves a new-topic draft and
 * addTopicReply saves a reply draft; each first deletes any row with the same draftId and then
 * inserts, so saving again overwrites the draft. The readers look up one draft's text and position
 * (getReplyInfoNew), test whether a draftId exists, count rows, or list every draft newest first
 * (getAllTopic). Read failures are swallowed and give an empty or default result.
 */
package com.calbedor.plugin.koubei.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.plugin.koubei.bean.DraftsEntity;

import java.util.ArrayList;
import java.util.List;

public class RoughDraftDb extends KouBeiDb {
	private static final String TAG = "RoughDraftDb";
	/**
	 * Created on first use; getInstance is synchronized so that concurrent first calls still build
	 * only one instance.
	 */
	private static RoughDraftDb mRoughDraftDb = null;

	public static synchronized RoughDraftDb getInstance() {
		if (mRoughDraftDb == null) {
			mRoughDraftDb = new RoughDraftDb();
		}
		return mRoughDraftDb;
	}

	/**
	 * 插入草稿箱--主题帖
	 * 
	 * @param id
	 *            主键
	 * @param bbsTitle
	 *            论坛名称
	 * @param bbsType
	 *            论坛类型
	 * @param bbsId
	 *            论坛id
	 * @param title
	 *            主题
	 * @param info
	 *            内容
	 * @param time
	 *            时间
	 * @param type
	 *            类型
	 * @return 0 成功，1 失败
	 */
	public synchronized int addTopic(String id, String bbsTitle,
			String bbsType, String bbsId, String title, String info,
			String time, int type, String location, double lat, double lon,
			String landmark) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		// Stays 1 unless both statements below finish; any exception is printed and 1 is returned.
		int result = 1;
		try {
			String sql = "insert into roughdraft(draftId,bbsTitle,bbsType,bbsId,title,content,time,type,location,lat,lon,landmark) values(?,?,?,?,?,?,?,?,?,?,?,?)";
			// A null or empty time becomes the current time in the fixed-width yyyy-MM-dd HH:mm:ss
			// pattern, which is the text getAllTopic orders by.
			if (TextUtils.isEmpty(time)) {
				time = DateTimeUtil
						.getCurrentTime("yyyy-MM-dd HH:mm:ss");
			}
			// Deleting first makes a repeated save of one draft replace its row instead of adding
			// a duplicate to the list.
			db.execSQL(
					"delete from roughdraft where draftId=?",
					new String[] { id });// 清除同一草稿ID的旧数据
			// Coordinates are bound as text through lat + "", so 31.25 is stored as "31.25"; type
			// is bound as its decimal string.
			db.execSQL(
					sql,
					new String[] { id, bbsTitle, bbsType, bbsId, title, info,
							time, String.valueOf(type), location, lat + "",
							lon + "", landmark });
			result = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns true when at least one row has this draftId. String.valueOf turns a null argument
	 * into the text "null", and any query error gives false.
	 */
	public boolean isExistOldData(String topicId) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		Cursor cursor = null;
		boolean result = false;
		try {
			String sql = "select draftId from roughdraft where draftId=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(topicId) });
			while (cursor.moveToNext()) {
				result = true;
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			// Closes the cursor when an exception skipped the close inside the try block.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 插入回复楼层草稿箱
	 * 
	 * @param draftId
	 *            主键
	 * @param topicId
	 *            主题帖id
	 * @param replyFloorId
	 *            回复楼层
	 * @param content
	 *            内容
	 * @param time
	 *            时间
	 * @param type
	 *            类型
	 * @param rid
	 *            楼中楼ID
	 * @param ridName
	 *            楼中楼名称
	 * @param location
	 *            位置
	 * @return 0 成功，1 失败
	 */
	public synchronized int addTopicReply(String draftId, String topicId,
			String bbsType, String bbsTitle, String bbsId, int replyFloorId,
			String content, String time, int type, String rid,
			String ridName, String location, double lat, double lon) {
		// Uses the same delete-then-insert flow as addTopic but fills the reply columns: topicId,
		// floor from replyFloorId, targetReplyId from rid and replyName from ridName. It leaves
		// title and landmark unset.
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		int result = 1;
		try {
			String sql = "insert into roughdraft(draftId,bbsTitle,bbsType,bbsId,content,time,type,topicId,floor,targetReplyId,replyName,location,lat,lon) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			if (TextUtils.isEmpty(time)) {
				time = DateTimeUtil
						.getCurrentTime("yyyy-MM-dd HH:mm:ss");
			}
			db.execSQL(
					"delete from roughdraft where draftId=?",
					new String[] { draftId });// 清除同一草稿ID的旧数据
			db.execSQL(
					sql,
					new String[] { draftId, bbsTitle, bbsType, bbsId, content,
							time, String.valueOf(type), topicId,
							String.valueOf(replyFloorId), rid, ridName,
							location, lat + "", lon + "" });
			result = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询总数
	 */
	public int getCount() {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		Cursor cursor = null;
		int result = 0;
		try {
			// count(1) returns a single row, so the loop reads one value; an error leaves the
			// result at 0.
			String sql = "select count(1) from roughdraft ";
			cursor = db.rawQuery(sql, new String[] {});
			while (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 根据草稿箱ID 获取内容和位置信息
	 * 
	 * @param id
	 *            草稿ID
	 * @return 内容、位置、纬度、经度
	 */
	public String[] getReplyInfoNew(String id) {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		// The four slots hold content, location, lat and lon, and all stay null when no row
		// matches or the query fails.
		String[] result = new String[4];

		Cursor cursor = null;
		try {
			String sql = "select content,location,lat,lon from roughdraft where draftId=?";
			cursor = db.rawQuery(sql, new String[] { id });
			// If several rows matched, the values from the last row read remain.
			while (cursor.moveToNext()) {
				result[0] = cursor.getString(0);
				result[1] = cursor.getString(1);
				// The stored coordinates are read as doubles and turned back into text, so a
				// stored "31.25" comes back as "31.25".
				result[2] = cursor.getDouble(2) + "";
				result[3] = cursor.getDouble(3) + "";
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 所有草稿箱，以时间降序排列
	 */
	public List<DraftsEntity> getAllTopic() {
		SQLiteDatabase db = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		List<DraftsEntity> dataRef = new ArrayList<DraftsEntity>();
		Cursor cursor = null;
		try {
			// 查找草稿箱内帖子 时间降序
			String sql = "select title,content,bbsTitle,bbsType,bbsId,time,type,topicId,floor,targetReplyId,replyName,draftId ,picUrl from roughdraft order by time desc";
			// The getter indexes below follow the order of this select list, so adding or moving a
			// column means renumbering them.
			cursor = db.rawQuery(sql, new String[0]);
			while (cursor.moveToNext()) {
				DraftsEntity temp = new DraftsEntity();
				temp.setTitle(cursor.getString(0));
				temp.setContent(cursor.getString(1));
				temp.setBbsTitle(cursor.getString(2));
				temp.setBbsType(cursor.getString(3));
				temp.setBbsID(cursor.getString(4));
				temp.setTime(cursor.getString(5));
				temp.setType(cursor.getInt(6));
				temp.setTopicId(cursor.getString(7));
				temp.setFloor(cursor.getInt(8));
				temp.setTargetReplyId(cursor.getString(9));
				temp.setReplyName(cursor.getString(10));
				temp.setId(cursor.getString(11));
				// addTopic and addTopicReply never write picUrl.
				temp.setPicUrl(cursor.getString(12));
				dataRef.add(temp);
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return dataRef;
	}

	/**
	 * 删除所有的草稿箱
	 * 
	 * @return 是否删除成功
	 */
	public boolean deleteAllDrafts() {
		SQLiteDatabase writableDatabase = getKouBeiDbOpenHelperInstance()
				.getWritableDatabase();
		boolean delCount = false;
		// Becomes true once the statement runs without throwing, even when the table was already
		// empty.
		try {
			writableDatabase.execSQL("delete from roughdraft");
			delCount = true;
		} catch (Exception e) {
		}
		return delCount;
	}
}
