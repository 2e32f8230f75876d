/*
 * Sends a small-video publish request as a POST form. publishSmallVideo copies its arguments into
 * instance fields and passes the URL and listener to the base class's getData, and getPostParams
 * reads those fields back into a key-sorted parameter map. That map also gets an app id, a random
 * value, device and user data, a timestamp and an ext_json block with series and spec details, and
 * is then signed. parseData turns the response body into a Result holding returncode, message and
 * result.
 */
package com.calbedor.plugin.koubei.smallvideo.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.Result;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishSmallVideoServant extends BaseServant<Result<String>> {

    /**
     * Only publishSmallVideo writes these fields and only getPostParams reads them, so they hold
     * whatever values the most recent publish call left.
     */
    private String mVideoUrl;
    private String mLogoUrl;
    private String mDuration;
    private String mWidth;
    private String mHeight;
    private String mTitle;
    private String mFileSize;
    private String mMediaId;
    private String mLocationJson;
    private String mSource;

    private String mNetMode;
    private int mBrandid;
    private int mSeriesid;
    private int mSpecid;
    private int mVideoType;
    private String mSeriesname;
    private String mSpecname;
    private int mTopicId;

    public int getMethod() {
        // POST
        return 1;
    }

    public void setSmallProperty(String duration, String fileSize, String width, String height) {

    }


    /**
     * 发布小视频
     *
     * @param netMode
     * @param title
     * @param videoUrl
     * @param logoUrl
     * @param fileSize
     * @param duration
     * @param width
     * @param height
     * @param mediaid
     * @param locationJson
     */
    public void publishSmallVideo(String source, String netMode, String title, String videoUrl, String mediaid, String logoUrl,
                                  long fileSize, String duration, String width, String height, String locationJson,
                                  int brandid, int seriesid, int specid, String seriesname, String specname,
                                  int videoType, int topicId, ResponseListener<Result<String>> responseListener) {
        this.mNetMode = netMode;
        this.mTitle = title;
        this.mVideoUrl = videoUrl;
        // fileSize arrives as a long byte count and is stored as its decimal string, e.g. 1048576
        // becomes "1048576", because every value in the parameter map is a String.
        this.mFileSize = String.valueOf(fileSize);
        this.mDuration = duration;
        this.mWidth = width;
        this.mHeight = height;
        this.mMediaId = mediaid;
        this.mLocationJson = locationJson;
        this.mLogoUrl = logoUrl;
        this.mSource = source;

        this.mBrandid = brandid;
        this.mSeriesid = seriesid;
        this.mSpecid = specid;
        this.mSeriesname = seriesname;
        this.mSpecname = specname;
        this.mVideoType = videoType;
        this.mTopicId = topicId;
        // getPostParams reads the fields assigned above rather than these arguments, so all of
        // them are set before the request is started.
        getData(UrlConstant.URL_PUSHLIB_SMALL_VIDEO_POST, responseListener);
    }

    public Map<String, String> getPostParams() {
        // A TreeMap keeps keys sorted, so anything that walks the map, the sign helper included,
        // sees the "_"-prefixed keys before lowercase ones such as "autohomeua".
        Map<String, String> mParams = new TreeMap<String, String>();

        // With no logged-in user the pcpopclub parameter is still sent, as an empty string.
        String pcpopclubString = "";
        User user = UserHelper.getUser();
        if(user!=null){
            pcpopclubString=UserHelper.getUser().getUserToken();
        }

        mParams.put("_appid", Constant.K_VIDEO_NEW_APP_ID);
        // A fresh value from 0 to 9999 on each build of the parameters.
        mParams.put("_random", String.valueOf(new Random().nextInt(10000)));
        mParams.put("autohomeua", NetConstant.USER_AGENT);

        mParams.put("imei", DeviceHelper.getIMEI());
        mParams.put("netmode", mNetMode);
        mParams.put("pcpopclub", pcpopclubString);

        mParams.put("businessid", mSource);
        mParams.put("videourl", mVideoUrl);
        mParams.put("logo", mLogoUrl);
        mParams.put("title", mTitle);
        mParams.put("duration", mDuration);
        mParams.put("filesize", mFileSize); //视频字节数

        mParams.put("width", mWidth);
        mParams.put("height", mHeight);

        mParams.put("mediaid", mMediaId);
        mParams.put("location", mLocationJson);

        // Ints go out as decimal strings, so an unset id of 0 is sent as "0".
        mParams.put("topic_id", String.valueOf(mTopicId));
        mParams.put("source_from", String.valueOf(mVideoType));
        mParams.put("series_ids", String.valueOf(mSeriesid));
        mParams.put("spec_ids", String.valueOf(mSpecid));
        mParams.put("brand_id", String.valueOf(mBrandid));

        // The local clock in seconds is the fallback. If TimeStampHelper's value does not parse as
        // a long, the exception is printed and this value is sent instead.
        long timeStamp = System.currentTimeMillis() / 1000;
        try {
            timeStamp = Long.parseLong(TimeStampHelper.getTimeStamp());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParams.put("_timestamp", timeStamp + "");


        // ext_json is added before signing, so it is part of the signed set.
        generateEXTJson(mParams, mSeriesid, mSpecid, mSeriesname, mSpecname);

        // The signature is computed over the map before _sign exists, so _sign is not part of its
        // own input.
        String mSign = SignHelper.getInterfaceSign(mParams, 12);
        mParams.put("_sign", mSign);
        return mParams;

    }

    @Override
    public Result<String> parseData(String jsonTxt) throws ApiException {
        Result<String> result = new Result<String>();
        try {
            JSONObject jo = new JSONObject(jsonTxt);
            result.returncode = jo.optInt("returncode");
            result.message = jo.optString("message");
            result.result = jo.optString("result");
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return result;
    }

    /**
     * 生成ext_json字段 带有车型信息
     */
    private void generateEXTJson(Map<String, String> mParams, int seriesid, int specid, String seriesname, String specname) {
        try {
            JSONObject extraObj = new JSONObject();
            extraObj.put("seriesid", seriesid + "");
            extraObj.put("specid", specid + "");
            extraObj.put("seriesName", seriesname);
            extraObj.put("specName", specname);
            mParams.put("ext_json", extraObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
