/*
 * Reads and writes favorites, browsing history, drafts and settings kept by other components, each
 * through a content URI whose path names the operation and whose query parameters carry the
 * arguments. Every method builds its URI, passes it to PluginDataHelper.getData and parses the
 * returned JSON string, whose integer returncode is 0 on success and which, for reads, carries a
 * result object. All methods are static and share nothing but the constant keys and base URIs, so
 * they can be called in any order. Failures are never thrown to the caller: boolean methods answer
 * false, string methods null, and list methods an empty, partial or null list depending on where
 * parsing stopped.
 */
package com.calbedor.plugin.koubei.util;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.plugin.koubei.bean.DraftsEntity;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据源util类
 */
public class DataSourceUtil {

    /**
     * Key of the integer status in every response; a response without it makes getInt throw, and
     * each method's catch turns that into its failure result.
     */
    private static final String RESULT_CODE = "returncode";
    /**
     * Key of the payload object; read methods test has(RESULT) first, so a success code with no
     * payload yields the default result instead of an exception.
     */
    private static final String RESULT = "result";
    /**
     * The only returncode treated as success; any other value, positive or negative, leaves a
     * method at its default result.
     */
    private static final int RESULT_OK = 0;

    /**
     * car域的 一些uri
     */
    private static final String CAR_BASE_URI = "content://com.calbedor.plugin.car.data.favorites";
    /**
     * 口碑域的 一些uri
     */
    private static final String KOUBEI_BASE_URI = "content://com.calbedor.plugin.koubei.data.favorites";

    /**
     * 获取收藏夹数据
     */
    public static List<FavoritesDBEntity> getFavoriteData(int type) {
        // For type 3 this builds the favorites URI with path getfavoritesdata and query typeid=3;
        // the int is sent as its decimal text.
        Uri uri = Uri.parse(CAR_BASE_URI + "/getfavoritesdata")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(type))
                .build();
        String data = PluginDataHelper.getData(uri);
        List<FavoritesDBEntity> list = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so a missing response skips parsing and
        // the initial empty list is returned.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                // A non-zero code, or a zero code without result, returns the empty list without
                // error.
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    JSONArray array = jsonObject.getJSONArray("list");
                    // Each entry must carry all six keys with matching types; one missing or
                    // mistyped key aborts the whole parse, not just that entry.
                    for (int i = 0; i < array.length(); i++) {
                        FavoritesDBEntity entity = new FavoritesDBEntity();
                        JSONObject obj = array.getJSONObject(i);
                        entity.setTypeId(obj.getInt("typeid"));
                        entity.setAction(obj.getInt("action"));
                        entity.setIsSync(obj.getInt("issync"));
                        entity.setTimestamp(obj.getString("timestamp"));
                        entity.setContentId(obj.getInt("contentid"));
                        entity.setContent(obj.getString("content"));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The partial list is dropped, so callers see null after malformed data but an
                // empty list after no data or a failure code, and must check for null.
                list = null;
            }
        }
        // The null check keeps the cap from dereferencing a null list; with 80 entries size is 80
        // and the list becomes entries 0 to 49, while 30 entries pass through unchanged.
        int size = list == null ? 0 : list.size();
        if (size > 50) {
            // subList gives a view of the first 50 elements of the parsed list rather than a new
            // ArrayList.
            list = list.subList(0, 50);
        }
        return list;
    }

    /**
     * 获取口碑域收藏夹数据
     */
    public static List<FavoritesDBEntity> getKouBeiFavoriteData() {
        // Same request and parsing as getFavoriteData but against the koubei base URI with typeid
        // fixed at 8, so the same null, empty and 50-entry rules apply.
        Uri uri = Uri.parse(KOUBEI_BASE_URI + "/getfavoritesdata")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(8))
                .build();
        String data = PluginDataHelper.getData(uri);
        List<FavoritesDBEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        FavoritesDBEntity entity = new FavoritesDBEntity();
                        JSONObject obj = array.getJSONObject(i);
                        entity.setTypeId(obj.getInt("typeid"));
                        entity.setAction(obj.getInt("action"));
                        entity.setIsSync(obj.getInt("issync"));
                        entity.setTimestamp(obj.getString("timestamp"));
                        entity.setContentId(obj.getInt("contentid"));
                        entity.setContent(obj.getString("content"));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // As in getFavoriteData, a parse failure returns null while an absent response
                // returns an empty list.
                list = null;
            }
        }
        int size = list == null ? 0 : list.size();
        if (size > 50) {
            // Capped to the first 50 entries, as in getFavoriteData.
            list = list.subList(0, 50);
        }
        return list;
    }

    /**
     * 改收藏对应的contentId是否存在
     * 口碑域的收藏夹是否存在
     *
     * @param contentId
     * @return
     */
    public static boolean isKouBeiFavoriteExist(int contentId) {
        // Asks about one record by type and content id; false is returned both when the record is
        // absent and when the response is empty, unparsable or unsuccessful, so false does not
        // tell the two apart.
        Uri uri = Uri.parse(KOUBEI_BASE_URI + "/getfavoritesisexist")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(8))
                .appendQueryParameter("contentid", String.valueOf(contentId))
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    // A result lacking isexist throws here and ends in false.
                    return jsonObject.getBoolean("isexist");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存收藏夹数据
     *
     * @param favoritesDBEntity
     */
    public static boolean insertKouBeiFavoriteInfo(FavoritesDBEntity favoritesDBEntity) {
        // Every entity field is read to build the query, so the entity must be non-null; numeric
        // fields go through String.valueOf while timestamp and content are passed as stored.
        Uri uri = Uri.parse(KOUBEI_BASE_URI + "/insertfavoritesdata")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(favoritesDBEntity.getTypeId()))
                .appendQueryParameter("issync", String.valueOf(favoritesDBEntity.getIsSync()))
                .appendQueryParameter("action", String.valueOf(favoritesDBEntity.getAction()))
                .appendQueryParameter("timestamp", favoritesDBEntity.getTimestamp())
                .appendQueryParameter("contentid", String.valueOf(favoritesDBEntity.getContentId()))
                .appendQueryParameter("content", favoritesDBEntity.getContent())
                .build();
        // The whole insert travels in the URI, so this one call both sends the data and returns
        // the status JSON.
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                // Only the code is checked; a write needs no result payload to count as done.
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 更新收藏夹同步数据
     *
     * @param favoritesDBEntity
     */
    public static boolean updateKouBeiFavoriteInfo(FavoritesDBEntity favoritesDBEntity) {
        // Only action, timestamp, type and content id are sent; issync and content on the entity
        // are not part of this request.
        Uri uri = Uri.parse(KOUBEI_BASE_URI + "/updatefavoritessyncdata")
                .buildUpon()
                .appendQueryParameter("action", String.valueOf(favoritesDBEntity.getAction()))
                .appendQueryParameter("timestamp", favoritesDBEntity.getTimestamp())
                .appendQueryParameter("typeid", String.valueOf(favoritesDBEntity.getTypeId()))
                .appendQueryParameter("contentid", String.valueOf(favoritesDBEntity.getContentId()))
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                // Success depends on returncode alone, as with the insert.
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**--------------------------------------------个人中心数据-----------------------------------------------**/
    public static List<FavoritesDBEntity> getOwnerCenterHistoryData() {
        // History is read from the main-app history URI rather than the koubei one, with typeid
        // fixed at 8.
        Uri uri = Uri.parse("content://com.calbedor.main.me.data.histories/gethistorydata")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(8))
                .build();
        String data = PluginDataHelper.getData(uri);
        List<FavoritesDBEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    JSONArray array = jsonObject.getJSONArray("list");
                    // Only type, timestamp, content id and content are parsed; action and issync
                    // are not set, and unlike the favorites reads no 50-entry cap is applied.
                    for (int i = 0; i < array.length(); i++) {
                        FavoritesDBEntity entity = new FavoritesDBEntity();
                        JSONObject obj = array.getJSONObject(i);
                        entity.setTypeId(obj.getInt("typeid"));
                        entity.setTimestamp(obj.getString("timestamp"));
                        entity.setContentId(obj.getInt("contentid"));
                        entity.setContent(obj.getString("content"));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure returns null while no data returns an empty list, as in the
                // favorites reads.
                list = null;
            }
        }
        return list;
    }
    /**---------------------------------------------浏览历史数据-----------------------------------------------**/

    /**
     * 获取浏览历史数据
     *
     * @param type
     */
    public static List<FavoritesDBEntity> getHistoryData(int type) {
        // Same parsing as getOwnerCenterHistoryData, but from the koubei history URI with the
        // caller's type; the list is uncapped.
        Uri uri = Uri.parse("content://com.calbedor.plugin.koubei.data.histories/gethistorydata")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(type))
                .build();
        String data = PluginDataHelper.getData(uri);
        List<FavoritesDBEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        FavoritesDBEntity entity = new FavoritesDBEntity();
                        JSONObject obj = array.getJSONObject(i);
                        entity.setTypeId(obj.getInt("typeid"));
                        entity.setTimestamp(obj.getString("timestamp"));
                        entity.setContentId(obj.getInt("contentid"));
                        entity.setContent(obj.getString("content"));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 口碑域浏览历史是否存在
     *
     * @param type
     * @param contentId
     * @return
     */
    public static boolean isHistoryExist(int type, int contentId) {
        // Existence check on koubei history by type and content id; as with isKouBeiFavoriteExist,
        // false also covers empty or failed responses.
        Uri uri = Uri.parse("content://com.calbedor.plugin.koubei.data.histories/gethistoryisexist")
                .buildUpon()
                .appendQueryParameter("typeid", String.valueOf(type))
                .appendQueryParameter("contentid", String.valueOf(contentId))
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    return jsonObject.getBoolean("isexist");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 删除浏览历史数据
     *
     * @return
     */
    public static boolean deleteHistoryData() {
        // The request carries no query parameters, and success is judged by returncode only.
        Uri uri = Uri.parse("content://com.calbedor.plugin.koubei.data.histories/deleteclubdata")
                .buildUpon()
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 保存浏览历史数据
     */
    public static boolean insertHistoryData(String typeId, String contentId, String content) {
        boolean result = false;
        // The arguments are already strings and go into the query unchanged.
        Uri uri = Uri.parse("content://com.calbedor.plugin.koubei.data.histories/insert")
                .buildUpon()
                .appendQueryParameter("typeid", typeId)
                .appendQueryParameter("contentid", contentId)
                .appendQueryParameter("content", content)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                // result stays false and is returned only when the response is empty, unparsable
                // or unsuccessful.
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 删除口碑浏览历史
     *
     * @param id
     * @param contentid
     * @return
     */
    public static boolean deleteKouBeiHistoryData(String id, String contentid) {
        boolean result = false;
        // Removal is keyed by type and content id, both given as strings.
        Uri uri = Uri.parse("content://com.calbedor.plugin.koubei.data.histories/deletehistorybycontentid")
                .buildUpon()
                .appendQueryParameter("typeid", id)
                .appendQueryParameter("contentid", contentid)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (Exception e) {
                // Unlike the other writers this catch takes every Exception, so runtime errors
                // while parsing also end in false instead of propagating.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 主题动态草稿箱信息
     *
     * @return
     */
    public static boolean addTopic(String draftid, String bbsTitle, String bbsType, String bbsId, String title, String content, String time, int type) {
        boolean result = false;
        // Saves a topic draft keyed by draftid; the int type is sent as decimal text, so 2 becomes
        // "2".
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/addtopic")
                .buildUpon()
                .appendQueryParameter("draftid", draftid)
                .appendQueryParameter("bbstitle", bbsTitle)
                .appendQueryParameter("bbstype", bbsType)
                .appendQueryParameter("bbsid", bbsId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("content", content)
                .appendQueryParameter("time", time)
                .appendQueryParameter("type", String.valueOf(type))
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                // A non-zero code or an unparsable response leaves result false.
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断旧数据是否存在
     *
     * @param draftid
     * @return
     */
    public static boolean isExistOldData(String draftid) {
        // Looks up a stored draft by draftid; false means absent, or that the response was empty,
        // unparsable or unsuccessful.
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/getisexist")
                .buildUpon()
                .appendQueryParameter("draftid", draftid)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    return jsonObject.getBoolean("isexist");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 插入话题回复草稿箱
     *
     * @param id            草稿箱id 读取用
     * @param topicId       topicId
     * @param bbsType       bbstype
     * @param bbsTitle      bbstitle
     * @param bbsId         bbsid
     * @param floor         楼号
     * @param content       评论内容
     * @param time          保存时间time
     * @param type          type
     * @param targetReplyId
     * @param replyName
     * @return boolean
     */
    public static boolean addTopicReply(String id, String topicId, String bbsType, String bbsTitle, String bbsId, int floor, String content, String time, int type, String targetReplyId, String replyName) {
        boolean result = false;
        // Same target component as addTopic but for a reply draft; the parameter id is sent as
        // draftid, and floor and type are sent as decimal text.
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/addtopicreply")
                .buildUpon()
                .appendQueryParameter("draftid", id)
                .appendQueryParameter("bbstitle", bbsTitle)
                .appendQueryParameter("bbstype", bbsType)
                .appendQueryParameter("bbsid", bbsId)
                .appendQueryParameter("content", content)
                .appendQueryParameter("time", time)
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("topicid", topicId)
                .appendQueryParameter("floor", String.valueOf(floor))
                .appendQueryParameter("targetreplyid", targetReplyId)
                .appendQueryParameter("replyname", replyName)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 删除主题动态草稿
     *
     * @param enter
     * @return
     */
    public static boolean deleteTopicNew(String enter) {
        boolean result = false;
        // The draft whose draftid equals the argument is the one addressed; the outcome depends
        // only on returncode.
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/deletebydraftid")
                .buildUpon()
                .appendQueryParameter("draftid", enter)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取回复草稿的内容
     *
     * @param enter
     * @return
     */
    public static String getReplyInfoNew(String enter) {
        String result = null;
        // Yields the content string of one draft, or null when the response is empty, unsuccessful
        // or lacks result.
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/getreplyinfonew")
                .buildUpon()
                .appendQueryParameter("draftid", enter)
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    // getString throws if content is absent, which lands in the catch and gives
                    // null.
                    return jsonObject.getString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getSettingInfo(String enter) {
        String result = null;
        // No query parameter is sent; the whole settings object comes back and the key named by
        // enter is picked out after parsing.
        Uri uri = Uri.parse("content://com.calbedor.main.me.data.settings/getsettingsvalue")
                .buildUpon()
                .build();
        String data = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    // A missing key makes getString throw and the method returns null, so callers
                    // cannot tell a missing key from a failed read.
                    return jsonObject.getString(enter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static ArrayList<DraftsEntity> getAllKoubeiDraftData() {
        // Reads every stored koubei draft with no filter parameters.
        Uri uri = Uri.parse("content://com.calbedor.main.koubei.data.roughdraft/getalldata")
                .buildUpon()
                .build();
        String data = PluginDataHelper.getData(uri);
        // Returned even when the response is empty or unsuccessful, so this method never returns
        // null.
        ArrayList<DraftsEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int returncode = json.getInt(RESULT_CODE);
                if (returncode == RESULT_OK && json.has(RESULT)) {
                    JSONObject jsonObject = json.getJSONObject(RESULT);
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        DraftsEntity entity = new DraftsEntity();
                        JSONObject obj = array.getJSONObject(i);
                        // The opt getters give "" or 0 for missing fields instead of throwing, so
                        // an entry holding only an id still yields an entity.
                        entity.setTitle(obj.optString("title"));
                        entity.setContent(obj.optString("content"));
                        entity.setBbsTitle(obj.optString("bbstitle"));
                        entity.setBbsType(obj.optString("bbstype"));
                        entity.setBbsID(obj.optString("bbsid"));
                        entity.setTime(obj.optString("time"));
                        entity.setType(obj.optInt("type"));
                        entity.setTopicId((obj.optString("topicid")));
                        entity.setFloor(obj.optInt("floor"));
                        entity.setTargetReplyId(obj.optString("replyid"));
                        entity.setReplyName(obj.optString("replyname"));
                        entity.setId(obj.optString("id"));
                        entity.setPicUrl(obj.optString("picurl"));
                        list.add(entity);
                    }
                }
            } catch (Exception e) {
                // The catch takes every Exception and does not reset the list, so a failure midway
                // returns the entries parsed so far; three good entries before a bad one give a
                // list of three.
                e.printStackTrace();
            }
        }
        return list;
    }


}
