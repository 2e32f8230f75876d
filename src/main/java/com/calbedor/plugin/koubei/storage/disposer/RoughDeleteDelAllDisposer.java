/*
 * Clears every draft through RoughDraftDb.deleteAllDrafts, answering 0 when it reports true and -1
 * otherwise.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

public class RoughDeleteDelAllDisposer extends AbsDisposer {

	@Override
	public String execute(Uri uri) {
		RoughDraftDb db = RoughDraftDb.getInstance();
		boolean result = db.deleteAllDrafts();
		if (result) {
			return new DisposerResult(0, "删除成功", null).format();
		} else {
			return new DisposerResult(-1, "删除失败", null).format();
		}
	}

}
