/*
 * Re-skins a view tree for the current theme by setting the list-item background on the root and
 * then walking its descendants. A leaf view whose tag is a numeric string has that number mapped
 * to a named text colour looked up through ResUtil. getNightView is the entry point; getSkin
 * recurses through nested groups and SkinChange applies the colour. Views with no tag, a
 * non-string tag, a non-numeric tag or an unknown code keep their look.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.view.RemoteImageView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;

public class NightModeHelper {
	
	/**
	 * 获取需要换肤背景后的view
	 * @param view
	 * @param context 
	 * @return
	 */
    public static View getNightView(View view, Context context) {
        // Only the root gets the new background; descendants keep theirs.
        view.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.bg_list_item));
        getSkin(view, context);
        return view;
    }
    
    /**
     * 遍历ViewGroup，换肤
     * @param v
     * @param mContext 
     */
    private static void getSkin(View v, Context mContext) {
        // A root that is not a ViewGroup gets the background but no colour change, because only
        // children are examined.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View childView = vg.getChildAt(i);
                // Nested groups are recursed into, but their own tags are never read, so only leaf
                // views are recoloured.
                if (childView instanceof ViewGroup) {
                    // 需要时递归
                    getSkin(childView, mContext);
                } else {
                    // 遍历子View    
                    Object obj = childView.getTag();
                    // Non-string tags, such as holder objects, are skipped.
                    if (obj != null && obj instanceof String) {
                    	String skinFlag = (String)childView.getTag();
                        try {
                            // For example the tag "103" parses to 103 and gives a TextView the
                            // colour ahlib_textcolor03; a non-numeric tag throws and lands in the
                            // catch, leaving the view's colours as they are.
                            int skinFlagId = Integer.parseInt(skinFlag);
                            SkinChange(childView, skinFlagId,mContext);
                        } catch (NumberFormatException e) {
                            if (skinFlag.startsWith("http")) {
                                if(childView instanceof RemoteImageView){
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    // 统一设置
    /**
     * 换肤，注意添加switch case
     * @param childView
     * @param skinFlagId
     */
    private static void SkinChange(View childView, int skinFlagId ,Context mContext) {
        // Codes 101 to 109 map to ahlib_textcolor01 to ahlib_textcolor09, and each case checks for
        // TextView, so a numbered tag on any other view changes nothing. Codes outside that range
        // reach default and are ignored, and a new colour code needs its own case here.
        switch (skinFlagId) {
        case 101:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor01"));
            }
            break;
        case 102:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor02"));
            }
            break;
        case 103:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor03"));
            }
            break;
        case 104:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor04"));
            }
            break;
        case 105:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor05"));
            }
            break;
        case 106:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor06"));
            }
            break;
        case 107:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor07"));
            }
            break;
        case 108:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor08"));
            }
            break;
        case 109:
            if(childView instanceof TextView){
                ((TextView) childView).setTextColor(ResUtil.getColor(mContext,"ahlib_textcolor09"));
            }
            break;
       
        default:
            break;
        }
    }

}
