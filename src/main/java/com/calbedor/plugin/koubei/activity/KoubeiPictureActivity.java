/*
 * Shows a paged image viewer for a list of ImageEntity items passed in the launching intent. It
 * hosts a PictureFragment and feeds it an adapter built from each item's small-picture URL.
 * onCreate reads the extras and adds the fragment, and the fragment-created callback then builds
 * the bottom bar, registers the page listener and binds data through updateUIData. Each page
 * selection updates currentPage, the bottom-bar title and the "n/total" counter, restarts
 * page-view tracking with fresh parameters, and rebinds the share info and share analytics
 * callbacks for the shown image. currentPage is one-based and is kept across recreation through
 * the saved instance state.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.tools.ListUtils;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.mainlib.business.ui.picture.fragment.PictureFragment;
import com.calbedor.mainlib.business.ui.selectimg.bean.ImageEntity;
import com.calbedor.mainlib.common.bean.ShareEventEntity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class KoubeiPictureActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = KoubeiPictureActivity.class.getSimpleName();
    private List<ImageEntity> imgList = new ArrayList<>();
    private String titleName = "";
    private int specId = 0;
    /**
     * One-based: the page at adapter position p is stored as p + 1 and converted back with
     * currentPage - 1 whenever the fragment is told which page to show.
     */
    private int currentPage = 1;
    /**
     * Read from the intent with a default of 1 and used only in the "current/total" counter, so it
     * is not derived from the size of imgList.
     */
    private int totalPage = 1;
    private int userId = 0;
    public View mParentView;
    private PictureFragment mPictureFragment;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView replyCount;
    private RelativeLayout replyLayout;
    private String author;
    private int mKoubeiId;
    private String shareUrl;
    public final static String SHARE_URL = "SHARE_URL";
    public final static int SHARE_SOURCE_CAR_KOUBEI_PICTURE = 9;



    protected KoubeiUmsParam mPvParams = null;
    /**
     * Lets the first onResume turn page-view tracking off; it is turned back on only when
     * pageChanged handles a page.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.picture_main_content);
        LogUtil.d(TAG, "---------------PictureActivity onCreate");
        // This restored value takes precedence over the intent's "index" extra below.
        if (bundle != null){
            currentPage = bundle.getInt("currentPage");
        }

        userId = UmsAnalytics.getUserId();

        // Replaces the empty default list with the serialized list from the intent; an absent
        // extra leaves imgList null.
        imgList = (List<ImageEntity>) getIntent().getSerializableExtra("imgList");
        if (bundle == null) {
            // "index" is a zero-based position, so index 3 opens the viewer at currentPage 4.
            currentPage = getIntent().getIntExtra("index", 0) + 1;
        }
        totalPage = getIntent().getIntExtra("totalPage", 1);
        mKoubeiId = getIntent().getIntExtra("koubeiId", 0);
        titleName = getIntent().getStringExtra("specname");
        specId = getIntent().getIntExtra("specid", 0);
        shareUrl = "";

        mPictureFragment = new PictureFragment();
        // Runs once the fragment has been created, and only then are the bottom-bar views inflated
        // and the data bound, because setTitleAndBottomBarInfo needs tvTitle and tvAuthor from
        // initView.
        mPictureFragment.setOnFragmentCreatedListener(new PictureFragment.IOnFragmentCreatedListener() {
            @Override
            public void onFragmentCreated(Fragment fragment) {
                onFragment();
                updateUIData();
            }
        });
        mPictureFragment.setOnTopBarItemClickListener(new PictureFragment.IOnTopBarItemClickListener() {
            @Override
            public void onClickFinish() {

            }

            @Override
            public void onClickShare() {

                // A share-button click posts a share_event with fixed object type 14, object id
                // "0", series 0 and the current specId.
                recordShareClickPV(14,"0",0,specId);
            }

            @Override
            public void onClickDownLoad() {

            }
        });
        // Only the fragment is added here; the created callback registered above performs the rest
        // of the setup.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mPictureFragment)
                .commit();

    }

    /**
     * Sets the bar text, builds a fresh adapter from imgList, refreshes the fragment and moves it
     * to the zero-based start page.
     */
    public void updateUIData(){
        setTitleAndBottomBarInfo();
        // Only a start page of 1 (or 0) runs the share and page handlers for position 0 here; for
        // example, an index extra of 0 gives currentPage 1 and takes this branch.
        if (currentPage == 0 || currentPage - 1 == 0){
            bitmapChanged(0);
            pageChanged(0);
        }
        List<PictureEntity> pictures = translatePictureEntities(imgList);
        CarPictureAdapter adapter = new CarPictureAdapter(pictures);
        mPictureFragment.setAdapter(adapter);
        mPictureFragment.notifyDataChanged();
        mPictureFragment.setCurrentPage(currentPage - 1);
    }

    /**
     * Points the share drawer at the image at position, using its own share URL or, when that is
     * empty, its small-picture URL. It also installs a new interceptor and callback. With a null
     * list or an out-of-range position nothing changes, so the previous share info stays in place.
     */
    private void bitmapChanged(int position){
        LogUtil.d(TAG, "bitmapChanged, position: " + position);
        if (imgList != null && imgList.size()>position){
            ImageEntity entity  = imgList.get(position);

            shareUrl = entity.getSmallPic();
            String picShareUrl = entity.getShareUrl();
            if(TextUtils.isEmpty(picShareUrl)){
                picShareUrl = shareUrl;
            }
            mPictureFragment.setShareInfo(titleName, titleName,
                    picShareUrl, "");
            // For each platform the interceptor records a share-selected event with the same code
            // getShareType returns (for example, QQzone gives 5). It then adds a UMeng count for
            // every platform, including ones not listed.
            mPictureFragment.setShareClickInteceptor(new AHBaseShareDrawer.ShareClickInteceptor() {
                @Override
                public void intercept(AHBaseShareDrawer.SharePlatform sharePlatform, ShareInfoBean shareInfo) {
                    ShareEventEntity eventEntity = getShareEventEntity(14,"0",0,specId);
                    switch (sharePlatform){
                        case Wechat:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,2);
                            break;
                        case Wechatfriends:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,3);
                            break;
                        case Sina:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,0);
                            break;
                        case Alipay:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,8);
                            break;
                        case QQ:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,1);
                            break;
                        case QQzone:
                            PvAnalyticsUtil.recordShareSelectedPV(eventEntity.objecttypeid, eventEntity.objectid, eventEntity.seriesid, eventEntity.specid,5);
                            break;
                        default:
                            break;
                    }

                    UMengHelper.addUMengCount("v400_other_share", "找车-口碑-口碑详情-读图模式-总分享");
                }
            });

            mPictureFragment.setShareCallback(new AHBaseShareDrawer.ShareCallback() {
                @Override
                public void onStart(AHBaseShareDrawer.SharePlatform sharePlatform) {

                }

                @Override
                public void onError(AHBaseShareDrawer.SharePlatform sharePlatform, Throwable e) {

                }

                @Override
                public void onComplete(AHBaseShareDrawer.SharePlatform sharePlatform) {
                    // A finished share records a success event with the platform code from
                    // getShareType.
                    ShareEventEntity eventEntity = getShareEventEntity(14,"0",0,specId);
                    PvAnalyticsUtil.recordShareSuccessPV(eventEntity.objecttypeid, eventEntity.objectid
                            , eventEntity.seriesid, eventEntity.specid,getShareType(sharePlatform));
                }

                @Override
                public void onCancel(AHBaseShareDrawer.SharePlatform sharePlatform) {

                }
            });

        }
    }

    /**
     * Maps a share platform to its numeric analytics code; any platform not listed falls back to
     * 0, the same code as Sina.
     */
    private int getShareType(AHBaseShareDrawer.SharePlatform media){
        int sharetype = 0;
        switch (media){
            case Sina:
                sharetype = 0;
                break;
            case QQ:
                sharetype = 1;
                break;
            case Wechat:
                sharetype = 2;
                break;
            case Wechatfriends:
                sharetype = 3;
                break;
            case QQzone:
                sharetype = 5;
                break;
            case Alipay:
                sharetype = 8;
                break;
            default:
                break;
        }
        return sharetype;
    }

    private void saveShareSuccessPVData(){
        ShareEventEntity mShareEventEntity = getShareEventEntity(14,"0",0,specId);
        if (mShareEventEntity != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(mShareEventEntity.objecttypeid).append(";")
                    .append(mShareEventEntity.objectid).append(";")
                    .append(mShareEventEntity.seriesid).append(";")
                    .append(mShareEventEntity.specid).append(";")
                    .append(mShareEventEntity.sharetype);
            SpHelper.commitString("SHARE_ALIPAY_SUCCESS_KEY", sb.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the one-based page so that onCreate can restore it ahead of the intent's index.
        outState.putInt("currentPage", currentPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mPictureFragment != null) {
            mPictureFragment.onConfigurationChanged(newConfig);
        }

        setTitleAndBottomBarInfo();
        // Handler() binds to the calling thread's looper, here the main thread, so the delayed
        // pageChanged runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageChanged(currentPage - 1);
            }
        }, 700);
        mPictureFragment.notifyDataChanged();
    }

    /**
     * Stores position + 1 even when the position is out of range. Only an in-range position
     * replaces the title with the image's member name and restarts tracking. For example, position
     * 2 gives currentPage 3 and the counter "3/totalPage".
     */
    private void pageChanged(int position) {
        LogUtil.d(TAG, "pageChanged, position = " + position);
        currentPage = position + 1;
        if(imgList.size() > position) {
            ImageEntity entity = imgList.get(position);
            titleName = entity.getMembername();
            setTitleAndBottomBarInfo();
            setPvEnabled(true);
            // Parameters are rebuilt for every page so the new page view carries the current ids.
            createPvParamsForKoubei(mKoubeiId, specId, userId);
            endLastedBeginNext(mPvParams);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPictureFragment != null) {
            mPictureFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        // The first resume disables page-view tracking before super.onResume, and pageChanged
        // enables it again. Later resumes rebuild the tracking parameters and label before calling
        // super.onResume.
        if(isFirst) {
            setPvEnabled(false);
            super.onResume();
            isFirst = false;
        }else{
            createPvParamsForKoubei(mKoubeiId, specId, userId);
            super.onResume();
        }
    }

    /**
     * Does nothing until the base class flags the view as created. After that it ends the running
     * page view and begins a new one, so each page counts as a separate view.
     */
    public void endLastedBeginNext(KoubeiUmsParam params){
        if(isViewCreated) {
            endPv();
            beginPv(params);
        }
    }
    /**
     * Puts objectid, specid and userid in positions 1 to 3; for example, koubeiId 55 becomes
     * objectid "55". It also sets the page label used by the tracking calls.
     */
    private void createPvParamsForKoubei(int koubeiId, int specId, int userId){

        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("objectid", String.valueOf(koubeiId), 1);
        params.put("specid", String.valueOf(specId), 2);
        params.put("userid", String.valueOf(userId), 3);

        mPvParams = params;
        setPvLabel("reputation_detail_page_read_pic_mode");
    }


    /**
     * Requires initView to have run, since it writes to tvTitle and tvAuthor. An empty or null
     * title or author shows empty text, and the fragment's top bar gets "currentPage/totalPage".
     */
    private void setTitleAndBottomBarInfo() {
        tvTitle.setText(TextUtils.isEmpty(titleName) ? "" : titleName);
        tvAuthor.setText(TextUtils.isEmpty(author) ? "" : author);
        mPictureFragment.setTitleText(currentPage + "/" + totalPage);
    }

    /**
     * Inflates the bottom bar first and then listens for page changes; of all the listener
     * methods, only onPageSelected does any work.
     */
    private void onFragment() {
        initView();

        mPictureFragment.setPresenterListener(new PictureFragment.IPresenterListener() {
            @Override
            public void onScrollPrePage() {

            }

            @Override
            public void onScrollNextPage() {

            }

            @Override
            public void onDoubleClick(){

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "position = " + position + "; imgList.size() = " + imgList.size());
                // pageChanged runs first so that currentPage and the title are updated before the
                // share info for the same position is rebound.
                pageChanged(position);
                bitmapChanged(position);
            }

            @Override
            public void onLastPageSelected() {

            }

            @Override
            public void onFirstPageSelected() {

            }
        });
    }

    /**
     * Produces one PictureEntity per image in the same order, using the small-picture URL as the
     * big image and an empty small URL. A list that ListUtils.equalsNull reports as null yields an
     * empty list.
     */
    public static List<PictureEntity> translatePictureEntities(List<ImageEntity> imgList) {
        List<PictureEntity> pictures = new ArrayList<PictureEntity>();
        if (!ListUtils.equalsNull(imgList)) {
            for (ImageEntity item : imgList) {
                PictureEntity pictureEntity = new PictureEntity();
                pictureEntity.setBigImageUrl(item.getSmallPic());
                pictureEntity.setSmallImageUrl("");
                pictures.add(pictureEntity);
            }
        }
        return pictures;
    }

    private void initView() {
        // Inflated without a parent and handed to the fragment, which adds it as its bottom view.
        View bottomView = getLayoutInflater().inflate(R.layout.car_picture_bottom_content, null);
        mPictureFragment.addBottomView(bottomView);
        tvTitle = (TextView) bottomView.findViewById(R.id.tv_title);
        tvAuthor = (TextView) bottomView.findViewById(R.id.person_name);
        replyCount = (TextView)bottomView.findViewById(R.id.reply_count);
        // Both reply views send their clicks to this activity's onClick.
        replyCount.setOnClickListener(this);
        replyLayout = (RelativeLayout)bottomView.findViewById(R.id.replyLayout);
        replyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reply_count:
            {

            }
            break;

            case R.id.replyLayout:
            {
            }
            break;
        }
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    /**
     * Wraps the given list as is; getCount and getList both read that same list.
     */
    public class CarPictureAdapter extends PictureFragment.PictureContentAdapter {
        private List<PictureEntity> mList = new ArrayList<PictureEntity>();

        public CarPictureAdapter(List<PictureEntity> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public List<PictureEntity> getList() {
            return mList;
        }

    }

    /**
     * The position numbers 1 to 4 order the four parameters in the posted share_event.
     */
    private void recordShareClickPV(int objecttypeid, String objectid, int seriesid, int specid) {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("objecttypeid", objecttypeid + "",
                1);
        params.put("objectid", objectid,
                2);
        params.put("seriesid", seriesid + "",
                3);
        params.put("specid", specid + "",
                4);
        UmsAnalytics.postEventWithParams("share_event", params);
    }

    /**
     * objectid goes through Integer.parseInt, so "0" becomes 0 and a non-numeric string throws
     * NumberFormatException; series and spec are stored as strings.
     */
    private ShareEventEntity getShareEventEntity(int objecttypeid, String objectid, int seriesid, int specid) {
        ShareEventEntity mShareEntity = new ShareEventEntity();
        mShareEntity.objecttypeid = objecttypeid;
        mShareEntity.objectid = Integer.parseInt(objectid);
        mShareEntity.seriesid = seriesid + "";
        mShareEntity.specid = specid + "";
        return mShareEntity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the fragment can handle activities it started itself.
        if(mPictureFragment != null){
            mPictureFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
