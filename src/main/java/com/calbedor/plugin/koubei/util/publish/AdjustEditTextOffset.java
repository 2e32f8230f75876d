/*
 * Computes how many pixels the cursor line of a focused EditText reaches below the top of another
 * view, such as a keyboard panel, so a caller can shift content by that amount. It estimates the
 * bottom of the cursor line from the view's measured height and line count. getCurrentCursorLine
 * supplies the cursor's line number.
 */
package com.calbedor.plugin.koubei.util.publish;

import android.text.Layout;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import com.calbedor.mainlib.common.util.LogUtil;

public class AdjustEditTextOffset {

	/**
	 * 获取偏移offset值
	 */
    public static int adjustFoucsEditTextOffsetPosition(View iFocusView, View inputManager) {
        // Stays 0 for a null or non-EditText view, or when the cursor line ends above the other
        // view's top. It also stays 0 when any exception is thrown, such as from a null
        // inputManager or a zero line divisor.
        int offsetResult = 0;
        if (iFocusView != null) {
            try {
            if (iFocusView instanceof EditText) {

                EditText editText = (EditText) iFocusView;
                int viewHeight = editText.getMeasuredHeight();
                int alllineCount = editText.getLineCount();
                int minLine = editText.getMinLines();
                int lineCount = getCurrentCursorLine(editText);
                
                int oneLineContentHeight = 0;
                // Per-line height divides by the larger of the line count and minLines, because a
                // box with fewer lines than minLines still has minLines of height; height 300 with
                // minLines 3 and 2 lines gives 100.
                if (alllineCount <= minLine) {
                	oneLineContentHeight = viewHeight / minLine;
				}else {
					oneLineContentHeight = viewHeight / alllineCount;
				}
                
                int contentHeight = oneLineContentHeight * lineCount;
                LogUtil.d("zq","lineCount=="+alllineCount+";contentHeight=="+contentHeight+";;getCurrentCursorLine(editText)==="+getCurrentCursorLine(editText));

                int[] location = new int[2];
                iFocusView.getLocationOnScreen(location);

                int[] location2 = new int[2];
                inputManager.getLocationOnScreen(location2);
                
                LogUtil.d("zq", ";location[1]=" + location[1] +";viewHeight=="+viewHeight+ ";location2[1]==" + location2[1]+";contentHeight=="+contentHeight);
                //location[1]代表edittext顶部的y坐标
                //location2[1]代表键盘弹出区域的顶部y坐标
                if (location[1] + contentHeight - location2[1] > 0) {//输入区域被键盘遮挡了
                	// With the EditText top at 800, a contentHeight of 200 and the other view's
                	// top at 900, the offset is 100.
                	offsetResult = (location[1] + contentHeight) - location2[1];
                }
                LogUtil.d("zq","offset="+offsetResult);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return offsetResult;
    }
	
    //获取光标所在行(从1开始)，无光标时返回-1
	public static int getCurrentCursorLine(EditText editText){  
		   int selectionStart = Selection.getSelectionStart(editText.getText());  
		   Layout layout = editText.getLayout();  
		   if(selectionStart!=-1){  
		       // Layout line numbers start at 0, hence the + 1.
		       return  layout.getLineForOffset(selectionStart) + 1;  
		    }  
		   return -1;  
	}  
}
