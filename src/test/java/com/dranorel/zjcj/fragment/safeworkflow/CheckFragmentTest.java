/*
 * Drives the check tab of SafeWorkFlowActivity: loading the check items, submitting a check that
 * then opens ZgActivity, adding a camera photo or a recorded video as an attachment, saving a
 * draft when the items are refused, and opening the scanner. open sets up the factory, builds the
 * screen and waits for the items, and submit fills the form, confirms it and reads back the check
 * the backend stored. Each test logs in again after a backend reset. record, pickUnresolvableVideo
 * and recording are package-level helpers that drive the attachment pop-up and make a video file.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.Sweep.Mannage.CaptureActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.MyViewPagerActivity;
import com.dranorel.zjcj.activity.RecordVideoActivity;
import com.dranorel.zjcj.activity.SafeWorkFlowActivity;
import com.dranorel.zjcj.activity.ZgActivity;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.testing.Backend;
import com.google.gson.JsonObject;
import com.rennomex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** J4 ordinary check, J5 attachments (camera photo, recorded video), J29 scan: the check tab of SafeWorkFlowActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckFragmentTest {
    static {
        // Starts the backend when the class is loaded, before setUp first resets it.
        Backend.start();
    }

    private SafeWorkFlowActivity activity;
    /** The submit button, taken before attachment cells (whose delete buttons share its id) are shown. */
    private View submitButton;

    @Before
    public void setUp() {
        Backend.reset();
        Backend.login(RuntimeEnvironment.getApplication(), "aqy", Backend.PASSWORD);
    }

    /** Opens the check screen as TypeWebViewActivity does, for a fourth type (tag 4). */
    private View open(String id, String name, String type) {
        // This call to the factory must come before the screen is built, because the screen takes
        // its pages from the factory.
        BeginWorkFragmentFactory.ChangeUiToJc();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeWorkFlowActivity.class)
                .putExtra("id", id).putExtra("tag", 4).putExtra("name", name).putExtra("type", type)
                .putExtra("isZg", false);
        activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, intent).setup().get();
        final View view = BeginWorkFragmentFactory.getFragment(1, false).getView();
        // The item list fills asynchronously; a count above zero means the items have loaded.
        Backend.await("check items", () -> ((ListView) view.findViewById(R.id.noTouchListView)).getCount() > 0);
        submitButton = view.findViewById(R.id.button);
        return view;
    }

    /** Fills part and sub-item, submits through the dialog; answers the check the stand-in stored. */
    private JsonObject submit(View view) {
        ((EditText) view.findViewById(R.id.et_part)).setText("3号楼");
        ((EditText) view.findViewById(R.id.et_fxgc)).setText("围挡");
        submitButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The submit is asynchronous, and the screen starts ZgActivity only once the backend
        // answers.
        Backend.await("rectification screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The intent is peeked rather than taken, so callers can still take it and build
        // ZgActivity from it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(ZgActivity.class.getName(), next.getComponent().getClassName());
        // Reads the stored check back by the "ckId" the screen passed on.
        return Backend.call("app/inspectdetail/toDetail", "id", next.getStringExtra("ckId"))
                .getAsJsonObject("result").getAsJsonObject("inspect");
    }

    @Test
    public void submittedCheckLandsOnTheRectificationScreenWithItsId() {
        View view = open("1121", "塔吊", "机械设备");
        ListView items = (ListView) view.findViewById(R.id.noTouchListView);
        ((CheckBox) items.getAdapter().getView(1, null, items).findViewById(R.id.checkBox)).setChecked(true);
        JsonObject check = submit(view);
        assertEquals("3号楼", check.get("inspectPoint").getAsString());
        assertEquals("11212", check.get("content").getAsString());
        assertEquals("A", check.get("more1").getAsString());
        // Submitting also finishes the check screen.
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        ZgActivity zg = Robolectric.buildActivity(ZgActivity.class, next).setup().get();
        TextView part = (TextView) BeginWorkFragmentFactory.getFragment(1, true).getView().findViewById(R.id.tv_part);
        // The rectification screen shows the part entered on the check screen.
        assertEquals("检查部位:3号楼", part.getText().toString());
        assertFalse(zg.isFinishing());
    }

    @Test
    public void cameraPhotoIsUploadedShownAndOpens() throws Exception {
        View view = open("1111", "现场围挡", "文明施工");
        view.findViewById(R.id.iv_safeworkflow_addfujian).performClick();
        // The pop-up is not part of the activity's views, so it is reached through the
        // application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xpop_camera).performClick();

        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write to the file given in EXTRA_OUTPUT, so the test creates that
        // file itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // A real 8 by 8 JPEG is written so that the file the screen uploads can be read as an
        // image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The data intent is null because the photo is found through the file path it asked for.
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);

        final GridView grid = (GridView) view.findViewById(R.id.gv_safeorkflow);
        // The photo is uploaded asynchronously, and the grid only gets its adapter and cell
        // afterwards.
        Backend.await("uploaded photo", () -> grid.getAdapter() != null && grid.getCount() == 1);
        assertEquals("共计1个附件", ((TextView) view.findViewById(R.id.tv_begincheck_totalfujin)).getText().toString());
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        String stored = viewer.getStringExtra("imgs");
        // The viewer is given the stored file name that the backend returned after the upload.
        assertTrue(stored.endsWith(".jpg"));

        // Without this, submit's peek would see the viewer launch instead of ZgActivity.
        shadowOf(activity).clearNextStartedActivities();
        // The submitted check carries the same stored name as its attachment.
        assertEquals(stored, submit(view).get("attachment").getAsString());
    }

    @Test
    public void recordedVideoIsUploadedAndShownClosingTheRecorderAddsNothing() throws Exception {
        View view = open("1111", "现场围挡", "文明施工");
        final GridView grid = (GridView) view.findViewById(R.id.gv_safeorkflow);
        Intent recorder = record(activity, view.findViewById(R.id.iv_safeworkflow_addfujian));
        RecordVideoActivity screen = Robolectric.buildActivity(RecordVideoActivity.class, recorder).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the recorder's layout closes it without a recording.
        content.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(recorder, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // A recorder closed without recording adds no attachment, so the grid still has no
        // adapter.
        assertNull(grid.getAdapter());
        pickUnresolvableVideo(activity, view.findViewById(R.id.iv_safeworkflow_addfujian));

        recorder = record(activity, view.findViewById(R.id.iv_safeworkflow_addfujian));
        File mp4 = recording();
        // The recorder's result is delivered directly with a "path" and a "dur" extra, without
        // running the recorder screen.
        shadowOf(activity).receiveResult(recorder, android.app.Activity.RESULT_OK,
                new Intent().putExtra("path", mp4.getPath()).putExtra("dur", 3));
        Backend.await("uploaded video", () -> grid.getAdapter() != null && grid.getCount() == 1);
        assertEquals("共计1个附件", ((TextView) view.findViewById(R.id.tv_begincheck_totalfujin)).getText().toString());
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // Clicking the video cell starts a player on the local file, typed video/mp4.
        assertEquals(Uri.fromFile(mp4), player.getData());
        assertEquals("video/mp4", player.getType());
        // Clears the player launch so that submit's peek finds ZgActivity.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(submit(view).get("attachment").getAsString().endsWith(".mp4"));
    }

    /** 录制视频 in the attachment pop-up that addButton opens; answers the recorder it starts. */
    static Intent record(android.app.Activity screen, View addButton) {
        addButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xpop_record).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The recorder is started with request code 14, and its result comes back under that code.
        assertEquals(14, started.requestCode);
        assertEquals(RecordVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** A gallery video whose path cannot be resolved, picked through addButton's pop-up: the screen reports it. */
    static void pickUnresolvableVideo(android.app.Activity screen, View addButton) {
        addButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xpop_video).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The content URI points at no media record that can be queried in the test, so the screen
        // cannot turn it into a path.
        shadowOf(screen).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // The screen reports the failure with this toast.
        Backend.await("视频上传失败!", () -> "视频上传失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A recorded video: an .mp4 file holding its ftyp box. */
    static File recording() throws Exception {
        // The file goes in the app's cache directory, which the test environment can write to.
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");
        Files.write(mp4.toPath(), new byte[] { 0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0 });
        return mp4;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkWhoseItemsAreRefusedIsStillSavedAsADraft() {
        // This is the same factory setup as in open, done by hand here because this screen gets an
        // id the backend refuses.
        BeginWorkFragmentFactory.ChangeUiToJc();
        // an id the server refuses: no items come
        activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafeWorkFlowActivity.class).putExtra("id", "x").putExtra("tag", 4).putExtra("name", "现场围挡")).setup().get();
        View view = BeginWorkFragmentFactory.getFragment(1, false).getView();
        // The refusal arrives as a toast, so any toast means the answer has come.
        Backend.await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) view.findViewById(R.id.et_part)).setText("3号楼");
        ((EditText) view.findViewById(R.id.et_fxgc)).setText("围挡");
        view.findViewById(R.id.button).performClick();
        // The negative button of the confirm dialog keeps the check as a draft instead of
        // submitting it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main looper, so the draft is saved before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        // Drafts are kept as a list under "draftsList" in SPUtils; this draft is its first entry.
        assertEquals("3号楼", ((List<DraftsBox>) SPUtils.getBean(activity, "draftsList")).get(0).getPart());
    }

    @Test
    public void machineCheckScanButtonOpensTheScanner() {
        View view = open("1121", "塔吊", "机械设备");
        // The scan row is visible for the machine check opened here.
        assertEquals(View.VISIBLE, view.findViewById(R.id.saomalayout).getVisibility());
        view.findViewById(R.id.iv_safeworkflow_saoma).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    }
}
