/*
 * Builds the request URL for the home frame and parses the reply into a KHomeFrameEntity. The
 * entity holds focus images, toolbar entries, feed channel names and, when present, promotion
 * banners. getRequestParams formats the endpoint and hands the URL and listener to the inherited
 * getData, while parseData turns the reply text into the entity. parseData fills the entity only
 * when returncode is 0, and malformed JSON is reported as ApiException -20002.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KAppFocus;
import com.calbedor.plugin.koubei.bean.KHomeFrameEntity;
import com.calbedor.plugin.koubei.bean.KToolBarEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrameServant extends BaseServant<KHomeFrameEntity> {
	public static final String TAG = "HomeFrameServant";
	
	/**
	 * 输入参数
	 * */
	public void getRequestParams( ResponseListener<KHomeFrameEntity> responseListener ) {
		// No endpoint-specific parameters are added, so the list reaches the formatter empty.
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
	
		URLFormatter params = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.URL_GET_APPHOME_INFO);
		// 请求url - 带上参数
		String url = params.getFormatUrl();
		getData( url, responseListener );
	}

	/**
	 * 解析返回信息
	 * */
	@Override
	public KHomeFrameEntity parseData( String jsonTxt ) throws Exception {
		// Created up front, so a non-zero returncode gives back this entity unfilled rather than
		// null.
		KHomeFrameEntity homeFrameEntity = new KHomeFrameEntity();
		try {
			JSONObject object = new JSONObject( jsonTxt );
			int returnCode = object.getInt( "returncode" );
			if (returnCode == 0) {
				JSONObject resultJb = object.getJSONObject( "result" );
				// appfocus, toolbar and feedbar are read with getJSONArray, so each is required: a
				// missing one throws JSONException, which becomes the ApiException below.
				JSONArray appFocusTmp = resultJb.getJSONArray( "appfocus" );
				// 同步口碑首页焦点图
				for (int j = 0; j < appFocusTmp.length(); j++) {
					JSONObject listObj = appFocusTmp.getJSONObject( j );
					KAppFocus kAppFocus = new KAppFocus();
					kAppFocus.setImg_url( listObj.getString( "imgurl" ));
					String url = URLDecoder.decode(listObj.getString("url"), "UTF-8");
					kAppFocus.setUrl_scheme(url);
					homeFrameEntity.getAppFocuseList().add( kAppFocus );
				}
				
				// 同步toolbar
				JSONArray toobars = resultJb.getJSONArray( "toolbar" );
				for (int j = 0; j < toobars.length(); j++) {
					JSONObject listObj = toobars.getJSONObject( j );
					KToolBarEntity toolBarEntity = new KToolBarEntity();
					toolBarEntity.setTitle( listObj.getString( "title" ) );
					toolBarEntity.setImgUrl( listObj.getString( "icon" ) );
					String url = URLDecoder.decode(listObj.getString("url"), "UTF-8");
					toolBarEntity.setUrlScheme( url );
					homeFrameEntity.getToolBarList().add( toolBarEntity );
				}
				
				
				// 同步频道
				JSONArray bars = resultJb.getJSONArray( "feedbar" );
				for (int j = 0; j < bars.length(); j++) {
					// Each feedbar element must be a JSON string, otherwise the cast throws
					// ClassCastException, which the JSONException handler does not catch.
					String feedbar = (String) bars.get( j );
					homeFrameEntity.getFeedbarList().add( feedbar);
				}
				// 同步口碑首页推广位
				if(resultJb.has("appbanners")){
					JSONArray appBanners = resultJb.getJSONArray( "appbanners" );
					for (int j = 0; j < appBanners.length(); j++) {
						JSONObject listObj = appBanners.getJSONObject( j );
						KAppBanner appBanner = new KAppBanner();
						appBanner.setId( listObj.getInt( "ID" ));
						appBanner.setTitle( listObj.getString( "Title" ));
						appBanner.setImg_url( listObj.getString( "ImgUrl" ) );
						appBanner.setUrl_scheme( listObj.getString( "Url_scheme" ));
						appBanner.setUrl( listObj.getString( "Url" ));
						// The ratio is read as text and then parsed, so "1.5" or 1.5 becomes 1.5f;
						// text that is not a number throws NumberFormatException, which passes the
						// JSONException handler.
						appBanner.setImgWidthHeightProportion( Float.valueOf(listObj.getString( "ImgWidthHeightProportion" )));
						homeFrameEntity.getPromotionBanner().add(appBanner);
					}
				}
			}
		} catch (JSONException e) {
			throw new ApiException( -20002, "解析Json异常", e );
		}
		return homeFrameEntity;
	}
	
	@Override
	public String getCacheKey(){
		// Every instance uses this same key, since the request carries no varying parameters.
		return TAG;
	}
}
