/*
 * Robolectric tests that drive the koubei plugin's screens: small-video recording and publishing,
 * the publish-complete pages, the dealer, purpose and city pickers, owner verification and picture
 * rotation. setUp writes a dummy video and a 40x20 PNG cover into the app's files directory, and
 * the tests pass their paths into routes and intents. The tests check results through the queue of
 * activities started on the shadow application, the latest toast, result intents and finishing
 * state. started() and recorded() each take one intent off that queue. A test has to read them in
 * the order the pages started activities, or it will read the wrong intent.
 */
package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.plugin.koubei.activity.KPublishQualityVideoActivity;
import com.calbedor.plugin.koubei.activity.KPublishVerifyProcessActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSelectBrandActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.activity.PicRotateActivity;
import com.calbedor.plugin.koubei.activity.SelectProvinceActivity;
import com.calbedor.plugin.koubei.bean.CityEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecDealerEntity;
import com.calbedor.plugin.koubei.bean.WrapperData;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small videos, the publish-complete pages, the pickers and owner verification. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Every started intent from the pages under test lands in shadowOf(app)'s queue. started() and
     * recorded() take intents from that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String video;
    private String cover;

    @Before
    public void setUp() throws Exception {
        StartProgram.startServer();
        StartProgram.signIn(501);
        // The video is 64 zero bytes, not a playable file. The tests only compare or pass its
        // path, for example against the event's videoPath.
        video = file("v.mp4", null);
        // The 40x20 size matters to olderEditorTurnsAPictureBeforeUpload, which expects 20x40
        // after one turn.
        cover = file("c.png", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
    }

    /**
     * Writes into the app's files directory, replacing any file of the same name. A null bitmap
     * gives 64 zero bytes. The try-with-resources closes the stream before the path is returned,
     * so readers see the whole content.
     */
    private String file(String name, Bitmap bitmap) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bitmap == null) {
                out.write(new byte[64]);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f.getAbsolutePath();
    }

    /** The recorder that the started route asks for records a video and opens its target page with the files. */
    private Activity recorded(boolean withVideo) throws Exception {
        // Takes the next started intent, so it must run right after the call that started the
        // record route, with no started() in between. If nothing was started, this is null and
        // getData() throws.
        Uri record = shadowOf(app).getNextStartedActivity().getData();
        // The record route's targetpage parameter holds the URI of the page to open after
        // recording. The cover path is appended to it as imagepath.
        Uri.Builder target = Uri.parse(record.getQueryParameter("targetpage")).buildUpon().appendQueryParameter("imagepath", cover);
        // With withVideo false, videopath is sent empty. The topic test asserts the page's toast
        // for that case.
        return StartProgram.openRoute(target.appendQueryParameter("videopath", withVideo ? video : "").build().toString());
    }

    /** A user's tap on the text (a list row or a view), after the double-click guard's time. */
    private static void tap(Activity activity, String text) {
        tap(activity, StartProgram.viewWithText(activity, text));
    }

    /**
     * Advances the shadow clock by one second before each tap, so consecutive taps are not dropped
     * by a guard that compares click times. It then either clicks a list item or clicks the view,
     * and settles the activity in both cases.
     */
    private static void tap(Activity activity, View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View row = view;
        // row trails p by one level. When p is an AdapterView, row is the ancestor of the tapped
        // view that sits on the list, and that is the view whose position and id are passed to
        // performItemClick.
        for (ViewParent p = view.getParent(); p instanceof View; row = (View) p, p = p.getParent()) {
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                StartProgram.settle(activity);
                return;
            }
        }
        // Outside a list, the view found by text may not be clickable itself, so the loop climbs
        // to the first clickable ancestor. It assumes one exists.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StartProgram.settle(activity);
    }

    /**
     * Returns null when nothing was started. The tests use assertEquals(null, started()) to prove
     * a tap opened no page.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds an intent for KoubeiSubActivity with the page code in ARG_PAGETO. One test passes the
     * raw code 105.
     */
    private static Intent sub(int pageTo) {
        return new Intent(RuntimeEnvironment.getApplication(), KoubeiSubActivity.class).putExtra(KoubeiSubActivity.ARG_PAGETO, pageTo);
    }

    /** Stands for a scene view of the editor, which takes the video from the bus. */
    public static class SceneView {
        final List<AddSmallVideoEvent> events = new ArrayList<>();

        public void onEventMainThread(AddSmallVideoEvent event) {
            events.add(event);
        }
    }

    @Test
    public void recordedVideoGoesToTheSceneOrToTheQualityVideoScreen() throws Exception {
        SceneView sceneView = new SceneView();
        List<AddSmallVideoEvent> events = sceneView.events;
        AHEventBus.getDefault().register(sceneView);
        // The asserts map the first argument (2) to feelingTypeValue and the second (7) to
        // sceneId. With the third argument 1, publishing posts the event to the bus and finishes
        // the page.
        SchemaInvokeUtil.invokeSmallVideoRecord(app, 2, 7, 1);
        Activity page = recorded(true);
        ((EditText) page.findViewById(R.id.et_title)).setText("后备箱实测");
        tap(page, "发布");
        // Unregistering here keeps the second publish below out of the events list, so the list
        // still holds exactly one event.
        AHEventBus.getDefault().unregister(sceneView);
        assertEquals(1, events.size());
        assertEquals(7, events.get(0).sceneId);
        assertEquals(2, events.get(0).feelingTypeValue);
        assertEquals("后备箱实测", events.get(0).videoTitle);
        assertEquals(video, events.get(0).videoPath);
        assertTrue(page.isFinishing());

        // With 0, 0, 3, publishing posts nothing to the bus. It opens KPublishQualityVideoActivity
        // and carries the event as video_entity.
        SchemaInvokeUtil.invokeSmallVideoRecord(app, 0, 0, 3);
        page = recorded(true);
        ((EditText) page.findViewById(R.id.et_title)).setText("异响");
        tap(page, "发布");
        // The record intent was already taken by recorded(), so the next intent is the one the
        // publish tap started.
        Intent next = started();
        assertEquals(KPublishQualityVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("异响", ((AddSmallVideoEvent) next.getSerializableExtra("video_entity")).videoTitle);
    }

    @Test
    public void qualityVideoIsPublishedWithTheOwnersCarAndALabel() throws Exception {
        Activity page = StartProgram.open(new Intent(app, KPublishQualityVideoActivity.class)
                .putExtra("video_entity", new AddSmallVideoEvent(0, 0, video, cover, "变速箱顿挫", "")));
        List<String> shown = StartProgram.texts(page);
        // Passing shown.toString() as the message prints every text on the page if the check
        // fails.
        assertTrue(shown.toString(), shown.contains("星辰S5 2024款 1.5T 舒适版"));
        assertTrue(shown.toString(), shown.containsAll(List.of("发动机", "变速箱", "车身异响", "变速箱顿挫")));
        // With no label chosen, publishing only shows a toast and starts nothing.
        tap(page, "发布");
        assertEquals("请选择标签后发布", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());
        tap(page, "变速箱");
        tap(page, "发布");
        Intent next = started();
        assertEquals(KoubeiSubActivity.ARG_PAGETO_QUALITY_VIDEO_PUBLISH_COMPLETE, next.getIntExtra(KoubeiSubActivity.ARG_PAGETO, 0));
        assertTrue(page.isFinishing());

        // The add-video image starts a record route whose targetpage carries 0, 0 and from=3, the
        // same values as the second publish in the first test.
        Activity complete = StartProgram.open(next);
        tap(complete, complete.findViewById(R.id.add_quality_video_img));
        Uri record = started().getData();
        assertTrue(record.getQueryParameter("targetpage").contains("publishsmallvideo?feelingtype_enum_value=0&scene_id=0&from=3"));
        // With from=2, the complete page's add image leads to the topic video route instead of
        // publishsmallvideo.
        complete = StartProgram.open(sub(105).putExtra("from", 2));
        tap(complete, complete.findViewById(R.id.publish_complete_img));
        assertTrue(started().getDataString().contains("reputation/smallvideolist?seriesid=101"));
        tap(complete, complete.findViewById(R.id.add_quality_video_img));
        assertTrue(started().getData().getQueryParameter("targetpage").contains("publishtopicsmallvideo?"));
    }

    @Test
    public void deletedQualityVideoIsNotPublished() throws Exception {
        Activity page = StartProgram.open(new Intent(app, KPublishQualityVideoActivity.class)
                .putExtra("video_entity", new AddSmallVideoEvent(0, 0, video, cover, "变速箱顿挫", "")));
        tap(page, "选择视频");
        // The dialog's button is clicked directly, without tap(), so no clock advance happens, and
        // the page is settled by hand afterwards.
        StartProgram.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        StartProgram.settle(page);
        // The deletion starts a record route. This test does not open its target through
        // recorded(), so the page is left with no video when publish is tapped.
        assertTrue(started().getData().getQueryParameter("targetpage").contains("publishsmallvideo?"));
        tap(page, "变速箱");
        tap(page, "发布");
        assertEquals(null, started());
        assertFalse(page.isFinishing());
        assertEquals("请上传视频后发布", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicVideoIsPublishedForTheChosenCarAndTopic() throws Exception {
        SchemaInvokeUtil.invokePublishTopicSmallVideo(app, "", "", "", "", "", 1);
        Activity page = recorded(false);
        tap(page, "发布");
        assertEquals("视频文件不存在，请重新录制", ShadowToast.getTextOfLatestToast());

        // The first topic page stays open, so a fresh route is started and recorded for the second
        // round.
        SchemaInvokeUtil.invokePublishTopicSmallVideo(app, "", "", "", "", "", 1);
        page = recorded(true);
        assertTrue(StartProgram.texts(page).containsAll(List.of("#我的长途自驾", "#冬季用车")));
        tap(page, "更换车型");
        // The choose intent is kept so receiveResult can match it to the request the page made.
        // The picker's result intent is then handed back to the page.
        Intent choose = started();
        Activity picker = StartProgram.open(choose);
        tap(picker, "安途");
        tap(picker, "安途A6");
        tap(picker, "2023款 2.0T 尊享版");
        WrapperData car = shadowOf(picker).getResultIntent().getParcelableExtra(KoubeiSelectBrandActivity.SPECENEITY);
        assertEquals("2011", car.specid);
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(StartProgram.texts(page).contains("安途A6 2023款 2.0T 尊享版"));
        // Taps one of the shown topic tags before publishing.
        tap(page, "#冬季用车");
        ((EditText) page.findViewById(R.id.topic_video_title)).setText("雪地试驾");
        tap(page, "发布");
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        Intent next = started();
        assertEquals(KoubeiSubActivity.ARG_PAGETO_QUALITY_VIDEO_PUBLISH_COMPLETE, next.getIntExtra(KoubeiSubActivity.ARG_PAGETO, 0));
        // FROM=2 on the complete page selects the topic route for its add-video image, as the
        // quality video test shows.
        assertEquals(2, next.getIntExtra(KoubeiSubActivity.FROM, 0));
    }

    @Test
    public void pickersReturnWhatStepOneReads() throws Exception {
        // The dealer list depends on city_id. With 310100 only the first dealer shows. With 440100
        // the list shows the no-dealer string.
        Activity dealers = StartProgram.open(sub(KoubeiSubActivity.ARG_PAGETO_DEALER).putExtra("city_id", "310100").putExtra("spec_id", "1011"));
        assertTrue(StartProgram.texts(dealers).contains("上海星辰汽车城"));
        assertFalse(StartProgram.texts(dealers).contains("北京星辰4S店"));
        tap(dealers, "上海星辰汽车城");
        KoubeiSpecDealerEntity dealer = (KoubeiSpecDealerEntity) shadowOf(dealers).getResultIntent().getSerializableExtra("dealer_entity");
        assertEquals(9002, dealer.getId());
        dealers = StartProgram.open(sub(KoubeiSubActivity.ARG_PAGETO_DEALER).putExtra("city_id", "440100").putExtra("spec_id", "1011"));
        assertTrue(StartProgram.texts(dealers).contains(app.getString(R.string.current_city_non_dealer)));

        // selected_id 2 preselects one purpose. The tapped 上下班, 接送孩子, 商务 and 越野 bring the count to
        // five, so the sixth choice, 拉货, is refused with the limit toast. The ids come back joined
        // in ascending order, 1 through 5, with 自驾游 as id 2 in the names.
        Activity purposes = StartProgram.open(sub(KoubeiSubActivity.ARG_PAGETO_BUYCAR_PURPOSE).putExtra("selected_id", "2"));
        for (String purpose : new String[]{"上下班", "接送孩子", "商务", "越野", "拉货"}) {
            tap(purposes, purpose);
        }
        assertEquals("最多可选择5项", ShadowToast.getTextOfLatestToast());
        tap(purposes, "确定");
        Intent chosen = shadowOf(purposes).getResultIntent();
        assertEquals("1,2,3,4,5", chosen.getStringExtra("buycar_purpose_ids"));
        assertEquals("上下班,自驾游,接送孩子,商务,越野", chosen.getStringExtra("buycar_purpose_names"));

        // A province tap, then a city tap, returns a CityEntity with both ids and finishes the
        // picker.
        Activity places = StartProgram.open(new Intent(app, SelectProvinceActivity.class));
        tap(places, "广东");
        tap(places, "深圳");
        CityEntity city = (CityEntity) shadowOf(places).getResultIntent().getSerializableExtra("cityEntity");
        assertEquals("440300", city.getId());
        assertEquals("440000", city.getProvinceId());
        assertTrue(places.isFinishing());
    }

    @Test
    public void publishCompletePageShowsTheStatusAndLeadsToModifyAndPreview() throws Exception {
        // edit_status 1 gives the first-publish texts and the reputation/modify route keyed by
        // koubei_id. The second page, with edit_status 3 and koubei_append_id, gives the append
        // texts and an appendmodify route keyed by the append id.
        Activity page = StartProgram.open(sub(KoubeiSubActivity.ARG_PAGETO_PUBLISH_COMPLETE).putExtra("koubei_id", "1001")
                .putExtra("edit_status", "1").putExtra("series_id", "101").putExtra("spec_id", "1011"));
        assertTrue(StartProgram.texts(page).containsAll(List.of("口碑发表成功", "感谢分享你的用车感受", "审核通过后将展示在口碑列表")));
        RecyclerView tiles = page.findViewById(R.id.publish_bottom_recyclerview);
        // The bottom list lays out two tiles. The first tile's image opens the small-video list
        // for series 101.
        assertEquals(2, tiles.getChildCount());
        tap(page, tiles.getChildAt(0).findViewById(R.id.publish_complete_item_img));
        assertTrue(started().getDataString().contains("reputation/smallvideolist?seriesid=101"));
        tap(page, "修改口碑");
        assertTrue(started().getDataString().contains("reputation/modify?repid=1001"));
        tap(page, "查看口碑");
        Uri preview = started().getData();
        assertEquals("/reputationdetail", preview.getPath());
        assertEquals("1001", preview.getQueryParameter("koubeiid"));
        assertEquals("12", preview.getQueryParameter("from"));

        page = StartProgram.open(sub(KoubeiSubActivity.ARG_PAGETO_PUBLISH_COMPLETE).putExtra("koubei_id", "1001").putExtra("koubei_append_id", "77")
                .putExtra("edit_status", "3").putExtra("series_id", "101").putExtra("spec_id", "1011"));
        assertTrue(StartProgram.texts(page).contains("追加发表成功"));
        tap(page, "修改口碑");
        assertTrue(started().getDataString().contains("reputation/appendmodify?appendid=77"));
    }

    @Test
    public void ownerVerificationPageFollowsTheUserLevel() throws Exception {
        // user_level 2 shows the v1v2 label, a continue button to the quality video page, and an
        // upgrade route through rninsidebrowser. With no level, the v0 label shows, there is no
        // continue button, and the upgrade goes to garageverify.
        Activity page = StartProgram.open(new Intent(app, KPublishVerifyProcessActivity.class).putExtra("user_level", 2));
        assertTrue(StartProgram.texts(page).contains(app.getString(R.string.phase1_v1v2_label)));
        tap(page, "继续发布视频");
        assertEquals(KPublishQualityVideoActivity.class.getName(), started().getComponent().getClassName());
        tap(page, "升级认证");
        assertTrue(started().getDataString().contains("rninsidebrowser"));

        page = StartProgram.open(new Intent(app, KPublishVerifyProcessActivity.class));
        assertTrue(StartProgram.texts(page).contains(app.getString(R.string.phase1_v0_label)));
        assertFalse(StartProgram.texts(page).contains("继续发布视频"));
        tap(page, "升级认证");
        assertTrue(started().getDataString().contains("garage/garageverify?functype=16"));
        // The broadcast carries returnCode 0 in its data JSON. After settle, the page opens the
        // quality video page, shows the success toast and finishes.
        app.sendBroadcast(new Intent("CERTIFYSUBMITOK").addCategory(Intent.CATEGORY_DEFAULT).putExtra("data", "{\"returnCode\":0}"));
        StartProgram.settle(page);
        assertEquals(KPublishQualityVideoActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("车主资料提交成功，请上传视频", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void olderEditorTurnsAPictureBeforeUpload() throws Exception {
        // url and smallUrl are both the 40x20 cover. One rotate tap gives 20 wide and 40 high in
        // the result, a quarter turn, written to a file at the returned url.
        Activity page = StartProgram.open(new Intent(app, PicRotateActivity.class).putExtra("url", cover).putExtra("smallUrl", cover));
        tap(page, page.findViewById(R.id.rotateimage));
        tap(page, "完成");
        Intent turned = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(20, turned.getIntExtra("urlWidth", 0));
        assertEquals(40, turned.getIntExtra("urlHeight", 0));
        assertTrue(new File(turned.getStringExtra("url")).isFile());
    }
}
