/*
 * Exercises the module's user-centre side under Robolectric: the search screen, the fragments
 * listing the user's reviews, favourites and history, the favourites, history and drafts
 * providers, and the broadcast receivers. Each provider is queried through getType, which answers
 * with a JSON text holding returncode, message and result; ask() and list() parse that reply.
 * Broadcast tests send an intent, run the main looper with waitMain so that asynchronous work can
 * post its results, and then read the module's reply broadcasts from the shadow application
 * through reply(). Tests seed provider rows with ask() before they sign in or open a fragment.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.calbedor.plugin.koubei.broadreceiver.KouBeiBroadReceiver;
import com.calbedor.plugin.koubei.debugManager.DebugManagerReceiver;
import com.calbedor.plugin.koubei.fragment.KCollectKouBeiFragment;
import com.calbedor.plugin.koubei.fragment.KHistoryKoubeiFragment;
import com.calbedor.plugin.koubei.fragment.PublishedKoubeiListFragment;
import com.calbedor.plugin.koubei.storage.provider.KouBeiHistoryProvider;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, the user-centre lists, the providers and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {
    /**
     * Provider authorities. The uri path names the operation and the query carries its arguments,
     * for example insertfavoritesdata?typeid=8&contentid=1007.
     */
    static final String FAV = "content://com.calbedor.plugin.koubei.data.favorites/";
    static final String HIS = "content://com.calbedor.plugin.koubei.data.histories/";
    static final String DRAFT = "content://com.calbedor.main.koubei.data.roughdraft/";
    /**
     * ME is the action on which the user-centre fragments send their replies to edit-mode
     * commands.
     */
    static final String ME = "com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION";
    /**
     * SYNC is both the action sent to the favourites receiver and the action of its reply; reply()
     * tells the replies apart by their type extra.
     */
    static final String SYNC = KouBeiBroadReceiver.ACTION_KOUBEI_SYNC_OR_LOAD_DATA;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a provider answers on the uri (its getType protocol), as JSON. */
    static JSONObject ask(String uri) throws Exception {
        // The whole reply arrives as the MIME-type string, so a provider that answers with
        // anything other than JSON makes the parse throw.
        return new JSONObject(app().getContentResolver().getType(Uri.parse(uri)));
    }

    static String list(String uri) throws Exception {
        JSONObject r = ask(uri).optJSONObject("result");
        // Returns the result's list array as text, or "" when there is no result object. If the
        // result has no list, the text is "null", so contains checks on it fail rather than throw.
        return r == null ? "" : String.valueOf(r.optJSONArray("list"));
    }

    /** Runs the main looper while the network stand-in's callbacks come back. */
    static void waitMain() throws Exception {
        // 40 rounds of an idle plus a 50 ms sleep give background work about two seconds to post
        // back. Each idle runs whatever has reached the main looper by then.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void host(String action, String type) throws Exception {
        // The broadcast is limited to this package and carries the command in the type extra, the
        // form the user-centre fragments respond to.
        app().sendBroadcast(new Intent(action).addCategory(Intent.CATEGORY_DEFAULT).setPackage(app().getPackageName()).putExtra("type", type));
        waitMain();
    }

    /** The last reply of the given type that the module sent on the host's action. */
    static Intent reply(String action, Object type) {
        Intent found = null;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // found is overwritten on each match, so the latest matching broadcast wins. Types are
            // compared as strings because some replies carry the type as an int and others as a
            // String.
            if (action.equals(i.getAction()) && String.valueOf(type).equals(String.valueOf(i.getExtras().get("type")))) {
                found = i;
            }
        }
        return found;
    }

    static void favouriteBroadcast(int type, int page) throws Exception {
        // The receiver echoes the numeric type in its reply, which lets reply(SYNC, type) find the
        // answer to each call.
        app().sendBroadcast(new Intent(SYNC).addCategory(Intent.CATEGORY_DEFAULT).putExtra("from", "owner").putExtra("type", type).putExtra("pagenum", page));
        waitMain();
    }

    @Test
    public void searchListsSuggestionsOpensThePickedOneAndCancelCloses() throws Exception {
        StartProgram.startServer();
        SchemaInvokeUtil.invokeSearch(app(), "0");
        Activity search = StartProgram.openRoute(shadowOf(app()).getNextStartedActivity().getDataString());
        EditText box = search.findViewById(R.id.fragment_search_keyword_autocompleteview);
        box.setText("zzz");
        // Advances the main looper's clock by 150 ms so that delayed work posted by the text
        // change runs, then settle waits for the lookup to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        StartProgram.settle(search);
        // An unmatched keyword shows the no-match text, while the next keyword matches two series.
        assertNotNull(StartProgram.viewWithText(search, "抱歉，没有符合的车系"));
        box.setText("星");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        StartProgram.settle(search);
        assertNotNull(StartProgram.viewWithText(search, "星辰S5"));
        assertNotNull(StartProgram.viewWithText(search, "星辰E7"));
        ListView suggestions = search.findViewById(R.id.fragment_search_suggestion_listview);
        // Picking the first suggestion loads series 101's list route in the result WebView; it
        // does not start a new activity.
        shadowOf(suggestions).performItemClick(0);
        WebView result = search.findViewById(R.id.fragment_search_result_web_view);
        assertTrue(shadowOf(result).getLastLoadedUrl().startsWith("autohome://reputation/reputationlist?seriesid=101&"));
        StartProgram.viewWithText(search, "取消").performClick();
        // The cancel text finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void myReviewsListTheUsersReviewsAndOpenTheDetailOrTheRowAction() throws Exception {
        StartProgram.startServer();
        StartProgram.signIn(503); // a user whose reviews no other test publishes
        FragmentActivity host = StartProgram.openFragment(new PublishedKoubeiListFragment(), new Bundle());
        assertNotNull(StartProgram.viewWithText(host, "星辰S5 2024款 1.5T 舒适版"));
        assertNotNull(StartProgram.viewWithText(host, "2024-06-01"));
        assertNull(StartProgram.viewWithText(host, "下一步")); // the host page gives the title bar
        ListView list = ((com.calbedor.commonlib.view.refreshableview.AHRefreshableListView) host.findViewById(R.id.owner_koubei_list)).getListView();
        // The first row opens the detail route of the user's review 1004, and the route ends with
        // from=4.
        shadowOf(list).performItemClick(0);
        String detail = shadowOf(app()).getNextStartedActivity().getDataString();
        assertTrue(detail, detail.startsWith("autohome://reputation/reputationdetail?koubeiid=1004&") && detail.endsWith("from=4"));
        StartProgram.viewWithText(host, "追加口碑").performClick();
        // The row's append action opens the append route for the same review id.
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().startsWith("autohome://reputation/append?repid=1004"));
    }

    @Test
    public void myReviewsOfNobodyOfferPublishingWhichAsksToBindAPhoneFirst() throws Exception {
        StartProgram.startServer();
        // No user is signed in here, so the fragment shows its empty text, and tapping the error
        // layout leads to the phone-binding login route.
        FragmentActivity host = StartProgram.openFragment(new PublishedKoubeiListFragment(), new Bundle());
        assertNotNull(StartProgram.viewWithText(host, "您还没有发表过口碑"));
        host.findViewById(R.id.owner_koubei_errorlayout).performClick();
        assertEquals("autohome://login/loginactivate", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void myFavouritesSyncTheLocalOneShowTheServersAndDeleteOnTheHostsCommands() throws Exception {
        StartProgram.startServer();
        // Seeds an unsynced favourite (issync=0) with an encoded timestamp and JSON content before
        // sign-in, so the fragment has a local row to sync.
        ask(FAV + "insertfavoritesdata?typeid=8&issync=0&action=0&timestamp=2024-07-01%2010:00:00&contentid=1007&content=%7B%22id%22:1007%7D");
        StartProgram.signIn(503);
        FragmentActivity host = StartProgram.openFragment(new KCollectKouBeiFragment(), new Bundle());
        // Loading and syncing run in the background. Afterwards the seeded row reads issync 1 with
        // its timestamp kept, and a series title from the server is shown.
        waitMain();
        assertNotNull(StartProgram.viewWithText(host, "蓝湾L3  2023款 1.5L 插混版"));
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("\"issync\":1,\"timestamp\":\"2024-07-01 10:00:00\",\"contentid\":1007"));
        String action = "com.calbedor.plugin.koubei.ACTION_PLUGIN_COMMUNICATION_KOUBEI";
        // Edit mode is driven by host broadcasts; each command gets its own typed reply on ME, and
        // selectAll reports a positive selection count.
        host(action, "changeEditState");
        assertNotNull(reply(ME, "performanceEditState"));
        host(action, "selectAll");
        assertTrue(reply(ME, "selectAllState").getIntExtra("selectCount", 0) > 0);
        // Deleting shows a toast, removes row 1007 from the provider and leaves the fragment on
        // its empty text.
        host(action, "collectDelete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ask(FAV + "getfavoritesisexist?typeid=8&contentid=1007").getJSONObject("result").getBoolean("isexist"));
        assertNotNull(StartProgram.viewWithText(host, "暂无收藏口碑"));
    }

    @Test
    public void myHistoryListsWhatTheDetailPageRecordedAndDeletesIt() throws Exception {
        StartProgram.startServer();
        // Starts from an empty history, so the only row is the one the detail page records next.
        ask(HIS + "deletehistory?typeid=0");
        // Opening the detail route of review 1003 is what writes the history row.
        StartProgram.openRoute("autohome://reputation/reputationdetail?koubeiid=1003&from=2");
        FragmentActivity host = StartProgram.openFragment(new KHistoryKoubeiFragment(), new Bundle());
        assertNotNull(StartProgram.viewWithText(host, "星辰S5  2022款 1.5T 标准版"));
        // Clears the intents started so far, including the detail's own, so the next read belongs
        // to the row click.
        shadowOf(app()).clearNextStartedActivities();
        shadowOf((ListView) host.findViewById(R.id.owner_history_koubei_list)).performItemClick(0);
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().contains("koubeiid=1003&"));
        String action = "com.calbedor.plugin.koubei.ACTION_PLUGIN_COMMUNICATION_KOUBEI_HISTORY";
        host(action, "changeEditState");
        host(action, "selectAll");
        host(action, "collectDelete");
        // The same three host commands as for favourites remove the recorded row from both the
        // provider and the list.
        assertFalse(ask(HIS + "gethistoryisexist?typeid=8&contentid=1003").getJSONObject("result").getBoolean("isexist"));
        assertNull(StartProgram.viewWithText(host, "星辰S5  2022款 1.5T 标准版"));
    }

    @Test
    public void favouritesProviderInsertsFindsListsUpdatesAndDeletes() throws Exception {
        String row = "typeid=8&contentid=9101";
        // returncode 0 means success. A row is keyed by typeid plus contentid, the pair every call
        // below reuses.
        assertEquals(0, ask(FAV + "insertfavoritesdata?" + row + "&issync=0&action=0&timestamp=2024-01-01&content=%7B%7D").getInt("returncode"));
        assertTrue(ask(FAV + "getfavoritesisexist?" + row).getJSONObject("result").getBoolean("isexist"));
        assertEquals(0, ask(FAV + "updatefavoritescontent?" + row + "&content=new").getInt("returncode"));
        // updatefavoritescontent replaces only the content, and the listed row shows the new value
        // next to its contentid.
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("\"contentid\":9101,\"content\":\"new\""));
        assertEquals(0, ask(FAV + "updatefavoritessyncdata?" + row + "&action=1&timestamp=2024-01-02").getInt("returncode"));
        // After updatefavoritessyncdata with action=1, the row no longer counts as existing, yet
        // the delete that follows still answers 0.
        assertFalse(ask(FAV + "getfavoritesisexist?" + row).getJSONObject("result").getBoolean("isexist"));
        assertEquals(0, ask(FAV + "deletefavoritesdatabytype?" + row).getInt("returncode"));
        assertFalse(list(FAV + "getfavoritesdata?typeid=8").contains("9101"));
        // A typeid that is not a number answers -2, and an unknown operation path answers with the
        // failure message.
        assertEquals(-2, ask(FAV + "insertfavoritesdata?typeid=x").getInt("returncode"));
        assertEquals("操作失败,请检查传入uri是否合法", ask(FAV + "getall").getString("message"));
    }

    @Test
    public void historyProviderKeepsOneRowPerContentAndDeletesByIdOrAll() throws Exception {
        assertEquals(0, ask(HIS + "insert?typeid=8&contentid=9201&content=a").getInt("returncode"));
        ask(HIS + "insert?typeid=8&contentid=9202&content=b");
        // Inserting the same typeid and contentid again leaves a single row, so 9201 appears
        // exactly once in the listed text.
        ask(HIS + "insert?typeid=8&contentid=9201&content=a");
        // updatehistory replaces the content of the existing 9202 row.
        ask(HIS + "updatehistory?typeid=8&contentid=9202&content=b2");
        String rows = list(HIS + "gethistorydata?typeid=8");
        assertEquals(rows.indexOf("9201"), rows.lastIndexOf("9201"));
        assertTrue(rows, rows.contains("\"contentid\":9202,\"content\":\"b2\""));
        assertEquals(0, ask(HIS + "deletehistorybycontentid?typeid=8&contentid=9201").getInt("returncode"));
        assertFalse(ask(HIS + "gethistoryisexist?typeid=8&contentid=9201").getJSONObject("result").getBoolean("isexist"));
        // DataSourceUtil.deleteHistoryData returns false here, while the provider's own
        // deletehistory then succeeds.
        assertFalse(DataSourceUtil.deleteHistoryData());
        assertEquals(0, ask(HIS + "deletehistory?typeid=0").getInt("returncode"));
        // Once no rows are left, the reply carries the no-history message.
        assertEquals("暂无浏览数据", ask(HIS + "gethistorydata?typeid=8").getString("message"));
    }

    /** The host's own history provider, as the migration finds it on the device. */
    public static class HostHistories extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri uri) {
            return "{\"returncode\":0,\"result\":{\"list\":[{\"typeid\":8,\"contentid\":9301,\"content\":\"old\",\"timestamp\":\"2020-01-01 00:00:00\"}]}}";
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void historyMigrationReadsTheHostsHistoryOnlyWhenThereIsOne() throws Exception {
        // The migration flag starts true, and without a host provider no 9301 row exists.
        assertTrue(KoubeiSpHelper.getMigrationData());
        assertFalse(list(HIS + "gethistorydata?typeid=8").contains("9301"));
        // Registers HostHistories under the host's authority, then clears the flag so that
        // creating KouBeiHistoryProvider again runs the migration.
        Robolectric.buildContentProvider(HostHistories.class).create("com.calbedor.main.me.data.histories");
        KoubeiSpHelper.setMigrationdata(false);
        Robolectric.setupContentProvider(KouBeiHistoryProvider.class);
        waitMain();
        // The host's row now appears in the plugin's own history with its content.
        assertTrue(list(HIS + "gethistorydata?typeid=8").contains("\"contentid\":9301,\"content\":\"old\""));
    }

    @Test
    public void draftsProviderSavesTopicsAndRepliesAndDeletesThem() throws Exception {
        assertEquals(0, ask(DRAFT + "addtopic?draftid=9401&bbstitle=b&bbstype=c&bbsid=1&title=T&content=C1&time=&type=8").getInt("returncode"));
        // A second addtopic with the same draftid replaces the first, so the content read back is
        // C2 and getalldata lists 9401 only once.
        ask(DRAFT + "addtopic?draftid=9401&bbstitle=b&bbstype=c&bbsid=1&title=T&content=C2&time=&type=8");
        assertEquals(0, ask(DRAFT + "addtopicreply?draftid=9402&bbstitle=b&bbstype=c&bbsid=1&topicid=5&floor=2&content=R&time=&type=1&targetreplyid=0&replyname=n").getInt("returncode"));
        assertEquals("C2", ask(DRAFT + "getreplyinfonew?draftid=9401").getJSONObject("result").getString("content"));
        String all = list(DRAFT + "getalldata");
        assertEquals(all.indexOf("\"id\":\"9401\""), all.lastIndexOf("\"id\":\"9401\""));
        // The reply draft's topicid comes back as text and its floor as a number.
        assertTrue(all.contains("\"topicid\":\"5\",\"floor\":2"));
        // addtopicreply without its other parameters answers -2.
        assertEquals(-2, ask(DRAFT + "addtopicreply?draftid=9403").getInt("returncode"));
        assertEquals(0, ask(DRAFT + "deletebydraftid?draftid=9401").getInt("returncode"));
        assertFalse(ask(DRAFT + "getisexist?draftid=9401").getJSONObject("result").getBoolean("isexist"));
        // After deleteall, both getalldata and gettopic answer -1.
        assertEquals(0, ask(DRAFT + "deleteall").getInt("returncode"));
        assertEquals(-1, ask(DRAFT + "getalldata").getInt("returncode"));
        assertEquals(-1, ask(DRAFT + "gettopic").getInt("returncode"));
    }

    @Test
    public void favouritesBroadcastOfTheOwnerSyncsLoadsAPageAndDeletesTheSyncedRows() throws Exception {
        StartProgram.startServer();
        ask(FAV + "insertfavoritesdata?typeid=8&issync=0&action=0&timestamp=2024-06-01%2010:00:00&contentid=1006&content=%7B%22id%22:1006%7D");
        StartProgram.signIn(502);
        // The broadcast with type 1006 syncs the seeded row, answers with status ok and leaves the
        // row at issync 1 with its timestamp.
        favouriteBroadcast(1006, 0);
        assertEquals("ok", reply(SYNC, 1006).getStringExtra("status"));
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("\"issync\":1,\"timestamp\":\"2024-06-01 10:00:00\",\"contentid\":1006"));
        // The broadcast with type 1007 loads page 1 of the server's favourites into the provider,
        // and the reply carries from=koubei.
        favouriteBroadcast(1007, 1);
        assertEquals("koubei", reply(SYNC, 1007).getStringExtra("from"));
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("安途A6"));
        favouriteBroadcast(1007, 2); // page 2 is empty: page 1's rows stay
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("安途A6"));
        // The broadcast with type 1008 removes the synced rows, leaving no typeid 8 rows, so the
        // list query answers -1.
        favouriteBroadcast(1008, 0);
        assertEquals(-1, ask(FAV + "getfavoritesdata?typeid=8").getInt("returncode"));
    }

    @Test
    public void loginBroadcastLoadsTheUsersFavouritesAndLogoutDropsThem() throws Exception {
        StartProgram.startServer();
        ask(FAV + "insertfavoritesdata?typeid=8&issync=0&action=0&timestamp=2024-06-02%2010:00:00&contentid=1001&content=%7B%7D");
        StartProgram.signIn(502);
        // A login state of true syncs the seeded row and fills its content from the server; false
        // then drops the user's favourites.
        app().sendBroadcast(new Intent("com.miravex.autohome.ACTION_LOGIN_STATE").putExtra("bundle_login_state", true));
        waitMain();
        assertTrue(list(FAV + "getfavoritesdata?typeid=8").contains("\"issync\":1,\"timestamp\":\"2024-06-02 10:00:00\",\"contentid\":1001,\"content\":\"{\\\"id\\\":1001,"));
        app().sendBroadcast(new Intent("com.miravex.autohome.ACTION_LOGIN_STATE").putExtra("bundle_login_state", false));
        waitMain();
        assertEquals(-1, ask(FAV + "getfavoritesdata?typeid=8").getInt("returncode"));
    }

    @Test
    public void debugSwitchesChangeTheHostNetworkOnlyInADebugBuild() throws Exception {
        Intent open = new Intent("com.miravex.autohome.plugindebugmanager").putExtra("type", "httpdns").putExtra("isOpen", true);
        app().sendBroadcast(open);
        waitMain();
        // The first broadcast, sent without the debug property, leaves the host_net preferences
        // empty.
        assertTrue(app().getSharedPreferences("host_net", Context.MODE_PRIVATE).getAll().isEmpty());
        System.setProperty("koubei.debug", "true");
        try {
            // With koubei.debug set, a receiver registered here handles the same broadcast and
            // writes the switch and the proxy list into host_net.
            app().registerReceiver(new DebugManagerReceiver(), new android.content.IntentFilter(open.getAction()));
            app().sendBroadcast(open);
            waitMain();
        } finally {
            // Cleared in finally so the property cannot leak into later tests in the same JVM.
            System.clearProperty("koubei.debug");
        }
        assertTrue(app().getSharedPreferences("host_net", Context.MODE_PRIVATE).getBoolean("httpdns", false));
        assertEquals("203.0.113.10,203.0.113.11", app().getSharedPreferences("host_net", Context.MODE_PRIVATE).getString("reverseProxys", ""));
    }
}
