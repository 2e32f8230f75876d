/*
 * Reports which publish-form edit text gained or lost focus.
 */
package com.calbedor.plugin.koubei.listener.publish;

import android.widget.EditText;

/**
 * Description:发表口碑表单焦点变化监听
 */

public interface EditTextFocusChangeListener {
    void onFocusChange(EditText editText, boolean hasFocus);
}
