/*
 * Lists every stored favorite as JSON. typeid must parse as an int (-2 otherwise). Each entity
 * from FavoritesDb.displayFavoritesData becomes one object in result.list, and an empty store
 * gives -1.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesQueryDisposer extends AbsDisposer {

	@Override
	public String execute(Uri uri) {
		String _typeid = uri.getQueryParameter("typeid");
		int typeid = 0;
		try {
			typeid = Integer.parseInt(_typeid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-2, "typeid参数错误").format();
		}
		FavoritesDb db = FavoritesDb.getInstance();
		ArrayList<FavoritesDBEntity> list = db.displayFavoritesData();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = null;
		JSONObject jsonRoot = new JSONObject();
		try {
			for (FavoritesDBEntity item : list) {
				jsonObj = new JSONObject();
				// typeid and action in each item come from the request value and the constant 0,
				// not from the stored entity.
				jsonObj.put("typeid", typeid);
				jsonObj.put("action", 0);
				jsonObj.put("issync", item.getIsSync());
				jsonObj.put("timestamp", item.getTimestamp());
				jsonObj.put("contentid", item.getContentId());
				jsonObj.put("content", item.getContent());
				jsonArray.put(jsonObj);
			}

			// An empty list returns -1 with an empty result object and no list key.
			if (jsonArray.length() <= 0) {
				return new DisposerResult(-1, "暂无收藏数据", jsonRoot).format();
			}
			jsonRoot.put("list", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new DisposerResult(0, "", jsonRoot).format();

	}
}
