/*
 * Builds a ranking-list filter header with three slots (region, price, category) and one shared
 * drop-down window that lists the options for whichever slot is tapped. Callers pass the option
 * lists through setFilterList and the starting ids through setDefaultFilterId. setDefaultFilterId
 * turns each id into a label by searching those lists, so it only finds real names if
 * setFilterList ran first. initHeadView inflates the header, creates the window and calls
 * initBuildFilter, which marks the checked entries, builds the slot labels and wires the
 * listeners. Picking an option updates the label, the inherited filter field and the checked
 * flags, then calls reloadDataByFilter.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calbedor.commonlib.view.expandableview.AHAbstractExpandView;
import com.calbedor.commonlib.view.expandableview.AHSlidingFilterView;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.bean.ChooseEntity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.dropdownselector.AHSingleDropDownSelectorWindow;
import com.calbedor.plugin.koubei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑榜页面
 */
public class KRankingListFilterFragment extends AbstractRankingListFragment {
    public static final String TAG = "KRankingListFilterFragment";

    /**
     * Header with the three slots. It is null until initHeadView runs, so onConfigurationChanged
     * and the listeners depend on that call having happened first.
     */
    private AHSlidingFilterView compositeExpandView;
    /**
     * One popup serves all three slots. Its list is replaced by setDataList each time a slot is
     * tapped.
     */
    private AHSingleDropDownSelectorWindow singleDropDownSelectorWindow;
    /**
     * Read from the "from" argument in onCreate. It stays 0 when there are no arguments or the key
     * is missing, because Bundle.getInt returns 0 for an absent key.
     */
    private int from;

    /**
     * Slot positions in the header. The same constants are used as each item's menuId, passed to
     * show, and matched in onItemClick, so they must stay in step with the order
     * initcompositeExpandView builds.
     */
    private static final int REGION_ITEM_INDEX = 0;
    private static final int PRICE_ITEM_INDEX = 1;
    private static final int CATEGORY_ITEM_INDEX = 2;


    /**
     * Labels shown when nothing is chosen or an entry with id 0 is chosen. initBuildFilter also
     * compares against them to decide whether to check the first entry.
     */
    public final String PRICE_FILTER_DEFAULT = "价格区间";
    public final String CATEGORY_FILTER_DEFAULT = "单项排名";
    public final String REGION_FILTER_DEFAULT = "全部区域";

    /**
     * Current label of each slot. Each starts at its default, and setDefaultFilterId or a pick in
     * the popup changes it.
     */
    public String priceName = PRICE_FILTER_DEFAULT;
    public String categoryName = CATEGORY_FILTER_DEFAULT;
    public String regionName = REGION_FILTER_DEFAULT;

    /**
     * Option lists for the popup. setFilterList replaces them with the caller's lists, so the
     * checked flags set here change the caller's ChooseEntity objects.
     */
    private List<ChooseEntity> priceDrawerList = new ArrayList<ChooseEntity>();
    private List<ChooseEntity> categoryDrawerList = new ArrayList<>();
    private List<ChooseEntity> regionDrawerList = new ArrayList<>();

    public KRankingListFilterFragment() {
    }

    /**
     * Stores the three list references as given, without copying them. Call this before
     * setDefaultFilterId, because the name lookups scan these lists.
     */
    public KRankingListFilterFragment setFilterList(List<ChooseEntity> regionFilterlist, List<ChooseEntity> priceFilterlist, List<ChooseEntity> categoryFilterlist) {
        this.regionDrawerList = regionFilterlist;
        this.priceDrawerList = priceFilterlist;
        this.categoryDrawerList = categoryFilterlist;
        return this;
    }

    /**
     * The arguments are in price, category, region order, which differs from the slot order.
     * Returns this for chaining.
     */
    public KRankingListFilterFragment setDefaultFilterId(int pricerangeid, int selfeelingId, int regionId) {
        setSelPriceRangeId(pricerangeid);
        setSelFeelingId(selfeelingId);
        setSelRegionRangeId(regionId);
        return this;
    }

    /***
     * 设置单项排名
     * 
     * @param selCategoryId
     */
    private void setSelFeelingId(int selCategoryId) {
        // The category label comes from the list lookup, and the raw id goes to the inherited
        // orderFilter that reloadDataByFilter receives.
        this.categoryName = getCategoryNameById(selCategoryId);;
        this. orderFilter = selCategoryId;
    }

    /***
     * 设置价格区间
     * 
     * @param selPriceRangeId
     */
    private void setSelPriceRangeId(int selPriceRangeId) {
        this.priceName = getPriceRangeNameById(selPriceRangeId);
        this. priceFilter = selPriceRangeId;
    }

    private void setSelRegionRangeId(int selRegionId) {
        this.regionName = getRegionNameById(selRegionId);
        this.regionFilter = selRegionId;
    }

    /**
     * Stores the id in the inherited defaultSelSeriesid field.
     */
    public void setSelSeriesId(int seriesId) {
        this.defaultSelSeriesid = seriesId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
    }


    @Override
    public View initHeadView() {
        //设置筛选头部
        View head = LayoutInflater.from(getContext()).inflate(R.layout.k_ranking_list_filter, null);
        compositeExpandView = (AHSlidingFilterView) head.findViewById(R.id.k_ranking_filter);
        compositeExpandView.setShowUnderline(true);
        singleDropDownSelectorWindow = new AHSingleDropDownSelectorWindow(getActivity(), head);
        // Dismissing the popup, including by tapping outside it, collapses every slot so no slot
        // stays in its expanded state.
        singleDropDownSelectorWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (compositeExpandView != null) {
                    compositeExpandView.collapseAll();
                }
            }
        });

        // Must run after both fields above are set, since initViewData and initBuildFilter use
        // them.
        initViewData();
        return head;
    }

    public void initViewData() {
        // Each of the three slots gets one third of the screen width.
        compositeExpandView.setItemViewWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        singleDropDownSelectorWindow.setHostFrameHeight(ScreenUtils.getScreenHeight(getActivity()));
        initBuildFilter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The slot width is recomputed for the new screen width after rotation. Any open popup is
        // closed.
        compositeExpandView.setItemViewWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        compositeExpandView.notifyDataSetChanged();
        if (singleDropDownSelectorWindow.isShowing()) {
            singleDropDownSelectorWindow.dismiss();
        }
    }

    /**
     * 创建筛选器
     */
    private void initBuildFilter() {
        // A non-default label checks the entry whose name matches it exactly; otherwise the first
        // entry is checked. If no name matches, nothing is checked. Earlier flags are not cleared
        // here. For example, with regionName still at its default, regionDrawerList.get(0) becomes
        // checked.
        if (regionDrawerList != null && regionDrawerList.size() > 0) {
            if (!TextUtils.isEmpty(regionName) && !regionName.equals(REGION_FILTER_DEFAULT)) {
                for (ChooseEntity region : regionDrawerList) {
                    if (region.getName().equals(regionName)) {
                        region.setChecked(true);
                        break;
                    }
                }
            } else {
                regionDrawerList.get(0).setChecked(true); // 默认选择第一个
            }
        }

        if (priceDrawerList != null && priceDrawerList.size() > 0) {
            if (!TextUtils.isEmpty(priceName) && !priceName.equals(PRICE_FILTER_DEFAULT)) {
                for (ChooseEntity price : priceDrawerList) {
                    if (price.getName().equals(priceName)) {
                        price.setChecked(true);
                        break;
                    }
                }
            } else {
                priceDrawerList.get(0).setChecked(true); // 默认选择第一个
            }
        }

        if (categoryDrawerList != null && categoryDrawerList.size() > 0) {
            if (!TextUtils.isEmpty(categoryName) && !categoryName.equals(CATEGORY_FILTER_DEFAULT)) {
                for (ChooseEntity category : categoryDrawerList) {
                    if (category.getName().equals(categoryName)) {
                        category.setChecked(true);
                        break;
                    }
                }
            } else {
                categoryDrawerList.get(0).setChecked(true); // 默认选择第一个
            }
        }

        // The items are set and then all collapsed, so the header starts with every slot closed.
        compositeExpandView.setMenuList(initcompositeExpandView(), true);
        compositeExpandView.collapseAll();
        compositeExpandView.setOnItemStateChangedClickListener(new AHSlidingFilterView.OnItemStateChangedClickListener() {
            @Override
            public void onItemStateChange(int index, AHAbstractExpandView.ExpandMenuItem itemState) {
                // The tapped slot's list is loaded into the shared popup and shown. The popup is
                // widened to full screen width with its height unchanged, and the slot is marked
                // expanded.
                switch (index) {
                case REGION_ITEM_INDEX:
                    singleDropDownSelectorWindow.setDataList(regionDrawerList);
                    singleDropDownSelectorWindow.show(REGION_ITEM_INDEX, 0, 1);
                    singleDropDownSelectorWindow.update(ScreenUtils.getScreenWidth(getActivity()), singleDropDownSelectorWindow.getHeight());
                    compositeExpandView.changeItemState(REGION_ITEM_INDEX, true);
                    break;
                case PRICE_ITEM_INDEX:
                    singleDropDownSelectorWindow.setDataList(priceDrawerList);
                    singleDropDownSelectorWindow.show(PRICE_ITEM_INDEX, 0, 1);
                    singleDropDownSelectorWindow.update(ScreenUtils.getScreenWidth(getActivity()), singleDropDownSelectorWindow.getHeight());
                    compositeExpandView.changeItemState(PRICE_ITEM_INDEX, true);
                    break;
                case CATEGORY_ITEM_INDEX:
                    singleDropDownSelectorWindow.setDataList(categoryDrawerList);
                    singleDropDownSelectorWindow.show(CATEGORY_ITEM_INDEX, 0, 1);
                    singleDropDownSelectorWindow.update(ScreenUtils.getScreenWidth(getActivity()), singleDropDownSelectorWindow.getHeight());
                    compositeExpandView.changeItemState(CATEGORY_ITEM_INDEX, true);
                    break;
                }
            }

        });

        singleDropDownSelectorWindow.setOnItemClickListener(new AHSingleDropDownSelectorWindow.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, int position, long id) {
                // position indexes the list of the slot given by index. An entry with id 0 resets
                // the label to the default. For example, picking a price entry with id 0 sets
                // priceName to "价格区间", while picking one with id 5 shows that entry's own name.
                AHAbstractExpandView.ExpandMenuItem expandMenuItem;
                switch (index) {
                case REGION_ITEM_INDEX:
                    regionName = regionDrawerList.get(position).getName();
                    regionFilter = regionDrawerList.get(position).getId();
                    expandMenuItem = new AHAbstractExpandView.ExpandMenuItem();
                    expandMenuItem.menuId = REGION_ITEM_INDEX;
                    expandMenuItem.isExpanded = true;
                    if(regionFilter == 0) {
                        regionName = REGION_FILTER_DEFAULT;
                        expandMenuItem.menuContent = regionName;
                    } else {
                        expandMenuItem.menuContent = regionName;
                    }
                    compositeExpandView.updateItem(REGION_ITEM_INDEX, expandMenuItem);
                    // Every flag is cleared before the picked entry is set, so exactly one entry
                    // in this list is checked.
                    for (ChooseEntity region : regionDrawerList) {
                        region.setChecked(false);
                    }
                    regionDrawerList.get(position).setChecked(true);
                    break;
                case PRICE_ITEM_INDEX:
                    priceName = priceDrawerList.get(position).getName();
                    priceFilter = priceDrawerList.get(position).getId();
                    expandMenuItem = new AHAbstractExpandView.ExpandMenuItem();
                    expandMenuItem.menuId = PRICE_ITEM_INDEX;
                    expandMenuItem.isExpanded = true;
                    if(priceFilter == 0) {
                        priceName = PRICE_FILTER_DEFAULT;
                        expandMenuItem.menuContent = priceName;
                    } else {
                        expandMenuItem.menuContent = priceName;
                    }
                    compositeExpandView.updateItem(PRICE_ITEM_INDEX, expandMenuItem);
                    for (ChooseEntity price : priceDrawerList) {
                        price.setChecked(false);
                    }
                    priceDrawerList.get(position).setChecked(true);
                    break;
                case CATEGORY_ITEM_INDEX:
                    categoryName = categoryDrawerList.get(position).getName();
                    // The category pick writes orderFilter, the same field setSelFeelingId sets.
                    orderFilter = categoryDrawerList.get(position).getId();

                    expandMenuItem = new AHAbstractExpandView.ExpandMenuItem();
                    expandMenuItem.menuId = CATEGORY_ITEM_INDEX;
                    expandMenuItem.isExpanded = true;
                    if(orderFilter == 0) {
                        categoryName = CATEGORY_FILTER_DEFAULT;
                        expandMenuItem.menuContent = categoryName;
                    } else {
                        expandMenuItem.menuContent = categoryName;
                    }
                    compositeExpandView.updateItem(CATEGORY_ITEM_INDEX, expandMenuItem);

                    for (ChooseEntity category : categoryDrawerList) {
                        category.setChecked(false);
                    }
                    categoryDrawerList.get(position).setChecked(true);
                    break;
                }
                // After any pick the popup closes and the header collapses. Data reloads with all
                // three current filter values, not only the one that changed.
                singleDropDownSelectorWindow.dismiss();
                compositeExpandView.collapseAll();
                reloadDataByFilter(orderFilter, priceFilter, regionFilter);
            }
        });
    }

    /**
     * 根据id返回单项排名名称
     * @param categoryId
     * @return
     */
    private String getCategoryNameById(int categoryId) {
        // Returns the name of the first entry whose id matches. It returns the default label if no
        // id matches or the id is 0. An empty list also gives the default.
        String categoryName = CATEGORY_FILTER_DEFAULT;
        for(ChooseEntity category : categoryDrawerList) {
            if(category.getId() == categoryId) {
                if (categoryId == 0) {
                    categoryName = CATEGORY_FILTER_DEFAULT;
                } else {
                    categoryName = category.getName();;
                }
                break;
            }
        }
        LogUtil.d("zq", "categoryId===" + categoryId + ";====categoryName===" + categoryName);
        return categoryName;
    }

    /**
     * 根据价格id返回价格区间
     * @param priceRangeId
     * @return
     */
    private String getPriceRangeNameById(int priceRangeId) {
        // Same lookup as for categories, but over the price list.
        String priceRangeName = PRICE_FILTER_DEFAULT;
        for(ChooseEntity price : priceDrawerList) {
            if(price.getId() == priceRangeId) {
                if (priceRangeId == 0) {
                    priceRangeName = PRICE_FILTER_DEFAULT;
                } else {
                    priceRangeName = price.getName();;
                }
                break;
            }
        }
        LogUtil.d("zq", "priceRangeId===" + priceRangeId + ";====priceRangeName===" + priceRangeName);
        return priceRangeName;
    }

    /**
     * 根据地区id返回地区名字
     * @param regionId
     * @return
     */
    private String getRegionNameById(int regionId) {
        // Same lookup as for categories, but over the region list.
        String regionName = REGION_FILTER_DEFAULT;
        for(ChooseEntity region : regionDrawerList) {
            if(region.getId() == regionId) {
                if (regionId == 0) {
                    regionName = REGION_FILTER_DEFAULT;
                } else {
                    regionName = region.getName();;
                }
                break;
            }
        }
        LogUtil.d("zq", "regionId===" + regionId + ";====regionName===" + regionName);
        return regionName;
    }

    /**
     * 口碑页面筛选initcompositeExpandView
     */
    private List<AHAbstractExpandView.ExpandMenuItem> initcompositeExpandView() {
        // Builds one collapsed item per slot in region, price, category order, labelled with the
        // current names and with menuId equal to the slot index.
        AHAbstractExpandView.ExpandMenuItem expandMenuItem;
        String menuContent;
        List<AHAbstractExpandView.ExpandMenuItem> compositeList = new ArrayList<AHAbstractExpandView.ExpandMenuItem>(
                3);
        for (int i = 0; i < 3; i++) {
            expandMenuItem = new AHAbstractExpandView.ExpandMenuItem();
            expandMenuItem.isExpanded = false;
            switch (i) {
            case 0:
                menuContent = regionName;
                break;
            case 1:
                menuContent = priceName;
                break;
            case 2:
                menuContent = categoryName;
                break;
            default:
                menuContent = "";
                break;
            }
            expandMenuItem.menuContent = menuContent;
            expandMenuItem.menuId = i;
            compositeList.add(expandMenuItem);
        }
        return compositeList;
    }
}
