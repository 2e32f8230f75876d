/*
 * Routes a scheme string to one of three handlers. Any string containing "tel:" offers a phone
 * call, strings whose host is in interceptHosts are opened directly through UriUtil, and
 * everything else goes to SchemeUtil.jumpToSchemeV2. The phone path checks CALL_PHONE, requests it
 * at runtime when it is missing, and shows a confirm dialog before dialing; a permanent denial
 * leads to the permission settings screen. parse returns whether a handler accepted the string,
 * not whether anything was eventually launched.
 */
package com.calbedor.plugin.koubei.search.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.business.permission.Setting;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.common.permission.rationales.RuntimeRationale;
import com.calbedor.mainlib.common.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class SchemaParser {

    private static List<String> interceptHosts = new ArrayList<>();
    static {
        interceptHosts.add("liveshow");
        interceptHosts.add("appbrowser");
    }

    /**
     * 解析Schema
     * @param activity context
     * @param scheme 协议地址
     */
    public static boolean parse(Activity activity, String scheme){
        boolean canHandleScheme = false;
        // The "tel:" test is a substring match, so a "tel:" anywhere in the string, even inside a
        // query parameter, takes the phone path.
        if (!TextUtils.isEmpty(scheme) && scheme.contains("tel:")) {
            canHandleScheme = handlePhone(activity, scheme);
        } else {
            if (interceptScheme(scheme)){
                canHandleScheme = jumpToScheme(activity, scheme);
            }else {
                canHandleScheme = SchemeUtil.jumpToSchemeV2(activity, scheme);
            }
        }
        return canHandleScheme;
    }

    private static boolean interceptScheme(String scheme) {
        boolean intercepted = false;

        String host = UriUtil.getHost(scheme);
        if (!TextUtils.isEmpty(host)) {
            // The host is trimmed and lower-cased first, so " LiveShow " matches "liveshow".
            intercepted = interceptHosts.contains(host.trim().toLowerCase());
        }

        return intercepted;
    }

    private static boolean jumpToScheme(Activity activity, String scheme) {
        boolean canHandleScheme = false;

        Uri uri = UriUtil.createUri(scheme);
        // A null Uri from createUri reports failure, so the caller sees the scheme as unhandled.
        if (uri != null) {
            UriUtil.startActivity(activity, uri);
            canHandleScheme = true;
        } else {
            canHandleScheme = false;
        }

        return canHandleScheme;
    }

    private static boolean handlePhone(final Activity activity, String scheme) {
        boolean canHandleScheme;

        // Takes everything after the last "tel:": "x?to=tel:12345" gives "12345", while a string
        // ending in "tel:" gives an empty number and a false result.
        int index = scheme.lastIndexOf("tel:");
        final String phoneNumber = scheme.substring(index + 4);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // True here means a number was found; the call itself may still wait on the permission
            // prompt and the dialog.
            canHandleScheme = true;
            if(AHPermission.hasPermissions(activity, new String[]{Manifest.permission.CALL_PHONE})){
                openCaller(activity, phoneNumber, false);
            }else{
                AHPermission.with(activity).runtime().permission(new String[]{Manifest.permission.CALL_PHONE})
                        .rationale(new RuntimeRationale()).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openCaller(activity, phoneNumber, false);
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        Toast.makeText(activity, "请开启电话权限", Toast.LENGTH_SHORT).show();
                        // Only a permanent denial opens the settings screen; an ordinary denial
                        // just shows the toast.
                        if(AHPermission.hasAlwaysDeniedPermission(activity,data))
                            setPermission(activity);
                    }
                }).start();
            }
        } else {
            canHandleScheme = false;
        }

        return canHandleScheme;
    }

    private static void openCaller(final Context context, final String phoneNumber, final boolean finishTop) {
        // The dialog has an empty title and the number as its message, plus a call button that
        // dials and a cancel button with no action; finishTop requires the context to be an
        // Activity.
        AHCustomDialog.showOKAndCancelDialog(context, "", phoneNumber, "呼叫", new View.OnClickListener() {
            public void onClick(View v) {
                openCaller(context, phoneNumber);
                if (finishTop) {
                    ((Activity) context).finish();
                }
            }
        }, "取消", null);
    }

    private static void openCaller(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Permission is checked again at click time; without it the intent is silently not
        // started.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
        }
    }

    private static void setPermission(Context context) {
        AHPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                    }
                })
                .start();
    }

}
