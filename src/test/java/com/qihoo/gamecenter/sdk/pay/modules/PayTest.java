package com.qihoo.gamecenter.sdk.pay.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.lang.Strings;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.pay.PayCache;
import com.qihoo.gamecenter.sdk.pay.PayType;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.qihoo.gamecenter.sdk.pay.task.CoinBalanceTask;
import com.qihoo.gamecenter.sdk.pay.userdata.UserData;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Pay, from the game's call through PluginDispatcher and ContainerActivity to its callback. */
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
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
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

	static Intent settingsIntent() {
		return new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_ACCOUNT_SETTING);
	}

	Intent payIntent(String amount) {
		return new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PAY).putExtra("amount", amount)
			.putExtra("qihoo_user_id", USER).putExtra("access_token", "token").putExtra("screen_orientation", false);
	}

	static final String CONFIG = "{pay_types:[{type:'360bi',name:'360币支付',max_amount:500000},"
		+ "{type:'BANK_QUICKPAY',name:'银行卡快捷支付',max_amount:20000},{type:'ALIPAY',name:'支付宝',max_amount:500000}],"
		+ "promotions:[{title:'满10元送3元',bonus_amount:'300',threshold:'1000'}]}";

	/** showPayPage's rules, in the order it applies them. */
	@Test
	public void showPayPageChoosesThePage() throws Exception {
		ContainerActivity host = launch(settingsIntent());
		PayCache.INSTANCE.update(new JSONObject(CONFIG));
		UserData.reset();

		// balance 800 and the bonus 300 (amount reaches the threshold 1000) cover 1000: fast pay with 360bi
		Pay pay = newPay(host, "1000", "800");
		pay.showPayPage();
		assertNotNull(find(pay.container, "360币余额：8元"));

		// a recharge never pays from the balance; an available bank card gives fast pay with quick pay
		UserData.load(host, USER, "token", "user_query", () -> { });
		waitFor(UserData::isLoaded);
		pay = newPay(host, "1000", "800");
		pay.intent.putExtra("isRecharge", true);
		pay.showPayPage();
		assertNotNull(find(pay.container, "银行卡：招商银行（尾号6688）"));

		// below the threshold the bonus does not count; with no card the pay center opens, with the
		// ad the first time only
		UserData.reset();
		Pay center = null;
		for (boolean first : new boolean[] { true, false }) {
			Pay shown = center = newPay(host, "900", "800");
			shown.showPayPage();
			waitFor(() -> shown.payCenter != null);
			ViewGroup page = (ViewGroup) shown.payCenter.getChildAt(0);
			assertEquals(first, page.getChildAt(page.getChildCount() - 2) instanceof ImageView);
		}

		// 360bi the only type allowed: being selected is enough, even with no balance
		pay = newPay(host, "1000", "0", "360bi");
		pay.showPayPage();
		assertNotNull(find(pay.container, "360币余额：0元"));

		// ... and with 360bi gone from the config its channel is offline
		PayCache.INSTANCE.update(new JSONObject("{pay_types:[{type:'ALIPAY',max_amount:500000}]}"));
		newPay(host, "1000", "0", "360bi").showPayPage();
		assertEquals("360币支付通道已下线，暂时不能支付", ShadowToast.getTextOfLatestToast());
		assertEquals("[{\"error_code\":1,\"error_msg\":\"支付失败\"}]", results.toString());
		assertTrue(host.isFinishing());

		// back on the pay center ends the pay session
		UserData.load(host, USER, "token", "user_query", () -> { });
		waitFor(UserData::isLoaded);
		assertTrue(center.payCenter.canGoBack());
		assertFalse(UserData.isLoaded());
	}

	/** selectPayType keeps a type only when the config has it and the game allows it. */
	@Test
	public void selectPayTypeKeepsOnlyAllowedTypes() throws Exception {
		ContainerActivity host = launch(settingsIntent());
		PayCache.INSTANCE.update(new JSONObject(CONFIG));
		assertEquals("BANK_QUICKPAY", select(newPay(host, "1000", "0"), true));
		assertEquals("BANK_QUICKPAY", select(newPay(host, "1000", "0", "bank_quickpay"), true));
		assertNull(select(newPay(host, "1000", "0", "360bi", "ALIPAY"), true));
		Pay pay = newPay(host, "1000", "0", "BANK_QUICKPAY");
		select(pay, true);
		assertNull(select(pay, false));
	}

	/** The balance lands in the intent in fen, the sentinel on failure; unknown switches are fetched. */
	@Test
	public void coinBalanceCallbackStoresTheBalance() throws Exception {
		ContainerActivity host = launch(settingsIntent());
		PayCache.INSTANCE.update(new JSONObject(CONFIG));
		PreferenceUtils.put(host, "pay_pwd_switch", 2);
		assertEquals("10000", queryBalance(host, USER));
		assertEquals(1, PreferenceUtils.getInt(host, "pay_pwd_switch"));
		assertEquals(0, PreferenceUtils.getInt(host, "qcoin_pwd_switch"));

		assertEquals("-999999999", queryBalance(host, "2063370000"));
		assertEquals(Strings.get(Strings.Key.qib_query_fail), ShadowToast.getTextOfLatestToast());

		VendorServer.stop();
		assertEquals("-999999999", queryBalance(host, USER));
		assertEquals(Strings.get(Strings.Key.network_not_connected), ShadowToast.getTextOfLatestToast());
	}

	/** Runs the balance query into CoinBalanceCallback up to the page it shows; gives "qihoo_amount". */
	static String queryBalance(ContainerActivity host, String userId) {
		Pay pay = newPay(host, "1000", null);
		new CoinBalanceTask(host, new CoinBalanceCallback(pay)).execute(userId, "qt-1");
		waitFor(() -> pay.fastPayView != null || pay.payCenter != null);
		return pay.intent.getStringExtra("qihoo_amount");
	}

	static String select(Pay pay, boolean quickPay) throws Exception {
		Method method = Pay.class.getDeclaredMethod("selectPayType", boolean.class);
		method.setAccessible(true);
		method.invoke(pay, quickPay);
		Field field = Pay.class.getDeclaredField("payType");
		field.setAccessible(true);
		PayType type = (PayType) field.get(pay);
		return type == null ? null : type.getType();
	}

	/** A Pay as PayControl sets it up, in host (which reports to results). */
	static Pay newPay(ContainerActivity host, String amount, String balance, String... definitions) {
		Pay pay = new Pay();
		pay.activity = host;
		pay.intent = new Intent(host.getIntent()).putExtra("amount", amount).putExtra("access_token", "token");
		if (balance != null) {
			pay.intent.putExtra("qihoo_amount", balance);
		}
		if (definitions.length > 0) {
			pay.intent.putExtra("pay_type_definition", definitions);
		}
		pay.promotions = PayCache.INSTANCE.getPromotions();
		pay.container = new FrameLayout(host);
		host.setContentView(pay.container);
		return pay;
	}

	ContainerActivity launch(Intent intent) {
		controller = launch(intent, results);
		return controller.get();
	}

	/** The game's call: PluginDispatcher starts ContainerActivity, which is launched here. */
	static ActivityController<ContainerActivity> launch(Intent intent, List<String> results) {
		PluginDispatcher.dispatch(RuntimeEnvironment.getApplication(), intent, results::add);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, started).setup();
		idle();
		return controller;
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

	static View find(View view, String text) {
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
