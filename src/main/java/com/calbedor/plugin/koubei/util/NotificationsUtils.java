/*
 * Checks through NotificationManagerCompat whether the app may post notifications. When it may
 * not, it shows a dialog on the given handler whose confirm button opens this app's details page
 * in system settings. Showing the dialog and pressing either button are each reported to analytics
 * with the caller's type.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

/**
 * Asks the user to turn notifications on. The settings page is started for request code 1200,
 * which the callers handle in onActivityResult.
 */
public class NotificationsUtils {
    private static final int REQUEST_CODE_SETTING = 1200;

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Does nothing while notifications are on. Otherwise it counts the prompt and shows it
     * through the handler; type is the pv typeid (3 comment, 4 publish).
     */
    public static void openSettingPushDialog(final Activity activity, final Fragment fragment, Handler handler, final int type) {
        if (isNotificationEnabled(activity)) {
            return;
        }
        // The count rises before the dialog is posted, so it grows even when the activity finishes
        // before the runnable runs.
        KoubeiSpHelper.setShowPushDialogCount(KoubeiSpHelper.getShowPushDialogCount() + 1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog is not shown on an activity that is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // The user id is read once when the dialog is built, so the show event and both
                // clicks report the same id.
                final int userId = UmsAnalytics.getUserId();
                AHCustomDialog dialog = new AHCustomDialog(activity).setMessage("开启推送通知，第一时间获得回复和点赞消息");
                dialog.setTitle("打开通知");
                dialog.setCancelBtnOnClickListener("暂不开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PvAnalyticsUtil.createPvParamsForClickPushDialog(userId, type, 2);
                    }
                });
                dialog.setOkBtnOnClickListener("去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PvAnalyticsUtil.createPvParamsForClickPushDialog(userId, type, 1);
                        // The "package:" URI with this app's package name opens the app's own
                        // details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        try {
                            // Started from the fragment, so the result returns to that fragment's
                            // onActivityResult; if no settings activity exists, the error is only
                            // logged.
                            fragment.startActivityForResult(intent, REQUEST_CODE_SETTING);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
                // The show event is recorded after the dialog is shown; clicks pass 1 for the
                // confirm button and 2 for the cancel button.
                PvAnalyticsUtil.createPvParamsForShowPushDialog(userId, type);
            }
        });
    }
}
