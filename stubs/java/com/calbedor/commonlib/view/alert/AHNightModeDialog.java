// Stand-in for the host app's night-mode aware dialog base (day mode only).
package com.calbedor.commonlib.view.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class AHNightModeDialog extends Dialog {

    protected ViewGroup mRootView;

    public AHNightModeDialog(Context context) {
        super(context);
    }

    public AHNightModeDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean isNightMode() {
        return false;
    }

    protected void skinChange() {
    }
}
