/*
 * Shows the small-video list for one brand, series or spec inside a SmallVideoListFragment.
 * onCreate first reads brand, series, spec, their names and the source from the query of the
 * Intent's data URI through handleSchemaJump. initViews then turns the ids into ints and passes
 * everything to the fragment before putting it into the container. The URI must be read before
 * initViews, because the fragment receives the field values at that point.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.SmallVideoListFragment;
import com.calbedor.plugin.koubei.util.StringUtil;

/**
 * des:小视频系列章列表界面
 */
public class SmallVideoListActivity extends BaseFragmentActivity {

    private String mBrandId;    //品牌id
    private String mSeriesId;   //车系id
    private String mSeriesName;
    private String mSpecId;
    private String mSpecName;
    private int mFrom;  //视频来源
    /**
     * Query-parameter names that handleSchemaJump looks up in the launch URI.
     */
    public static final String BRANDID   = "brandid";
    public static final String SERIESID = "seriesid";
    public static final String FROM   = "from";
    public static final String SERIESNAME   = "seriesname";
    public static final String SPECID   = "specid";
    public static final String SPECNAME   = "specname";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koubei_smallvideo_layout);
        // Without a data URI every field keeps its default, so the fragment is built from null
        // strings and a source of 0.
        if (getIntent() != null) {
            //地址栏跳转的地址
            if (getIntent().getData() != null) {
                handleSchemaJump();
            }
        }
        initViews();
    }

    private void initViews() {
        SmallVideoListFragment mFragment = new SmallVideoListFragment();
        // Each id goes through StringUtil.getInt with 0 as the fallback argument, so a missing id
        // is passed to the fragment as that fallback.
        mFragment.setSeriesSpecInfo(StringUtil.getInt(mBrandId, 0), StringUtil.getInt(mSeriesId, 0), StringUtil.getInt(mSpecId, 0), mSeriesName, mSpecName, mFrom);
        replaceFragment(mFragment);
    }

    public void replaceFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_root_container, fragment).commit();
    }

    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A URI without a host is ignored entirely, which leaves every field at its default.
        if (null != data && null != data.getHost()) {
            String seriesId = data.getQueryParameter(SERIESID);
            mBrandId   = data.getQueryParameter(BRANDID);
            mSeriesId  = seriesId;
            mSeriesName  = data.getQueryParameter(SERIESNAME);
            mSpecId  = data.getQueryParameter(SPECID);
            mSpecName  = data.getQueryParameter(SPECNAME);
            // Only the source is converted here; the ids stay strings until initViews.
            mFrom      = StringUtil.getInt(data.getQueryParameter(FROM),0);
        }
    }



    @Override
    public void onSkinChangedFragmentActivity() {

    }
}
