/*
 * Turns each navigation request into a custom-scheme Uri and hands it to IntentHelper to start the
 * matching screen. Every method follows the same path: parse a fixed host and path, append typed
 * arguments as query parameters through Uri.Builder, and wrap the result in an Intent as its data.
 * The Intent is then started either plainly from a Context, or for a result from an Activity or
 * support Fragment using the caller's request code. The class keeps no state. Several methods are
 * overloads or thin wrappers that differ only in the launching host or in default arguments, and a
 * few routes nest one Uri inside another as a single encoded parameter value.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.bean.PriceResultEntity;

public class SchemaInvokeUtil {

	/**
	 * 唤起车库小雷达
	 *
	 */
	public static void invokeGarageVerify(Context mContext, int functype, String carjson,String fromtype) {
		// Concatenating the int with an empty string yields its decimal text, so functype 3
		// becomes "functype=3". Uri.Builder percent-encodes the carjson text, so braces and quotes
		// in it reach the target as one parameter value.
		Uri uri = Uri.parse("autohome://garage/garageverify").buildUpon().appendQueryParameter("functype", functype+"")
				.appendQueryParameter("car", carjson).appendQueryParameter("fromtype", fromtype).build();
		// The Intent carries only data and no action, so the target screen is resolved from the
		// Uri alone.
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(mContext, intent);
	}

	/**
	 * 唤起车库小雷达
	 *
	 */
	public static void invokeGarageVerifyForResult(Activity activity, int functype, String carjson,String fromtype, int requestCode) {
		// Differs from the plain launch by adding a fixed actiontype of add and by returning a
		// result to the Activity under requestCode.
		Uri uri = Uri.parse("autohome://garage/garageverify").buildUpon().appendQueryParameter("functype", functype+"")
				.appendQueryParameter("car", carjson).appendQueryParameter("actiontype", "add").appendQueryParameter("fromtype", fromtype).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(activity, intent,requestCode);
	}

	/**
	 * 唤起车库
	 * 
	 */
	public static void invokeGarageCar(Context context, int type) {
		// The inner Uri names a page route; type is sent as jumpAuthSuccessCloseList, so 1 becomes
		// "jumpAuthSuccessCloseList=1".
		Uri rnGarageUri = Uri.parse("rn://CarService_GarageRN/App").buildUpon().
				appendQueryParameter("jumpAuthSuccessCloseList", type+"").
				build();
		// The whole inner Uri string becomes the url value. appendQueryParameter encodes its
		// colon, slashes, question mark and equals sign, so the outer Uri keeps one url parameter
		// instead of splitting off the inner query.
		Uri uri = Uri.parse("autohome://rninsidebrowser").buildUpon().appendQueryParameter("url", rnGarageUri.toString()).build();
		// Logs the final outer Uri at debug level under the tag zq before the launch.
		LogUtil.d("zq","rnGarageScheme="+uri);
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context, intent);
	}

	/**
	 * 唤起车库
	 *
	 */
	public static void invokeGarageCarForResult(Activity activity, int type,int requestCode) {
		// Unlike invokeGarageCar, this opens the garage main path directly with the value as
		// "type", not through the browser wrapper, and returns a result to the Activity.
		Uri uri = Uri.parse("autohome://garage/main").buildUpon().appendQueryParameter("type", type+"").build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(activity, intent,requestCode);
	}
	
	/**
	 * 打开口碑详情
	 * 
	 * @param fragment
	 * @param item
	 */
	public static void invokeKoubeidetail(android.support.v4.app.Fragment fragment, KoubeiResultEntity.KoubeiEntity item, String from,int requestCode) {
		// All values are read from the entity, which must not be null since every getter is called
		// on it. Numeric ids become text by concatenation, while the name, author and post-time
		// strings go in as the getters return them.
		Uri uri = Uri.parse("autohome://reputation/reputationdetail").buildUpon()
				.appendQueryParameter("koubeiid", item.getId()+"")
				.appendQueryParameter("seriesid", item.getSeriesid()+"")
				.appendQueryParameter("seriesname", item.getSeriesname())
				.appendQueryParameter("specid", item.getSpecId()+"")
				.appendQueryParameter("specname", item.getSpecname())
				.appendQueryParameter("userName", item.getAuthor())
				.appendQueryParameter("reportDate", item.getPosttime())
				.appendQueryParameter("from", from).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	/**
	 * 打开口碑详情
	 * 
	 * @param fragment
	 * @param koubeiid
	 */
	public static void invokeKoubeidetail(android.support.v4.app.Fragment fragment,  int koubeiid, int seriesid,String serierName, int specid,String specName,
			  String from,int requestCode) {
		// Uses the same route as the entity overload but sends no userName or reportDate, so the
		// target gets only ids, names and from.
		Uri uri = Uri.parse("autohome://reputation/reputationdetail").buildUpon()
				.appendQueryParameter("koubeiid", koubeiid+"")
				.appendQueryParameter("seriesid", seriesid+"")
				.appendQueryParameter("seriesname", serierName)
				.appendQueryParameter("specid", specid+"")
				.appendQueryParameter("specname", specName)
				.appendQueryParameter("from", from).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment,intent,requestCode);
	}
	
	
	/**
	 * 打开置换价格
	 * 
	 * @param fragment
	 * @param item
	 */
	public static void invokePricedetail(android.support.v4.app.Fragment fragment, PriceResultEntity.PriceEntity item, int requestCode) {
		// Key case is mixed here: seriesId, seriesName and priceId versus specid and specname.
		// Keep each key exactly as written when changing this call. The carpriceid number becomes
		// decimal text.
		Uri uri = Uri.parse("autohome://car/pricedetail").buildUpon()
				.appendQueryParameter("seriesId", item.getSeriesid()+"")
				.appendQueryParameter("seriesName", item.getSeriesname())
				.appendQueryParameter("specid", item.getSpecId()+"")
				.appendQueryParameter("specname", item.getSpecname())
				.appendQueryParameter("priceId", item.getCarpriceid()+"").build();;
				Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	/**
	 * 跳入置换/添加低价
	 * 
	 * @param fromType
	 * 
	 */
	public static void invokePublishPrice(android.support.v4.app.Fragment fragment, int fromType, String draftid, int requestCode) {
		// The fromType number becomes text; draftid is passed through as given.
		Uri uri = Uri.parse("autohome://carownerprice/carownerpriceedit").buildUpon().appendQueryParameter("fromtype", fromType+"")
				.appendQueryParameter("draftid", draftid)
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	public static void invokePublishPrice(Context context, String scheme) {
		// The caller supplies the whole scheme string, so no parameters are added and nothing is
		// checked before launch.
		Uri uri = Uri.parse(scheme);
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context, intent);
	}
	
	
	/**
	 * 跳入口碑发布页面
	 * @param fragment
	 * @param draftId
	 * */
	public static void invokeKoubeiPublish(android.support.v4.app.Fragment fragment, String draftId, int requestCode, int from, int brandid, int seriesid, int specid, String seriesname, String specname, String channelid) {
		// Concatenation with an empty string turns the ints into decimal text, and also turns a
		// null seriesname, specname or channelid into the literal text null. draftId is appended
		// as is.
		Uri uri = Uri.parse("autohome://reputation/reputationpublish").buildUpon()
				.appendQueryParameter("from", from+"")
				.appendQueryParameter("brandid", brandid+"")
				.appendQueryParameter("seriesid", seriesid+"")
				.appendQueryParameter("specid", specid+"")
				.appendQueryParameter("seriesname", seriesname+"")
				.appendQueryParameter("specname", specname+"")
				.appendQueryParameter("channelid", channelid+"")
				.appendQueryParameter("draftid", draftId).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	public static void invokeKoubeiPublish(Activity activity, String draftId, int requestCode, int from, int brandid, int seriesid, int specid, String seriesname, String specname, String channelid) {
		// Builds the same Uri as the Fragment overload; only the host that receives the result
		// differs, here an Activity.
		Uri uri = Uri.parse("autohome://reputation/reputationpublish").buildUpon()
				.appendQueryParameter("from", from+"")
				.appendQueryParameter("brandid", brandid+"")
				.appendQueryParameter("seriesid", seriesid+"")
				.appendQueryParameter("specid", specid+"")
				.appendQueryParameter("seriesname", seriesname+"")
				.appendQueryParameter("specname", specname+"")
				.appendQueryParameter("channelid", channelid+"")
				.appendQueryParameter("draftid", draftId).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(activity, intent, requestCode);
	}
	
	/**
	 * 跳入发布口碑车系型号选择页
	 * @param fragment
	 * @param requestCode
	 * */
	public static void invokeKoubeiPublishSelect(android.support.v4.app.Fragment fragment, int requestCode, int from, int brandid, int seriesid, int specid, String seriesname, String specname, String channelid) {
		// requestCode is both written into the Uri as requestcode and used for
		// startActivityForResult, so the target sees the same code the caller will get back.
		Uri uri = Uri.parse("autohome://reputation/publishselection").buildUpon()
					.appendQueryParameter("from", from+"")
					.appendQueryParameter("brandid", brandid+"")
					.appendQueryParameter("seriesid", seriesid+"")
					.appendQueryParameter("specid", specid+"")
					.appendQueryParameter("seriesname", seriesname+"")
					.appendQueryParameter("specname", specname+"")
					.appendQueryParameter("channelid", channelid+"")
					.appendQueryParameter("requestcode", requestCode+"").build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	/**
	 * 跳入口碑修改页面
	 * @param context
	 * @param fragment
	 * @param koubeiId
	 */
	public static void invokeKoubeiModify(Context context, android.support.v4.app.Fragment fragment, String koubeiId, int from, int requestCode) {
		// The koubeiId string is sent under the key repid, and from is sent as its decimal text.
		Uri uri = Uri.parse("autohome://reputation/modify").buildUpon()
				.appendQueryParameter("repid", koubeiId)
				.appendQueryParameter("from", from+"").build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	
	/**
	 * 跳入追加口碑
	 * @param context
	 * @param fragment
	 * @param koubeiId
	 * @param requestCode
	 */
	public static void invokeKoubeiAppend(Context context, android.support.v4.app.Fragment fragment, String koubeiId, int serierid, int specid, String specName, int iselectric, int from, int requestCode) {
		// Sends the series, spec and iselectric flag as decimal text next to the record id in
		// repid, so the append screen knows which car the record belongs to.
		Uri uri = Uri.parse("autohome://reputation/append").buildUpon()
				.appendQueryParameter("repid", koubeiId)
				.appendQueryParameter("seriesid", serierid+"")
				.appendQueryParameter("specid", specid+"")
				.appendQueryParameter("specname", specName)
				.appendQueryParameter("iselectric", iselectric+"")
				.appendQueryParameter("from", from+"").build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	/**
	 * 打开追加口碑修改页面
	 * @param context
	 * @param fragment
	 * @param appendid
	 * @param requestCode
	 */
	public static void invokeKoubeiAppendModify(Context context, android.support.v4.app.Fragment fragment, String appendid, int seriesid, int specid, int from, int requestCode) {
		// Passes appendid as given, plus series, spec and from as decimal text.
		Uri uri = Uri.parse("autohome://reputation/appendmodify").buildUpon()
				.appendQueryParameter("appendid", appendid)
				.appendQueryParameter("seriesid", seriesid+"")
				.appendQueryParameter("specid", specid+"")
				.appendQueryParameter("from", from+"").build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	/**
	 * 跳转到口碑列表页
	 * @param fragment
	 * @param brandid
	 * @param seriesid
	 * @param seriesname
	 * @param specid
	 * @param specname
	 * @param channelid
	 * @param requestCode
	 * */
	public static void invokeKoubeiList(android.support.v4.app.Fragment fragment, String brandid, String seriesid, String seriesname, String specid, String specname, String channelid, int requestCode) {
		// All ids arrive as strings and go in unchanged. channelid is sent under the key from,
		// unlike the publish routes, which use a channelid key.
		Uri uri = Uri.parse("autohome://reputation/reputationlist").buildUpon()
				.appendQueryParameter("brandid", brandid)
				.appendQueryParameter("seriesid", seriesid)
				.appendQueryParameter("seriesname", seriesname)
				.appendQueryParameter("specid", specid)
				.appendQueryParameter("specname", specname)
				.appendQueryParameter("from", channelid)
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	public static void invokeVideoDetail(Fragment fragment, String newsid,
			String latestContent, String videofrom,int requestCode) {
		// latestContent is sent under the key title, and videofrom is sent as given; newsid is
		// already a string.
		String scheme = "autohome://article/videodetail";
		Uri uri = Uri.parse(scheme).buildUpon()
				.appendQueryParameter("newsid", newsid)
				.appendQueryParameter("title", latestContent)
				.appendQueryParameter("videofrom", videofrom).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	/**
	 * 
	 * @param fragment
	 * @param bbsid
	 * @param bbsname
	 * @param bbstype
	 * @param from
	 * 
	 */
	public static void invokeClubDetail(android.support.v4.app.Fragment fragment, String bbsid, String bbsname, String bbstype, String from,int requestCode) {

		// The four string values go in unchanged, in the order bbsid, bbsname, bbstype, from.
		Uri uri = Uri.parse("autohome://club/topiclist").buildUpon().appendQueryParameter("bbsid", bbsid).appendQueryParameter("bbsname", bbsname)
				.appendQueryParameter("bbstype", bbstype).appendQueryParameter("from", from).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent,requestCode);
	}

	/**
	 * 跳入车系主页
	 * 
	 * @param fragment
	 * @param seriesid
	 * @param seriesname
	 */
	public static void invokeSeriesDetail(android.support.v4.app.Fragment fragment, String seriesid, String seriesname,int requestCode) {

		// Opens the series page with its id and name exactly as given.
		Uri uri = Uri.parse("autohome://car/seriesmain").buildUpon().appendQueryParameter("seriesid", seriesid)
				.appendQueryParameter("seriesname", seriesname).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent,requestCode);
	}

	/**
	 * 跳入车型主页
	 * 
	 * @param fragment
	 * @param seriesname
	 * @param specname
	 * @param specid
	 */
	public static void invokeSpecDetail(android.support.v4.app.Fragment fragment, String seriesname, String specid, String specname,int requestCode) {
		// The spec page receives the series name but no series id.
		Uri uri = Uri.parse("autohome://car/specmain").buildUpon().appendQueryParameter("seriesname", seriesname)
				.appendQueryParameter("specid", specid).appendQueryParameter("specname", specname).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent,requestCode);
	}

	/**
	 * 帖子详情入口
	 * 
	 * @param fragment
	 */
	public static void invokeTopicDetail(android.support.v4.app.Fragment fragment, String bbsId, String brandId, String topicId, String topicContent,
			String floor) {
		// Fills replyid and from with empty strings. The brandId argument lands in the bbstype
		// position of the fuller overload.
		invokeTopicDetail(fragment, bbsId, brandId, topicId, topicContent, floor, "", "");

	}

	/**
	 * 跳转到帖子详情
	 * 
	 * @param fragment
	 * @param bbsid
	 *            头部车型id
	 * @param bbstype
	 *            论坛类型
	 * @param topicid
	 *            话题id
	 * @param title
	 *            标题
	 * @param floor
	 *            回复的楼层
	 * @param replyid
	 *            回复的id
	 * @param from
	 *            来自哪一页
	 */
	public static void invokeTopicDetail(android.support.v4.app.Fragment fragment, String bbsid, String bbstype, String topicid, String title, String floor,
			String replyid, String from) {
		// Uses 0 as the request code, so even this chain ends in startActivityForResult rather
		// than a plain start.
		invokeTopicDetail(fragment, bbsid, bbstype, topicid, title, floor, replyid, from, 0);
	}

	/**
	 * 跳转到帖子详情
	 * 
	 * @param fragment
	 * @param bbsid
	 *            头部车型id
	 * @param bbstype
	 *            论坛类型
	 * @param topicid
	 *            话题id
	 * @param title
	 *            标题
	 * @param floor
	 *            回复的楼层
	 * @param replyid
	 *            回复的id
	 * @param from
	 *            来自哪一页
	 * @param requestCode
	 */
	public static void invokeTopicDetail(android.support.v4.app.Fragment fragment, String bbsid, String bbstype, String topicid, String title, String floor,
			String replyid, String from, int requestCode) {
		// All seven values are strings appended as given. Empty defaults from the shorter
		// overloads still appear as keys with empty values, e.g. "replyid=&from=".
		Uri uri = Uri.parse("autohome://club/topicdetail").buildUpon().appendQueryParameter("bbsid", bbsid).appendQueryParameter("bbstype", bbstype)
				.appendQueryParameter("topicid", topicid).appendQueryParameter("title", title).appendQueryParameter("floor", floor)
				.appendQueryParameter("replyid", replyid).appendQueryParameter("from", from).build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	public static void invokePictureText(Context context,int newsid,String indexdetail,String title,String publishtime,int newstype,String replycount) {
		// newsid and newstype are ints turned into decimal text; replycount is already a string
		// and goes in unchanged.
		Uri uri=Uri.parse("autohome://article/pictextdetail").buildUpon()
				.appendQueryParameter("newsid", newsid+"")
				.appendQueryParameter("indexdetail", indexdetail)
				.appendQueryParameter("title", title)
				.appendQueryParameter("publishtime", publishtime).appendQueryParameter("newstype", newstype + "")
				.appendQueryParameter("replycount", replycount)
				.build();
		// Unlike the data-only Intents above, this one also sets ACTION_VIEW.
		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		IntentHelper.startActivity(context, intent);
	}

	public static void invokeActionView(Context context,String targetPage,int newsid,String title,String from) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetPage).buildUpon()
				.appendQueryParameter("newsid", newsid + "")
				.appendQueryParameter("title", title)
				.appendQueryParameter("from", from)
				.build());
		IntentHelper.startActivity(context,intent);
	}

	public static void invokeBindPhoneNum(android.support.v4.app.Fragment fragment, int requestCode) {
		// buildUpon().build() adds nothing here; the route is opened with no parameters.
		Uri uri = Uri.parse("autohome://login/loginactivate").buildUpon().build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}

	public static void invokeOtherUserInfo(int actionUserId,String actionUserName,Context context) {
		// String.valueOf turns the int user id into text, so 42 becomes "userid=42".
		Uri uri=Uri.parse("autohome://user/hiscenter").buildUpon()
				.appendQueryParameter("userid", String.valueOf(actionUserId))
				.appendQueryParameter("username",actionUserName)
				.build();
		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. setFlags
		// replaces any flags already on the Intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(context, intent);
	}

	public static void invokeTargetPage(Context context,String tragetScheme){
		// Rebuilding through buildUpon yields a Uri equal to the parsed one; the scheme is
		// otherwise used exactly as given.
		Uri uri= Uri.parse(tragetScheme).buildUpon().build();
		Intent intent=new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context,intent);
	}

	public static void invokeTargetPage(android.support.v4.app.Fragment fragment, String tragetScheme, int requestCode) {
		// Works the same way as the Context overload, but the result returns to the Fragment under
		// requestCode.
		Uri uri= Uri.parse(tragetScheme).buildUpon().build();
		Intent intent=new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	
	public static void invokeCommonBrowser(Context contex, String url,String shareurl,String sharetitle){
		// url, shareurl and sharetitle are each encoded as one parameter, so a url with its own
		// query stays intact inside the outer Uri.
		Uri uri = Uri.parse("autohome://insidebrowser").buildUpon().appendQueryParameter("url", url).appendQueryParameter("shareurl", shareurl)
				.appendQueryParameter("sharetitle", sharetitle).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		IntentHelper.startActivity(contex,intent);
	}
	
	/**
	 * 跳转到口碑排行榜
	 * @param context
	 * @param levelId
	 * @param seriesId
	 * */
	public static void invokeKoubeiRankList(Context context, String levelId, String seriesId, String from, String feelingid) {
		// All four strings go in as given, in the order levelid, seriesid, from, feelingid.
		Uri uri = Uri.parse("autohome://reputation/reputationranking").buildUpon().appendQueryParameter("levelid", levelId)
				.appendQueryParameter("seriesid", seriesId).appendQueryParameter("from", from).appendQueryParameter("feelingid", feelingid).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		IntentHelper.startActivity(context,intent);
	}
	
	/**
	 * 打开直播详情
	 * @param roomid
	 */
	public static void invokeLiveShow(Context context, String roomid) {
		// roomid is the only parameter.
		Uri uri = Uri.parse("autohome://liveshow/liveshowdetail").buildUpon().appendQueryParameter("roomid", roomid).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		IntentHelper.startActivity(context,intent);
	}
	/**  
	 * 车型询底价
	 * @param mContext
	 * @param inquirytype 
	 */
	public static void invokeInquiryPrice(Context mContext, int seriesId, int specId, String dealerid, int inquirytype, String eid, String event) {
		// String.valueOf on the String eid and event gives the text null when either is null, so
		// both keys are always present. dealerid is appended directly.
		Uri uri = Uri.parse("autohome://car/asklowprice").buildUpon().appendQueryParameter("seriesid", String.valueOf(seriesId))
				.appendQueryParameter("specid", String.valueOf(specId)).appendQueryParameter("dealerid", dealerid)
				.appendQueryParameter("inquirytype", String.valueOf(inquirytype)).appendQueryParameter("eid", String.valueOf(eid))
				.appendQueryParameter("event", String.valueOf(event)).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		IntentHelper.startActivity(mContext,intent);
	}
	
	
	/**
	 * 打开口碑评论列表页
	 * @param mContext
	 * @param repid 评论id
	 */
	public static void openKoubeiCommentListActivity(Context mContext, int repid) {
		// from is fixed at 1 here rather than taken from the caller, and the int repid becomes
		// decimal text.
		Uri uri = Uri.parse("autohome://reputation/commentlist").buildUpon()
				.appendQueryParameter("repid", String.valueOf(repid))
				.appendQueryParameter("from", String.valueOf(1)).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// addFlags keeps any existing flags while adding NEW_TASK, which allows a non-Activity
		// Context to start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(mContext,intent);
	}
	
	
	/**
	 * 跳转到他人的用户中心
	 * @param ct	host
	 * @param userId
	 * @param userName
	 */
	public static void viewUserDetailInfo(Context ct,String userId, String userName ){
		// Uses the same route as invokeOtherUserInfo, but takes the id already as a string.
		Uri uri = Uri.parse("autohome://user/hiscenter").buildUpon()
				.appendQueryParameter("userid", userId)
				.appendQueryParameter("username", userName)
				.build();		
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(ct,intent);
	}
	
	
	/**
	 * 跳转到自己的用户中心
	 * @param ct
	 */
	public static void viewSelfDetailInfo(Context ct){
		// The route is opened with no userid or username, which is what separates the own-center
		// case from viewUserDetailInfo here.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://user/hiscenter"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(ct,intent);
	}
	
	/**
	 * 启动统一登录接口
	 * 
	 * @param context
	 * @param requestCode
	 */
	public static void launchLoginAndRegistPlugin(Activity context, int requestCode) {
		// Three overloads share the login route and differ only in the host: for-result from an
		// Activity, a plain start from a Context, or for-result from a Fragment.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
		IntentHelper.startActivityForResult(context,intent,requestCode);
	}
	public static void launchLoginAndRegistPlugin(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
		IntentHelper.startActivity(context,intent);
	}
	public static void launchLoginAndRegistPlugin(android.support.v4.app.Fragment fragment, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
		IntentHelper.startActivityForResult(fragment,intent,requestCode);
	}
	    
    
	/**
	 * 跳转口碑列表页
	 * 
	 * @param context
	 * @param from
	 * @param brandid
	 * @param seriesid
	 * @param specid
	 * @param seriesname
	 * @param specname
	 */
	public static void launchKoubeiList(Context context, int from, int brandid, int seriesid, int specid, String seriesname, String specname) {
		// from goes under the key koubeifromkey, not from, and every int becomes text through
		// String.valueOf.
		Uri uri = Uri.parse("autohome://reputation/reputationlist").buildUpon().appendQueryParameter("koubeifromkey", String.valueOf(from))
				.appendQueryParameter("brandid", String.valueOf(brandid)).appendQueryParameter("seriesid", String.valueOf(seriesid))
				.appendQueryParameter("specid", String.valueOf(specid)).appendQueryParameter("seriesname", seriesname)
				.appendQueryParameter("specname", specname).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of the list screen already in
		// the task and finish the activities above it, rather than stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		IntentHelper.startActivity(context,intent);
	}
	

	/**
	 * 首次登录设置用户名和头像
	 * @param fragment
	 * @param requestCode
	 */
	public static void invokeSetUserName(android.support.v4.app.Fragment fragment, int requestCode) {
		// No parameters are sent; the result returns to the Fragment under requestCode.
		Uri uri = Uri.parse("autohome://login/setusername").buildUpon().build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivityForResult(fragment, intent, requestCode);
	}
	
	/**
	 * 唤起视频详情页
	 *
	 * @param context
	 * @param videoid
	 */
	public static void invokeVideoDetail(Context context, int videoid) {
		// Uses the same videodetail route as the Fragment overload, but sends the int videoid as
		// newsid with no title or videofrom, and starts without a result.
		Uri uri = Uri.parse("autohome://article/videodetail").buildUpon()
				.appendQueryParameter("newsid", String.valueOf(videoid))
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context,intent);
	}

    /**
     * 唤醒小视频录制
     * @param context
     * @param feelingTypeEnumValue 口碑活动feelingtype_enum_value
     * @param sceneid 口碑活动scene_id
     * @param from 小视频录制入口
     */
    public static void invokeSmallVideoRecord(Context context,int feelingTypeEnumValue,int sceneid,int from) {
        // The target page Uri is built first so its whole string can be nested as the targetpage
        // value of the recording route; the three ints become decimal text.
        Uri targetPageUri = Uri.parse("autohome://reputation/publishsmallvideo").buildUpon()
                .appendQueryParameter("feelingtype_enum_value", String.valueOf(feelingTypeEnumValue))
                .appendQueryParameter("scene_id", String.valueOf(sceneid))
                .appendQueryParameter("from", from+"").build();
        //小视频录制落地页
        Uri uri = Uri.parse("autohome://littlevideorecord").buildUpon()
                .appendQueryParameter("targetpage", targetPageUri.toString())
                .build();
        // When ContextUtil.isUsedAsApk is true, replace rewrites every occurrence of the scheme
        // name in the full string. This covers the outer scheme and the one inside the encoded
        // targetpage value alike, since percent-encoding leaves letters unchanged.
        if(ContextUtil.isUsedAsApk && uri.toString().contains("autohome")) {
            String newUri = uri.toString().replace("autohome", "autohomeinside");
            uri = Uri.parse(newUri);
        }
        // The Intent is built only after the optional rewrite, so it carries whichever Uri that
        // step left.
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context,intent);
    }

    /**
     * 唤醒小视频列表（KOUBEI）
     * @param context
     * @param index  开始视频第几个数据
     * @param cacheKey  视频数据缓存key
     * @param source  数据来源
     */
	public static void invokeSmallVideoList(Context context,int index,String cacheKey,int source){
		 // Only index, cacheKey and source come from the caller; every other parameter below is a
		 // fixed value sent on each call.
		 Uri uri = Uri.parse("autohome://article/shortvideolist").buildUpon()
                 .appendQueryParameter("index", String.valueOf(index))
                 .appendQueryParameter("cachekey", cacheKey)
                 .appendQueryParameter("source", String.valueOf(source))
                 //废弃记录节点
                 .appendQueryParameter("notshowrecord", "1")
                 //业务线编号
                 .appendQueryParameter("bsid", "4")
                 //加载模式
                 .appendQueryParameter("loadmodel", "999")
                 //业务线名称
                 .appendQueryParameter("bsname", "KouBei")
                 .build();

         // A plain start; no result comes back to the caller.
         Intent intent = new Intent();
         intent.setData(uri);
         IntentHelper.startActivity(context,intent);
	}

    /**
     * 唤醒私信详情
     * @param context
     * @param friendid 好友id
     * @param username 好友名字
     * @param headerpic 好友头像
     * @param iscarprice 好友是否匹配车系车型
     * @param seriesid 车系id
     * @param specid 车型id
     */
	public static void invokePrivateLetterDetail(Context context,int friendid,String username,String headerpic,String iscarprice, String seriesid,String specid){
		// String.valueOf on each string argument turns a null into the text null, so every key is
		// always present. The int friendid becomes decimal text.
		Uri uri = Uri.parse("autohome://user/privateletterdetail").buildUpon()
				.appendQueryParameter("friendid", String.valueOf(friendid))
				.appendQueryParameter("username", String.valueOf(username))
				.appendQueryParameter("headerpic", String.valueOf(headerpic))
				.appendQueryParameter("iscarprice", String.valueOf(iscarprice))
				.appendQueryParameter("seriesid", String.valueOf(seriesid))
				.appendQueryParameter("specid", String.valueOf(specid))
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context,intent);
	}

    /**
     * 搜索
     * @param context
     * @param searchtype
     */
	public static void invokeSearch(Context context, String searchtype){
		// searchtype is the only parameter and is sent as given.
		Uri uri = Uri.parse("autohome://reputation/search").buildUpon()
                .appendQueryParameter("searchtype",searchtype)
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
        IntentHelper.startActivity(context,intent);
	}

    /**
     * 口碑短视频车系车型列表
     * @param context
     * @param brandid
     * @param seriesid
     * @param specid
     * @param seriesname
     * @param specname
     * @param from 口碑来源
     */
	public static void invokeSmallVideoSeriesSpecList(Context context, String brandid, String seriesid, String specid, String seriesname, String specname, int from){
		// The from int becomes text through concatenation; the string ids and names go in as
		// given.
		Uri uri = Uri.parse("autohome://reputation/smallvideolist").buildUpon()
				.appendQueryParameter("brandid", brandid)
				.appendQueryParameter("seriesid", seriesid)
				.appendQueryParameter("seriesname", seriesname)
				.appendQueryParameter("specid", specid)
				.appendQueryParameter("specname", specname)
				.appendQueryParameter("from", from+"")
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
        IntentHelper.startActivity(context,intent);
	}

    /**
     * 口碑短视频帖子落地页
     * @param context
     * @param brandid
     * @param seriesid
     * @param specid
     * @param seriesname
     * @param specname
     * @param from 点击口碑短视频入口的位置
     */
	public static void invokePublishTopicSmallVideo(Context context,String brandid, String seriesid, String specid, String seriesname, String specname, int from){
		// Builds the target page Uri that is nested below as the targetpage value of the recording
		// route, as invokeSmallVideoRecord does.
		Uri targetPageUri = Uri.parse("autohome://reputation/publishtopicsmallvideo").buildUpon()
                .appendQueryParameter("brandid", brandid)
                .appendQueryParameter("seriesid", seriesid)
                .appendQueryParameter("seriesname", seriesname)
                .appendQueryParameter("specid", specid)
                .appendQueryParameter("specname", specname)
                .appendQueryParameter("from", from+"")
                .build();
		//小视频录制落地页
		Uri uri = Uri.parse("autohome://littlevideorecord").buildUpon()
				.appendQueryParameter("targetpage", targetPageUri.toString())
				.build();
		// Unlike invokeSmallVideoRecord, no scheme rewrite happens here, so the Uri is launched as
		// built whatever ContextUtil.isUsedAsApk holds.
		Intent intent = new Intent();
		intent.setData(uri);
        IntentHelper.startActivity(context,intent);
	}
}
