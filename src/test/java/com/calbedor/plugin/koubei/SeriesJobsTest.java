/*
 * Drives the review screens end to end under Robolectric. Each test opens a screen from a route, a
 * fragment or a picker intent, then taps texts, scrolls or clicks rows, and asserts on the visible
 * texts, the post dates and the intents started. The helpers share the shadow application's queue
 * of started intents: each next() call consumes one intent, so the reads must follow the order in
 * which the taps started them. StartProgram.settle runs after each action so that pending loads
 * and dialogs finish before any texts are read.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.plugin.koubei.activity.KoubeiDetailMainActivity;
import com.calbedor.plugin.koubei.adapter.KFragmentAdapter;
import com.calbedor.plugin.koubei.fragment.KinsideSeriesSpecFragment;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.SortBottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews of a series or spec, pickers, lowest price, ranking, small videos (a tall screen shows whole lists). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class SeriesJobsTest {

    /**
     * Runs before every test, so every route and fragment below is opened after the server has
     * started.
     */
    @Before
    public void server() {
        StartProgram.startServer();
    }

    /**
     * Removes and returns the earliest started intent that has not been read yet. When none is
     * queued the result is null, and callers that chain getDataString on it then throw.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The route that a SchemaInvokeUtil call starts. */
    private static String route(Runnable call) {
        call.run();
        return next().getDataString();
    }

    /** Taps the text as a finger would: its clickable ancestor, or its row in a list. */
    private static void tap(Activity screen, View root, String text) {
        // The text may sit deep inside a row or a button, and the view that holds it usually has
        // no listener of its own.
        View v = StartProgram.viewWithText(root, text);
        // Climbs from the matched view until it reaches either a view with a click listener or a
        // direct child of an AdapterView, which is a list row.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            // Here v is a row. performItemClick with the row's adapter position runs the list's
            // item listener the way a real tap would, and the id argument is simply 0.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
        // Lets whatever the click started, such as a reload, a dialog or a page change, finish
        // before the caller reads the screen.
        StartProgram.settle(screen);
    }

    private static void tap(Activity screen, String text) {
        // Searches only the screen's own decor view. Popups and dialogs sit in separate windows,
        // so the tests reach those through their content views instead.
        tap(screen, screen.getWindow().getDecorView(), text);
    }

    /** Post dates of the review rows shown, in order. */
    private static List<String> dates(Activity screen) {
        List<String> out = new ArrayList<>();
        for (String t : StartProgram.texts(screen)) {
            // matches() requires the whole text to be a yyyy-MM-dd date, so a date embedded in a
            // longer text is skipped. The list's order therefore follows the order of the review
            // rows on screen.
            if (t.matches("\\d{4}-\\d\\d-\\d\\d")) {
                out.add(t);
            }
        }
        return out;
    }

    /** Scrolls the list to its end n times, each time waiting for the page that this loads. */
    private static void scrollToEnd(Activity screen, ListView list, int n) {
        for (int i = 0; i < n; i++) {
            // Selecting the last row scrolls to the end, which can trigger the list's load-more.
            // settle lets that page arrive, so the next pass selects the new last row.
            list.setSelection(list.getCount() - 1);
            StartProgram.settle(screen);
        }
    }

    @Test
    public void seriesListFiltersSortsAndOpensRowsVideosPublishAndSpecs() throws Exception {
        // route() makes launchKoubeiList start its intent and returns that intent's data, which
        // openRoute then opens as the list screen of series 101.
        Activity list = StartProgram.openRoute(route(() -> SchemaInvokeUtil.launchKoubeiList(
                RuntimeEnvironment.getApplication(), 0, 1, 101, 0, "星辰S5", "")));
        List<String> texts = StartProgram.texts(list);
        assertTrue(texts.containsAll(Arrays.asList("4.13分", "4人参与评分", "2名", "2款紧凑型SUV", "4篇口碑", "用车视频（3）")));
        // The default order of this series' four reviews. The sort and filter steps below are
        // checked against it.
        assertEquals(Arrays.asList("2024-05-02", "2024-06-01", "2024-04-10", "2023-08-01"), dates(list));

        // a row opens the detail with its id and the ids of the list
        ListView rows = ((AHRefreshableListView) list.findViewById(R.id.listview_koubeis)).getListView();
        // Position 2 resolves to 1004, the second id in the list order asserted below, so exactly
        // one row sits before the reviews at position 0.
        rows.performItemClick(null, 2, 0);
        Intent detail = next();
        assertEquals(KoubeiDetailMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1004, detail.getIntExtra("koubeiId", 0));
        // The detail also receives every listed id, in the order the list shows its rows.
        assertEquals(Arrays.asList(1001, 1004, 1002, 1003), detail.getIntegerArrayListExtra("koubeiIds"));

        tap(list, "更多");
        // The videos entry carries brand 1 and series 101, taken from the launch arguments.
        assertTrue(next().getDataString().startsWith("autohome://reputation/smallvideolist?brandid=1&seriesid=101"));
        tap(list, "发口碑");
        // The sign-in check runs at tap time. Signed out, publishing goes to the login route;
        // after signIn the same tap goes on to the publish selection route.
        assertEquals("autohome://login/login", next().getDataString());
        StartProgram.signIn(501);
        tap(list, "发口碑");
        assertTrue(next().getDataString().startsWith("autohome://reputation/publishselection?"));

        // sort sheet: newest first
        tap(list, "排序");
        ((SortBottomSheetDialog) ShadowDialog.getLatestDialog()).mListView.performItemClick(null, 1, 1);
        // Item 1 of the sheet is the newest-first option. After the reload, the first two rows
        // swap places and the last two keep their order.
        StartProgram.settle(list);
        assertEquals(Arrays.asList("2024-06-01", "2024-05-02", "2024-04-10", "2023-08-01"), dates(list));
        // category tab (space) and then a label of all (looks good)
        tap(list, "空间");
        // The category tab drops one review while the rows keep the newest-first order, so a
        // filter keeps the chosen sort.
        assertEquals(Arrays.asList("2024-06-01", "2024-05-02", "2023-08-01"), dates(list));
        // Going back to all categories comes first, because the label is one of its options. The
        // label's count of 2 matches the two rows it leaves.
        tap(list, "全部");
        tap(list, "外观好看(2)");
        assertEquals(Arrays.asList("2024-05-02", "2024-04-10"), dates(list));

        // the spec popup lists the specs with their counts; one reloads the list for it
        tap(list, "换车型");
        // The spec picker is a PopupWindow, so its list is found through the latest popup's
        // content view and not through the activity's window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView specs = popup.findViewById(R.id.listview_specs);
        // getView builds row 2 straight from the adapter, so the row's text is checked without the
        // popup needing to be laid out.
        View row = specs.getAdapter().getView(2, null, specs);
        assertEquals("2024款 1.5T 舒适版", ((TextView) StartProgram.viewWithText(row, "2024款 1.5T 舒适版")).getText());
        // Choosing that row reloads the list for that spec alone, which leaves two reviews.
        specs.performItemClick(null, 2, 0);
        StartProgram.settle(list);
        assertEquals(Arrays.asList("2024-06-01", "2024-05-02"), dates(list));
    }

    @Test
    public void loadMoreBringsPage2() throws Exception {
        Activity list = StartProgram.openRoute("autohome://reputation/reputationlist?seriesid=201"); // 26 reviews (seed "generated"), 20 a page
        ListView rows = ((AHRefreshableListView) list.findViewById(R.id.listview_koubeis)).getListView();
        // page1 counts every row after the first load, including any rows that are not reviews, so
        // the check below compares the growth and not an absolute count.
        int page1 = rows.getCount();
        scrollToEnd(list, rows, 2); // to the end (page 2 loads), then to the new end
        // 26 reviews at 20 a page leave 6 for page 2, hence page1 + 6. The second scroll adds
        // nothing further.
        assertEquals(page1 + 6, rows.getCount());
        List<String> dates = dates(list);
        // The oldest date and a text from late in the series show that page 2's rows were appended
        // to the end of the list.
        assertEquals("2022-01-25", dates.get(dates.size() - 1));
        assertTrue(StartProgram.texts(list).contains("第25位车主：后排宽敞"));
    }

    @Test
    public void specWithoutReviewsShowsTheEmptyViewAndUnknownSeriesTheErrorLayout() throws Exception {
        Activity spec = StartProgram.openRoute("autohome://reputation/reputationlist?specid=2012");
        // A spec with no reviews still shows its series name, its spec name and a zero count next
        // to the empty-view text.
        assertTrue(StartProgram.texts(spec).containsAll(Arrays.asList("安途A6", "2024款 2.0T 旗舰版", "0篇口碑", "暂无口碑")));
        Activity unknown = StartProgram.openRoute("autohome://reputation/reputationlist?seriesid=999");
        // An unknown series shows the error layout's text and no review rows at all.
        assertTrue(StartProgram.texts(unknown).contains("加载失败"));
        assertTrue(dates(unknown).isEmpty());
    }

    @Test
    public void embeddedTabAndSpecPicker() throws Exception {
        Bundle args = new Bundle();
        // Every argument is put as a String. With specid and categoryid 0, the embedded tab shows
        // the same four reviews in the same order as the list opened from a route.
        for (String[] kv : new String[][]{{"koubeifromkey", "1"}, {"seriesid", "101"}, {"specid", "0"}, {"categoryid", "0"}, {"summarykey", "-1"}}) {
            args.putString(kv[0], kv[1]);
        }
        KinsideSeriesSpecFragment tab = new KinsideSeriesSpecFragment();
        Activity host = StartProgram.openFragment(tab, args);
        assertEquals(Arrays.asList("2024-05-02", "2024-06-01", "2024-04-10", "2023-08-01"), dates(host));

        // The embedded tab changes the spec by starting a picker activity with pageTo 104, not
        // through the popup used in the full screen.
        host.findViewById(R.id.layout_change_spec).performClick();
        Intent pick = next();
        assertEquals(104, pick.getIntExtra("pageTo", 0));
        Activity picker = StartProgram.open(pick);
        assertTrue(StartProgram.texts(picker).containsAll(Arrays.asList("2024款 在售", "2024款 1.5T 豪华版", "共1条口碑", "2022款 停售")));
        tap(picker, "2024款 1.5T 豪华版");
        // Picking a spec finishes the picker with RESULT_OK and a result intent that carries
        // seriesspec_change as true.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra("seriesspec_change", false));

        // Nothing forwards the picker's result here, so the test passes it to the fragment itself
        // with request code 1105. The list then reloads to the one review of that spec.
        tab.onActivityResult(1105, Activity.RESULT_OK, result);
        StartProgram.settle(host);
        assertEquals(Arrays.asList("2024-04-10"), dates(host));
    }

    @Test
    public void categoryPickerReturnsThePosition() throws Exception {
        Activity list = StartProgram.openRoute("autohome://reputation/reputationlist?seriesid=101");
        // filter_album starts the category picker as an activity with pageTo 101.
        list.findViewById(R.id.filter_album).performClick();
        Intent pick = next();
        assertEquals(101, pick.getIntExtra("pageTo", 0));
        Activity picker = StartProgram.open(pick);
        assertTrue(StartProgram.texts(picker).containsAll(Arrays.asList("口碑分类", "全部", "空间", "动力", "油耗", "舒适性", "外观")));
        tap(picker, "油耗");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The default of -1 makes a missing selected_position extra fail the check, not pass as 0.
        assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra("selected_position", -1));
    }

    @Test
    public void askLowestPriceOpensTheDealerPageOrTheAskRoute() throws Exception {
        // a dealer of brand 1 in the user's city (Beijing): its page in the browser
        Activity matched = StartProgram.openRoute("autohome://reputation/reputationlist?seriesid=101");
        tap(matched, "向北京星辰4S店询底价");
        // The dealer's page opens through the in-app browser route with an https url.
        assertTrue(next().getDataString().startsWith("autohome://insidebrowser?url=https"));
        // no dealer of brand 3 there: the ask-low-price route
        Activity unmatched = StartProgram.openRoute("autohome://reputation/reputationlist?seriesid=301");
        tap(unmatched, "询底价");
        // Without a matching dealer, the plain button opens the ask-low-price route with the
        // list's series and spec 0.
        assertTrue(next().getDataString().startsWith("autohome://car/asklowprice?seriesid=301&specid=0"));
    }

    @Test
    public void rankingTabsFiltersRowsAndLastLevel() throws Exception {
        Activity ranking = StartProgram.openRoute(route(() -> SchemaInvokeUtil.invokeKoubeiRankList(
                RuntimeEnvironment.getApplication(), "5", "101", "2", "0")));
        ViewPager pager = ranking.findViewById(R.id.ranking_list_viewpager);
        // The route built by invokeKoubeiRankList opens the pager on item 1.
        assertEquals(1, pager.getCurrentItem());
        // The shown tab's view serves as the search root, so texts are looked up in that tab only
        // and not in other pages the pager keeps.
        View page = ((KFragmentAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(StartProgram.viewWithText(page, "星辰S5") != null && StartProgram.viewWithText(page, "12.98-17.98万") != null && StartProgram.viewWithText(page, "4条口碑") != null);

        tap(ranking, page, "价格区间");
        PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) prices.getContentView()).performItemClick(null, 2, 2);
        StartProgram.settle(ranking);
        assertTrue(StartProgram.viewWithText(page, "15-25万") != null && StartProgram.viewWithText(page, "星辰E7") != null);
        assertEquals(null, StartProgram.viewWithText(page, "星辰S5"));

        // A row opens the review list route of the tapped series.
        tap(ranking, page, "星辰E7");
        assertTrue(next().getDataString().startsWith("autohome://reputation/reputationlist?"));
        // After switching to item 2 and leaving the screen, a fresh open of the ranking route with
        // no arguments starts on item 2 again, so the last tab is kept.
        pager.setCurrentItem(2);
        ranking.onBackPressed();
        ViewPager again = StartProgram.openRoute("autohome://reputation/reputationranking").findViewById(R.id.ranking_list_viewpager);
        assertEquals(2, again.getCurrentItem());
    }

    @Test
    public void smallVideosByCategorySpecAndEmpty() throws Exception {
        Activity videos = StartProgram.openRoute(route(() -> SchemaInvokeUtil.invokeSmallVideoSeriesSpecList(
                RuntimeEnvironment.getApplication(), "1", "101", "0", "星辰S5", "", 1)));
        List<String> texts = StartProgram.texts(videos);
        assertTrue(texts.containsAll(Arrays.asList("全部", "用车指南", "保养维修", "夜间灯光效果", "星辰S5后备箱实测", "老车主保养记录")));
        tap(videos, "保养维修");
        // A category chip filters the list, so a video outside that category disappears.
        assertFalse(StartProgram.texts(videos).contains("夜间灯光效果"));
        tap(videos, "老车主保养记录");
        // Tapping a video opens an article route.
        assertTrue(next().getDataString().startsWith("autohome://article/"));

        // a spec's own videos, then the rest of its series appended
        List<String> spec = StartProgram.texts(StartProgram.openRoute(
                "autohome://reputation/smallvideolist?seriesid=101&specid=1011&seriesname=星辰S5&specname=舒适版&from=2"));
        // With a specid, the spec's own videos come first, then the recommendation text, then
        // other videos of the same series.
        assertTrue(spec.indexOf("星辰S5后备箱实测") < spec.indexOf("已为你推荐同车系车主视频")
                && spec.indexOf("已为你推荐同车系车主视频") < spec.indexOf("夜间灯光效果"));
        // a series without videos: the empty view
        assertTrue(StartProgram.texts(StartProgram.openRoute("autohome://reputation/smallvideolist?seriesid=301&from=1")).contains("暂无数据"));
    }

    @Test
    public void loadMoreUntilTheLastPage() throws Exception {
        Activity videos = StartProgram.openRoute("autohome://reputation/smallvideolist?seriesid=201&seriesname=安途A6&from=1"); // 33 videos, 30 a page
        tap(videos, "实拍体验"); // 32 of them; load more stays in the chip
        ListView rows = ((AHRefreshableListView) videos.findViewById(R.id.video_list_ahpullview)).getListView();
        // The chip holds 32 videos, which arrive as 30 and then 2. At two per row they fill 16
        // rows, and the footer makes the 17 asserted. The third pass finds no more and shows the
        // end text.
        scrollToEnd(videos, rows, 3);
        assertEquals(16 + 1, rows.getCount()); // rows of two videos and the footer
        List<String> texts = StartProgram.texts(videos);
        // The final row's two texts are followed by the footer's end-of-list text.
        assertEquals(Arrays.asList("安途A6实拍1", "小李爱车", "没有更多数据"), texts.subList(texts.size() - 3, texts.size()));
        tap(videos, "用车指南"); // none: the list empties
        // The empty view replaces the rows, and none of the previous chip's titles stay on screen.
        assertTrue(StartProgram.texts(videos).contains("暂无数据"));
        assertFalse(StartProgram.texts(videos).contains("安途A6实拍1"));
    }
}
