/*
 * Loads an existing review for editing and rebuilds it as a KoubeiPublishEntity. getEditContent
 * sends the review id with the current user's id and token, and parseData turns the JSON "result"
 * object into the entity. It fills the flat fields first, then the cover photo, the review photos,
 * the purposes and eight per-category scene arrays. parseData stores the spec and series ids in
 * fields before any scene array is read, because parseVideoObj copies them into every video it
 * builds, so that order must be kept. A missing or mistyped key, or a purchase date that will not
 * parse, ends the parse with an ApiException instead of a partly filled entity.
 */
package com.calbedor.plugin.koubei.servant;

import android.content.Context;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiEditContentServant extends BaseServant<KoubeiPublishEntity> {

	/**
	 * Set from the response in parseData and read back by parseVideoObj, so it only holds the
	 * value from the response most recently parsed by this instance.
	 */
	private int mSpecid;
	private int mSeriesid;
	private Context mContext;

	/**
	 * Builds the request for one review and hands the formatted URL and listener to getData; the
	 * reply is expected in the form parseData reads.
	 */
	public void getEditContent(Context ctx, String koubeiId, ResponseListener<KoubeiPublishEntity> responseListener) {
		mContext = ctx;
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("e", koubeiId));
		// With no signed-in user both the u and auth parameters become empty strings rather than
		// being left out.
		params.add(new BasicNameValuePair("u", String.valueOf(UserHelper.getUser() != null ? UserHelper.getUser().getUserId() : "")));
		params.add(new BasicNameValuePair("auth", UserHelper.getUser() != null ? UserHelper.getUser().getUserToken() : ""));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,
                URLFormatter.EParamInfo.PM, params, UrlConstant.KOUBEI_GET_EDIT_CONTENT);
		getData(formatter.getFormatUrl(), responseListener);
	}

	/**
	 * Each getInt, getString, getJSONObject or getJSONArray throws JSONException on a missing or
	 * wrongly typed key, and that exception is wrapped below. As a result, the caller gets either
	 * a fully read entity or an ApiException, never a half-built one.
	 */
	@Override
	public KoubeiPublishEntity parseData(String jsonTxt) throws ApiException {
		KoubeiPublishEntity editEntity = new KoubeiPublishEntity();
		try {
			JSONObject jsonObject = new JSONObject(jsonTxt);
			JSONObject resultJson = jsonObject.getJSONObject("result");
			editEntity.setId(resultJson.getInt("eid"));
			mSpecid = resultJson.getInt("specid");
			editEntity.setSpecid(mSpecid);
			editEntity.setSpecname(resultJson.getString("specname"));
			mSeriesid = resultJson.getInt("seriesid");
			editEntity.setSeriesid(mSeriesid);
			editEntity.setSeriesname(resultJson.getString("seriesname"));
			editEntity.setBrandid(resultJson.getInt("brandid"));
			editEntity.setLuochePrice(StringHelper.getFloat(resultJson.getString("price"), 0));
			editEntity.setXingShiGongLi(resultJson.getInt("drivekilometer"));
			String boughtdate = resultJson.getString("boughtdate");
			// The purchase date arrives as a full timestamp and is reparsed so that only year and
			// month stay, followed by the 年 and 月 characters; day and time are dropped. Text that
			// cannot be parsed from its start with this pattern throws ParseException.
			SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d= sdfFormat.parse(boughtdate);//开始是字符串时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
			boughtdate= format.format(d);//再将日期格式化位需要的形式
			LogUtil.i("AUTOHOME", "buyTime:" + boughtdate);
			editEntity.setBuyTime(boughtdate);
			editEntity.setProvinceId(resultJson.getInt("boughtprovince"));
			editEntity.setCityId(resultJson.getInt("boughtcity"));
			editEntity.setCityName(resultJson.getString("boughtcityname"));
			editEntity.setDealerid(resultJson.getInt("dealer"));
			editEntity.setDealername(resultJson.getString("dealername"));
			editEntity.setManYiValue(resultJson.getInt("satisfaction"));
			editEntity.setOilUse(StringHelper.getFloat(resultJson.getString("oil"), -1));
			editEntity.setElectricityUse(StringHelper.getFloat(resultJson.getString("electricity"), -1));
			editEntity.setRoutineCruising(StringHelper.getInt(resultJson.getString("routinecruisingrange"), -1));
			editEntity.setWinterCruising(StringHelper.getInt(resultJson.getString("wintercruisingrange"), -1));
			editEntity.setFeelContent(resultJson.getString("feeling"));
			editEntity.setFeelGood(resultJson.getString("best"));
			editEntity.setFeelNotGood(resultJson.getString("worst"));
			editEntity.setChooseReason(resultJson.getString("reason"));
			editEntity.setSpaceValue(resultJson.getInt("spacescore"));
			editEntity.setDongLiValue(resultJson.getInt("powerscore"));
			editEntity.setCaoKongValue(resultJson.getInt("maneuverabilityscore"));
			editEntity.setOilUseValue(resultJson.getInt("oilscore"));
			editEntity.setShuShiValue(resultJson.getInt("comfortablenessscore"));
			editEntity.setWaiGuanValue(resultJson.getInt("apperancescore"));
			editEntity.setNeiShiValue(resultJson.getInt("internalscore"));
			editEntity.setXinJiaBiValue(resultJson.getInt("costefficientscore"));
			editEntity.setPowertypefeelingid(resultJson.getInt("powertypefeelingid"));
			
			//封面图片
			JSONObject photojobj = resultJson.getJSONObject("coverphoto");
			// parsePhotoObj puts the source URL into both the big and the network image URL,
			// whereas the review photos parsed next only get the network URL.
			editEntity.coverImgDesEntity = parsePhotoObj(photojobj);
			//解析照片信息
			parseKoubeiPhotos(editEntity, resultJson);
			//解析用途信息
			parsePurposes(editEntity, resultJson);
			// The eight arrays are read in a fixed order, and each call can append at most one
			// feeling to the scene entity. The feelings list therefore follows this sequence:
			// space, power, handling, fuel, comfort, exterior, interior, value.
			JSONArray spaceScenes = resultJson.getJSONArray("spacescenes");
			parsePublishScene(editEntity, spaceScenes);
			JSONArray powerScenes = resultJson.getJSONArray("powerscenes");
			parsePublishScene(editEntity, powerScenes);
			JSONArray maneuverabilityScenes = resultJson.getJSONArray("maneuverabilityscenes");
			parsePublishScene(editEntity, maneuverabilityScenes);
			JSONArray oilScenes = resultJson.getJSONArray("oilscenes");
			parsePublishScene(editEntity, oilScenes);
			JSONArray comfortableScenes = resultJson.getJSONArray("comfortablenessscenes");
			parsePublishScene(editEntity, comfortableScenes);
			JSONArray apperanceScenes = resultJson.getJSONArray("apperancescenes");
			parsePublishScene(editEntity, apperanceScenes);
			JSONArray internalScenes = resultJson.getJSONArray("internalscenes");
			parsePublishScene(editEntity, internalScenes);
			JSONArray costEfficientScenes = resultJson.getJSONArray("costefficientscenes");
			parsePublishScene(editEntity, costEfficientScenes);
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		} catch (ParseException e) {
			// A bad purchase date is reported with the same code and message as a JSON error, so
			// the caller cannot tell the two apart.
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return editEntity;
	}

	/**
	 * Splits one category's scene array into two parts: entry 0 fills that category's own content,
	 * photo and video fields on the entity, and entries 1 onward become KoubeiSceneEntity items.
	 * An empty array changes nothing, and a one-entry array fills only the category fields.
	 */
	private void parsePublishScene(KoubeiPublishEntity publishEntity, JSONArray jsonArray) throws JSONException {
		// A single list shared by every iteration and handed to each iteration's feeling entity,
		// so the feeling kept at index 1 ends up holding every scene from index 1 onward.
		ArrayList<KoubeiSceneEntity> scenes = new ArrayList<>();
		for (int index = 0; index < jsonArray.length(); index++) {
			JSONObject spaceObj = jsonArray.getJSONObject(index);
			KoubeiFeelingEntity feelingEntity = new KoubeiFeelingEntity();
			int feelingid = spaceObj.getInt("feelingid");
			KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
			sceneEntity.setFeelingid(feelingid);
			sceneEntity.setScenestructid(spaceObj.getInt("scenestructid"));
			int sceneid = spaceObj.getInt("sceneid");
			// A user-defined scene id is swapped for a freshly generated one. The swapped id is
			// what the videos below, and the category videos for entry 0, carry as their scene id.
			if (CustomSceneidUtil.isUserDefinedScene(sceneid)) {
				sceneid = CustomSceneidUtil.generateSceneId();
			}
			sceneEntity.setSceneId(sceneid);
			sceneEntity.setSceneName(spaceObj.getString("scenename"));
			sceneEntity.setSceneContent(spaceObj.getString("scenecontent"));
			sceneEntity.setSort(spaceObj.getInt("sort"));
			//解析照片和视频信息
			parseScenePhotos(sceneEntity.getPhotoList(), spaceObj.getJSONArray("photos"));
			parseSceneVideos(sceneid, sceneEntity.getVideoList(), spaceObj.getJSONArray("videos"));
			// Entry 0 stands for the category's main text and media, not for a scene, so it is
			// left out of the list.
			if (index != 0) {
				scenes.add(sceneEntity);
			}
			feelingEntity.setScenes(scenes);
			feelingEntity.setFeelingId(feelingid);
			feelingEntity.setDescription("");
			// The feeling id picks both the feeling name and which category fields entry 0 fills.
			// An id matching none of the branches leaves the name unset, and entry 0's content and
			// media are then stored nowhere.
			if (feelingid == KoubeiFeelingTypeEnum.SPACE.value()) {
				feelingEntity.setFeelingName("空间");
				if (index == 0) {
					publishEntity.setSpaceContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.spaceImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.spaceVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.POWER.value()) {
				feelingEntity.setFeelingName("动力");
				if (index == 0) {
					publishEntity.setDongLiContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.dongLiImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.dongLiVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
				feelingEntity.setFeelingName("操控");
				if (index == 0) {
					publishEntity.setCaoKongContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.caoKongImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.caoKongVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.OIL.value() || feelingid == KoubeiFeelingTypeEnum
					.HYBRID_ELECTRIC_VEHICLE.value()) {
				feelingEntity.setFeelingName("油耗");
				if (index == 0) {
					publishEntity.setOilUseContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
				feelingEntity.setFeelingName("电耗");
				if (index == 0) {
					publishEntity.setOilUseContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || feelingid ==
					KoubeiFeelingTypeEnum
					.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
				feelingEntity.setFeelingName("能耗");
				if (index == 0) {
					publishEntity.setOilUseContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
				feelingEntity.setFeelingName("舒适性");
				if (index == 0) {
					publishEntity.setShuShiContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.shuShiImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.shuShiVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.APPERANCE.value()) {
				feelingEntity.setFeelingName("外观");
				if (index == 0) {
					publishEntity.setWaiGuanContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.waiGuanImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.waiGuanVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.INTERNAL.value()) {
				feelingEntity.setFeelingName("内饰");
				if (index == 0) {
					publishEntity.setNeiShiContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.neiShiImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.neiShiVideoDescList, spaceObj.getJSONArray("videos"));
				}
			} else if (feelingid == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
				feelingEntity.setFeelingName("性价比");
				if (index == 0) {
					publishEntity.setXinJiaBiContent(spaceObj.getString("scenecontent"));
					parseScenePhotos(publishEntity.xinJiaBiImgDescList, spaceObj.getJSONArray("photos"));
					parseSceneVideos(sceneid, publishEntity.xinJiaBiVideoDescList, spaceObj.getJSONArray("videos"));
				}
			}
			// Entry 0 adds no feeling of its own. Entry 1 adds a single feeling object, whose
			// scenes list keeps growing with later entries. Example: an array of 3 entries adds
			// 1 feeling, pointing at the list holding 2 scenes.
			if (index == 1) {
				publishEntity.getSceneEntity().feelings.add(feelingEntity);
			}
		}
	}

	/**
	 * Joins the purpose ids and names into two comma-separated strings in array order. For
	 * example, entries with ids "3" and "5" and names "A" and "B" give "3,5" and "A,B". An empty
	 * array sets both to empty strings.
	 */
	private void parsePurposes(KoubeiPublishEntity editEntity, JSONObject resultJson) throws JSONException {
		JSONArray purposeArray = resultJson.getJSONArray("purpose");
		StringBuilder ids = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (int index = 0; index < purposeArray.length(); index++) {
			JSONObject purposeObj = purposeArray.getJSONObject(index);
			// The separator is added to both builders based on the ids builder alone, so the two
			// strings stay in step as long as each id is non-empty.
			if (ids.length() > 0) {
				ids.append(',');
				names.append(',');
			}
			ids.append(purposeObj.getString("purposeid"));
			names.append(purposeObj.getString("purposename"));
		}
		editEntity.setPurposeIds(ids.toString());
		editEntity.setPurposeNames(names.toString());
	}

	/**
	 * Reads the review's own photo list into a temporary list and then appends it to
	 * koubeiImgDescList, so items already in that list are kept ahead of the new ones.
	 */
	private void parseKoubeiPhotos(KoubeiPublishEntity editEntity, JSONObject resultJson) throws JSONException {
		JSONArray photoArray = resultJson.getJSONArray("koubeiphotos");
		ArrayList<KSceneImgDesEntity> uploadImageList = new ArrayList<>();
		for (int index = 0; index < photoArray.length(); index++) {
			JSONObject photoObj = photoArray.getJSONObject(index);
			KSceneImgDesEntity uploadImageEntity = new KSceneImgDesEntity();
			uploadImageEntity.setNetImgUrl(photoObj.getString("source"));
			uploadImageEntity.setKey(photoObj.getString("key"));
			uploadImageEntity.setHeight(photoObj.getInt("height"));
			uploadImageEntity.setWidth(photoObj.getInt("width"));
			uploadImageEntity.setDesc(photoObj.getString("description"));
			uploadImageList.add(uploadImageEntity);
		}
		editEntity.koubeiImgDescList.addAll((uploadImageList));
	}

	/**
	 * Appends one parsed image per array element to the caller's list in array order; the list is
	 * changed in place and nothing is cleared first.
	 */
	private void parseScenePhotos(ArrayList<KSceneImgDesEntity> sceneImgDesArrayList, JSONArray photoArray) throws
			JSONException {
		for (int index = 0; index < photoArray.length(); index++) {
			JSONObject photoObj = photoArray.getJSONObject(index);
			KSceneImgDesEntity imgDesEntity = parsePhotoObj(photoObj);
			sceneImgDesArrayList.add(imgDesEntity);
		}
	}

	/**
	 * Copies the shared photo keys into a new image entity, using the same source URL for both the
	 * big image and the network image.
	 */
	private KSceneImgDesEntity parsePhotoObj(JSONObject photoObj) throws JSONException {
		KSceneImgDesEntity uploadImageEntity = new KSceneImgDesEntity();
		uploadImageEntity.setBigImageUrl(photoObj.getString("source"));
		uploadImageEntity.setNetImgUrl(photoObj.getString("source"));
		uploadImageEntity.setKey(photoObj.getString("key"));
		uploadImageEntity.setHeight(photoObj.getInt("height"));
		uploadImageEntity.setWidth(photoObj.getInt("width"));
		uploadImageEntity.setDesc(photoObj.getString("description"));
		return uploadImageEntity;
	}

	/**
	 * Appends one parsed video per array element to the caller's list; the sceneid argument is
	 * used in place of any scene id in the JSON.
	 */
	private void parseSceneVideos(int sceneid, ArrayList<KSceneVideoDesEntity> sceneVideoDesEntityArrayList, JSONArray
			videoArray) throws
			JSONException {
		for (int index = 0; index < videoArray.length(); index++) {
			JSONObject photoObj = videoArray.getJSONObject(index);
			KSceneVideoDesEntity imgDesEntity = parseVideoObj(sceneid, photoObj);
			sceneVideoDesEntityArrayList.add(imgDesEntity);
		}
	}

	private KSceneVideoDesEntity parseVideoObj(int sceneid, JSONObject photoObj) throws JSONException {
		KSceneVideoDesEntity videoEntity = new KSceneVideoDesEntity();
		videoEntity.setId(photoObj.getInt("id"));
		videoEntity.setKoubeiid(photoObj.getInt("koubeiid"));
		videoEntity.setVideourl(photoObj.getString("videourl"));
		videoEntity.setCoverurl(photoObj.getString("coverurl"));
		videoEntity.setTitle(photoObj.getString("title"));
		videoEntity.setDuring(photoObj.getInt("during"));
		videoEntity.setSize(photoObj.getLong("size"));
		videoEntity.setFeelingid(photoObj.getInt("feelingid"));
		// The scene id comes from the caller, not from this object, so a generated id that
		// replaced a user-defined scene is carried into the video.
		videoEntity.setSceneid(sceneid);
		videoEntity.setScenestructid(photoObj.getInt("scenestructid"));
		videoEntity.setDescription(photoObj.getString("description"));
		videoEntity.setWidth(photoObj.getInt("width"));
		videoEntity.setHeight(photoObj.getInt("height"));
		videoEntity.setMediaid(photoObj.getString("mediaid"));
		videoEntity.setVideoid(photoObj.getInt("videoid"));
		videoEntity.setDurationStr(photoObj.getString("duringstr"));
		// Series and spec come from the fields parseData filled earlier; the video JSON itself is
		// not read for them.
		videoEntity.setSeriesid(mSeriesid);
		videoEntity.setSpecid(mSpecid);
		return videoEntity;
	}
}
