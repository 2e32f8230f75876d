/*
 * Handles a URI request that saves a reply draft. It checks the required query parameters one by
 * one in nested branches, parses the numeric type and floor, and defaults the location fields. It
 * then passes everything to RoughDraftDb.addTopicReply and turns its return value into a formatted
 * DisposerResult string. Unlike the topic variant, the forum fields bbstitle, bbstype and bbsid
 * are mandatory here.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.plugin.koubei.storage.db.RoughDraftDb;

/**
 * 插入回复草稿
 */
public class RoughDraftInsertTopicReplyDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        String result;
        // 获取参数
        String draftId = uri.getQueryParameter("draftid");
        String bbsTitle = uri.getQueryParameter("bbstitle");
        String bbsType = uri.getQueryParameter("bbstype");
        String bbsId = uri.getQueryParameter("bbsid");
        String content = uri.getQueryParameter("content");
        String time = uri.getQueryParameter("time");
        String type = uri.getQueryParameter("type");
        String topicId = uri.getQueryParameter("topicid");
        String floor = uri.getQueryParameter("floor");
        String targetReplyId = uri.getQueryParameter("targetreplyid");
        String replyName = uri.getQueryParameter("replyname");

        String location = uri.getQueryParameter("location");
        String lat = uri.getQueryParameter("lat");
        String lon = uri.getQueryParameter("lon");

        // Validation runs in the order draftid, bbstitle, bbstype, bbsid, time, type, topicid,
        // floor, targetreplyid, replyname, and only the first failing one is reported, with code
        // -2. Only null is rejected, so an empty value such as replyname= passes.
        if (draftId == null) {
            result = new DisposerResult(-2, "draftid参数错误").format();
        } else {
            String _draftId = draftId;
            if (bbsTitle == null) {
                result = new DisposerResult(-2, "bbstitle参数错误").format();
            } else {
                String _bbsTitle = bbsTitle;
                if (bbsType == null) {
                    result = new DisposerResult(-2, "bbstype参数错误").format();
                } else {
                    String _bbsType = bbsType;
                    if (bbsId == null) {
                        result = new DisposerResult(-2, "bbsid参数错误").format();
                    } else {
                        String _bbsId = bbsId;
                        if (time == null) {
                            result = new DisposerResult(-2, "time参数错误").format();
                        } else {
                            String _time = time;
                            int _type;
                            // An absent or non-numeric type makes parseInt throw
                            // NumberFormatException, and the method returns at once without
                            // reaching the later checks.
                            try {
                                _type = Integer.parseInt(type);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                return new DisposerResult(-2, "type参数错误").format();
                            }
                            if (topicId == null) {
                                result = new DisposerResult(-2, "topicid参数错误").format();
                            } else {
                                String _topicId = topicId;
                                int _floor;
                                // floor must parse as an int: floor=3 gives 3, while floor=3.5 or
                                // a missing floor returns the floor error. It is checked after
                                // topicid, so a request lacking both reports topicid.
                                try {
                                    _floor = Integer.parseInt(floor);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return new DisposerResult(-2, "floor参数错误").format();
                                }
                                if (targetReplyId == null) {
                                    result = new DisposerResult(-2, "targetreplyid参数错误").format();
                                } else {
                                    String _targetReplyId = targetReplyId;
                                    if (replyName == null) {
                                        result = new DisposerResult(-2, "replyname参数错误").format();
                                    } else {
                                        String _replyName = replyName;

                                        // lat, lon and location are optional; empty or absent
                                        // values leave 0, 0 and an empty string.
                                        double _lat = 0;
                                        if (!TextUtils.isEmpty(lat)) {
                                            _lat = Double.valueOf(lat);
                                        }
                                        double _lon = 0;
                                        if (!TextUtils.isEmpty(lon)) {
                                            _lon = Double.valueOf(lon);
                                        }
                                        String _location = "";
                                        if (!TextUtils.isEmpty(location)) {
                                            _location = location;
                                        }
                                        RoughDraftDb db = RoughDraftDb.getInstance();
                                        // Arguments go in as topicId, bbsType, bbsTitle, unlike
                                        // the bbsTitle, bbsType order of the query parameters and
                                        // of the addTopic call. Since all of these are Strings, a
                                        // reordering mistake here still compiles and stores values
                                        // in the wrong columns. content is passed as read,
                                        // possibly null.
                                        int ret = db.addTopicReply(_draftId, _topicId, _bbsType, _bbsTitle, _bbsId, _floor, content, _time, _type, _targetReplyId, _replyName,_location,
                                                _lat,_lon);
                                        // A return of 0 from addTopicReply means success; any
                                        // other value maps to code -1.
                                        if (ret == 0) {
                                            result = new DisposerResult(0, "操作成功").format();
                                        } else {
                                            result = new DisposerResult(-1, "操作失败").format();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
}
