/*
 * Posts a like (approval) for one reply and parses the server's return code. getRequestParams
 * stores the app and reply ids in fields and starts the request. BaseServant then calls getMethod
 * and getPostParams to build the POST body, which reads those fields.
 */
package com.calbedor.plugin.koubei.servant.comment;

import com.calbedor.mainlib.common.bean.CommonResultEntity;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞服务类
 */
public class CommentApprovalPostServant extends BaseServant<CommonResultEntity> {
    private int appId;
    private int replyId;
    
    /**
     * The ids must be stored before getData runs, because getPostParams reads them from the
     * fields; no listener is passed, so the caller receives no result.
     */
    public void getRequestParams(int appId, int replyId){
        this.appId = appId;
        this.replyId = replyId;
        getData(UrlConstant.URL_COMMENT_POST, null);
    }
    
    @Override
    public int getMethod() {
        // POST
        return 1;
    }
    
    @Override
    public Map<String, String> getPostParams() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        
        list.add(new BasicNameValuePair("_appid","app"));
        list.add(new BasicNameValuePair("appid", Integer.toString(appId)));
        list.add(new BasicNameValuePair("replyid", Integer.toString(replyId)));
        // The device IMEI from DeviceHelper is sent as the session id.
        list.add(new BasicNameValuePair("sessionid", DeviceHelper.getIMEI()));
        list.add(new BasicNameValuePair("autohomeua", NetConstant.USER_AGENT));
        
        // The name-value list is turned into the posted map by
        // SignHelper.makePostParamsWithTimeStamp.
        return SignHelper.makePostParamsWithTimeStamp(list);
    }
    
    @Override
    public CommonResultEntity parseData(String jsonTxt) throws JSONException {
        CommonResultEntity entity = new CommonResultEntity();
        JSONObject json = null;
        json = new JSONObject(""+jsonTxt);
        // returncode is read as a string and parsed, so a non-integer value throws
        // NumberFormatException; the message is read only for nonzero codes.
        int resultId=Integer.parseInt(json.getString("returncode"));
        entity.setReturnCode(resultId);
        if(resultId!=0){
            String message=json.getString("message");
            entity.setMessage(message);
        }
        
        return entity;
    }

    @Override
    public String getCachekey() {
        return null;
    }
}
