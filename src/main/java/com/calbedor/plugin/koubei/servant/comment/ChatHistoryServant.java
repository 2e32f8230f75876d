/*
 * Requests one page of the chat history between two users for an object and parses the JSON reply
 * into a ChatHistoryResult. getChatHistoryList builds the query URL and passes it to
 * BaseServant.getData with the caller's listener. The reply text is checked by the nested
 * MeDataChecker, which rejects it unless returncode is 0, and is turned into entities by
 * parseData. parseData also marks each message as sent by the logged-in user or by someone else.
 */
package com.calbedor.plugin.koubei.servant.comment;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.koubei.bean.comment.ChatHistoryEntity;
import com.calbedor.plugin.koubei.bean.comment.ChatHistoryResult;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryServant extends BaseServant<ChatHistoryResult> {
   
    /**
     * 请求对话历史列表
     * @param appid
     * @param lastid
     * @param pagesize
     * @param listener
     */
    public void getChatHistoryList(int appid, String lastid, int pagesize, String objId, int usera, int userb, String tp, ResponseListener<ChatHistoryResult> listener) {
        // Parameters are sent in this order; lastid, objId and tp go in as given, and the numeric
        // arguments are converted to decimal strings.
        List<NameValuePair> pamaList = new LinkedList<NameValuePair>();
        pamaList.add(new BasicNameValuePair("appid", String.valueOf(appid)));
        pamaList.add(new BasicNameValuePair("lastid", lastid));
        pamaList.add(new BasicNameValuePair("pagesize", String.valueOf(pagesize)));
        pamaList.add(new BasicNameValuePair("objid", objId));
        pamaList.add(new BasicNameValuePair("usera", String.valueOf(usera)));
        pamaList.add(new BasicNameValuePair("userb", String.valueOf(userb)));
        pamaList.add(new BasicNameValuePair("tp", tp));

        setTag(null);
        // The parameters are placed in the URL with the A_PM_V parameter info, and the result then
        // goes through HttpHttpsManager.getCurrentUrl before the request is made.
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.A_PM_V, pamaList, UrlConstant.URL_REPLY_CHAT_HISTORY);
        String url = formatter.getFormatUrl();
        url = HttpHttpsManager.getInstance().getCurrentUrl(url);
        getData(url, listener);

    }
    

    @Override
    public ChatHistoryResult parseData(String jsonTxt) throws Exception {

		ChatHistoryResult mChatHistory = new ChatHistoryResult();
		JSONObject jsonObj = new JSONObject(jsonTxt);

		// optInt yields 0 when returncode is missing, so parseData alone would treat such a reply
		// as success; MeDataChecker is what rejects a missing returncode.
		int returncode = jsonObj.optInt("returncode");
		mChatHistory.setReturncode(returncode);
		mChatHistory.setMessage(jsonObj.optString("message"));

		if (returncode == 0) {
			JSONObject result = jsonObj.optJSONObject("result");
			mChatHistory.setLoadMore(result.optBoolean("isloadmore"));
			mChatHistory.setLastid(result.optString("lastid"));
			
			// getJSONArray throws JSONException when commentlist is absent, and that exception
			// leaves parseData; an empty array returns a result with paging fields set but no
			// comment list.
			JSONArray commentlist = result.getJSONArray("commentlist");
			if(commentlist == null || commentlist.length() <= 0){
				return mChatHistory;
			}
	        int len = commentlist.length();
			// The logged-in user's id is read once and compared with each message's nameid below.
			int localUserId = UmsAnalytics.getUserId();
	        ArrayList<ChatHistoryEntity> datasEntity = new ArrayList<ChatHistoryEntity>(len);
	        
	        for (int i = 0; i < len; i++) {
				JSONObject jObj = commentlist.getJSONObject(i);
				ChatHistoryEntity entity = new ChatHistoryEntity();
				int userid = jObj.optInt("nameid");
				entity.setId(jObj.optInt("id"));
				entity.setUserid(userid);
				entity.setName(jObj.optString("name"));
				entity.setHeadPortrait(jObj.optString("namepic"));

				entity.setIscarowner(jObj.optInt("iscarowner"));
				entity.setIsbusinessauth(jObj.optInt("isbusinessauth"));
				entity.setCarownerlevels(jObj.optInt("carownerlevels"));


				entity.setCommentTime(jObj.optString("time"));
				
				entity.setContent(jObj.optString("content"));
				entity.setIsdel(jObj.optBoolean("isdel"));
				
				// 1: 当前登录用户发的, 0: 其他人发的
				if(localUserId == userid && localUserId != 0) {
					entity.setSource(1);
				} else {
					entity.setSource(0);
				}

	        	datasEntity.add(entity);
	        } 
	        mChatHistory.setCommentlist(datasEntity);

        }
		return mChatHistory;
    }

    @Override
    public IDataChecker getDataChecker() {
        return new MeDataChecker();
    }

    /**
     * Checks run in a fixed order: returncode must exist, then message must exist, then returncode
     * must be 0; the first check that fails decides the result.
     */
    static class MeDataChecker implements IDataChecker {

        @Override
        public CheckerResult checkData(String data) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                if (!jsonObj.has("returncode")) {
                    return new CheckerResult(false, -1, "data has no 'returncode' param!");
                }

                // getInt throws JSONException if returncode is not numeric, and the catch below
                // reports that as code -1.
                int returncode = jsonObj.getInt("returncode");
                if (!jsonObj.has("message")) {
                    return new CheckerResult(false, -1, "data has no 'message' param!");
                }

                String msg = jsonObj.getString("message");
                // A nonzero server code is passed through with the server message; for example,
                // returncode 5 gives CheckerResult(false, 5, message).
                if (returncode != 0) {
                    return new CheckerResult(false, returncode, msg);
                }

                return new CheckerResult(true, 0, "");

            } catch (JSONException e) {
                e.printStackTrace();
                return new CheckerResult(false, -1, e.getMessage());
            }
        }

    }
}
