/*
 * Runs the screen for appending to a review, or for modifying an earlier append when opened by a
 * URI whose path is /appendmodify. onCreate lets handleSchemaJump copy URI query parameters into
 * the Intent extras and then reads them. If the series id, spec id and spec name are all present,
 * or in modify mode, the fragment is built at once; otherwise the review detail is fetched to fill
 * them first. Building the fragment requests the scene list, and in modify mode a successful reply
 * chains to loading the append content. All three requests share mErrorLayout as their loading and
 * error view.
 */
package com.calbedor.plugin.koubei.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiAppendFragment;
import com.calbedor.plugin.koubei.servant.KoubeiAppendSceneListServant;
import com.calbedor.plugin.koubei.servant.KoubeiDetailServant;
import com.calbedor.plugin.koubei.servant.KoubeiEditAppendContentServant;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.StringUtil;

public class KoubeiAppendActivity extends BaseFragmentActivity {
    /**
     * Stays null until initSceneFragment runs, which may wait on the detail request;
     * onActivityResult checks for null, while the request callbacks use it directly.
     */
    private KoubeiAppendFragment mAppendFragment;
    /**
     * 口碑id
     */
    private String mKoubeiId;
    /**
     * 车型名称
     */
    private String mSpecName;
    /**
     * 车系id
     */
    private int mSeriesId;
    /**
     * 车型id
     */
    private int mSpecId;
    /**
     * 是否为电车
     */
    private boolean misElectric=false;
    /**
     * 入口来源
     */
    private int mFrom;
    /**
     * 活动id
     */
    private String mChannelId;
    /**
     * 追加口碑的实体类
     */
    private KoubeiPublishAppendEntity mAppendEntity;
    /**
     * 顶部导航栏控件
     */
    private AHCommonNavigationBar nabarTitle;
    /**
     * 获取追加口碑实体类
     * @return
     */
    public synchronized KoubeiPublishAppendEntity getAppendEntity()
    {
        // Created lazily under the activity lock, so all callers share one entity; after
        // loadKoubeiEditContent stores the server copy that copy is returned, and a null server
        // reply makes the next call create a fresh one.
        if(mAppendEntity==null)
        {
            mAppendEntity=new KoubeiPublishAppendEntity();
        }
        return mAppendEntity;
    }
    /**
     * 口碑id
     */
    public static final String ARG_KOUBEIID="repid";
    /**
     * 车型名称
     */
    public static final String ARG_SPECNAME = "specname";
    /**
     * 是否为电车
     */
    public static final String ARG_ELECTRIC = "electric";
    /**
     * 车系id
     */
    public static final String ARG_SERIESID = "seriesid";
    /**
     * 车型id
     */
    public static final String ARG_SPECID = "specid";
    /**
     * 活动id
     */
    public static final String CHANNELID="channelid";
    /**
     * 来源跳转
     */
    public static final String ARG_FROM = "from";
    /**
     * 口碑append id
     */
    public static final String ARG_APPENDID = "repappendid";

    /**
     * 是否是从草稿箱来的
     */
    private boolean fromDraftsPage;

    /**
     * 追加口碑id
     */
    private String mAppendid;
    /**
     * 是否是从修改追加进来的
     */
    public boolean fromModifyAppend=false;

    /**
     * 加载和错误提示布局
     */
    private AHErrorLayout mErrorLayout;

    /**
     * 基类的调用方法，用来实现页面对应的逻辑
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koubei_append);
        // Must run before the extras are read below, because for URI launches it is what writes
        // them; it also sets fromModifyAppend and mAppendid.
        handleSchemaJump();
        mKoubeiId = getIntent().getStringExtra(ARG_KOUBEIID);
        mSeriesId = getIntent().getIntExtra(ARG_SERIESID,0);
        mSpecId = getIntent().getIntExtra(ARG_SPECID,0);
        mSpecName = getIntent().getStringExtra(ARG_SPECNAME);
        misElectric=getIntent().getBooleanExtra(ARG_ELECTRIC,false);
        mFrom = getIntent().getIntExtra(ARG_FROM, 0);
        mChannelId=getIntent().getStringExtra(CHANNELID);
        mChannelId=TextUtils.isEmpty(mChannelId)?"":mChannelId;
        // Runs before any request because every request callback shows or hides mErrorLayout, and
        // after handleSchemaJump because the title depends on fromModifyAppend.
        initViews();
        // Example: invoke sends no series or spec id, so both read 0 and this test fails; outside
        // modify mode the detail is then fetched with the review id parsed by StringUtil.getInt
        // with fallback 0.
        if(mSeriesId!=0&&mSpecId!=0&&!TextUtils.isEmpty(mSpecName))
        {
            //参数不为空就去加载数据
            initSceneFragment();
        }else if(fromModifyAppend)
        {
            // Modify URIs carry no spec name, so they land here and use whatever series and spec
            // ids the URI gave, 0 when absent.
            initSceneFragment();
        }else{
            // useCache is false, so the detail request is made without the cache.
            loadKoubeiDetailData(StringUtil.getInt(mKoubeiId,0), false);//参数为空去服务器获取详情数据
        }
    }

    /**
     * 初始化数据，首先为fragment添加数据
     */
    private void initSceneFragment() {
        // getInstance takes the current field values, which after a detail fetch come from the
        // server reply; replace drops any fragment already in the container.
        mAppendFragment=KoubeiAppendFragment.getInstance(mSeriesId,mSpecId,mSpecName,mKoubeiId,misElectric,mFrom,mChannelId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mAppendFragment)
                .commit();
        // The scene request uses the same series and spec ids, so missing ids go out as 0.
        getSceneList(mSeriesId,mSpecId);//获取追加场景列表
    }

    /**
     * 导航栏初始化数据
     */
    private void initViews() {
        nabarTitle = (AHCommonNavigationBar) findViewById(R.id.common_navigation_bar);
        nabarTitle.setLeftIcon(this.getResources().getDrawable(R.drawable.nav_close_seletor));//设置窗口关闭图标
        // The close icon goes through the same confirmation dialog as the back key.
        nabarTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningAlertDialog();
            }
        });
        if(fromModifyAppend)
        {
            nabarTitle.setTitleText("修改追加");
        }else
        {
            nabarTitle.setTitleText("追加口碑");
        }
        mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
        mErrorLayout.setVisibility(View.GONE);
        // Starts hidden with type 4, the same type each request's onStart sets while loading.
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A tap retries only the edit-content load; with no network it shows type 1 again,
                // and outside modify mode mAppendid is null, so loadKoubeiEditContent makes no
                // request.
                if (!NetUtil.CheckNetState()) {
                    mErrorLayout.setErrorType(1);
                    mErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    loadKoubeiEditContent(mAppendid);//加载口碑编辑内容
                }

            }
        });

    }

    /**
     * 解析scheme跳转传入的参数
     */
    private void handleSchemaJump() {
        // Takes one of three branches: a non-empty draftid, the /appendmodify path, or any other
        // URI.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String draftId = uri.getQueryParameter("draftid");
                fromDraftsPage = !TextUtils.isEmpty(draftId);
                // The draft branch only calls DataSourceUtil.getReplyInfoNew and writes no extras,
                // so onCreate reads whatever extras the Intent already has, or the defaults.
                if (fromDraftsPage)
                {
                    //读取草稿
                    DataSourceUtil.getReplyInfoNew(draftId);
                } else if("/appendmodify".equals(uri.getPath()))
                {
                    fromModifyAppend = true;//修改追加来源
                    mAppendid = uri.getQueryParameter("appendid");//要修改的追加口碑id

                    String strFrom = uri.getQueryParameter("from");//来源
                    // An absent, empty or non-numeric value falls back to 0 here and below.
                    int from=StringUtil.getInt(strFrom, 0);
                    String seriesid = uri.getQueryParameter("seriesid");//车系id
                    String specid = uri.getQueryParameter("specid");//车型id

                    getIntent().putExtra(ARG_FROM, from);
                    // An absent append id is stored in the extra as "-1", a value
                    // loadKoubeiEditContent skips just like an empty one; the field mAppendid
                    // keeps the raw value.
                    getIntent().putExtra(ARG_APPENDID, TextUtils.isEmpty(mAppendid) ? "-1" : mAppendid);
                    getIntent().putExtra(ARG_SERIESID, StringUtil.getInt(seriesid, 0));
                    getIntent().putExtra(ARG_SPECID, StringUtil.getInt(specid, 0));
                }
                else {
                    // Every parameter is written back as a typed extra, with an empty string or 0
                    // for a missing value, replacing any extra of the same name.
                    String koubeiid = uri.getQueryParameter("repid");
                    String seriesid = uri.getQueryParameter("seriesid");
                    String specid = uri.getQueryParameter("specid");



                    String specname = uri.getQueryParameter("specname");
                    String electric=uri.getQueryParameter("iselectric");
                    String strFrom = uri.getQueryParameter("from");
                    boolean isELectric=false;
                    // Only the exact value "1" marks an electric model; "true", "0" or a missing
                    // value all give false.
                    if(!TextUtils.isEmpty(electric))
                    {
                        isELectric="1".equals(electric);
                    }
                    String channelId=uri.getQueryParameter("channelid");

                    getIntent().putExtra(ARG_KOUBEIID, TextUtils.isEmpty(koubeiid) ? "" : koubeiid);
                    getIntent().putExtra(ARG_SERIESID, StringUtil.getInt(seriesid, 0));
                    getIntent().putExtra(ARG_SPECID, StringUtil.getInt(specid, 0));
                    getIntent().putExtra(ARG_SPECNAME, TextUtils.isEmpty(specname)?"":specname);
                    getIntent().putExtra(ARG_ELECTRIC,isELectric);
                    getIntent().putExtra(ARG_FROM, StringUtil.getInt(strFrom, 0));
                    getIntent().putExtra(CHANNELID,TextUtils.isEmpty(channelId)?"":channelId);
                }
            }
        }
    }

    /**
     * 唤起追加口碑页
     * @param context 当前activity
     * @param fragment 当前fragment
     * @param specName 车型
     * @param koubeiId 口碑id
     * @param isElectric 是否是电动车
     */
    public static void invoke(Activity context, Fragment fragment, String specName, String koubeiId, boolean isElectric)
    {
        // A null context makes this do nothing. The fragment, not the context, starts the
        // activity, and no series or spec id is sent, so onCreate takes the detail-fetch path.
        if (context != null)
        {
            Intent intent = new Intent(context, KoubeiAppendActivity.class);
            intent.putExtra(ARG_SPECNAME, specName);
            intent.putExtra(ARG_KOUBEIID, koubeiId);
            intent.putExtra(ARG_ELECTRIC,isElectric);
            fragment.startActivity(intent);
        }
    }

    /**
     * 获取修改的追加口碑的内容
     * @param appendid 口碑append id
     */
    private void loadKoubeiEditContent(String appendid)
    {
        // No request is made for a null, empty or "-1" id.
        if(!TextUtils.isEmpty(appendid)&&!("-1").equals(appendid))
        {
            new KoubeiEditAppendContentServant().getAppendContent(appendid, new ResponseListener<KoubeiPublishAppendEntity>() {
                @Override
                public void onStart(Object tag) {
                    super.onStart(tag);
                    mErrorLayout.setErrorType(4);
                    mErrorLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceiveData(KoubeiPublishAppendEntity data, EDataFrom from, Object tag) {
                    mAppendEntity = data;
                    mErrorLayout.setVisibility(View.GONE);
                    // The loaded entity is pushed into the fragment's inputs; the scene-list path
                    // that starts this load runs only after initSceneFragment has set the
                    // fragment.
                    mAppendFragment.updateEntityToUiInput(mAppendEntity);
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                    mErrorLayout.setVisibility(View.GONE);
                    if(error!=null)
                    {
                        // Error code 2060001 shows the message as a type-3 toast, returns result
                        // code -1 (Activity.RESULT_OK) with an empty Intent and closes the screen;
                        // any other error shows type 1, whose tap retries this load. A null error
                        // only hides the layout.
                        if(error.errorcode==2060001)
                        {
                            AHCustomToast.makeTextShow(KoubeiAppendActivity.this, 3,error.errorMsg);
                            KoubeiAppendActivity.this.setResult(-1, new Intent());
                            KoubeiAppendActivity.this.finish();
                        }else {
                            LogUtil.d("AUTOHOME", "error.errorMsg:" + error.errorMsg + " error.errorcode:" + error.errorcode);
                            ServantUtils.commmonFailedTips(error);
                            if (mErrorLayout != null) {//显示网络错误
                                mErrorLayout.setErrorType(1);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取追加场景列表
     * @param seriesId  车系id
     * @param specId  车型id
     */
    private void getSceneList(int seriesId,int specId)
    {
        KoubeiAppendSceneListServant koubeiAddSceneListServant=new KoubeiAppendSceneListServant();
        koubeiAddSceneListServant.getAppendSceneList(seriesId, specId, new ResponseListener<KoubeiPublishSceneEntity>(){
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                mErrorLayout.setErrorType(4);
                mErrorLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceiveData(KoubeiPublishSceneEntity data, EDataFrom from, Object tag) {
                // A null reply does nothing, so the loading layout stays visible. In modify mode
                // the layout is not hidden here because the edit-content load shows it again and
                // hides it when done. The scene entity still goes to the fragment after that load
                // is started.
                if(data!=null){
                    if(fromModifyAppend)//如果是从修改追加进来的
                    {
                        loadKoubeiEditContent(mAppendid);//加载要修改的追加内容
                    }else {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                    mAppendFragment.setAppendSceneEntity(data);//将获取的场景列表给fragment
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                // A failed scene request only hides the layout: there is no error view and no
                // retry, and the fragment gets no scene list.
                mErrorLayout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 退出页面时弹出的警告框
     */
    public void showWarningAlertDialog() {
        AHCustomDialog dialog = new AHCustomDialog(this)
                .setMessage("退出编辑将丢失已输入的内容，确定要退出吗？");
        dialog.setTitle("温馨提示");
        dialog.setCancelBtnOnClickListener("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // "是" closes the activity without setting a result; the listener for "否" does nothing
        // itself.
        dialog.setOkBtnOnClickListener("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    public void onSkinChangedFragmentActivity() {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only opens the
        // confirmation dialog.
        showWarningAlertDialog();
    }

    /**
     * 从服务器,获取口碑帖子信息
     *
     */
    public void loadKoubeiDetailData(int koubeiId,boolean useCache)
    {
        KoubeiDetailServant detailServant= new KoubeiDetailServant(koubeiId);
        detailServant.getDetailData(useCache, new ResponseListener<KoubeiDetailResultEntity>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                mErrorLayout.setErrorType(4);
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveData(KoubeiDetailResultEntity data, EDataFrom from, Object tag) {
                // Fields are overwritten only for non-null data, but initSceneFragment runs either
                // way, so a null reply builds the fragment from the Intent values, such as 0 ids.
                // An Isbattery value of 1 means electric; any other value does not.
                if (data != null) {
                    mSeriesId = data.getSeriesId();
                    mSpecId = data.getSpecId();
                    mSpecName = data.getSpecName();
                    misElectric=data.getIsbattery()==1;
                }
                initSceneFragment();
                mErrorLayout.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(AHError error, Object tag) {
                // On failure the layout is hidden and no fragment is built, so mAppendFragment
                // stays null.
                super.onFailure(error, tag);
                mErrorLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 将返回结果交给追加fragment处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before super does; while it is null (detail fetch pending
        // or failed) only super handles the result.
        if(mAppendFragment!=null){
            mAppendFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
