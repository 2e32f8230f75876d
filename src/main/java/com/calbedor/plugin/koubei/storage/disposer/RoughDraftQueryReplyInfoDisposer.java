/*
 * Looks up the stored reply content of one draft by draftid through RoughDraftDb.getReplyInfoNew
 * and returns it under the key content with code 0. It returns code -1 when no content is found
 * and code -2 when draftid is absent.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询草稿中的回复内容
 */
public class RoughDraftQueryReplyInfoDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        // 获取参数
        String draftId = uri.getQueryParameter("draftid");

        String result;
        if (draftId == null) {
            result = new DisposerResult(-2, "draftid参数错误").format();
        } else {
            String _draftId = draftId;
            RoughDraftDb db = RoughDraftDb.getInstance();
            // Only the first element of the returned array is read.
            String[] ret = db.getReplyInfoNew(_draftId);
            // TextUtils.isEmpty treats null and an empty string alike, so both produce the
            // not-found result, which carries the requested draftid.
            if (TextUtils.isEmpty(ret[0])) {
                result = new DisposerResult(-1, "draftid=" + draftId + "的数据不存在").format();
            } else {

                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("content", ret[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                result = new DisposerResult(0, "", jsonObj).format();
            }
        }


        return result;
    }
}
