// Stand-in for the host app's snackbar: a Toast with the text.
package com.calbedor.commonlib.view.alert;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class AHCustomSnackbar {

    private static Toast sToast;

    public static void createTextTip(Activity activity, String text, View anchor, int durationMs) {
        hide();
        sToast = Toast.makeText(activity, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void hide() {
        if (sToast != null) sToast.cancel();
        sToast = null;
    }
}
