/*
 * Runs the review detail screens under Robolectric. StartProgram starts the server before each
 * test, opens routes or intents, settles pending work, collects the texts shown and signs users
 * in. Each test clicks views by id or text, then checks the shown texts, the route of the next
 * started activity, toasts, private fragment fields read by reflection, or what the server returns
 * to a direct request. The two list tests switch to a phone-sized screen so that scrolling to the
 * end triggers loading.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.common.view.drawerview.AHEditDrawer;
import com.calbedor.plugin.koubei.activity.KoubeiDetailMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiPictureActivity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiDetailFragment;
import com.calbedor.plugin.koubei.view.KSceneImgDesView;
import com.calbedor.plugin.koubei.fragment.KHistoryKoubeiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review detail: its consult card, reading a review, favourites, helpful, share, pictures, comments and conversations. A tall screen shows the whole review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class DetailJobsTest {
    /**
     * The review id is appended to this route.
     */
    private static final String DETAIL = "autohome://reputation/reputationdetail?koubeiid=";

    @Before
    public void setUp() {
        StartProgram.startServer();
    }

    private static void assertShows(Activity activity, String... texts) {
        // Every text StartProgram finds in the activity; the failure message lists them all when
        // one is missing.
        List<String> shown = StartProgram.texts(activity);
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    private static void click(Activity activity, int id) {
        // findViewById returns null for an id not in the activity, so this throws; settle runs
        // after each click, before the caller's next check.
        activity.findViewById(id).performClick();
        StartProgram.settle(activity);
    }

    @Test
    public void theConsultBlockOfTheDetailAsksTheLowPriceOfItsSeries() throws Exception {
        Activity detail = StartProgram.openRoute(DETAIL + "1001"); // the consult card: the price of series 101 and three competing series
        assertShows(detail, "12.98万", "询底价", "星辰E7", "蓝湾L3");
        // The consult route carries series 101, spec 1011 and the event of the detail's consult
        // price.
        click(detail, R.id.layout_consult);
        assertEquals("autohome://car/asklowprice?seriesid=101&specid=1011&dealerid=&inquirytype=2"
                + "&eid=3%7C1412030%7C312%7C0%7C203730%7C301666&event=reputation_detail_consultprice", nextRoute());
        click(detail, R.id.linear_recommend3); // the third competitor: its series and first spec
        // Only the prefix is checked; the rest of that route is left open.
        assertTrue(nextRoute().startsWith("autohome://car/asklowprice?seriesid=301&specid=3011&dealerid=&inquirytype=2"));
    }

    @Test
    public void detailShowsTheReviewWithItsSectionsAndRecordsHistory() throws Exception {
        Activity detail = StartProgram.openRoute(DETAIL + "1003");
        assertShows(detail, "小李爱车", "2022款 1.5T 标准版", "购车地点：上海", "2022-05-01", "11.0万", "30000公里", "7.8L/百公里",
                "皮实耐用", "隔音一般", "高速胎噪明显", "2024-02-01 追加口碑", "付费保养2次", "车机太慢", "2024-01 质量报告", "后备箱异响");
        click(detail, R.id.title_menu);
        // the section menu lists the sections; choosing one names it in the title
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        StartProgram.settle(detail);
        // Index 12 of the menu's texts is the append section, and the same index is clicked next.
        assertEquals("2024-02-01 追加口碑", StartProgram.texts(menu).get(12));
        menu.performItemClick(menu.getChildAt(12), 12, 12);
        StartProgram.settle(detail);
        assertEquals("2024-02-01 追加口碑", ((TextView) detail.findViewById(R.id.title_menu)).getText().toString());
        // The history fragment, opened afterwards, lists the review just read by series, spec and
        // author.
        assertShows(StartProgram.openFragment(new KHistoryKoubeiFragment(), new Bundle()), "星辰S5  2022款 1.5T 标准版", "小李爱车");
    }

    @Test
    public void nextAndPreviousWalkTheListOfIdsAndAnUnknownIdShowsTheError() throws Exception {
        // Index 1 of three ids opens review 1002 first; series 201 and page 1 tell the screen
        // which batch to load next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KoubeiDetailMainActivity.class)
                .putIntegerArrayListExtra("koubeiIds", new ArrayList<>(Arrays.asList(1001, 1002, 1003))).putExtra("currentindex", 1)
                .putExtra("seriesid", 201).putExtra("pageIndex", 1);
        KoubeiDetailMainActivity detail = (KoubeiDetailMainActivity) StartProgram.open(intent);
        assertShows(detail, "外观时尚");
        click(detail, R.id.next_reputation_img); // the last id asks for the next batch: page 2 of series 201, its last 6 reviews
        assertShows(detail, "皮实耐用");
        click(detail, R.id.last_reputation_img);
        assertShows(detail, "外观时尚");
        for (int i = 0; i < 7; i++) {
            click(detail, R.id.next_reputation_img); // to the end of the batch, which asks for page 3: none
        }
        // koubeiIds is private in the fragment, so it is read by reflection; 3 starting ids plus 6
        // from page 2 make 9, so page 3 added none.
        Field ids = KoubeiDetailFragment.class.getDeclaredField("koubeiIds");
        ids.setAccessible(true);
        assertEquals(9, ((List<?>) ids.get(detail.koubeiFag)).size());
        assertShows(StartProgram.openRoute(DETAIL + "999"), "该口碑已被删除");
    }

    @Test
    public void theAuthorsEditButtonStartsTheRouteOfTheEditStatus() throws Exception {
        // While signed out, the edit button is not shown.
        assertFalse(StartProgram.texts(StartProgram.openRoute(DETAIL + "1001")).contains("修改"));
        StartProgram.signIn(501);
        Activity detail = StartProgram.openRoute(DETAIL + "1001");
        // Signed in as 501, review 1001 offers the edit route.
        assertEquals("修改", ((TextView) detail.findViewById(R.id.navrightview)).getText().toString());
        click(detail, R.id.navrightview);
        assertEquals("autohome://reputation/modify?repid=1001&from=100", nextRoute());
        // User 502 on review 1003 gets the append edit, whose route names append 7001 and the
        // review's series and spec.
        StartProgram.signIn(502);
        detail = StartProgram.openRoute(DETAIL + "1003");
        assertEquals("修改追加", ((TextView) detail.findViewById(R.id.navrightview)).getText().toString());
        click(detail, R.id.navrightview);
        assertEquals("autohome://reputation/appendmodify?appendid=7001&seriesid=101&specid=1013&from=100", nextRoute());
    }

    @Test
    public void theStarAddsAndRemovesTheFavouriteAndSyncsIt() throws Exception {
        StartProgram.signIn(503);
        Activity detail = StartProgram.openRoute(DETAIL + "1006");
        // The star starts unselected for user 503.
        assertFalse(detail.findViewById(R.id.koubei_detail_favoritor_iv).isSelected());
        click(detail, R.id.koubei_detail_favoritor_iv);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Opening the detail again shows the star selected, so the favourite was kept.
        assertTrue(StartProgram.openRoute(DETAIL + "1006").findViewById(R.id.koubei_detail_favoritor_iv).isSelected());
        // The server's own list is used as the failure message.
        assertTrue(serverFavourites(), serverFavourites().contains("\"id\":1006"));
        click(detail, R.id.koubei_detail_favoritor_iv);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(StartProgram.openRoute(DETAIL + "1006").findViewById(R.id.koubei_detail_favoritor_iv).isSelected());
        assertFalse(serverFavourites().contains("\"id\":1006"));
    }

    @Test
    public void theThumbCountsOnceOnThePage() throws Exception {
        Activity detail = StartProgram.openRoute(DETAIL + "1003");
        assertShows(detail, "赞 8");
        click(detail, R.id.imghelpfulcount);
        assertShows(detail, "赞 9");
        // After one click the count goes from 8 to 9 and the thumb is disabled, so it counts once.
        assertFalse(detail.findViewById(R.id.imghelpfulcount).isEnabled());
        assertShows(StartProgram.openRoute(DETAIL + "1003"), "赞 9"); // the vote was sent and kept
    }

    @Test
    public void afterAThumbTheNextReviewCanBeLikedToo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KoubeiDetailMainActivity.class)
                .putIntegerArrayListExtra("koubeiIds", new ArrayList<>(Arrays.asList(1001, 1002, 1003))).putExtra("currentindex", 0)
                .putExtra("seriesid", 201).putExtra("pageIndex", 1);
        Activity detail = StartProgram.open(intent);
        assertShows(detail, "赞 45");
        click(detail, R.id.imghelpfulcount);
        assertShows(detail, "赞 46");
        click(detail, R.id.next_reputation_img); // review 1002, 12 thumbs
        assertShows(detail, "赞 12");
        // The message is shown when the check fails.
        assertTrue("the thumb of the next review is disabled", detail.findViewById(R.id.imghelpfulcount).isEnabled());
        click(detail, R.id.imghelpfulcount);
        assertShows(detail, "赞 13");
        assertShows(StartProgram.openRoute(DETAIL + "1002"), "赞 13"); // the vote was sent and kept
    }

    @Test
    public void shareGivesTheDrawerTheShareInfoAndFetchesThePosterQrCode() throws Exception {
        KoubeiDetailMainActivity detail = (KoubeiDetailMainActivity) StartProgram.openRoute(DETAIL + "1001");
        click(detail, R.id.koubei_detail_share_iv);
        // The drawer gets its title and content from the review.
        ShareInfoBean info = ((AHShareDrawer) detail.findViewById(R.id.koubei_ShareDrawer)).getShareInfo();
        assertEquals("星辰S5口碑：空间大，后排坐三个人不挤", info.title);
        assertEquals("车机偶尔卡顿", info.content);
        // mainResult is private; its share entity holds the QR code URL of the poster.
        Field result = KoubeiDetailFragment.class.getDeclaredField("mainResult");
        result.setAccessible(true);
        assertEquals("https://k.m.carportal.example/qr/1001.png",
                ((KoubeiDetailResultEntity) result.get(detail.koubeiFag)).getShareInfoEntity().Qrcode);
    }

    @Test
    public void aPhotoOpensThePicturesAtItWithACounterThatFollowsTheSwipe() throws Exception {
        Activity detail = StartProgram.openRoute(DETAIL + "1001");
        find(detail.getWindow().getDecorView(), KSceneImgDesView.class).performClick(); // the photo of the scene 动力
        // The click starts the pictures activity; its intent is taken from the shadow and opened.
        Activity pictures = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(KoubeiPictureActivity.class, pictures.getClass());
        assertShows(pictures, "1/3", "仪表盘");
        ViewPager pager = find(pictures.getWindow().getDecorView(), ViewPager.class);
        // Moving to index 2 changes the counter to 3/3.
        pager.setCurrentItem(2);
        StartProgram.settle(pictures);
        assertShows(pictures, "3/3", "后排");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the list scrolls to its end to load more
    public void theCommentListShowsTheCommentsAndLoadsMoreAfterTheLastId() throws Exception {
        Activity list = StartProgram.openRoute("autohome://reputation/commentlist?repid=1001&from=1");
        assertShows(list, "4楼", "路人甲", "2024-05-04 08:00:00", "外观确实好看");
        for (int i = 1; i <= 21; i++) {
            // 21 comments are posted to review 1007 straight to the server with user 501's token.
            server("api/createapp.json?objid=1007&TargetReplyId=0&txtcontent=note" + i + "&authorization=token-501");
        }
        list = StartProgram.openRoute("autohome://reputation/commentlist?repid=1007&from=1");
        assertShows(list, "note21");
        // The first page holds note21 but not note1, so a second page is left to load.
        assertFalse(StartProgram.texts(list).contains("note1"));
        ListView comments = find(list.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < 2; i++) { // to the end (page 2 loads), then to the new end
            comments.setSelection(comments.getCount() - 1);
            StartProgram.settle(list);
        }
        assertShows(list, "note1");
    }

    @Test
    public void aCommentNeedsAUserAndAppearsAtTheTopWithItsAuthor() throws Exception {
        Activity detail = StartProgram.openRoute(DETAIL + "1004");
        // While signed out, publishing a comment routes to login first.
        click(detail, R.id.publish_comment_tv);
        String login = nextRoute();
        assertTrue(login, login.startsWith("autohome://login/"));
        StartProgram.signIn(502);
        detail = StartProgram.openRoute(DETAIL + "1004");
        click(detail, R.id.publish_comment_tv);
        AHEditDrawer drawer = detail.findViewById(R.id.upDrawer);
        drawer.setEditText("同款车主，省油是真的");
        StartProgram.viewWithText(detail, "发表").performClick();
        StartProgram.settle(detail);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<String> shown = StartProgram.texts(detail);
        // The commenter's name comes four texts before the new comment in the collected texts.
        assertEquals("小李爱车", shown.get(shown.indexOf("同款车主，省油是真的") - 4));
    }

    @Test
    public void aReplyQuotesTheCommentItAnswers() throws Exception {
        StartProgram.signIn(501);
        Activity list = StartProgram.openRoute("autohome://reputation/commentlist?repid=1001&from=1");
        // Clicking a comment opens the drawer for a reply to it.
        StartProgram.viewWithText(list, "外观确实好看").performClick();
        ((AHEditDrawer) list.findViewById(R.id.upDrawer)).setEditText("谢谢夸奖");
        StartProgram.viewWithText(list, "发表").performClick();
        StartProgram.settle(list);
        List<String> shown = StartProgram.texts(list);
        int reply = shown.indexOf("谢谢夸奖");
        // The two texts after the reply are the quoted author and comment.
        assertEquals(Arrays.asList("路人甲", "外观确实好看"), shown.subList(reply + 1, reply + 3));
    }

    @Test
    public void toUpvoteACommentCountsItOnce() throws Exception {
        StartProgram.signIn(501);
        Activity list = StartProgram.openRoute("autohome://reputation/commentlist?repid=1002&from=1");
        View row = (View) StartProgram.viewWithText(list, "同款车主路过").getParent();
        // Walks up from the text to the row that holds the approval button.
        while (row.findViewById(R.id.article_comment_relativeLayout_approval) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.article_comment_relativeLayout_approval).performClick();
        StartProgram.settle(list);
        assertEquals("1", ((TextView) row.findViewById(R.id.article_comment_ApprovalLabel)).getText().toString());
    }

    @Test
    public void theConversationOfACommentListsItsReplies() throws Exception {
        Activity list = StartProgram.openRoute("autohome://reputation/commentlist?repid=1001&from=1");
        // The conversation link of a comment with 3 replies starts the chat activity, which is
        // opened from the shadow.
        StartProgram.viewWithText(list, "查看3条对话").performClick();
        Activity chat = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertShows(chat, "写得很详细，油耗真的这么低吗？", "市区7个左右，高速更低", "谢谢，准备入手了");
        // The same chat, opened by its route with comment and user ids, shows the replies too.
        chat = StartProgram.openRoute("autohome://chatdetail?commentid=8003&userid=502&targetuserid=501&appid=5&newsid=1001&type=1&tp=1");
        assertShows(chat, "市区7个左右，高速更低", "谢谢，准备入手了");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLongConversationLoadsItsNextPageAfterTheLastId() throws Exception {
        String id = "0"; // 51 replies between 501 and 502 on review 1005: a page of 50 and one more
        for (int i = 1; i <= 51; i++) {
            // Each reply answers the id of the previous one, cut out of the JSON by the regex; odd
            // i posts with token-501 and even i with token-502.
            id = server("api/createapp.json?objid=1005&TargetReplyId=" + id + "&txtcontent=msg" + i + "&authorization=token-50" + (2 - i % 2))
                    .replaceAll(".*\"ReplyId\":(\\d+).*", "$1");
        }
        // The chat opens at the last reply's id.
        Activity chat = StartProgram.openRoute("autohome://chatdetail?commentid=" + id + "&userid=502&targetuserid=501&appid=5&newsid=1005&type=1&tp=1");
        ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        assertEquals(50 + 1, list.getCount()); // the first page and the footer
        for (int i = 0; i < 2; i++) { // to the end (the page after msg50's id loads), then to the new end
            list.setSelection(list.getCount() - 1);
            StartProgram.settle(chat);
        }
        // Loading the page after the 50th reply adds one row.
        assertEquals(51 + 1, list.getCount());
        assertShows(chat, "msg50", "msg51");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first, the view before its children, and returns null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** User 503's favourites as the server keeps them. */
    private static String serverFavourites() throws Exception {
        return server("user/GetCollectList.ashx?auth=token-503&p=1&s=50");
    }

    /** A request to the replacement server, as the network stand-in sends it. */
    private static String server(String pathAndQuery) throws Exception {
        // The base comes from the koubei.server system property.
        URL url = new URL(System.getProperty("koubei.server") + "/k.example/" + pathAndQuery);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body; an empty body makes Scanner
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    private static String nextRoute() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route is the data string of the next started intent, or null when none started; each
        // call takes one intent off the queue.
        return next == null ? null : next.getDataString();
    }
}
