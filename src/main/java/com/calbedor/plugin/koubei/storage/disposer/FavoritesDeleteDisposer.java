/*
 * Deletes a favorite identified by URI query parameters and answers with a DisposerResult JSON
 * string. typeid must parse as an int but is not used afterwards, while contentid selects the row
 * that FavoritesDb deletes. A return of 0 counts as success: favorites are synced through
 * FavoritiesServantManager with the handler supplied at construction, and code 0 is returned. Any
 * other return gives -1.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.os.Handler;

import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;

public class FavoritesDeleteDisposer extends AbsDisposer {
	private Handler mHandler;

	public FavoritesDeleteDisposer(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public String execute(Uri uri) {
		String _typeid = uri.getQueryParameter("typeid");
		String _contentid = uri.getQueryParameter("contentid");
		int contentid = 0;
		try {
			// 仅校验 typeid 格式
			Integer.parseInt(_typeid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-2, "typeid参数错误").format();
		}
		try {
			// An absent parameter is null, and Integer.parseInt(null) throws
			// NumberFormatException, so a missing contentid also yields -6.
			contentid = Integer.parseInt(_contentid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-6, "contentid参数错误").format();
		}
		FavoritesDb Db = FavoritesDb.getInstance();
		int result = Db.delete(contentid);
		String res = "";
		if (result == 0) {
			// 删除成功，同步收藏数据
			FavoritiesServantManager.getInstance().syncFavorites(mHandler);
			res = new DisposerResult(0, "删除成功", null).format();
		} else {
			res = new DisposerResult(-1, "删除失败", null).format();
		}
		return res;
	}
}
