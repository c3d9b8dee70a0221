/*
 * Tests the pay page a wallet activity shows when the game's pay button is clicked. runUntil
 * builds each captured start request as a resumed QcoinActivity and appends its controller to
 * started, in start order. page() reads the PayPage from the root TouchInterceptLayout of the
 * first of these. The last test instead builds a PayPage directly around a Recorder callback and
 * an AccountInfo made from JSON, to check where the reset button leads.
 */
package com.zentero.qcoinpay.payview.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.server.VendorServer;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.json.models.AccountInfo;
import com.zentero.qcoinpay.main.WapAct;
import com.zentero.qcoinpay.session.LoginSession;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

@RunWith(RobolectricTestRunner.class)
public class PayPageTest {

	/**
	 * Index 0 is the pay activity the game starts, and later entries are the windows it opens.
	 * top() reads the last one.
	 */
	private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
		// qid is static, so clearing it makes openPage's wait depend on this test's sign-in.
		LoginSession.setSession(null, null, null);
	}

	@After
	public void tearDown() {
		VendorServer.stop();
		System.clearProperty("game.account");
	}

	/** The game opens the page; only the checked password's token buys, always unpaid. */
	@Test
	public void buysWithTheCheckedPasswordUnpaid() throws Exception {
		PayPage page = openPage("player2");
		assertNotNull(find("帐号：2063371209"));
		// Paying before any password check only shows the mp_check_fail toast.
		click("确认支付");
		assertEquals(StringResources.getString(StringKey.mp_check_fail), ShadowToast.getTextOfLatestToast());

		// The check runs on text change with no further click. A wrong password fills the tip and
		// leaves checkToken null.
		page.pwdInput.setText("111111");
		runUntil(() -> page.tipView.isShown());
		assertEquals("手机支付密码错误", page.tipView.getText().toString());
		assertNull(page.checkToken);

		page.pwdInput.setText("135790");
		runUntil(() -> page.checkToken != null);
		click("确认支付");
		runUntil(() -> gameResult().startsWith("Q-coin:"));
		assertEquals("Q-coin: qcoin_paid=false qcoin_trade_id=QP2063371209000001", gameResult());
		// Only one activity was started, so top() is still the pay activity.
		assertTrue(top().isFinishing());
	}

	@Test
	public void setPasswordShowsThePageWithThePassword() throws Exception {
		PayPage page = openPage("player1");
		// player1 has no mobile password, so the page has no password input.
		assertNull(page.pwdInput);
		click(StringResources.getString(StringKey.set_mobile_pwd));
		runUntil(() -> find(StringResources.getString(StringKey.confirm)) != null);
		List<EditText> inputs = new ArrayList<>();
		collect(top().getWindow().getDecorView(), inputs);
		// Inputs come in tree order: the first gets the password and the second its confirmation.
		inputs.get(0).setText("246810");
		inputs.get(1).setText("246810");
		click(StringResources.getString(StringKey.confirm));
		// Setting the password must replace the page with a new PayPage that now has an input.
		// Checking the new password then yields a token.
		runUntil(() -> page() != null && page() != page && page().pwdInput != null);
		page().pwdInput.setText("246810");
		runUntil(() -> page().checkToken != null);
	}

	@Test
	public void windowButtonWaitsForItsWindow() throws Exception {
		openPage("player2");
		ActivityController<? extends Activity> pay = started.get(0);
		View qcoin = find(StringResources.getString(StringKey.qcoin_charge));
		click(StringResources.getString(StringKey.qcoin_charge));
		// The pay activity is paused by hand, as opening a new window would pause it, before the
		// window's intent is started.
		pay.pause();
		runUntil(() -> started.size() == 2);
		Intent window = top().getIntent();
		assertEquals(WapAct.class.getName(), window.getStringExtra(QcoinActivity.KEY_ACT_VIEW));
		assertTrue(window.getStringExtra(SetPasswordNavigator.KEY_URL).contains("type=MOBILE_QCOIN&account_id=2063371209"));
		// The button stays disabled while the window is open, and only the pay activity's resume
		// enables it again.
		assertFalse(qcoin.isEnabled());
		top().finish();
		pay.resume();
		assertTrue(qcoin.isEnabled());
	}

	@Test
	public void resetOpensTheWindowOnlyWithAResetAccount() throws Exception {
		Recorder recorder = new Recorder();
		TextView button = new TextView(RuntimeEnvironment.getApplication());
		// With an empty reset_account, a click disables the button and asks to set a password for
		// pwd_account with forget false. With a reset account, it opens the MOBILE_QCOIN_RESET
		// window with the account id and reset fields. One recorder collects both calls in order.
		PayPage page = newPage(recorder, "");
		new ResetPwdClickListener(page, button, page.accountInfo).onViewClick(button);
		assertFalse(button.isEnabled());
		page = newPage(recorder, "139****9000");
		new ResetPwdClickListener(page, button, page.accountInfo).onViewClick(button);
		assertEquals("[set 139****9000 false, window MOBILE_QCOIN_RESET 10004 139****9000 rt re]", recorder.calls.toString());
	}

	private PayPage newPage(Recorder recorder, String resetAccount) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AccountInfo info = new AccountInfo(new JSONObject().put("account_id", "10004").put("yaphonepwd", "Y")
				.put("pwd_account", "139****9000").put("reset_account", resetAccount)
				.put("reset_token", "rt").put("reset_extra", "re"));
		// yaphonepwd "Y" gives the account a mobile password, so the page is built in its
		// has-password form.
		return new PayPage(activity, recorder, info, new Bundle(), null);
	}

	/**
	 * Each callback appends one line naming the call and the arguments the tests check. The
	 * three-argument window call leaves out the button.
	 */
	private static class Recorder implements PayCallback {
		final List<String> calls = new ArrayList<>();

		@Override
		public void clickBuy(Bundle buyParams, String payType, String bankCode, String checkToken,
				String smsCode, boolean byMobilePwd) {
			calls.add("buy " + checkToken);
		}

		@Override
		public void clickSetMobilePwd(String account, String token, String extra, boolean forget) {
			calls.add("set " + account + " " + forget);
		}

		@Override
		public void showNewWindow(String type, String accountId, TextView button) {
			calls.add("window " + type + " " + accountId);
		}

		@Override
		public void showNewWindow(String type, String accountId, String resetAccount, String resetToken,
				String resetExtra, TextView button) {
			calls.add("window " + type + " " + accountId + " " + resetAccount + " " + resetToken + " " + resetExtra);
		}
	}

	/** Signs the game in as the account, clicks its Q-coin pay button and waits for the page. */
	private PayPage openPage(String account) throws Exception {
		System.setProperty("game.account", account);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		runUntil(() -> LoginSession.qid != null);
		// performClick returns true only when a click listener handled the click.
		assertTrue(find(game, "Q-coin pay"::contentEquals).performClick());
		runUntil(() -> page() != null);
		return page();
	}

	/** Runs the main looper, starting the activities the app starts, until done holds. */
	private void runUntil(BooleanSupplier done) throws Exception {
		// Each round drains the looper, then builds at most one captured intent as a
		// QcoinActivity. Up to 100 rounds with 30 ms sleeps, and a false condition at the end
		// fails the test.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				started.add(Robolectric.buildActivity(QcoinActivity.class, next).setup());
			}
			Thread.sleep(30);
		}
		assertTrue(done.getAsBoolean());
	}

	private Activity top() {
		return started.get(started.size() - 1).get();
	}

	/** The page the pay activity (the first one the game started) shows, if any. */
	private PayPage page() {
		// Empty started gives null, as does a root of any other type, so page() is safe to poll
		// before the page exists.
		View root = started.isEmpty() ? null
				: ((ViewGroup) started.get(0).get().findViewById(android.R.id.content)).getChildAt(0);
		return root instanceof TouchInterceptLayout ? ((TouchInterceptLayout) root).page : null;
	}

	private View find(String text) {
		return find(top(), text::contentEquals);
	}

	private void click(String text) {
		assertTrue(text, find(text).performClick());
	}

	private String gameResult() {
		// Returns an empty string instead of null, so callers can test the prefix before any
		// result arrives.
		TextView line = find(game, t -> t.toString().startsWith("Q-coin:"));
		return line == null ? "" : line.getText().toString();
	}

	private static TextView find(Activity activity, Predicate<CharSequence> text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	private static TextView find(View view, Predicate<CharSequence> text) {
		if (view instanceof TextView && text.test(((TextView) view).getText())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Pre-order walk, so inputs are listed in the order they appear in the view tree.
	 */
	private static void collect(View view, List<EditText> inputs) {
		if (view instanceof EditText) {
			inputs.add((EditText) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), inputs);
		}
	}
}
