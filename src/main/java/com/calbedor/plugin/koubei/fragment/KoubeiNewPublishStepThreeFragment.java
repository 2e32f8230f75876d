/*
 * Runs the third step of a review-publishing screen: one pager page per rating dimension (space,
 * power, handling, fuel or energy, comfort, appearance, interior, value), a tab bar that marks
 * each tab empty, incomplete or complete, and a horizontal list of scene tags for the page on
 * screen. Child pages and the scene adapter report text counts, star scores and scene actions back
 * through the listener interfaces. The fragment keeps a running word total in the host activity
 * and gates the publish button on it. Data must arrive through setPublishSceneEntity before
 * onViewCreated, which builds the scene catalogs and then the pages. Event-bus handlers rebuild
 * the fuel/energy tab when the power type changes and drive the upload progress dialog.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableLayout;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.net.cache.AHCache;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.adapter.PublishSceneAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.bean.PublishTagEntity;
import com.calbedor.plugin.koubei.event.PowerTypeChangeEvent;
import com.calbedor.plugin.koubei.event.PublishSmallVideoStatusEvent;
import com.calbedor.plugin.koubei.listener.publish.BottomToolBarClickListener;
import com.calbedor.plugin.koubei.listener.publish.EditTextFocusChangeListener;
import com.calbedor.plugin.koubei.listener.publish.StarCheckedListener;
import com.calbedor.plugin.koubei.publish.NewPublishKoubeiImpl;
import com.calbedor.plugin.koubei.smallvideo.PublishProgressObservable;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.KoubeiPublishDataUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.SoftKeyBoardListener;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.publish.AdjustEditTextOffset;
import com.calbedor.plugin.koubei.util.publish.DataCheckUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.HorizontalNavigationBar;
import com.calbedor.plugin.koubei.view.HorizontalNavigationTabBar;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;
import com.calbedor.plugin.koubei.view.PublishNewDimensionLayout;
import com.calbedor.plugin.koubei.view.PublishNewSceneLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several callback interfaces so the pages, the scene adapter and the host activity can
 * call back into it. The host must be a KoubeiNewPublishMainActivity, because onAttach casts the
 * activity to that type.
 */
public class KoubeiNewPublishStepThreeFragment extends BaseFragment implements
        KoubeiNewPublishMainActivity.GetInputFromUIListener, View.OnClickListener,
        EditTextFocusChangeListener, PublishNewSceneLayout.OnTextCountChangeListener, PublishNewDimensionLayout.OnTextCountChangeListener,
        StarCheckedListener {

    /**
     * The page of the tab last selected. It decides which scene catalog the tag list shows, which
     * feeling type toolbar clicks carry, which page is validated first on publish and which page
     * is scrolled when a field gains focus. It is set to null in onDestroy.
     */
    private PublishDimensionEvaluationFragment currentSelectedFragment;

    /**
     * The publish button; the keyboard listener hides it while the keyboard is up and shows it
     * again when the keyboard hides.
     */
    public Button nextStepBtn;

    public KoubeiNewPublishMainActivity mPublishMain;
    private View mainView;
    /**
     * The view that held focus when the keyboard last appeared; it is the view scrolled into place
     * above the keyboard toolbar.
     */
    private View iFocusView;


    /**
     * Image, video and collapse buttons on the keyboard toolbar; their clicks are handled in
     * onClick.
     */
    private RelativeLayout selectImgRl, selectVideoRl, collapseKeyboardRl;
    private LinearLayout wordCountRl, toolbarRl;
    public LinearLayout keyboardToolbarLl;
    private View line1;
    private TextView wordCountPromptTv, currentWordCountTv, videoGuideTv;

    /**
     * Horizontal list of scene tags. Its adapter is given the catalog that matches the current
     * page's feeling type.
     */
    private RecyclerView sceneRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PublishSceneAdapter mSceneTagAdapter;
    /**
     * True while the fragment is shown. It is set in onCreateView and toggled by onHiddenChanged,
     * and it decides whether onResume and onPause begin or end page-view tracking.
     */
    private boolean isVisibleToUser;

    public ScrollableLayout mScrollableLayout;
    private HorizontalNavigationTabBar mViewPagerTabBar;
    private AHViewPager mViewPager;
    /**
     * Pages in tab order. Index i here, in tabList and in the pager adapter all refer to the same
     * dimension, and the validation and status code indexes these lists in step.
     */
    private List<PublishDimensionEvaluationFragment> mListFragments = new ArrayList<PublishDimensionEvaluationFragment>();
    private List<String> mTitles = new ArrayList<String>();

    /**
     * Static, so every instance of this class shares the last value passed to getInstance; the
     * publisher receives it on publish.
     */
    private static Uri mUrlSchema;
    private KCustomProgressDialog mPublishProgressDialog;

    /**
     * Feelings given by setPublishSceneEntity; the tabs and the scene catalogs are built from this
     * list. processCustomScene appends to its scene lists in place.
     */
    private ArrayList<KoubeiFeelingEntity> mAllFeelingList = new ArrayList<>();
    /**
     * Per-dimension scene catalogs shown in the tag list; initAllScene replaces them with clones.
     * OIL, hybrid, plug-in hybrid and extended-range types all share mOilAllSceneEntity, while
     * ELECTRIC has its own.
     */
    public KoubeiFeelingEntity mSpaceAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mPowerAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mManeuverabilityAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mOilAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mElectricAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mComfortablenessAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mApperanceAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mInternalAllSceneEntity = new KoubeiFeelingEntity();
    public KoubeiFeelingEntity mCostefficientAllSceneEntity = new KoubeiFeelingEntity();

    /**
     * Handed to the publisher; each upload-status event counted as a success pushes the new
     * success count and the total through it.
     */
    private PublishProgressObservable mPublishProgressObservable = new PublishProgressObservable();
    /**
     * Both counts are captured from the entity at publish time and are used by the upload-status
     * handler to build the dialog's progress text.
     */
    private int mTotalVideoCount = 0;
    private int mNeedUploadVideoCount = 0;
    /**
     * Last choice made in onFocusChange; it decides whether the per-field counter appears when the
     * keyboard shows.
     */
    private boolean mShowCurrentWordsView = true;
    /**
     * The single edit text that currently carries mWordCountWatcher. onFocusChange detaches the
     * watcher before attaching a new one, so this fragment keeps at most one watcher live.
     */
    private EditText mWatchedEt;
    private TextWatcher mWordCountWatcher;

    /**
     * Runs the delayed scroll adjustments; pending ones are removed in onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Must be called before onViewCreated, which reads mAllFeelingList. A null argument leaves the
     * earlier values in place. The entity's own feelings list is stored, not a copy.
     * powerTypeFeelingId is kept so that a later PowerTypeChangeEvent can tell whether the fuel
     * type really changed.
     */
    public void setPublishSceneEntity(KoubeiPublishSceneEntity publishSceneEntity, int seriesid, int specid) {
        if (publishSceneEntity != null) {
            this.mAllFeelingList = publishSceneEntity.feelings;
            this.mSeriesid = seriesid;
            this.mSpecid = specid;
            this.tempPowerTypeFeelingId = publishSceneEntity.powerTypeFeelingId;//老数据
        }
    }

    /**
     * Series and spec ids are passed into each custom scene entry; tempPowerTypeFeelingId is the
     * fuel/energy feeling id currently shown.
     */
    private int mSeriesid, mSpecid, tempPowerTypeFeelingId;

    /**
     * Sum of the scene-text and image-description counts reported by the pages. It leaves out the
     * entity's non-scene content length, which updateInputNumberNotice adds on top.
     */
    public int getAllDimensionsWordsCount() {
        return (mCount_Scene + mCount_ImgDesc);
    }

    public List<PublishDimensionEvaluationFragment> getListFragments() {
        return mListFragments;
    }

    /**
     * Stores the schema in the static field rather than in the fragment arguments, so it is not
     * part of the fragment's Bundle.
     */
    public static final KoubeiNewPublishStepThreeFragment getInstance(Uri schema) {
        KoubeiNewPublishStepThreeFragment ft = new KoubeiNewPublishStepThreeFragment();
        mUrlSchema = schema;
        return ft;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of any other type throws ClassCastException here.
        mPublishMain = (KoubeiNewPublishMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check stops a second registration when onCreateView runs again for the
        // same instance; the matching unregister happens in onDestroy.
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }
        mainView = inflater.inflate(R.layout.koubei_new_publish_stepthree, container, false);
        // Setting the flag here lets the first onResume start page-view tracking.
        isVisibleToUser = true;
        initView();
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: generateFragments calls updateSceneListView, which reads the
        // per-dimension catalogs that initAllScene fills.
        initAllScene(mAllFeelingList);//剩余的都是未选中
        generateFragments(mViewPagerTabBar, mViewPager);
    }

    /**
     * @Title: initView
     * @Description: 初始化View
     */
    private void initView() {
        // Without an activity, no views are looked up and every view field stays null.
        if (getActivity() == null) {
            return;
        }
        keyboardToolbarLl = (LinearLayout) mainView.findViewById(R.id.keyboard_toolbar_ll);
        wordCountPromptTv = (TextView) mainView.findViewById(R.id.word_count_prompt_tv);
        currentWordCountTv = (TextView) mainView.findViewById(R.id.current_word_count_tv);

        selectImgRl = (RelativeLayout) mainView.findViewById(R.id.btn_select_image);
        selectVideoRl = (RelativeLayout) mainView.findViewById(R.id.btn_select_video);
        collapseKeyboardRl = (RelativeLayout) mainView.findViewById(R.id.btn_collapse_keyboard);

        selectImgRl.setOnClickListener(this);
        selectVideoRl.setOnClickListener(this);
        collapseKeyboardRl.setOnClickListener(this);

        wordCountRl = (LinearLayout) mainView.findViewById(R.id.word_count_prompt_ll);
        toolbarRl = (LinearLayout) mainView.findViewById(R.id.bottom_tool_bar_layout);
        line1 = mainView.findViewById(R.id.line1);
        sceneRecyclerView = (RecyclerView) mainView.findViewById(R.id.scene_recyclerview);
        // Horizontal layout for the scene tags. The adapter is given this fragment, which exposes
        // addSceneView and onDelSceneClick for scene actions.
        mLayoutManager = new LinearLayoutManager(mPublishMain);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecyclerView.setLayoutManager(mLayoutManager);
        sceneRecyclerView.setHasFixedSize(true);
        mSceneTagAdapter = new PublishSceneAdapter(mPublishMain, this);
        sceneRecyclerView.setAdapter(mSceneTagAdapter);

        nextStepBtn = (Button) mainView.findViewById(R.id.btpublish);
        nextStepBtn.setText("发表口碑");
        nextStepBtn.setOnClickListener(this);

        wordCountRl.setVisibility(View.VISIBLE);

        videoGuideTv = (TextView) mainView.findViewById(R.id.tv_shootvideo_guide);
        videoGuideTv.setOnClickListener(this);

        // While the keyboard is up, the toolbar and divider are shown and the publish button is
        // hidden; on hide this is reversed. The scene list and the overall word-count prompt stay
        // visible in both states.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                if (getActivity() == null) {
                    return;
                }
                View rootView = getActivity().getWindow().getDecorView();
                // Captured here so adjustFocusEditTextOffset can scroll the current page until
                // this view clears the toolbar.
                iFocusView = rootView.findFocus();
                LogUtil.d("zq", "keyBoardShow---height==" + height);
                wordCountRl.setVisibility(View.VISIBLE);
                toolbarRl.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                nextStepBtn.setVisibility(View.GONE);
                sceneRecyclerView.setVisibility(View.VISIBLE);
                // Follows the last choice made in onFocusChange, so fields that opted out of the
                // per-field counter keep it hidden.
                if (mShowCurrentWordsView) {
                    currentWordCountTv.setVisibility(View.VISIBLE);
                } else {
                    currentWordCountTv.setVisibility(View.GONE);
                }
                adjustFocusEditTextOffset(iFocusView);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.d("zq", "keyBoardHide---height==" + height);
                toolbarRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                wordCountRl.setVisibility(View.VISIBLE);
                nextStepBtn.setVisibility(View.VISIBLE);
                //虽然keyboard隐藏了，但保持场景一直存在
                sceneRecyclerView.setVisibility(View.VISIBLE);
                // The per-field counter only makes sense while a field is being edited, so it is
                // hidden together with the keyboard.
                currentWordCountTv.setVisibility(View.GONE);
            }
        });
        // On first creation every count is still 0, so the prompt shows only the entity's
        // non-scene content length. For example, 150 characters produces the "need 200" text.
        initScrollableAndTabBarView();
        updateInputNumberNotice(mCount_Scene + mCount_ImgDesc);
    }

    private void initScrollableAndTabBarView() {
        mScrollableLayout = (ScrollableLayout) mainView.findViewById(R.id.scrollable_layout);
        mViewPagerTabBar = (HorizontalNavigationTabBar) mainView.findViewById(R.id.comment_tab_bar);
        mViewPager = (AHViewPager) mainView.findViewById(R.id.comment_viewpager);
        // Up to eight pages on each side of the current one are requested to stay alive. The
        // publish checks read the containers of every page, not only the visible one.
        mViewPager.setScanScroll(false);
        mViewPager.setOffscreenPageLimit(8);
        mScrollableLayout.setOnScrollDirectionListener(new ScrollableLayout.OnScrollDirectionListener() {
            @Override
            public void OnScrollDirection(boolean isDirectionUp) {

            }
        });
        // On first creation currentSelectedFragment is still null here; generateFragments sets the
        // real container later in onViewCreated.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
    }

    /**
     * Rebuilds tabs and pages from mAllFeelingList and selects the first one. Selecting a tab
     * marks the status of the tab being left, writes every page's input into the entity, then
     * switches the page and the scene list. Returns early when either view is missing.
     */
    private void generateFragments(HorizontalNavigationTabBar tabs,
                                   final AHViewPager viewPager) {
        if (tabs == null || viewPager == null) {
            return;
        }
        mListFragments.clear();
        mTitles.clear();
        // The first tab counts as the last selected, so the first switch computes its status.
        lastSelectedTabBar = 0;
        tabList = buildTabBarData(mAllFeelingList);
        tabs.setItems(tabList);

        final List<PublishTagEntity> titles = tabList;
        tabs.addOnHorizontalNavigationSelectListener(new HorizontalNavigationBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int index) {
                // Must run before currentSelectedFragment changes. It grades the tab at
                // lastSelectedTabBar, and checkPreTabData uses currentSelectedFragment as the page
                // being left, before moving lastSelectedTabBar to index.
                updateTabBarStatus(index,true);
                // Writes every page's input into the entity so the scores and text read later
                // match the screen.
                updateUiInputToEntity();
                if (mListFragments != null) {
                    currentSelectedFragment = mListFragments.get(index);
                    mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
                    viewPager.setCurrentItem(index);
                    updateSceneListView();
                }
            }
        });
        tabs.setCurrentChannelItem(0);

        mTitles = new ArrayList<String>(tabList.size());
        for (int i = 0; i < tabList.size(); i++) {
            String title = tabList.get(i).getName();
            int type = tabList.get(i).getType();
            LogUtil.d("zq", "title==" + title + ";type=" + type);
            // Each page gets this host, its feeling type and the shared feeling list, and is
            // registered for toolbar clicks. Every toolbar click is then sent to every page along
            // with the current page's feeling type.
            PublishDimensionEvaluationFragment fragment = new PublishDimensionEvaluationFragment().setHostFragment(this, type, mAllFeelingList);
            fragment.setIsExistViewPage(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("tag", tabList.get(i));
            fragment.setArguments(bundle);
            addKeyboardToolBarClickListener(fragment);
            fragment.setIsExistViewPage(true);
            mTitles.add(title);
            mListFragments.add(fragment);
            // Any of the five fuel/energy types makes this the fuel page; if more than one tab
            // matched, the last one would be kept. The power-type handler retypes this page.
            if (type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()
                    || type == KoubeiFeelingTypeEnum.ELECTRIC.value() || type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                oilFragment = fragment;
            }
        }
        // Needs at least one tab; with an empty dimension resource array, get(0) throws.
        currentSelectedFragment = mListFragments.get(0);
        updateSceneListView();
        sceneRecyclerView.setVisibility(View.VISIBLE);
        LogUtil.d("zq", "this.getView()=" + this.getView());
        mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
        // When the pager already has an adapter, as after the view is recreated, it gets the new
        // titles and pages instead of a new adapter being created.
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTitles, mListFragments);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setTitles(mTitles);
            adapter.setListFragments(mListFragments);
            adapter.notifyDataSetChanged();
            viewPager.getAdapter().notifyDataSetChanged();
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * Page whose feeling type is one of the fuel/energy types; set in generateFragments.
     */
    private PublishDimensionEvaluationFragment oilFragment;

    /**
     * Chooses the catalog for the current page's type. All fuel types except ELECTRIC share the
     * oil catalog. An unmatched type keeps the previous list but still refreshes the adapter.
     */
    private void updateSceneListView() {
        int type = currentSelectedFragment.getFeelingType();
        if (type == KoubeiFeelingTypeEnum.SPACE.value()) {
            mSceneTagAdapter.setSceneList(mSpaceAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.POWER.value()) {
            mSceneTagAdapter.setSceneList(mPowerAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
            mSceneTagAdapter.setSceneList(mManeuverabilityAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
            mSceneTagAdapter.setSceneList(mOilAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
            mSceneTagAdapter.setSceneList(mElectricAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
            mSceneTagAdapter.setSceneList(mOilAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
            mSceneTagAdapter.setSceneList(mComfortablenessAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.APPERANCE.value()) {
            mSceneTagAdapter.setSceneList(mApperanceAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.INTERNAL.value()) {
            mSceneTagAdapter.setSceneList(mInternalAllSceneEntity.getScenes());
        } else if (type == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
            mSceneTagAdapter.setSceneList(mCostefficientAllSceneEntity.getScenes());
        }
        mSceneTagAdapter.notifyDataSetChanged();
    }

    /**
     * Makes one tag per entry of the dimension name resource; the id and hint arrays must be at
     * least as long as the names array. A server feeling with the same id replaces the tag's hint.
     * The tag whose name equals the oil-consumption string takes the name, id and hint of
     * whichever fuel/energy feeling is in the list, so an ELECTRIC feeling turns that tab into an
     * ELECTRIC page.
     */
    private List<PublishTagEntity> buildTabBarData(ArrayList<KoubeiFeelingEntity> allFeelingList) {
        List<PublishTagEntity> tagEntities = new ArrayList<>();
        String[] dimensionNames = getResources().getStringArray(R.array.publish_multi_dimension);
        int[] dimensionIds = getResources().getIntArray(R.array.publish_multi_dimension_id);
        String[] dimensionHints = getResources().getStringArray(R.array.publish_multi_dimension_hint);
        for (int i = 0; i < dimensionNames.length; i++) {
            PublishTagEntity publishTagEntity = new PublishTagEntity(dimensionIds[i],
                    dimensionNames[i], dimensionHints[i], 0);
            tagEntities.add(publishTagEntity);

            // Reset on every outer pass, so only the oil-named tag can be retargeted.
            PublishTagEntity oilTagEntity = null;
            if (dimensionNames[i].equals(getResources().getString(R.string.oilconsumption))) {
                oilTagEntity = publishTagEntity;
            }

            for (int j = 0; j < allFeelingList.size(); j++) {
                KoubeiFeelingEntity dimensionEntity = allFeelingList.get(j);
                int dimensionId = dimensionEntity.getFeelingId();
                if (dimensionId == publishTagEntity.getType()) {
                    publishTagEntity.setHint(dimensionEntity.getDescription());
                }

                // With more than one fuel/energy feeling in the list, the last one in list order
                // decides the oil tab.
                if ((dimensionId == KoubeiFeelingTypeEnum.OIL.value() || dimensionId == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()
                        || dimensionId == KoubeiFeelingTypeEnum.ELECTRIC.value() || dimensionId == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                        || dimensionId == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) && oilTagEntity != null) {
                    //油耗/能耗预处理
                    oilTagEntity.setName(dimensionEntity.getFeelingName());
                    oilTagEntity.setType(dimensionId);
                    oilTagEntity.setHint(dimensionEntity.getDescription());
                }
            }
        }
        return tagEntities;
    }


    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_select_image:
                // The count is read from a tag on the focused view. At 3 or more, a toast is shown
                // and no page is notified.
                int mediaCountOnAnchor = getMediaCountFromViewTag(R.id.publish_selected_img_count);
                if (mediaCountOnAnchor >= 3) {
                    DataCheckUtils.toast(mPublishMain, "当前区域最多上传3张图片哦");
                    return;
                }
                // The scene id is 0 when the focused view carries no scene-id tag.
                int sceneid = getSceneidFromViewTag();
                for (int i = 0; i < mToolBarClickListeners.size(); i++) {
                    mToolBarClickListeners.get(i).onAddImgClick(currentSelectedFragment.getFeelingType(), sceneid);
                }
                break;
            case R.id.btn_select_video:
                // Only one video is allowed per focused area, using the same focused-view tag
                // lookup with the video key.
                if (getMediaCountFromViewTag(R.id.publish_selected_video_count) >= 1) {
                    DataCheckUtils.toast(mPublishMain, "当前区域最多上传1个小视频哦");
                    return;
                }
                int videoSceneid = getSceneidFromViewTag();
                for (int i = 0; i < mToolBarClickListeners.size(); i++) {
                    mToolBarClickListeners.get(i).onAddVideoClick(currentSelectedFragment.getFeelingType(), videoSceneid);
                }
                break;
            case R.id.btn_collapse_keyboard:
                // Sent to every page with the current feeling type; the pages handle hiding the
                // keyboard.
                for (int i = 0; i < mToolBarClickListeners.size(); i++) {
                    mToolBarClickListeners.get(i).hideKeyboardClick(currentSelectedFragment.getFeelingType());
                }
                //隐藏keyboard
                break;
            case R.id.btpublish:
                // Check order: inputs are flushed first, then the total above 3000 is refused,
                // then the current page, then every tab in order, then a total under 200, then
                // failed video uploads. Only after all of these pass does the publisher run.
                // mTextTotalCount is the value last written by updateInputNumberNotice.
                updateUiInputToEntity();
                KoubeiPublishEntity e = mPublishMain.getKoubeiPublishEntity();
                //首先检验总字数
                if (mPublishMain.mTextTotalCount > 3000) {
                    DataCheckUtils.showMaxLengthDialog(mPublishMain);
                    return;
                }
                if (checkIllegalCurrentFragment(e)) {
                    return;
                }
                if (checkIllegalTabbar()) {//tabBar数据检验，
                    return;
                }
                // Reached only after every tab passed; for example, a total of 180 with all tabs
                // valid still stops here with the minimum-length toast.
                if (mPublishMain.mTextTotalCount < 200) {
                    toast("最少输入200字才能提交，再写些文字吧～");
                    return;
                }
                if (KoubeiPublishDataUtil.getAllFeelingVideoUploadFailedCount(e) > 0) {
                    AHCustomToast.makeTextShow(mPublishMain, Toast.LENGTH_SHORT, "视频上传失败,请点击视频重新上传");
                    // The tab index stays 0 when no tab's type equals the feeling id returned for
                    // the failed video.
                    int tabindex = 0;
                    int videoFailedFeelingid=KoubeiPublishDataUtil.getFeelingIdWithVideoUploadFailed(e);
                    for (int i = 0; i < tabList.size(); i++) {
                        PublishTagEntity tagEntity = tabList.get(i);
                        if (tagEntity.getType() == videoFailedFeelingid) {
                            tabindex = i;
                            break;
                        }
                    }
                    refreshSelectedTabBar(tabindex);
                    return;
                }
                // Captured before publishing; the upload-status handler combines them with
                // publishVideoSuccessCount.
                mTotalVideoCount = KoubeiPublishDataUtil.getAllFeelingVideoCount(e);
                mNeedUploadVideoCount = KoubeiPublishDataUtil.getAllFeelingNeedUploadVideoCount(e);
                // publishVideoSuccessCount is passed as its value at this moment; later changes
                // from upload events reach the publisher through mPublishProgressObservable.
                NewPublishKoubeiImpl publisher = new NewPublishKoubeiImpl(getActivity(), this);
                publisher.setPublishParams(
                        mPublishMain, mPublishMain.getKoubeiPublishEntity().getSeriesid(),
                        mPublishMain.getKoubeiPublishEntity().getSpecid(),
                        mPublishProgressObservable, publishVideoSuccessCount, mUrlSchema).publish(e);
                // The dialog created by the publisher is kept so upload events can update or
                // dismiss it.
                mPublishProgressDialog = publisher.getPublishProgressDialog();
                break;
            case R.id.tv_shootvideo_guide:
                InputUtil.hideKeyboard(v);
                // Both branches record the same click event. An empty cache value plays the guide
                // list directly; otherwise the list is opened through the schema utility with the
                // same cache key.
                String cacheKey = AHCache.readCache("k_publish_small_video_guide_cache_key");
                if (TextUtils.isEmpty(cacheKey)) {
                    PvAnalyticsUtil.addGuideVideoEventForClick(
                            mPublishMain.getKoubeiPublishEntity().getSeriesid(), mPublishMain.getKoubeiPublishEntity().getSpecid());
                    SmallVideoPlayUtils.playSmallVideo4GuideList(getContext(), mPublishMain.getKoubeiPublishEntity().getSeriesid(),
                            mPublishMain.getKoubeiPublishEntity().getSpecid());
                } else {
                    PvAnalyticsUtil.addGuideVideoEventForClick(
                            mPublishMain.getKoubeiPublishEntity().getSeriesid(), mPublishMain.getKoubeiPublishEntity().getSpecid());

                    SchemaInvokeUtil.invokeSmallVideoList(getContext(), 0,
                            "k_publish_small_video_guide_cache_key", 8);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index of the tab graded when the user leaves it; reset to 0 by generateFragments.
     */
    int lastSelectedTabBar = 0;//默认第一个被选中

    /**
     * Tab data parallel to mListFragments; the power-type handler replaces it as a whole.
     */
    List<PublishTagEntity> tabList = new ArrayList<>();
    /**
     * Raised and lowered by upload-status events; its value at publish time is passed to the
     * publisher.
     */
    private int publishVideoSuccessCount = 0;

    /**
     * Selects a tab from code and calls updateTabBarStatus with false, so the tab being left is
     * graded but no message is shown for it.
     */
    private void refreshSelectedTabBar(int tabindex) {
        mViewPagerTabBar.setCurrentChannelItem(tabindex);
        mViewPager.setCurrentItem(tabindex);
        currentSelectedFragment = mListFragments.get(tabindex);
        updateSceneListView();
        updateTabBarStatus(tabindex,false);
    }

    /**
     * Checks only the page on screen. The score comes from the entity fields set by onStarChecked,
     * not from the page. Every fuel/energy type reads OilUseValue, with a different label. An
     * unmatched type passes.
     */
    private boolean checkIllegalCurrentFragment(KoubeiPublishEntity e) {
        int dimensionId = currentSelectedFragment.getFeelingType();
        //首先检验分数
        if (dimensionId == KoubeiFeelingTypeEnum.SPACE.value()) {
            int score = e.getSpaceValue();
            return checkIllegalView(score, "空间");
        } else if (dimensionId == KoubeiFeelingTypeEnum.POWER.value()) {
            int score = e.getDongLiValue();
            return checkIllegalView(score, "动力");
        } else if (dimensionId == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
            int score = e.getCaoKongValue();
            return checkIllegalView(score, "操控");
        } else if (dimensionId == KoubeiFeelingTypeEnum.OIL.value() || dimensionId == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
            int score = e.getOilUseValue();
            return checkIllegalView(score, "油耗");
        } else if (dimensionId == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
            int score = e.getOilUseValue();
            return checkIllegalView(score, "电耗");
        } else if (dimensionId == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || dimensionId == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
            int score = e.getOilUseValue();
            return checkIllegalView(score, "能耗");
        } else if (dimensionId == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
            int score = e.getShuShiValue();
            return checkIllegalView(score, "舒适性");
        } else if (dimensionId == KoubeiFeelingTypeEnum.APPERANCE.value()) {
            int score = e.getWaiGuanValue();
            return checkIllegalView(score, "外观");
        } else if (dimensionId == KoubeiFeelingTypeEnum.INTERNAL.value()) {
            int score = e.getNeiShiValue();
            return checkIllegalView(score, "内饰");
        } else if (dimensionId == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
            int score = e.getXinJiaBiValue();
            return checkIllegalView(score, "性价比");
        }

        return false;
    }

    /**
     * A score of 0 shows a toast and fails. Otherwise the dimension container validates text under
     * the label, and then the scene container returns a view to highlight, or null when it finds
     * no problem.
     */
    private boolean checkIllegalView(int score, String msg) {
        if (score == 0) {
            toast("请详细描述" + msg + "并打分");
            return true;
        } else {
            boolean result = currentSelectedFragment.dimensionContainer.checkData(msg);
            if (result) {
                return true;
            }
            View warningView = currentSelectedFragment.sceneContainer.checkData();
            if (warningView != null) {
                ViewUtils.scrollToillegalViewChangeColor(warningView);
                return true;
            }
            return false;
        }
    }

    /**
     * Grades the tab being left: 0 when score is 0, content is empty and there are no scenes; 2
     * when score is above 0, content has at least 20 characters and the scenes pass; otherwise 1.
     * For example, score 4 with 25 characters gives 2, and score 4 with 10 characters gives 1. It
     * does nothing when the same tab is reselected or when the stored index is past the current
     * tabList.
     */
    private void updateTabBarStatus(int index,boolean clickTabBar) {
        if (lastSelectedTabBar == index) {
            return;
        } else if (lastSelectedTabBar >= tabList.size()) {
            return;
        }
        PublishDimensionEvaluationFragment dimensionEvaluationFragment = mListFragments.get(lastSelectedTabBar);
        int score = dimensionEvaluationFragment.dimensionContainer.getPingFenValue();
        String content = dimensionEvaluationFragment.dimensionContainer.getContent();
        int sceneSize = dimensionEvaluationFragment.sceneContainer.getSceneList().size();
        boolean illegal = dimensionEvaluationFragment.sceneContainer.checkSceneContentillegal();
        int tabStatus = 0;
        if (score == 0 && TextUtils.isEmpty(content) && sceneSize == 0) {
            tabStatus = 0;// 无内容
        } else if (score > 0 && !TextUtils.isEmpty(content) && (content.length() >= 20) && (!illegal)) {
            tabStatus = 2;//合格
        } else {
            tabStatus = 1;//不合格
        }
        // The status is stored on the tab data, and the bar redraws its items from it.
        tabList.get(lastSelectedTabBar).setDataStatus(tabStatus);
        mViewPagerTabBar.notifyItemView();
        if(clickTabBar){
            checkPreTabData();
        }
        LogUtil.d("zq", "lastSelectedTabBar=" + lastSelectedTabBar + ";index=" + index + ";status==" + tabStatus);
        lastSelectedTabBar = index;
    }

    private void checkPreTabData() {
        PublishDimensionEvaluationFragment preDimensionFragment = mListFragments.get(lastSelectedTabBar);
        int score = preDimensionFragment.dimensionContainer.getPingFenValue();
        String content = preDimensionFragment.dimensionContainer.getContent();
        int selectedSceneSize = preDimensionFragment.sceneContainer.getSelectedSceneSize();
        if (score == 0 && TextUtils.isEmpty(content) && selectedSceneSize == 0) {
            return;
        } else {
            String preTabBarName = mViewPagerTabBar.getItem(lastSelectedTabBar).getName();
            if (score == 0) {
                toast("请详细描述" + preTabBarName + "并打分");
            } else {
                boolean flag = preDimensionFragment.dimensionContainer.checkData(preTabBarName);
                if (flag) {
                    return;
                } else {
                    currentSelectedFragment.sceneContainer.checkData();
                }
            }
        }
    }

    /**
     * Scans the tabs in order and stops at the first invalid one. It reports one problem, in this
     * priority: missing score, then content shorter than 20 characters, then scenes. It then
     * selects that tab. Returns true when a tab failed.
     */
    private boolean checkIllegalTabbar() {
        int illgealTabBarIndex = -1;
        for (int i = 0; i < mListFragments.size(); i++) {
            PublishDimensionEvaluationFragment dimensionEvaluationFragment = mListFragments.get(i);
            int score = dimensionEvaluationFragment.dimensionContainer.getPingFenValue();
            boolean scoreillegal = false;
            if (score <= 0) {
                scoreillegal = true;
            }
            String content = dimensionEvaluationFragment.dimensionContainer.getContent();
            boolean contentillegal = false;
            if (TextUtils.isEmpty(content) || (content.length() < 20)) {
                contentillegal = true;
            }
            boolean sceneillegal = dimensionEvaluationFragment.sceneContainer.checkSceneContentillegal();
            if (scoreillegal || contentillegal || sceneillegal) {
                illgealTabBarIndex = i;
                String tabBarName = mViewPagerTabBar.getItem(illgealTabBarIndex).getName();
                if (scoreillegal) {
                    DataCheckUtils.toast(mPublishMain, "请详细描述" + tabBarName + "并打分");
                } else if (contentillegal) {
                    dimensionEvaluationFragment.dimensionContainer.checkData(tabBarName);
                } else {
                    dimensionEvaluationFragment.sceneContainer.checkData();
                }
                break;
            }
        }
        if (illgealTabBarIndex >= 0) {
            refreshSelectedTabBar(illgealTabBarIndex);
        }
        return illgealTabBarIndex >= 0 ? true : false;
    }

    /**
     * Applies the same three-state rule as updateTabBarStatus to a given page, without touching
     * lastSelectedTabBar. It does nothing if the page is not in the list.
     */
    public void initTabBarViewStatus(PublishDimensionEvaluationFragment dimensionEvaluationFragment) {
        int index = mListFragments.indexOf(dimensionEvaluationFragment);
        if (index == -1)
            return;
        PublishDimensionEvaluationFragment fragment = mListFragments.get(index);
        int score = fragment.dimensionContainer.getPingFenValue();
        String content = fragment.dimensionContainer.getContent();
        int sceneSize = fragment.sceneContainer.getSceneList().size();
        boolean illegal = fragment.sceneContainer.checkSceneContentillegal();
        int tabStatus = 0;
        if (score == 0 && TextUtils.isEmpty(content) && sceneSize == 0) {
            tabStatus = 0;// 无内容
        } else if (score > 0 && !TextUtils.isEmpty(content) && (content.length() >= 20) && (!illegal)) {
            tabStatus = 2;//合格
        } else {
            tabStatus = 1;//不合格
        }
        tabList.get(index).setDataStatus(tabStatus);
        mViewPagerTabBar.notifyItemView();
    }

    /**
     * Any exception from showing the toast is printed and swallowed, so validation paths do not
     * throw because of it.
     */
    private void toast(String msg) {
        try {
            AHCustomToast.makeTextShow(mPublishMain, Toast.LENGTH_SHORT, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a new power type. When the fuel feeling id differs from the stored one, it clears
     * the fuel page and rebuilds the tabs. In every case with feelings, it then clears the
     * selected scenes, rebuilds the catalogs and resets each page's scene layout. Events without
     * feelings skip all of that, but the totals are still recomputed at the end.
     */
    @Subscribe
    public void onEventMainThread(PowerTypeChangeEvent event) {
        LogUtil.d("zq", "---receiver-----onEventMainThread(PowerTypeChangeEvent----");
        if (event.getSceneEntity() != null && event.getSceneEntity().feelings != null && event.getSceneEntity().feelings.size() > 0) {
            LogUtil.d("zq", "tempPowerTypeFeelingId====" + tempPowerTypeFeelingId + ";;event.getSceneEntity().powerTypeFeelingId==" + event.getSceneEntity().powerTypeFeelingId);

            int OIL_INDEX_IN_TABBAR = 3;

            // The fuel/energy page is taken by fixed position 3 in the page list, not through
            // oilFragment.
            PublishNewDimensionLayout dimensionLayout = mListFragments.get(OIL_INDEX_IN_TABBAR).dimensionContainer;
            //如果从油耗切电耗，设置图片描述，打分
            if (tempPowerTypeFeelingId != event.getSceneEntity().powerTypeFeelingId) {
                // Clears the old fuel text, score, images and videos, so nothing written for one
                // fuel type carries over to the other.
                mPublishMain.getKoubeiPublishEntity().setOilUseContent("");
                dimensionLayout.setContent("");
                dimensionLayout.setPinFenValue(0);

                dimensionLayout.getSceneImgDesList().clear();
                dimensionLayout.setImgDescData(new ArrayList<>());
                dimensionLayout.getSceneVideoDesList().clear();
                dimensionLayout.setVideoDescData(new ArrayList<>());
                //reset 图片上传
                String fuelDesc = getFuelDescription(event);
                dimensionLayout.setHint(fuelDesc);
                tempPowerTypeFeelingId = event.getSceneEntity().powerTypeFeelingId;
                mCount_Oil = 0;
                // Only the fuel part of the image-description total is removed; for example, a
                // total of 120 with 30 from the fuel page becomes 90.
                mCount_ImgDesc = mCount_ImgDesc - mCount_ImgDesc_Oil;
                mCount_ImgDesc_Oil = 0;

                //1.更新 tabbar
                tabList = buildTabBarData(event.getSceneEntity().feelings);
                mViewPagerTabBar.setItems(tabList);
                mViewPagerTabBar.notifyItemView();
                // The page keeps its object identity but switches to the new fuel feeling id, so
                // later type routing sends it to the right catalog.
                oilFragment.setFeelingType(event.getSceneEntity().powerTypeFeelingId);
            } else {//同类型油耗
                dimensionLayout.setContent(dimensionLayout.getContent());
                dimensionLayout.setPinFenValue(dimensionLayout.getPingFenValue());// 照常read
            }

            //2.更新 fragment data
            // 先清除所有选中场景，然后设置值
            ArrayList<KoubeiFeelingEntity> feelings = mPublishMain.getKoubeiPublishEntity().getSceneEntity().feelings;
            for (int i = 0; i < feelings.size(); i++) {
                feelings.get(i).getScenes().clear();
            }
            initAllScene(event.getSceneEntity().feelings);

            // Each branch gives the tag list that page's catalog, so after the loop it briefly
            // shows the last page's catalog until updateSceneListView restores the current one.
            for (int i = 0; i < mListFragments.size(); i++) {
                PublishDimensionEvaluationFragment dimensionEvaluationFragment = mListFragments.get(i);
                int type = dimensionEvaluationFragment.getFeelingType();
                PublishNewSceneLayout sceneLayout = dimensionEvaluationFragment.sceneContainer;// 如果从油耗切电耗，设置新场景
                if (type == KoubeiFeelingTypeEnum.SPACE.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mSpaceAllSceneEntity);
                    mCount_Space = 0;
                    mSceneTagAdapter.setSceneList(mSpaceAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.POWER.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mPowerAllSceneEntity);
                    mCount_Power = 0;
                    mSceneTagAdapter.setSceneList(mPowerAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mManeuverabilityAllSceneEntity);
                    mCount_Maneuverability = 0;
                    mSceneTagAdapter.setSceneList(mManeuverabilityAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
                    dimensionEvaluationFragment.dimensionContainer.setHint(mOilAllSceneEntity.getDescription());
                    sceneLayout.setData(new KoubeiFeelingEntity(), mOilAllSceneEntity);
                    mCount_Oil = 0;
                    mSceneTagAdapter.setSceneList(mOilAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
                    dimensionEvaluationFragment.dimensionContainer.setHint(mElectricAllSceneEntity.getDescription());
                    sceneLayout.setData(new KoubeiFeelingEntity(), mElectricAllSceneEntity);
                    mCount_Oil = 0;
                    mSceneTagAdapter.setSceneList(mElectricAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    dimensionEvaluationFragment.dimensionContainer.setHint(mOilAllSceneEntity.getDescription());
                    sceneLayout.setData(new KoubeiFeelingEntity(), mOilAllSceneEntity);
                    mCount_Oil = 0;
                    mSceneTagAdapter.setSceneList(mOilAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mComfortablenessAllSceneEntity);
                    mCount_Comfortableness = 0;
                    mSceneTagAdapter.setSceneList(mComfortablenessAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.APPERANCE.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mApperanceAllSceneEntity);
                    mCount_Apperance = 0;
                    mSceneTagAdapter.setSceneList(mApperanceAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.INTERNAL.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mInternalAllSceneEntity);
                    mCount_Internal = 0;
                    mSceneTagAdapter.setSceneList(mInternalAllSceneEntity.getScenes());
                } else if (type == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
                    sceneLayout.setData(new KoubeiFeelingEntity(), mCostefficientAllSceneEntity);
                    mCount_Costefficient = 0;
                    mSceneTagAdapter.setSceneList(mCostefficientAllSceneEntity.getScenes());
                }
                initTabBarViewStatus(dimensionEvaluationFragment);
            }
            //3.更新 scenelistview
            updateSceneListView();
        }
        // Recomputed even when the event was ignored, so the prompt always reflects the current
        // counters.
        mCount_Scene = mCount_Space + mCount_Power + mCount_Maneuverability + mCount_Oil + mCount_Comfortableness + mCount_Apperance + mCount_Internal + mCount_Costefficient;
        updateInputNumberNotice(mCount_Scene + mCount_ImgDesc);
    }

    /**
     * Returns the description of the first fuel/energy feeling in the event, or an empty string
     * when there is none.
     */
    private String getFuelDescription(PowerTypeChangeEvent event) {
        String fuelDesc = "";
        for (int i = 0; i < event.getSceneEntity().feelings.size(); i++) {
            int feelingid = event.getSceneEntity().feelings.get(i).getFeelingId();
            if (feelingid == KoubeiFeelingTypeEnum.OIL.value() || feelingid == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingid == KoubeiFeelingTypeEnum.ELECTRIC.value() || feelingid == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingid == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                fuelDesc = event.getSceneEntity().feelings.get(i).getDescription();
                break;
            }
        }
        return fuelDesc;
    }

    /**
     * Status 1 raises the success count and refreshes the dialog, status 2 lowers it, and status
     * -1 closes a showing dialog with a toast. For example, with 3 videos in total, 2 needing
     * upload and a success count of 2, the dialog shows 2-(3-2)=1 of 2.
     */
    @Subscribe
    public void onEventMainThread(PublishSmallVideoStatusEvent publishStatus) {
        if (publishStatus.publishStatus == 1) {
            publishVideoSuccessCount++;
            mPublishProgressObservable.notifyDataChanged(publishVideoSuccessCount, mTotalVideoCount);
            //更新
            int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - publishVideoSuccessCount);
            LogUtil.d("zq", "视频上传成功数--uploadingCount=" + uploadingCount);
            updateDialogMessage(mPublishProgressDialog, uploadingCount, mNeedUploadVideoCount, 0, 0);
        } else if (publishStatus.publishStatus == 2) {
            publishVideoSuccessCount--;
        } else if (publishStatus.publishStatus == -1 && mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
            mPublishProgressDialog.dismiss();
            AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, "视频上传失败，请点击视频重新上传");
        }
    }

    /**
     * The caller passes the need-upload count as the total and zeros for images. With those zeros
     * the image branch's condition is false, so a finished video count leaves the message
     * unchanged.
     */
    private void updateDialogMessage(KCustomProgressDialog dialog, int successVideoCount, int mTotalVideoCount, int successImgCount, int totalImgCount) {
        LogUtil.d("zq", "successVideoCount=" + successVideoCount + ";mTotalVideoCount=" + mTotalVideoCount + ";successImgCount=" + successImgCount + ";totalImgCount=" + totalImgCount);
        if (dialog != null && dialog.isShowing()) {
            if (successVideoCount < mTotalVideoCount) {
                dialog.setMessage("视频上传中" + successVideoCount + "/" + mTotalVideoCount + "...");
            } else if (successVideoCount == mTotalVideoCount && successImgCount < totalImgCount) {
                dialog.setMessage("图片上传中" + successImgCount + "/" + totalImgCount + "...");
            }
        }
    }

    /**
     * Reads the scene id tag from the focused view; returns 0 when the tag is missing.
     */
    private int getSceneidFromViewTag() {
        int sceneid = 0;
        //获取用于调用相册的view
        View rootView = mPublishMain.getWindow().getDecorView();
        View focusView = rootView.findFocus();
        if (focusView.getTag(R.id.publish_reputation_scene_id) != null) {
            sceneid = (int) focusView.getTag(R.id.publish_reputation_scene_id);
        }
        return sceneid;
    }

    private int getMediaCountFromViewTag(int key) {
        int count = 0;
        View rootView = mPublishMain.getWindow().getDecorView();
        View focusView = rootView.findFocus();
        if (focusView.getTag(key) != null) {
            count = (int) focusView.getTag(key);
        }
        return count;
    }

    public void onSkinChangedFragment() {
    }

    private boolean uninitialized(String param) {
        return (param == null || "".equals(param.trim())) || ("0".equals(param));
    }

    /**
     * Pages are added in generateFragments; removal goes through
     * removeKeyboardToolBarClickListener.
     */
    private List<BottomToolBarClickListener> mToolBarClickListeners = new ArrayList<BottomToolBarClickListener>();

    public void addKeyboardToolBarClickListener(BottomToolBarClickListener bottomToolBarClickListener) {
        mToolBarClickListeners.add(bottomToolBarClickListener);
    }

    public void removeKeyboardToolBarClickListener(BottomToolBarClickListener bottomToolBarClickListener) {
        mToolBarClickListeners.remove(bottomToolBarClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the current page when the result is OK or carries data; nothing is
        // forwarded once onDestroy has cleared the page.
        if ((resultCode == Activity.RESULT_OK || data != null) && currentSelectedFragment != null) {
            currentSelectedFragment.onNestedFragmentActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("zq", "KoubeiNewPublishStepThreeFragment-----onDestroy---");

        AHEventBus.getDefault().unregister(this);
        // Unregistering and detaching come first. Removing pending callbacks stops a delayed
        // scroll from running after currentSelectedFragment is cleared below.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (currentSelectedFragment != null) {
            currentSelectedFragment = null;
        }
    }

    @Override
    public synchronized void updateUiInputToEntity() {
        for (int i = 0; i < mListFragments.size(); i++) {
            mListFragments.get(i).updateUiInputToEntity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            beginPv(buildPvEvent());
            LogUtil.d("zq", "stepThree-----onResume----");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            endPv();
            LogUtil.d("zq", "stepThree-----onPause----");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("zq", "stepThree-----onHiddenChanged---hidden=" + hidden);
        if (hidden) {
            isVisibleToUser = false;
            endPv();
        } else {
            isVisibleToUser = true;
            beginPv(buildPvEvent());
        }
    }

    /**
     * Page-view parameters are series id, spec id and user id at positions 1 to 3; the page label
     * is set as a side effect.
     */
    private KoubeiUmsParam buildPvEvent() {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("seriesid", String.valueOf(mPublishMain.getKoubeiPublishEntity().getSeriesid()), 1);
        params.put("specid", String.valueOf(mPublishMain.getKoubeiPublishEntity().getSpecid()), 2);
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 3);
        setPvLabel("reputation_post_new3");
        return params;
    }

    /**
     * @Title: showDialog
     * @Description: 字数提示
     */
    private void showDialog() {
        AHCustomDialog.showOKDialog(
                getActivity(),
                "温馨提示",
                "非常抱歉, 口碑上限3000字, 烦请您稍作修改哦～",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                });
    }

    /**
     * The total is the entity's non-scene content length plus count, and it is stored in the
     * activity for the publish check. The band picks the prompt: under 200, 500, 1000, 1500, or
     * above. For example, 150 + 420 = 570 falls in the under-1000 band.
     */
    public void updateInputNumberNotice(int count) {
        LogUtil.i("zq", "最满意、最不满意、选车理由 总字数=" + mPublishMain.getKoubeiPublishEntity().getNoSceneContentLength() + ",count=" + count);
        int mTextTotalCount = mPublishMain.getKoubeiPublishEntity().getNoSceneContentLength() + count;
        mPublishMain.mTextTotalCount = mTextTotalCount;
        String text;
        if (mTextTotalCount < 200) {
            text = String.format("已写%d字,超过200字才可以发表成功哦～", mTextTotalCount);
        } else if (mTextTotalCount < 500) {
            text = String.format("已写%d字,超500字附图有机会评为“推荐口碑”", mTextTotalCount);

        } else if (mTextTotalCount < 1000) {
            text = String.format("已写%d字,超1000字附图有机会评为“精华口碑”", mTextTotalCount);

        } else if (mTextTotalCount < 1500) {
            text = String.format("已写%d字,超1500字附图有机会评为“满级精华”", mTextTotalCount);
        } else {
            text = String.format("已写%d字,最多可输入3000字,请您酌情填写", mTextTotalCount);
        }
        wordCountPromptTv.setText(text);
    }

    /**
     * Scene-text counts per dimension. All five fuel/energy types share mCount_Oil, and
     * mCount_Scene is the sum of the eight counts.
     */
    private int mCount_Space = 0,
            mCount_Power = 0,
            mCount_Maneuverability = 0,
            mCount_Oil = 0,
            mCount_Comfortableness = 0,
            mCount_Apperance = 0,
            mCount_Internal = 0,
            mCount_Costefficient = 0,
            mCount_Scene = 0;

    /**
     * Image-description counts per dimension; again all fuel/energy types share the Oil slot.
     */
    public int mCount_ImgDesc_Space = 0,
            mCount_ImgDesc_Power = 0,
            mCount_ImgDesc_Maneuverability = 0,
            mCount_ImgDesc_Oil = 0,
            mCount_ImgDesc_Comfortableness = 0,
            mCount_ImgDesc_Apperance = 0,
            mCount_ImgDesc_Internal = 0,
            mCount_ImgDesc_Costefficient = 0;
    /**
     * Sum of the eight image-description counts, recomputed in onDimensionTextChange and reduced
     * by the power-type handler.
     */
    private int mCount_ImgDesc = 0;

    private int checkData(String content) {
        int status;
        if (content.length() == 0)
            status = 0;// 无内容
        else if (content.length() < 20) {
            status = 1;//不合格
        } else {
            status = 2;//合格
        }
        return status;
    }

    private void initSelectedScene() {

    }

    /**
     * processCustomScene runs before the null check, so the list must not be null. Each feeling is
     * cloned into its catalog by id. OIL/hybrid and plug-in/extended-range feelings both go into
     * the oil catalog, so the later one wins. Catalogs with no matching feeling keep their earlier
     * object, and selection flags come from the publish entity afterwards.
     */
    private void initAllScene(ArrayList<KoubeiFeelingEntity> allFeelingList) {
        processCustomScene(allFeelingList);

        if (allFeelingList != null && allFeelingList.size() > 0) {
            for (KoubeiFeelingEntity entity : allFeelingList) {
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {//空间
                    mSpaceAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {//动力
                    mPowerAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {//操控
                    mManeuverabilityAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value() || entity.getFeelingId() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {//油耗/
                    mOilAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
                    //电耗
                    mElectricAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || entity.getFeelingId() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {//能耗
                    mOilAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {//舒适性
                    mComfortablenessAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {//外观
                    mApperanceAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {//内饰
                    mInternalAllSceneEntity = entity.clone();
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {//性价比
                    mCostefficientAllSceneEntity = entity.clone();
                }
            }
        }
        updateFilledInScene();
    }

    /**
     * Appends a custom entry, created with id argument 0, to every feeling whose last scene is not
     * user-defined, so the custom entry sits last. Feelings with no scenes get none. A repeat call
     * adds nothing more as long as isUserDefinedScene recognises the appended entry.
     */
    private void processCustomScene(ArrayList<KoubeiFeelingEntity> allFeelingList) {
        for (int i = 0; i < allFeelingList.size(); i++) {
            KoubeiFeelingEntity feelingEntity = allFeelingList.get(i);
            ArrayList<KoubeiSceneEntity> scenesInFeeling = feelingEntity.getScenes();
            if (scenesInFeeling.size() > 0) {
                int lastSceneEntityId = scenesInFeeling.get(scenesInFeeling.size() - 1).getSceneId();
                if (!CustomSceneidUtil.isUserDefinedScene(lastSceneEntityId)) {
                    feelingEntity.getScenes().add(
                            CustomSceneidUtil.createCustomEntity(
                                    0, feelingEntity.getFeelingId(), mSeriesid, mSpecid));//标记自定义场景
                }
            }
        }
    }

    /**
     * Walks the feelings already in the activity's publish entity and marks their scenes in the
     * catalog of the same type.
     */
    private void updateFilledInScene() {
        ArrayList<KoubeiFeelingEntity> publishFeelingEntities = mPublishMain.getKoubeiPublishEntity().getSceneEntity().feelings;
        for (KoubeiFeelingEntity publishFeelingEntity : publishFeelingEntities) {//标记已有选中场景
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {//空间
                updateSelectedEntity(publishFeelingEntity, mSpaceAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {//动力
                updateSelectedEntity(publishFeelingEntity, mPowerAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {//操控
                updateSelectedEntity(publishFeelingEntity, mManeuverabilityAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value() || publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {//油耗/
                updateSelectedEntity(publishFeelingEntity, mOilAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {//电耗
                updateSelectedEntity(publishFeelingEntity, mElectricAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {//能耗
                updateSelectedEntity(publishFeelingEntity, mOilAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {//舒适性
                updateSelectedEntity(publishFeelingEntity, mComfortablenessAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {//外观
                updateSelectedEntity(publishFeelingEntity, mApperanceAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {//内饰
                updateSelectedEntity(publishFeelingEntity, mInternalAllSceneEntity);
                continue;
            }
            if (publishFeelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {//性价比
                updateSelectedEntity(publishFeelingEntity, mCostefficientAllSceneEntity);
            }
        }
    }

    /**
     * 标记已选择的非自定义场景
     *
     * @param publishFeelingEntity
     * @param allsceneEntity
     */
    private void updateSelectedEntity(KoubeiFeelingEntity publishFeelingEntity, KoubeiFeelingEntity allsceneEntity) {
        for (KoubeiSceneEntity sceneEntity : publishFeelingEntity.getScenes()) {
            int index = allsceneEntity.getScenes().indexOf(sceneEntity);
            if (index != -1) {
                KoubeiSceneEntity entity = allsceneEntity.getScenes().get(index);
                if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {//非自定义场景
                    entity.setSelect(true);
                } else {
                    entity.setSelect(false);
                }
            }
        }
    }

    @Deprecated
    private void setSceneData(KoubeiPublishEntity publishEntity) {
        if (mAllFeelingList != null && mAllFeelingList.size() > 0) {
            for (KoubeiFeelingEntity entity : mAllFeelingList) {
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {//空间
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {//动力
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {//操控
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value() || entity.getFeelingId() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {//油耗/
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {//电耗
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || entity.getFeelingId() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {//能耗
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {//舒适性
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {//外观
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {//内饰
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                    continue;
                }
                if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {//性价比
                    mSceneTagAdapter.setSceneList(entity.getScenes());
                }
            }
        }
    }

    /**
     * Refreshes the tag list and then tells every page, with the current feeling type, which scene
     * was added.
     */
    public void addSceneView(KoubeiSceneEntity sceneEntity) {
        mSceneTagAdapter.notifyDataSetChanged();
        for (int i = 0; i < mToolBarClickListeners.size(); i++) {
            mToolBarClickListeners.get(i).onAddSceneLabelClick(sceneEntity, currentSelectedFragment.getFeelingType());
        }
    }

    /**
     * Routes the removed scene to the catalog of its type, using the same fuel grouping as the
     * other type switches.
     */
    public void onDelSceneClick(KoubeiSceneEntity sceneEntity, int feelingType) {
        if (feelingType == KoubeiFeelingTypeEnum.SPACE.value()) {// 空间
            unCheckSceneEntity(mSpaceAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.POWER.value()) {
            unCheckSceneEntity(mPowerAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
            unCheckSceneEntity(mManeuverabilityAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.OIL.value() || feelingType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
            unCheckSceneEntity(mOilAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
            unCheckSceneEntity(mElectricAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || feelingType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
            unCheckSceneEntity(mOilAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
            unCheckSceneEntity(mComfortablenessAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.APPERANCE.value()) {
            unCheckSceneEntity(mApperanceAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.INTERNAL.value()) {
            unCheckSceneEntity(mInternalAllSceneEntity, sceneEntity);
        } else if (feelingType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
            unCheckSceneEntity(mCostefficientAllSceneEntity, sceneEntity);
        }
    }

    /**
     * Resets the matched catalog entry's selection, text, photos and videos so re-adding it starts
     * empty. It does nothing when no entry matches.
     */
    private void unCheckSceneEntity(KoubeiFeelingEntity feelingEntity, KoubeiSceneEntity sceneEntity) {
        int index = feelingEntity.getScenes().indexOf(sceneEntity);
        if (index != -1) {
            KoubeiSceneEntity koubeiSceneEntity = feelingEntity.getScenes().get(index);
            koubeiSceneEntity.setSelect(false);
            koubeiSceneEntity.setSceneContent("");
            koubeiSceneEntity.getPhotoList().clear();
            koubeiSceneEntity.getVideoList().clear();
            mSceneTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChange(EditText focusEt, boolean showWordsCountView) {
        mShowCurrentWordsView = showWordsCountView;
        if (mWatchedEt != null && mWordCountWatcher != null) {
            mWatchedEt.removeTextChangedListener(mWordCountWatcher);
            mWatchedEt = null;
        }
        if (showWordsCountView) {
            currentWordCountTv.setVisibility(View.VISIBLE);
            updateCurrentWordCount(focusEt.getText().toString().trim().length());
            // A one-element array lets the anonymous watcher write the length. Counts use trimmed
            // text, so "  ab " counts as 2.
            int[] currentLength = new int[]{0};
            mWordCountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    currentLength[0] = charSequence.toString().trim().length();
                    updateCurrentWordCount(currentLength[0]);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    currentLength[0] = editable.toString().trim().length();
                    updateCurrentWordCount(currentLength[0]);
                }
            };
            focusEt.addTextChangedListener(mWordCountWatcher);
            mWatchedEt = focusEt;
        } else {
            currentWordCountTv.setVisibility(View.GONE);
        }
        adjustFocusEditTextOffset(focusEt);

    }

    /**
     * Runs 250 ms later on mHandler. Only a positive offset scrolls the current page's scrollable
     * view by that many pixels, and a null view schedules nothing.
     */
    private void adjustFocusEditTextOffset(final View focusEt) {
        if (focusEt != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int offset = AdjustEditTextOffset.adjustFoucsEditTextOffsetPosition(focusEt, keyboardToolbarLl);
                    if (offset > 0) {
                        currentSelectedFragment.getScrollableView().scrollBy(0, offset);
                    }
                }
            }, 250);
        }
    }

    /**
     * The colours mark three ranges, 0, 1 to 19, and 20 or more, which match the 20-character
     * minimum used by the tab checks.
     */
    private void updateCurrentWordCount(int currentLength) {
        currentWordCountTv.setText(currentLength + "");
        if (currentLength == 0) {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_b5_955));
        } else if (currentLength < 20) {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_fe4a3b));
        } else {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_b4_955));
        }
    }

    @Override
    public void onSceneTextChange(int dimensionType, int count) {
        if (dimensionType == KoubeiFeelingTypeEnum.SPACE.value()) {//空间
            mCount_Space = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.POWER.value()) {//动力
            mCount_Power = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {//操控
            mCount_Maneuverability = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.OIL.value()) {//油耗
            mCount_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
            //电耗计算也放在油耗地方
            mCount_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {//舒适性
            mCount_Comfortableness = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.APPERANCE.value()) {//外观
            mCount_Apperance = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.INTERNAL.value()) {//内饰
            mCount_Internal = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {//性价比
            mCount_Costefficient = count;
        }
        mCount_Scene = mCount_Space + mCount_Power + mCount_Maneuverability + mCount_Oil + mCount_Comfortableness + mCount_Apperance + mCount_Internal + mCount_Costefficient;
        LogUtil.i("场景总字数", "mCount_Scene=" + mCount_Scene);
        updateInputNumberNotice(mCount_Scene + mCount_ImgDesc);
        mPublishMain.onProgressChange();
    }

    @Override
    public void onDimensionTextChange(int dimensionType, int count) {
        if (dimensionType == KoubeiFeelingTypeEnum.SPACE.value()) {//空间
            mCount_ImgDesc_Space = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.POWER.value()) {//动力
            mCount_ImgDesc_Power = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {//操控
            mCount_ImgDesc_Maneuverability = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.OIL.value()) {//油耗
            mCount_ImgDesc_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
            mCount_ImgDesc_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_ImgDesc_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_ImgDesc_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {//能耗
            mCount_ImgDesc_Oil = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {//舒适性
            mCount_ImgDesc_Comfortableness = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.APPERANCE.value()) {//外观
            mCount_ImgDesc_Apperance = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.INTERNAL.value()) {//内饰
            mCount_ImgDesc_Internal = count;
        } else if (dimensionType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {//性价比
            mCount_ImgDesc_Costefficient = count;
        }
        mCount_ImgDesc = mCount_ImgDesc_Space + mCount_ImgDesc_Power + mCount_ImgDesc_Maneuverability + mCount_ImgDesc_Oil + mCount_ImgDesc_Comfortableness + mCount_ImgDesc_Apperance + mCount_ImgDesc_Internal + mCount_ImgDesc_Costefficient;
        LogUtil.d("zq", "八大类图片描述字数:count=" + count + "，mCount_ImgDesc=" + mCount_ImgDesc);
        updateInputNumberNotice(mCount_Scene + mCount_ImgDesc);
        mPublishMain.onProgressChange();
    }

    @Override
    public void onStarChecked(int dimensionType, int starValue) {
        KoubeiPublishEntity e = mPublishMain.getKoubeiPublishEntity();
        if (dimensionType == KoubeiFeelingTypeEnum.SPACE.value()) {
            e.setSpaceValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.POWER.value()) {
            e.setDongLiValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
            e.setCaoKongValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.OIL.value() || dimensionType == KoubeiFeelingTypeEnum.ELECTRIC.value()
                || dimensionType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value() || dimensionType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || dimensionType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
            e.setOilUseValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
            e.setShuShiValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.APPERANCE.value()) {
            e.setWaiGuanValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.INTERNAL.value()) {
            e.setNeiShiValue(starValue);
        } else if (dimensionType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
            e.setXinJiaBiValue(starValue);
        }
        mPublishMain.onProgressChange();
    }
}
