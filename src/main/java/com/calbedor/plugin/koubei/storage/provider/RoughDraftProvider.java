/*
 * Exposes draft-box operations through a ContentProvider whose getType call serves as a command
 * channel. UriMatcher maps the Uri path to an operation code, a new disposer for that code handles
 * the Uri, and the disposer's JSON string is returned in place of a MIME type. The standard
 * insert, query, update and delete entry points are stubs that return null or -1, so callers must
 * go through getType. onCreate starts a data migration when the provider is created, before any
 * request is dispatched.
 */
package com.calbedor.plugin.koubei.storage.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.storage.disposer.RoughDeleteDelAllDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftDeleteDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftInsertTopicDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftInsertTopicReplyDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftQueryAllDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftQueryIsExitDisposer;
import com.calbedor.plugin.koubei.storage.disposer.RoughDraftQueryReplyInfoDisposer;
import com.calbedor.plugin.koubei.storage.disposer.DisposerResult;

/**
 * 草稿箱数据库
 *
 */
public class RoughDraftProvider extends ContentProvider {
	private static final String TAG="RoughDraftProvider";
	
	/**根据草稿箱id删除草稿*/
	public static final int DEL_ROUGHDRAFT_BYDRAFTID=21;
	/**删除新的回复和发帖草稿*/
	public static final int DEL_ALL_NEW_TOPIC_REPLY=23;
	/***插入一条讨论的草稿信息**/
	public static final int INSERT_ROUGHDRAFT_ADDTOPIC=11;
	/***插入一条回复的草稿信息**/
	public static final int INSERT_ROUGHDRAFT_ADDTOPICREPLY=12;
	/**是否存在该回复草稿*/
	public static final int QUERY_ROUGHDRAFT_ISEXIST=41;
	/**获取新的回复草稿信息(包括发帖和回复)*/
	public static final int QUERY_ROUGHDRAFT_GETREPLYINFO=43;
	/**获取所有草稿的信息*/
	public static final int QUERY_ROUGHDRAFT_ALL=44;
	
	/**
	 * All seven paths below are registered under this authority. A Uri with another authority, or
	 * with an unlisted path, does not match any code.
	 */
	public static final String AUTHORITY = "com.calbedor.main.koubei.data.roughdraft";
	private static final UriMatcher uriMatcher;
	
	static {
		// Using NO_MATCH as the root code sends any unknown Uri to the default branch of getType.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY,"addtopic",INSERT_ROUGHDRAFT_ADDTOPIC);
		uriMatcher.addURI(AUTHORITY,"addtopicreply",INSERT_ROUGHDRAFT_ADDTOPICREPLY);
		uriMatcher.addURI(AUTHORITY,"deletebydraftid",DEL_ROUGHDRAFT_BYDRAFTID);
		uriMatcher.addURI(AUTHORITY,"deleteall",DEL_ALL_NEW_TOPIC_REPLY);
		uriMatcher.addURI(AUTHORITY,"getisexist",QUERY_ROUGHDRAFT_ISEXIST);
		uriMatcher.addURI(AUTHORITY,"getreplyinfonew",QUERY_ROUGHDRAFT_GETREPLYINFO);
		uriMatcher.addURI(AUTHORITY,"getalldata",QUERY_ROUGHDRAFT_ALL);
	}
	
	@Override
	public boolean onCreate() {
	    // The migration is started here because ContentProvider.onCreate runs before any other
	    // call on the provider.
	    DataMigrationTask.tryMigrationData();
		LogUtil.d(TAG,"onCreate....");
		
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// This returns -1 instead of a row count. Deletes are done through the deletebydraftid and
		// deleteall paths of getType.
		return -1;
	}

	@Override
	public String getType(Uri uri) {
		String result = "";
		
		switch (uriMatcher.match(uri)) {
			// 插入一条发表讨论的草稿信息
			case INSERT_ROUGHDRAFT_ADDTOPIC:
				result = new RoughDraftInsertTopicDisposer().execute(uri);
				break;

			// 获取所有草稿信息
			case QUERY_ROUGHDRAFT_ALL:
				result = new RoughDraftQueryAllDisposer().execute(uri);
				break;

			// 获取讨论草稿信息
			case QUERY_ROUGHDRAFT_GETREPLYINFO:
				result = new RoughDraftQueryReplyInfoDisposer().execute(uri);
				break;

			// 根据草稿id删除草稿信息
			case DEL_ROUGHDRAFT_BYDRAFTID:
				result = new RoughDraftDeleteDisposer().execute(uri);
				break;

			// 所有新发的回复和发帖
			case DEL_ALL_NEW_TOPIC_REPLY:
				result = new RoughDeleteDelAllDisposer().execute(uri);
				break;

			// 插入一条回复的草稿信息
			case INSERT_ROUGHDRAFT_ADDTOPICREPLY:
				result = new RoughDraftInsertTopicReplyDisposer().execute(uri);
				break;
	
			// 查询草稿是否已存在
			case QUERY_ROUGHDRAFT_ISEXIST:
				result = new RoughDraftQueryIsExitDisposer().execute(uri);
				break;
			default:
				// An unmatched Uri gets a code -1 JSON reply instead of an exception, so callers
				// always receive parseable JSON.
				result = new DisposerResult(-1, "操作失败,请检查传入uri是否合法").format();
		}

		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// This returns null instead of a Uri. Inserts are done through the addtopic and
		// addtopicreply paths of getType.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// This returns null instead of a Cursor. Queries are done through the getisexist,
		// getreplyinfonew and getalldata paths of getType.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return -1;
	}
}
