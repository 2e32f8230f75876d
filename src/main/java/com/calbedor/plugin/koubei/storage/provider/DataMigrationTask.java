/*
 * Copies browsing history from an older store into the current one, guarded by a flag kept through
 * KoubeiSpHelper. tryMigrationData starts the task only when the flag is unset and an application
 * context exists. doInBackground then reads the old entries through DataSourceUtil and writes each
 * back with insertHistoryData, and onPostExecute logs the result.
 */
package com.calbedor.plugin.koubei.storage.provider;

import android.os.AsyncTask;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;

import java.util.List;

/**
 * 把旧数据同步到新数据库
 */
public class DataMigrationTask extends AsyncTask<String, Void, Integer> {

    final static String TAG = "DataMigrationTask";

    public static void tryMigrationData() {
        // 判断本地
        boolean migrationdata = KoubeiSpHelper.getMigrationData();
        if (migrationdata) {
            return;// 已经迁移了
        }
        // 做迁移
        if (AHBaseApplication.getContext() != null) {
            //开始迁移
            DataMigrationTask task = new DataMigrationTask();
            task.execute("");
            // The flag is set right after the task starts, not when it finishes. A second call
            // made while the copy is running therefore starts no second task, and a run that stops
            // midway is not repeated.
            KoubeiSpHelper.setMigrationdata(true);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        int result = -1;
        // 读取旧的历史数据
        List<FavoritesDBEntity> historyEntityLists = DataSourceUtil.getOwnerCenterHistoryData();
        // 写入新的历史数据
        if (historyEntityLists != null && historyEntityLists.size() > 0) {
            int size = historyEntityLists.size();
            for (int i = 0; i < size; i++) {
                FavoritesDBEntity historyEntity = historyEntityLists.get(i);
                // Numeric type and content ids become strings by concatenation; a type id of 3 is
                // passed as "3".
                DataSourceUtil.insertHistoryData(historyEntity.getTypeId() + "", historyEntity.getContentId() + "", historyEntity.getContent());
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        LogUtil.d(TAG, String.format("数据迁移完成 result:%s", result));
    }
}
