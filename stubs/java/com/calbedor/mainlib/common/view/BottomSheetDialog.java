// Stand-in for the host app's bottom sheet: a Dialog showing the given view at the bottom.
package com.calbedor.mainlib.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCustomeView(View view) {
        setContentView(view);
        invalidateCustomWindowAttributes();
    }

    public void invalidateCustomWindowAttributes() {
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
