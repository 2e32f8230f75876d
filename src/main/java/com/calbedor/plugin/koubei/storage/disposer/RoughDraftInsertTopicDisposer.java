/*
 * Handles a URI request that saves a topic draft: it reads the draft fields from query parameters,
 * validates the required ones and fills defaults for the optional ones. It then stores the row
 * through the RoughDraftDb singleton and returns a formatted DisposerResult string. The codes are
 * -2 for a bad parameter, -1 when addTopic returns nonzero, and 0 on success.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

/**
 * 插入话题草稿
 */
public class RoughDraftInsertTopicDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        // Each branch below assigns this exactly once; the type check is the only path that
        // returns early instead.
        String result;
        // 获取参数
        String draftId = uri.getQueryParameter("draftid");
        String bbsTitle = uri.getQueryParameter("bbstitle");
        String bbsType = uri.getQueryParameter("bbstype");
        String bbsId = uri.getQueryParameter("bbsid");
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String time = uri.getQueryParameter("time");
        String type = uri.getQueryParameter("type");
        String location = uri.getQueryParameter("location");
        String lat = uri.getQueryParameter("lat");
        String lon = uri.getQueryParameter("lon");
        String landmark = uri.getQueryParameter("landmark");

        // Required fields are checked in the order draftid, title, time, type, so a request
        // missing both draftid and title reports only draftid. Only null counts as missing, so
        // draftid= with an empty value passes.
        if (draftId == null) {
            result = new DisposerResult(-2, "draftid参数错误").format();
        } else {
            String _draftId = draftId;

            // The forum fields are optional: a null value is logged as a warning and stored as an
            // empty string instead of failing the request.
            String _bbsTitle = "";
            if (bbsTitle != null) {
                _bbsTitle = bbsTitle;
            } else {
                LogUtil.w("bbstitle参数错误");
            }

            String _bbsType = "";
            if (bbsType != null) {
                _bbsType = bbsType;
            } else {
                LogUtil.w("bbstype参数错误");
            }

            String _bbsId = "";
            if (bbsId != null) {
                _bbsId = bbsId;
            } else {
                LogUtil.w("bbsid参数错误");
            }

            if (title == null) {
                result = new DisposerResult(-2, "title参数错误").format();
            } else {
                String _title = title;
                if (time == null) {
                    result = new DisposerResult(-2, "time参数错误").format();
                } else {
                    String _time = time;
                    int _type;
                    // Integer.parseInt throws NumberFormatException for null as well as for text
                    // like abc, so an absent type and a malformed one both end here with code -2.
                    try {
                        _type = Integer.parseInt(type);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return new DisposerResult(-2, "type参数错误").format();
                    }

                    // Coordinates default to 0 when absent or empty; lat=31.2 becomes 31.2, while
                    // lat= stays 0.
                    double _lat = 0;
                    if (!TextUtils.isEmpty(lat)) {
                        _lat = Double.valueOf(lat);
                    }

                    String _location = "";
                    if (!TextUtils.isEmpty(location)) {
                        _location = location;
                    }

                    double _lon = 0;
                    if (!TextUtils.isEmpty(lon)) {
                        _lon = Double.valueOf(lon);
                    }

                    String _landmark = "";
                    if (!TextUtils.isEmpty(landmark)) {
                        _landmark = landmark;
                    }

                    RoughDraftDb db = RoughDraftDb.getInstance();
                    // content is passed through unchecked and may be null when the parameter is
                    // absent.
                    int ret = db.addTopic(_draftId, _bbsTitle, _bbsType, _bbsId, _title, content, _time, _type, _location, _lat,_lon,_landmark);
                    if (ret == 0) {
                        result = new DisposerResult(0, "操作成功").format();
                    } else {
                        result = new DisposerResult(-1, "操作失败").format();
                    }
                }
            }
        }

        return result;
    }
}
