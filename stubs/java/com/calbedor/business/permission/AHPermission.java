// Stand-in for the host permission library: every request is granted at once (onGranted gets the requested permissions).
package com.calbedor.business.permission;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.calbedor.mainlib.common.permission.rationales.RuntimeRationale;

import java.util.Arrays;
import java.util.List;

public class AHPermission {

    public static Option with(Context context) {
        return new Option();
    }

    public static Option with(Fragment fragment) {
        return new Option();
    }

    /**
     * Reports every permission as already held, whatever is asked, unlike a real runtime check,
     * which reads the granted state.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return true;
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> denied) {
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> denied) {
        return false;
    }

    public static class Option {
        public RuntimeOption runtime() {
            return new RuntimeOption();
        }
    }

    public static class RuntimeOption {
        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(permissions);
        }

        public SettingRequest setting() {
            return new SettingRequest();
        }
    }

    public static class PermissionRequest {
        private final String[] mPermissions;
        private Action<List<String>> mGranted;

        PermissionRequest(String[] permissions) {
            mPermissions = permissions;
        }

        public PermissionRequest rationale(RuntimeRationale rationale) {
            return this;
        }

        public PermissionRequest onGranted(Action<List<String>> a) {
            mGranted = a;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> a) {
            return this;
        }

        /**
         * Runs the granted action at once with all requested permissions, without asking the user.
         * The rationale and the denied action are ignored, so code that handles a refusal never
         * runs under this stub.
         */
        public void start() {
            if (mGranted != null) mGranted.onAction(Arrays.asList(mPermissions));
        }
    }

    /** The settings page is not opened: the caller comes back at once. */
    public static class SettingRequest {
        private Setting.Action mComeback;

        public SettingRequest onComeback(Setting.Action a) {
            mComeback = a;
            return this;
        }

        public void start() {
            if (mComeback != null) mComeback.onAction();
        }
    }
}
