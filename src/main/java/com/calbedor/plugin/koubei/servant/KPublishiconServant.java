/*
 * Fetches the icon used for publishing a new small video and stores the returncode, message and
 * result.NewSmallVideoIcon in a KPublishiconEntity. getIcon builds the URL with URLFormatter from
 * the icon endpoint and an empty parameter list, then calls getData with the listener.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KPublishiconEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KPublishiconServant extends BaseServant<KPublishiconEntity> {
    public void getIcon(ResponseListener<KPublishiconEntity> listener) {
        List<NameValuePair> nvpList = new LinkedList<>();
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, nvpList, UrlConstant.KOUBEI_GET_PUBLISH_ICON);
        String url = formatter.getFormatUrl();
        this.getData(url, listener);
    }

    public String getCachekey() {
        return "KPublishiconServant";
    }

    @Override
    public KPublishiconEntity parseData(String obj) throws ApiException {
        KPublishiconEntity publishiconEntity = new KPublishiconEntity();
        try {
            JSONObject job = new JSONObject(obj);
            // There is no returncode check here: "message", "result" and "NewSmallVideoIcon" are
            // read every time. A failure reply lacking them therefore surfaces as ApiException
            // -20002 rather than as an entity carrying the error code.
            publishiconEntity.setReturncode(job.getInt("returncode"));
            publishiconEntity.setMessage(job.getString("message"));
            publishiconEntity.setNewPublishVideoIcon(job.getJSONObject("result").getString("NewSmallVideoIcon"));
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return publishiconEntity;
    }
}
