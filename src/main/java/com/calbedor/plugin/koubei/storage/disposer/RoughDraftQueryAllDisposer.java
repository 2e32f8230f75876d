/*
 * Returns every stored draft as JSON. It loads all rows from RoughDraftDb.getAllTopic, copies
 * selected fields of each DraftsEntity into an object, and wraps the objects under the key list in
 * a DisposerResult with code 0. An empty result gives code -1 instead.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.bean.DraftsEntity;
import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询全部草稿
 */
public class RoughDraftQueryAllDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        RoughDraftDb db = RoughDraftDb.getInstance();
        List<DraftsEntity> draftsEntityListList = db.getAllTopic();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObj;
        JSONObject resultList = new JSONObject();
        try {
            for (DraftsEntity item : draftsEntityListList) {
                jsonObj = new JSONObject();
                jsonObj.put("title", item.getTitle());
                jsonObj.put("content", item.getContent());
                jsonObj.put("bbstitle", item.getBbsTitle());
                jsonObj.put("bbstype", item.getBbsType());
                jsonObj.put("bbsid", item.getBbsID());
                jsonObj.put("time", item.getTime());
                jsonObj.put("type", item.getType());
                jsonObj.put("topicid", item.getTopicId());
                jsonObj.put("floor", item.getFloor());
                // The target reply id is exposed under the key replyid, not targetreplyid as in
                // the insert request.
                jsonObj.put("replyid", item.getTargetReplyId());
                jsonObj.put("replyname", item.getReplyName());
                jsonObj.put("id", item.getId());
                jsonObj.put("picurl", item.getPicUrl());

                jsonArray.put(jsonObj);
            }
            // This check runs before list is added, so the empty case returns code -1 with an
            // empty data object and no list key.
            if (jsonArray.length() <= 0) {
                return new DisposerResult(-1, "暂无收藏数据", resultList).format();
            }
            resultList.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new DisposerResult(0, "", resultList).format();
    }
}
