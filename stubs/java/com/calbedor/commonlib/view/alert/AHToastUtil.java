// Stand-in for the host app's toast factory: a plain Toast.
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

public class AHToastUtil {

    public static Toast makeText(Context context, int type, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
