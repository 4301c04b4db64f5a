/*
 * Runs whole measurement, rectification and draft flows across several activities. Before each
 * test, the Backend is reset, aqy is logged in, and the allTypes tree from app/index/toIndex is
 * stored in SPUtils, which the measurement screen reads. Private helpers cover the shared steps:
 * opening a screen in a factory mode, entering a value through UserInputActivity, picking a
 * recipient, saving or reopening a draft, and waiting on dialogs and toasts. Results are checked
 * by reading stored checks and orders back through Backend.call.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.CaoGaoXiangActivity;
import com.dranorel.zjcj.activity.MyGoodFdListActivity;
import com.dranorel.zjcj.activity.SafeWorkFlowActivity;
import com.dranorel.zjcj.activity.TypeWebViewActivity;
import com.dranorel.zjcj.activity.UserInputActivity;
import com.dranorel.zjcj.activity.WoDeTuZhiActivity;
import com.dranorel.zjcj.activity.ZgActivity;
import com.dranorel.zjcj.adapter.LVCheckScslAdapter;
import com.dranorel.zjcj.adapter.ToRevisePersonAdapter;
import com.dranorel.zjcj.bean.AllTypes;
import com.dranorel.zjcj.bean.DraftsBox;
import com.dranorel.zjcj.bean.FifthType;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.CommonUtils;
import com.easemob.chatuidemo.ui.MainActivity;
import com.easemob.easeui.domain.EaseUser;
import com.google.gson.JsonObject;
import com.rennomex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** J6 measurement check, J7 rectification order, J5 recorded video on both, J8 drafts: SafeWorkFlowActivity, ZgActivity and the drafts box against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
    static {
        // Runs once when the class loads, before any @Before or test method.
        Backend.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        Backend.login(app, "aqy", Backend.PASSWORD);
        // the type tree as the work tab stores it
        SPUtils.saveBean(app, "allTypes", CommonUtils.getGson().fromJson(
                Backend.call("app/index/toIndex", "appToken", (String) SPUtils.get(app, "appToken", "")).getAsJsonObject("result").get("allTypes"), AllTypes.class));
    }

    @Test
    public void measurementCheckCountsItsPassRateOpensItsDrawingAndIsStored() {
        // from the work tab: 质量 > 实测实量 > 混凝土结构, its type page, 开始检查
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The grid fills only after the main screen has loaded its types.
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        Backend.await("type grid", () -> grid.getCount() > 0);
        // Each pair is a tab button and the row to pick in the popup that tab opens: row 1 of the
        // first tab, then row 0 of the fourth.
        for (int[] tabAndRow : new int[][] { { R.id.work_tab_first, 1 }, { R.id.work_tab_fourth, 0 } }) {
            main.findViewById(tabAndRow[0]).performClick();
            ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, tabAndRow[1], 0);
        }
        // The adapter's item id is passed as the id argument, so a listener that reads the id sees
        // the real one.
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        TypeWebViewActivity page = Robolectric.buildActivity(TypeWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.button).performClick();
        SafeWorkFlowActivity activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Advances the main looper clock three seconds, past the form's delayed build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View form = BeginWorkFragmentFactory.getFragment(1, false).getView();
        ListView rows = (ListView) form.findViewById(R.id.mlv_0);
        // The area starts with 20 rows; the add button adds 10 (to 30) and then hides, so only one
        // addition is possible.
        assertEquals(20, rows.getCount());
        assertEquals("截面尺寸:-5~8mm", ((TextView) ((ViewGroup) ((ViewGroup) form.findViewById(R.id.llHeader0)).getChildAt(0))
                .getChildAt(1)).getText().toString());
        form.findViewById(R.id.btnAddSurveyedRecord).performClick();
        assertEquals(30, rows.getCount());
        assertEquals(View.GONE, form.findViewById(R.id.btnAddSurveyedRecord).getVisibility());
        enter(activity, rows, 0, 1, "3");
        enter(activity, rows, 0, 2, "9");
        form.findViewById(R.id.btnCountPassRate).performClick();
        // Two values entered and one passing gives 50.00%.
        assertEquals("合格率：50.00%", ((TextView) form.findViewById(R.id.tvPassRate)).getText().toString());

        // the drawing: the drawings screen, and the file downloaded into MyCad/ (after a confirm off Wi-Fi) and opened
        form.findViewById(R.id.ibtnToSeeImage).performClick();
        // The drawing button first starts the drawings screen and then shows a confirm dialog,
        // which must be answered before the download starts.
        assertEquals(WoDeTuZhiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        answer(DialogInterface.BUTTON_POSITIVE);
        Backend.await("drawing", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file must land under MyCad/ with a non-zero length before the ACTION_VIEW Intent
        // opens it.
        assertTrue(open.getData().getPath().endsWith("/MyCad/hunningtu_celiang.pdf") && new File(open.getData().getPath()).length() > 0);

        // With the part empty, save only shows a toast and no dialog, which is why answer is not
        // called here.
        form.findViewById(R.id.btnSave).performClick();
        toast("检查部位不能为空!");
        ((EditText) form.findViewById(R.id.et_part)).setText("2#楼3层");
        ((EditText) form.findViewById(R.id.et_fxgc)).setText("梁");
        form.findViewById(R.id.btnSave).performClick();
        // The positive button submits the check; the rectification screen starts once the save
        // returns, carrying the new check id as ckId.
        answer(DialogInterface.BUTTON_POSITIVE);
        Backend.await("rectification screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZgActivity.class.getName(), next.getComponent().getClassName());
        JsonObject check = Backend.call("app/inspectdetail/toDetail", "id", next.getStringExtra("ckId"))
                .getAsJsonObject("result").getAsJsonObject("inspect");
        // The stored check keeps "B" in more1, the pass rate "50.00" in scrutatorName, and the
        // entered values in content, in line order.
        assertEquals("B", check.get("more1").getAsString());
        assertEquals("50.00", check.get("scrutatorName").getAsString());
        assertTrue(check.get("content").getAsString().startsWith("[[{\"typeName\":\"截面尺寸\",\"userInput\":\"3\"},{\"typeName\":\"表面平整度\",\"userInput\":\"9\"}"));
    }

    @Test
    public void rectificationOrderGoesToThePickedTeamLeader() {
        ZgActivity zg = openOrder();
        View form = BeginWorkFragmentFactory.getFragment(1, true).getView();
        assertEquals("检查部位:1#楼东侧", ((TextView) form.findViewById(R.id.tv_part)).getText().toString());
        // Submitting with no content and then with no recipient gives one toast each, and neither
        // opens a dialog.
        form.findViewById(R.id.but_sumit).performClick();
        toast("请输入整改内容!");
        ((EditText) form.findViewById(R.id.et_content)).setText("围挡三日内修复");
        form.findViewById(R.id.but_sumit).performClick();
        toast("请选择发送对象!");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pickRecipient(zg, form, "赵磊");
        // the add tile's word shows on it alone, also when its view is reused for the picked leader
        GridView who = (GridView) form.findViewById(R.id.gv_safeworkflow_reform_sendwho);
        // After one pick the grid has two tiles: the leader at 0 and the add tile at 1. Passing
        // the add tile as convertView for position 0 checks that a reused view hides add_text.
        View addTile = who.getAdapter().getView(1, null, who);
        assertEquals(View.VISIBLE, addTile.findViewById(R.id.add_text).getVisibility());
        assertEquals(View.GONE, who.getAdapter().getView(0, addTile, who).findViewById(R.id.add_text).getVisibility());
        form.findViewById(R.id.but_sumit).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Backend.await("main screen", () -> shadowOf(zg).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(zg).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = newestOrder();
        assertEquals("围挡三日内修复", order.getAsJsonObject("detail").get("content").getAsString());
        assertEquals(1001, order.getAsJsonObject("inspect").get("id").getAsInt());
        // The order goes to user 6, the 赵磊 ticked above, for check 1001.
        assertEquals(6, order.getAsJsonArray("contents").get(0).getAsJsonObject().get("userId").getAsInt());
    }

    @Test
    public void cancelSavesADraftThatTheDraftsBoxListsAndDeletesForThisUserOnly() {
        ZgActivity zg = openOrder();
        View form = BeginWorkFragmentFactory.getFragment(1, true).getView();
        ((EditText) form.findViewById(R.id.et_content)).setText("围挡三日内修复");
        pickRecipient(zg, form, "陈强");
        saveDraft(zg, form.findViewById(R.id.but_sumit));
        // another user's draft, stored first
        ArrayList<DraftsBox> stored = drafts();
        DraftsBox other = new DraftsBox();
        other.setUserid(5);
        other.setId("2111");
        stored.add(0, other);
        SPUtils.saveBean(app, "draftsList", stored);

        CaoGaoXiangActivity box = Robolectric.buildActivity(CaoGaoXiangActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        // Only this user's draft is listed, although two are stored.
        assertEquals(1, list.getCount());
        assertEquals("整改", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_tag)).getText().toString());
        // The long-press listener is called directly with a null view; its confirm dialog's
        // positive button deletes the draft.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getCount());
        // Deleting leaves the other user's draft (userid 5) in storage.
        assertEquals(1, drafts().size());
        assertEquals(Integer.valueOf(5), drafts().get(0).getUserid());
    }

    @Test
    public void draftOfEachKindReopensWhereItWasLeft() {
        BeginWorkFragmentFactory.ChangeUiToJc();
        SafeWorkFlowActivity check = Robolectric.buildActivity(SafeWorkFlowActivity.class, new Intent(app, SafeWorkFlowActivity.class)
                .putExtra("id", "1111").putExtra("tag", 4).putExtra("name", "现场围挡").putExtra("type", "文明施工")).setup().get();
        View form = BeginWorkFragmentFactory.getFragment(1, false).getView();
        Backend.await("check items", () -> ((ListView) form.findViewById(R.id.noTouchListView)).getCount() > 0);
        fill(form, "A区");
        saveDraft(check, form.findViewById(R.id.button));

        SafeWorkFlowActivity measurement = openMeasurement();
        View measured = BeginWorkFragmentFactory.getFragment(1, false).getView();
        enter(measurement, (ListView) measured.findViewById(R.id.mlv_0), 0, 1, "3");
        fill(measured, "B区");
        saveDraft(measurement, measured.findViewById(R.id.btnSave));

        ZgActivity zg = openOrder();
        View order = BeginWorkFragmentFactory.getFragment(1, true).getView();
        ((EditText) order.findViewById(R.id.et_content)).setText("围挡三日内修复");
        pickRecipient(zg, order, "陈强");
        saveDraft(zg, order.findViewById(R.id.but_sumit));

        CaoGaoXiangActivity box = Robolectric.buildActivity(CaoGaoXiangActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        // The box lists drafts newest first: row 0 is the order, row 1 the measurement and row 2
        // the check.
        assertEquals(3, list.getCount());
        View reopened = reopen(box, list, 2, SafeWorkFlowActivity.class, false);
        assertEquals("A区", ((EditText) reopened.findViewById(R.id.et_part)).getText().toString());
        reopened = reopen(box, list, 1, SafeWorkFlowActivity.class, false);
        assertEquals("B区", ((EditText) reopened.findViewById(R.id.et_part)).getText().toString());
        ListView rows = (ListView) reopened.findViewById(R.id.mlv_0);
        // The measured value is read from the adapter's item, not from the row view.
        assertEquals("3", ((LVCheckScslAdapter) rows.getAdapter()).getItem(0).get(1).getUserInput());

        reopened = reopen(box, list, 0, ZgActivity.class, true);
        assertEquals("围挡三日内修复", ((EditText) reopened.findViewById(R.id.et_content)).getText().toString());
        // The reopened draft keeps its recipient, plus the add tile.
        assertEquals(2, ((GridView) reopened.findViewById(R.id.gv_safeworkflow_reform_sendwho)).getCount());
        reopened.findViewById(R.id.but_sumit).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Submitting the reopened order removes its draft, taking the stored drafts from 3 to 2.
        Backend.await("order", () -> drafts().size() == 2);
        JsonObject saved = newestOrder();
        assertEquals("围挡三日内修复", saved.getAsJsonObject("detail").get("content").getAsString());
        assertEquals(1001, saved.getAsJsonObject("inspect").get("id").getAsInt());
    }

    @Test
    public void recordedVideoIsAttachedOnTheMeasurementAndRectificationScreens() throws Exception {
        Activity measurement = openMeasurement();
        attachRecording(measurement, BeginWorkFragmentFactory.getFragment(1, false).getView(),
                R.id.iv_safeworkflow_addfujian, R.id.tv_begincheck_totalfujin);
        Activity order = openOrder();
        attachRecording(order, BeginWorkFragmentFactory.getFragment(1, true).getView(),
                R.id.iv_reform_addfujian, R.id.tv_reform_totalfujin);
    }

    @Test
    public void recipientTilesPickerAndGalleryVideoRecoverFromOddInput() {
        ZgActivity zg = openOrder();
        View form = BeginWorkFragmentFactory.getFragment(1, true).getView();
        GridView who = (GridView) form.findViewById(R.id.gv_safeworkflow_reform_sendwho);
        // the copy-to adapter: a recycled add tile shows a recipient's remove button
        ToRevisePersonAdapter persons = new ToRevisePersonAdapter(Arrays.asList(new EaseUser("5"), new EaseUser("6")),
                (ToReviseFragment) BeginWorkFragmentFactory.getFragment(1, true));
        // Position 1's view is reused for position 0, so the remove button must reappear on what
        // was the add tile.
        assertEquals(View.VISIBLE, persons.getView(0, persons.getView(1, null, who), who).findViewById(R.id.button).getVisibility());

        // a gallery video whose path cannot be resolved
        CheckFragmentTest.pickUnresolvableVideo(zg, form.findViewById(R.id.iv_reform_addfujian));

        // a user whose project has no team leaders: the picker's 确定 asks for a pick
        Backend.login(app, "bzz3", Backend.PASSWORD);
        // save(null) is called directly in place of tapping 确定; bzz3's project has no team
        // leaders, so there is nothing to tick.
        Robolectric.buildActivity(MyGoodFdListActivity.class).setup().get().save(null);
        toast("请选择！");
    }

    @Test
    public void measurementDraftKeepsItsLinesRemarkAndAttachmentAndLeavesTheBoxAloneOnSubmit() throws Exception {
        // the type tree with a pass/fail line (not numeric), whose input takes 0 and 1
        AllTypes types = (AllTypes) SPUtils.getBean(app, "allTypes");
        for (FifthType line : types.getFifthTypes()) {
            // Only 表面平整度 becomes non-numeric; every other line keeps its isNum value.
            line.setIsNum(line.getIsNum() && !"表面平整度".equals(line.getTypeName()));
        }
        SPUtils.saveBean(app, "allTypes", types);
        SafeWorkFlowActivity measurement = openMeasurement();
        View form = BeginWorkFragmentFactory.getFragment(1, false).getView();
        ListView rows = (ListView) form.findViewById(R.id.mlv_0);
        assertTrue(enter(measurement, rows, 0, 1, "3").getBooleanExtra("NumOrTF", false));
        assertFalse(enter(measurement, rows, 0, 2, "1").getBooleanExtra("NumOrTF", true));
        fill(form, "C区");
        // The first draft, C区, is saved before a second screen opens.
        saveDraft(measurement, form.findViewById(R.id.btnSave));
        measurement = openMeasurement();
        form = BeginWorkFragmentFactory.getFragment(1, false).getView();
        fill(form, "B区");
        ((EditText) form.findViewById(R.id.etInput)).setText("部分测点超差");
        // The unresolvable gallery video is tried first; the count checked after the recording is
        // still one, so it added no attachment.
        CheckFragmentTest.pickUnresolvableVideo(measurement, form.findViewById(R.id.iv_safeworkflow_addfujian));
        attachRecording(measurement, form, R.id.iv_safeworkflow_addfujian, R.id.tv_begincheck_totalfujin);
        saveDraft(measurement, form.findViewById(R.id.btnSave));

        // the newer draft (B区) reopens with its remark and attachment and, submitted, leaves C区's draft in the box
        CaoGaoXiangActivity box = Robolectric.buildActivity(CaoGaoXiangActivity.class).setup().get();
        // Row 0 is the newest draft, B区.
        View reopened = reopen(box, (ListView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0), 0, SafeWorkFlowActivity.class, false);
        assertEquals("部分测点超差", ((EditText) reopened.findViewById(R.id.etInput)).getText().toString());
        assertEquals("共计1个附件", ((TextView) reopened.findViewById(R.id.tv_begincheck_totalfujin)).getText().toString());
        Activity host = (Activity) reopened.getContext();
        // The queue is cleared so that the next started Intent is the rectification screen, not
        // the recorder or another earlier start.
        shadowOf(host).clearNextStartedActivities(); // the recorder's among them
        reopened.findViewById(R.id.btnSave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Backend.await("rectification screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The type name 混凝土结构 is carried from the reopened draft into the rectification screen's
        // Intent.
        assertEquals("混凝土结构", next.getStringExtra("name"));
        JsonObject check = Backend.call("app/inspectdetail/toDetail", "id", next.getStringExtra("ckId"))
                .getAsJsonObject("result").getAsJsonObject("inspect");
        assertEquals("部分测点超差", check.get("more2").getAsString());
        assertTrue(check.get("attachment").getAsString().endsWith(".mp4"));
        // Only the C区 draft remains, so submitting removed only the reopened draft.
        assertEquals(1, drafts().size());
        assertEquals("C区", drafts().get(0).getPart());
    }

    /** 录制视频, answered by the recorder with a file and its length; the count shows it once uploaded. */
    private static void attachRecording(Activity screen, View form, int addButton, int total) throws Exception {
        // record answers the Intent that started the recorder; the result delivers the file path
        // and a length of 3 in dur.
        Intent recorder = CheckFragmentTest.record(screen, form.findViewById(addButton));
        shadowOf(screen).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("path", CheckFragmentTest.recording().getPath()).putExtra("dur", 3));
        TextView count = (TextView) form.findViewById(total);
        // The count changes only once the upload has finished, so this polls instead of reading it
        // at once.
        Backend.await("uploaded video", () -> "共计1个附件".equals(count.getText().toString()));
    }

    /** Opens the measurement check as TypeWebViewActivity does for a 实测实量 type, past its one-second build. */
    private SafeWorkFlowActivity openMeasurement() {
        // The factory must be in measurement mode before the activity builds its fragments.
        BeginWorkFragmentFactory.ChangeUiToSCSL();
        SafeWorkFlowActivity activity = Robolectric.buildActivity(SafeWorkFlowActivity.class, new Intent(app, SafeWorkFlowActivity.class)
                .putExtra("id", "2111").putExtra("tag", 4).putExtra("name", "混凝土结构").putExtra("type", "实测实量")).setup().get();
        // Advances the clock three seconds, past the form's one-second build, so the rows exist on
        // return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** Opens the rectification screen as a submitted check does, for seed check 1001. */
    private ZgActivity openOrder() {
        // Rectification mode makes getFragment(1, true) answer this screen's form.
        BeginWorkFragmentFactory.ChangeUiToZg();
        return Robolectric.buildActivity(ZgActivity.class, new Intent(app, ZgActivity.class).putExtra("id", "1111")
                .putExtra("ckId", "1001").putExtra("name", "现场围挡").putExtra("type", "文明施工")
                .putExtra("part", "1#楼东侧").putExtra("fxgc", "文明施工")).setup().get();
    }

    /** Types a value into one line of a measured area through UserInputActivity; answers the Intent that opened it. */
    private Intent enter(Activity host, ListView rows, int row, int line, String value) {
        // The area's child at index line is one line, and that line's second child is the cell
        // that opens the input screen.
        ViewGroup area = (ViewGroup) rows.getAdapter().getView(row, null, rows);
        ((ViewGroup) area.getChildAt(line)).getChildAt(1).performClick();
        // Lets posted and delayed work from the click run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent input = shadowOf(host).getNextStartedActivityForResult().intent;
        UserInputActivity screen = Robolectric.buildActivity(UserInputActivity.class, input).setup().get();
        ((EditText) screen.findViewById(R.id.etUserInput)).setText(value);
        ((ViewGroup) screen.findViewById(R.id.layout_title_right)).getChildAt(0).performClick();
        // Feeds the input screen's result back to the host as its activity result.
        shadowOf(host).receiveResult(input, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Clears the queue so that later getNextStartedActivity calls see only later starts.
        shadowOf(host).clearNextStartedActivities();
        return input;
    }

    /** The "+" tile, the team leaders' list, one ticked. */
    private void pickRecipient(ZgActivity zg, View form, String nickname) {
        GridView who = (GridView) form.findViewById(R.id.gv_safeworkflow_reform_sendwho);
        // The last tile is the add tile; its image child starts the picker for a result.
        who.getAdapter().getView(who.getCount() - 1, null, who).findViewById(R.id.image).performClick();
        Intent pick = shadowOf(zg).getNextStartedActivityForResult().intent;
        MyGoodFdListActivity picker = Robolectric.buildActivity(MyGoodFdListActivity.class, pick).setup().get();
        ListView leaders = (ListView) picker.findViewById(R.id.list);
        // The leaders' adapter is set only after the list loads.
        Backend.await("team leaders", () -> leaders.getAdapter() != null);
        // Every leader whose nickname matches is ticked; if none matches, nothing is ticked.
        for (int i = 0; i < leaders.getCount(); i++) {
            if (nickname.equals(((EaseUser) leaders.getAdapter().getItem(i)).getNick())) {
                leaders.performItemClick(leaders.getAdapter().getView(i, null, leaders), i, i);
            }
        }
        picker.save(null);
        // The picker's result is delivered back to the rectification screen, which adds the picked
        // leader as a tile.
        shadowOf(zg).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(zg).clearNextStartedActivities();
    }

    private static void fill(View form, String part) {
        ((EditText) form.findViewById(R.id.et_part)).setText(part);
        ((EditText) form.findViewById(R.id.et_fxgc)).setText("墙");
    }

    /** The submit dialog's 取消: a draft, back to the main screen. */
    private static void saveDraft(Activity screen, View submit) {
        // Toasts are reset so that this save's toast cannot be matched by one from an earlier
        // saveDraft in the same test.
        ShadowToast.reset();
        submit.performClick();
        // The negative button, 取消, stores the draft instead of submitting.
        answer(DialogInterface.BUTTON_NEGATIVE);
        toast("已保存到草稿箱!");
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After saving a draft, the screen starts the main screen and finishes.
        assertTrue(screen.isFinishing());
    }

    /** Taps a row of the drafts box and opens the screen it starts; answers that screen's form. */
    private View reopen(CaoGaoXiangActivity box, ListView list, int row, Class<? extends Activity> screen, boolean isZg) {
        // The click listener is called directly with a null view; it starts the screen that
        // matches the draft's kind.
        list.getOnItemClickListener().onItemClick(list, null, row, 0);
        Intent intent = shadowOf(box).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The built activity is not kept; its form is reached through the factory, which answers
        // the fragment of the screen built last.
        Robolectric.buildActivity(screen, intent).setup();
        // The same three-second wait covers the measurement form's delayed build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return BeginWorkFragmentFactory.getFragment(1, isZg).getView();
    }

    /** Answers the dialog on screen (its listeners run through the main looper). */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The button's listeners run through the main looper, so it is idled before the caller
        // checks their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** T shows its toasts from another thread. */
    private static void toast(String text) {
        // The toast may appear after the click returns, so this polls until the latest toast's
        // text matches.
        Backend.await(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<DraftsBox> drafts() {
        return (ArrayList<DraftsBox>) SPUtils.getBean(app, "draftsList");
    }

    /** The detail of the newest order the user issued. */
    private JsonObject newestOrder() {
        // The first bean of the user's order list is taken as the newest; its id is then used to
        // fetch the order's detail.
        String id = Backend.call("app/rectificationrecord/toRectificationList", "appToken", (String) SPUtils.get(app, "appToken", ""))
                .getAsJsonObject("result").getAsJsonArray("beans").get(0).getAsJsonObject().get("id").getAsString();
        return Backend.call("app/rectificationrecord/toDetail", "id", id).getAsJsonObject("result");
    }
}
