/*
 * Builds and posts UmsAnalytics show events for the two recommendation lists. Each public method
 * starts from a KoubeiUmsParam, adds the object type, item count and the ExposureEntity list
 * serialized by JsonUtils, then posts under a list-specific event name with
 * postEventWithShowParams. Request variants also add the pvid. The private builders turn a
 * SparseArray of entities into a JSONArray of t/id/p objects.
 */
package com.calbedor.plugin.koubei.util.pv;

import android.util.SparseArray;

import com.calbedor.framework.tools.JsonUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiPvUtil {

    /**************************************************************** KIntelligentEntity ***************************************************************************/

    /**
     * 首页口碑智能曝光数据
     *
     * @param visibleDatas
     */
    public static void pvVisibleShowForKIntelList(List<ExposureEntity> visibleDatas) {
        // visibleDatas must not be null, since size is read directly; the assistants filter out
        // null and empty lists before calling.
        UmsParams umsParams = new KoubeiUmsParam();
        umsParams.put("objecttypeid", String.valueOf(4), 1);
        umsParams.put("itemcount", String.valueOf(visibleDatas.size()), 2);
        umsParams.put("itemlist", JsonUtils.object2Json(visibleDatas), 3);
        UmsAnalytics.postEventWithShowParams("reputation_channel_recommend_list_sight", umsParams);
    }

    /**
     * 首页口碑智能请求数据
     *
     * @param pvid
     * @param t
     */
    public static void pvRequestShowForKIntelList(String pvid, List<ExposureEntity> t) {

        //pv事件
        UmsParams umsParams = new KoubeiUmsParam();
        // Uses the same object type constant as the visible event. The third argument runs 1 to 4
        // here, next to the 9 and 10 set by KoubeiUmsParam.
        umsParams.put("objecttypeid", String.valueOf(4), 1);
        umsParams.put("pvid", pvid, 2);
        // itemcount always equals the number of entries serialized into itemlist.
        umsParams.put("itemcount", String.valueOf(t.size()), 3);
        umsParams.put("itemlist", JsonUtils.object2Json(t), 4);
        UmsAnalytics.postEventWithShowParams("reputation_channel_recommend_list", umsParams);
    }

    /**
     * Entries with a null value are skipped, and p is the SparseArray key whatever lastIsRquest
     * is. For example, key 3 gives {"t":datatype,"id":objId,"p":3}. A JSONException stops the loop
     * and returns the entries built so far.
     */
    private static JSONArray getResultDataJsonForKIntelList(SparseArray<KIntelligentEntity> visibleDatas, boolean
            lastIsRquest) {
        JSONArray jsonArray = new JSONArray();
        if (visibleDatas != null && visibleDatas.size() > 0) {
            KIntelligentEntity bean;
            try {
                for (int i = 0; i < visibleDatas.size(); i++) {
                    bean = visibleDatas.valueAt(i);
                    if (bean != null) {
                        JSONObject json = new JSONObject();
                        json.put("t", bean.getDatatype());
                        json.put("id", bean.getObjId());
                        if (lastIsRquest) {
                            json.put("p", visibleDatas.keyAt(i));
                        } else {
                            json.put("p", visibleDatas.keyAt(i));
                        }
                        jsonArray.put(json);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }


    /**************************************************************** HomeRecommendEntity ***************************************************************************/

    /**
     * 首页推荐曝光数据
     *
     * @param visibleDatas
     */
    public static void pvVisibleShowForHomeRecommend(List<ExposureEntity> visibleDatas) {
        // Same payload as the intelligent list visible event, posted under the home recommendation
        // event name.
        UmsParams umsParams = new KoubeiUmsParam();
        umsParams.put("objecttypeid", String.valueOf(4), 1);
        umsParams.put("itemcount", String.valueOf(visibleDatas.size()), 2);
        umsParams.put("itemlist", JsonUtils.object2Json(visibleDatas), 3);
        UmsAnalytics.postEventWithShowParams("reputation_homepage_recommend_list_sight", umsParams);
    }

    /**
     * 首页推荐请求数据
     *
     * @param pvid
     * @param t
     */
    public static void pvRequestShowForHomeRecommend(String pvid, List<ExposureEntity> t) {

        //pv事件
        UmsParams umsParams = new KoubeiUmsParam();
        // pvid may be null; it is passed through unchanged.
        umsParams.put("objecttypeid", String.valueOf(4), 1);
        umsParams.put("pvid", pvid, 2);
        umsParams.put("itemcount", String.valueOf(t.size()), 3);
        umsParams.put("itemlist", JsonUtils.object2Json(t), 4);
        UmsAnalytics.postEventWithShowParams("reputation_homepage_recommend_list", umsParams);
    }

    /**
     * Same as the intelligent list builder, except that t is the fixed value 11 instead of the
     * entity's datatype.
     */
    private static JSONArray getResultDataJsonForHomeRecommend(SparseArray<HomeRecommendEntity> visibleDatas, boolean
            lastIsRquest) {
        JSONArray jsonArray = new JSONArray();
        if (visibleDatas != null && visibleDatas.size() > 0) {
            HomeRecommendEntity bean;
            try {
                for (int i = 0; i < visibleDatas.size(); i++) {
                    bean = visibleDatas.valueAt(i);
                    if (bean != null) {
                        JSONObject json = new JSONObject();
                        json.put("t", 11);
                        json.put("id", bean.getObjId());
                        if (lastIsRquest) {
                            json.put("p", visibleDatas.keyAt(i));
                        } else {
                            json.put("p", visibleDatas.keyAt(i));
                        }
                        jsonArray.put(json);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
