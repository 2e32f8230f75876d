/*
 * Answers whether a favorite with the given contentid exists, as a DisposerResult JSON string.
 * typeid is only checked to parse as an int (-2 otherwise), and a bad contentid gives -6. The
 * lookup itself always answers with code 0.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.storage.db.FavoritesDb;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesIsExistDisposer extends AbsDisposer {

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
			contentid = Integer.parseInt(_contentid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-6, "contentid参数错误").format();
		}
		FavoritesDb db = FavoritesDb.getInstance();
		boolean result = db.isExistFavorite(contentid);
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("isexist", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The flag sits under result.isexist, for example
		// {"returncode":0,"message":"查询成功","result":{"isexist":true}}.
		return new DisposerResult(0, "查询成功", jsonObj).format();

	}
}
