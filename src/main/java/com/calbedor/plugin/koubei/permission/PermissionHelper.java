/*
 * Static dialog helpers for the runtime permission flow. showRationale and the executor overload
 * of showDeniedDialog send the positive and negative buttons to a RequestExecutor's execute and
 * cancel, so the caller's request either resumes or stops. The other two showDeniedDialog
 * overloads either only inform, or send the user to the system app settings through
 * startSettingActivity, which falls back to the application list.
 */
package com.calbedor.plugin.koubei.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.business.permission.Permission;
import com.calbedor.business.permission.RequestExecutor;
import com.calbedor.commonlib.view.alert.AHCustomDialog;

import java.util.List;

public class PermissionHelper {

    /**
     * Passed with both settings intents, so the result reaches the activity under this code.
     */
    private static final int REQUEST_CODE_SETTING = 0x39;

    /**
     * Default text for the two two-button denied dialogs.
     */
    private static final String DEF_DENIED_MESSAGE = "您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权";
    private static final String DEF_RATIONAL_MESSAGE = "此功能需要您授权，否则将不能正常使用";
    private static final String DEF_DENIED_SETTINGS_BTN_TEXT = "设置权限";
    private static final String DEF_RATIONAL_BTN_TEXT = "我知道了";
    private static final String DEF_DENIED_CLOSE_BTN_TEXT = "关闭";
    private static final int REQUEST_CODE_PERMISSION = 0x38;

    @UiThread
    public static void showRationale(Context context, String permission, final RequestExecutor executor) {
        // The single permission is wrapped in an array for transformText, and the resulting names
        // go one per line under the heading.
        List<String> permissionNames = Permission.transformText(context, new String[]{permission});
        String message = "授予以下权限以继续该程序:\r\n" + TextUtils.join("\n", permissionNames);
        AHCustomDialog.showOKAndCancelDialog(context, "提示", message, "授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executor.execute();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executor.cancel();
            }
        });

    }

    @UiThread
    public synchronized static void showDeniedDialog(final Activity activity, String title, String deniedMsg) {
        // The OK listener is empty, so this dialog only informs and triggers no further step.
        AHCustomDialog.showOKDialog(activity, title, deniedMsg, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @UiThread
    public synchronized static void showDeniedDialog(Activity activity, final RequestExecutor executor) {
        // Like showRationale, but with the fixed default message instead of listing permission
        // names.
        AHCustomDialog.showOKAndCancelDialog(activity, "提示", DEF_DENIED_MESSAGE, "授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executor.execute();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executor.cancel();
            }
        });
    }

    @UiThread
    public synchronized static void showDeniedDialog(final Activity activity) {
        // OK opens the app's settings page instead of retrying the request, and cancel does
        // nothing, so no caller is notified either way.
        AHCustomDialog.showOKAndCancelDialog(activity, "提示", DEF_DENIED_MESSAGE, "授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSettingActivity(activity);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private static void startSettingActivity(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details page at this app.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                activity.startActivityForResult(intent, REQUEST_CODE_SETTING);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
