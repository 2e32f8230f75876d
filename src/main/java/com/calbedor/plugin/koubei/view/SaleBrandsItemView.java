/*
 * Builds a checkable list row entirely in code: an optional 44 dp remote image on the left, text
 * to its right, and a radio button at the right edge that mirrors the checked state. Because it
 * implements Checkable, a ListView using a choice mode can call setChecked, which updates the
 * radio button and switches the text colour. The radio button is neither focusable nor clickable,
 * so touches reach the row rather than the button.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.view.RemoteImageView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;

public class SaleBrandsItemView extends RelativeLayout implements Checkable {
    private TextView mTextView;
    private RemoteImageView img;
    private RadioButton mRadioButton;
    private boolean mChecked = false;
    private Context mContext;
    
    public SaleBrandsItemView(Context context) {
        super(context);
        this.init(context);
    }

    private void init(Context context) {
        mContext = context;
        img = new RemoteImageView(context);
        mRadioButton = new RadioButton(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        mTextView.setMinimumHeight(ScreenUtils.dpToPxInt(context, 34.0F));
        img.setDefaultImage(Integer.valueOf(R.drawable.carback));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setVisibility(GONE);
        // Fixed ids are set before the rules are added so that the text can be placed RIGHT_OF the
        // image by id.
        img.setId(1022);
        mRadioButton.setButtonDrawable(R.drawable.forms_icon_select_selector);
        mRadioButton.setId(1023);
        mRadioButton.setFocusable(false);
        mRadioButton.setClickable(false);
        RelativeLayout.LayoutParams paramImg = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPxInt(context, 44.0F), ScreenUtils.dpToPxInt(context, 44.0F));
        RelativeLayout.LayoutParams paramBtn = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams paramText = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 5 dp right margin separates the image from the text that is laid out to its right.
        paramImg.rightMargin = (ScreenUtils.dpToPxInt(mContext, 5f));
        paramImg.addRule(CENTER_VERTICAL);
        paramImg.addRule(ALIGN_PARENT_LEFT);
        addView(img, paramImg);
        paramBtn.addRule(ALIGN_PARENT_RIGHT);
        paramBtn.addRule(CENTER_VERTICAL);
        addView(mRadioButton, paramBtn);
        // The 35 dp right margin keeps long text from running under the radio button aligned to
        // the right edge.
        paramText.rightMargin = ScreenUtils.dpToPxInt(mContext, 35f);
        paramText.addRule(CENTER_VERTICAL);
        paramText.addRule(RIGHT_OF, img.getId());
        addView(mTextView, paramText); 
        // Uses AbsListView.LayoutParams because the row is meant to be added as an item of a list.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(ScreenUtils.dpToPxInt(context, 10.0F), 
                ScreenUtils.dpToPxInt(context, 5.0F), 
                ScreenUtils.dpToPxInt(context, 20.0F), 
                ScreenUtils.dpToPxInt(context, 5.0F)); 
        setGravity(Gravity.CENTER_VERTICAL);
        // The radio button is still unchecked at this point, so the text starts with the
        // dir_drawer_txt colour state list.
        setChangeModeForBg(context);
    }
    
    /**
     * Chooses the text colour from the radio button's current state and always resets the
     * background to ahlib_bgcolor01. The context argument supplies the ResUtil colours, while the
     * colour state list comes from the context stored in init.
     */
    public void setChangeModeForBg(Context context) {
        if (mRadioButton.isChecked()) {
            mTextView.setTextColor(ResUtil.getColor(context, "ahlib_textcolor02"));
        } else {
            mTextView.setTextColor(mContext.getResources().getColorStateList(
                    R.color.dir_drawer_txt));
        }
        this.setBackgroundColor(ResUtil.getColor(context,"ahlib_bgcolor01"));
        
    }

    public void setText(String txt) {
        mTextView.setText(txt);
    }
    
    public void setImageURL(String imgUrl) {
        // A null URL and an empty URL both hide the image; any other string shows it and starts
        // loading that URL.
        if (imgUrl != null && imgUrl.equals("")) {
            img.setVisibility(GONE);
        } else if (imgUrl == null) {
            img.setVisibility(GONE);
        } else {
            img.setVisibility(VISIBLE);
            img.setImageUrl(imgUrl);
        }
    }
    
    /**
     * Change the checked state of the view
     * 
     * @param checked
     *        The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        // Acts only when the state changes, so calling this again with the same value leaves the
        // radio button and text colour as they are.
        if(mChecked != checked) {
            mChecked = checked;
            
            mRadioButton.setChecked(checked);
            if (checked) {
                mTextView.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
            } else {
                mTextView.setTextColor(mContext.getResources().getColorStateList(
                        R.color.dir_drawer_txt));
            }
        }
    }

    /**
     * @see Checkable#isChecked()
     */
    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * @see Checkable#toggle() 
     */
    @Override
    public void toggle() {
        // Goes through setChecked, so toggling also updates the radio button and the text colour.
        setChecked(!mChecked);
    }
}
