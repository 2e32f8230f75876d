/*
 * Requests one page of the home PGC video list and parses the reply into a HomeVideoListEntity.
 * The page index and size are fixed at construction. getList sends them as query parameters, and
 * parseData uses the same index to decide whether more pages remain. parseData always records the
 * returncode, but fills totals and entries only when the code is 0 and a result exists.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePGCVideoListServant  extends  BaseServant<HomeVideoListEntity>{
	
	public static final String TAG = "HomePGCVideoListServant";
	@Override
	public String getCacheKey() {
		return TAG;
	}
	private int mPageIndex;
	private int mPageSize;
	
	
	/**
	 * Page size comes first, then page index; both stay fixed for every later getList and
	 * parseData call on this instance.
	 */
	public HomePGCVideoListServant(final int pageSize, int pageIndex) {
		this.mPageSize = pageSize;
		this.mPageIndex = pageIndex;
	}
	
	public void getList(ResponseListener<HomeVideoListEntity> responseListener){
		List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
		htmlParams.add( new BasicNameValuePair( "pageindex", String.valueOf( mPageIndex ) ) );
		htmlParams.add( new BasicNameValuePair( "pagesize", String.valueOf( mPageSize ) ) );
		
		URLFormatter params = new URLFormatter( URLFormatter.EParamType.URL_PARAM, 
				URLFormatter.EParamInfo.PM, htmlParams,  UrlConstant.URL_GET_HOME_PGC_VIDEO_LIST );
		// 请求url - 带上参数
		String url = params.getFormatUrl();
		// The formatted URL passes through HttpHttpsManager.getCurrentUrl before the request is
		// made.
		url = HttpHttpsManager.getInstance().getCurrentUrl( url );
		getData( url, responseListener );
	}
	
	@Override
	public HomeVideoListEntity parseData(String jsonTxt) throws ApiException{
		LogUtil.d(TAG, jsonTxt);
		HomeVideoListEntity homeVideoListEntity = new HomeVideoListEntity();
		try{
			JSONObject result = new JSONObject(jsonTxt);
			int returncode = result.getInt("returncode");
			// Set before the success check, so callers can read a non-zero code from an otherwise
			// empty entity.
			homeVideoListEntity.setReturnCode(returncode);
			if(returncode == 0&&result.has("result")){
				JSONObject data = result.optJSONObject("result");
				JSONArray listJosn = data.optJSONArray("lists");
				
				// totalCount and totalPageCount are both required; either one missing throws
				// JSONException, reported as ApiException -20002.
				homeVideoListEntity.setTotalcount(data.getInt("totalCount"));
				// Loading more stops once the index reaches or passes totalPageCount, e.g.
				// pageIndex 3 with totalPageCount 3.
				if(mPageIndex>=data.getInt("totalPageCount")){
					homeVideoListEntity.setIsloadmore(false);
				}else{
					homeVideoListEntity.setIsloadmore(true);
				}
				
				// When the lists array is missing, the list stays empty while the totals and the
				// load-more flag are still set.
				if(listJosn != null){
					int sizeList = listJosn.length();//数据大小
					for(int i=0;i<sizeList;i++){
						JSONObject object = listJosn.optJSONObject(i);
						HomeVideoListEntity.Entity entity = new HomeVideoListEntity.Entity();
						
						
						// The opt getters default missing fields to 0, "" or false. coverimage and
						// nickname below use getString instead, so either one missing fails the
						// whole parse.
						entity.setVideoid(object.optInt("id"));//视频id
						entity.setTitle(object.optString("title"));//标题
						entity.setOntop(object.optBoolean("ontop"));//是否置顶
						
						entity.setShowtime(object.optString("showtime"));//视频时长
						entity.setPublishtime(object.optString("publishtime"));//发布时间
						
						entity.setPlaycountshow(object.optString("playcountshow"));//播放量
						entity.setCommentcount(object.optInt("commentcount"));//评论数
						
						entity.setCoverimage(object.getString("coverimage"));//视频截图
						// The nickname field is what is stored as the type name.
						entity.setTypename(object.getString("nickname"));    //类型名称
						homeVideoListEntity.getList().add(entity);
					}
				}
			}
		}catch(JSONException e){
			throw new ApiException( -20002, "解析Json异常", e );
		}
		return homeVideoListEntity;
	}
	
}
