/*
 * Robolectric tests drive the module's home screen and its channel screen through the StartProgram
 * launcher, then check the texts shown and the routes each tap starts. Each test opens an activity
 * with open, which starts the server first, and uses StartProgram.settle to let loading finish
 * before asserting. The next helper reads the next started intent and records its scheme in the
 * static scheme field, which later routes in the same test are built from. The tab helper switches
 * the home pager and returns the loaded tab's list, and child finds a nested fragment. Every test
 * runs on a 1000dp-high screen configuration.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.net.cache.AHCache;
import com.calbedor.plugin.koubei.activity.KoubeiMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.fragment.BaseScrollableFragment;
import com.calbedor.plugin.koubei.fragment.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeJobsTest {

    /**
     * The server is started before every open, so the opened activity's requests have something to
     * answer them; the result is whatever StartProgram.open returns.
     */
    private static Activity open(Class<? extends Activity> cls) throws Exception {
        StartProgram.startServer();
        return StartProgram.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Searches only one level down: the child fragments of each top-level support fragment. The
     * first instance of cls is returned, and null if there is none.
     */
    private static <T> T child(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) return cls.cast(c);
            }
        }
        return null;
    }

    /** The module's app scheme, as seen on the last route started. */
    private static String scheme;

    /** The route started next, without its scheme (the module's): "host/path?query". */
    private static String next() {
        // getNextStartedActivity consumes the intent, so each call moves on to the next one. If
        // nothing was started, it returns null and getData fails with a NullPointerException.
        Uri uri = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        scheme = uri.getScheme();
        return uri.toString().substring(scheme.length() + 3);
    }

    @Test
    public void homeShowsFrameAndOpensSearchLoginAndPublish() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("口碑排行", "发表口碑", "搜索", "推荐", "V口碑", "直播", "视频", "小视频")));
        ViewGroup banner = a.findViewById(R.id.k_main_banner);
        // The banner's first child must be the ViewPager, and its adapter is expected to hold
        // exactly two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        StartProgram.viewWithText(a, "搜索车系、口碑").performClick();
        assertEquals("reputation/search?searchtype=0", next());
        a.findViewById(R.id.club_series_fragment_publish).performClick();
        // Publishing before sign-in routes to login. After signIn(501), the same button leads on
        // to publish selection, tagged with the home channel id kbsy.
        assertEquals("login/login", next());
        StartProgram.signIn(501);
        a.findViewById(R.id.club_series_fragment_publish).performClick();
        String publish = next();
        assertTrue(publish, publish.startsWith("reputation/publishselection?") && publish.contains("channelid=kbsy"));
    }

    @Test
    public void recommendedFeedLoadsMoreAndOpensItems() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        ListView list = child(a, HomeRecommendFragment.class).contentLv.getListView();
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("星辰S5：省油", "600浏览", "星辰S5后备箱实测")));
        // tapping a small video (Datatype 68) fetches it by id into the host cache and opens the player's list
        list.performItemClick(list.getChildAt(1), 1, 1);
        StartProgram.settle(a);
        assertTrue(next().startsWith("article/shortvideolist?index=0&cachekey=k_homepage_recommend_list_video_cache_key"));
        assertTrue(AHCache.readCache("k_homepage_recommend_list_video_cache_key").contains("星辰S5后备箱实测"));
        // scrolling to the end loads the next page (operation 2 with the last bsdata), appended after the first four
        list.setSelection(3);
        StartProgram.settle(a);
        list.setSelection(4);
        StartProgram.settle(a);
        assertEquals(9, list.getCount());
        assertTrue(StartProgram.texts(a).contains("星辰S5：外观时尚"));
        // Position 4 is the first row after the first four, so it comes from the page that was
        // just loaded. It opens a review detail.
        list.performItemClick(list.getChildAt(0), 4, 4);
        assertTrue(next().startsWith("reputation/reputationdetail?koubeiid="));
    }

    @Test
    public void homeWithoutNetworkShowsErrorLayoutAndRetryLoads() throws Exception {
        // The property is read after startServer, so the value restored in finally is the one in
        // effect while the server runs.
        StartProgram.startServer();
        String server = System.getProperty("koubei.server");
        // Port 1 on loopback makes every request during open fail. The finally block restores the
        // address even if open throws, so later requests reach the server again.
        System.setProperty("koubei.server", "http://127.0.0.1:1");
        Activity a;
        try {
            a = open(KoubeiMainActivity.class);
        } finally {
            System.setProperty("koubei.server", server);
        }
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("加载失败", "点击重试")));
        assertFalse(StartProgram.texts(a).contains("推荐"));
        // Tapping the error layout retries against the restored server address. After settling,
        // the frame and the feed replace the error texts.
        a.findViewById(R.id.errorLayout).performClick();
        StartProgram.settle(a);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("推荐", "V口碑", "星辰S5：省油")));
        assertFalse(StartProgram.texts(a).contains("加载失败"));
    }

    @Test
    public void channelWithoutPageToShowsTheHomeFrame() throws Exception {
        // Opened with no pageTo extra, the channel activity shows the same frame and feed as the
        // home screen.
        Activity a = open(KoubeiSubActivity.class);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("口碑排行", "推荐", "V口碑", "直播", "视频", "小视频", "星辰S5：省油")));
        a.findViewById(R.id.club_series_fragment_publish).performClick();
        // peek leaves the intent in the queue, so next() on the following line still reads it, and
        // receiveResult can answer that exact login request.
        Intent login = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals("login/login", next());
        StartProgram.signIn(501);
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null); // the login returns: publishing goes on
        String publish = next();
        // The sub activity tags the publish with channel kbpd, where the home screen uses kbsy.
        assertTrue(publish, publish.startsWith("reputation/publishselection?") && publish.contains("channelid=kbpd"));
    }

    @Test
    public void channelWithoutPageToCanBeLeft() throws Exception {
        StartProgram.startServer();
        // Built with a controller rather than open, so the test can drive pause, stop and destroy
        // itself.
        ActivityController<KoubeiSubActivity> controller = Robolectric.buildActivity(KoubeiSubActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KoubeiSubActivity.class)).setup();
        StartProgram.settle(controller.get());
        assertTrue(StartProgram.texts(controller.get()).contains("星辰S5：省油"));
        controller.pause().stop().destroy(); // leaving the page: the channel fragment is destroyed without a crash
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void newEnergyInvitationShowsOncePerConfigVersion() throws Exception {
        open(KoubeiMainActivity.class);
        // The first open of the home screen shows the invitation dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.invite_iv).performClick();
        // The apply page address is passed Uri.encode-d as the url query value of the in-app
        // browser route.
        assertTrue(next().startsWith("insidebrowser?url=" + Uri.encode("https://k.m.carportal.example/app/newenergy/apply")));
        assertFalse(dialog.isShowing());
        open(KoubeiMainActivity.class);
        // getShownDialogs counts every dialog shown in this test, so a count of 1 means the second
        // open showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Selects tab i of the home and returns its list once loaded. */
    private static ListView tab(Activity a, int i) {
        // Only selecting the page and settling is needed for its list to load. The casts below
        // expect the page to be a BaseScrollableFragment whose scrollable view is an
        // AHRefreshableListView; any other type throws a ClassCastException.
        ViewPager pager = a.findViewById(R.id.k_main_viewpager_container);
        pager.setCurrentItem(i);
        StartProgram.settle(a);
        return ((AHRefreshableListView) ((BaseScrollableFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)).getScrollableView()).getListView();
    }

    @Test
    public void videoTabsListVipAndPgcVideosAndOpenTheDetail() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        ListView vip = tab(a, 1);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("星辰S5一年用车报告", "2.3万次播放", "北京", "安途A6商务体验", "9800次播放")));
        vip.performItemClick(vip.getChildAt(1), 1, 1);
        // Row 1 of the VIP tab is the second video, and the detail route carries its newsid.
        assertTrue(next().startsWith("article/videodetail?newsid=3002"));
        ListView pgc = tab(a, 3);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("紧凑型SUV横评", "5.1万次播放", "评测", "冬季续航大测试")));
        pgc.performItemClick(pgc.getChildAt(0), 0, 0);
        assertTrue(next().startsWith("article/videodetail?newsid=3003"));
    }

    @Test
    public void videoTabsLoadMoreUntilTheLastPage() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        for (int i : new int[]{1, 3}) { // 22 VIP and 22 PGC videos (seed "generated"), 20 a page
            ListView list = tab(a, i);
            // Two pages of 20 are enough to hold 22 videos. The third scroll to the last row
            // checks that nothing more is fetched once the last page is in.
            for (int k = 0; k < 3; k++) {
                list.setSelection(list.getCount() - 1);
                StartProgram.settle(a);
            }
            assertEquals(22 + 1, list.getCount()); // the videos and the footer
            // Video number 20 is only on the second page. The footer text "no more data" shows the
            // list stopped loading.
            assertTrue(StartProgram.texts(list).containsAll(Arrays.asList(i == 1 ? "车主视频20" : "评测视频20", "没有更多数据")));
        }
    }

    @Test
    public void liveTabAndLiveListRoutesListRoomsAndVideos() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        ListView live = tab(a, 2);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("星辰S5车主见面会", "回放", "主播：口碑小编  1.2万人看过", "新能源冬测直播")));
        live.performItemClick(live.getChildAt(1), 1, 1);
        // This next() call sets scheme, which the openRoute calls below are built with.
        assertEquals("liveshow/liveshowdetail?roomid=4002", next());
        Activity videos = StartProgram.openRoute(scheme + "://reputation/videolist?videofrom=1");
        assertTrue(StartProgram.texts(videos).containsAll(Arrays.asList("口碑视频·一人一车", "2023年度口碑车型", "3.5万次播放", "2022年度口碑车型")));
        // The video list route lays out its rows in the refreshable list live_list_ahpullview.
        ListView list = ((AHRefreshableListView) videos.findViewById(R.id.live_list_ahpullview)).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(next().startsWith("article/videodetail?newsid=4101"));
        Activity rooms = StartProgram.openRoute(scheme + "://reputation/liveshowlist?from=1");
        assertTrue(StartProgram.texts(rooms).containsAll(Arrays.asList("口碑直播", "星辰S5车主见面会", "周末试驾预告")));
    }

    @Test
    public void smallVideoTabLoadsMoreAndHandsTheCardsToThePlayer() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        ListView list = tab(a, 4);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("星辰S5后备箱实测", "1200播放", "老王开车", "夜间灯光效果", "发视频")));
        // Rows are counted before scrolling near the end, so the increase proves a further page
        // was appended.
        int rows = list.getCount();
        list.setSelection(rows - 2);
        StartProgram.settle(a);
        assertTrue(list.getCount() > rows);
        View card = StartProgram.viewWithText(a, "夜间灯光效果");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        // index=1 is the tapped card's position among the cards handed to the player, which reads
        // them through the cache key.
        assertTrue(next().startsWith("article/shortvideolist?index=1&cachekey=k_common_small_video_list_cache_key&source=8"));
        String cards = AHCache.readCache("k_common_small_video_list_cache_key");
        // The cache holds the cards as an array text, the tapped one and the one before it
        // included.
        assertTrue(cards.startsWith("[") && cards.contains("星辰S5后备箱实测") && cards.contains("夜间灯光效果"));
    }
}
