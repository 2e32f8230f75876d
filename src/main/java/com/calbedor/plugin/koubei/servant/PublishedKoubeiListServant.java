/*
 * Loads the current user's published reviews and maps each list element to a review entity.
 * getKoubeiList sends pm=2 and the user id as HTML parameters to the user list URL. parseData sets
 * the return code and message for every reply. On a zero code it builds a fresh list through
 * parseKoubei, one entry per array element, and stores it even when empty.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表的口碑列表接口
 */

public class PublishedKoubeiListServant extends BaseServant<KoubeiResultEntity>{
//    @params  String userid 当前用户id(need)
    public void getKoubeiList(String userid,ResponseListener<KoubeiResultEntity> responseListener){
        List<NameValuePair> getParams = new LinkedList<>();
        // pm is always 2; u carries the user id passed in.
        getParams.add(new BasicNameValuePair("pm","2"));
        getParams.add(new BasicNameValuePair("u",userid));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,URLFormatter.EParamInfo.NULL,getParams,
                UrlConstant.ALIBI_USER_LIST);
        String url = formatter.getFormatUrl();
        getData(url,responseListener);
    }


    @Override
    public KoubeiResultEntity parseData(String data) throws ApiException {
        LogUtil.d("hh" , data);
        KoubeiResultEntity entity = new KoubeiResultEntity();
        try {
            JSONObject json = new JSONObject(data);
            // getInt and getString throw on missing keys, so a reply lacking returncode or message
            // ends in ApiException.
            int returncode = json.getInt("returncode");
            entity.setReturncode(returncode);
            entity.setMessage(json.getString("message"));
            if(returncode == 0){
                List<KoubeiResultEntity.KoubeiEntity> mKoubeiEntities = new ArrayList<>();
                JSONObject result = json.optJSONObject("result");
                JSONArray list = result.optJSONArray("list");
                // A missing list array gives zero iterations, so an empty list is stored.
                for(int i = 0;list != null && i<list.length();i++){
                    mKoubeiEntities.add(parseKoubei(list.optJSONObject(i)));
                }
                entity.setmKoubeiEntities(mKoubeiEntities);
            }
        } catch (JSONException e) {
            throw new ApiException(-20002,"解析Json异常",e);
        }
        return entity;
    }

    /**
     * Every field uses the opt getters, so absent keys give 0 for numbers and an empty string for
     * text instead of an exception.
     */
    private KoubeiResultEntity.KoubeiEntity parseKoubei(JSONObject json){
        KoubeiResultEntity.KoubeiEntity koubeiEntity = new KoubeiResultEntity.KoubeiEntity();
        // Keys are case-sensitive; the id is read from Koubeiid exactly as written.
        koubeiEntity.setId(json.optInt("Koubeiid"));
        koubeiEntity.setSeriesid(json.optInt("seriesid"));
        koubeiEntity.setSpecId(json.optInt("specId"));
        koubeiEntity.setSeriesname(json.optString("seriesname"));
        koubeiEntity.setSpecname(json.optString("specname"));
        koubeiEntity.setPosttime(json.optString("posttime"));
        koubeiEntity.setHelpfulcount(json.optInt("helpfulcount"));
        koubeiEntity.setCommentcount(json.optInt("commentcount"));
        // Status comes from rowstatus; the button title and URL scheme come from the ex-prefixed
        // keys.
        koubeiEntity.setStatus(json.optInt("rowstatus"));
        koubeiEntity.setOperateDesc(json.optString("exBtnTitle"));
        koubeiEntity.setUrlScheme(json.optString("exUrlScheme"));
        koubeiEntity.setActivityDesc(json.optString("activityDesc"));
        return koubeiEntity;
    }
}
