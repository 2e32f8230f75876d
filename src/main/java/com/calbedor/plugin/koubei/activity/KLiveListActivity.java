/*
 * Shows a LiveListFragment as either the live-show list or the video list. A deep link picks the
 * mode by its path: "/liveshowlist" reads the "from" query value and "/videolist" reads
 * "videofrom". Both are stored under the one "from" extra, and isLiveList is set to match.
 * onCreate reads that extra after handling the link, and initViews passes it and the flag to the
 * fragment as arguments.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.LiveListFragment;
import com.calbedor.plugin.koubei.util.StringUtil;

/**
 * 直播列表 & 视频列表
 */
public class KLiveListActivity extends BaseFragmentActivity {

    public static final String LIVE_LIST_PARAM = "livelist";
    public static final String FROM_PARAM = "from";
    private String from;//页面来源

    public static final String VIDEO_FROM_PARAM = "videofrom";

    /**
     * It defaults to true, so explicit-intent launches and unknown paths show the live list.
     */
    private boolean isLiveList = true;//是否直播

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koubei_live_layout);
        // This must run before "from" is read below, because a deep link writes that extra.
        if (getIntent() != null && getIntent().getData() != null) {
            handleSchemaJump();
        }
        from = getIntent().getStringExtra(FROM_PARAM);

        initViews();
    }

    private void initViews() {
        Bundle bundle = new Bundle();
        // "from" is read as a decimal integer. Empty, null or any other non-numeric text gives 0.
        bundle.putInt(KLiveListActivity.FROM_PARAM, StringUtil.getInt(from, 0));
        bundle.putBoolean(KLiveListActivity.LIVE_LIST_PARAM, isLiveList);
        LiveListFragment mFragment = new LiveListFragment();
        mFragment.setArguments(bundle);
        replaceFragment(mFragment);
    }

    /**
     * Fragment初始化
     *
     * @param fragment 要显示的Fragment
     */
    public void replaceFragment(BaseFragment fragment) {
        // Replaces whatever is in the container, using a plain commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_root_container, fragment).commit();
    }


    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri data = intent.getData();

        if (data == null || data.getHost() == null) {
            return;
        }

        Uri uri = getIntent().getData();

        if (uri != null) {
            Uri incomingUri = getIntent().getData();
            // The path must match exactly. Any other path leaves both the "from" extra and
            // isLiveList unchanged.
            if ("/liveshowlist".equals(incomingUri.getPath())) {//直播列表
                String fromString = uri.getQueryParameter(FROM_PARAM);
                intent.putExtra(FROM_PARAM, fromString);

                isLiveList = true;
            } else if ("/videolist".equals(incomingUri.getPath())) {//视频列表
                // The video link's "videofrom" value is stored under FROM_PARAM, so onCreate only
                // ever reads one key.
                String fromString = uri.getQueryParameter(VIDEO_FROM_PARAM);
                intent.putExtra(FROM_PARAM, fromString);

                isLiveList = false;
            }
        }
    }


}
