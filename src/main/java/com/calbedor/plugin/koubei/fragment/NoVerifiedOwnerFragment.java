/*
 * Shows a fixed explanation page for users without owner verification and opens the verification
 * flow from its button. onCreateView runs through an AspectJ around closure whose body records a
 * page view with addPv before inflating the layout. onViewCreated then finds the views, and
 * onActivityCreated fills the second description line with HTML, which needs onViewCreated to have
 * run first. createPvParams stores its parameters in the inherited mPvParams, which addPv then
 * passes to endCurrentDataBeginPv.
 */
package com.calbedor.plugin.koubei.fragment;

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
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class NoVerifiedOwnerFragment extends BaseFragment implements View.OnClickListener {

    // AspectJ join point descriptor for the woven onCreateView
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the single onCreateView descriptor once when the class loads; the aspect reads it
     * through the JoinPoint.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("NoVerifiedOwnerFragment.java", NoVerifiedOwnerFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.koubei.fragment.NoVerifiedOwnerFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 33);
    }

    private TextView verify_process_des2;
    private View mVerification;

    /**
     * Reached only through NoVerifiedOwnerFragment$AjcClosure1.run; the page view is recorded
     * before the view exists, and inflation uses the container's layout params without attaching
     * to it.
     */
    static final View onCreateView_aroundBody0(NoVerifiedOwnerFragment ajc$this, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        ajc$this.addPv();
        return inflater.inflate(R.layout.k_publish_verify_process_none_layout, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // Order must match the index casts in NoVerifiedOwnerFragment$AjcClosure1.run.
        Object[] os = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new NoVerifiedOwnerFragment$AjcClosure1(os))
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Html.fromHtml turns the bold, coloured span into styled text in the TextView.
        verify_process_des2.setText(Html.fromHtml("2. 成为V3认证车主需要上传：<b><font color='#3C78FF'>行驶证+驾驶证</font></b>"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verify_process_des2 = (TextView) view.findViewById(R.id.verify_process_des2);
        mVerification = (TextView) view.findViewById(R.id.upgrade_verification);
        mVerification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade_verification:
                // Opens the verification screen through SchemaInvokeUtil for a result, with the
                // current activity as the caller.
                SchemaInvokeUtil.invokeGarageVerifyForResult(getActivity(), 16, "", "6", 291);
                break;
            default:
        }
    }

    public void onSkinChangedFragment() {

    }

    /**
     * createPvParams must run first, because it sets the mPvParams that endCurrentDataBeginPv
     * receives.
     */
    public void addPv() {
        createPvParams();
        endCurrentDataBeginPv(mPvParams);
    }

    public void createPvParams() {
        KoubeiUmsParam pvParams = new KoubeiUmsParam();
        // The user id from UmsAnalytics is stored as a string under "userid".
        pvParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        this.mPvParams = pvParams;
        setPvLabel("reputation_PublishVerifyProces");
    }

}
