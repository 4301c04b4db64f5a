/*
 * Robolectric tests of the personal-centre screens, run against the Backend server. Each test logs
 * a user in through start, builds one screen and drives it by clicking its views. When a screen
 * starts another activity, follow or an explicit Robolectric.buildActivity brings that activity up
 * from the recorded Intent. Results are checked in three places: the views, the login data SPUtils
 * keeps in the shared application context, and the server itself through Backend.call or page.
 * setUp runs before every test, resets the Backend and re-points xUtils at the current test's
 * application.
 */
package com.dranorel.zjcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dranorel.zjcj.activity.EditActivity;
import com.dranorel.zjcj.activity.KaoQinDetailActivity;
import com.dranorel.zjcj.activity.MyViewPagerActivity;
import com.dranorel.zjcj.activity.NoticeActivity;
import com.dranorel.zjcj.activity.PersonalInformationActivity;
import com.dranorel.zjcj.activity.WebActivity;
import com.dranorel.zjcj.activity.WoDeTuZhiActivity;
import com.dranorel.zjcj.activity.XiangMuZiLiaoActivity;
import com.dranorel.zjcj.activity.XiangmuchooseActivity;
import com.dranorel.zjcj.activity.Xmzldetail;
import com.dranorel.zjcj.activity.YijianActivity;
import com.dranorel.zjcj.bean.CompanyInfo;
import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.bean.Userkaoqin;
import com.dranorel.zjcj.testing.Backend;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.SDCardUtils;
import com.easemob.KnowledgeBase.MyKnowledgeBaseActivity;
import com.easemob.chatuidemo.ui.LoginActivity;
import com.easemob.chatuidemo.ui.SettingsActivity;
import com.rennomex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

/** The personal centre's screens, each started directly with a logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
	static {
		// Runs once, when the class loads, so the server is up before setUp or any test. page
		// calls Backend.start() again only to read the base URL.
		Backend.start();
	}

	/**
	 * The application of the running test, reassigned in setUp. start, storedUser and the SPUtils
	 * checks all read and write their data through it.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Tests change Backend data, for example the saved nickname, the avatar, feedback and a
		// sent notice, so the reset comes first in every test.
		Backend.reset();
		context = RuntimeEnvironment.getApplication();
		// x.Ext.init keeps the first application it is given; each test makes a new one.
		Field app = x.Ext.class.getDeclaredField("app");
		app.setAccessible(true);
		// The null target works only because app is a static field. Without this write, xUtils
		// would keep the application of an earlier test.
		app.set(null, context);
	}

	/** J16: nickname through EditActivity, avatar by camera and crop, uploaded and saved; the avatar viewer. */
	@Test
	public void personalInformationSavesNicknameAndCroppedAvatar() {
		// start logs in as aqy before the screen is built, so the role and company rows are filled
		// from that user's stored login.
		PersonalInformationActivity info = start(PersonalInformationActivity.class, "aqy");
		assertEquals("安全员", text(info, R.id.tv_role));
		assertEquals("浙江城建建设集团有限公司", text(info, R.id.tv_com));

		info.findViewById(R.id.re_name).performClick();
		// Robolectric only records the started Intent. The edit screen is built from that Intent
		// by hand, so it receives the same extras the app passed.
		Intent editIntent = shadowOf(info).getNextStartedActivity();
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
		assertEquals("张伟", text(edit, R.id.et_edit));
		((EditText) edit.findViewById(R.id.et_edit)).setText("张伟伟");
		// titleButton is the first child of the title bar's right layout, which is the edit
		// screen's save action.
		titleButton(edit).performClick();
		// EditActivity finishes only after the save completes, so waiting for isFinishing orders
		// the result hand-off that follows.
		Backend.await("nickname saved", edit::isFinishing);
		// Robolectric does not route results between activities, so the edit screen's result code
		// and Intent are delivered back by hand. That delivery is what updates tv_name.
		shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("张伟伟", text(info, R.id.tv_name));

		info.findViewById(R.id.re_avatar).performClick();
		// The avatar row opens a popup window rather than an activity. Its camera item starts the
		// capture Intent consumed on the next line.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(com.rennomex.library_myutils.R.id.item_popupwindows_camera).performClick();
		// An OK result with no data stands for a finished capture. On receiving it, the screen
		// starts the crop Intent checked next.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, null);
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// The cropped image comes back as the "data" extra, here a blank 200×200 bitmap. Receiving
		// it triggers the upload and save.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// The upload is finished once the stored user's image name is no longer avatar_3.png.
		Backend.await("avatar saved", () -> !"avatar_3.png".equals(storedUser().getImage()));
		User user = storedUser();
		assertEquals("张伟伟", user.getNickname());
		// The image name saved locally must match the one the server returns for userId 3, so the
		// upload and the local save agree.
		assertEquals(user.getImage(), Backend.call("app/userinfo/baseInfo", "userId", "3")
				.getAsJsonObject("result").get("image").getAsString());

		info.findViewById(R.id.item_tv_personalinfo_icon).performClick();
		MyViewPagerActivity viewer = follow(info, MyViewPagerActivity.class);
		// The avatar viewer receives the image name as its "imgs" extra.
		assertEquals(user.getImage(), viewer.getIntent().getStringExtra("imgs"));
	}

	/** J17: feedback opens YijianActivity; log out forgets the login and goes back to LoginActivity. */
	@Test
	public void settingsOpensFeedbackAndLogsOut() {
		SettingsActivity settings = start(SettingsActivity.class, "bzz");
		settings.findViewById(R.id.tv_settings_feedback).performClick();
		// follow fails if the next started activity is not YijianActivity. The built screen itself
		// is not used further.
		follow(settings, YijianActivity.class);
		settings.findViewById(R.id.btn_settings_logout).performClick();
		assertTrue(settings.isFinishing());
		assertNull(SPUtils.getBean(context, "user"));
		// The "" default makes the check pass whether the token was removed or set to empty.
		assertEquals("", SPUtils.get(context, "appToken", ""));
		LoginActivity login = follow(settings, LoginActivity.class);
		// A login screen that is not finishing stayed open, so it did not skip ahead as if a login
		// were still stored.
		assertFalse("the login screen asks again", login.isFinishing());
	}

	/** J28: the feedback is stored and the input cleared. */
	@Test
	public void feedbackIsSentAndTheInputCleared() {
		YijianActivity yijian = start(YijianActivity.class, "bzz");
		EditText input = (EditText) yijian.findViewById(R.id.edi_yijian);
		input.setText("塔吊区域夜间照明不足");
		yijian.findViewById(R.id.btn_tijiao).performClick();
		// The input is emptied only after the feedback is accepted, so an empty field marks
		// success.
		Backend.await("feedback stored", () -> input.getText().length() == 0);
	}

	/** J18: the user's projects; a project's detail with the stored company; the manager dialled. */
	@Test
	public void projectInfoShowsAProjectAndDialsItsManager() {
		// The detail screen shows the company from the stored companyInfo, so it is saved before
		// any screen starts.
		SPUtils.saveBean(context, "companyInfo", CommonUtils.getGson()
				.fromJson("{\"companyName\":\"浙江城建建设集团有限公司\"}", CompanyInfo.class));
		XiangMuZiLiaoActivity projects = start(XiangMuZiLiaoActivity.class, "xmjl");
		// contentList takes the first child of the content frame, which on this screen is the
		// project ListView.
		ListView list = contentList(projects);
		// The adapter is set only once the projects arrive, so a non-null adapter means the load
		// is done.
		Backend.await("projects", () -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second project. The detail assertions that follow are for that
		// project.
		click(list, 1);
		Xmzldetail detail = follow(projects, Xmzldetail.class);
		assertEquals("所属公司:浙江城建建设集团有限公司", text(detail, R.id.text1));
		assertEquals("工程名称:城西商业综合体", text(detail, R.id.text2));
		assertEquals("建筑面积:124000 m\u00B2", text(detail, R.id.text7));
		detail.findViewById(R.id.btn_call).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial Intent carries the project's number as a tel: URI.
		assertEquals("tel:13800000001", dial.getDataString());
		// a landline with a dash opens and dials as written
		ProjectInfo landline = CommonUtils.getGson().fromJson("{\"more1\":\"0571-88880000\"}", ProjectInfo.class);
		// This detail is built directly with a ProjectInfo under "bean" whose more1 holds a dashed
		// number. The dial URI keeps the dash.
		detail = Robolectric.buildActivity(Xmzldetail.class, new Intent().putExtra("bean", landline)).setup().get();
		detail.findViewById(R.id.btn_call).performClick();
		assertEquals("tel:0571-88880000", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	/** J21: off Wi-Fi a drawing downloads after the confirm into MyCad/ and opens. */
	@Test
	public void drawingDownloadsAfterConfirmAndOpens() {
		WoDeTuZhiActivity drawings = start(WoDeTuZhiActivity.class, "aqy");
		AdapterView<?> grid = (AdapterView<?>) drawings.findViewById(R.id.gv_mydrawing_container);
		Backend.await("drawings", () -> grid.getAdapter() != null);
		// Three drawings are shown in the grid.
		assertEquals(3, grid.getAdapter().getCount());
		click(grid, 0);
		// Off Wi-Fi, a confirm dialog comes before the download. Its positive button starts it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// peekNextStartedActivity waits without consuming the Intent, so getNextStartedActivity
		// below still returns it.
		Backend.await("drawing opened", () -> shadowOf(drawings).peekNextStartedActivity() != null);
		File file = new File(SDCardUtils.getSDCardPath() + "MyCad/jiegou_pingmian.pdf");
		Intent view = shadowOf(drawings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(file), view.getData());
		// A non-empty file shows the download actually wrote the drawing, not just that a viewer
		// was started.
		assertTrue(file.length() > 0);
	}

	/** J23: the types above the documents; a document opens its page. */
	@Test
	public void knowledgeBaseShowsTypesAndOpensADocument() {
		MyKnowledgeBaseActivity knowledge = start(MyKnowledgeBaseActivity.class, "zly");
		ListView list = (ListView) knowledge.findViewById(R.id.lv_my_knowledge);
		AdapterView<?> types = (AdapterView<?>) knowledge.findViewById(R.id.gv_my_knowledge_types);
		Backend.await("knowledge", () -> types.getAdapter() != null);
		// The types grid receives two types.
		assertEquals(2, types.getAdapter().getCount());
		// The list counts one row for the types above the documents plus five documents. Position
		// 5 is therefore the fifth document.
		assertEquals(1 + 5, list.getAdapter().getCount());
		click(list, 5);
		Intent web = follow(knowledge, WebActivity.class).getIntent();
		assertEquals("混凝土裂缝防治措施", web.getStringExtra("title"));
		// The page URL is Const.BASE_URL plus the detail path and the document's id 905.
		assertEquals(Const.BASE_URL + "app/knowledgedetail/toDetail2?id=905", web.getStringExtra("url"));
	}

	/** J24: users A–Z with the letter sections the sidebar jumps to; a user's months. */
	@Test
	public void attendanceSortsUsersByInitialAndOpensTheirDays() {
		// KaoqinActivity is in this test's own package, so it needs no import.
		KaoqinActivity kaoqin = start(KaoqinActivity.class, "xmjl");
		ListView list = (ListView) kaoqin.findViewById(R.id.listview);
		// The adapter exists from the start and fills later, so the wait is on its count reaching
		// 7.
		Backend.await("users", () -> list.getAdapter().getCount() == 7);
		ListAdapter adapter = list.getAdapter();
		String[] names = new String[7];
		for (int i = 0; i < 7; i++) {
			names[i] = ((Userkaoqin) adapter.getItem(i)).getUsername();
		}
		// Users are ordered by the initial of their name.
		assertEquals(Arrays.asList("陈强", "刘芳", "李明", "孙涛", "王建国", "张伟", "赵磊"), Arrays.asList(names));
		SectionIndexer indexer = (SectionIndexer) adapter;
		// Each initial gives one section, duplicates folded: C, L, S, W, Z.
		assertEquals(Arrays.asList("C", "L", "S", "W", "Z"), Arrays.asList(indexer.getSections()));
		// Section 4 is Z. The sorted initials are C, L, L, S, W, Z, Z, so the first Z is at
		// position 5, the row the sidebar jumps to.
		assertEquals(5, indexer.getPositionForSection(4));
		click(list, 0);
		KaoQinDetailActivity days = follow(kaoqin, KaoQinDetailActivity.class);
		ListView months = (ListView) days.findViewById(R.id.listview_kaoqindetail);
		Backend.await("days", () -> months.getAdapter() != null);
		// Five month rows are shown for this user.
		assertEquals(5, months.getAdapter().getCount());
		// The row is built directly with the adapter's getView to read its count label.
		View first = months.getAdapter().getView(0, null, months);
		assertEquals("考勤25天", ((TextView) first.findViewById(R.id.txt_count)).getText().toString());
		// with no network the days' loading dialog closes
		ProxySelector online = ProxySelector.getDefault();
		// Connections that consult the default ProxySelector are sent to port 1 on the loopback
		// address, so the day loading fails at once.
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
		try {
			Robolectric.buildActivity(KaoQinDetailActivity.class, days.getIntent()).setup();
			// A second detail screen is built on the same Intent. Only its loading dialog is
			// watched, through the latest shown dialog.
			Backend.await("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// The working selector is restored in finally, so a failed wait does not leave later
			// tests without a network.
			ProxySelector.setDefault(online);
		}
	}

	/** J27: a picked project's notice; an empty content shows a message and sends nothing. */
	@Test
	public void noticeNeedsTitleAndContentAndGoesToThePickedProject() throws Exception {
		XiangmuchooseActivity choose = start(XiangmuchooseActivity.class, "xmjl");
		ListView list = contentList(choose);
		Backend.await("projects", () -> list.getAdapter() != null);
		// Position 1 picks the second project. The notice must be sent to that project.
		click(list, 1);
		NoticeActivity notice = follow(choose, NoticeActivity.class);
		((EditText) notice.findViewById(R.id.et_title)).setText("塔吊检修");
		titleButton(notice).performClick();
		// With a title and no content, the screen shows this message.
		Backend.await("message", () -> "请填写标题或者内容!".equals(ShadowToast.getTextOfLatestToast()));
		// A 404 for notice 5003 shows nothing was stored on the refused attempt.
		assertTrue(page("app/notice/input/5003").startsWith("404"));
		((EditText) notice.findViewById(R.id.et_desc)).setText("明日上午塔吊停用检修");
		titleButton(notice).performClick();
		Backend.await("notice sent", notice::isFinishing);
		String page = page("app/notice/input/5003");
		// Once sent, the server's page for the notice carries both the title and the picked
		// project's name. The whole page is the failure message.
		assertTrue(page, page.startsWith("200") && page.contains("塔吊检修") && page.contains("城西商业综合体"));
	}

	private <T extends Activity> T start(Class<T> type, String username) {
		// Backend.login stores the login in the shared context before the screen's creation reads
		// it.
		Backend.login(context, username, Backend.PASSWORD);
		// setup() takes the activity through create, start and resume to visible.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The activity the screen started, brought up from its Intent. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Consumes the recorded Intent, so a second follow on the same screen sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails fast if the screen started a different activity than expected.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private User storedUser() {
		// Reads the user bean the app keeps under "user", or null when none is stored.
		return (User) SPUtils.getBean(context, "user");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static View titleButton(Activity activity) {
		return ((ViewGroup) activity.findViewById(com.rennomex.library_myutils.R.id.layout_title_right)).getChildAt(0);
	}

	private static ListView contentList(Activity activity) {
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void click(AdapterView<?> view, int position) {
		// The row view comes from the adapter's getView. Position is passed as the id too, so
		// listeners see the position whichever of the two they read.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** "<status> <body>" of a stand-in page. */
	private static String page(String path) throws Exception {
		// The base URL comes from Backend.start(), the call also made when the class loads.
		HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start().getBaseUrl() + path).openConnection();
		int status = connection.getResponseCode();
		// For statuses of 400 and up, HttpURLConnection's getInputStream throws, so the body is
		// read from the error stream instead.
		Scanner body = new Scanner(status < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8");
		// The "\A" delimiter makes the whole body one token, so next() returns it all after the
		// status code.
		return status + " " + body.useDelimiter("\\A").next();
	}
}
