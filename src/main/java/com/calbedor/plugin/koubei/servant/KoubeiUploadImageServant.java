/*
 * Uploads one image file as a multipart POST and turns the JSON reply into an upload entity. A
 * caller passes the file path to getRequestParams, which stores it and starts the request.
 * getPostParts later reads that stored path, so the path must be set before the body is built.
 * getPostParams builds a signed form: app id, user token, timestamp and user-agent are signed with
 * sign type 11, then sent again with the signature added. On a zero return code parseData copies
 * the image name, original size and a thumbnail URL into the entity, and any JSON failure becomes
 * an ApiException with code -20002.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.FilePart;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiUploadImageEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiUploadImageServant extends BaseServant<KoubeiUploadImageEntity> {
	/** log的标识 */
	private static final String TAG = "KoubeiUploadImageRequest";

	/**
	 * Set by getRequestParams and read by getPostParts; it stays null until the first call.
	 */
	private String filePath;

	/**
	 * 上传图片的uri
	 *
	 * @param filePath
	 *            图片的地址
	 */
	public void getRequestParams(String filePath, ResponseListener<KoubeiUploadImageEntity> responseListener) {
		this.filePath = filePath;
		// The upload path segment is appended to the publish base URL; the stored filePath is only
		// read later, when the multipart body is built.
		getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/Photograph/Upload"), responseListener);
	}

	// POST
	public int getMethod() {
		return 1;
	}

	public Map<String, String> getPostParams() {

		String time = TimeStampHelper.getTimeStamp();
		// With no logged-in user the token stays empty, so the signature still covers an auth key
		// with an empty value.
		String auth = "";
		if (UserHelper.getUser() != null) {
			auth = UserHelper.getUser().getUserToken();
		}
		// 参与计算的参数按key的顺序：(按key的顺序)
		Map<String, String> mapForMD5 = new TreeMap<String, String>();
		// _appid： 计算时参与，通信带
		mapForMD5.put("_appid", Constant.K_NEW_APP_ID);
		// auth： 计算时参与，通信带
		mapForMD5.put("auth", auth);
		// _timestamp： 计算时参与，通信带
		mapForMD5.put("_timestamp", time);

		// 计算时参与，通信带
		mapForMD5.put("autohomeua", NetConstant.USER_AGENT);

		// TreeMap iteration gives the keys in ascending string order: _appid, _timestamp, auth,
		// then the user-agent key, because the underscore sorts before lowercase letters.
		List<NameValuePair> list = new LinkedList<NameValuePair>();
		for (Map.Entry<String, String> param : mapForMD5.entrySet()) {
			String value = param.getValue();
			// A null value from the constants reaches the signer as an empty string instead of
			// null.
			if (value == null) {
				value = "";
			}

			list.add(new BasicNameValuePair(param.getKey(), value));
		}
		// 11：签名类型
		String sign = SignHelper.getInterfaceSign(list, 11);

		// The sent form repeats the four signed values and adds _sign; the timestamp is read once
		// above, so the signed and sent values match.
		Map<String, String> map = new TreeMap<String, String>();

		map.put("_appid", Constant.K_NEW_APP_ID);

		map.put("_sign", sign);

		map.put("auth", auth);
		map.put("_timestamp", time);
		map.put("autohomeua", NetConstant.USER_AGENT);
		return map;
	}

	public Map<String, FilePart> getPostParts() {
		File file = new File(filePath);
		LogUtil.d("AUTOHOME", "上传图片---filePath=" + filePath);
		// 文件
		FilePart filePart = new FilePart(file.getName(), file.getPath(),
				"image/jpeg");
		// The multipart field name is upimg, and the content type is always image/jpeg, whatever
		// the file's real format.
		Map<String, FilePart> mFilePart = new TreeMap<String, FilePart>();
		mFilePart.put("upimg", filePart);

		return mFilePart;
	}

	/**
	 * 解析json
	 * 
	 * @param data
	 *            json数据
	 * @return 对象数据
	 */
	@Override
	public KoubeiUploadImageEntity parseData(String data) throws ApiException {
		KoubeiUploadImageEntity uploadImageEntity = new KoubeiUploadImageEntity();

		try {

			JSONObject j = new JSONObject(data);

			int returnCode = j.getInt("returncode");
			uploadImageEntity.setReturnCode(returnCode);
			// Only a zero return code fills the other fields; for any other code the entity
			// carries just the return code.
			if (returnCode == 0) {

				JSONObject result = j.getJSONObject("result");
				String msg = j.getString("message");
				uploadImageEntity.setMsg(msg);
				String imgKey = result.getString("ImageName");
				uploadImageEntity.setImgKey(imgKey);
				int width = result.getInt("OriginalWidth");
				uploadImageEntity.setWidth(width);
				int height = result.getInt("OriginalHeight");
				uploadImageEntity.setHeight(height);

				JSONArray list = result.getJSONArray("Thumbnails");
				int size = list.length();
				// 最后一张图片
				for (int i = size - 1; i < list.length(); i++) {
					String url = list.getJSONObject(i).getString("ImgUrl");
					uploadImageEntity.setImageUrl(url);
				}

			}

		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}

		return uploadImageEntity;
	}

	/**
	 * 获取header
	 *
	 * @return header
	 */
	@Override
	public Map<String, String> getHeaders() {
		// The extra header goes on top of whatever the base class returns, or into a new map when
		// that is null.
		Map<String, String> headers = super.getHeaders();
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put("Connection", "close");
		return headers;
	}

	public int getSocketTimeOut() {
		// Evaluates to 120, in whatever unit the base class expects for this timeout.
		return 2 * 60;
	}

}
