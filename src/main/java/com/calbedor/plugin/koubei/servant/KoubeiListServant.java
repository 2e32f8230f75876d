/*
 * Requests one user's koubei list and turns the JSON reply into a KoubeiResultEntity.
 * getKoubeiList builds the query for UrlConstant.ALIBI_USER_LIST and hands the URL and listener to
 * the inherited getData. parseData overrides the base class hook that turns response text into the
 * entity. It reads returncode and message first and, only when the code is 0, maps each element of
 * result.list through parseKoubei.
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

public class KoubeiListServant extends BaseServant<KoubeiResultEntity> {

    @Override
    public KoubeiResultEntity parseData(String result) throws ApiException {
    	LogUtil.d("hh", result);
        KoubeiResultEntity resultEntity = new KoubeiResultEntity();
        try {
            JSONObject json = new JSONObject(result);
            // getInt and getString throw when returncode or message is absent or mistyped, and
            // that becomes ApiException -20002, so these two keys are required while everything
            // below is optional.
            int returnCode = json.getInt("returncode");
            resultEntity.setReturncode(returnCode);
            resultEntity.setMessage(json.getString("message"));
            // On a nonzero code the entity carries only code and message, and its list is never
            // set here.
            if (returnCode == 0) {
                List<KoubeiResultEntity.KoubeiEntity> mKoubeiEntities = new ArrayList<KoubeiResultEntity.KoubeiEntity>();
                JSONObject resultJson = json.optJSONObject("result");
                // A missing result object or list gives an empty list rather than an error; for
                // example {"returncode":0,"message":"ok","result":{}} produces zero entries.
                JSONArray jsonArray = resultJson == null ? null : resultJson.optJSONArray("list");
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject koubeiJson = jsonArray.optJSONObject(i);
                    mKoubeiEntities.add(parseKoubei(koubeiJson));
                }
                resultEntity.setmKoubeiEntities(mKoubeiEntities);
            }
            return resultEntity;
        }catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }

    /**
     * 解析口碑
     *
     * @param json
     * @return
     */
    private KoubeiResultEntity.KoubeiEntity parseKoubei(JSONObject json) {
        KoubeiResultEntity.KoubeiEntity entity = new KoubeiResultEntity.KoubeiEntity();
        // The opt getters default absent numbers to 0 and absent strings to an empty string, so
        // partial entries still parse; the id key is spelled Koubeiid.
        entity.setId(json.optInt("Koubeiid"));
        entity.setSeriesid(json.optInt("seriesid"));
        entity.setSpecId(json.optInt("specId"));
        entity.setSeriesname(json.optString("seriesname"));
        entity.setSpecname(json.optString("specname"));
        entity.setPosttime(json.optString("posttime"));
        entity.setHelpfulcount(json.optInt("helpfulcount"));
        entity.setCommentcount(json.optInt("commentcount"));
        return entity;
    }

    public void getKoubeiList(String userid, ResponseListener<KoubeiResultEntity> responseListener) {
        List<NameValuePair> getParams = new LinkedList<NameValuePair>();
        // Two query parameters, pm fixed at 2 and u set to the user id, are formatted onto the
        // list URL with the HTML_PARAM type.
        getParams.add(new BasicNameValuePair("pm", "2"));
        getParams.add(new BasicNameValuePair("u", userid));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.NULL,
                getParams, UrlConstant.ALIBI_USER_LIST);
        getData(urlFormatter.getFormatUrl(), responseListener);
    }
}
