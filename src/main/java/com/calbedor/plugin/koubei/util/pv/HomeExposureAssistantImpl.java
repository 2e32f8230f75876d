/*
 * Turns home recommendation data into ExposureEntity records and passes them to KoubeiPvUtil for
 * reporting. For a visibility capture it walks the ListView from the first to the last visible
 * adapter position, builds one record for each HomeRecommendEntity item, and stops after the first
 * child whose bottom edge is cut off. For a request report it maps every entity in the given list
 * instead. Both paths take the position from the entity's index in newsEntities, so that list
 * should hold the same data the adapter shows. A reporter drives these methods through
 * ExposureContract.Assistant.
 */
package com.calbedor.plugin.koubei.util.pv;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeExposureAssistantImpl implements ExposureContract.Assistant<HomeRecommendEntity> {

    /**
     * Read afresh on every capture; if it is null, each capture returns an empty list.
     */
    private ListView listView;
    /**
     * Used for the emptiness check and for position lookup. If it is null, isEmpty throws inside
     * the try and the capture returns an empty list.
     */
    private List<HomeRecommendEntity> newsEntities;

    public HomeExposureAssistantImpl(ListView listView, List<HomeRecommendEntity> newsEntities) {
        this.listView = listView;
        this.newsEntities = newsEntities;
    }

    @Override
    public List<ExposureEntity> captureExposureData() {
        return obtainExposureData();
    }

    @Override
    public void reportVisibleExposureData(List<ExposureEntity> exposureEntityList) {
        // Empty or null batches are dropped, so no event is posted with an itemcount of 0.
        if (null != exposureEntityList && exposureEntityList.size() > 0) {
            KoubeiPvUtil.pvVisibleShowForHomeRecommend(exposureEntityList);
        }
    }

    @Override
    public void reportVisibleRequestData(String pvid, List<HomeRecommendEntity> t) {
        if (null != t && t.size() > 0) {
            KoubeiPvUtil.pvRequestShowForHomeRecommend(pvid, obtainRequestData(t));
        }
    }

    /**
     * Each record carries type, id and a 1-based position, but no pvid; the pvid goes to the event
     * as its own parameter.
     */
    private List<ExposureEntity> obtainRequestData(List<HomeRecommendEntity> beans) {
        List<ExposureEntity> list = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            HomeRecommendEntity bean;
            ExposureEntity exposureEntity;
            for (int i = 0; i < beans.size(); i++) {
                bean = beans.get(i);
                exposureEntity = new ExposureEntity();
                exposureEntity.setT(bean.getDatatype());
                exposureEntity.setId(bean.getObjId());
                exposureEntity.setP(getPosition(newsEntities, bean));
                list.add(exposureEntity);
            }
        }
        return list;
    }

    private List<ExposureEntity> obtainExposureData() {
        List<ExposureEntity> reportList = new ArrayList<>();
        try {
            if (listView != null) {
                ListAdapter listAdapter = listView.getAdapter();
                // An empty newsEntities list skips the walk, so nothing is captured.
                if (listAdapter != null && !newsEntities.isEmpty()) {
                    // 第一个可视区域item位置
                    int firstPos = listView.getFirstVisiblePosition();
                    // 最后一个可视区域item位置
                    int lastPos = listView.getLastVisiblePosition();
                    for (int i = firstPos; i <= lastPos; i++) {
                        // The getCount guard stops getItem from running past the end when the
                        // visible range is larger than the adapter. Items that are not
                        // HomeRecommendEntity, such as header rows, are skipped but still advance
                        // the child index.
                        Object object = listAdapter.getCount() > i ? listAdapter.getItem(i) : null;
                        if (object instanceof HomeRecommendEntity) {
                            HomeRecommendEntity bean = (HomeRecommendEntity) object;
                            ExposureEntity exposureEntity = new ExposureEntity();
                            exposureEntity.setT(bean.getDatatype());
                            exposureEntity.setId(bean.getObjId());
                            exposureEntity.setP(getPosition(newsEntities, bean));
                            exposureEntity.setPvid(bean.getPvid());
                            reportList.add(exposureEntity);
                        }
                        // 是否当前位置小于被遮挡的item
                        int indexForPosition = i - firstPos;
                        // getChildAt counts only attached children, starting at the first visible
                        // one. For example, with firstPos 5 and i 7, the child index is 2.
                        View childView = listView.getChildCount() > indexForPosition && indexForPosition >= 0 ?
                                listView.getChildAt(indexForPosition) : null;
                        // The check runs after the item is added, so the clipped item is still
                        // reported and everything below it is not.
                        if (isLatestVisibleItem(childView)) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On any exception, the records collected up to that point are returned.
            e.printStackTrace();
        }
        return reportList;
    }

    /**
     * 获取资讯新闻位置
     *
     * @param beans
     * @param entity
     * @return
     */
    private int getPosition(List<HomeRecommendEntity> beans, HomeRecommendEntity entity) {
        // indexOf relies on equals, and 1 is added, so the first entity gets 1. An entity missing
        // from the list gets 0 (-1 + 1), and a null or empty list or a null entity gets -1.
        return null != beans && !beans.isEmpty() && null != entity ? beans.indexOf(entity) + 1 : -1;
    }

    /**
     * 判断当前位置是否为ListView显示不全的item
     *
     * @param view itemView
     * @return true：即当前是显示不全的item，没必要再循环了 false：继续循环
     */
    private boolean isLatestVisibleItem(View view) {
        // getLocalVisibleRect fills rect in the view's own coordinates. Say the height is 300 and
        // only the top 120 px are on screen: bottom is 120, which is less than 300, so the method
        // returns true. A view clipped only at its top keeps bottom equal to its height and
        // returns false, as does a null view.
        if (view != null) {
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            int visibleHeight = rect.bottom;
            int currentItemHeight = view.getHeight();
            if (visibleHeight < currentItemHeight) {
                return true;
            }
        }
        return false;
    }

}
