/*
 * Drives the floating icon from its start in the game activity to its menu, message flags, stats
 * and server menu config. Before each test, four singletons are cleared through their static
 * instance fields and LocalFloatService.stateCode is reset, so no state carries over between
 * tests. The icon is found as a FloatingIconView among the window manager's root views: its first
 * child holds the button and the red point, its second the menu. Requests go to VendorServer on
 * background threads, so waitFor pumps the main looper between short sleeps until its condition
 * holds.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.suspend.drawable.DrawableManager;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconView;
import com.qihoo.gamecenter.sdk.suspend.prefs.FloatPrefs;
import com.qihoo.gamecenter.sdk.suspend.service.FloatConfigManager;
import com.qihoo.gamecenter.sdk.suspend.service.LocalFloatService;
import com.qihoo.gamecenter.sdk.suspend.service.ServerMenuConfig;
import com.qihoo.gamecenter.sdk.suspend.service.ServiceMessage;
import com.qihoo.stat.QHStatDo;
import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private final String pkg = app.getPackageName();

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
		// Each test starts logged out and logs in itself, either through the game activity or with
		// setAccount.
		AccountInfo.setAccount(null, null);
		// Each singleton is set to null so that getInstance builds a new one for this test.
		for (Class<?> type : new Class<?>[] {LocalFloatService.class, FloatInitManager.class, FloatConfigManager.class, DrawableManager.class}) {
			Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		LocalFloatService.stateCode = -2;
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	@Test
	public void theGameStartsTheIconWhoseMenuReportsAndLaunchesItsItems() throws Exception {
		// Setting up the game activity leads to the login and the icon. The wait also covers the
		// status task, so the switch below is read only after that task finishes.
		Robolectric.buildActivity(GameActivity.class).setup();
		waitFor(() -> AccountInfo.isLoggedIn() && icon() != null && FloatInitManager.getInstance().statusTask != null
				&& !FloatInitManager.getInstance().statusTask.isExecuting());
		assertEquals(1, FloatPrefs.getSwitch(app));
		assertTrue(iconButton().performClick());
		idle();
		ViewGroup menu = menu();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(2, menu.getChildCount());
		// For each of the two items, both a show event and a show-after-click event are recorded.
		assertTrue(events().containsAll(List.of("360FloatSdk_show_float_speedup", "360FloatSdk_show_float_personal",
				"360FloatSdk_show_after_click_float_speedup", "360FloatSdk_show_after_click_float_personal")));

		menu.getChildAt(0).performClick();
		idle();
		// getNextStartedActivity consumes this intent, so the later null check only sees starts
		// caused by the second item.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.qihoo.gamecenter.sdk.activity.ContainerActivity", started.getComponent().getClassName());
		assertEquals(pkg, started.getStringExtra("pkg_name"));
		assertEquals(AccountInfo.getQt(), started.getStringExtra("pkg_qt"));
		assertEquals(2068, new JSONObject(started.getStringExtra("params")).getJSONObject("params").getInt("function_code"));
		assertTrue(events().contains("360FloatSdk_click_float_speedup"));
		// Building the page from the started intent checks that ContainerActivity opens it; back
		// then finishes the page.
		ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
		TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Stand-in for the vendor page float_speedup"));
		page.onBackPressed();
		assertTrue(page.isFinishing());

		// With no active network, the second item toasts instead of starting an activity.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		iconButton().performClick();
		menu.getChildAt(1).performClick();
		idle();
		assertEquals("网络环境不通，请检查后重试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void messagesSetTheRedPointStatsOfTheOwnPackageAreKeptAndAResetUnregisters() throws Exception {
		AccountInfo.setAccount("2063371208", "qt1");
		LocalFloatService.getInstance(app).start();
		// Waits for the status task that the service's start began before reading the icon's red
		// point.
		waitFor(() -> !FloatInitManager.getInstance().statusTask.isExecuting());
		assertEquals(View.GONE, redPoint().getVisibility());
		// A system-message broadcast for this package sets the personal red-point flag and shows
		// the dot; the no-message broadcast clears both.
		broadcast("action_receive_new_system_message");
		assertTrue(FloatPrefs.getRedPointFlag(app, "float_personal"));
		assertEquals(View.VISIBLE, redPoint().getVisibility());
		broadcast("action_no_new_system_message");
		assertFalse(FloatPrefs.getRedPointFlag(app, "float_personal"));
		assertEquals(View.GONE, redPoint().getVisibility());

		// Stat broadcasts are recorded only when they name this game's package.
		stat(pkg, "own_event");
		stat("com.other.game", "other_event");
		assertTrue(events().contains("own_event"));
		assertFalse(events().contains("other_event"));

		// Logging out removes the icon. After logging back in, neither the message broadcast nor
		// the stat has any effect, so the receivers are gone.
		AccountInfo.setAccount(null, null);
		idle();
		assertNull(icon());
		AccountInfo.setAccount("2063371208", "qt2");
		broadcast("action_receive_new_system_message");
		stat(pkg, "after_reset");
		assertFalse(FloatPrefs.getRedPointFlag(app, "float_personal"));
		assertFalse(events().contains("after_reset"));
	}

	@Test
	public void noNewMessageClearsTheRedPointOnlyWhenNoOtherFlagHolds() {
		// handleMessage is called directly, with no broadcast and no started service.
		LocalFloatService service = LocalFloatService.getInstance(app);
		message(service, "action_receive_new_service_message", pkg);
		message(service, "action_receive_new_system_message", pkg);
		// The red point survives clearing system messages while the service-message flag still
		// holds; clearing that flag too turns the red point off.
		message(service, "action_no_new_system_message", pkg);
		assertTrue(FloatPrefs.getRedPointFlag(app, "float_personal"));
		assertTrue(service.isServiceFloatEnabled());
		assertFalse(service.isMsgFloatEnabled());
		message(service, "action_no_new_service_message", pkg);
		assertFalse(FloatPrefs.getRedPointFlag(app, "float_personal"));

		// With this package's guides flag stored, a benefit message raises the red point but
		// neither the message flag nor the service flag. Clearing service messages then leaves the
		// red point on.
		app.getSharedPreferences("qlocal_float_sdk_share_preference", 0).edit().putBoolean("qlocal_float_guides_" + pkg, true).commit();
		message(service, "action_receive_new_benefit_message", pkg);
		assertTrue(FloatPrefs.getRedPointFlag(app, "float_personal"));
		assertFalse(FloatPrefs.getMsgFlag(app, pkg) || FloatPrefs.getServiceFlag(app, pkg));
		message(service, "action_no_new_service_message", pkg);
		assertTrue(FloatPrefs.getRedPointFlag(app, "float_personal"));

		// Messages with an empty package name set no message flag.
		message(service, "action_no_new_system_message", "");
		message(service, "action_receive_new_system_message", "");
		assertFalse(FloatPrefs.getMsgFlag(app, ""));
	}

	@Test
	public void theServerResultFillsTheMenuOnlyWhenItIsOkAndTheStatusShowsIt() throws Exception {
		FloatInitManager manager = FloatInitManager.getInstance();
		// A detached icon view, checked only through its children, with no window added.
		FloatingIconView view = new FloatingIconView(app, null);
		FloatPrefs.setSwitch(app, 0);
		// init starts the status fetch but leaves the menu list empty until a server result is
		// handled.
		manager.init(app, new ServerMenuConfig(pkg), view);
		assertNull(FloatConfigManager.getInstance().getMenuList());
		waitFor(() -> !manager.statusTask.isExecuting());
		// The status fetch for this package ends with stateCode set to 1.
		assertEquals(1, LocalFloatService.stateCode);

		// A result is dropped when its code is 0, when its config names an empty package, or when
		// the config is null.
		manager.handleServerResult(0, new ServerMenuConfig(pkg), app);
		manager.handleServerResult(1, new ServerMenuConfig(""), app);
		manager.handleServerResult(1, null, app);
		assertNull(FloatConfigManager.getInstance().getMenuList());
		manager.handleServerResult(1, new ServerMenuConfig("com.other.game"), app);
		// Code 1 with a real package fills the list: the second entry carries the config's
		// package, and the view's menu now has two items.
		assertEquals("com.other.game", FloatConfigManager.getInstance().getMenuList().get(1).getPackageName());
		assertEquals(2, ((ViewGroup) view.getChildAt(1)).getChildCount());

		// A status fetch for an unknown package turns the switch off.
		manager.fetchStatus(new ServerMenuConfig("com.unknown.game"), app);
		waitFor(() -> !manager.statusTask.isExecuting());
		assertEquals(0, FloatPrefs.getSwitch(app));
		// With the list cleared and the switch off, even a valid code-1 result leaves the menu
		// empty.
		FloatConfigManager.getInstance().clear();
		manager.handleServerResult(1, new ServerMenuConfig(pkg), app);
		assertNull(FloatConfigManager.getInstance().getMenuList());
	}

	private void broadcast(String action) {
		// The receivers read the package from the packagename extra.
		app.sendBroadcast(new Intent(action).putExtra("packagename", pkg));
		idle();
	}

	private void stat(String pkgName, String event) {
		app.sendBroadcast(new Intent("360floatsdk.stat.action").putExtra("360floatsdk.stat.action.param.pkgname", pkgName)
				.putExtra("360floatsdk.stat.action.param.event", event));
		idle();
	}

	private static void message(LocalFloatService service, String action, String pkgName) {
		ServiceMessage message = new ServiceMessage();
		message.setAction(action);
		message.setPackageName(pkgName);
		service.handleMessage(message);
	}

	private static List<String> events() {
		List<String> names = new ArrayList<>();
		// Names of every event QHStatDo has recorded so far, in the order they were recorded.
		for (QHStatDo.Event event : QHStatDo.getEvents()) {
			names.add(event.name);
		}
		return names;
	}

	private static FloatingIconView icon() {
		// Only a root view that is itself the icon counts; the result is null once the icon's
		// window is gone.
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View view = WindowManagerGlobal.getInstance().getRootView(root);
			if (view instanceof FloatingIconView) {
				return (FloatingIconView) view;
			}
		}
		return null;
	}

	private static ViewGroup menu() {
		return (ViewGroup) icon().getChildAt(1);
	}

	private static View iconButton() {
		return ((ViewGroup) icon().getChildAt(0)).getChildAt(0);
	}

	private static View redPoint() {
		return ((ViewGroup) icon().getChildAt(0)).getChildAt(1);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 25 ms each, about five seconds, before the assert fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}
}
