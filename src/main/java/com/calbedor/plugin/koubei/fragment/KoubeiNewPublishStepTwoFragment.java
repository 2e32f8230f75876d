/*
 * Drives the second step of a multi-step publish flow, where the user enters a title, an optional
 * cover image and several overall-feeling texts, one per tab. The host activity owns a shared
 * KoubeiPublishEntity: updateUiInputToEntity copies the title and every page's input into it, and
 * updateEntityToUiInput fills the UI back from it when the activity comes from the modify or
 * drafts page. A tab bar and a non-swipeable ViewPager hold one PublishOverallFeelingFragment per
 * entry of a string-array resource, and each tab's status tracks whether its text is empty, under
 * 20 characters, or at least 20. The next-step button validates the title, the current tab and
 * then every tab before asking the activity for step three. onAttach must run before onCreateView,
 * because view setup reads flags and the entity through mMainActivity.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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

import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.selectimg.activity.SelectDirectoryActivity;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableLayout;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.net.cache.AHCache;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.bean.PublishTagEntity;
import com.calbedor.plugin.koubei.permission.PermissionHelper;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.SoftKeyBoardListener;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.publish.AdjustEditTextOffset;
import com.calbedor.plugin.koubei.util.publish.DataCheckUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.HorizontalNavigationBar;
import com.calbedor.plugin.koubei.view.HorizontalNavigationTabBar;
import com.calbedor.plugin.koubei.view.KCustomDialog;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 口碑发布第二步的整体感受Fragment
 */

public class KoubeiNewPublishStepTwoFragment extends BaseFragment implements KoubeiNewPublishMainActivity.GetInputFromUIListener, View.OnClickListener {
    /**
     * View that held focus when the keyboard last appeared; it is the target that
     * adjustFocusEditTextOffset scrolls into sight.
     */
    private View iFocusView;
    private View mainView;
    /**
     * Starts as a fresh instance and is replaced only by a non-null argument to
     * setPublishSceneEntity, so it is never null.
     */
    private KoubeiPublishSceneEntity mPublishSceneEntity = new KoubeiPublishSceneEntity();
    private LinearLayout keyboardToolbarLl;
    private TextView wordCountPromptTv, currentWordCountTv;
    private RelativeLayout selectImgRl, selectVideoRl, collapseKeyboardRl, addCoverRl;
    private LinearLayout wordCountRl;
    private LinearLayout toolbarRl;
    /**
     * Host activity, cast in onAttach; it is the source of the shared publish entity and the
     * navigation to step three.
     */
    public KoubeiNewPublishMainActivity mMainActivity;
    private TextView overallFeelingTv;// 整体感受TextView
    private EditText koubeiTitleEt;// 口碑标题
    public Button nextStepBtn;
    private RecyclerView sceneRecyclerView;
    /**
     * Page of the tab currently shown; validation on the next-step button and the live character
     * counter both read its feelingEt.
     */
    private PublishOverallFeelingFragment currentSelectedFragment; // 整体感受fragment
    private HorizontalNavigationTabBar mViewPagerTabBar;
    private AHViewPager mViewPager;
    /**
     * Holds one page per tab, in the same order as mTagList and mTitles, so one index addresses
     * the tag, the title and the page.
     */
    private List<PublishOverallFeelingFragment> mListFragments = new ArrayList<PublishOverallFeelingFragment>();
    private List<String> mTitles = new ArrayList<String>();
    public ScrollableLayout mScrollableLayout;
    /**
     * keyboardShowing is kept by the soft-keyboard listener and read by the title's focus listener
     * to decide whether the word-count prompt is hidden.
     */
    private boolean keyboardShowing, commentListFullScreen;
    /**
     * Gates page-view tracking in onResume and onPause; onHiddenChanged flips it, so a hidden
     * fragment does not start or end a page view on lifecycle events.
     */
    private boolean isVisibleToUser;// 当前可见不可见状态
    /**
     * Carries the delayed scroll posted by adjustFocusEditTextOffset; onDestroy removes every
     * pending callback on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Index of the tab whose status was last recorded; updateTabBarStatus evaluates this tab's
     * text before moving it to the new index.
     */
    int lastSelectedTabBar = 0;// 默认为0
    private CustomImageView coverIv;
    private View changeCoverTv;
    /**
     * Static, so the value given to getInstance is shared by every instance of this fragment, not
     * stored per instance.
     */
    private static Uri mUrlSchema;
    // 选择封面图片
    private static final int REQUESTCODE_SELECT_COVER_PIC = 102;
    private KCustomProgressDialog mPublishProgressDialog;
    /**
     * Tab models built in generateFragments; each carries the data status (0, 1 or 2) that the tab
     * bar renders.
     */
    List<PublishTagEntity> mTagList = new ArrayList<>();

    /**
     * Ignores null so the field keeps its previous entity.
     */
    public void setPublishSceneEntity(KoubeiPublishSceneEntity publishSceneEntity) {
        if (publishSceneEntity != null) {
            mPublishSceneEntity = publishSceneEntity;
        }
    }

    /**
     * Creates the fragment without an arguments Bundle; the only input it takes is the static
     * schema field.
     */
    public static final KoubeiNewPublishStepTwoFragment getInstance(Uri schema) {
        KoubeiNewPublishStepTwoFragment f = new KoubeiNewPublishStepTwoFragment();
        mUrlSchema = schema;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (KoubeiNewPublishMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.koubei_new_publish_steptwo, container, false);
        isVisibleToUser = true;
        initView();

        showVideoGuideDialog();
        return mainView;
    }

    /**
     * Does nothing when not attached. The order matters: the tab bar and pager are found before
     * the pages are generated, and pages exist before saved entity data is pushed back into the
     * title and cover views.
     */
    private void initView() {
        if (getActivity() != null) {
            overallFeelingTv = (TextView) mainView.findViewById(R.id.tv_overall_evaluation);
            koubeiTitleEt = (EditText) mainView.findViewById(R.id.etkoubeititle);

            addCoverRl = (RelativeLayout) mainView.findViewById(R.id.addcoverlayout);
            addCoverRl.setOnClickListener(this);
            coverIv = (CustomImageView) mainView.findViewById(R.id.coverimg);
            changeCoverTv = mainView.findViewById(R.id.change_cover_tv);
            changeCoverTv.setOnClickListener(this);

            keyboardToolbarLl = (LinearLayout) mainView.findViewById(R.id.keyboard_toolbar_ll);
            wordCountPromptTv = (TextView) mainView.findViewById(R.id.word_count_prompt_tv);
            currentWordCountTv = (TextView) mainView.findViewById(R.id.current_word_count_tv);

            selectImgRl = (RelativeLayout) mainView.findViewById(R.id.btn_select_image);
            selectVideoRl = (RelativeLayout) mainView.findViewById(R.id.btn_select_video);
            collapseKeyboardRl = (RelativeLayout) mainView.findViewById(R.id.btn_collapse_keyboard);
            wordCountRl = (LinearLayout) mainView.findViewById(R.id.word_count_prompt_ll);
            toolbarRl = (LinearLayout) mainView.findViewById(R.id.bottom_tool_bar_layout);
            sceneRecyclerView = (RecyclerView) mainView.findViewById(R.id.scene_recyclerview);
            // The scene list is always hidden on this step, and the shared publish button is
            // relabelled as the next-step button.
            sceneRecyclerView.setVisibility(View.GONE);
            nextStepBtn = (Button) mainView.findViewById(R.id.btpublish);
            nextStepBtn.setText("下一步");
            nextStepBtn.setOnClickListener(this);
            wordCountRl.setVisibility(View.VISIBLE);

            koubeiTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The word-count prompt is hidden only while the title has focus and the
                    // keyboard is up; losing focus or a closed keyboard brings it back.
                    if (hasFocus && keyboardShowing) {
                        wordCountRl.setVisibility(View.GONE);
                    } else {
                        wordCountRl.setVisibility(View.VISIBLE);
                    }
                }
            });
            // 监听标题栏输入，变颜色
            koubeiTitleEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Sets the title color on every edit, so any warning color applied by the
                    // length check is replaced as soon as the user types.
                    koubeiTitleEt.setTextColor(getResources().getColor(R.color.c_b2_955));
                }
            });
            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    if (getActivity() != null) {
                        keyboardShowing = true;
                        /** 始终把当前焦点滚到可视区域 */
                        View rootView = getActivity().getWindow().getDecorView();
                        iFocusView = rootView.findFocus();
                        LogUtil.d("zq", "keyBoardShow---height==" + height);

                        if (iFocusView != null && iFocusView.getId() == koubeiTitleEt.getId()) {
                            wordCountRl.setVisibility(View.GONE);
                        } else {
                            wordCountRl.setVisibility(View.VISIBLE);
                        }
                        toolbarRl.setVisibility(View.GONE);
                        currentWordCountTv.setVisibility(View.VISIBLE);

                        nextStepBtn.setVisibility(View.GONE);
                        // With no focused view there is nothing to scroll into sight, so the
                        // offset adjustment is skipped.
                        if (iFocusView == null) {
                            return;
                        }
                        adjustFocusEditTextOffset(iFocusView);
                    }
                }

                @Override
                public void keyBoardHide(int height) {
                    keyboardShowing = false;
                    LogUtil.d("zq", "keyBoardHide---height==" + height);
                    toolbarRl.setVisibility(View.GONE);
                    currentWordCountTv.setVisibility(View.GONE);
                    nextStepBtn.setVisibility(View.VISIBLE);
                    wordCountRl.setVisibility(View.VISIBLE);
                }
            });

            initScrollableAndTabBarView();
            generateFragments(mViewPagerTabBar, mViewPager);
            initTestData();
            // Both the modify path and the drafts path refill the UI from the activity's entity; a
            // new publish leaves the fields empty.
            if (mMainActivity.fromModifyPage) {
                updateEntityToUiInput(mMainActivity.getKoubeiPublishEntity());
            } else if (mMainActivity.fromDraftsPage) {
                updateEntityToUiInput(mMainActivity.getKoubeiPublishEntity());
            }
        }
    }


    private void initScrollableAndTabBarView() {
        mScrollableLayout = (ScrollableLayout) mainView.findViewById(R.id.scrollable_layout);
        mViewPagerTabBar = (HorizontalNavigationTabBar) mainView.findViewById(R.id.comment_tab_bar);
        mViewPager = (AHViewPager) mainView.findViewById(R.id.comment_viewpager);
        // Paging by swipe is turned off, so pages change only through the tab bar listener or
        // explicit setCurrentItem calls.
        mViewPager.setScanScroll(false);// 禁止滑动
        mViewPager.setOffscreenPageLimit(2);// 设置该界面左右各保存2个实例
        mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);

    }

    /**
     * 生成Fragments
     *
     * @param mTabBar
     * @param mPager
     */
    private void generateFragments(HorizontalNavigationTabBar mTabBar, final ViewPager mPager) {
        if (mTabBar == null || mPager == null) {
            return;
        }
        mListFragments.clear();
        mTitles.clear();
        mTagList.clear();
        lastSelectedTabBar = 0;
        String[] tabArray = getResources().getStringArray(R.array.publish_overall_feeling);
        final String[] tabArrayhint = getResources().getStringArray(R.array.publish_overall_feeling_hint);
        for (int i = 0; i < tabArray.length; i++) {
            mTagList.add(new PublishTagEntity(i, tabArray[i], tabArrayhint[i], 0));
        }

        mViewPagerTabBar.setItems(mTagList);
        mViewPagerTabBar.addOnHorizontalNavigationSelectListener(new HorizontalNavigationBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int position) {
                // On a tab switch the previous tab's status is recorded and checked first, then
                // all input is saved to the entity, and only then does the current page, scroll
                // container, counter and pager move to the new index.
                int index = position;
                updateTabBarStatus(index, true);
                // 每次切换Tab前，先把UI上输入的值Fragment转存到对应Entity中
                updateUiInputToEntity();
                if (mListFragments != null) {
                    currentSelectedFragment = mListFragments.get(index);
                    mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
                    updateCurrentEditTextCount();
                    mPager.setCurrentItem(index);
                }
            }
        });

        mViewPagerTabBar.setCurrentChannelItem(0);
        mTitles = new ArrayList<String>(tabArray.length);
        // 生成对应的Fragment 页面
        for (int i = 0; i < mTagList.size(); i++) {
            String title = mTagList.get(i).getName();
            LogUtil.d("zq", "title==" + title);
            // Each page gets this fragment as its host and its tag model as the "tag" parcelable
            // in its arguments.
            PublishOverallFeelingFragment b = new PublishOverallFeelingFragment();
            b.setHostFragment(this);
            b.setIsExistViewPage(true);
            Bundle ar = new Bundle();
            ar.putParcelable("tag", mTagList.get(i));
            b.setArguments(ar);
            b.setIsExistViewPage(true);
            mTitles.add(title);
            mListFragments.add(b);
        }

        // The first page starts as the current one, matching the pager being set to item 0 below.
        currentSelectedFragment = mListFragments.get(0);
        mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);

        BaseFragmentPagerAdapter mPagerAdapter = (BaseFragmentPagerAdapter) mPager.getAdapter();
        if (mPagerAdapter == null) {
            // Created with the fragment manager of this fragment's host, not a child fragment
            // manager.
            mPagerAdapter = new BaseFragmentPagerAdapter(getFragmentManager(), mTitles, mListFragments);
            mPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.setTitles(mTitles);
            mPagerAdapter.setListFragments(mListFragments);
            mPagerAdapter.notifyDataSetChanged();
            mPager.getAdapter().notifyDataSetChanged();
        }
        mPager.setCurrentItem(0);
    }


    /**
     * 初始化TabBar Item状态（未填，不足20字，已满20字）
     *
     * @param fragement
     */
    public void initTabBarViewStatus(PublishOverallFeelingFragment fragement) {
        int index = mListFragments.indexOf(fragement);
        if (index != -1) {
            PublishOverallFeelingFragment fragment = mListFragments.get(index);
            String overallFeelingContent = fragment.feelingEt.getText().toString();
            int status = 0;
            // 默认
            if (TextUtils.isEmpty(overallFeelingContent)) {
                status = 0;
            } else if (!TextUtils.isEmpty(overallFeelingContent) && overallFeelingContent.length() < 20) {
                status = 1;
            } else if (!TextUtils.isEmpty(overallFeelingContent) && overallFeelingContent.length() >= 20) {
                status = 2;
            }
            mTagList.get(index).setDataStatus(status);
            mViewPagerTabBar.notifyItemView();
        }
    }

    /**
     * 更新TabBar Item状态（未填，不足20字，已满20字）
     *
     * @param index
     * @param changeTabBar 可能不用切tab，只需更新TabBar即可
     */
    public void updateTabBarStatus(int index, boolean changeTabBar) {
        if (lastSelectedTabBar != index && lastSelectedTabBar < mTagList.size()) {
            PublishOverallFeelingFragment fragment = mListFragments.get(lastSelectedTabBar);
            String overallFeelingContent = fragment.feelingEt.getText().toString();
            int status = 0;
            // 默认
            if (TextUtils.isEmpty(overallFeelingContent)) {
                status = 0;
            } else if (!TextUtils.isEmpty(overallFeelingContent) && overallFeelingContent.length() < 20) {
                status = 1;
            } else if (!TextUtils.isEmpty(overallFeelingContent) && overallFeelingContent.length() >= 20) {
                status = 2;
            }
            mTagList.get(lastSelectedTabBar).setDataStatus(status);
            mViewPagerTabBar.notifyItemView();

            LogUtil.d("zq", "lastSelectedTabBar=" + lastSelectedTabBar + ";index=" + index + ";status==" + status);
            if (changeTabBar) {
                // Called before lastSelectedTabBar is reassigned, so the check applies to the tab
                // being left.
                checkPreTabData();
            }
            lastSelectedTabBar = index;
        }

    }

    /**
     * 切换TabBar前后，结合Tabbar类型，对前一Tab页是否输入合法性进行检查【若违规，需要提示】
     */
    private void checkPreTabData() {
        updateUiInputToEntity();
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        int overAllFeelType = mListFragments.get(lastSelectedTabBar).getOverallFeelingType();
        EditText feelContentEt = mListFragments.get(lastSelectedTabBar).feelingEt;
        if (overAllFeelType == 0) {
            if (publishEntity.getFeelGood().length() < 20) {
                ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                DataCheckUtils.toast(mMainActivity, "请输入20字以上的【最满意】描述");
            }
        } else if (overAllFeelType == 1) {
            if (publishEntity.getFeelNotGood().length() < 20) {
                ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                DataCheckUtils.toast(mMainActivity, "请输入20字以上的【最不满意】描述");
            }
        } else if (overAllFeelType == 2) {
            if (publishEntity.getChooseReason().length() < 20) {
                ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                DataCheckUtils.toast(mMainActivity, "请输入20字以上的【为什么选择这款车】描述");
            }
        }
    }

    /**
     * 自适应EditText,使其在软键盘遮挡时，使其出现在屏幕在恰好位置
     *
     * @param focusEt
     */
    private void adjustFocusEditTextOffset(final View focusEt) {
        if (focusEt != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int distance = AdjustEditTextOffset.adjustFoucsEditTextOffsetPosition(focusEt, keyboardToolbarLl);
                    if (distance > 0) {
                        mScrollableLayout.scrollBy(0, distance);
                    }
                }
            }, 250);
        }
    }

    /**
     * 回到顶部
     */
    public void scrollRootViewToTop() {
        mScrollableLayout.scrollTo(0, 0);
    }

    /**
     * 初始化测试数据，10次连续点击，口碑标题输入框自动输入字符串
     */
    private void initTestData() {
        if (AHClientConfig.getInstance().isDebug()) {
            overallFeelingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count++;
                    if (count == 10) {
                        koubeiTitleEt.setText("颜值高外观萌萌哒，动力还行家用神器");
                    }
                }
            });
        }
    }

    private int count = 0;


    @Override
    public void onClick(View view) {
        if (getActivity() != null) {
            switch (view.getId()) {
                case R.id.btpublish:
                    // Input is saved before any check, so the entity matches the screen. Checks
                    // stop at the first failure: title present, trimmed title at least 4
                    // characters, the current tab's field present and at least 20 characters, then
                    // every tab through checkIllegalTabbar.
                    updateUiInputToEntity();
                    KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
                    if (DataCheckUtils.unInitialized(publishEntity.getFeelContent())) {
                        DataCheckUtils.toast(mMainActivity, "请填写口碑标题");
                        return;
                    }
                    int overAllFeelType = currentSelectedFragment.getOverallFeelingType();
                    EditText feelContentEt = currentSelectedFragment.feelingEt;
                    // Trimmed length counts, so "  ab  " has length 2 and is rejected while a
                    // passing title clears its warning color.
                    if (publishEntity.getFeelContent().trim().length() < 4) {
                        ViewUtils.changeWarningTextCorlor(mMainActivity, koubeiTitleEt, true);
                        DataCheckUtils.toast(mMainActivity, "口碑标题不能少于4个字哦");
                        return;
                    } else {
                        ViewUtils.changeWarningTextCorlor(mMainActivity, koubeiTitleEt, false);
                    }
                    // Only types 0, 1 and 2 have a per-type check; any other type goes straight to
                    // the all-tabs check. These lengths are untrimmed, unlike checkIllegalTabbar,
                    // which trims.
                    if (overAllFeelType == 0) {
                        if (DataCheckUtils.unInitialized(publishEntity.getFeelGood())) {
                            DataCheckUtils.toast(mMainActivity, "请填写最满意");
                            return;
                        } else if (publishEntity.getFeelGood().length() < 20) {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                            DataCheckUtils.toast(mMainActivity, "请输入20字以上的【最满意】描述");
                            return;
                        } else {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, false);
                        }
                    } else if (overAllFeelType == 1) {
                        if (DataCheckUtils.unInitialized(publishEntity.getFeelNotGood())) {
                            DataCheckUtils.toast(mMainActivity, "请填写最不满意");
                            return;
                        } else if (publishEntity.getFeelNotGood().length() < 20) {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                            DataCheckUtils.toast(mMainActivity, "请输入20字以上的【最不满意】描述");
                            return;
                        } else {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, false);
                        }
                    } else if (overAllFeelType == 2) {
                        if (DataCheckUtils.unInitialized(publishEntity.getChooseReason())) {
                            DataCheckUtils.toast(mMainActivity, "请填写为什么选择这款车");
                            return;
                        } else if (publishEntity.getChooseReason().length() < 20) {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, true);
                            DataCheckUtils.toast(mMainActivity, "请输入20字以上的【为什么选择这款车】描述");
                            return;
                        } else {
                            ViewUtils.changeWarningTextCorlor(mMainActivity, feelContentEt, false);
                        }
                    }
                    if (checkIllegalTabbar()) {
                        return;
                    } else {
                        // Reached only when every tab holds at least 20 trimmed characters.
                        mMainActivity.toStepThreeFragment();
                    }
                    break;
                case R.id.tv_shootvideo_guide:
                    // An empty value for this cache key leads to the guide player; a stored value
                    // opens the small-video list through a schema call instead. Both branches
                    // record the same click event with series and spec ids.
                    if (TextUtils.isEmpty(AHCache.readCache("k_publish_small_video_guide_cache_key"))) {
                        PvAnalyticsUtil.addGuideVideoEventForClick(mMainActivity.getKoubeiPublishEntity()
                                .getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                        SmallVideoPlayUtils.playSmallVideo4GuideList(getContext(), mMainActivity.getKoubeiPublishEntity
                                ().getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                    } else {
                        PvAnalyticsUtil.addGuideVideoEventForClick(mMainActivity.getKoubeiPublishEntity()
                                .getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                        SchemaInvokeUtil.invokeSmallVideoList(getContext(), 0, "k_publish_small_video_guide_cache_key",
                                8);
                    }
                    break;

                case R.id.addcoverlayout:
                    // The cover area opens the picker only while the change label is hidden, which
                    // is the state with no cover shown; once a cover is shown, replacing it goes
                    // through the change label.
                    if (changeCoverTv.getVisibility()!=View.VISIBLE) {
                        choosePhoto(REQUESTCODE_SELECT_COVER_PIC);
                    }
                    break;
                case R.id.change_cover_tv:
                    choosePhoto(REQUESTCODE_SELECT_COVER_PIC);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scans pages in order and stops at the first one whose trimmed text is empty or under 20
     * characters, showing a toast for it. That page then becomes current in the tab bar, pager and
     * current-page field, and is colored as a warning. Returns true when such a page was found;
     * the counter is refreshed either way.
     */
    private boolean checkIllegalTabbar() {
        int illgealTabBarIndex = -1;
        for (int i = 0; i < mListFragments.size(); i++) {
            PublishOverallFeelingFragment overallFeelingFragment = mListFragments.get(i);
            String editContent = overallFeelingFragment.feelingEt.getText().toString().trim();
            if (DataCheckUtils.unInitialized(editContent)) {
                illgealTabBarIndex = i;
                DataCheckUtils.toast(mMainActivity, "请填写" + mViewPagerTabBar.getItem(illgealTabBarIndex).getName());
                break;
            }
            if (editContent.length() < 20) {
                illgealTabBarIndex = i;
                DataCheckUtils.toast(mMainActivity, "最少输入20字，请再写一点吧");
                break;
            }
        }
        if (illgealTabBarIndex >= 0) {
            mViewPagerTabBar.setCurrentChannelItem(illgealTabBarIndex);
            mViewPager.setCurrentItem(illgealTabBarIndex);
            currentSelectedFragment = mListFragments.get(illgealTabBarIndex);
            ViewUtils.changeWarningTextCorlor(mMainActivity, currentSelectedFragment.feelingEt, true);
            // Passes false so the status update does not raise a second toast through
            // checkPreTabData.
            updateTabBarStatus(illgealTabBarIndex, false);
        }
        updateCurrentEditTextCount();
        return illgealTabBarIndex >= 0;
    }

    public void onSkinChangedFragment() {

    }

    /**
     * Asks for storage read and write at runtime. When denied, the settings dialog appears only if
     * the denial is permanent; when granted, the picker opens for one image with the given request
     * code, which onActivityResult later matches.
     */
    private void choosePhoto(final int requestCode) {
        AHPermission.with(this)
                .runtime()
                .permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"})
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.d("zq", "--AHPermission---onDenied------");

                        //此权限请求被拒绝，判断是否点击了禁止询问
                        if (AHPermission.hasAlwaysDeniedPermission(KoubeiNewPublishStepTwoFragment.this, permissions)) {
                            //当前权限已经禁止询问
                            PermissionHelper.showDeniedDialog(getActivity());
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        LogUtil.d("zq", "--AHPermission---onGranted------");
                        //跳转功能
                        Intent writeIntent = new Intent();
                        writeIntent.setClass(mMainActivity, SelectDirectoryActivity.class);
                        writeIntent.putExtra("maxSelectNum", 1);
                        writeIntent.putExtra("crop_single_image", 2);
                        startActivityForResult(writeIntent, requestCode);

                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data are ignored, leaving the current cover
        // untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUESTCODE_SELECT_COVER_PIC:
                    // Only the first entry is used. A missing or empty list is ignored.
                    ArrayList<String> coverimages = data.getStringArrayListExtra("selected_image_list");
                    if (coverimages == null || coverimages.isEmpty()) {
                        break;
                    }
                    coverIv.setVisibility(View.VISIBLE);
                    coverIv.setLocalImagePath(coverimages.get(0));
                    changeCoverTv.setVisibility(View.VISIBLE);
                    String coverImgUrl = coverimages.get(0);
                    KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
                    if (!TextUtils.isEmpty(coverImgUrl)) {
                        // Only a non-empty path is stored; the key is blanked with it, so a key
                        // from an earlier cover does not stay attached to the newly picked file.
                        publishEntity.coverImgDesEntity.setLocalImgPath(coverImgUrl);
                        publishEntity.coverImgDesEntity.setKey("");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScrollableLayout.getHelper().setCurrentScrollableContainer(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public synchronized void updateUiInputToEntity() {
        // 1.更新Activity中的Entity实体值
        String feelContent = koubeiTitleEt.getText().toString();
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        publishEntity.setFeelContent(feelContent);
        for (int i = 0; i < mListFragments.size(); i++) {
            PublishOverallFeelingFragment overallFeelingFragment = mListFragments.get(i);
            overallFeelingFragment.updateUiInputToEntity();
        }
    }

    // 从Entity转存到UI上
    public void updateEntityToUiInput(KoubeiPublishEntity publishEntity) {
        // An uninitialized title leaves the field as it is. For the cover, a local path wins over
        // a network URL, and with neither the cover and change label are hidden.
        if (!DataCheckUtils.unInitialized(publishEntity.getFeelContent())) {
            koubeiTitleEt.setText(publishEntity.getFeelContent());
        }
        // 展示封面图片URL
        if (!TextUtils.isEmpty(publishEntity.coverImgDesEntity.getLocalImgPath())) {
            File file = new File(publishEntity.coverImgDesEntity.getLocalImgPath());
            LogUtil.d("zq", "file--Path=" + publishEntity.coverImgDesEntity.getLocalImgPath() + ";file.exists()===" + file.exists());
            // A missing file only raises a toast; the path is still handed to the image view and
            // the cover stays shown.
            if (!file.exists()) {
                AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(), 0, getResources().getString(R.string.publish_koubei_picture_local_not_exist));
            }
            coverIv.setLocalImagePath(publishEntity.coverImgDesEntity.getLocalImgPath());
            coverIv.setVisibility(View.VISIBLE);
            changeCoverTv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(publishEntity.coverImgDesEntity.getNetImgUrl())) {
            coverIv.setImageUrl(publishEntity.coverImgDesEntity.getNetImgUrl());
            coverIv.setVisibility(View.VISIBLE);
            changeCoverTv.setVisibility(View.VISIBLE);
        } else {
            coverIv.setVisibility(View.GONE);
            changeCoverTv.setVisibility(View.GONE);
        }
    }


    /**
     * Runs only while the stored preference is true. Either dialog button sets it to false, so
     * after one choice the dialog no longer appears. The watch button follows the same cache-key
     * branch as the guide click handler.
     */
    private void showVideoGuideDialog() {
        if (KoubeiSpHelper.getShowVideoGuide()) {
            KCustomDialog customDialog = new KCustomDialog(mMainActivity).setMessage("小姐姐手把手教你发视频 \n让你的口碑变得有声有色");
            customDialog.setTitle("口碑可以发视频了！");
            customDialog.getMessageView().setTextColor(getResources().getColor(R.color.c_b3));
            customDialog.setMessageImgView("https://cdn.example/k/app/ios/posteval_svalert.png");
            customDialog.setCancelBtnOnClickListener("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KoubeiSpHelper.setShowVideoGuide(false);
                }
            });
            customDialog.setOkBtnOnClickListener("点击观看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(AHCache.readCache("k_publish_small_video_guide_cache_key"))) {
                        PvAnalyticsUtil.addGuideVideoEventForClick(mMainActivity.getKoubeiPublishEntity()
                                .getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                        SmallVideoPlayUtils.playSmallVideo4GuideList(getContext(), mMainActivity.getKoubeiPublishEntity
                                ().getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                    } else {
                        PvAnalyticsUtil.addGuideVideoEventForClick(mMainActivity.getKoubeiPublishEntity()
                                .getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
                        SchemaInvokeUtil.invokeSmallVideoList(getContext(), 0, "k_publish_small_video_guide_cache_key",
                                8);
                    }
                    KoubeiSpHelper.setShowVideoGuide(false);
                }
            });
            customDialog.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks page views only while visible, so a fragment hidden behind another step does not
        // log.
        if (isVisibleToUser) {
            beginPv(buildPvEvent());
            LogUtil.d("zq", "stepTwo-----onResume----");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            endPv();
            LogUtil.d("zq", "stepTwo-----onPause----");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("zq", "stepTwo-----onHiddenChanged---hidden=" + hidden);
        updateInputNumberNotice();
        if (hidden) {
            isVisibleToUser = false;
            endPv();
        } else {
            isVisibleToUser = true;
            beginPv(buildPvEvent());
        }
    }

    /**
     * Adds series id, spec id and user id with positions 1 to 3 and sets the page label that the
     * page view is reported under.
     */
    private KoubeiUmsParam buildPvEvent() {
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        koubeiUmsParam.put("seriesid", String.valueOf(mMainActivity.getKoubeiPublishEntity().getSeriesid()) , 1);
        koubeiUmsParam.put("specid", String.valueOf(mMainActivity.getKoubeiPublishEntity().getSpecid()), 2);
        koubeiUmsParam.put("userid",String.valueOf(UmsAnalytics.getUserId()),3);
        setPvLabel("reputation_post_new2");
        return koubeiUmsParam;
    }

    /**
     * 更新字数提醒
     */
    public void updateInputNumberNotice() {
        // 进度更新
        mMainActivity.onProgressChange();
        // Entity must be refreshed before getNoSceneContentLength is read, or the total would lag
        // behind the screen.
        updateUiInputToEntity();
        int stepThreeWordsCount = mMainActivity.stepthreeFragment.getAllDimensionsWordsCount();
        LogUtil.i("zq", "八大类总字数=" + mMainActivity.getKoubeiPublishEntity().getNoSceneContentLength() + ",step--three--count=" + stepThreeWordsCount);
        int value = mMainActivity.getKoubeiPublishEntity().getNoSceneContentLength() + stepThreeWordsCount;
        mMainActivity.mTextTotalCount = value;
        String text1 = "";
        if (value < 200) {
            text1 = String.format("已写%d字,超过200字才可以发表成功哦～", value);
        } else if (value < 500) {
            text1 = String.format("已写%d字,超500字附图有机会评为“推荐口碑”", value);
        } else if (value < 1000) {
            text1 = String.format("已写%d字,超1000字附图有机会评为“精华口碑”", value);
        } else if (value < 1500) {
            text1 = String.format("已写%d字,超1500字附图有机会评为“满级精华”", value);
        } else {
            text1 = String.format("已写%d字,最多可输入3000字,请您酌情填写", value);
        }
        wordCountPromptTv.setText(text1);
        updateCurrentEditTextCount();
    }

    /**
     * 更新当前EditText 字数统计
     */
    public void updateCurrentEditTextCount() {
        LogUtil.d("zq", "currentSelectedFragment=" + currentSelectedFragment.getOverallFeelingType());
        int currentTextLen = currentSelectedFragment.feelingEt.getText().toString().trim().length();
        currentWordCountTv.setText("" + currentTextLen);
        if (currentTextLen == 0) {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_b5_955));
        } else if (currentTextLen < 20) {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_fe4a3b));
        } else {
            currentWordCountTv.setTextColor(getResources().getColor(R.color.c_b4_955));
        }

        mMainActivity.onProgressChange();
    }
}
