/*
 * Small helpers for checking form values and for showing toasts and a fixed length-limit dialog.
 */
package com.calbedor.plugin.koubei.util.publish;

import android.content.Context;
import android.view.View;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;

public class DataCheckUtils {
	
    /**
     * True for null, a blank string, or exactly "0". The "0" check uses the untrimmed value, so "
     * 0" counts as set.
     */
    public static boolean unInitialized(String value){
        if(value == null || "".equals(value.trim())){
            return true;
        }else{
            return "0".equals(value);
        }
    }
    
    public static void toast(Context cxt,String msg){
        try{
            // Any exception thrown while showing the toast is printed and swallowed.
            AHCustomToast.makeTextShow(cxt, 0,msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public static void showMaxLengthDialog(Context cxt) {
    	// The OK handler is empty, so pressing the button only closes the dialog.
    	AHCustomDialog.showOKDialog(cxt, "温馨提示", "非常抱歉, 口碑上限3000字, 烦请您稍作修改哦～", "确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
    }
}
