/*
 * Shows a tabbed ranking screen with one filterable list page per level, all built from a single
 * network request. The starting tab and default filters come from Intent extras, or from a
 * deep-link URI whose query values are first copied into those extras. onCreate reads these
 * parameters, builds the views, then calls loadRankingList; its success callback hands the levels
 * and the shared order and region choices to generateFragments. Each page gets its own serialized
 * copy of the filter lists, so no two pages hold the same list objects. The visible tab's level is
 * saved when the user leaves by the back arrow or back key, and it is reused as the starting tab
 * when no level id is passed.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopViewHolder;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commonlib.view.tabbar.AHViewPagerTabBar;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.bean.ChooseEntity;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KFragmentAdapter;
import com.calbedor.plugin.koubei.bean.KRankingLevelEntity;
import com.calbedor.plugin.koubei.bean.KRankingListEntity;
import com.calbedor.plugin.koubei.fragment.AbstractRankingListFragment;
import com.calbedor.plugin.koubei.fragment.KRankingListFilterFragment;
import com.calbedor.plugin.koubei.servant.KRankingListServant;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 口碑排行列表界面
 */
public class KRankingListActivity extends BaseFragmentActivity implements AbstractRankingListFragment.OnErrorInfoListener {

    private static final String CLUB_HOT_TOPIC = "-1";
    private static final String LATEST_JING_HUA = "-2";

    /**
     * Key used both as an Intent extra and as a URI query parameter; its value is parsed to an int
     * and handed to every page under the same key.
     */
    private static final String FROM_PARAM = "from";
    /**
     * Passed as the first argument of the category request in loadRankingList.
     */
    private static final int LOAD_ALL_RANKING_CATEGORY = 1;

    /**
     * Keys for the query parameters and Intent extras that preset the opening tab and its filters;
     * their string values are parsed with StringUtil.getInt, with 0 as the fallback.
     */
    private static final String SERIESID_PARAM = "seriesid";
    private static final String LEVELID_PARAM = "levelid";
    private static final String FEELINGID_PARAM = "feelingid";
    private static final String PRICERANGEID_PARAM = "pricerangeid";
    private static final String REGIONID_PARAM = "regionid";

    private AHCommonNavigationBar titleBar;
    //各级别对应的列表Fragment
    private List<BaseFragment> mListFragments = new ArrayList<BaseFragment>();

    //标签滚动条
    private AHViewPagerTabBar tabBar;
    private AHViewPager viewPager;
    private AHErrorLayout errorView;
    /**
     * Levels from the last successful load, in the same order as the tabs and pages; null until
     * then, which both save-on-exit paths check before indexing it.
     */
    private List<KRankingLevelEntity> mLevelList;

    /**
     * Level id whose tab opens first; generateFragments matches it against each level's id, and if
     * none matches, position 0 stays selected.
     */
    private int selectedLevelId;

    private final int DEFAULT_SELECTE_LEVELID = 0;

    private String from;

    /**
     * Preset series, feeling, price-range and region ids, applied only to the page of the
     * initially selected level; each is 0 when its extra is absent.
     */
    private int selectedseriesid;
    private int selectedfeelingId = 0;
    private int selectedpricerangeid;
    private int selectedregionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k_ranking_list_activity);

        Intent intent = getIntent();
        // Deep-link launches are converted first so the extra reads below pick up the URI's query
        // values.
        if (intent != null && intent.getData() != null) {
            handleSchemaJump();
        }

        from = getIntent().getStringExtra(FROM_PARAM);
        String strLevelId = getIntent().getStringExtra(LEVELID_PARAM);
        if (!TextUtils.isEmpty(strLevelId)) {
            selectedLevelId = StringUtil.getInt(strLevelId, 0);
        } else {
            // Without an explicit level id, this falls back to the level saved when the screen was
            // last left; the result is 0 when nothing nonzero is stored.
            selectedLevelId = KoubeiSpHelper.getLastCheckedLevelID() == 0 ? 0 : KoubeiSpHelper.getLastCheckedLevelID();
        }

        String seriesid = getIntent().getStringExtra(SERIESID_PARAM);
        selectedseriesid = StringUtil.getInt(seriesid, 0);

        String feelingid = getIntent().getStringExtra(FEELINGID_PARAM);
        selectedfeelingId = StringUtil.getInt(feelingid, 0);

        String priceid = getIntent().getStringExtra(PRICERANGEID_PARAM);
        selectedpricerangeid = StringUtil.getInt(priceid, 0);

        String regionid = getIntent().getStringExtra(REGIONID_PARAM);
        selectedregionid = StringUtil.getInt(regionid, 0);

        // Views must exist before loading because the request callbacks use errorView, tabBar and
        // viewPager.
        initView();

        loadRankingList();
    }

    private void initView() {
        tabBar = (AHViewPagerTabBar) findViewById(R.id.ranking_list_tabs);
        tabBar.setHeadAndTailTabGapZero();
        titleBar = (AHCommonNavigationBar) findViewById(R.id.ranking_list_navigation_bar);
        titleBar.setLeftIcon(ContextCompat.getDrawable(this, R.drawable.nav_back_seletor));
        titleBar.setTitleText("\u53e3\u7891\u6392\u884c");
        titleBar.show();
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储选中的Tab分类
                if (!CollectionUtils.isEmpty(mLevelList) && viewPager != null) {
                    // getCurrentItem can index mLevelList directly because tabs were created in
                    // the same order as the levels.
                    int leveldid = mLevelList.get(viewPager.getCurrentItem()).getLevelid();
                    //存储上次选中的级别
                    KoubeiSpHelper.setLastCheckedLevelId(leveldid);
                }
                finish();
            }
        });

        viewPager = (AHViewPager) findViewById(R.id.ranking_list_viewpager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        errorView = (AHErrorLayout) findViewById(R.id.ranking_list_error_view);
        errorView.setActionListener(new AHErrorLayout.LoadActionListener() {

            @Override
            public void onNoDataStatusAction(View view) {
                // Both retry actions set type 4, the same type onStart sets, and then rerun the
                // whole load.
                errorView.setErrorType(4);
                loadRankingList();
            }

            @Override
            public void onFailStatusAction(View view) {
                errorView.setErrorType(4);
                loadRankingList();
            }
        });
    }

    /**
     * 处理scheme跳转，将URI中的查询参数写入Intent
     */
    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String seriesid = "", levelid = "", feelingid = "", pricerangeid = "", regionid = "", from = "";
        // Only a URI with a host is read; absent keys come back null and are stored as null
        // extras, and TextUtils.isEmpty in onCreate treats a null level id like an empty one, so
        // the saved level is used.
        if (uri != null && uri.getHost() != null) {
            levelid = uri.getQueryParameter(LEVELID_PARAM);
            from = uri.getQueryParameter(FROM_PARAM);
            feelingid = uri.getQueryParameter(FEELINGID_PARAM);
            pricerangeid = uri.getQueryParameter(PRICERANGEID_PARAM);
            seriesid = uri.getQueryParameter(SERIESID_PARAM);
            regionid = uri.getQueryParameter(REGIONID_PARAM);

            intent.putExtra(SERIESID_PARAM, seriesid);
            intent.putExtra(LEVELID_PARAM, levelid);
            intent.putExtra(FROM_PARAM, from);
            intent.putExtra(FEELINGID_PARAM, feelingid);
            intent.putExtra(PRICERANGEID_PARAM, pricerangeid);
            intent.putExtra(REGIONID_PARAM, regionid);
        }
    }

    private void loadRankingList() {
        // With no network, no request is made and the error view shows type 1, the same as a
        // failed request.
        if (NetUtil.CheckNetState()) {
            KRankingListServant mServant = new KRankingListServant();
            // One response supplies all levels with their own price filters, plus order and region
            // choice lists shared by every level.
            mServant.getRequestParams(LOAD_ALL_RANKING_CATEGORY, 1, 0, 0, 0, new ResponseListener<KRankingListEntity>() {
                @Override
                public void onStart(Object requestType) {
                    super.onStart(requestType);
                    // The error view stays visible in type 4 while loading and is hidden only
                    // after the pages are built in onReceiveData.
                    errorView.setErrorType(4);
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceiveData(KRankingListEntity kRankingListEntity, EDataFrom from, Object requestType) {
                    mLevelList = kRankingListEntity.getLevelArrayList();
                    generateFragments(tabBar, viewPager, mLevelList, kRankingListEntity.getOrderArrayList(), kRankingListEntity.getRegionArrayList());
                    errorView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(AHError error, Object requestType) {
                    super.onFailure(error, requestType);
                    errorView.setErrorType(1);
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            errorView.setErrorType(1);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 生成列表
     */
    private void generateFragments(AHViewPagerTabBar level_tabs, AHViewPager level_viewPager, List<KRankingLevelEntity> levels, ArrayList<ChooseEntity> orderList, ArrayList<ChooseEntity> regionList) {
        // Titles are kept in the same order as mListFragments so the adapter pairs each tab with
        // its page.
        List<String> titles = new ArrayList<String>(levels.size());
        int selectPosition = 0;
        for (int i = 0; i < levels.size(); i++) {
            KRankingLevelEntity hColumnTitle = levels.get(i);
            String title = hColumnTitle.getLevelname();
            titles.add(title);
            int levelid = hColumnTitle.getLevelid();
            //各列表Fragment
            BaseFragment fragment = null;
            try {
                // Region and order lists come once per response, and price filters belong to the
                // level; each is deep-copied per page so no page shares objects with another page
                // or with the response.
                fragment = new KRankingListFilterFragment().setFilterList(deepcopy(regionList), deepcopy(levels.get(i).getPriceFilterList()), deepcopy(orderList));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Only the matching page gets the preset filter ids and series; for example, with
            // level ids 0, 3, 5 and selectedLevelId 5, selectPosition becomes 2 and only the third
            // page is preset.
            if (selectedLevelId == hColumnTitle.getLevelid()) {
                selectPosition = i;
                if (fragment != null) {
                    ((KRankingListFilterFragment) fragment).setDefaultFilterId(selectedpricerangeid, selectedfeelingId, selectedregionid).setSelSeriesId(selectedseriesid);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("levelid", levelid);
            // from is null without the extra; the parsed value is passed to each page.
            bundle.putInt(FROM_PARAM, StringUtil.getInt(from, 0));
            fragment.setArguments(bundle);
            fragment.setIsExistViewPage(true);
            mListFragments.add(fragment);
        }
        // On the first load no adapter exists yet, so one is created and the tab bar is bound and
        // styled once; later loads swap the titles and pages into the existing adapter and only
        // refresh the tabs.
        KFragmentAdapter mFragmentAdapter = (KFragmentAdapter) level_viewPager.getAdapter();
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new KFragmentAdapter(getSupportFragmentManager(), titles, mListFragments);
            level_viewPager.setAdapter(mFragmentAdapter);
            level_tabs.setViewPager(level_viewPager);
            //处理头、尾标签距离左右
            level_tabs.setHeadAndTailTabGapZero();
            level_tabs.setTabHorizontalPadding(0);
            level_tabs.setTabHorizontalMargin(ScreenUtils.dpToPxInt(this, 9));
            level_tabs.setFirstTabMarginLeft(ScreenUtils.dpToPxInt(this, 15));
            level_tabs.getAdapter().notifyDataSetChanged();
            // The initial tab is selected only on the first load; reloads keep the pager's current
            // position.
            level_viewPager.setCurrentItem(selectPosition);
        } else {
            mFragmentAdapter.setListFragments(titles, mListFragments);
            level_tabs.getAdapter().notifyDataSetChanged();
        }
    }

    // 通过序列化对列表做深拷贝
    public static List deepcopy(List src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteout);
        out.writeObject(src);
        ByteArrayInputStream bytein = new ByteArrayInputStream(byteout.toByteArray());
        ObjectInputStream in = new ObjectInputStream(bytein);
        List dest = (List) in.readObject();
        return dest;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    public void showError(RefreshableTopViewHolder view) {
        // Called by pages through OnErrorInfoListener; it shows the network-error text as a tip on
        // the given header for 2000 ms and does nothing for a null holder.
        if (view != null) {
            TipViewController.showTip(view, getString(R.string.network_error_info), 2000L);
        }
    }

    @Override
    public void onBackPressed() {
        //存储选中的Tab分类
        if (!CollectionUtils.isEmpty(mLevelList) && viewPager != null) {
            // Same save-then-finish as the title bar's back arrow, so either way of leaving stores
            // the visible tab's level for the next opening without a level id.
            int leveldid = mLevelList.get(viewPager.getCurrentItem()).getLevelid();
            //存储上次选中的级别
            KoubeiSpHelper.setLastCheckedLevelId(leveldid);
        }
        finish();
    }
}
