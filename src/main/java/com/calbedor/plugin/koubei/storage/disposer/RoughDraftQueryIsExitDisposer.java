/*
 * Reports whether a draft exists. Given a draftid query parameter, it asks
 * RoughDraftDb.isExistOldData and returns code 0 with a boolean isexist field, or code -2 when
 * draftid is absent.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询草稿是否存在
 */
public class RoughDraftQueryIsExitDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        // 获取参数
        String draftId = uri.getQueryParameter("draftid");

        String result;
        if (draftId == null) {
            result = new DisposerResult(-2, "draftId参数错误").format();
        } else {
            String _draftId = draftId;
            RoughDraftDb db = RoughDraftDb.getInstance();
            boolean exist = db.isExistOldData(_draftId);
            JSONObject jsonObj = new JSONObject();
            try {
                // Code 0 is returned for both outcomes, so callers must read isexist to tell them
                // apart.
                jsonObj.put("isexist", exist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new DisposerResult(0, "", jsonObj).format();
        }

        return result;
    }
}
