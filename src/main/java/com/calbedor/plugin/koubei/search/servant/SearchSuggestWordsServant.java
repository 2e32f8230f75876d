/*
 * Requests keyword suggestions for a typed keyword and channel type, and turns the JSON reply into
 * a list of suggestion items. The request URL is built from the encoded keyword and the type
 * through URLFormatter, then handed to the inherited getData with the caller's listener. parseData
 * is the override that converts the response text.
 */
package com.calbedor.plugin.koubei.search.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.search.bean.SuggestWordsEntity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 关键词联想接口
 */
public class SearchSuggestWordsServant extends BaseServant<List<SuggestWordsEntity.DataBean>> {
    /**
     * 获取关键词联想数组接口
     * @param keyword 用户输入关键词
     * @param channel 网站类型
     */
    public void getSearchSuggrestWordsList(String keyword,String channel,ResponseListener<List<SuggestWordsEntity.DataBean>> responseListener) {
        List<NameValuePair> urlParams = new LinkedList<>();
        try {
            // If encoding fails, the keyword parameter is left out entirely and only the type is
            // sent. A null keyword makes URLEncoder.encode throw.
            urlParams.add(new BasicNameValuePair("keyword", URLEncoder.encode(keyword, "utf-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlParams.add(new BasicNameValuePair("type", channel));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.A_PM_V,
                urlParams, UrlConstant.SEARCH_SUGGESTION_URL);
        this.getData(formatter.getFormatUrl(), responseListener);
    }

    @Override
    public List<SuggestWordsEntity.DataBean> parseData(String data) throws Exception {
        Gson gson = new Gson();
        SuggestWordsEntity entity = null;
        String jsonTxt = data;
        LogUtil.i("zq", "jsonTxt" + jsonTxt);
        try {
            if (!TextUtils.isEmpty(jsonTxt)) {
                entity = gson.fromJson(jsonTxt, SuggestWordsEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures are printed and rethrown, so the caller sees the original exception.
            throw e;
        }
        if (entity != null && entity.getData() != null) {
          return  entity.getData();
        }
        // Returns null for an empty body, a JSON null, or a reply without a data array, so callers
        // must handle null as "no suggestions".
        return null;
    }

}
