// Stand-in for the host app's pull animation view: a plain View.
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHOilView extends View {

    public AHOilView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
