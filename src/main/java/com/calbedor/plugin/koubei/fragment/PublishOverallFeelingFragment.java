/*
 * Provides one free-text input of the publish form, bound to a single field of KoubeiPublishEntity
 * chosen by the type read from the parcelable "tag" argument: 0 maps to feelGood, 1 to feelNotGood
 * and 2 to chooseReason. The host KoubeiNewPublishMainActivity owns the shared entity:
 * updateUiInputToEntity copies the text into it, and updateEntityToUiInput copies it back when the
 * activity came from the modify or drafts page. View creation goes through AHUIInjector's around
 * advice, which proceeds via PublishOverallFeelingFragment$AjcClosure1 into
 * onCreateView_aroundBody0. Text changes and restored input are reported to an optional
 * KoubeiNewPublishStepTwoFragment set by setHostFragment.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.business.view.scrolllayout.BaseScrollFragment;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.PublishTagEntity;
import com.calbedor.plugin.koubei.util.publish.DataCheckUtils;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：口碑发布整体感受
 */
public class PublishOverallFeelingFragment extends BaseScrollFragment implements

        KoubeiNewPublishMainActivity.GetInputFromUIListener {
    /**
     * AspectJ join-point descriptors for onCreate and onCreateView, built once in the static
     * initializer and combined with each call's arguments by Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        initJoinPoints();
    }

    private KoubeiNewPublishMainActivity mMainActivity;
    /**
     * Read from the "tag" argument in onCreate; onCreateView reads its hint, so the argument must
     * be present before the view is built.
     */
    public PublishTagEntity mPublishTagEntity;

    private LinearLayout overallRoot;
    private View mainView;
    public EditText feelingEt;
    private KoubeiNewPublishStepTwoFragment mNewPublishStepTwoFragment;
    /**
     * Selects which entity field this instance reads and writes: 0 is feelGood, 1 is feelNotGood
     * and 2 is chooseReason; any other value leaves the entity and the text unchanged.
     */
    public int overallFeelingType;

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishOverallFeelingFragment.java", PublishOverallFeelingFragment.class);

        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.PublishOverallFeelingFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 57);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.PublishOverallFeelingFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 75);

    }

    public int getOverallFeelingType() {
        return overallFeelingType;
    }

    /**
     * Optional; while it is null, text changes and view creation do not notify the step-two
     * fragment.
     */
    public PublishOverallFeelingFragment setHostFragment(
            KoubeiNewPublishStepTwoFragment mNewPublishStepTwoFragment) {
        this.mNewPublishStepTwoFragment = mNewPublishStepTwoFragment;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer
                .aspectOf().onFragmentCreateBefore(joinPoint);
        super.onCreate(savedInstanceState);
        // Without arguments, mPublishTagEntity stays null and overallFeelingType stays 0, and
        // onCreateView then throws a NullPointerException when it reads the hint.
        if (getArguments() != null) {
            mPublishTagEntity =(PublishTagEntity) getArguments().getParcelable("tag");
            overallFeelingType = mPublishTagEntity.getType();
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be KoubeiNewPublishMainActivity; any other context throws
        // ClassCastException here.
        mMainActivity =(KoubeiNewPublishMainActivity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});

        // 视图创建经 AHUIInjector 的环绕通知执行
        AHUIInjector injector=AHUIInjector.aspectOf();
        Object[] array=new Object[]{this,inflater,container,savedInstanceState,joinPoint};
        AroundClosure closure=new PublishOverallFeelingFragment$AjcClosure1(array);
        // The advice decides when to proceed; proceeding runs onCreateView_aroundBody0 with the
        // slots packed above.
        return injector.aroundAllFragmentCreateView(closure.linkClosureAndJoinPoint(69648));
    }

    static final View onCreateView_aroundBody0(PublishOverallFeelingFragment publishOverallFeelingFragment, final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState, JoinPoint ajc$thisJoinPoint) {
        LogUtil.d("zq", "PublishOverallFeelingFragment-----onCreateView");
        // Inflated without a parent, so the root takes no layout parameters from a container.
        publishOverallFeelingFragment.mainView = inflater.inflate(R.layout.publish_overall_feeling_fragment,
                null);
        publishOverallFeelingFragment.openThread=false;
        publishOverallFeelingFragment.overallRoot =(LinearLayout) publishOverallFeelingFragment.mainView.findViewById(R.id.koubei_fgm_detail_container);
        publishOverallFeelingFragment.feelingEt =(EditText) publishOverallFeelingFragment.mainView.findViewById(R.id.overall_feeling_et);
        // The watcher is added before the entity is copied in below, so restoring modify or draft
        // text fires afterTextChanged and also updates the step-two counter and the text color.
        publishOverallFeelingFragment.addTextWatcher(publishOverallFeelingFragment.feelingEt);
        publishOverallFeelingFragment.feelingEt.setHint(publishOverallFeelingFragment.mPublishTagEntity.getHint());
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The modify and drafts cases make the same call; a fresh publish leaves the field empty
        // with only the hint showing.
        if (publishOverallFeelingFragment.mMainActivity.fromModifyPage) {
            publishOverallFeelingFragment.updateEntityToUiInput(publishOverallFeelingFragment.mMainActivity.getKoubeiPublishEntity());
        } else if (publishOverallFeelingFragment.mMainActivity.fromDraftsPage) {
            publishOverallFeelingFragment.updateEntityToUiInput(publishOverallFeelingFragment.mMainActivity.getKoubeiPublishEntity());
        }
        return publishOverallFeelingFragment.mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only restored forms ask the host fragment to refresh its tab bar for this page, after
        // the view and its restored text exist.
        if (mMainActivity.fromDraftsPage || mMainActivity.fromModifyPage) {
            if (mNewPublishStepTwoFragment != null) {
                mNewPublishStepTwoFragment.initTabBarViewStatus(this);
            }
        }
    }

    private void addTextWatcher(final TextView tv) {
        TextWatcher editWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no host fragment, the text color is not changed either, since both steps
                // sit inside this check.
                if (mNewPublishStepTwoFragment != null) {
                    mNewPublishStepTwoFragment.updateInputNumberNotice();
                    tv.setTextColor(mMainActivity.getResources().getColor(R.color.c_b2_955));
                }
            }
        };
        tv.addTextChangedListener(editWatcher);
    }

    public void onSkinChangedFragment() {

    }

    @Override
    public View getScrollableView() {
        // Returns null, so no scrollable child is offered to BaseScrollFragment.
        return null;
    }

    @Override
    public void updateUiInputToEntity() {
        // feelingEt is null until the view is created, so calling this earlier writes nothing.
        if (feelingEt != null) {
            KoubeiPublishEntity mKoubeiPublishEntity = mMainActivity.getKoubeiPublishEntity();
            if (overallFeelingType == 0) {
                mKoubeiPublishEntity.setFeelGood(feelingEt.getText().toString());
            } else if (overallFeelingType == 1) {
                mKoubeiPublishEntity.setFeelNotGood(feelingEt.getText().toString());
            } else if (overallFeelingType == 2) {
                mKoubeiPublishEntity.setChooseReason(feelingEt.getText().toString());
            }
        }
    }

    public void updateEntityToUiInput(KoubeiPublishEntity entity) {
        // Passes when DataCheckUtils reports any of the three fields as initialized, not only the
        // one matching overallFeelingType; the field for this type is then copied into feelingEt.
        if ((!DataCheckUtils.unInitialized(entity.getFeelGood())
                || !DataCheckUtils.unInitialized(entity.getFeelNotGood())
                || !DataCheckUtils.unInitialized(entity.getChooseReason()))
                ) {
            if (overallFeelingType == 0) {
                feelingEt.setText(entity.getFeelGood());
            } else if (overallFeelingType == 1) {
                feelingEt.setText(entity.getFeelNotGood());
            } else if (overallFeelingType == 2) {
                feelingEt.setText(entity.getChooseReason());
            }
        }
    }
}
