// Stand-in for the host app's toast helper: a plain Toast (the type only picks an icon in the host).
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

public class AHCustomToast {

    public static void makeTextShow(Context context, int type, String text) {
        makeTextShow(context, type, text, Toast.LENGTH_SHORT);
    }

    public static void makeTextShow(Context context, int type, String text, int duration) {
        Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
