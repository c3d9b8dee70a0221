/*
 * Drives wallet flows end to end under Robolectric. The game activity signs in as the account held
 * in the game.account system property, its buttons start QcoinActivity intents, and a local
 * VendorServer answers the network calls. The helpers build each captured intent by hand and keep
 * the newest activity in current. They poll the main looper until the game's result line gets a
 * result, whose text each test compares. The server and system properties are process-wide, so
 * tearDown stops one and clears the account.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.server.VendorServer;
import com.zentero.framework.http.HttpConnector;
import com.zentero.qcoinpay.main.BlankAct;
import com.zentero.qcoinpay.main.SetPasswordAct;
import com.zentero.qcoinpay.main.WapAct;
import com.zentero.qcoinpay.session.LoginSession;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Q-coin flows from the game stand-in's buttons, against the wallet stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QcoinFlowsTest {

	/**
	 * Set by signIn. awaitResult and fetch read it, so signIn must run before either.
	 */
	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		// A fresh server runs for each test. errorCodes also stops and restarts it itself to reach
		// its failure cases.
		VendorServer.start();
	}

	@After
	public void tearDown() {
		VendorServer.stop();
		System.clearProperty("game.account");
	}

	@Test
	public void setMobilePassword() throws Exception {
		// The first activity only chooses the next one. follow builds the set-password view, and a
		// matching pair of entries ends with set_state=300 and the first activity finishing.
		Activity flow = flow(signIn("player1"), "set mobile password");
		assertEquals(SetPasswordAct.class.getName(), follow(flow).getIntent().getStringExtra(QcoinActivity.KEY_ACT_VIEW));
		setPassword(current, "246810");
		assertEquals("Q-coin: set_state=300", awaitResult());
		assertTrue(flow.isFinishing());
	}

	@Test
	public void bindMobile() throws Exception {
		follow(flow(signIn("player3"), "bind mobile"));
		EditText phone = find(current, EditText.class, null);
		TextView next = find(current, TextView.class, "下一步");
		// A ten-digit number leaves the next button disabled, and eleven digits enable it.
		phone.setText("1370013700");
		assertFalse(next.isEnabled());
		phone.setText("13700137000");
		assertTrue(next.isEnabled());
		next.performClick();
		assertEquals("Q-coin: has_bind_mobile=true", awaitResult());
	}

	@Test
	public void createOrder() throws Exception {
		// player2 goes straight to an order with no extra step, so no follow is needed.
		flow(signIn("player2"), "create order");
		assertEquals("Q-coin: create_order_state=1100 qcoin_trade_id=QC2063371209000001", awaitResult());
	}

	@Test
	public void createOrderWithoutPasswordSetsItFirst() throws Exception {
		// player1 has no password yet, so the order flow first opens the set-password view. The
		// order result arrives once the password is set.
		follow(flow(signIn("player1"), "create order"));
		setPassword(current, "246810");
		assertEquals("Q-coin: create_order_state=1100 qcoin_trade_id=QC2063371208000001", awaitResult());
	}

	@Test
	public void onlyExactYCreatesOrderElseSetPasswordAndRefusalIs500() throws Exception {
		// Lowercase "y" does not count as the create-order flag, so the flow takes the
		// set-password route. player2 already has a password, which gives set_state=500 with
		// pc_error_code=1006.
		launch(buttonIntent(signIn("player2"), "create order").putExtra("if_c_order", "y"));
		assertEquals("Q-coin: error_msg=已设置手机支付密码 pc_error_code=1006 set_state=500 uc_error_code=null", awaitResult());
	}

	@Test
	public void bindOnlyTellsBoundUserAndClosesFlow() throws Exception {
		// A user who is already bound gets the result, a toast and a finished activity, with no
		// next activity to follow.
		Activity flow = flow(signIn("player1"), "bind mobile");
		assertEquals("Q-coin: has_bind_mobile=true", awaitResult());
		assertEquals("您已绑定手机", ShadowToast.getTextOfLatestToast());
		assertTrue(flow.isFinishing());
	}

	@Test
	public void mailAccountBindsOnWebPageThroughLoginJump() throws Exception {
		// player4's bind opens a web view that loads a login jump URL rather than a native page.
		Activity wap = follow(flow(signIn("player4"), "bind mobile"));
		assertEquals(WapAct.class.getName(), wap.getIntent().getStringExtra(QcoinActivity.KEY_ACT_VIEW));
		WebView web = find(wap, WebView.class, null);
		String jump = shadowOf(web).getLastLoadedUrl();
		assertTrue(jump, jump.startsWith("https://login.usercenter.example/sec/jump?rd="));
		// The web page can't run here: follow the jump, then call the page's script object as the page does.
		assertTrue(fetch(jump).contains("url=https://login.usercenter.example/page/bindMobile"));
		((BlankAct.VerifyMailboxCallback) shadowOf(web).getJavascriptInterface(WapAct.JS_NAME)).bindMobileSuccess();
		assertEquals("Q-coin: has_bind_mobile=true", awaitResult());
	}

	@Test
	public void setResultReceiverCreatesOrderOnlyOn300Without1008() throws Exception {
		// Two rounds: state 300 with pc code "1008", then state 1500 with an empty code. Each
		// sends the broadcast the flow listens for, and neither round creates an order. The game
		// gets the error extras echoed back instead.
		for (String pcCode : new String[] { "1008", "" }) {
			follow(flow(signIn("player1"), "create order"));
			int state = pcCode.isEmpty() ? 1500 : 300;
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(game.getPackageName() + "blank_is_caller")
					.setPackage(game.getPackageName()).putExtra("set_state", state)
					.putExtra("pc_error_code", pcCode).putExtra("error_msg", "x"));
			assertEquals("Q-coin: error_msg=x pc_error_code=" + pcCode + " uc_error_code=null", awaitResult());
		}
		// a result with no extras at all is a failure too
		follow(flow(signIn("player1"), "create order"));
		// Every field reads null when the broadcast carries no extras.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(game.getPackageName() + "blank_is_caller")
				.setPackage(game.getPackageName()));
		assertEquals("Q-coin: error_msg=null pc_error_code=null uc_error_code=null", awaitResult());
	}

	@Test
	public void errorCodes() throws Exception {
		// if_reset "Y" for player1 yields pc_error_code=1007 and set_state=600.
		launch(buttonIntent(signIn("player1"), "set mobile password").putExtra("if_reset", "Y"));
		assertTrue(awaitResult().contains("pc_error_code=1007 set_state=600"));

		// back while the wallet has not answered: the answer that comes later is dropped
		Intent intent = buttonIntent(signIn("player1"), "set mobile password");
		// A bound socket with backlog 1 that never accepts keeps the request pending. That lets
		// the back key land while no answer has come. try-with-resources closes it afterwards.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(VendorServer.SETTING, "http://127.0.0.1:" + silent.getLocalPort());
			launch(intent).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		assertEquals("Q-coin: error_msg=您取消了操作 pc_error_code=1300 set_state=1500 uc_error_code=null", awaitResult());
		// After waiting and draining the looper, the result line must still show the cancel state,
		// so the late answer changed nothing.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(awaitResult().contains("set_state=1500"));

		// The server runs only long enough for sign-in. It is then stopped and the setting points
		// at port 1, where the connection fails, giving pc_error_code=-1 and set_state=1900.
		VendorServer.start();
		intent = buttonIntent(signIn("player1"), "set mobile password");
		VendorServer.stop();
		System.setProperty(VendorServer.SETTING, "http://127.0.0.1:1");
		launch(intent);
		assertTrue(awaitResult().contains("pc_error_code=-1 set_state=1900"));
	}

	/**
	 * The activity most recently built by launch. setPassword and the find calls read it after
	 * follow.
	 */
	private Activity current;

	private GameActivity signIn(String account) {
		System.setProperty("game.account", account);
		// Clearing the session first makes the wait below end only on this sign-in, not a previous
		// one.
		LoginSession.setSession(null, null, null);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		await(() -> LoginSession.qid != null);
		return game;
	}

	private static Intent buttonIntent(GameActivity game, String button) {
		find(game, TextView.class, button).performClick();
		// Null when the click started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Activity flow(GameActivity game, String button) {
		return launch(buttonIntent(game, button));
	}

	private Activity launch(Intent intent) {
		current = Robolectric.buildActivity(QcoinActivity.class, intent).setup().get();
		return current;
	}

	/** Launches the next activity the flow starts. */
	private Activity follow(Activity from) {
		AtomicReference<Intent> next = new AtomicReference<>();
		// Each poll pops at most one captured intent. compareAndSet keeps the first non-null one,
		// and the short-circuit on next.get() stops further intents from being consumed once one
		// is held.
		await(() -> next.get() != null || next.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) && next.get() != null);
		return launch(next.get());
	}

	private void setPassword(Activity page, String password) {
		ViewGroup root = (ViewGroup) page.findViewById(android.R.id.content);
		EditText first = find(root, EditText.class, null);
		first.setText(password);
		((EditText) ((ViewGroup) ((ViewGroup) first.getParent().getParent()).getChildAt(2)).getChildAt(1)).setText(password);
		find(root, TextView.class, "确定").performClick();
	}

	private String awaitResult() {
		// The result line is found by fixed position under the game's content view. Because each
		// signIn builds a new game, each wait sees a fresh line, and a line that already shows a
		// result returns at once.
		TextView line = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0);
		await(() -> line.getText().toString().startsWith("Q-coin:"));
		return line.getText().toString();
	}

	private String fetch(String url) {
		AtomicReference<String> body = new AtomicReference<>();
		// Sends the session cookie as T=<cookie>. Errors are stored as "code message", so the wait
		// ends on either outcome.
		HttpConnector.post(game, url, Collections.singletonMap("Cookie", "T=" + LoginSession.tCookie), null, new HttpConnector.Listener() {
			@Override
			public void onResponse(String answer) {
				body.set(answer);
			}

			@Override
			public void onError(int code, String message) {
				body.set(code + " " + message);
			}
		});
		await(() -> body.get() != null);
		return body.get();
	}

	private static void await(BooleanSupplier done) {
		// Up to 100 rounds of idle plus a 50 ms sleep, about five seconds. Answers come from other
		// threads and are posted to the main looper, so idling alone is not enough.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static <T extends View> T find(Activity activity, Class<T> type, String text) {
		return find(activity.getWindow().getDecorView(), type, text);
	}

	private static <T extends View> T find(View view, Class<T> type, String text) {
		// A null text matches any view of the type. With a text, the type must be a TextView kind
		// or the cast fails. The search is depth-first and the first match wins.
		if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
