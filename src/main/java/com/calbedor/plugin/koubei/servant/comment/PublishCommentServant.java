/*
 * Posts a reply to a comment thread and turns the JSON answer into a PublishCommentResult.
 * getUpCommentData stores the request fields on the instance and then starts the request with
 * getData, and getPostParams builds the form body from those stored fields, so they must be set
 * before the body is built. parseData always fills success and message, and it fills the reply
 * fields only when returncode is 0.
 */
package com.calbedor.plugin.koubei.servant.comment;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishCommentServant extends BaseServant<PublishCommentResult>{

	@Override
	public int getMethod() {
		return 1;
	}

	private int appId;
	private String objId;
	private String content;
	private String targetReplyId;
	/**
	 * Starts empty, so imgurl is left out of the body unless a non-empty URL is passed;
	 * getUpCommentData overwrites it, and a null value is also treated as empty.
	 */
	private String imgUrl = "";
	
	public PublishCommentServant() {
		super();
	}
	
	/**
	 * Each call overwrites all stored fields before the request starts, so one instance describes
	 * only its latest reply.
	 */
	public void getUpCommentData(int appId, String objid, String content, String targetReplyId,String imgUrl, ResponseListener<PublishCommentResult> listener) {
		this.appId = appId;
		this.objId = objid;
		this.content = content;
		this.targetReplyId = targetReplyId;
		this.imgUrl = imgUrl;
		getData(UrlConstant.API_REPLY_URL, listener);
	}

	public Map<String,String> getPostParams(){
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		postParams.add(new BasicNameValuePair("appid", ""+appId));
		postParams.add(new BasicNameValuePair("objid", objId));
		postParams.add(new BasicNameValuePair("txtcontent", content));
		// String concatenation turns a null targetReplyId into the text "null" rather than
		// omitting the parameter.
		postParams.add(new BasicNameValuePair("TargetReplyId", ""+targetReplyId));
		String replyType = "0";
		postParams.add(new BasicNameValuePair("replyType", replyType));
		postParams.add(new BasicNameValuePair("phonetype", NetConstant.USER_AGENT));
		// The authorization token is sent only when a user is logged in; otherwise the parameter
		// is absent, not empty.
		if(UserHelper.getUser()!=null){
			postParams.add(new BasicNameValuePair("authorization", UserHelper.getUser()!=null ? UserHelper.getUser().getUserToken() : "" ));
		}
		postParams.add(new BasicNameValuePair("encoding", "utf-8"));
		postParams.add(new BasicNameValuePair("datatype", "json"));
		postParams.add(new BasicNameValuePair("autohomeua", NetConstant.USER_AGENT));
		
		if(!TextUtils.isEmpty(imgUrl)){
			postParams.add(new BasicNameValuePair("imgurl", imgUrl));
		}
		// The list is not returned directly: SignHelper.makePostParamsWithTimeStamp produces the
		// map that is posted.
		return SignHelper.makePostParamsWithTimeStamp(postParams);
	}
	
	@Override
	public String getPostParamEncoding(){
		return "utf-8";
	}

	@Override
	public PublishCommentResult parseData(String jsonTxt) throws ApiException {
		PublishCommentResult commentResult = new PublishCommentResult();
		try{
			JSONObject root = new JSONObject(jsonTxt);
			// A missing returncode gives -1, so success is nonzero and the reply fields below are
			// skipped.
			commentResult.success = root.optInt("returncode", -1);
			commentResult.message = root.optString("message");
			// The getJSONObject, getString and getInt calls throw JSONException when a key is
			// missing. That leaves the fields set before the throw filled and the rest at their
			// defaults.
			if (commentResult.success == 0) {
				JSONObject jsonObj = root.getJSONObject("result");
				commentResult.floor = jsonObj.optInt("RFloor");
				commentResult.id = jsonObj.optInt("ReplyId");
				commentResult.replyTime = jsonObj.getString("replydate");
				commentResult.replyContent = jsonObj.getString("RContent");
				commentResult.userId = jsonObj.getInt("RMemberId");
				commentResult.userName = jsonObj.getString("RMemberName");
				// Quote is optional, so has() guards it. The source fields stay unset for a reply
				// that quotes nothing.
				if(jsonObj.has("Quote")){
					JSONObject quote = jsonObj.getJSONObject("Quote");
					if (null != quote) {
						commentResult.sourceContent = quote.getString("RContent");
						// 根据接口域名是否走http，读取ImageUrl或HttpsImageUrl字段
						if (HttpHttpsManager.getInstance().isCurAPIHostUseHttp("https://reply.service.example/api")) {
							commentResult.smallPicUrl = quote.getString("ImageUrl");
						} else {
							commentResult.smallPicUrl = quote.getString("HttpsImageUrl");
						}
						commentResult.sourceName = quote.getString("RMemberName");
					}
				}
			}
		} catch (JSONException e) {
			// The parse error is only printed, so callers get a partly filled result rather than
			// an exception.
			e.printStackTrace();
		}
		return commentResult;
	}
}
