package com.calbedor.plugin.koubei.util.pv;

import java.util.List;

/**
 * UMS曝光统计类接口
 */
public interface ExposureContract {

    /**
     * Reporter decides when data is captured and flushed, and leaves building and posting the rows
     * to the bound Assistant.
     */
    interface Reporter<T extends Object> {

        void bindDataCaptor(Assistant assistant);

        /**
         * 上报可视化曝光
         */
        void notifyReportVisible();

        /**
         * 缓存页面曝光数据
         *
         * @param delayMillis 延迟时间
         */
        void notifyStoreVisible(long delayMillis);

        /**
         * 取消页面曝光
         */
        void cancelStoreVisible();

        /**
         * 上报请求曝光
         *
         * @param pvid pvid
         * @param t    原始数据
         */
        void notifyReportRequest(String pvid, List<T> t);


    }

    /**
     * The Reporter collects what captureExposureData returns into one batch and passes that batch
     * back to reportVisibleExposureData.
     */
    interface Assistant<T extends Object> {

        /**
         * 提供曝光数据
         *
         * @return 曝光数据集合
         */
        List<ExposureEntity> captureExposureData();

        /**
         * 上报可视化曝光数据
         *
         * @param exposureEntityList 曝光数据集合
         */
        void reportVisibleExposureData(List<ExposureEntity> exposureEntityList);

        /**
         * 上报请求曝光数据
         *
         * @param pvid pvid
         * @param t    原始数据
         */
        void reportVisibleRequestData(String pvid, List<T> t);
    }
}
