package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pp.custom.PwdKeyboardException;
import cn.pp.pwdkeyboard.IPwdKeyboard;
import cn.pp.pwdkeyboard.PPKeyboard;

import com.norleza.jlws.share.ShareJNI;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.support.certificate.CertificateUpdater;
import com.qihoo.gamecenter.sdk.support.drawable.DrawableLoader;
import com.qihoo.gamecenter.sdk.suspend.appinfo.AppInfo;
import com.qihoo.gamecenter.sdk.suspend.appinfo.AppInfoReader;
import com.qihoo.gamecenter.sdk.suspend.service.LocalFloatService;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.main.BlankAct;
import com.zentero.qcoinpay.main.PayAct;
import com.zentero.qcoinpay.session.LoginSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * Stand-in for the game (its native engine and its activity), not the game itself: the launcher
 * activity does at start what the game does with the SDK code, and has one plain button per call
 * the game makes. What comes back to the game is shown in the result line.
 */
public class GameActivity extends Activity {

	private LinearLayout buttons;

	private TextView resultLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		resultLine = new TextView(this);
		resultLine.setTextSize(16);
		resultLine.setPadding(16, 16, 16, 16);
		buttons.addView(resultLine);
		scroll.addView(buttons);
		setContentView(scroll);

		// what the game does at start: sign in (then prefetch, in onSignedIn), check the
		// certificates, show the float window once its own window is up, load the native half
		signIn();
		CertificateUpdater.checkAndUpdate(this);
		getWindow().getDecorView().post(() -> LocalFloatService.getInstance(this).start());
		loadNativeHalf();
		new ShareJNI(this);

		// 360 pay: pay an amount in fen ("0": the player chooses it), account settings
		for (String amount : new String[] { "600", "0" }) {
			addButton("Pay " + amount, v -> {
				Intent intent = new Intent();
				intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PAY);
				intent.putExtra("amount", amount);
				intent.putExtra("qihoo_user_id", AccountInfo.getUserId());
				intent.putExtra("access_token", AccountInfo.getQt());
				intent.putExtra("screen_orientation", isLandscape());
				PluginDispatcher.dispatch(this, intent, this::showResult);
			});
		}
		addButton("Account settings", v -> {
			Intent intent = new Intent();
			intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_ACCOUNT_SETTING);
			PluginDispatcher.dispatch(this, intent, this::showResult);
		});

		// invite-friend settings through PluginDispatcher
		addButton("Invite settings", v -> {
			Intent intent = new Intent();
			intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_INVITE_SETTING);
			intent.putExtra("screen_orientation", isLandscape());
			PluginDispatcher.dispatch(this, intent, this::showResult);
		});

		// the app info the game reads
		addButton("App info", v -> {
			AppInfo info = AppInfoReader.getAppInfo(this, getPackageName());
			showResult(info.getAppName() + " " + info.getVersionName() + " (" + info.getVersionCode() + "), " + info.getFileSize() + " bytes, "
					+ info.getSourceDir() + ", app key " + info.getAppKey() + ", app id " + info.getAppId());
		});

		// the SDK's packed image on a state background
		ImageView sdkImage = new ImageView(this);
		DrawableLoader.getInstance(this).setBackgroundStates(sdkImage, 102, 103, 104);
		DrawableLoader.getInstance(this).setImageRes(sdkImage, 101);
		buttons.addView(sdkImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// PIN keyboard: made at start, its result shown; a credit line it encrypts
		PPKeyboard keyboard = new PPKeyboard(this);
		keyboard.setOnPwdKeyboardListener(new IPwdKeyboard() {
			@Override
			public void onDismiss(String encryptedPin, int pinLength, int eventType) {
				showResult("PIN keyboard: \"" + encryptedPin + "\", " + pinLength + " digits, event " + eventType);
			}

			@Override
			public void onPwdChange(int oldLength, int newLength) {
				showResult("PIN keyboard: " + oldLength + " -> " + newLength + " digits");
			}
		});
		addButton("PIN keyboard", v -> {
			try {
				keyboard.pwdKeyboardShow();
			} catch (PwdKeyboardException e) {
				showResult("PIN keyboard: " + e.getMessage());
			}
		});
		TextView credit = new TextView(this);
		credit.setPadding(16, 0, 16, 0);
		credit.setText("credit info 6222020200112233445: " + keyboard.getCreditInfoEncrypt("6222020200112233445"));
		buttons.addView(credit);

		// share, as the native game calls it
		addButton("share", v -> ShareJNI.showShare());

		// Q-coin flows: set mobile password, bind mobile, create order; the results come back on the caller "game_qcoin"
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				StringBuilder text = new StringBuilder("Q-coin:");
				for (String key : new TreeSet<>(intent.getExtras().keySet())) {
					text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
				}
				showResult(text.toString());
			}
		}, new IntentFilter(getPackageName() + "game_qcoin"), RECEIVER_NOT_EXPORTED);
		Supplier<Intent> qcoinFlow = () -> new Intent(this, QcoinActivity.class)
				.putExtra(QcoinActivity.KEY_ACT_VIEW, BlankAct.class.getName()).putExtra("blank_caller", "game_qcoin");
		addButton("set mobile password", v -> startActivity(qcoinFlow.get()));
		addButton("bind mobile", v -> startActivity(qcoinFlow.get().putExtra("if_set_password", false)));
		addButton("create order", v -> startActivity(qcoinFlow.get().putExtra("if_c_order", "Y")
				.putExtra("create_pay_amount", "10").putExtra("create_order_amount", "10")));

		// Q-coin pay page: buys 60 gold for 6 Q-coins; the answer comes on the game_qcoin result line
		Bundle qcoinBuy = new Bundle();
		qcoinBuy.putString("pay_amount", "6");
		qcoinBuy.putString("product_name", "60元宝");
		addButton("Q-coin pay", v -> startActivity(new Intent(this, QcoinActivity.class)
				.putExtra(QcoinActivity.KEY_ACT_VIEW, PayAct.class.getName()).putExtra("blank_caller", "game_qcoin")
				.putExtra("buy_params", qcoinBuy)));

		// the pull-to-refresh layout's example: a screen with a list
		addButton("pull to refresh", v -> startActivity(new Intent(this, RefreshListActivity.class)));
	}

	/** The game's player at the user-centre login stand-in (-Dgame.account=NAME signs in another). */
	private static final String ACCOUNT = "player1";

	/** Asks the user-centre login for the player's account and records it, as the game's login does. */
	private void signIn() {
		new HttpTask<JSONObject>(this, (code, message, account) -> {
			if (account == null) {
				showResult("sign-in failed: " + code + " " + message);
				return;
			}
			AccountInfo.setAccount(account.optString("user_id"), account.optString("qt"));
			LoginSession.setSession(account.optString("user_id"), account.optString("t"), account.optString("q"));
			showResult("signed in: " + AccountInfo.getUserId());
			onSignedIn();
		}, false) {
			@Override
			protected Map<String, String> buildParams(Context context, String... args) {
				return Collections.singletonMap("account", args[0]);
			}

			@Override
			protected String buildUrl(Context context, String... args) {
				return "https://login.usercenter.example/user/signin";
			}

			@Override
			protected JSONObject convertResult(JSONObject json) {
				return json == null || json.optInt("errno", -1) != 0 ? null : json.optJSONObject("data");
			}
		}.execute(System.getProperty("game.account", ACCOUNT));
	}

	/** What the game does once its player is signed in: the SDK calls that need the account go here. */
	private void onSignedIn() {
		// prefetch for the signed-in player
		PluginDispatcher.dispatch(this, new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PREFETCH), null);
	}

	private boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** The game's native half (libgame.so, shipped in the assets), loaded as the game loads it. */
	private void loadNativeHalf() {
		File game = new File(getFilesDir(), "libgame.so");
		File part = new File(getFilesDir(), "libgame.so.part");
		try (InputStream in = getAssets().open("libgame.so");
				OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			part.delete();
			showResult("libgame.so: " + e);
		}
		if (part.renameTo(game)) {
			System.load(game.getPath());
		}
	}

	/** One plain button per call of the game. */
	void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setAllCaps(false);
		button.setOnClickListener(listener);
		buttons.addView(button);
	}

	/** Shows what came back to the game. */
	public void showResult(String text) {
		runOnUiThread(() -> resultLine.setText(text));
	}
}
