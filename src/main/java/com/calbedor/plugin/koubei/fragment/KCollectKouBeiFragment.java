/*
 * Shows the signed-in user's saved koubei favorites as a list in a fragment, and supports
 * pull-to-refresh, load-more paging, an edit mode and deletion. When the user is logged in and
 * online, a load first pushes local changes with syncFavorites, marks them synced and fetches the
 * server list; every path then rebuilds the list from the local favorites store through
 * getKouBeiFavData and onRefreshUI. Entering edit mode, select-all and deletion are driven by
 * broadcasts that the inner receiver gets on ACTION_PLUGIN_COMMUNICATION_KOUBEI. The fragment
 * answers with broadcasts that carry the "from" value fromkoubei, reporting the edit-button state
 * and selection counts. Shared flags (isFirst, isRefresh, isRecordPV, isVisible) carry state
 * between lifecycle calls, network callbacks and the receiver, and decide when tips show and when
 * PV is recorded.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KCollectKoubeiAdapter;
import com.calbedor.plugin.koubei.bean.DBTypeEnum;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.servant.FavoritiesServantManager;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏口碑
 */
public class KCollectKouBeiFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Used as the log tag when the receiver logs each incoming type.
     */
    public static final String TAG = "KCollectKouBeiFragment";
    /**
     * The only action the receiver is registered for; on Android 13 and later it is registered as
     * not exported, so other apps cannot deliver it.
     */
    private static final String ACTION_PLUGIN_COMMUNICATION_KOUBEI = "com.calbedor.plugin.koubei.ACTION_PLUGIN_COMMUNICATION_KOUBEI";
    /**
     * Put in the "from" extra of every outgoing broadcast so the receiving side can tell these
     * messages came from this list.
     */
    private static final String KOUBEI_FROM_VALUE = "fromkoubei";

    /**
     * Footer inflated in fillStaticUIData and added as non-selectable, so clicks on it do not
     * select an item.
     */
    private LinearLayout mListFoot;
    private AHRefreshableListView mCollectList;
    private KCollectKoubeiAdapter ownerCollectAdapter;
    /**
     * Rebuilt from the local store on every getKouBeiFavData call (cleared first, then filled with
     * parsed entries) and copied wholesale into the adapter by onRefreshUI.
     */
    private List<KoubeiResultEntity.KoubeiEntity> mTempList = new ArrayList<>();
    private int userId = 0;
    /**
     * Current page, starting at 1; onLoadMore raises it only while it is below totalPage, and
     * onRefreshUI compares the two to decide whether the load-more footer shows.
     */
    private int page=1;
    /**
     * Number of pages of pageSize items, rounded up: 120 items give 120/50 = 2 remainder 20, so 3
     * pages; 0 items give 0.
     */
    private int totalPage=0;
    private int pageSize= PAGE_SIZE_50;
    private static final int REQUEST_CODE_KOUBEI = 1005;
    public static final int PAGE_SIZE_50 = 50;

    private Activity mActivity;
    /**
     * onRefreshUI records a PV only while this is true; a return from the detail screen clears it
     * and a pull refresh sets it again.
     */
    private boolean isRecordPV = true;
    /**
     * Mirrors the user-visible hint; error tips and hiding the edit button are skipped while the
     * list is not visible.
     */
    private boolean isVisible = false;
    /**
     * While true, a successful server fetch shows no "sync succeeded" tip; only a pull refresh
     * clears it, and clicking the error layout, deleting or destroying the view sets it again.
     */
    private boolean isFirst = true;
    /**
     * Set when a pull refresh or load-more starts and cleared at the end of onRefreshUI; while
     * set, the receiver ignores requests to enter edit mode.
     */
    private boolean isRefresh = false;
    View mainView;
    private static final int LOAD_MORE_DATA = 1007;//加载跟多收藏
    private static final int SYNC_DATA = 1006;//同步
    private PluginCommunicationBroadcastReceiver communicationBroadcastReceiver = new PluginCommunicationBroadcastReceiver();
    /**
     * Count of parsed favorites; deletions subtract the selected count from it so totalPage can be
     * recomputed without reloading.
     */
    private int totalNum;


    /**
     * Both callbacks check the network first; when offline they only show a 2000 ms tip and end
     * the spinner, so the list never stays stuck in the refreshing state.
     */
    private RefreshableView.OnRefreshListener mOnRefreshListener = new RefreshableView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (getActivity() != null && !NetUtil.CheckNetState(getActivity())) {
                TipViewController.showTip(mCollectList, getString(R.string.network_error_info), 2000);
                mCollectList.onRefreshComplete();
                mCollectList.showFooter(false);
            } else {
                // A pull refresh counts as user-triggered: the sync-success tip may show, edit
                // mode is blocked until the UI updates, and the PV is recorded again.
                isFirst=false;
                isRefresh = true;
                isRecordPV = true;
                // Logged in and online means sync first and fetch from the server; otherwise the
                // list is rebuilt from the local store only.
                if (UserHelper.isLogin() && NetUtil.CheckNetState(getActivity())) {
                    pushKoubeiFavData();
                } else {
                    getKouBeiFavData();
                }

            }

        }

        @Override
        public void onLoadMore() {
            if (getActivity() != null && !NetUtil.CheckNetState(getActivity())) {
                TipViewController.showTip(mCollectList, getString(R.string.network_error_info), 2000);
                mCollectList.onLoadMoreComplete();
            } else {
                // Example: with 120 items totalPage is 3, so from page 1 this moves to page 2 and
                // reloads; at page 3 it only ends the load-more state. In both branches completion
                // is signalled right after the call returns.
                if (page < totalPage) {
                    isRefresh = true;
                    page++;
                    getKouBeiFavData();
                    mCollectList.onLoadMoreComplete();
                } else {
                    mCollectList.onLoadMoreComplete();
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once on creation.
        userId = UmsAnalytics.getUserId();
        mActivity = getActivity();
        LogUtil.d("zq", "onCreate---mActivity=" + mActivity);
        if (mActivity != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PLUGIN_COMMUNICATION_KOUBEI);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // From Android 13 a receiver for a non-system broadcast must declare whether it is
            // exported, hence the two registration calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(communicationBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(communicationBroadcastReceiver, filter);
            }
        }
        LogUtil.d("zq", "onCreate---getUserVisibleHint==" + getUserVisibleHint());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the list and error layout are looked up from this view in
        // fillStaticUIData.
        mainView = inflater.inflate(R.layout.owner_collect_article, null);
        openThread = false;
        return mainView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("zq", "setUserVisibleHint---mActivity=" + mActivity + ";isVisibleToUser=" + isVisibleToUser);
        mActivity = getActivity();
        if (mActivity != null) {
            if (getUserVisibleHint()) {
                isVisible = true;
                if (ownerCollectAdapter != null && ownerCollectAdapter.getCount() > 0) {
                    setEditVisibility(true);
                } else {
                    setEditVisibility(false);
                }
            } else {
                isVisible = false;
            }
        }
    }

    /**
     * Broadcasts the edit-button state to the host's action; setPackage limits delivery to this
     * app's own package.
     */
    private void setEditVisibility(boolean isShow) {
        Intent intent = new Intent();
        intent.setPackage(mActivity.getPackageName());
        intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("from", KOUBEI_FROM_VALUE);
        intent.putExtra("type", "editButtonState");
        intent.putExtra("isShow", isShow);
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setVisibility(View.VISIBLE);
        if (UserHelper.isLogin() && NetUtil.CheckNetState(getActivity())) {
            pushKoubeiFavData();
        } else {
            getKouBeiFavData();
        }
        LogUtil.d("zq", "KCollectKouBeiFragment ----onActivityCreated---getUserVisibleHint=" + getUserVisibleHint());
        // Same visibility handling as setUserVisibleHint, repeated here because the hint may have
        // been set before the activity existed.
        if (getUserVisibleHint()) {
            isVisible = true;
            if (ownerCollectAdapter != null && ownerCollectAdapter.getCount() > 0) {
                setEditVisibility(true);
            } else {
                setEditVisibility(false);
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * Uploads local favorite changes; on success it marks local rows as synced and then fetches
     * the server list. On failure it falls back to showing local data, so the list always gets
     * rebuilt.
     */
    private void pushKoubeiFavData() {
        FavoritiesServantManager.getInstance().syncFavorites(new ResponseListener<Void>() {

            @Override
            public void onReceiveData(Void result, EDataFrom from, Object tag) {
                FavoritesDb.getInstance().updateSyncedListData();
                getKoubeiFavNetworkData();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                getKouBeiFavData();
            }
        });
    }

    /**
     * Checks login and network again, since either may have changed during the sync. The listener
     * gets no data, and both outcomes rebuild the list from the local store.
     */
    private void getKoubeiFavNetworkData() {
        if (!UserHelper.isLogin() || !NetUtil.CheckNetState(mActivity)) {
            getKouBeiFavData();
            return;
        }
        FavoritiesServantManager.getInstance().getKoubeiFavoritesList(1, PAGE_SIZE_50, true,
                new ResponseListener<Void>() {

                    @Override
                    public void onReceiveData(Void result, EDataFrom from, Object tag) {
                        getKouBeiFavData();
                        // The success tip appears only for user-triggered refreshes; the first
                        // automatic load stays silent.
                        if (!isFirst) {
                            TipViewController.showTip(mCollectList, "同步成功！", 2000);
                        }
                    }

                    @Override
                    public void onFailure(AHError error, Object tag) {
                        super.onFailure(error, tag);
                        getKouBeiFavData();
                        // The failure tip shows only when the list is visible and attached, so a
                        // background failure does not pop a tip.
                        if (isVisible && isAdded()) {
                            TipViewController.showTip(mCollectList, getString(R.string.network_error_info), 2000);
                        }
                    }
                });

    }

    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

    @Override
    public void fillStaticUIData() {
        // Binds the error layout and the list. A click on the error layout retries the same
        // sync-or-local load and sets isFirst back so no success tip follows.
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.owner_collect_article_errorlayout);
        mErrorLayout.setNoDataContent("暂无收藏口碑");
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserHelper.isLogin() && NetUtil.CheckNetState(getActivity())) {
                    pushKoubeiFavData();
                } else {
                    getKouBeiFavData();
                }
                isFirst=true;
            }
        });
        mCollectList = (AHRefreshableListView) mainView
                .findViewById(R.id.owner_collect_article_list);
        // The footer is added with no data and isSelectable false, and footer dividers are turned
        // off.
        mListFoot=(LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.collect_list_foot_layout, null);
        ((ListView)mCollectList.getListView()).addFooterView(mListFoot,null,false);
        mCollectList.setFooterDividersEnabled(false);
        ownerCollectAdapter = new KCollectKoubeiAdapter(getActivity());
        mCollectList.setAdapter(ownerCollectAdapter);
        mCollectList.setOnRefreshListener(mOnRefreshListener);
        mCollectList.setOnItemClickListener(this);
        // The list stays hidden until onRefreshUI decides whether there is data to show.
        mCollectList.setVisibility(View.GONE);
    }



    /**
     * Reads every koubei favorite row and parses each row's JSON content; rows that fail to parse
     * or parse to null are skipped, so totalNum can be lower than the row count. Example: 51
     * parsed items with pageSize 50 give 51 % 50 = 1, so totalPage = 1 + 1 = 2.
     */
    private void getKouBeiFavData() {
        List<FavoritesDBEntity> faArticle = DataSourceUtil.getKouBeiFavoriteData();
        Gson gson = new Gson();
        mTempList.clear();
        for (FavoritesDBEntity entity : faArticle) {
            String strJson = entity.getContent();
            KoubeiResultEntity.KoubeiEntity newsObj = null;
            try {
                newsObj = gson.fromJson(strJson, KoubeiResultEntity.KoubeiEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newsObj != null) {
                mTempList.add(newsObj);
            }
        }
        if (mTempList != null) {
            totalNum = mTempList.size();
            totalPage = (mTempList.size() % pageSize == 0) ?
                    (mTempList.size() / pageSize) :
                    (mTempList.size() / pageSize + 1);
        }
        if (isAdded()) {
            // Posts the view update to the UI thread whatever thread this runs on; when the
            // fragment is detached the parsed data is kept but nothing is drawn.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onRefreshUI();
                }
            });
        }
    }

    /**
     * Replaces the adapter's whole list with mTempList rather than appending. An empty result
     * hides the list, shows error type 6 and, when visible, hides the edit button.
     */
    private void onRefreshUI() {
        mCollectList.setVisibility(View.VISIBLE);
        if (mTempList != null) {
            ownerCollectAdapter.mList.clear();
            if (mTempList.size() > 0) {
                ownerCollectAdapter.mList.addAll(mTempList);
                // Example: 40 items give totalPage 1, so page 1 hides the footer; 120 items give
                // 3, so the footer shows.
                if (page >= totalPage) {
                    mCollectList.showFooter(false);
                } else {
                    mCollectList.showFooter(true);
                }
                mErrorLayout.setVisibility(View.GONE);
                setEditVisibility(true);
            } else {
                if (isVisible && isAdded()) {
                    setEditVisibility(false);
                }
                mCollectList.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(6);
            }
        } else {
            if (isVisible && isAdded()) {
                setEditVisibility(false);
            }
            ownerCollectAdapter.mList.clear();
            mCollectList.setDivider(null);
            mCollectList.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setErrorType(6);
        }
        ownerCollectAdapter.notifyDataSetChanged();
        //记录PV
        if (isRecordPV) {
            if (UserHelper.isLogin()) {
                addPvForMenuVisible(mPvParams);
            }
        }
        if (mCollectList != null) {
            // Ends the pull-refresh state and clears isRefresh so the host can enter edit mode
            // again.
            mCollectList.onRefreshComplete();
        }
        isRefresh = false;
    }


    /**
     * 收藏单项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks at or past the adapter count, such as on the footer, are ignored before getItem
        // is called.
        if (position < ownerCollectAdapter.getCount()) {
            KoubeiResultEntity.KoubeiEntity tempData = (KoubeiResultEntity.KoubeiEntity) ownerCollectAdapter
                    .getItem(position);
            if (tempData != null) {
                // 编辑状态时
                if (ownerCollectAdapter.isShowRadio()) {
                    ownerCollectAdapter.setSelectedRecord(tempData);

                    Intent intent = new Intent();
                    intent.setPackage(mActivity.getPackageName());
                    intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("from", KOUBEI_FROM_VALUE);
                    intent.putExtra("type", "setDeleteBtnText");
                    intent.putExtra("selectCount", getIsSelectedSize());
                    intent.putExtra("totalCount", getTotalCount());
                    mActivity.sendBroadcast(intent);
                }
                // 非编辑模式
                else {
                    SchemaInvokeUtil.invokeKoubeidetail(this, tempData, "5", REQUEST_CODE_KOUBEI);
                }
            }
        }
    }
    /* ********************下面的函数是为了实现编辑／删除的功能，向 主Activity提供的调用接口 ******************************************** */

    /**
     * 设置任意收藏子项为编辑模式
     */
    public boolean collectEdit() {
        // Returns false on an empty list so the caller stays in normal mode. Entering edit mode
        // shows the radios and turns off pull and load-more so the list cannot change underneath
        // the selection.
        int listCount = ownerCollectAdapter.mList.size();
        if (listCount > 0) {
            ownerCollectAdapter.setShowRadio(true);
            ownerCollectAdapter.notifyDataSetChanged();

            mCollectList.setLoadMoreEnabled(false);
            mCollectList.setPullRefreshEnabled(false);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除选中子项
     *
     * @return 执行是否成功
     */
    public boolean collectDelete() {

        // With nothing selected it shows a toast and returns false.
        int selectedCount = ownerCollectAdapter.getSelectedCount();
        if (selectedCount == 0) {
            Activity activity = getActivity();
            AHCustomToast.makeTextShow(activity, 0, "请选择需要删除的口碑");
            return false;
        }

        List<KoubeiResultEntity.KoubeiEntity> itemListAdapter = ownerCollectAdapter.mList;
        List<KoubeiResultEntity.KoubeiEntity> itemListSelected = ownerCollectAdapter.getIsSelected();
        if (!itemListSelected.isEmpty()) {
            // For each selected entry it records a behaviour PV with its series, spec and id,
            // marks the stored favorite as deleted, and removes the entry from the adapter's list.
            for (KoubeiResultEntity.KoubeiEntity temp: ownerCollectAdapter.getIsSelected()) {
                if (temp != null) {
                    PvAnalyticsUtil.createPvParamsForUserBehavior(12, "0", "" + temp.getSeriesid(), "" + temp.getSpecId(), "" + temp.getId());
                    deleteData(temp.getId(), DBTypeEnum.KouBei.value());
                    itemListAdapter.remove(temp);
                }
            }
            // Runs before the selection is cleared, because it subtracts the selected count from
            // totalNum; clearing first would leave totalNum unchanged.
            updateUINewsForDelData(false);
            AHCustomToast.makeTextShow(getActivity(), 1, "删除成功");
            isFirst=true;
            if (ownerCollectAdapter.mList.size() == 0) {
                // When every item was deleted, message 6 goes to the inherited handler.
                _handler.sendEmptyMessage(6);
            }
            return true;
        }
        return false;
    }

    /**
     * 收藏当前选中的子项个数
     *
     * @return 选中个数
     */
    public int getIsSelectedSize() {
        if (ownerCollectAdapter != null) {
            return ownerCollectAdapter.getSelectedCount();
        }
        return 0;
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        if (ownerCollectAdapter != null)
            ownerCollectAdapter.setSelectAll();
    }

    /**
     * 全部不选中
     */
    public void unSelectAll() {
        if (ownerCollectAdapter != null)
            ownerCollectAdapter.setUnSelectAll();
    }

    /**
     * 当前有多少个收藏子项
     *
     * @return 个数
     */
    public int getTotalCount() {
        if (ownerCollectAdapter != null) {
            return ownerCollectAdapter.getCount();
        }
        return 0;
    }

    /**
     * 取消
     */
    public void collectCancel() {
        if (ownerCollectAdapter != null) {
            ownerCollectAdapter.clearSelect();
            ownerCollectAdapter.setShowRadio(false);
            ownerCollectAdapter.notifyDataSetChanged();

            mCollectList.setLoadMoreEnabled(true);
            mCollectList.setPullRefreshEnabled(true);
        }
    }

    /**
     * Writes an entry that has only its type and content id set, with action 1 and isSync 0,
     * through DataSourceUtil for that favorite.
     */
    private void deleteData(int id, int typeId) {
        FavoritesDBEntity faDbEntity = new FavoritesDBEntity();
        faDbEntity.setTypeId(typeId);
        faDbEntity.setContentId(id);
        faDbEntity.setAction(1);
        faDbEntity.setIsSync(0);
        DataSourceUtil.updateKouBeiFavoriteInfo(faDbEntity);
    }

    /**
     * With isAll true it recounts from the list; otherwise it subtracts the selected count.
     * Example: 120 items with 30 deleted leave 90, so totalPage is 2 and page 1 keeps the footer.
     * It then leaves edit mode by clearing the selection and hiding the radios.
     */
    private void updateUINewsForDelData(boolean isAll) {
        if (isAll) {
            totalNum = ownerCollectAdapter.mList.size();
        }
        else {
            totalNum = totalNum - ownerCollectAdapter.getSelectedCount();
        }
        totalPage = (totalNum % pageSize == 0) ?
                (totalNum / pageSize) :
                (totalNum / pageSize + 1);
        // The footer is recomputed only while items remain; an emptied list leaves it as it was.
        if (ownerCollectAdapter.mList.size() > 0) {
            if (page >= totalPage) {
                mCollectList.showFooter(false);
            } else {
                mCollectList.showFooter(true);
            }
        }
        ownerCollectAdapter.clearSelect();
        ownerCollectAdapter.setShowRadio(false);
        ownerCollectAdapter.notifyDataSetChanged();
    }

    /**
     * 接收主Activity发来的 PluginCommunication广播
     */
    public class PluginCommunicationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");
            LogUtil.v(TAG, "==koubei===PluginCommunicationBroadcast===type=" + type);
            if ("collectCancel".equals(type)) {
                collectCancel();
            } else if ("changeEditState".equals(type)) {
                // Edit mode is refused while a refresh or load-more is running. When it starts,
                // the host is told with "performanceEditState".
                if (!isRefreshState())
                    if (collectEdit()) {
                        mCollectList.setPullRefreshEnabled(false);

                        Intent intentToOwner = new Intent();
                        intentToOwner.setPackage(mActivity.getPackageName());
                        intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                        intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                        intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                        intentToOwner.putExtra("type", "performanceEditState");
                        mActivity.sendBroadcast(intentToOwner);
                    }
            } else if ("getTotalCount".equals(type)) {

                if (getTotalCount() > 0) {
                    setEditVisibility(true);
                } else {
                    setEditVisibility(false);
                }
            } else if ("selectAll".equals(type)) {
                selectAll();

                Intent intentToOwner = new Intent();
                intentToOwner.setPackage(mActivity.getPackageName());
                intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                intentToOwner.putExtra("type", "selectAllState");
                intentToOwner.putExtra("selectCount", getIsSelectedSize());
                mActivity.sendBroadcast(intentToOwner);
            } else if ("unSelectAll".equals(type)) {
                unSelectAll();
            } else if ("collectDelete".equals(type)) {
                collectDelete();
            } else if ("pullRefreshEnabled".equals(type)) {
                // Turns pull-to-refresh back on only; load-more is left as it is.
                mCollectList.setPullRefreshEnabled(true);
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        addPvForMenuVisible(mPvParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen opened by onItemClick reloads local data, with PV
        // off so the return is not counted as a new view.
        if (requestCode == REQUEST_CODE_KOUBEI) {
            isRecordPV = false;
            getKouBeiFavData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting isFirst again means the next load after the view is recreated shows no
        // sync-success tip.
        isFirst=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, using the same mActivity test.
        if (mActivity != null) {
            mActivity.unregisterReceiver(communicationBroadcastReceiver);
        }
    }

    /**
     * Read by the receiver to block entering edit mode while a load is in progress.
     */
    public boolean isRefreshState() {
        return isRefresh;
    }

}
