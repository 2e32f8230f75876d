/*
 * Robolectric tests walk the review-publishing flows and check each result through the local
 * server. The flows are choosing how to publish by login level, the three-step editor with its
 * video upload, drafts, modifying a review, and appending to one and modifying the append.
 * SchemaInvokeUtil builders start a route, nextRoute reads it, and StartProgram.openRoute opens
 * it, while pick and pickWithThePicker answer activities started for a result. fillStepOne and
 * then finishAndPublish drive the editor in order: step one, step two, step three, then publish,
 * returning the intent of the completion page. Success is proven by reopening detail and list
 * routes and finding the text sent.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.plugin.koubei.activity.KPublishQualityVideoActivity;
import com.calbedor.plugin.koubei.activity.KPublishVerifyProcessActivity;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.bean.CityEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.fragment.BuyCarPurposeFragment;
import com.calbedor.plugin.koubei.fragment.PublishDimensionEvaluationFragment;
import com.calbedor.plugin.koubei.fragment.PublishOverallFeelingFragment;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.KoubeiCarPingfenView;
import com.calbedor.plugin.koubei.view.KoubeiStarsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * The same text goes into every text field. Tests later look for it on the detail page to
     * prove the publish reached the server.
     */
    private static final String TEXT = "这车整体开起来很顺手，油耗也不高，空间对一家三口足够用了。";
    private final Application app = RuntimeEnvironment.getApplication();

    /** A fragment of a plain host activity, for the route builders that start for a result. */
    private Fragment caller() {
        // Starts the server here, because the route builders that need a fragment run before any
        // activity of the module is opened.
        StartProgram.startServer();
        Fragment fragment = new Fragment();
        StartProgram.openFragment(fragment, new Bundle());
        return fragment;
    }

    private String nextRoute() {
        // Consumes the next started intent and returns its data as a string. This is the route
        // that openRoute is given next.
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /**
     * Taps the layout, then answers the activity that tap started with RESULT_OK and result, so
     * the activity handles the pick as if a picker had returned it.
     */
    private void pick(Activity a, int layout, Intent result) {
        a.findViewById(layout).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private String jpg() throws Exception {
        // Each call rewrites the same 40x30 JPEG in the cache directory. The width of 40 is what
        // the modify test later expects on the cover image.
        File jpg = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpg.getPath();
    }

    /** A picked photo, as the host's picker returns it. */
    private Intent photo() throws Exception {
        ArrayList<String> list = new ArrayList<>();
        list.add(jpg());
        // The picker's answer is a string list of paths under "selected_image_list".
        return new Intent().putStringArrayListExtra("selected_image_list", list);
    }

    /** Taps the add button and answers with the host's picker, which returns the photo in its folder with the request's extras. */
    private void pickWithThePicker(Activity a, View add) throws Exception {
        // The photo is moved into files/picker, where the picker opened from the request looks for
        // it. The request itself is opened through StartProgram.open, and that activity's own
        // result intent is handed back to the caller.
        File folder = new File(app.getFilesDir(), "picker");
        folder.mkdirs();
        new File(jpg()).renameTo(new File(folder, "photo.jpg"));
        add.performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(StartProgram.open(request)).getResultIntent());
    }

    /** Step one: price and mileage typed, date, place and purposes picked. */
    private void fillStepOne(Activity a) {
        ((EditText) a.findViewById(R.id.etluocheprice)).setText("12.5");
        ((EditText) a.findViewById(R.id.etgongli)).setText("5000");
        // Tapping the date row shows a popup. Its confirm button accepts the date it starts on.
        a.findViewById(R.id.timelayout).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.buttonsure).performClick();
        // The place is passed as a CityEntity under "cityEntity", with its own id, province id and
        // name set.
        CityEntity city = new CityEntity();
        city.setId("110100");
        city.setProvinceId("110000");
        city.setName("北京");
        pick(a, R.id.locationlayout, new Intent().putExtra("cityEntity", city));
        // The purpose ids and names go as comma-separated lists, in the same order.
        pick(a, R.id.purposelayout, new Intent().putExtra(BuyCarPurposeFragment.BUYCAR_PURPOSE_IDS, "1,2")
                .putExtra(BuyCarPurposeFragment.BUYCAR_PURPOSE_NAMES, "上下班,自驾游"));
    }

    /** Steps two (title, three texts, cover photo) and three (score and text of every dimension, a video), then publish. */
    private Intent finishAndPublish(KoubeiNewPublishMainActivity a, String title) throws Exception {
        // By default the video finishes uploading before publish is tapped, and its file exists.
        return finishAndPublish(a, title, true, true);
    }

    /** As above; videoUp false taps publish while the video is still uploading, and videoFound false makes that upload fail. */
    private Intent finishAndPublish(KoubeiNewPublishMainActivity a, String title, boolean videoUp, boolean videoFound) throws Exception {
        // Settling after next step lets step two lay out before the cover photo and title are
        // filled in.
        a.findViewById(R.id.btnextstep).performClick();
        StartProgram.settle(a);
        pick(a, R.id.addcoverlayout, photo());
        ((EditText) a.findViewById(R.id.etkoubeititle)).setText(title);
        // Every overall-feeling fragment found gets the same text.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublishOverallFeelingFragment) {
                ((PublishOverallFeelingFragment) f).feelingEt.setText(TEXT);
            }
        }
        // The first btpublish found in the activity moves the editor on to step three. The
        // step-three fragment's own button is then looked up from that fragment's view.
        a.findViewById(R.id.btpublish).performClick();
        StartProgram.settle(a);
        View publish = a.stepthreeFragment.getView().findViewById(R.id.btpublish);
        publish.performClick(); // no scores yet: refused, nothing posted
        assertEquals("请详细描述空间并打分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Every dimension gets score 4 and the text, which clears the refusal shown on the first
        // tap.
        for (PublishDimensionEvaluationFragment d : a.stepthreeFragment.getListFragments()) {
            d.dimensionContainer.setPinFenValue(4);
            d.dimensionContainer.getContentEditText().setText(TEXT);
        }
        // With videoFound false, the path names a file that is never created, so its upload fails.
        File video = new File(app.getCacheDir(), videoFound ? "space.mp4" : "gone.mp4");
        if (videoFound) {
            new FileOutputStream(video).close();
        }
        // Posting the event adds a video, with a cover photo, to the space dimension. This starts
        // its upload.
        AHEventBus.getDefault().post(new AddSmallVideoEvent(KoubeiFeelingTypeEnum.SPACE.value(), 0, video.getPath(), jpg(), "后排", ""));
        // Settling before the tap lets the upload finish, so publish runs with the video already
        // up.
        if (videoUp) {
            StartProgram.settle(a);
            assertNull(StartProgram.viewWithText(a, "上传失败")); // the video's item shows how its upload went
        }
        publish.performClick();
        if (videoUp) {
            StartProgram.settle(a);
            return shadowOf(a).getNextStartedActivity();
        }
        // the tap came while the video was still uploading
        assertTrue(StartProgram.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("视频上传中"));
        PrintStream err = System.err;
        // If settle has not returned after 20 s, the watchdog sets hung, silences System.err,
        // waits half a second and stops the test thread. The interrupt in finally ends its sleep
        // when settle returns first, and the watchdog then exits quietly.
        AtomicBoolean hung = new AtomicBoolean();
        Thread test = Thread.currentThread(), watchdog = new Thread(() -> {
            try { // a hang spins on the test thread, printing, deaf to interrupts: mute it, then stop it
                Thread.sleep(20000); // past settle's 15 s
                hung.set(true);
                System.setErr(new PrintStream(OutputStream.nullOutputStream()));
                Thread.sleep(500);
                test.stop();
            } catch (InterruptedException settled) {
            }
        });
        watchdog.start();
        try {
            StartProgram.settle(a);
        } finally {
            watchdog.interrupt();
            System.setErr(err);
        }
        // This catches a settle that returned after the watchdog set hung but before it stopped
        // the thread.
        assertFalse("the publish hung once the video was up", hung.get());
        // When the upload failed, no completion page was started, so the result is null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The count that the review list of series 101 shows ("N篇口碑"). */
    private int seriesReviewCount() throws Exception {
        // The launch only queues the list route for series 101. The server is started before that
        // route is opened and read.
        SchemaInvokeUtil.launchKoubeiList(app, 0, 1, 101, 0, "星辰S5", "");
        StartProgram.startServer();
        for (String text : StartProgram.texts(StartProgram.openRoute(nextRoute()))) {
            if (text.endsWith("篇口碑")) {
                // For example, "12篇口碑" becomes 12 once the suffix is removed. A -1 below means no
                // text ended with the suffix.
                return Integer.parseInt(text.replace("篇口碑", ""));
            }
        }
        return -1;
    }

    private KoubeiNewPublishMainActivity openEditor(String draftId) throws Exception {
        // An empty draftId opens a new review; a stored draft id reopens that draft. The route
        // starts for a result from the caller fragment.
        SchemaInvokeUtil.invokeKoubeiPublish(caller(), draftId, 7, 2, 1, 101, 1011, "星辰S5", "2024款 1.5T 舒适版", "kbseries");
        return (KoubeiNewPublishMainActivity) StartProgram.openRoute(nextRoute());
    }

    @Test
    public void publishSelectionNeedsLoginAndOpensByLevel() throws Exception {
        SchemaInvokeUtil.invokeKoubeiPublishSelect(caller(), 5, 2, 1, 101, 1011, "星辰S5", "1.5T", "kbseries");
        String route = nextRoute();
        Activity a = StartProgram.openRoute(route);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals("autohome://login/login", login.getDataString());
        // Cancelling the login finishes the selection page.
        shadowOf(a).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());

        StartProgram.signIn(501); // level 3: straight to the quality-owner video
        a = StartProgram.openRoute(route);
        StartProgram.viewWithText(a, "发表视频口碑").performClick();
        assertEquals(KPublishQualityVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        StartProgram.viewWithText(a, "发表文字口碑").performClick();
        String publish = nextRoute();
        assertTrue(publish, publish.startsWith("autohome://reputation/reputationpublish?from=2&brandid=1&seriesid=101&specid=1011"));

        StartProgram.signIn(502); // level 2: the verification steps
        a = StartProgram.openRoute(route);
        StartProgram.viewWithText(a, "发表视频口碑").performClick();
        Intent verify = shadowOf(a).getNextStartedActivity();
        assertEquals(KPublishVerifyProcessActivity.class.getName(), verify.getComponent().getClassName());
        // The signed-in user's level is passed on to the verification steps as user_level.
        assertEquals(2, verify.getIntExtra("user_level", -1));
    }

    @Test
    public void publishedReviewIsOnTheServer() throws Exception {
        StartProgram.signIn(501);
        // The count is taken before publishing and again after, and it must grow by exactly one.
        int before = seriesReviewCount();
        KoubeiNewPublishMainActivity a = openEditor("");
        assertNotNull(StartProgram.viewWithText(a, "星辰S5"));
        a.findViewById(R.id.btnextstep).performClick();
        // Next step with no bare-car price entered is refused with a toast, and the editor stays
        // on step one.
        assertEquals("请填写裸车购买价", ShadowToast.getTextOfLatestToast());
        assertNotNull(StartProgram.viewWithText(a, "更换车型"));
        fillStepOne(a);
        Intent complete = finishAndPublish(a, "开了半年的真实感受");
        assertEquals(KoubeiSubActivity.class.getName(), complete.getComponent().getClassName());
        // The completion page is the sub activity, opened with pageTo 103 and the new review's id.
        assertEquals(103, complete.getIntExtra("pageTo", 0));
        String id = complete.getStringExtra("koubei_id");
        Activity detail = StartProgram.openRoute("autohome://reputation/reputationdetail?koubeiid=" + id);
        assertNotNull(StartProgram.viewWithText(detail, TEXT));
        assertEquals(before + 1, seriesReviewCount());
    }

    /**
     * The 60 s timeout leaves room past the watchdog's 20 s in finishAndPublish.
     */
    @Test(timeout = 60000)
    public void publishTappedWhileTheVideoUploadsCompletesOnceItIsUp() throws Exception {
        StartProgram.signIn(501);
        KoubeiNewPublishMainActivity a = openEditor("");
        fillStepOne(a);
        Intent complete = finishAndPublish(a, "视频还在上传时就点了发表", false, true);
        assertNotNull("no complete page", complete);
        assertEquals(103, complete.getIntExtra("pageTo", 0));
        Activity detail = StartProgram.openRoute("autohome://reputation/reputationdetail?koubeiid=" + complete.getStringExtra("koubei_id"));
        assertNotNull(StartProgram.viewWithText(detail, TEXT));
    }

    @Test
    public void aVideoUploadFailingWhilePublishingSaysSoAndItsRetryPublishes() throws Exception {
        StartProgram.signIn(501);
        KoubeiNewPublishMainActivity a = openEditor("");
        fillStepOne(a);
        assertNull(finishAndPublish(a, "视频第二次才传上去", false, false));
        // After the failed upload the progress dialog is gone, and a toast asks the user to tap
        // the video to upload it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("视频上传失败，请点击视频重新上传", ShadowToast.getTextOfLatestToast());
        // Creating the missing file now lets the retry upload find it.
        new FileOutputStream(new File(app.getCacheDir(), "gone.mp4")).close();
        // The first dimension's retry control restarts the failed upload. Once it is up,
        // publishing goes on to the completion page.
        a.stepthreeFragment.getListFragments().get(0).getView().findViewById(R.id.action_post_error).performClick();
        StartProgram.settle(a);
        assertEquals(103, shadowOf(a).getNextStartedActivity().getIntExtra("pageTo", 0));
    }

    @Test
    public void modifyLoadsTheReviewAndSavesIt() throws Exception {
        StartProgram.signIn(501);
        KoubeiNewPublishMainActivity a = openEditor("");
        fillStepOne(a);
        String id = finishAndPublish(a, "开了半年的真实感受").getStringExtra("koubei_id");
        // The video entity sent is kept, so its video id can be compared with the one the modify
        // editor loads.
        KSceneVideoDesEntity sent = a.getKoubeiPublishEntity().spaceVideoDescList.get(0);
        SchemaInvokeUtil.invokeKoubeiModify(app, caller(), id, 100, 3);
        KoubeiNewPublishMainActivity m = (KoubeiNewPublishMainActivity) StartProgram.openRoute(nextRoute());
        assertNotNull(StartProgram.viewWithText(m, "修改口碑"));
        assertNotNull(StartProgram.viewWithText(m, "12.5"));
        // The modify editor shows no save-draft button.
        assertNull(StartProgram.viewWithText(m, "存草稿"));
        // the key and size that the photo upload answered were published, and so was the id that the video publish answered
        assertTrue(m.getKoubeiPublishEntity().coverImgDesEntity.getKey().startsWith("upload/"));
        assertEquals(40, m.getKoubeiPublishEntity().coverImgDesEntity.getWidth());
        assertTrue(sent.getVideoid() > 0);
        assertEquals(sent.getVideoid(), m.getKoubeiPublishEntity().spaceVideoDescList.get(0).getVideoid());

        m.findViewById(R.id.btnextstep).performClick();
        StartProgram.settle(m);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // Only the overall-feeling fragment of type 0 is changed. The detail page must then
            // show the new text.
            if (f instanceof PublishOverallFeelingFragment && ((PublishOverallFeelingFragment) f).getOverallFeelingType() == 0) {
                ((PublishOverallFeelingFragment) f).feelingEt.setText("改过的最满意：" + TEXT);
            }
        }
        m.findViewById(R.id.btpublish).performClick();
        StartProgram.settle(m);
        m.stepthreeFragment.getView().findViewById(R.id.btpublish).performClick();
        StartProgram.settle(m);
        Intent complete = shadowOf(m).getNextStartedActivity();
        // The modify flow reports edit_status "2". The append uses "3" and the append modify uses
        // "4".
        assertEquals("2", complete.getStringExtra("edit_status"));
        Activity detail = StartProgram.openRoute("autohome://reputation/reputationdetail?koubeiid=" + id);
        assertNotNull(StartProgram.viewWithText(detail, "改过的最满意：" + TEXT));
    }

    /** Clicks the text in the dialog shown last. */
    private void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the wanted text, ignoring case,
        // so the loop below clicks only exact matches. Each match is cast to TextView.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    @Test
    public void draftIsSavedOnBackReopenedAndDeletedByPublish() throws Exception {
        StartProgram.signIn(501);
        KoubeiNewPublishMainActivity a = openEditor("");
        ((EditText) a.findViewById(R.id.etluocheprice)).setText("12.5");
        // Back with an unsaved price brings up a dialog. Choosing "放弃" still finishes the editor
        // with the draft stored, as the asserts below check.
        a.onBackPressed();
        clickInDialog("放弃");
        assertTrue(a.isFinishing());
        String draftId = a.getKoubeiPublishEntity().getDraftId();
        assertTrue(DataSourceUtil.isExistOldData(draftId));

        a = openEditor(draftId);
        assertNotNull(StartProgram.viewWithText(a, "12.5"));
        fillStepOne(a);
        assertEquals(103, finishAndPublish(a, "草稿里接着写完的").getIntExtra("pageTo", 0));
        // Publishing from the draft deletes it.
        assertFalse(DataSourceUtil.isExistOldData(draftId));
    }

    private String lastAppendText(String id) throws Exception {
        for (String text : StartProgram.texts(StartProgram.openRoute("autohome://reputation/reputationdetail?koubeiid=" + id))) {
            // Returns the first text that starts with "最近追加", or null when the review has no
            // append yet.
            if (text.startsWith("最近追加")) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void appendIsPublishedAndModified() throws Exception {
        StartProgram.signIn(501);
        KoubeiNewPublishMainActivity a = openEditor("");
        fillStepOne(a);
        String id = finishAndPublish(a, "准备追加的口碑").getStringExtra("koubei_id");
        assertNull(lastAppendText(id));
        SchemaInvokeUtil.invokeKoubeiAppend(app, caller(), id, 101, 1011, "2024款 1.5T 舒适版", 0, 100, 4);
        Activity append = StartProgram.openRoute(nextRoute());
        assertNotNull(StartProgram.viewWithText(append, "首保")); // a scene of the append scene list
        append.findViewById(R.id.btpublishappend).performClick();
        // The append is refused until the current mileage is filled in.
        assertEquals("请填写当前行驶公里数", ShadowToast.getTextOfLatestToast());
        ((EditText) append.findViewById(R.id.etmileage)).setText("8000");
        ((EditText) append.findViewById(R.id.etoil)).setText("7.5");
        ((KoubeiStarsLayout) append.findViewById(R.id.slscore)).setCounts(4);
        append.findViewById(R.id.btpublishappend).performClick();
        assertEquals("请填写油耗描述或场景", ShadowToast.getTextOfLatestToast()); // the descriptions are still empty
        View fuel = append.findViewById(R.id.cpfoil);
        // The fuel section's add button goes through the picker and must add one image to that
        // section.
        pickWithThePicker(append, fuel.findViewById(R.id.add_img_layout));
        assertEquals(1, ((ViewGroup) fuel.findViewById(R.id.img_container)).getChildCount());
        // space.mp4 exists, because finishAndPublish created it earlier in this test, so this
        // upload can succeed.
        AHEventBus.getDefault().post(new AddSmallVideoEvent(KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value(), 0,
                new File(app.getCacheDir(), "space.mp4").getPath(), jpg(), "", ""));
        StartProgram.settle(append);
        assertNull(StartProgram.viewWithText(append, "上传失败")); // the video's item shows how its upload went
        // The descriptions of all four sections get text, which clears the earlier refusal.
        for (int view : new int[]{R.id.cpfoil, R.id.cpfmaintenance, R.id.cpffault, R.id.cpfcomplain}) {
            ((KoubeiCarPingfenView) append.findViewById(view)).getContentEditText().setText("追加：" + TEXT);
        }
        append.findViewById(R.id.btpublishappend).performClick();
        StartProgram.settle(append);
        Intent complete = shadowOf(append).getNextStartedActivity();
        assertEquals("3", complete.getStringExtra("edit_status"));
        assertNotNull(lastAppendText(id));

        // The append id from the completion intent opens the append modify route.
        SchemaInvokeUtil.invokeKoubeiAppendModify(app, caller(), complete.getStringExtra("koubei_append_id"), 101, 1011, 100, 5);
        String appendModify = nextRoute();
        append = StartProgram.openRoute(appendModify);
        assertNotNull(StartProgram.viewWithText(append, "修改追加"));
        ((EditText) append.findViewById(R.id.etmileage)).setText("9000");
        append.findViewById(R.id.btpublishappend).performClick();
        StartProgram.settle(append);
        assertEquals("4", shadowOf(append).getNextStartedActivity().getStringExtra("edit_status"));
        // Reopening the same modify route shows the saved mileage.
        assertNotNull(StartProgram.viewWithText(StartProgram.openRoute(appendModify), "9000"));
    }

    @Test
    public void modifyingAnAppendThatIsGoneSaysSoAndCloses() throws Exception {
        StartProgram.signIn(501);
        // No append with this id exists, so the page shows a deleted toast and finishes.
        SchemaInvokeUtil.invokeKoubeiAppendModify(app, caller(), "99999", 101, 1011, 100, 5);
        Activity append = StartProgram.openRoute(nextRoute());
        assertEquals("该追加已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(append.isFinishing());
    }
}
