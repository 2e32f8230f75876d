/*
 * Shows the screen that follows a published video: it inflates a layout, wires the navigation and
 * an add-another-video button, and requests a banner whose image and link fill the page.
 * onCreateView hands view creation to the UI injector through a closure, and createViewBody
 * inflates the layout, runs initView and then loadSuccessinfo. initView must run first because the
 * load callbacks use mErrorLayout and mRatioImageView. mFrom, set through setFrom, decides which
 * publish flow the add button opens. The error layout stays visible in state 4 until data arrives,
 * switches to state 1 on failure, and a click on it starts the load again.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.core.OnBackPressedListener;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.servant.KQAVideoSuccessinfoServant;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class KQAVideoPublishCompleteFragment extends BaseFragment implements OnBackPressedListener{
    /**
     * These are the only values of mFrom that the add button acts on; any other value, including
     * the default 0, just finishes the activity.
     */
    public static final int QUALITY_VIDEO_PAGE = 1;
    public static final int TOPIC_VIDEO_PAGE = 2;
    /**
     * These join point descriptions are built once in the static initializer, and onCreate and
     * onCreateView pass them to the tracer and the injector.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private View mainView;
    private AHErrorLayout mErrorLayout;
    private KQAVideoSuccessinfoServant mSuccessinfoServant;
    private CustomImageView mRatioImageView;
    private TextView mPromptTv;
    private AHCommonNavigationBar navigationTitle;
    private int mFrom;

    static {
        initJoinPoints();
    }

    // Static join point descriptions used by the visit-path tracer and the UI injector
    private static void initJoinPoints() {
        Factory factory = new Factory("KQAVideoPublishCompleteFragment.java", KQAVideoPublishCompleteFragment.class);
        // Describes onCreate as a public void method with one Bundle parameter named
        // savedInstanceState, so the join point built in onCreate carries that signature.
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.calbedor.plugin.koubei.fragment.KQAVideoPublishCompleteFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 66);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.calbedor.plugin.koubei.fragment.KQAVideoPublishCompleteFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 71);
    }

    /**
     * Call this before the add button is tapped; if it is never called, mFrom stays 0 and neither
     * publish flow opens.
     */
    public void setFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The back-press listener is registered only when the host is a BaseFragmentActivity.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setOnBackPressedListener(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
        // Lets the visit-path tracer record this fragment before the base class onCreate runs.
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the real view once the injector runs the closure. initView must come before
     * loadSuccessinfo so that the error layout and image view exist when the request callbacks
     * touch them.
     */
    static final View createViewBody(KQAVideoPublishCompleteFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.mainView = inflater.inflate(R.layout.quality_video_publish_complete, container, false);
        fragment.openThread = false;
        fragment.initView();
        fragment.loadSuccessinfo();
        return fragment.mainView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Packs the three original arguments so the injector sees the same call that onCreateView
        // received.
        JoinPoint point = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // The closure receives the fragment and its arguments in the order createViewBody expects,
        // plus the join point.
        Object[] args = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new OnCreateViewClosure(args))
                .linkClosureAndJoinPoint(69648));
    }

    private void initView() {
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
        // The layout starts visible in state 4, the same state onStart sets, so the page shows it
        // before any request callback fires.
        mErrorLayout.setNoDataContent(getResources().getText(R.string.load_fail).toString());
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying builds a new servant and sends the request again, with the same
                // callbacks.
                loadSuccessinfo();
            }
        });

        mPromptTv = (TextView)mainView.findViewById(R.id.prompt_title);
        navigationTitle = (AHCommonNavigationBar)mainView.findViewById(R.id.common_navigation_bar);
        navigationTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the right-hand text both finish the whole activity rather
                // than only this fragment.
                getActivity().finish();
            }
        });
        navigationTitle.setRightText("完成");
        navigationTitle.setRightTextColor(getResources().getColor(R.color.c_a1));
        navigationTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mRatioImageView = (CustomImageView)mainView.findViewById(R.id.publish_complete_img);
        mainView.findViewById(R.id.add_quality_video_img) .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mFrom 1 the click event is logged and the video recorder opens with
                // arguments 0, 0, 3. With mFrom 2 the topic video publisher opens with empty
                // strings and 3. In every case the activity then finishes.
                if (mFrom == QUALITY_VIDEO_PAGE) {
                    PvAnalyticsUtil.addPostSuccessAddVideoEventForClick();
                    SchemaInvokeUtil.invokeSmallVideoRecord(getActivity(), 0, 0, 3);
                } else if (mFrom == TOPIC_VIDEO_PAGE) {
                    SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), "", "", "", "", "", 3);
                }
                getActivity().finish();
            }
        });
    }

    private void loadSuccessinfo() {
        // Each call replaces the previous servant reference with a fresh instance.
        mSuccessinfoServant = new KQAVideoSuccessinfoServant();
        mSuccessinfoServant.getRequestParams(new ResponseListener<KAppBanner>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                mErrorLayout.setErrorType(4);
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveData(KAppBanner data, EDataFrom eDataFrom, Object o) {
                // The page view is recorded on every response, even a null one. With null data the
                // error layout stays visible in state 4.
                addPv();
                if (data != null) {
                    refreshUI(data);
                    mErrorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                // On failure the layout switches to state 1 and stays clickable, so a tap retries
                // the load.
                mErrorLayout.setErrorType(1);
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshUI(final KAppBanner data) {
        mRatioImageView.setImageUrl(data.getImg_url());
        mRatioImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the scheme of the banner link chooses the route. For example, a scheme of
                // "https" starts with "http", so the full link opens in the in-app browser, and
                // any other scheme goes to the target page handler. An empty scheme makes the
                // click do nothing and leaves the activity open.
                String scheme = UriUtil.getScheme(data.getUrl_scheme());
                LogUtil.d("zq", "scheme====" + scheme);
                if (!TextUtils.isEmpty(scheme)) {
                    if (scheme.startsWith("http")) {
                        SchemaInvokeUtil.invokeCommonBrowser(getActivity(), data.getUrl_scheme(), "", "");
                    } else {
                        SchemaInvokeUtil.invokeTargetPage(getActivity(), data.getUrl_scheme());
                    }
                    getActivity().finish();
                }
            }
        });
    }


    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void addPv() {
        // The parameters are built first because endCurrentDataBeginPv reads mPvParams, which
        // createPvParams assigns.
        createPvParams();
        endCurrentDataBeginPv(mPvParams);
    }

    public void createPvParams() {
        KoubeiUmsParam params = new KoubeiUmsParam();
        // The user id is sent as a string under the "userid" key, and the label is set after the
        // parameter object has been stored.
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        this.mPvParams = params;
        setPvLabel("reputation_postsuccess");
    }
}
