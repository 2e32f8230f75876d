/*
 * Shows the screen that follows a successful submission: it requests a SubmitSuccessEntity for the
 * current edit status, fills the prompt texts and a two-column promotion grid from it, and records
 * a page view on each successful load. View creation is routed through AHUIInjector's around
 * advice, which proceeds via PublishCompleteFragment$AjcClosure1 into onCreateView_aroundBody0,
 * where the layout is inflated, initView wires the widgets and loadSuccessinfo starts the request.
 * The caller sets ids and edit status through the chained setters before the view is built, since
 * the request, the modify and preview actions and the page-view parameters all read them. The
 * close button, the Done text and the back key each post a PublishCompleteEvent on AHEventBus,
 * which the fragment joins in onCreate and leaves in onDestroy.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.core.OnBackPressedListener;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.viewholder.PublishCompleteRecyclerAdapter;
import com.calbedor.plugin.koubei.bean.SubmitSuccessEntity;
import com.calbedor.plugin.koubei.event.PublishCompleteEvent;
import com.calbedor.plugin.koubei.servant.SubmitSuccessinfoServant;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.decoration.GridDividerItemDecoration;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PublishCompleteFragment extends BaseFragment implements View.OnClickListener, PublishCompleteRecyclerAdapter.onRecyclerItemClickListener, OnBackPressedListener {
    /**
     * Static AspectJ join-point descriptors for onCreate (tjp_0) and onCreateView (tjp_1), built
     * once by initJoinPoints in the static initializer; each call pairs one with its own arguments
     * through Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        initJoinPoints();
    }

    /**
     * Column count of the promotion grid; with five promotions the grid shows rows of 2, 2 and 1.
     */
    private final int promotionTagColumn = 2;

    private View mainView;
    private AHCommonNavigationBar navigationTitle;
    private AHErrorLayout mErrorLayout;
    private RecyclerView mRecyclerView;
    private PublishCompleteRecyclerAdapter mRecyclerAdapter;
    private TextView promptTitle, promptMsg1, promptMsg2, promptMsg3;
    private Button modifyBtn, previewBtn;

    /**
     * Default to empty strings and zero, so the request, click handlers and page-view parameters
     * still get non-null values when a setter was not called.
     */
    private String koubeiId = "", appendId = "", editStatus = "";
    private int seriesId = 0, specId = 0;

    private SubmitSuccessinfoServant mSuccessinfoServant;

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishCompleteFragment.java", PublishCompleteFragment.class);

        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.PublishCompleteFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 91);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.PublishCompleteFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 100);

    }

    /**
     * Public no-argument constructor, which Android needs to instantiate the fragment; ids and
     * status come from the chained setters, not from arguments.
     */
    public PublishCompleteFragment() {

    }

    /**
     * 设置口碑id
     *
     * @param koubeiId ,口碑Id
     */
    public PublishCompleteFragment setKoubeiId(String koubeiId, String appendId) {
        this.koubeiId = koubeiId;
        this.appendId = appendId;
        return this;
    }

    /**
     * 设置编辑状态,3、4 表示追加口碑
     */
    public PublishCompleteFragment setEditStatus(String status) {
        this.editStatus = status;
        return this;
    }

    /**
     * 设置车系id和车型id
     */
    public PublishCompleteFragment setSeriesSpecId(int seriesId, int specId) {
        this.seriesId = seriesId;
        this.specId = specId;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a BaseFragmentActivity host gets this fragment as its back-press listener; other
        // hosts are left untouched.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).setOnBackPressedListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the join point for this call and hands it to VisitPathTracer before the super
        // call runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer
                .aspectOf().onFragmentCreateBefore(joinPoint);
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second onCreate on the same instance from registering it
        // twice with AHEventBus.
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});

        // 视图创建经 AHUIInjector 的环绕通知执行
        AHUIInjector injector=AHUIInjector.aspectOf();
        // Slot order here (fragment, inflater, container, saved state, join point) must match the
        // casts in PublishCompleteFragment$AjcClosure1.run.
        Object[] array=new Object[]{this,inflater,container,savedInstanceState,joinPoint};
        AroundClosure closure=new PublishCompleteFragment$AjcClosure1(array);
        // aroundAllFragmentCreateView decides when to proceed; proceeding runs
        // onCreateView_aroundBody0, and whatever the advice returns becomes the fragment's view.
        return injector.aroundAllFragmentCreateView(closure.linkClosureAndJoinPoint(69648));
    }

    static final View onCreateView_aroundBody0(PublishCompleteFragment publishCompleteFragment, final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState, JoinPoint ajc$thisJoinPoint) {
        // Passing container with attachToRoot false lets the inflater take layout parameters from
        // the parent without adding the view to it; the fragment framework attaches it later.
        publishCompleteFragment.mainView = inflater.inflate(R.layout.publish_complete, container, false);
        publishCompleteFragment.openThread = false;
        // initView must run before loadSuccessinfo because the request callbacks use mErrorLayout,
        // the adapter and the prompt TextViews that initView looks up.
        publishCompleteFragment.initView();
        publishCompleteFragment.loadSuccessinfo();
        return publishCompleteFragment.mainView;
    }

    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

    /**
     * Looks up every widget in mainView, so it only works after inflation; it shows the error
     * layout in type 4 while the first load is pending and makes tapping it re-run
     * loadSuccessinfo.
     */
    private void initView() {
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
        mErrorLayout.setNoDataContent(getResources().getText(R.string.load_fail).toString());
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadSuccessinfo();
            }
        });

        navigationTitle = (AHCommonNavigationBar) mainView.findViewById(R.id.common_navigation_bar);
        navigationTitle.setLeftIcon(getResources().getDrawable(R.drawable.nav_close_seletor));
        navigationTitle.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event is posted before finish, so subscribers receive it before the activity
                // is finished.
                postPublishStatus();
                getActivity().finish();
            }
        });
        navigationTitle.setTitleText("提交成功");
        navigationTitle.setRightText("完成");
        navigationTitle.setRightTextColor(getResources().getColor(R.color.c_b2));
        navigationTitle.setRightTextOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                postPublishStatus();
                getActivity().finish();
            }
        });

        promptTitle = (TextView) mainView.findViewById(R.id.prompt_title);
        promptMsg1 = (TextView) mainView.findViewById(R.id.prompt_meg1);
        promptMsg2 = (TextView) mainView.findViewById(R.id.prompt_meg2);
        promptMsg3 = (TextView) mainView.findViewById(R.id.prompt_meg3);

        modifyBtn = (Button) mainView.findViewById(R.id.modify_btn);
        previewBtn = (Button) mainView.findViewById(R.id.preview_btn);
        modifyBtn.setOnClickListener(this);
        previewBtn.setOnClickListener(this);

        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.publish_bottom_recyclerview);
        mRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), promotionTagColumn);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Spacing of 15 dp is converted to pixels for the current screen before it is handed to
        // the divider decoration.
        mRecyclerView.addItemDecoration(
                new GridDividerItemDecoration(ScreenUtils.dpToPxInt(getActivity(), 15.0F), true));
        mRecyclerAdapter = new PublishCompleteRecyclerAdapter(getContext());
        mRecyclerAdapter.setOnRecyclerItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    private void loadSuccessinfo() {
        // Each call, including retries from the error layout, creates a new servant and stores it
        // in mSuccessinfoServant, which onDestroy hands to RequestUtil.releaseRequest.
        mSuccessinfoServant = new SubmitSuccessinfoServant();
        mSuccessinfoServant.getRequestParams(editStatus, new ResponseListener<SubmitSuccessEntity>() {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // onStart sets the same type 4 state as initView, so a retry after a failure
                // switches the layout back from type 1.
                mErrorLayout.setErrorType(4);
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveData(SubmitSuccessEntity submitSuccessEntity, EDataFrom eDataFrom,
                    Object o) {
                // A page view is recorded on every successful response, so a retry that succeeds
                // records one too; the layout is hidden only after refreshUI has filled the views.
                addPv();
                refreshUI(submitSuccessEntity);
                mErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                mErrorLayout.setErrorType(1);
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Requires data to be non-null; the adapter gets the promotion list before
     * notifyDataSetChanged, so the grid redraws with it.
     */
    private void refreshUI(SubmitSuccessEntity data) {
        mRecyclerAdapter.setData(data.getPromotions());
        mRecyclerAdapter.notifyDataSetChanged();
        promptTitle.setText(data.getTitle());
        promptMsg1.setText(data.getMessage1());
        promptMsg2.setText(data.getMessage2());
        promptMsg3.setText(data.getMessage3());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_btn:
                // Append mode is chosen when StringUtil.getInt reads editStatus as 3 or 4: status
                // "3" opens the append editor with appendId, seriesId and specId, while "2" opens
                // the normal editor with koubeiId.
                if (StringUtil.getInt(editStatus, 1) == 3 || StringUtil.getInt(editStatus, 1) == 4) {
                    //追加口碑
                    SchemaInvokeUtil.invokeKoubeiAppendModify(getContext(), this, appendId, seriesId,
                            specId, 0, 0);
                } else {
                    SchemaInvokeUtil.invokeKoubeiModify(getContext(), this, koubeiId,
                            0, 0);
                }
                // Both buttons report with the same koubeiId; 9 marks the modify button and 10 the
                // preview button, while grid items report their 1-based position through
                // onItemClick.
                PvAnalyticsUtil.addPublishCompleteForClick(koubeiId, 9);
                break;
            case R.id.preview_btn:
                // The preview passes koubeiId through StringUtil.getInt with 0 as its second
                // argument, together with the series and spec ids.
                SchemaInvokeUtil
                        .invokeKoubeidetail(this, StringUtil.getInt(koubeiId, 0), seriesId, "", specId,
                                "", "12", 0);
                PvAnalyticsUtil.addPublishCompleteForClick(koubeiId, 10);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request held in mSuccessinfoServant, then leaves the event bus joined in
        // onCreate.
        RequestUtil.releaseRequest(mSuccessinfoServant);
        AHEventBus.getDefault().unregister(this);
    }

    /**
     * Called from onReceiveData: createPvParams builds the inherited mPvParams and a label, which
     * endCurrentDataBeginPv from BaseFragment then uses.
     */
    public void addPv() {
        createPvParams();
        endCurrentDataBeginPv(mPvParams);
    }

    public void createPvParams() {
        KoubeiUmsParam pvParam = new KoubeiUmsParam();
        // objectid carries the current user id and koubeiid the id set through setKoubeiId; the
        // label, like the modify button, depends on editStatus being 3 or 4.
        pvParam.put("objectid", String.valueOf(UmsAnalytics.getUserId()),
                1);
        pvParam.put("koubeiid", koubeiId, 2);
        mPvParams = pvParam;
        if (StringUtil.getInt(editStatus, 1) == 3 || StringUtil.getInt(editStatus, 1) == 4) {
            setPvLabel("reputation_append_success");
        } else {
            setPvLabel("reputation_post_success");
        }
    }

    public void onSkinChangedFragment() {

    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions start at 0, so the first grid item reports 1 and the third reports 3.
        PvAnalyticsUtil.addPublishCompleteForClick(koubeiId, position + 1);
    }

    @Subscribe
    public void onEventMainThread(PublishCompleteEvent event) {

    }

    @Override
    public boolean onBackPressed() {
        postPublishStatus();
        // Posts the same PublishCompleteEvent as the close and Done buttons, then returns false to
        // the host activity.
        return false;
    }

    /**
     * Every caller here posts the event with true, one event per close, Done or back press.
     */
    private void postPublishStatus() {
        PublishCompleteEvent event = new PublishCompleteEvent(true);
        //发送事件
        AHEventBus.getDefault().post(event);
    }

}
