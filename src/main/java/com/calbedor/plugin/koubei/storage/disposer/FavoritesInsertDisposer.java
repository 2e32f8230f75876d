/*
 * Saves a new favorite from six URI query parameters and returns a DisposerResult JSON string.
 * Each parameter is checked in order, and the first failure returns its own code: typeid -2,
 * issync -3, action -4, timestamp -5, contentid -6, content -5. The values fill a
 * FavoritesDBEntity that FavoritesDb inserts. On a return of 0, favorites are synced with the
 * handler supplied at construction and code 0 is sent back; otherwise the reply is -1.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.os.Handler;

import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;

public class FavoritesInsertDisposer extends AbsDisposer {
	private Handler mHandler;

	public FavoritesInsertDisposer(Handler handler) {
		this.mHandler = handler;
	}

	/*
	 * typeid :类型 issync: 是否同步 action :行为 timestamp : 时间戳
	 * contentid : 内容id content : 内容
	 */
	@Override
	public String execute(Uri uri) {
		String _typeid = uri.getQueryParameter("typeid");
		String _issync = uri.getQueryParameter("issync");
		String _action = uri.getQueryParameter("action");
		String _timestamp = uri.getQueryParameter("timestamp");
		String _contentid = uri.getQueryParameter("contentid");
		String _content = uri.getQueryParameter("content");
		int typeid = 0, issync = 0, action = 0, contentid = 0;
		// Integer.parseInt throws NumberFormatException on null, so a missing numeric parameter
		// fails here the same way as a malformed one, e.g. typeid=abc or no typeid both give -2.
		try {
			typeid = Integer.parseInt(_typeid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-2, "typeid参数错误").format();
		}
		try {
			issync = Integer.parseInt(_issync);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-3, "issync参数错误").format();
		}
		try {
			action = Integer.parseInt(_action);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-4, "action参数错误").format();
		}
		// The timestamp is only checked for presence; any text, including an empty value, is
		// stored as given.
		if (null == _timestamp) {
			return new DisposerResult(-5, "timestamp参数错误").format();
		}
		try {
			contentid = Integer.parseInt(_contentid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-6, "contentid参数错误").format();
		}
		if (null == _content) {
			return new DisposerResult(-5, "content参数错误").format();
		}
		FavoritesDb db = FavoritesDb.getInstance();
		String mResult = "";
		FavoritesDBEntity fadbEntity = new FavoritesDBEntity();
		fadbEntity.setTypeId(typeid);
		fadbEntity.setIsSync(issync);
		fadbEntity.setAction(action);
		fadbEntity.setTimestamp(_timestamp);
		fadbEntity.setContentId(contentid);
		fadbEntity.setContent(_content);
		int result = db.insert(fadbEntity);
		// Syncing happens only after a successful insert, so a failed insert triggers no sync.
		if (result == 0) {
			// 插入成功，同步收藏数据
			FavoritiesServantManager.getInstance().syncFavorites(mHandler);
			mResult = new DisposerResult(0, "插入成功").format();
		} else {
			mResult = new DisposerResult(-1, "插入失败").format();
		}
		return mResult;
	}
}
