/*
 * Shows the locally stored browsing history of koubei entries and lets a host screen drive an edit
 * mode for selecting and deleting them. Each onResume reloads the history through DataSourceUtil,
 * parses every stored JSON string into a KoubeiEntity with Gson, and hands the list to the
 * KCollectKoubeiAdapter created in fillStaticUIData. A receiver registered in onCreate and
 * unregistered in onDestroy takes commands such as select all or delete. The fragment answers with
 * broadcasts carrying from, type and counts. onCreateView goes through AHUIInjector's around
 * advice, and onCreate and onResume first notify VisitPathTracer.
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

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KCollectKoubeiAdapter;
import com.calbedor.plugin.koubei.bean.DBTypeEnum;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity.KoubeiEntity;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.uianalysis.AHUIInjector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 口碑浏览历史
 */
public class KHistoryKoubeiFragment extends BaseFragment {
    public static final String TAG = "KHistoryKoubeiFragment";
    /**
     * Join point descriptions for onCreate, onCreateView and onResume, filled in by ajc$preClinit
     * from the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private LinearLayout list_foot;
    /**
     * Rebuilt from scratch by initData on every resume. Entries that fail to parse are left out.
     */
    private ArrayList<KoubeiEntity> mList = new ArrayList<KoubeiEntity>();
    private ListView owner_history_list;
    private Activity mActivity;
    private KCollectKoubeiAdapter ownerKoubeiAdapter;
    View mainView;
    private static final String KOUBEI_FROM_VALUE = "fromkoubei";
    private static final String ACTION_PLUGIN_COMMUNICATION_KOUBEI_HISTORY = "com.calbedor.plugin.koubei.ACTION_PLUGIN_COMMUNICATION_KOUBEI_HISTORY";
    /**
     * An inner receiver, so it can call this fragment's edit methods directly. It is registered
     * only when an activity is present.
     */
    private PluginCommunicationBroadcastReceiver communicationBroadcastReceiver = new PluginCommunicationBroadcastReceiver();
    private int userId = 0;
    /**
     * Set to false on the first refresh; nothing in this class sets it back to true.
     */
    private boolean recordPv = true;
    /**
     * Mirrors the user-visible hint. onRefreshUI broadcasts the edit-button state only while this
     * is true.
     */
    private boolean isVisible = false;

    static {
        ajc$preClinit();
    }

    // AspectJ 连接点：onCreate、onCreateView、onResume 的方法执行
    private static void ajc$preClinit() {
        Factory factory = new Factory("KHistoryKoubeiFragment.java", KHistoryKoubeiFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.KHistoryKoubeiFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 129);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.KHistoryKoubeiFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 150);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.KHistoryKoubeiFragment", "",
                "", "", "void"), 199);
    }

    /**
     * The tracer is told before super.onCreate runs. The activity is cached here because the
     * receiver and every outgoing broadcast use it. If there is no activity, no receiver is
     * registered and onDestroy skips unregistering, which keeps the two calls paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        userId = UmsAnalytics.getUserId();
        mActivity = getActivity();
        if(mActivity != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_PLUGIN_COMMUNICATION_KOUBEI_HISTORY);
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            // From API 33 the flag form is used with RECEIVER_NOT_EXPORTED, so only broadcasts
            // from this app reach the receiver. Older versions register without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(
                        communicationBroadcastReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(
                        communicationBroadcastReceiver,
                        intentFilter);
            }
        }
    }

    // onCreateView 的原始方法体，由 AHUIInjector 环绕调用
    static final View onCreateView_aroundBody0(KHistoryKoubeiFragment ajc$this, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflated with a null root, so no layout params from the container are applied.
        // fillStaticUIData later looks up its views in mainView, so it must run after this.
        ajc$this.mainView = inflater.inflate(R.layout.owner_history_koubei, null);
        ajc$this.openThread = false;
        ajc$this.isShowErrorLayout = true;
        return ajc$this.mainView;
    }

    /**
     * The real body runs inside the closure. The state array order (fragment, inflater, container,
     * bundle, join point) is exactly what KHistoryKoubeiFragment$AjcClosure1.run casts back, and
     * whatever the advice returns is used as the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] os = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new KHistoryKoubeiFragment$AjcClosure1(os))
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Each time the page becomes visible, this tells the host whether to show its edit button.
     * isShow is true only when the adapter exists and holds at least one entry, so before
     * fillStaticUIData it reports false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            LogUtil.d("KCollectKouBeiFragment visible");
            // The hint can arrive before onCreate has cached the activity. In that case only the
            // flag is updated and nothing is sent.
            if (mActivity == null) {
                return;
            }
            if(ownerKoubeiAdapter != null && ownerKoubeiAdapter.getCount() > 0){
                Intent intent = new Intent();
                intent.setPackage(mActivity.getPackageName());
                intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("from", KOUBEI_FROM_VALUE);
                intent.putExtra("type", "editButtonState");
                intent.putExtra("isShow", true);
                mActivity.sendBroadcast(intent);
            } else {
                Intent intent = new Intent();
                intent.setPackage(mActivity.getPackageName());
                intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("from", KOUBEI_FROM_VALUE);
                intent.putExtra("type", "editButtonState");
                intent.putExtra("isShow", false);
                mActivity.sendBroadcast(intent);
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * 皮肤切换
     */
    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * History is reloaded on every resume, so the list matches the stored data each time the page
     * returns. initData relies on the adapter created in fillStaticUIData.
     */
    @Override
    public void onResume() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
        super.onResume();
        initData();
    }

    //错误图层,子类必须实现
    @Override
    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

    /**
     * 初始化子View
     */
    @Override
    public void fillStaticUIData() {
        // Needs mainView from onCreateView. The error layout is kept in the inherited mErrorLayout
        // that getErrorLayout returns.
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.owner_history_koubei_errorlayout);
        mErrorLayout.setNoDataContent("暂无口碑浏览历史");
        owner_history_list = (ListView) mainView.findViewById(R.id.owner_history_koubei_list);
        ownerKoubeiAdapter = new KCollectKoubeiAdapter(getActivity());
        owner_history_list.setAdapter(ownerKoubeiAdapter);
        owner_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on positions past the adapter's data, for example a footer row, are
                // ignored.
                if (position < ownerKoubeiAdapter.getCount()) {
                    KoubeiEntity item = (KoubeiEntity) ownerKoubeiAdapter.getItem(position);
                    // In edit mode a click only changes the selection and reports the new selected
                    // and total counts to the host. Otherwise it opens the entry's detail page.
                    if(ownerKoubeiAdapter.isShowRadio()){
                        ownerKoubeiAdapter.setSelectedRecord(item);
                        Intent intent = new Intent();
                        intent.setPackage(mActivity.getPackageName());
                        intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("from", KOUBEI_FROM_VALUE);
                        intent.putExtra("type", "setDeleteBtnText");
                        intent.putExtra("selectCount", getIsSelectedSize());
                        intent.putExtra("totalCount", getTotalCount());
                        mActivity.sendBroadcast(intent);
                    } else {
                        //1、跳转--口碑详情页
                        SchemaInvokeUtil.invokeKoubeidetail(KHistoryKoubeiFragment.this, item, "6", 0);
                    }
                }
            }
        });
    }

    /**
     * 数据处理部分
     */
    public void initData() {
        // Clearing first makes a reload replace the list rather than append to it. For three
        // stored rows where the second holds bad JSON, mList ends with two entries.
        mList.clear();
        List<FavoritesDBEntity> entityList = DataSourceUtil.getHistoryData(DBTypeEnum.KouBei.value());
        KoubeiEntity temp = null;
        Gson gson = new Gson();
        for (FavoritesDBEntity entity : entityList) {
            String content = entity.getContent();
            // A parse failure is logged and the entry is skipped.
            try {
                temp = gson.fromJson(content, KoubeiEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                // Resetting is required because temp outlives the loop body. Without it, a failed
                // parse would add the previous entry a second time.
                temp = null;
            }
            // A null result, as Gson gives for null or empty content, is skipped the same way.
            if (null != temp) {
                // The stored post time is rewritten through StringUtil.checkoutPublishTime before
                // display.
                temp.setPosttime(StringUtil.checkoutPublishTime(temp.getPosttime()));
                mList.add(temp);
            }
        }
        onRefreshUI();
    }

    /**
     * UI部分
     */
    private void onRefreshUI() {
        // A non-empty list goes to the adapter and handler message 5 is sent; an empty one sends
        // message 3 instead. In both cases the host hears the edit-button state only while the
        // page is visible and attached.
        if (mList != null && mList.size() > 0) {
            ownerKoubeiAdapter.setList(mList);
            _handler.sendEmptyMessage(5);
            if(isVisible && isAdded()){
                Intent intent = new Intent();
                intent.setPackage(mActivity.getPackageName());
                intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("from", KOUBEI_FROM_VALUE);
                intent.putExtra("type", "editButtonState");
                intent.putExtra("isShow", true);
                mActivity.sendBroadcast(intent);
            }
        } else {
            if(isVisible && isAdded()){
                Intent intent = new Intent();
                intent.setPackage(mActivity.getPackageName());
                intent.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("from", KOUBEI_FROM_VALUE);
                intent.putExtra("type", "editButtonState");
                intent.putExtra("isShow", false);
                mActivity.sendBroadcast(intent);
            }
            _handler.sendEmptyMessage(3);
        }
        if (recordPv) {
            recordPv = false;
        }
    }

    @Override
    public void adapterNotify() {
        // The adapter can still be missing before fillStaticUIData, hence the check. An empty
        // mList then sends handler message 3, the same as an empty reload.
        if (ownerKoubeiAdapter != null){
            ownerKoubeiAdapter.notifyDataSetChanged();
        }
        if (mList.size() == 0) {
            _handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void adapterClear() {
        // Clears only mList; the adapter is not notified here.
        mList.clear();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each visibility change hands the inherited mPvParams to addPvForMenuVisible.
        addPvForMenuVisible(mPvParams);
    }

    /**
     * 取消选择
     */
    public void collectCancel() {
        // Leaves edit mode: clears the selection, hides the selection radios and redraws. It does
        // nothing before the adapter exists.
        if (ownerKoubeiAdapter != null) {
            ownerKoubeiAdapter.clearSelect();
            ownerKoubeiAdapter.setShowRadio(false);
            ownerKoubeiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择删除
     */
    public boolean collectEdit() {
        // Edit mode is entered only when the adapter holds entries, and the result tells the
        // receiver whether to confirm with performanceEditState. Unlike the other helpers, this
        // one expects the adapter to exist already.
        if (ownerKoubeiAdapter.mList.size() > 0) {
            ownerKoubeiAdapter.setShowRadio(true);
            ownerKoubeiAdapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除
     */
    public boolean collectDelete() {
        boolean retValue = false;
        // With nothing selected, the user gets a toast and false is returned.
        if (ownerKoubeiAdapter.getSelectedCount() == 0) {
            showToast("请选择需要删除的口碑");
        } else {
            List<KoubeiEntity> list = ownerKoubeiAdapter.getIsSelected();
            if (!list.isEmpty()) {
                for (KoubeiEntity temp : ownerKoubeiAdapter.getIsSelected()) {
                    // Each selected entry is removed from storage, keyed by the KouBei type value
                    // and its id (both as strings), and from the adapter's list. For example, with
                    // two of five selected, three rows remain.
                    DataSourceUtil.deleteKouBeiHistoryData("" + DBTypeEnum.KouBei.value(), "" + temp.getId());
                    ownerKoubeiAdapter.mList.remove(temp);
                }
                // Afterwards the selection is cleared and the list redrawn. Handler message 6 is
                // sent only when the deletion emptied the list, and true means at least one entry
                // was deleted.
                updateUINewsForDelData(false);
                AHCustomToast.makeTextShow(getActivity(), 1, "删除成功",1);
                if (ownerKoubeiAdapter.mList.size() == 0) {
                    _handler.sendEmptyMessage(6);
                }
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * 返回选中数
     */
    public int getIsSelectedSize() {
        // Returns 0 until fillStaticUIData has created the adapter, so replies sent before then
        // still carry a count.
        if(ownerKoubeiAdapter != null){
            return ownerKoubeiAdapter.getSelectedCount();
        }
        return 0;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Does nothing before the adapter exists, like unSelectAll below.
        if(ownerKoubeiAdapter != null){
            ownerKoubeiAdapter.setSelectAll();
        }
    }

    /**
     * 取消全选
     */
    public void unSelectAll() {
        if(ownerKoubeiAdapter != null){
            ownerKoubeiAdapter.setUnSelectAll();
        }
    }

    /**
     * 全部数量
     */
    public int getTotalCount() {
        // Counts the adapter's rows, or 0 before the adapter exists. The click handler and the
        // getTotalCount command both read it.
        if(ownerKoubeiAdapter != null){
            return ownerKoubeiAdapter.getCount();
        }
        return 0;
    }

    /**
     * 删除数据后更新UI
     */
    private void updateUINewsForDelData(boolean showErrorLayout) {
        // Clears the selection left from the deleted entries and redraws the list.
        ownerKoubeiAdapter.clearSelect();
        ownerKoubeiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            // Matches the registration in onCreate, which also happens only with a non-null
            // activity.
            mActivity.unregisterReceiver(communicationBroadcastReceiver);
        }
    }
    /**
     * Commands arrive in the type extra. A missing or unknown type matches no branch and is
     * ignored, because each comparison calls equals on the literal.
     */
    public class PluginCommunicationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            LogUtil.v(TAG, "==koubei===PluginCommunicationBroadcast===type=" + type);
            if("collectCancel".equals(type)){
                collectCancel();
            } else if ("changeEditState".equals(type)){
                // The confirmation is sent only when edit mode was actually entered, that is, when
                // there are entries.
                if(collectEdit()){
                    Intent intentToOwner = new Intent();
                    intentToOwner.setPackage(mActivity.getPackageName());
                    intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                    intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                    intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                    intentToOwner.putExtra("type", "performanceEditState");
                    mActivity.sendBroadcast(intentToOwner);
                }
            }  else if ("getTotalCount".equals(type)){
                // Answers with editButtonState, with isShow true when the adapter holds entries.
                if(getTotalCount() > 0){
                    Intent intentToOwner = new Intent();
                    intentToOwner.setPackage(mActivity.getPackageName());
                    intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                    intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                    intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                    intentToOwner.putExtra("type", "editButtonState");
                    intentToOwner.putExtra("isShow", true);
                    mActivity.sendBroadcast(intentToOwner);
                } else {
                    Intent intentToOwner = new Intent();
                    intentToOwner.setPackage(mActivity.getPackageName());
                    intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                    intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                    intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                    intentToOwner.putExtra("type", "editButtonState");
                    intentToOwner.putExtra("isShow", false);
                    mActivity.sendBroadcast(intentToOwner);
                }
            } else if ("selectAll".equals(type)){
                selectAll();
                // The reply carries the selected count read after selectAll has run.
                Intent intentToOwner = new Intent();
                intentToOwner.setPackage(mActivity.getPackageName());
                intentToOwner.setAction("com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION");
                intentToOwner.addCategory(Intent.CATEGORY_DEFAULT);
                intentToOwner.putExtra("from", KOUBEI_FROM_VALUE);
                intentToOwner.putExtra("type", "selectAllState");
                intentToOwner.putExtra("selectCount", getIsSelectedSize());
                mActivity.sendBroadcast(intentToOwner);
            } else if ("unSelectAll".equals(type)){
                // unSelectAll and collectDelete send no reply of their own here; collectDelete's
                // toasts give the feedback.
                unSelectAll();
            } else if ("collectDelete".equals(type)){
                collectDelete();
            }
        }
    }
}
