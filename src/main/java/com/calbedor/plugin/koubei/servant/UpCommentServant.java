/*
 * Posts a comment on an item as a form request and reads back the server's message and return
 * code. getUpCommentData starts the call against the publish endpoint's SubmitComment path. The
 * POST method, gb2312 form encoding and signed form fields come from the overridden getters.
 * parseData keeps only message and returncode.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.CommonEntity;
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

@Deprecated
public class UpCommentServant extends BaseServant<CommonEntity>
{
	private String imgUrl = "";

	private static final String TAG = "UpCommentServant";

    private int replytype = 0;

	private int appid;

	private String objId;

	private String content;

	private String targetReplyId;

	/**
	 * Stores the comment target, text and reply id for getPostParams; the six-argument form also
	 * sets replytype, which otherwise stays 0.
	 */
	public UpCommentServant(int appid, String objid, String content, String targetReplyId, String imgUrl)
	{
		this.appid = appid;
		objId = objid;
		this.content = content;
		this.targetReplyId = targetReplyId;
		this.imgUrl = imgUrl;
	}

    public UpCommentServant(int appid, String objid, String content, String targetReplyId, String imgUrl,int replytype)
    {
        this.appid = appid;
        objId = objid;
        this.content = content;
        this.targetReplyId = targetReplyId;
        this.imgUrl = imgUrl;
        this.replytype = replytype;
    }


	public String getPostParamEncoding()
	{
		return "gb2312";
	}

	// 1 表示 POST 请求
	public int getMethod()
	{
		return 1;
	}

	/***
	 * 发送评论
	 */
	public void getUpCommentData(ResponseListener<CommonEntity> responser)
	{
		getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/comment/SubmitComment"), responser);
	}

	public Map<String, String> getPostParams()
	{
		String ip = SysUtil.getIP();
		String auth = "";
		// Without a logged-in user the auth field is sent as an empty string.
		if(UserHelper.getUser() != null)
			auth = UserHelper.getUser().getUserToken();
		LogUtil.i(TAG, "ip:" + ip);
		Map<String, String> map = new HashMap<String, String>();
		try
		{
			map.put("_appid", "app.android");
			map.put("auth", auth);
			map.put("IP", ip);
			String deviceId = DeviceHelper.getIMEI();
			// A null or empty device id becomes an empty string.
			deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
			map.put("device_id", deviceId);
			map.put("koubeiid", objId);
			map.put("TargetReplyId", targetReplyId);
			map.put("txtContent", content);
			map.put("autohomeua", NetConstant.USER_AGENT);
			// The signature covers only the fields put so far: _sign and _timestamp are added
			// afterwards and are not part of the signed set. A null value such as a null
			// targetReplyId is signed as an empty string, though the map itself still holds the
			// null.
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				String value = entry.getValue();
				if (value == null)
					value = "";
				params.add(new BasicNameValuePair(entry.getKey(), value));
			}
			String stamp = TimeStampHelper.getTimeStamp();
			// The same stamp string is parsed to a long for signing and sent as _timestamp, so
			// both agree; a non-numeric stamp throws NumberFormatException.
			String sign = SignHelper.getInterfaceSign(params, Long.parseLong(stamp));
			map.put("_sign", sign);
			map.put("_timestamp", stamp);

		} catch (Exception e)
		{
			// Any failure is only printed, and the map is still returned, possibly without _sign
			// and _timestamp.
			e.printStackTrace();
		}
		return map;
	}

	@Override
	public CommonEntity parseData(String jsonTxt) throws Exception {
		CommonEntity commonEntity = new CommonEntity();
		try
		{
			JSONObject root = new JSONObject(jsonTxt);
			// message is read before returncode, so if returncode is missing the message is kept,
			// the error is printed, and returncode is left unset.
			commonEntity.setMessage(root.getString("message"));
			int returncode = root.getInt("returncode");
			commonEntity.setReturncode(returncode);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return commonEntity;
	}
}
