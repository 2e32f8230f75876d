/*
 * Shows verification-process text whose wording depends on the user_level argument, plus two
 * buttons: one calls SchemaInvokeUtil.invokeGarageCar, the other opens
 * KPublishQualityVideoActivity. View creation goes through the AHUIInjector around advice, whose
 * closure sets up the Pv parameters and inflates the layout. onViewCreated then binds the views,
 * and onActivityCreated fills the texts; that order matters because the second reads fields the
 * first sets.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KPublishQualityVideoActivity;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class V1V2VerifiedOwnerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit during class initialization and reused by every onCreateView call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Bound in onViewCreated, read in onActivityCreated.
     */
    private TextView mVerifyProcessDes2, mVerifyProcessDes3;
    private View mContinueChooseVideo, mUpgradeVerification;

    static {
        ajc$preClinit();
    }

    // Join point describing onCreateView for the AHUIInjector aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("V1V2VerifiedOwnerFragment.java", V1V2VerifiedOwnerFragment.class);
        // The colon-separated type and name lists must match onCreateView's real parameters.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.koubei.fragment.V1V2VerifiedOwnerFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 34);
    }

    /**
     * Reached only through the closure. It sets up the Pv parameters before inflating, and it
     * inflates without attaching because the fragment framework adds the returned view.
     */
    static final View onCreateView_aroundBody0(V1V2VerifiedOwnerFragment ajc$this, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        ajc$this.addPv();
        return inflater.inflate(R.layout.k_publish_verify_process_v1v2_layout, container, false);
    }

    // View creation runs through the AHUIInjector around advice
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is passed as both this and target, with the three lifecycle arguments in
        // declared order.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // This slot order is what AjcClosure1.run unpacks: fragment, inflater, container, state,
        // join point.
        Object[] os = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new V1V2VerifiedOwnerFragment$AjcClosure1(os))
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments or no user_level key the level stays 1; any other value, such as 2 or
        // 0, takes the second branch.
        Bundle bundle = getArguments();
        int levelType = 1;
        if (bundle != null) {
            levelType = bundle.getInt("user_level", 1);
        }
        //V1车主
        if (levelType == 1) {
            mVerifyProcessDes2.setText(Html.fromHtml("2. 升级V3认证车主需要上传：<b><font color='#3C78FF'>行驶证+驾驶证</font></b>"));
            mVerifyProcessDes3.setText(R.string.v1_tip3);
        }
        //V2 车型认证车主
        else {
            // Only the second branch hides driving_permit_layout; the first leaves it as the
            // layout defines it.
            getView().findViewById(R.id.driving_permit_layout).setVisibility(View.GONE);
            mVerifyProcessDes2.setText(Html.fromHtml("2. 升级V3认证车主需要您在上传行驶证的基础上，补全<b><font color='#3C78FF'>驾驶证</font></b>，审核一般需要3个工作日"));
            mVerifyProcessDes3.setText(R.string.v2_tip3);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVerifyProcessDes2 = view.findViewById(R.id.verify_process_des2);
        mVerifyProcessDes3 = view.findViewById(R.id.verify_process_des3);
        mContinueChooseVideo = view.findViewById(R.id.continue_to_choose_video);
        mUpgradeVerification = view.findViewById(R.id.upgrade_verification);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        mContinueChooseVideo.setOnClickListener(this);
        mUpgradeVerification.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Any other id does nothing; each handled case logs its click event before navigating.
        switch (view.getId()) {
            case R.id.upgrade_verification:
                PvAnalyticsUtil.addVerifyLevelUpgradeEventForClick();
                SchemaInvokeUtil.invokeGarageCar(getActivity(), 1);
                break;
            case R.id.continue_to_choose_video:
                PvAnalyticsUtil.addVerifyLevelPublishVideoEventForClick();
                Intent mKPublishQualityVideoActivity = new Intent();
                mKPublishQualityVideoActivity.setClass(getContext(), KPublishQualityVideoActivity.class);
                startActivity(mKPublishQualityVideoActivity);
                break;
        }
    }

    @Override
    public void onSkinChangedFragment() {

    }

    /**
     * Builds fresh params into mPvParams, a field this class does not declare, then hands them to
     * endCurrentDataBeginPv.
     */
    public void addPv() {
        createPvParams();
        endCurrentDataBeginPv(mPvParams);
    }

    public void createPvParams() {
        // Holds only the current user id, as a string.
        KoubeiUmsParam pvParams = new KoubeiUmsParam();
        pvParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        mPvParams = pvParams;
        setPvLabel("reputation_PublishVerifyProces");
    }
}
