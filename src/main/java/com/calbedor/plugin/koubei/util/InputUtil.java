/*
 * Opens and closes a comment input drawer and shows or hides the soft keyboard for a view. The
 * open methods keep the drafted text, while closing clears it unless asked to save it.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calbedor.mainlib.common.view.drawerview.AHEditDrawer;

public class InputUtil {

    /**
     * 评论 打开输入框
     */
    public static void openCommentDrawer(AHEditDrawer drawer) {
        if (drawer != null) {
            // The current text is read before opening and then written back, with the cursor at
            // its end, e.g. a 12-character draft gets selection 12.
            String contentStr = drawer.getEditContent();
            drawer.openDrawer();
            drawer.getEdit().setText(contentStr);
            drawer.getEdit().setSelection(contentStr.length());
        }
    }

    /**
     * 评论 打开输入框 延迟500ms
     */
    public static void openCommentDrawerDelayed(final AHEditDrawer drawer) {
        if (drawer != null) {
            // Runs on the drawer's message queue after 500 ms; a null drawer schedules nothing.
            drawer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openCommentDrawer(drawer);
                }
            }, 500);
        }
    }


    /**
     * 关闭输入框
     */
    public static void closeCommentDrawer(AHEditDrawer editDrawer) {
        closeCommentDrawer(editDrawer, false);
    }

    /**
     * editDrawer must not be null. Without isSaveContent the text is cleared, and the drawer is
     * also set GONE after closing.
     */
    public static void closeCommentDrawer(AHEditDrawer editDrawer, boolean isSaveContent) {
        if (!isSaveContent) {
            editDrawer.setEditText("");
        }
        editDrawer.closeDrawer();
        editDrawer.setVisibility(View.GONE);
    }


    /**
     * 隐藏键盘
     *
     * @param mAWrap 提供窗口令牌的View
     */
    public static void hideKeyboard(View mAWrap) {
        if (mAWrap != null && mAWrap.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) mAWrap.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 request an unconditional hide using the view's application window token.
            imm.hideSoftInputFromWindow(mAWrap.getApplicationWindowToken(), 0);
        }
    }


    /**
     * 显示键盘
     *
     */
    public static void showKeyboard(View view) {
        if (view != null && view.getContext() != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }


}
