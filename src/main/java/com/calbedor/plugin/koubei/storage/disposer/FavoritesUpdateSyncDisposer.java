/*
 * Updates the sync fields of one favorite from URI query parameters and returns a DisposerResult
 * JSON string. Checks run in this order: typeid (-5), contentid (-6), action (-3) and a present
 * timestamp (-4). The parsed values fill a FavoritesDBEntity that FavoritesDb.updateSyncData
 * applies. A return of 0 triggers a favorites sync through the handler supplied at construction
 * and answers 0; any other value answers -1.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.os.Handler;

import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;

public class FavoritesUpdateSyncDisposer extends AbsDisposer {
	private Handler mHandler;

	public FavoritesUpdateSyncDisposer(Handler handler) {
		this.mHandler = handler;
	}

	/*
	 * typeid :类型 action : 行为 timestamp : 时间戳 contentid : 内容id
	 */
	@Override
	public String execute(Uri uri) {
		String _typeid = uri.getQueryParameter("typeid");
		String _contentid = uri.getQueryParameter("contentid");
		String _action = uri.getQueryParameter("action");
		String _timestamp = uri.getQueryParameter("timestamp");
		int typeid = 0, action = 0, contentid = 0;
		try {
			typeid = Integer.parseInt(_typeid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-5, "typeid参数错误").format();
		}
		try {
			contentid = Integer.parseInt(_contentid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-6, "contentid参数错误").format();
		}
		try {
			action = Integer.parseInt(_action);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-3, "issync参数错误").format();
		}
		// The timestamp is only checked for presence and is stored as text without parsing.
		if (null == _timestamp) {
			return new DisposerResult(-4, "timestamp参数错误").format();
		}
		String result = "";
		FavoritesDb db = FavoritesDb.getInstance();
		FavoritesDBEntity faDbEntity = new FavoritesDBEntity();
		faDbEntity.setTypeId(typeid);
		faDbEntity.setContentId(contentid);
		faDbEntity.setAction(action);
		faDbEntity.setTimestamp(_timestamp);
		int rowId = db.updateSyncData(faDbEntity);
		// A return of 0 from updateSyncData is treated as success.
		if (rowId == 0) {
			// 更新成功，同步收藏数据
			FavoritiesServantManager.getInstance().syncFavorites(mHandler);
			result = new DisposerResult(0, "更新成功").format();
		} else {
			result = new DisposerResult(-1, "更新失败").format();
		}
		return result;
	}
}
