/*
 * Checks a set of runtime permissions and does one of three things: reports them as already held,
 * shows PermissionHelper's settings dialog, or asks the system for the missing ones. The listener
 * is called only in the already-held case.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calbedor.plugin.koubei.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {
    /**
     * Request code sent with the system request. The outcome arrives at the activity's
     * onRequestPermissionsResult with this code, not at the listener.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x38;

    public interface IPermissionResultListener {
        void onGranted(List<String> permissions);
    }

    /**
     * Calls onGranted at once when every permission is held. Otherwise the missing ones are
     * requested; a permission the user refused before gets the settings dialog instead.
     */
    public static void requestPermission(Activity activity, IPermissionResultListener listener, String... permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions argument also ends here, so onGranted gets an empty list.
        if (denied.isEmpty()) {
            listener.onGranted(Arrays.asList(permissions));
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0))) {
            PermissionHelper.showDeniedDialog(activity);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }
}
