/*
 * Form helpers that switch fields between a normal and a warning look, scroll a flagged field into
 * view, set margins, limit decimal places while typing, and show a two-button prompt. The warning
 * look is a pair of drawable and colour resources chosen by a boolean.
 * scrollToillegalViewChangeColor combines the scroll with the warning text colour.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.plugin.koubei.R;

/**
 * Helpers for the publish forms: warning marks, scrolling to a field, decimal limits, prompts.
 */
public class ViewUtils {

    /**
     * Which prompt button was tapped: LEFT is the cancel button, RITHT the ok button.
     */
    public enum CLICK_LISTENER {
        LEFT, RITHT
    }

    public interface PromptListener {
        void onClick(CLICK_LISTENER which);
    }

    public static void changeWarningBg(TextView view, boolean warning) {
        view.setBackgroundResource(warning ? R.drawable.koubei_publish_input_warning_bg : R.drawable.koubei_publish_input_normal_bg);
    }

    public static void changeWarningTextCorlor(Context context, EditText editText, boolean warning) {
        editText.setTextColor(context.getResources().getColor(warning ? R.color.c_a3_9100 : R.color.c_b2_955));
    }

    /**
     * Scrolls the nearest enclosing ScrollView so that the view is at its top.
     */
    public static void scrollToWarningView(View view) {
        // top starts as the view's offset in its parent and adds the top of each non-scrolling
        // ancestor on the way up, ending as the offset inside the ScrollView's content. Example: a
        // view at 40 inside a LinearLayout at 300 scrolls to 340.
        int top = view.getTop();
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            if (parent instanceof ScrollView) {
                ((ScrollView) parent).smoothScrollTo(0, top);
                return;
            }
            top += ((ViewGroup) parent).getTop();
            parent = parent.getParent();
        }
        // Reached only when no ScrollView encloses the view, in which case the view takes focus
        // instead.
        view.requestFocus();
    }

    public static void scrollToillegalViewChangeColor(View view) {
        scrollToWarningView(view);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(view.getResources().getColor(R.color.c_a3_9100));
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout params or they carry no margins. requestLayout
        // is needed for the new margins to take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Keeps at most digits places after the decimal point; a leading point becomes "0.".
     */
    public static void setPricePoint(final EditText editText, final int digits) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                if (point == 0) {
                    // Editing s here triggers afterTextChanged again. The second pass finds
                    // nothing left to change, so the loop ends.
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point - 1 > digits) {
                    s.delete(point + digits + 1, text.length());
                }
            }
        });
    }

    /**
     * Shows a prompt with a left (cancel) and a right (ok) button and returns it.
     */
    public static AHCustomDialog showDialogPrompt(Activity activity, String title, String msg, String left, String right, final PromptListener listener) {
        final AHCustomDialog dialog = new AHCustomDialog(activity).setMessage(msg);
        dialog.setTitle(title);
        // Both buttons call the listener, so it must be non-null by the time a button can be
        // tapped.
        dialog.setCancelBtnOnClickListener(left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CLICK_LISTENER.LEFT);
            }
        });
        dialog.setOkBtnOnClickListener(right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CLICK_LISTENER.RITHT);
            }
        });
        dialog.show();
        // The dialog is already showing when it is returned.
        return dialog;
    }
}
