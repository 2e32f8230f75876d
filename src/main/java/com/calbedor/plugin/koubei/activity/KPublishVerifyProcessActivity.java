/*
 * Shows the owner-verification steps a user must pass before uploading a video. The "user_level"
 * extra chooses the fragment: 1 or 2 gets V1V2VerifiedOwnerFragment with the level in its
 * arguments, and any other value gets NoVerifiedOwnerFragment. The same value picks the tip text,
 * with values of 0 or less getting the v0 strings. A broadcast receiver waits for a certification
 * submission and, on returnCode 0, opens the video upload screen and closes this one. A
 * PublishCompleteEvent also closes it, and onDestroy undoes both registrations.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.event.PublishCompleteEvent;
import com.calbedor.plugin.koubei.fragment.NoVerifiedOwnerFragment;
import com.calbedor.plugin.koubei.fragment.V1V2VerifiedOwnerFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class KPublishVerifyProcessActivity extends BaseCustomAnimFragmentActivity implements View.OnClickListener {

    public static final int REQUEST_USER_VERIFY_CODE = 291;

    public static final int REQUEST_V1V2USER_VERIFY_CODE = 292;


    /**
     * The sender of the certification broadcast must use exactly this action string for the
     * receiver to match.
     */
    private static final String ACTION_CERTIFY_SUBMIT_OK = "CERTIFYSUBMITOK";
    private AHCommonNavigationBar mNavigationTitle;
    /**
     * The receiver is created with the activity, so the instance registered in onCreate is the
     * same one unregistered in onDestroy.
     */
    private VerifyStateBroadCastReceiver mVerifyStateBroadCastReceiver = new VerifyStateBroadCastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the activity from being registered twice on the bus.
        if (!AHEventBus.getDefault().isRegistered(KPublishVerifyProcessActivity.this)) {
            AHEventBus.getDefault().register(KPublishVerifyProcessActivity.this);
        }

        if(!UserHelper.isLogin()) {
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CERTIFY_SUBMIT_OK);
        // The filter also carries the DEFAULT category.
        filter.addCategory("android.intent.category.DEFAULT");
        registerReceiver(mVerifyStateBroadCastReceiver, filter);


        this.setContentView(R.layout.k_publish_verify_process_layout);

        // A missing extra reads as 0, which selects NoVerifiedOwnerFragment and the v0 tips.
        int user_level = getIntent().getIntExtra("user_level", 0);
        if (user_level == 1 || user_level == 2) {
            V1V2VerifiedOwnerFragment v1v2VerifyFragment = new V1V2VerifiedOwnerFragment();

            Bundle args = new Bundle();
            args.putInt("user_level", user_level);
            v1v2VerifyFragment.setArguments(args);

            // The fragment is added into remainder_layout, which exists only after setContentView
            // above.
            getSupportFragmentManager().beginTransaction().add(R.id.remainder_layout, v1v2VerifyFragment).commit();
        } else {
            NoVerifiedOwnerFragment noVerifiedOwnerFragment = new NoVerifiedOwnerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.remainder_layout, noVerifiedOwnerFragment).commit();
        }
        initViews();
        // setTip1 looks up views, so it must run after setContentView.
        setTip1(user_level);

    }



    private void initViews() {
        mNavigationTitle = (AHCommonNavigationBar) findViewById(R.id.common_navigation_bar);
        mNavigationTitle.setTitleText("车主资格审核");
        mNavigationTitle.setTitleTextColor(getResources().getColor(R.color.c_b3_955));
        // applyDimension converts 16 sp into pixels for the current display before the size is
        // passed to the bar.
        mNavigationTitle.setTitleTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, getResources()
                        .getDisplayMetrics()));
        mNavigationTitle.setLeftIcon(getResources().getDrawable(R.drawable.btn_back_black));

        mNavigationTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTip1(int user_level) {
        TextView tip1_lable = (TextView) findViewById(R.id.verify_process_phase1_label);
        TextView tip1 = (TextView) findViewById(R.id.verify_process_des1);

        // The test is "<= 0", so both 0 and the failure value -1 get the v0 label and tip; level 1
        // or 2 gets the v1v2 text.
        tip1_lable.setText(user_level <= 0  ? getResources().getString(R.string.phase1_v0_label) : getResources().getString(R.string.phase1_v1v2_label));
        tip1.setText(user_level <= 0 ? getResources().getString(R.string.v0_tip1) : getResources().getString(R.string.v1v2_tip1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onSkinChangedFragmentActivity() {

    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe
    public void onEventMainThread(PublishCompleteEvent publishComplete) {
        if(publishComplete != null && publishComplete.complete) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen reports RESULT_CANCELED to its caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate and ends the receiver's registration with
        // this activity.
        unregisterReceiver(mVerifyStateBroadCastReceiver);
        AHEventBus.getDefault().unregister(KPublishVerifyProcessActivity.this);
    }

    @SuppressWarnings("unused")
    public class VerifyStateBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra "data" holds a JSON string; a broadcast without it is ignored.
            String data = intent.getStringExtra("data");
            if (data != null) {
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    // The default of -1 means a missing returnCode never counts as success. With
                    // {"returnCode":0} the video screen opens, a toast shows and this activity
                    // finishes; {"returnCode":2} does nothing.
                    int returnCode = json.optInt("returnCode", -1);
                    if (returnCode == 0) {
                        Intent i = new Intent();
                        i.setClass(KPublishVerifyProcessActivity.this, KPublishQualityVideoActivity.class);
                        startActivity(i);
                        AHCustomToast.makeTextShow(getApplicationContext(), Toast.LENGTH_SHORT, "车主资料提交成功，请上传视频");
                        finish();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed to the log, and the screen stays open.
                    e.printStackTrace();
                }
            }
        }
    }
}
