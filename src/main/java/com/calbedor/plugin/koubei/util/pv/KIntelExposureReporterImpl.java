/*
 * Buffers exposure records for the visible intelligent list items and reports them in batches
 * through the bound Assistant, all on the main looper. A delayed store message captures the
 * visible records into reportList, and cancelStoreVisible removes pending captures. A report
 * message, sent by notifyReportVisible or on reaching 50 buffered records, hands the buffer to the
 * Assistant and clears it. notifyReportRequest forwards request data directly. bindDataCaptor must
 * run before anything is recorded.
 */
package com.calbedor.plugin.koubei.util.pv;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;

import java.util.ArrayList;
import java.util.List;

public class KIntelExposureReporterImpl implements ExposureContract.Reporter<KIntelligentEntity> {

    private final static String TAG = KIntelExposureReporterImpl.class.getSimpleName();
    /**
     * Written by captures and drained by reports; both run through mHandler on the main thread.
     */
    private List<ExposureEntity> reportList = new ArrayList<>();
    private ExposureContract.Assistant assistant;
    private final int MSG_REPORT_LIGHT = 100;
    private final int MSG_STORE_VISIBLE = 101;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REPORT_LIGHT:
                    reportVisibleExposureData();
                    break;
                case MSG_STORE_VISIBLE:
                    captureExposureData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void bindDataCaptor(ExposureContract.Assistant assistant) {
        if (assistant == null) {
            throw new IllegalArgumentException("bindDataCaptor argument is null");
        }
        this.assistant = assistant;
    }

    @Override
    public void notifyReportVisible() {
        // A report already queued absorbs further calls.
        if (mHandler != null && !mHandler.hasMessages(MSG_REPORT_LIGHT)) {
            Message.obtain(mHandler, MSG_REPORT_LIGHT).sendToTarget();
        }
    }

    @Override
    public void notifyStoreVisible(long delayMillis) {
        if (mHandler != null) {
            // Every call queues its own capture; calling cancelStoreVisible first keeps only the
            // newest.
            mHandler.sendEmptyMessageDelayed(MSG_STORE_VISIBLE, delayMillis);
        }
    }

    @Override
    public void cancelStoreVisible() {
        if (mHandler != null && mHandler.hasMessages(MSG_STORE_VISIBLE)) {
            mHandler.removeMessages(MSG_STORE_VISIBLE);
        }
    }

    @Override
    public void notifyReportRequest(String pvid, List<KIntelligentEntity> t) {
        if (null != t && !t.isEmpty() && assistant != null) {
            assistant.reportVisibleRequestData(pvid, t);
        }
    }

    private void reportVisibleExposureData() {
        if (assistant != null) {
            assistant.reportVisibleExposureData(reportList);
        }
        // Safe to clear here because KoubeiPvUtil serializes the list during the Assistant call.
        reportList.clear();
    }

    private void captureExposureData() {
        if (assistant != null) {
            List<ExposureEntity> list = assistant.captureExposureData();
            if (list.size() > 0) {
                reportList.addAll(list);
            }
            LogUtil.e("KBLOG", "======>>>>   " + reportList.size());
            // Reaching 50 records forces a report without waiting for notifyReportVisible. An
            // extra queued report finds an empty buffer and posts nothing.
            if (reportList.size() >= 50) {
                Message.obtain(mHandler, MSG_REPORT_LIGHT).sendToTarget();
            }
        }
    }
}
