/*
 * Deletes one draft named by the draftid query parameter directly on the roughdraft table. A
 * missing parameter gives -2.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calbedor.plugin.koubei.storage.db.KouBeiDb;

public class RoughDraftDeleteDisposer extends AbsDisposer {

	@Override
	public String execute(Uri uri) {
		String draftid = uri.getQueryParameter("draftid");
		String result = "";
		if (null != draftid) {
			String whereCondition = "draftId=?";
			SQLiteDatabase db = KouBeiDb.getKouBeiDbOpenHelperInstance()
					.getWritableDatabase();
			int rowId = db.delete("roughdraft", whereCondition,
					new String[] { draftid });
			// delete returns the number of rows removed, so an unknown draftid removes 0 rows and
			// answers -1.
			if (rowId > 0) {
				result = new DisposerResult(0, "删除成功", null).format();
			} else {
				result = new DisposerResult(-1, "删除失败", null).format();
			}
		} else {
			result = new DisposerResult(-2, "draftid参数错误").format();
		}
		return result;
	}
}
