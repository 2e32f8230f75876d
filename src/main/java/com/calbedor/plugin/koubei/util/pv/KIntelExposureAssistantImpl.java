/*
 * Turns intelligent list data into ExposureEntity records and passes them to KoubeiPvUtil for
 * reporting. A visibility capture walks the ListView's visible adapter positions, makes a record
 * for each KIntelligentEntity, and stops after the first child whose bottom edge is cut off. A
 * request report maps every entity in the given list. Positions come from each entity's index in
 * newsEntities, so that list should match what the adapter shows. A reporter calls these methods
 * through ExposureContract.Assistant.
 */
package com.calbedor.plugin.koubei.util.pv;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.plugin.koubei.bean.KIntelligentEntity;

import java.util.ArrayList;
import java.util.List;

public class KIntelExposureAssistantImpl implements ExposureContract.Assistant<KIntelligentEntity> {

    /**
     * Read on every capture; a null value yields an empty capture.
     */
    private ListView listView;
    /**
     * Used for position lookup and the emptiness check. If it is null, the capture fails inside
     * the try and returns an empty list.
     */
    private List<KIntelligentEntity> newsEntities;

    public KIntelExposureAssistantImpl(ListView listView, List<KIntelligentEntity> newsEntities) {
        this.listView = listView;
        this.newsEntities = newsEntities;
    }

    @Override
    public List<ExposureEntity> captureExposureData() {
        return obtainExposureData();
    }

    @Override
    public void reportVisibleExposureData(List<ExposureEntity> exposureEntityList) {
        // Null or empty batches are dropped rather than posted with a count of 0.
        if (null != exposureEntityList && exposureEntityList.size() > 0) {
            KoubeiPvUtil.pvVisibleShowForKIntelList(exposureEntityList);
        }
    }

    @Override
    public void reportVisibleRequestData(String pvid, List<KIntelligentEntity> t) {
        if (null != t && t.size() > 0) {
            KoubeiPvUtil.pvRequestShowForKIntelList(pvid, obtainRequestData(t));
        }
    }

    /**
     * Records hold type, id and a 1-based position; the pvid travels as a separate event
     * parameter.
     */
    private List<ExposureEntity> obtainRequestData(List<KIntelligentEntity> beans) {
        List<ExposureEntity> list = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            KIntelligentEntity bean;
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
                if (listAdapter != null && !newsEntities.isEmpty()) {
                    // 第一个可视区域item位置
                    int firstPos = listView.getFirstVisiblePosition();
                    // 最后一个可视区域item位置
                    int lastPos = listView.getLastVisiblePosition();
                    for (int i = firstPos; i <= lastPos; i++) {
                        // Guards getItem against positions at or past getCount. Items of other
                        // types are skipped but still advance the child index.
                        Object object = listAdapter.getCount() > i ? listAdapter.getItem(i) : null;
                        if (object instanceof KIntelligentEntity) {
                            KIntelligentEntity bean = (KIntelligentEntity) object;
                            ExposureEntity exposureEntity = new ExposureEntity();
                            exposureEntity.setT(bean.getDatatype());
                            exposureEntity.setId(bean.getObjId());
                            exposureEntity.setP(getPosition(newsEntities, bean));
                            reportList.add(exposureEntity);
                        }
                        // 是否当前位置小于被遮挡的item
                        int indexForPosition = i - firstPos;
                        // Child index is the offset from the first visible position; for example,
                        // firstPos 3 and i 4 give child 1.
                        View childView = listView.getChildCount() > indexForPosition && indexForPosition >= 0 ?
                                listView.getChildAt(indexForPosition) : null;
                        // The break comes after the clipped item is added, so it is reported and
                        // the rows below it are not.
                        if (isLatestVisibleItem(childView)) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the walk, and the partial list is returned.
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
    private int getPosition(List<KIntelligentEntity> beans, KIntelligentEntity entity) {
        // 1-based through equals; an entity not found gives 0, and a null or empty list or a null
        // entity gives -1.
        return null != beans && !beans.isEmpty() && null != entity ? beans.indexOf(entity) + 1 : -1;
    }

    /**
     * 判断当前位置是否为ListView显示不全的item
     *
     * @param view itemView
     * @return true：即当前是显示不全的item，没必要再循环了 false：继续循环
     */
    private boolean isLatestVisibleItem(View view) {
        // rect.bottom is the lowest visible row in view coordinates. For a 200 px item showing
        // only 80 px at the screen bottom, bottom is 80, so the method returns true. Top-only
        // clipping or a null view gives false.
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
