package com.qihoo.gamecenter.sdk.pay.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 1: pay, from the game's call through PluginDispatcher and ContainerActivity to its callback. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	static final String USER = "2063371208";

	final List<String> results = new ArrayList<String>();

	ActivityController<ContainerActivity> controller;

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
		AccountInfo.setAccount(USER, "qt-1");
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	/** The game asks to pay 6 yuan: fast pay with 360bi, and the billing's unpaid answer reaches the callback. */
	@Test
	public void payReachesBillingAndReportsUnpaid() {
		ContainerActivity activity = launch(payIntent("600"));
		waitFor(() -> find("确认支付") != null);
		assertNotNull(find("360币余额：100元"));
		find("确认支付").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals("[{\"error_code\":-2,\"error_msg\":\"订单未支付\"}]", results.toString());
		assertTrue(activity.isFinishing());
	}

	/** Amount "0": the amount dialog; no choice toasts; back asks to exit and "退出" reports -1. */
	@Test
	public void zeroAmountDialogAsksBeforeExit() {
		ContainerActivity activity = launch(payIntent("0"));
		PayDialog amountDialog = PayDialog.getCurrent();
		assertTrue(amountDialog.isShowing());
		find("立即支付").performClick();
		assertEquals("请选择支付金额", ShadowToast.getTextOfLatestToast());
		amountDialog.cancel();
		idle();
		assertNotNull(find("您确定退出支付吗？"));
		find("退出").performClick();
		idle();
		assertEquals("[{\"error_code\":-1,\"error_msg\":\"支付已取消\"}]", results.toString());
		assertTrue(activity.isFinishing());
	}

	/** An intent with action_code 4010201 shows login-expired and reports that code. */
	@Test
	public void loginExpiredReportsItsCode() {
		ContainerActivity activity = launch(payIntent("600"));
		waitFor(() -> find("确认支付") != null);
		Intent expired = new Intent(activity.getIntent()).putExtra("action_code", 4010201);
		controller.newIntent(expired);
		idle();
		assertNotNull(find("登录已失效,请重新登录"));
		find("确定").performClick();
		idle();
		assertEquals("[{\"error_code\":4010201,\"error_msg\":\"登录已失效\"}]", results.toString());
		assertTrue(activity.isFinishing());
	}

	/** Each bad intent toasts and closes before any request; an unknown callback id closes silently. */
	@Test
	public void intentChecksToastAndClose() {
		String[][] cases = {
			{ "", USER, "qt-1", "支付参数ACCESS_TOKEN为空，无法调用支付" },
			{ "token", USER, "", "请登录后，再支付" },
			{ "token", "", "qt-1", "支付参数QIHOO_USER_ID为空，无法调用支付" },
			{ "token", "2063371209", "qt-1", "支付QIHOO_USER_ID与登录用户不一致，无法调用支付" },
		};
		for (String[] c : cases) {
			AccountInfo.setAccount(USER, c[2]);
			Intent intent = payIntent("600").putExtra("access_token", c[0]).putExtra("qihoo_user_id", c[1]);
			assertTrue(c[3], launch(intent).isFinishing());
			assertEquals(ShadowToast.getTextOfLatestToast(), c[3]);
		}
		ShadowToast.reset();
		Intent unregistered = payIntent("600").setClass(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("callback_id", 999L);
		assertTrue(Robolectric.buildActivity(ContainerActivity.class, unregistered).setup().get().isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		// with no user id held yet, the intent's is adopted
		AccountInfo.setUserId("");
		assertTrue(!launch(payIntent("600")).isFinishing());
		assertEquals(USER, AccountInfo.getUserId());
	}

	Intent payIntent(String amount) {
		return new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PAY).putExtra("amount", amount)
			.putExtra("qihoo_user_id", USER).putExtra("access_token", "token").putExtra("screen_orientation", false);
	}

	/** The game's call: PluginDispatcher starts ContainerActivity, which is launched here. */
	ContainerActivity launch(Intent intent) {
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		PluginDispatcher.dispatch(game, intent, results::add);
		Intent started = shadowOf(game).getNextStartedActivity();
		controller = Robolectric.buildActivity(ContainerActivity.class, started).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (requests run on background threads). */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The shown view with this text in any window. */
	static View find(String text) {
		View found = null;
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View view = find(WindowManagerGlobal.getInstance().getRootView(root), text);
			found = view != null ? view : found;
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
