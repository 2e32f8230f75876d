/*
 * Walks a Context down through ContextWrapper base contexts until an Activity is found, returning
 * null if the chain ends without one.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtil {

    public static boolean isUsedAsApk= false;
    public static Activity getActivityFromContext(Context context) {
        return context instanceof Activity ? (Activity) context : (context instanceof ContextWrapper) ? getActivityFromContext(((ContextWrapper) context).getBaseContext()) : null;
    }
}
