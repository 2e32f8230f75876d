/*
 * Requests the reputation list of a car series, or of one spec when a spec id is given, and parses
 * the reply into a KoubeiSeriesSpecResultEntity. getRequestParams records every argument in
 * fields, chooses the endpoint by spec id, adds paging, filter, sort and province parameters, and
 * passes the URL and listener to getData from BaseServant. parseData fills the result with summary
 * figures, year groups of specs, structured labels with their summaries, and the review entries
 * with their medals, contents and media. It also adds the optional banner, the share data and two
 * rankings. Page index and size in the result come from the fields set by the latest request on
 * the same instance, not from the reply.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.AkIndexRankingItemEntity;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KoubeiContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiMedalEntity;
import com.calbedor.plugin.koubei.bean.KoubeiScoreRankingItemEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListMediaWrapper;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupEntity;
import com.calbedor.plugin.koubei.bean.KoubeiStructuredEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSummaryEntity;
import com.calbedor.plugin.koubei.bean.ShareInfoEntity;
import com.calbedor.plugin.koubei.bean.VipReputationVideoEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车系（车型）口碑列表接口
 *
 */
public class KoubeiSeriesSpecServant extends BaseServant<KoubeiSeriesSpecResultEntity> {
	/**
	 * Arguments of the latest getRequestParams call; parseData copies mPageIndex and mPageSize
	 * into the result.
	 */
	private int mSeriesId;
	private int mPageIndex;
	private int mPageSize;
	private int mLabelId;
	private int mCategoryId;
	private int mSpecId;
	private int mOrder;
    private int mSeriesYear;

	/**
	 * 获取车系（车型）口碑列表
	 * @param struct	是否返回车型口碑标签
	 * @param seriesId	车系id
	 * @param specid	车型id，>0时请求车型口碑列表
	 * @param categoryId	对应接口st字段
	 * @param pageindex	页码
	 * @param pagesize	每页数量
	 * @param downLabelid	下属标签id，>=0时传入
	 * @param seriesYear	年款，>0时传入
	 * @param order	列表排序方式
	 * @param mResponseListener
	 */
	public void getRequestParams(int struct, int seriesId,int specid, int categoryId,
                                 int pageindex, int pagesize, int downLabelid,int seriesYear,int order,
                                 ResponseListener<KoubeiSeriesSpecResultEntity > mResponseListener) {
		mSeriesId = seriesId;
		mSpecId=specid;
		mPageIndex = pageindex;
		mPageSize = pagesize;
		mCategoryId = categoryId;
		mLabelId = downLabelid;
        mSeriesYear=seriesYear;
		mOrder = order;

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		URLFormatter urlFormatter=null;
		// A positive spec id selects the spec endpoint and sends sp. Zero or a negative id selects
		// the series endpoint and sends ss instead, so exactly one of the two ids goes out.
		// Example: seriesId 65 and specid 0 give the series endpoint with ss=65 and no sp.
		if(mSpecId>0){
			urlFormatter=new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, UrlConstant.KOUBEI_SPECSALIBIINFOS);
            params.add(new BasicNameValuePair("sp", String.valueOf(specid)));
		}else{
			urlFormatter=new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, UrlConstant.KOUBEI_SERIESALIBIINFOS);
            params.add(new BasicNameValuePair("ss", String.valueOf(mSeriesId)));
		}

        //对应接口st字段
        params.add(new BasicNameValuePair("st", String.valueOf(mCategoryId)));
        // p and s carry the page index and page size unchanged; no range is checked here.
        params.add(new BasicNameValuePair("p", String.valueOf(mPageIndex)));
        params.add(new BasicNameValuePair("s", String.valueOf(mPageSize)));
        // The label filter uses >= 0, so a label id of 0 is still sent as sk=0; only a negative id
        // such as -1 leaves sk out.
        if(mLabelId >= 0){
            params.add(new BasicNameValuePair("sk", String.valueOf(mLabelId)));
        }
        // Unlike the label, a year of 0 is left out; only a positive year adds sy.
        if(mSeriesYear > 0){
            params.add(new BasicNameValuePair("sy", String.valueOf(mSeriesYear)));
        }
        //口碑标签
        params.add(new BasicNameValuePair("isstruct", String.valueOf(struct)));
        //列表排序方式
        params.add(new BasicNameValuePair("o", String.valueOf(order)));
        // The a parameter takes the value of getChoseProvinceId on the LocationHelper singleton,
        // read at request time rather than stored in a field.
        LocationHelper instance = LocationHelper.getInstance();
        String cityId = instance.getChoseProvinceId();
        params.add(new BasicNameValuePair("a", cityId));
		String url = urlFormatter.getFormatUrl();
		getData(url, mResponseListener);
	}

	@Override
	public KoubeiSeriesSpecResultEntity  parseData(String data) throws Exception {
		// The return code is stored before anything else so that, when it is not 0, the caller
		// gets an entity carrying only that code instead of an exception.
		KoubeiSeriesSpecResultEntity  listEntity = new KoubeiSeriesSpecResultEntity ();
		try {
			JSONObject root = new JSONObject(data);
			int returnCode = root.getInt("returncode");
			listEntity.setReturnCode(returnCode);
			if (returnCode != 0) {
				return listEntity;
			}
			JSONObject result = root.getJSONObject("result");

			// brandId is read with optInt and becomes 0 when absent. The getInt and getString
			// reads that follow throw on a missing key and end the parse with ApiException.
			int brandid = result.optInt("brandId");
			listEntity.setBrandId(brandid);

			// seriesid and seriesname are kept in locals, together with brandid, because every
			// review entry below copies them.
			int seriesid = result.getInt("seriesid");
			listEntity.setSeriesId(seriesid);

			String seriesname = result.getString("seriesname");
			listEntity.setSeriesName(seriesname);

			int specid = result.getInt("specid");
			listEntity.setSpecId(specid);

			String specname = result.getString("specname");
			listEntity.setSpecName(specname);

			// Page size and index are taken from the request fields, not from the reply, so they
			// reflect the latest getRequestParams call on this instance.
			listEntity.setPageSize(mPageSize);
			listEntity.setPageIndex(mPageIndex);

			String average = result.getString("average");
			listEntity.setAverage(average);

			int averagenum = result.getInt("averagenum");
			listEntity.setAveragenum(averagenum);

			int levelrank = result.getInt("levelrank");
			listEntity.setLevelrank(levelrank);

			int levelseriescount = result.getInt("levelseriescount");
			listEntity.setLevelseriescount(levelseriescount);

			String levelId = result.getString("levelid");
			listEntity.setLevelid(levelId);

			String levelName = result.getString("levelname");
			listEntity.setLevelname(levelName);

			String consumption = result.getString("consumption");
			listEntity.setOilconsumption(consumption);

			String consumption_battery = result.getString("consumption_battery");
			listEntity.setElectricconsumption(consumption_battery);

			int powerTypeFeelingid = result.getInt("powertypefeelingid");
			listEntity.setPowerTypeFeelingid(powerTypeFeelingid);

			int consumptionnum = result.getInt("consumptionnum");
			listEntity.setConsumptionnum(consumptionnum);

			int isbattery = result.getInt("isbattery");
			listEntity.setIsbattery(isbattery);

			int isloadmore = result.getInt("isloadmore");
			listEntity.setIsloadmore(isloadmore);

			int isinquiry = result.getInt("isinquiry");
			listEntity.setIsinquiry(isinquiry);

			// rowcount is stored as the total count, and rowcountString is stored separately as
			// its text form.
			int rowcount = result.getInt("rowcount");
			listEntity.setTotalcount(rowcount);

            String rowcountString = result.getString("rowcountString");
            listEntity.setTotalCountString(rowcountString);

			// Each spec group carries its name, on-sale flag, review count and year. Its specs are
			// appended to the list returned by getSpeclist, and the group is then appended to the
			// list returned by getSpecgroup.
			JSONArray specgroup = result.getJSONArray("specgroup");
			for (int i = 0; i < specgroup.length(); i++) {
				JSONObject listObj = specgroup.getJSONObject(i);
				KoubeiSpecGroupEntity group = new KoubeiSpecGroupEntity();
				group.setGroupname(listObj.getString("groupname"));
				group.setOnsell(listObj.getInt("onsell"));
				group.setKoubeicount(listObj.getInt("count"));
                group.setYear(listObj.getInt("year"));

				JSONArray speclist = listObj.getJSONArray("speclist");
				for (int j = 0; j < speclist.length(); j++) {
					JSONObject speclistObj = speclist.getJSONObject(j);
					KoubeiSpecEntity specEntity = new KoubeiSpecEntity();
					specEntity.setSpecid(speclistObj.getInt("specid"));
					specEntity.setSpecname(speclistObj.getString("specname"));
					specEntity.setKoubeicount(speclistObj.getInt("koubeicount"));
					group.getSpeclist().add(specEntity);
				}
				listEntity.getSpecgroup().add(group);
			}
			// Each structured label carries its summaries; the summary name is read from the
			// Combination key and the count from Volume.
			JSONArray structuredlist = result.getJSONArray("structuredlist");
			for (int i = 0; i < structuredlist.length(); i++) {
				JSONObject listObj = structuredlist.getJSONObject(i);
				KoubeiStructuredEntity structuredEntity = new KoubeiStructuredEntity();
				structuredEntity.setId(listObj.getInt("id"));
				structuredEntity.setName(listObj.getString("name"));
				structuredEntity.setIsHide(listObj.getInt("IsHide"));

                JSONArray summaryList = listObj.getJSONArray("Summary");
                for(int h=0;h<summaryList.length();h++) {
                    JSONObject summaryObj = summaryList.getJSONObject(h);
                    KoubeiSummaryEntity summaryEntity = new KoubeiSummaryEntity();
                    summaryEntity.setElectronic(summaryObj.getBoolean("IsElectronic"));
                    summaryEntity.setSummaryKey(summaryObj.getString("SummaryKey"));
                    summaryEntity.setSummaryName(summaryObj.getString("Combination"));
                    // SentimentKey is read with optInt, so a missing key gives 0. Only 2 sets
                    // effect to false; 3, 0 and any other value set it to true. Example:
                    // SentimentKey 2 gives false, and SentimentKey 5 gives true.
                    int sentimentKey = summaryObj.optInt("SentimentKey");
                    if(sentimentKey== 2){
                        summaryEntity.setEffect(false);
                    }else if(sentimentKey== 3){
                        summaryEntity.setEffect(true);
                    }else{
                        summaryEntity.setEffect(true);
                    }
                    summaryEntity.setCount(summaryObj.getInt("Volume"));
                    structuredEntity.getSummaryList().add(summaryEntity);
                }
				listEntity.getStructuredlist().add(structuredEntity);
			}

			// Each element of list becomes one review entry. Brand, series id and series name come
			// from the top-level result, while spec id and spec name come from the entry itself.
			JSONArray koubeiList = result.getJSONArray("list");
			for (int i = 0; i < koubeiList.length(); i++) {
				JSONObject listObj = koubeiList.getJSONObject(i);

				KoubeiSeriesSpecListEntity entity = new KoubeiSeriesSpecListEntity();
				entity.setKoubeiid(listObj.getInt("Koubeiid"));
				entity.setUserId(listObj.getInt("userid"));
				entity.setUsername(listObj.getString("username"));
				entity.setUserImage(listObj.getString("userimage"));
				entity.setCarownerlevels(listObj.getInt("carownerlevels"));
				entity.setIsauth(listObj.getInt("isauth"));
				entity.setPosttime(listObj.getString("posttime"));
				entity.setViewcount(listObj.getInt("viewcount"));
				entity.setHelpfulcount(listObj.getInt("helpfulcount"));
				entity.setCommentcount(listObj.getInt("commentcount"));
				entity.setHasphoto(listObj.getInt("ishasphoto"));
				entity.setBrandid(brandid);
				entity.setSeriesid(seriesid);
				entity.setSeriesname(seriesname);
				entity.setSpecId(listObj.getInt("specid"));
				entity.setSpecname(listObj.getString("specname"));
				entity.setBuyprice(listObj.getString("buyprice"));
				entity.setBuyplace(listObj.getString("buyplace"));
				entity.setDistance(listObj.getString("distance"));
				entity.setOil_consumption(listObj.getString("actual_oil_consumption"));
				entity.setBattery_consumption(listObj.getString("actual_battery_consumption"));
				// isbattery and recommend become true only for the value 1; any other number gives
				// false.
				entity.setIsbattery(listObj.getInt("isbattery") == 1);
				entity.setAppendconent(listObj.getString("lastappend"));
				entity.setPowerTypeFeelingid(listObj.getInt("powertypefeelingid"));
				entity.setRecommend(listObj.getInt("recommend") == 1);//0为否，1为是
                // The flags below use optInt, so a missing key gives 0 and the flag false, whereas
                // the fields above are required.
                entity.setVipReputation(listObj.optInt("bigV") == 1);
				entity.setVipCarOwner(listObj.optInt("userBigVLevel")==1);
				 //是否认证新能源专家报名标识 0不是，1是
				entity.setNewEnergyExpertRep(listObj.optInt("newEnergyEval")==1);
				entity.setNewEnergyExpert(listObj.optInt("newEnergyUser")==1);
				entity.setShowSignUp(listObj.optInt("showSignUp")==1);
				entity.setShowPublishEval(listObj.optInt("showPublishEval")==1);
				// bigvinfo is optional. When it is present, its fields are read with optString and
				// optInt, which give an empty string or 0 for missing keys, and the video entity
				// is attached to the entry.
				if(listObj.has("bigvinfo")) {
					JSONObject object = listObj.getJSONObject("bigvinfo");
					VipReputationVideoEntity bigVInfoentity = new VipReputationVideoEntity();
					bigVInfoentity.setBigvcoverurl(object.optString("bigvcoverurl"));
					bigVInfoentity.setBigvplaycount(object.optInt("bigvplaycount"));
					bigVInfoentity.setBigvplaycountStr(object.optString("bigvplaycountstr"));
					bigVInfoentity.setBigvvideoid(object.optString("bigvvideoid"));
					bigVInfoentity.setBigvplayid(object.optInt("bigvplayid"));

					entity.setVipReputationVideoEntity(bigVInfoentity);
				}
 
				// medals, contents, videolist and piclist are all required arrays, since
				// getJSONArray throws when one is absent, though each may be empty.
				JSONArray medals = listObj.getJSONArray("medals");
				for (int k = 0; k < medals.length(); k++) {
					JSONObject medalsObj = medals.getJSONObject(k);
					KoubeiMedalEntity medal = new KoubeiMedalEntity();
					medal.setType(medalsObj.getInt("type"));
					medal.setName(medalsObj.getString("name"));
					entity.getMedals().add(medal);
				}
				
				JSONArray contents = listObj.getJSONArray("contents");
				for(int k = 0 ; k < contents.length() ; k++){
					JSONObject contentsObj = contents.getJSONObject(k);
					KoubeiContentEntity content = new KoubeiContentEntity();
					content.setStructuredid(contentsObj.getInt("structuredid"));
					content.setStructuredname(contentsObj.getString("structuredname"));
					content.setContent(contentsObj.getString("content"));
					entity.getContents().add(content);
				}
				
				// Every video string is added to videolist and also, as media type 1, to the media
				// list. Pictures then follow as type 2, so the media list holds all videos before
				// all pictures. Example: two videos and three pictures give a media list of five
				// with types 1, 1, 2, 2, 2.
				JSONArray videolist = listObj.getJSONArray("videolist");
				for (int k = 0; k < videolist.length(); k++) {
                    String videoImg = videolist.getString(k);
					entity.getVideolist().add(videoImg);
                    KoubeiSeriesSpecListMediaWrapper koubeiSeriesSpecListMediaWrapper = new KoubeiSeriesSpecListMediaWrapper();
                    koubeiSeriesSpecListMediaWrapper.setImgUrl(videoImg);
                    // 1：视频
                    koubeiSeriesSpecListMediaWrapper.setMediaTpye(1);
                    entity.getMediaList().add(koubeiSeriesSpecListMediaWrapper);
				}
				JSONArray piclist = listObj.getJSONArray("piclist");
				for (int k = 0; k < piclist.length(); k++) {
                    String imgUrl = piclist.getString(k);
					entity.getPiclist().add(imgUrl);
                    KoubeiSeriesSpecListMediaWrapper koubeiSeriesSpecListMediaWrapper = new KoubeiSeriesSpecListMediaWrapper();
                    koubeiSeriesSpecListMediaWrapper.setImgUrl(imgUrl);
                    // 2：图片
                    koubeiSeriesSpecListMediaWrapper.setMediaTpye(2);
                    entity.getMediaList().add(koubeiSeriesSpecListMediaWrapper);
				}
				listEntity.getList().add(entity);
			}
            // 口碑banner
            if (result.has("adinfo")) {
                // adinfo is optional, but once it is present its four keys are required.
                // widthheightratio arrives as a string and is converted with Float.valueOf, which
                // throws NumberFormatException on non-numeric text. That exception is not a
                // JSONException, so it passes the catch below unchanged.
                JSONObject adInfo = result.getJSONObject("adinfo");
                KAppBanner appBanner = new KAppBanner();
                appBanner.setId(adInfo.getInt("promotionid"));
                appBanner.setImg_url(adInfo.getString("img"));
                appBanner.setUrl(adInfo.getString("url"));
                appBanner.setImgWidthHeightProportion(Float.valueOf(adInfo.getString("widthheightratio")));
                listEntity.setAppBanner(appBanner);
            }
            // shareresult itself is required, since getJSONObject throws when it is absent, but
            // its four fields fall back to empty strings.
            ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
            JSONObject shareInfo = result.getJSONObject("shareresult");
            shareInfoEntity.title = shareInfo.optString("title");
            shareInfoEntity.desc = shareInfo.optString("description");
            shareInfoEntity.url = shareInfo.optString("url");
            shareInfoEntity.logo = shareInfo.optString("logo");
            listEntity.setShareInfoEntity(shareInfoEntity);

            // AK 指数
            int result_AKIndex = result.optInt("aKIndexInt");
            // aKIndexInt and the two titles use the opt readers, so they default to 0 and an empty
            // string.
            listEntity.setAkIndex(result_AKIndex);
            // 排行title
            String akIndexTitle = result.optString("akIndexTitle");
            listEntity.setAkIndexRankingTitle(akIndexTitle);
            //对比title
            String cmpSeriesTitle = result.optString("cmpSeriesTitle");
            listEntity.setScoreRankingTitle(cmpSeriesTitle);
            // The ranking is filled only when akIndex exists and is an array. If the key holds
            // anything else, optJSONArray returns null and the ranking list is not set at all.
            if(result.has("akIndex")){
                JSONArray akindexJSONArray = result.optJSONArray("akIndex");
                if(akindexJSONArray!=null){
                    ArrayList<AkIndexRankingItemEntity> akindexEntityList = new ArrayList<AkIndexRankingItemEntity>();
                    for (int i = 0; i<akindexJSONArray.length(); i++) {
                        JSONObject jsonObject = akindexJSONArray.optJSONObject(i);
                        AkIndexRankingItemEntity akIndexRankingItemEntity = new AkIndexRankingItemEntity();
                        //	integer	车系id
                        int seriesId = jsonObject.optInt("seriesId");
                        akIndexRankingItemEntity.setSeriesId(seriesId);
                        // string 车系名
                        String seriesName = jsonObject.optString("seriesName");
                        akIndexRankingItemEntity.setSeriesName(seriesName);
                        // AK 指数（取整）
                        int akIndex = jsonObject.optInt("aKIndexInt");
                        akIndexRankingItemEntity.setaKIndex(akIndex);
                        // AK指数显示占比宽度
                        float aKIndexPercentWidth = StringUtil.getFloat(jsonObject.optString("akIndexPercentWidth"), 0f);
                        akIndexRankingItemEntity.setAkIndexPercentWidth(aKIndexPercentWidth);
                        // integer	趋势
                        int trend = jsonObject.optInt("trend");
                        akIndexRankingItemEntity.setTrend(trend);
                        akindexEntityList.add(akIndexRankingItemEntity);
                    }
                    listEntity.setAkIndexEntityArrayList(akindexEntityList);
                }
            }
            // The score ranking follows the same pattern as the AK ranking: the key must exist and
            // hold an array, and each item's score string goes through StringUtil.getFloat with 0f
            // as the fallback.
            if(result.has("cmpSeriesScore")){
                JSONArray jsonArray = result.optJSONArray("cmpSeriesScore");
                if(jsonArray!=null){
                    ArrayList<KoubeiScoreRankingItemEntity> scoreRankingItemEntityArrayList = new ArrayList<KoubeiScoreRankingItemEntity>();
                    for(int j=0; j<jsonArray.length();j++){
                        JSONObject jsonObject = jsonArray.optJSONObject(j);
                        KoubeiScoreRankingItemEntity koubeiScoreRankingItemEntity = new KoubeiScoreRankingItemEntity();
                        //integer	车系id
                        int seriesId = jsonObject.optInt("seriesId");
                        koubeiScoreRankingItemEntity.setSeriesId(seriesId);
                        //string 车系名
                        String seriesName = jsonObject.optString("seriesName");
                        koubeiScoreRankingItemEntity.setSeriesName(seriesName);
                        //string 口碑得分
                        float score = StringUtil.getFloat(jsonObject.optString("score"), 0f);
                        koubeiScoreRankingItemEntity.setScore(score);
                        scoreRankingItemEntityArrayList.add(koubeiScoreRankingItemEntity);
                    }
                    listEntity.setScoreRankingEntityArrayList(scoreRankingItemEntityArrayList);
                }
            }
		} catch (JSONException e) {
			// Every JSONException raised inside the parse becomes ApiException -20002 with the
			// original as its cause; unlike the scene list parser, nothing is printed first.
			throw new ApiException(-20002, "解析Json异常", e);
		}
		// Reached only after a return code of 0 and a full parse; the early return above covers
		// the non-zero case.
		return listEntity;
	}

}
