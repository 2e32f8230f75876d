/*
 * Static helpers that each turn one user action or exposure into an analytics event. Each one
 * fills a fresh UmsParams or KoubeiUmsParam with string key/value pairs, usually tagged with an
 * ordinal, and passes it with a fixed or caller-supplied event name to one of several UmsAnalytics
 * post methods. No state is kept between calls, and most helpers read the current user id from
 * UmsAnalytics.getUserId() at call time. Some helpers pick the event name or the post method from
 * an argument, such as a spec id above zero, a list type or a flag. Only the four opening helpers
 * catch every exception; elsewhere, exceptions from building or posting reach the caller.
 */
package com.calbedor.plugin.koubei.util.pv;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The class has only static methods and no fields, so calls need no instance and no set order, and
 * each call sends at most one event. Where a put is given an ordinal, ordinals start at 1 and rise
 * in put order within the method; a few two-argument puts add keys without one.
 */
public class PvAnalyticsUtil {

    /**
     * 关注/取消关注/看帖/帖吧回覆 的统计
     *
     * @param typeid  1关注用户 2取消关注用户 3帖子（看贴） 4帖子（回覆贴子）；5为关注论坛，6为取消关注论坛
     * @param userid 被操作人的userid
     * @param seriesid      各参数
     * @param specid
     * @param objectid
     */
    public static void createPvParamsForUserBehavior(int typeid,String userid,String seriesid,String specid,String objectid)
    {
        // Everything up to and including the post sits in one try block, so a failure in any put,
        // in the SpHelper reads or in the post itself is logged and the event is dropped instead
        // of reaching the caller.
        try {
            // The variable is declared as UmsParams but the object built is a KoubeiUmsParam, so
            // the subclass is what gets posted.
            UmsParams umsParams=new KoubeiUmsParam();
            umsParams.put("typeid", String.valueOf(typeid), 1);
            // userid is already a String, so String.valueOf resolves to its Object overload and a
            // null argument is sent as the text "null" rather than throwing.
            umsParams.put("userid1",String.valueOf(userid), 2);
            // userid2 is the current user id as UmsAnalytics reports it, read fresh on every call,
            // while userid1 comes from the caller.
            umsParams.put("userid2",String.valueOf(UmsAnalytics.getUserId()), 3);
            umsParams.put("seriesid",seriesid, 4);
            umsParams.put("specid",specid, 5);
            // Both location values are read from SpHelper at call time rather than passed in by
            // the caller.
            umsParams.put("lotid", SpHelper.getLocalLo(), 6);
            umsParams.put("latid",SpHelper.getLocalLa(), 7);
            umsParams.put("objectid",objectid, 8);

            // All eight keys go out under the one event name user_behavior, so typeid is the only
            // field that separates the kinds of action in the report.
            UmsAnalytics.postEventWithParams("user_behavior", umsParams);
        }catch (Exception ex)
        {
            // Throwable.toString gives only the exception class and message, so no stack trace is
            // logged.
            LogUtil.e(ex.toString());
        }
    }

    /**
     * 推送 弹窗&状态栏
     * @param userid
     * @param typeid
     */
    public static void createPvParamsForShowPushDialog(int userid,int typeid)
    {
        try {
            // Uses a plain UmsParams instead of KoubeiUmsParam, unlike most helpers here; both ids
            // arrive as ints, so their string forms can never be null.
            UmsParams umsParams = new UmsParams();
            umsParams.put("userid", String.valueOf(userid), 1);
            umsParams.put("typeid", String.valueOf(typeid), 2);

            // The show and click helpers share the event name push_notice_alert_view and differ
            // only in the post method (postEventWithShowParams here, postEventWithParams for the
            // click) and in the click adding classid.
            UmsAnalytics.postEventWithShowParams("push_notice_alert_view", umsParams);
        }catch (Exception ex){LogUtil.e(ex.toString());}
    }

    /**
     * Records a click on the push dialog under the same event name as the show helper above,
     * adding classid as a third key; as there, any exception is logged and swallowed.
     */
    public static void createPvParamsForClickPushDialog(int userid,int typeid,int classid)
    {
        try {
            UmsParams umsParams = new UmsParams();
            umsParams.put("userid", String.valueOf(userid), 1);
            umsParams.put("typeid", String.valueOf(typeid), 2);
            umsParams.put("classid", String.valueOf(classid), 3);

            UmsAnalytics.postEventWithParams("push_notice_alert_view", umsParams);
        }catch (Exception ex){LogUtil.e(ex.toString());}
    }

    /**
     * Status-bar variant: builds a KoubeiUmsParam with the same three keys as the click helper but
     * posts a separate event name ending in _inform through postEventWithParamsStatus.
     */
    public static void createPvParamsForStatusPushDialog(int userid,int typeid,int classid)
    {
        try {
            KoubeiUmsParam umsParams=new KoubeiUmsParam();
            umsParams.put("userid", String.valueOf(userid), 1);
            umsParams.put("typeid", String.valueOf(typeid), 2);
            umsParams.put("classid", String.valueOf(classid), 3);

            UmsAnalytics.postEventWithParamsStatus("push_notice_alert_view_inform", umsParams);
        }catch (Exception ex){LogUtil.e(ex.toString());}
    }


    /**
     * 统计评论按钮点击量
     *
     * @param typeId
     * @param newsId
     */
    public static void recordCommentClickPV(String typeId, String objectTypeId, String newsId) {
        // No try block from here on except one narrow catch, so an exception from building or
        // posting reaches the caller.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        // Keys are not in argument order: newsId goes to objectid at ordinal 3 and objectTypeId to
        // objecttypeid at ordinal 4. Swapping the two String arguments at a call site would
        // compile and silently mislabel both values.
        umsParams.put("typeid", typeId, 2);
        umsParams.put("objectid", newsId, 3);
        umsParams.put("objecttypeid", objectTypeId, 4);
        UmsAnalytics.postEventWithParams("article_comment_page", umsParams);
    }

    /**
     * 统计查看回复按钮点击量
     *
     * @param userId
     */
    public static void recordAllChatClickPV(int userId, int objectId, String entrance) {
        // userId comes from the caller here rather than from UmsAnalytics.getUserId(), so the
        // reported user is whatever the caller passes.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        umsParams.put("objectid", String.valueOf(objectId), 2);
        // entrance is forwarded exactly as given, with no conversion.
        umsParams.put("entrance", entrance, 3);
        UmsAnalytics.postEventWithParams("check_all_comment_conversation", umsParams);
    }

    /**
     * 发送观察详情页有用统计
     * koubeiId 口碑id
     * userId 用户id
     */
    public static void createDetailHelpfulPVEventForClick(int userId, int koubeiId) {
        // koubeiId is sent under the generic key objectid, not under koubeiid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        umsParams.put("objectid", String.valueOf(koubeiId), 2);
        UmsAnalytics.postEventWithParams("reputation_detail_page_like", umsParams);
    }

    /**
     * 详情页事件菜单点击事件
     *
     * @param userId
     * @param name
     */
    public static void createDetailMenuClickPv(int userId, String name) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        // Only the encoding step is guarded. If encode throws, objectid is never put and the event
        // below is still posted, carrying only userid.
        try {
            // URL-encodes the menu name as UTF-8 before sending, so spaces become '+' and
            // non-ASCII characters become %XX escapes of their bytes; for example, "a b" is sent
            // as "a+b".
            umsParams.put("objectid", URLEncoder.encode(name, "utf-8"), 2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UmsAnalytics.postEventWithParams("reputation_detail_page_index", umsParams);
    }

    /**
     * 全部口碑点击pv
     *
     * @param userId
     * @param objectid
     */
    public static void createDetailRecommendRepClickPv(int userId, int objectid, int seriesid) {
        // All three values are ints turned into numeric strings, so none of them can be null.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        umsParams.put("objectid", String.valueOf(objectid), 2);
        umsParams.put("seriesid", String.valueOf(seriesid), 3);
        UmsAnalytics.postEventWithParams("reputation_detail_page_series_more", umsParams);
    }

    /**
     * 观察详情页阅读进度统计
     *
     * @param userId
     * @param readprogress
     * @param koubeiid
     * @param seriesid
     */
    public static void createDetailReadingProgressPv(int userId, String readprogress, int koubeiid, int seriesid) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        // The reading-progress string goes under objectid while the item id goes under koubeiid. A
        // null progress is sent as the text "null" because of String.valueOf's Object overload.
        umsParams.put("objectid", String.valueOf(readprogress), 2);
        umsParams.put("koubeiid", String.valueOf(koubeiid), 3);
        umsParams.put("seriesid", String.valueOf(seriesid), 4);
        // This is the only helper here that posts through postEventWithSpecialParams.
        UmsAnalytics.postEventWithSpecialParams("reputation_detail_page_readingprocess", umsParams);
    }

//-------------------------------------三方 start----------------------------------------
    /**
     * 统计分享上报PV
     * @param objecttypeid
     * @param objectid 文章ID
     * @param seriesid 车系ID
     * @param specid 车型ID
     */
    public static void recordShareClickPV(int objecttypeid, int objectid, String seriesid, String specid) {
        // Ints are turned into strings by appending an empty string, which gives the same text as
        // String.valueOf; seriesid and specid are already strings and go in as given.
        UmsParams umsParams = new KoubeiUmsParam();
        umsParams.put("objecttypeid", objecttypeid + "", 1);
        umsParams.put("objectid", objectid + "", 2);
        umsParams.put("seriesid", seriesid, 3);
        umsParams.put("specid", specid, 4);
        UmsAnalytics.postEventWithParams("share_event", umsParams);
    }

    /**
     * 统计分享-选择分享渠道数量
     * @param objecttypeid
     * @param objectid 文章ID
     * @param seriesid 车系ID
     * @param specid 车型ID
     * @param sharetype 分享渠道 微信：1 朋友圈：2 QQ：3 QQ空间：5 微博：6
     */
    public static void recordShareSelectedPV(int objecttypeid, int objectid, String seriesid, String specid, int sharetype) {
        // The select and success helpers use a plain UmsParams, whereas the click helper above
        // uses KoubeiUmsParam. All three share the first four keys and ordinals, and the select
        // and success helpers add share_type at ordinal 5.
        UmsParams umsParams = new UmsParams();
        umsParams.put("objecttypeid", objecttypeid + "", 1);
        umsParams.put("objectid", objectid + "", 2);
        umsParams.put("seriesid", seriesid, 3);
        umsParams.put("specid", specid, 4);
        umsParams.put("share_type", sharetype + "", 5);
        // The event name here is the same text as the share_type key, and it is posted through
        // postEventSelectWithParams.
        UmsAnalytics.postEventSelectWithParams("share_type", umsParams);
    }

    /**
     * 统计分享-发送成功数量
     * @param objecttypeid
     * @param objectid 文章ID
     * @param seriesid 车系ID
     * @param specid 车型ID
     * @param sharetype 分享渠道 微信：1 朋友圈：2 QQ：3 QQ空间：5 微博：6
     */
    public static void recordShareSuccessPV(int objecttypeid, int objectid, String seriesid,String specid, int sharetype) {
        UmsParams umsParams = new UmsParams();
        umsParams.put("objecttypeid", objecttypeid + "", 1);
        umsParams.put("objectid", objectid + "", 2);
        umsParams.put("seriesid", seriesid, 3);
        umsParams.put("specid", specid, 4);
        umsParams.put("share_type", sharetype + "", 5);
        // Success is reported through postEventWithSuccessParams, under share_return_state.
        UmsAnalytics.postEventWithSuccessParams("share_return_state", umsParams);
    }
    //-------------------------------------三方 end------------------------------------------

    /**
     * 观察阅读全文pv统计
     *
     */
    public static void addReadALLPVEventForClick(int koubeiId, String pvid) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        // typeid is fixed at "14" on every call rather than supplied by the caller.
        umsParams.put("typeid", "14", 1);
        umsParams.put("objectid", String.valueOf(koubeiId), 2);
        umsParams.put("pvid", pvid, 3);
        UmsAnalytics.postEventWithParams("article_read_end_anchor", umsParams);
    }

    /**
     * 编辑车型观察页
     *
     */
    public static void addEditRepPVEventForClick(int seriesId, int specId, int userId, int type) {
        // The int argument named type is sent under the key typeid, after userid at ordinal 3.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("seriesid", String.valueOf(seriesId), 1);
        umsParams.put("specid", String.valueOf(specId), 2);
        umsParams.put("userid", String.valueOf(userId), 3);
        umsParams.put("typeid", String.valueOf(type), 4);
        UmsAnalytics.postEventWithParams("reputation_detail_page_edit", umsParams);
    }

    /**
     * 观察详情页底部跟多车型
     *
     */
    public static void addSeriesPVEventForClick(int seriesId, int specId, int userId, int jumpseriesid) {
        // jumpseriesid is the only key here that the edit helper above lacks. userid is again
        // taken from the argument, not from UmsAnalytics.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        umsParams.put("specid", String.valueOf(specId), 3);
        umsParams.put("jumpseriesid", String.valueOf(jumpseriesid), 4);
        UmsAnalytics.postEventWithParams("reputation_detail_page_othercars", umsParams);
    }

    /**
     * 发布完成
     * 车系
     */
    public static void addPublishCompleteForClick(String koubeiId, int type) {
        // koubeiId is already a String, so String.valueOf only changes a null into the text
        // "null".
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("koubeiid", String.valueOf(koubeiId), 2);
        umsParams.put("typeid", String.valueOf(type), 3);
        UmsAnalytics.postEventWithParams("reputation_success", umsParams);
    }

    /**
     * The event name depends on specId: any value above zero posts car_spec_page_second_list,
     * while zero or a negative value posts car_serise_page_second_list. For example, specId 0
     * selects the series event and specId 123 the spec event. Only typeid and times are sent;
     * specId itself is not.
     */
    public static void createCarReputationPageSecondList(String typeId,String times,int specId){
        // This verbose log runs before any put, so it is written even if a later step throws.
        LogUtil.v("devtag","==createCarReputationPageSecondList=="+"typeId="+typeId+",times="+times);
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("typeid", typeId, 1);
        umsParams.put("times", times, 2);
        if(specId>0){
            UmsAnalytics.postEventWithParamsStatus("car_spec_page_second_list", umsParams);
        }else{
            UmsAnalytics.postEventWithParamsStatus("car_serise_page_second_list", umsParams);
        }
    }

    /**
     * listtypeId equal to 1 posts reputation_car_series_list, and every other value, including 0,
     * posts reputation_car_spec_list, with the same four keys in both cases. categoryId is sent
     * under the key classid.
     */
    public static void addCarReputationItemPvClickEvent( int koubeiId ,  int categoryId, int labelId,int listtypeId ){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("koubeiid", String.valueOf(koubeiId), 2);
        umsParams.put("classid", String.valueOf(categoryId), 3);
        umsParams.put("labelid", String.valueOf(labelId), 4);
        if(listtypeId==1){
            UmsAnalytics.postEventWithParams("reputation_car_series_list", umsParams);
        }else{
            UmsAnalytics.postEventWithParams("reputation_car_spec_list", umsParams);
        }
    }

    /**
     * When specId is above zero, the specid key is added at ordinal 3 and the spec event is
     * posted; otherwise only userid and seriesid are sent, under the series event.
     */
    public static void addCarReputationPublishClickEvent(int seriesId, int specId ){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        if(specId>0){
            umsParams.put("specid", String.valueOf(specId), 3);
            UmsAnalytics.postEventWithParams("reputation_car_spec_list_post", umsParams);
        }else{
            UmsAnalytics.postEventWithParams("reputation_car_series_list_post", umsParams);
        }
    }

    /**
     * Sends userid, seriesid and specid at ordinals 1 to 3. The preview, ask and guide helpers
     * that follow use the same keys and ordinals and differ only in the event name.
     */
    public static void addVideoPVEventForClick(int seriesId, int specId) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        umsParams.put("specid", String.valueOf(specId), 3);
        UmsAnalytics.postEventWithParams("reputation_post_sv", umsParams);
    }
    public static void addPreviewVideoEventForClick( int seriesId, int specId ) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        umsParams.put("specid", String.valueOf(specId), 3);
        UmsAnalytics.postEventWithParams("reputation_sv_preview", umsParams);
    }
    public static void addAskTaEventForClick(int seriesId, int specId ) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        umsParams.put("specid", String.valueOf(specId), 3);
        UmsAnalytics.postEventWithParams("reputation_askhim", umsParams);
    }

    public static void addGuideVideoEventForClick(int seriesId, int specId ) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesId), 2);
        umsParams.put("specid", String.valueOf(specId), 3);
        UmsAnalytics.postEventWithParams("reputation_guidevideo", umsParams);
    }

    /**
     * type equal to 1 posts reputation_posttype_koubei, and any other value posts
     * reputation_posttype_quality; only userid is sent either way.
     */
    public static void addPostTypeEventForClick(int type){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        if(type==1){
            UmsAnalytics.postEventWithParams("reputation_posttype_koubei", umsParams);
        }else{
            UmsAnalytics.postEventWithParams("reputation_posttype_quality", umsParams);
        }
    }

    /**
     * Sends only the current user id, under reputation_selectlabe_publish.
     */
    public static void addPublishQAVideoEventForClick(){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_selectlabe_publish", umsParams);
    }

    /**
     * Sends only the current user id, posted after a successful post to count the add-video
     * action.
     */
    public static void addPostSuccessAddVideoEventForClick(){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_postsuccess_addvideo", umsParams);
    }

    /**
     *  观察详情页或短视频页视频时长pv
     */
    public static void createVideoTimePV(String pvName, String sessionId, String objId, String model, String times) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        // The caller's page name goes under the key pv, ahead of objectid and session_id.
        umsParams.put("pv", pvName, 1);
        umsParams.put("objectid", objId, 2);
        umsParams.put("session_id", sessionId, 3);
        // typeid is fixed at "2" on every call.
        umsParams.put("typeid", "2", 4);
        umsParams.put("model", "1", 5);
        umsParams.put("times", times, 6);
        // Posted through postEventWithParamsStatus, like the play and end helpers below.
        UmsAnalytics.postEventWithParamsStatus("app_video_play_times", umsParams);
    }

    /**
     *  纯视频播放事件统计
     */
    public static void createVideoPlayPV(String sessionId, String videoId, String typeId, String classId, String objectTypeId) {
        // Play, stop and end build the same six keys in the same order and differ only in the
        // event name and the post method. Play and end post through postEventWithParamsStatus.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("objectid", videoId, 2);
        umsParams.put("session_id", sessionId, 3);
        umsParams.put("typeid", typeId, 4);
        umsParams.put("classid", classId, 5);
        umsParams.put("objecttypeid", objectTypeId, 6);
        UmsAnalytics.postEventWithParamsStatus("club_page_video_play", umsParams);
    }

    /**
     *  纯视频播放停止事件统计
     */
    public static void createVideoStopPV(String sessionId, String videoId, String typeId, String classId, String objectTypeId) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("objectid", videoId, 2);
        umsParams.put("session_id", sessionId, 3);
        umsParams.put("typeid", typeId, 4);
        umsParams.put("classid", classId, 5);
        umsParams.put("objecttypeid", objectTypeId, 6);
        // Stop is the one video lifecycle event here posted through postEventWithParams instead of
        // postEventWithParamsStatus.
        UmsAnalytics.postEventWithParams("club_page_video_stop", umsParams);
    }

    /**
     *  纯视频播放结束事件统计
     */
    public static void createVideoEndPV(String sessionId, String videoId, String typeId, String classId, String objectTypeId) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("objectid", videoId, 2);
        umsParams.put("session_id", sessionId, 3);
        umsParams.put("typeid", typeId, 4);
        umsParams.put("classid", classId, 5);
        umsParams.put("objecttypeid", objectTypeId, 6);
        UmsAnalytics.postEventWithParamsStatus("club_page_video_end", umsParams);
    }

    /**
     *  纯视频重新播放事件统计
     */
    public static void createVideoRePlayPV(String videoId) {
        // Replay sends only userid and the video id, with no session_id, typeid or classid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("objectid", videoId, 2);
        UmsAnalytics.postEventWithParams("club_page_video_replay", umsParams);
    }

    /**
     *  首页发布口碑
     */
    public static void addHomePagePublishEventForClick() {
        // The homepage helpers from here through the V-reputation tab each send only the current
        // user id and differ only in event name. The exception is the toolbar helper, which adds
        // iconname.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_publish", umsParams);
    }

    /**
     *  首页搜索
     */
    public static void addHomePageSearchEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_search", umsParams);
    }

    /**
     *  首页车系，车型置灰，可以进入我的车版块
     */
    public static void addHomePageToolbarEventForClick(String iconName) {
        // iconName is forwarded as given at ordinal 2, after userid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("iconname", iconName, 2);
        UmsAnalytics.postEventWithParams("reputation_homepage_icon", umsParams);
    }

    /**
     *  口碑首页tab: 推荐点击量
     */
    public static void addHomePageRecommendEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_recommend", umsParams);
    }

    /**
     *  口碑首页: 直播点击量
     */
    public static void addHomePageLiveEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_live", umsParams);
    }

    /**
     *  口碑首页tab: 视频点击量
     */
    public static void addHomePageVideoEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_video", umsParams);
    }

    /**
     *  口碑首页tab: 短视频点击量
     */
    public static void addHomePageSmallVideoEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_smallvideo", umsParams);
    }

    /**
     *  口碑首页tab: V口碑点击量
     */
    public static void addHomePageVKoubeiEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_homepage_vkoubei", umsParams);
    }

    /**
     * 观察列表页/详情页询价点击量
     *
     */
    public static void addEnquiryPriceEventForClick(String event, int seriesid, int specid) {
        // The event name comes from the caller, so one body serves several pages. The same three
        // keys are sent whatever the name.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesid), 2);
        umsParams.put("specid", String.valueOf(specid), 3);
        UmsAnalytics.postEventWithParams(event, umsParams);
    }

    /**
     * 观察详情页-询价点击
     *
     */
    public static void addEnquiryPriceEventForClick(int newsid, int seriesid, int specid, int epid) {
        // This fixed event id is shared with uploadRelativeCarExposure. The click and exposure
        // records are told apart by event_type and by the post method.
        String eventId = "reputation_detail_enquiry";
        String eventType = "click";
        String remark = "点击记（接口返回成功记）";

        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        // event_type, remark, newsid and epid use the two-argument put with no ordinal, while
        // userid, seriesid and specid keep ordinals 1 to 3.
        umsParams.put("event_type", eventType);
        umsParams.put("remark", remark);
        // newsid and epid are converted by string concatenation; for example, newsid 42 becomes
        // "42".
        umsParams.put("newsid", newsid+"");
        umsParams.put("seriesid", String.valueOf(seriesid), 2);
        umsParams.put("specid", String.valueOf(specid), 3);
        umsParams.put("epid", epid+"");
        UmsAnalytics.postEventWithParams(eventId, umsParams);
    }

    /**
     * 观察详情页-询价曝光
     *
     */
    public static void uploadRelativeCarExposure(int newsid, int seriesid, int specid) {
        // Exposure counterpart of the click overload above. It uses the same event id, with
        // event_type set to show and epid fixed at "0", and posts through postEventWithShowParams.
        String eventId = "reputation_detail_enquiry";
        String eventType = "show";
        String remark = "曝光记(接口返回成功记)";

        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("event_type", eventType);
        umsParams.put("remark", remark);
        umsParams.put("newsid", newsid+"");
        umsParams.put("seriesid", String.valueOf(seriesid), 2);
        umsParams.put("specid", String.valueOf(specid), 3);
        umsParams.put("epid", "0");
        UmsAnalytics.postEventWithShowParams(eventId, umsParams);
    }

    /**
     * 口碑首页tab: 短视频tab点击量
     */
    public static void addHomeSmallVideoOrderEventForClick(String event) {
        // Only the event name varies between callers; the payload is userid alone.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams(event, umsParams);
    }

    /**
     * 口碑首页视频页-焦点图点击统计
     */
    public static void addHomePageFocusPicEventForClick(String id, String position) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        // Here objectid takes ordinal 1 and userid ordinal 2, the reverse of the userid-first
        // layout most helpers use. addReputationListSmallVideoEventForClick repeats this layout
        // with its own event name.
        umsParams.put("objectid", id, 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        umsParams.put("position", position, 3);
        UmsAnalytics.postEventWithParams("reputation_homepage_focuspic", umsParams);
    }

    /**
     * 口碑列表页-短视频入口点击量
     */
    public static void addSmallVideoEntranceEventForClick(int seriesid, int specid) {
        // Same three keys and ordinals as the caller-named enquiry overload, but under a fixed
        // event name.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("seriesid", String.valueOf(seriesid), 2);
        umsParams.put("specid", String.valueOf(specid), 3);
        UmsAnalytics.postEventWithParams("reputation_reputation_list_SmallvideoEntrance", umsParams);
    }

    /**
     * 观察频道列表短视频入口点击统计
     */
    public static void addReputationListSmallVideoEventForClick(String id, String position) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", id, 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        umsParams.put("position", position, 3);
        UmsAnalytics.postEventWithParams("reputation_reputation_list_smallvideo", umsParams);
    }

    /**
     * 完善QA条目-删除点击量
     */
    public static void addQAVideoDeleteEventForClick() {
        // The delete and add QA helpers send only userid and differ only in the event suffix.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_selectlabe_delete", umsParams);
    }

    /**
     * 完善QA条目-添加点击量
     */
    public static void addQAVideoAddEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_selectlabe_add", umsParams);
    }

    /**
     * 认证等级页面-发布视频点击量
     */
    public static void addVerifyLevelPublishVideoEventForClick() {
        // The continue and verify clicks on the verification page each send userid alone under
        // their own fixed event name.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_PublishVerifyProcess_continue", umsParams);
    }

    /**
     * 认证等级页面-立即认证点击量
     */
    public static void addVerifyLevelUpgradeEventForClick() {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_PublishVerifyProcess_verify", umsParams);
    }

    /**
     * 口碑列表/详情页推广banner点击量
     */
    public static void addPromotionBannerEventForClick(int bannerId, String event) {
        // The caller supplies the event name, so one body serves banners on different pages.
        // bannerId goes under objectid, ahead of userid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", String.valueOf(bannerId), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams(event, umsParams);
    }

    /**
     * 详情页视频点击量pv
     */
    public static void addDetailVipVideoEventForClick(int id) {
        // The video id goes under objectid at ordinal 1, ahead of userid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", String.valueOf(id), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("reputation_detail_vedio", umsParams);
    }

    /**
     * 口碑列表页更改某年款
     */
    public static void addChangeSpecEventForClick(int seriesid, int specid, int year) {
        // year and both ids are converted with String.valueOf, and userid comes last at ordinal 4.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("seriesid", String.valueOf(seriesid), 1);
        umsParams.put("specid", String.valueOf(specid), 2);
        umsParams.put("year", String.valueOf(year), 3);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 4);
        UmsAnalytics.postEventWithParams("reputation_series_reputation_list_ChangeSpec", umsParams);
    }


    /**
     * 口碑列表页更改排序
     */
    public static void addChangeOrderEventForClick(int orderid) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        // The sort order id is reported under the key typeid.
        umsParams.put("typeid", String.valueOf(orderid), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("reputation_series_reputation_list_ChangeOder", umsParams);
    }

    /**
     * 口碑列表页-Ak号点击量
     *
     */
    public static void addAKNumEventForClick(int seriesid) {
        // The AK-number, score and ranking helpers send the same two keys, seriesid then userid,
        // and differ only in event name.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("seriesid", String.valueOf(seriesid), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("reputation_series_reputation_list_AKnumber", umsParams);
    }

    /**
     * 口碑列表页 评价分数点击量pv
     *
     */
    public static void addScoreNumEventForClick(int seriesid) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("seriesid", String.valueOf(seriesid), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("reputation_series_reputation_list_EvaluationScore", umsParams);
    }

    /**
     * 口碑列表页 排行榜点击量pv
     *
     */
    public static void addRankingNumEventForClick(int seriesid) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("seriesid", String.valueOf(seriesid), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("reputation_series_reputation_list_RankingEntrance", umsParams);
    }

    /**
     * 详情页 看文赚钱入口
     *
     */
    public static void addActivityEventForClick() {
        // Sends only userid, under reputation_detail_draw.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("reputation_detail_draw", umsParams);
    }

    /**
     * 口碑列表点击量 pv
     *
     */
    public static void addPublishedKoubeiItemEventForClick(int koubeiId) {
        // objectid carries the published item id, ahead of userid at ordinal 2.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", String.valueOf(koubeiId), 1);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        UmsAnalytics.postEventWithParams("owner_main_evaluate_reputation_list", umsParams);
    }

    /**
     * 口碑修正按钮点击量 pv
     *
     */
    public static void addPublishedKoubeiItemBtnEventForClick(int koubeiId,String buttonstatus) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", String.valueOf(koubeiId), 1);
        // buttonstatus is forwarded as given between objectid and userid.
        umsParams.put("buttonstatus", buttonstatus, 2);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 3);
        UmsAnalytics.postEventWithParams("owner_main_evaluate_reputation_list_correct", umsParams);
    }
    /**
     * Sends the chosen category text under type_name, after userid.
     */
    public static void addSmallVideoCategoryEventForClick(String category) {
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("type_name", category, 2);
        UmsAnalytics.postEventWithParams("reputation_smallvideo_list_change", umsParams);
    }

    /**
     * 观察短视频/口碑首页短视频发布量
     */
    public static void addPublishSmallVideoEventForClick(int from ,int seriesid ) {
        // from selects the event: 0 posts the homepage event with userid only, and 1 adds seriesid
        // at ordinal 2 and posts the list event. Any other value posts nothing at all.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        if (from == 0) {
            UmsAnalytics.postEventWithParams("reputation_homepage_smallvideo_publish", umsParams);
        } else if (from == 1) {
            umsParams.put("seriesid", String.valueOf(seriesid), 2);
            UmsAnalytics.postEventWithParams("reputation_smallvideo_list_publish", umsParams);
        }
    }
    /**
     * Both branches build identical parameters and use the same event name,
     * auto_dlr_ics_common_xj. reportClickEvent only chooses between postEventWithParams and
     * postEventWithShowParams. Keys here use underscores (series_id, type_id), unlike the seriesid
     * style elsewhere, and no ordinals are passed.
     */
    public static void addDealerClueEvent(String eid, int seriesid, int specid, String typeId, boolean reportClickEvent){
        //点击弹窗
        if(reportClickEvent) {
            KoubeiUmsParam umsParams = new KoubeiUmsParam();
            umsParams.put("eid", eid);
            umsParams.put("series_id", String.valueOf(seriesid));
            umsParams.put("specid", String.valueOf(specid));
            // typeId is already a String, so String.valueOf turns a null into the text "null" and
            // otherwise passes the text through.
            umsParams.put("type_id", String.valueOf(typeId));
            UmsAnalytics.postEventWithParams("auto_dlr_ics_common_xj", umsParams);
        } else  {//tab上行为
            KoubeiUmsParam umsParams = new KoubeiUmsParam();
            umsParams.put("eid", eid);
            umsParams.put("series_id", String.valueOf(seriesid));
            umsParams.put("specid", String.valueOf(specid));
            umsParams.put("type_id", String.valueOf(typeId));
            UmsAnalytics.postEventWithShowParams("auto_dlr_ics_common_xj", umsParams);
        }
    }


    /**
     * 口碑首页的口碑猜你车入口点击量
     */
    public static void addVReputationBugCarClick() {
        // No key is put before posting, not even userid.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        UmsAnalytics.postEventWithParams("reputation_homepage_vreputation_bugcar", umsParams);
    }

    /**
     * 口碑首页的V口碑发布入口点击量
     */
    public static void addVReputationPublishClick() {
        // As with the entry above, the event is posted with no keys put.
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        UmsAnalytics.postEventWithParams("reputation_homepage_vreputation_add", umsParams);
    }
}
