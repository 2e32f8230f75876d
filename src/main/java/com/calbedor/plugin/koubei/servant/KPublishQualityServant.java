/*
 * Publishes a quality video by POSTing a signed form built from a KPublishSmallVideoEntity, then
 * reads back the new video id. getRequestParams stores the entity in a field and starts the
 * request on a fixed URL. getPostParams later turns that stored entity into the form via
 * getPostJson, adds device, user-agent and timestamp fields, and signs the result. The entity must
 * therefore be set by getRequestParams before getPostParams runs. getReadPolicy fixes reads to the
 * network only.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KPublishSmallVideoEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.SysUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口碑发布
 */
@SuppressWarnings("rawtypes")
public class KPublishQualityServant extends BaseServant<KoubeiPublishResultEntity> {
    private static final String TAG = "KPublishQualityServant";
    /**
     * Holds the entity between getRequestParams and getPostParams. While it is null, getPostJson
     * throws inside the try and getPostParams returns null.
     */
    private KPublishSmallVideoEntity mQualityVideoEntity;

    public KPublishQualityServant() {
    }

    public void getRequestParams(KPublishSmallVideoEntity koubei, ResponseListener<KoubeiPublishResultEntity> listener) {
        mQualityVideoEntity = koubei;
        // The app id goes into the query string here and into the form body through getPostJson.
        String url = UrlConstant.URL_KOUBBEI_PUBLISH.concat("/quality/addqualityvideo?_appid=").concat(Constant.K_NEW_APP_ID);
        super.getData(url, listener);
    }

    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> map = null;
        try {
            // The base form holds the user, video and category fields; the extra keys below are
            // added on top.
            map = this.getPostJson(mQualityVideoEntity);
            String imei = DeviceHelper.getIMEI();
            if (TextUtils.isEmpty(imei)) {
                // A missing IMEI is sent as an empty value rather than left out of the form.
                imei = "";
            }
            map.put("imei", imei);
            map.put("autohomeua", NetConstant.USER_AGENT);
            // The timestamp is put in before signing, so the signature covers it.
            String timeStamp = TimeStampHelper.getTimeStamp();
            map.put("_timestamp", timeStamp);
            // Every form entry is copied into name-value pairs for signing, with null values given
            // as "". For example, a null description is signed as an empty value while the map
            // itself keeps the null.
            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                nameValuePairs.add(new BasicNameValuePair(entry.getKey(), value));
            }
            String sign = SignHelper.getInterfaceSign(nameValuePairs, 11);
            // _sign is added after the signature is computed, so it is not part of its own input.
            map.put("_sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        return AHBaseServant.ReadCachePolicy.ReadNetOnly;
    }

    @Override
    public KoubeiPublishResultEntity parseData(String obj) throws ApiException {
        KoubeiPublishResultEntity publishResultEntity = new KoubeiPublishResultEntity();
        try {
            JSONObject job = new JSONObject(obj);
            // "message" is read before "returncode", so a reply without a message throws even when
            // it reports success.
            String msg = job.getString("message");
            publishResultEntity.setMsg(msg);
            int returncode = job.getInt("returncode");
            publishResultEntity.setReturncode(returncode);
            if (0 == returncode) {
                JSONObject jsonObject = job.getJSONObject("result");
                // On success the server's "videoid" is stored as the entity's koubeiid.
                publishResultEntity.setKoubeiid(jsonObject.getInt("videoid"));
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return publishResultEntity;
    }

    /**
     * Builds the base form as string values. Numbers are turned into text by concatenation, e.g.
     * seriesId 123 becomes "123", while string getters such as title or description are stored as
     * returned and may be null. e.videoDesEntity must be non-null, or the method throws.
     */
    private Map<String, String> getPostJson(KPublishSmallVideoEntity e) throws Exception {
        String ip = SysUtil.getIP();
        String auth = "";
        if (UserHelper.getUser() != null) {
            auth = UserHelper.getUser().getUserToken();
        }
        LogUtil.i(TAG, "ip:" + ip);
        HashMap params = new HashMap();
        params.put("_appid", Constant.K_NEW_APP_ID);
        params.put("auth", auth);
        // Sends "0" as userId when no user is signed in.
        params.put("userId", "" + (UserHelper.getUser() != null ? UserHelper.getUser().getUserId() : 0));
        params.put("autohomeua", NetConstant.USER_AGENT);
        params.put("publishIp", ip);
        params.put("seriesId", "" + e.getSeriesId());
        params.put("specId", "" + e.getSpecId());
        params.put("videoUrl", e.videoDesEntity.getVideourl());
        params.put("coverUrl", e.videoDesEntity.getCoverurl());
        params.put("title", e.videoDesEntity.getTitle());
        params.put("during", "" + e.videoDesEntity.getDuring());
        params.put("size", "" + e.videoDesEntity.getSize());
        params.put("width", "" + e.videoDesEntity.getWidth());
        params.put("height", "" + e.videoDesEntity.getHeight());
        params.put("mediaId", e.videoDesEntity.getMediaid());
        params.put("videoId", "" + e.videoDesEntity.getVideoid());
        params.put("type", "" + e.getType());
        params.put("categoryId", "" + e.getCategoryId());
        params.put("categoryName", e.getCategoryName());
        params.put("allowToDealer", "" + e.getAllowToDealer());
        params.put("description", e.getDescription());
        return params;
    }

}
