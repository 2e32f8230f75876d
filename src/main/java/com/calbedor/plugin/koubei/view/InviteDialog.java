/*
 * A dialog fragment that shows an invite image loaded from a URL, with a close button. Tapping the
 * image closes the dialog and opens the invite URL in the app's browser. Both URLs come from the
 * fragment arguments under INVITE_URL and IMG_URL and are read once, in onCreateDialog.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;

public class InviteDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys that callers put in the Bundle passed to setArguments.
     */
    public static final String INVITE_URL = "invite_url";
    public static final String IMG_URL = "img_url";
    private Activity activity;
    private CustomImageView inviteImg;
    private ImageView closeImg;//关闭按钮
    private String inviteUrl;
    private String imgUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // Without arguments both URLs stay null, so the image falls back to the default drawable.
        if (getArguments() != null) {
            inviteUrl = getArguments().getString(INVITE_URL);
            imgUrl = getArguments().getString(IMG_URL);
        }
        View view = activity.getLayoutInflater().inflate(R.layout.invitel_dialog, null);
        inviteImg = (CustomImageView) view.findViewById(R.id.invite_iv);
        closeImg = (ImageView) view.findViewById(R.id.close_iv);
        inviteImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // A 4dp corner radius, converted to pixels for the current screen density.
        inviteImg.setRadius(ScreenUtils.dpToPxInt(activity, 4));
        inviteImg.setImageUrl(imgUrl, ResUtil.getDrawable(activity, "ahlib_logo_default_big"));
        Dialog dialog = new Dialog(activity, R.style.invitel_dialog);
        dialog.setContentView(view);
        // Taps outside the dialog do not close it; the image and close button do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_iv:
                // Dismisses before starting the browser; dismissAllowingStateLoss does not throw
                // if the activity has already saved its state.
                dismissAllowingStateLoss();
                SchemaInvokeUtil.invokeCommonBrowser(activity, inviteUrl, "", "");
                break;

            case R.id.close_iv:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the references to the activity and views so the destroyed fragment no longer holds
        // them.
        if (activity != null) {
            activity = null;
        }
        if (inviteImg != null) {
            inviteImg = null;
        }
        if (closeImg != null) {
            closeImg = null;
        }
        super.onDestroy();
    }
}
