/*
 * Replaces the stored content of one favorite and returns a DisposerResult JSON string. typeid is
 * only checked to parse (-2), contentid must parse (-3), and content must be present (-4). When
 * FavoritesDb.updateContent returns 0, favorites are synced with the handler supplied at
 * construction and 0 is returned; any other value gives -1.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.os.Handler;

import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;

public class FavoritesUpdateContentDisposer extends AbsDisposer {
	private Handler mHandler;

	public FavoritesUpdateContentDisposer(Handler handler) {
		this.mHandler = handler;
	}

	/*
	 * typeid :类型 contentid : 内容id content : 更新的内容
	 */
	@Override
	public String execute(Uri uri) {
		String _typeid = uri.getQueryParameter("typeid");
		String _contentid = uri.getQueryParameter("contentid");
		String _content = uri.getQueryParameter("content");
		int contentid = 0;
		try {
			// 仅校验 typeid 格式
			Integer.parseInt(_typeid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-2, "typeid参数错误").format();
		}
		try {
			contentid = Integer.parseInt(_contentid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-3, "contentid参数错误").format();
		}
		// Only an absent content parameter is rejected; an empty string passes and is written.
		if (null == _content) {
			return new DisposerResult(-4, "content参数错误").format();
		}
		String mResult = "";
		FavoritesDb db = FavoritesDb.getInstance();
		int result = db.updateContent(_content, contentid);
		if (result == 0) {
			// 更新成功，同步收藏数据
			FavoritiesServantManager.getInstance().syncFavorites(mHandler);
			mResult = new DisposerResult(0, "更新收藏成功").format();
		} else {
			mResult = new DisposerResult(-1, "更新收藏失败").format();
		}
		return mResult;
	}
}
