package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;

import java.util.Collections;
import java.util.Map;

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

		// 360 SDK common: sign in, then invite settings through PluginDispatcher
		signIn();
		addButton("Invite settings", v -> {
			Intent intent = new Intent();
			intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_INVITE_SETTING);
			intent.putExtra("screen_orientation", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
			PluginDispatcher.dispatch(this, intent, this::showResult);
		});

		// 360 pay: pay an amount in fen ("0": the player chooses it), account settings
		for (String amount : new String[] { "600", "0" }) {
			addButton("Pay " + amount, v -> {
				Intent intent = new Intent();
				intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PAY);
				intent.putExtra("amount", amount);
				intent.putExtra("qihoo_user_id", AccountInfo.getUserId());
				intent.putExtra("access_token", AccountInfo.getQt());
				intent.putExtra("screen_orientation", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
				PluginDispatcher.dispatch(this, intent, this::showResult);
			});
		}
		addButton("Account settings", v -> {
			Intent intent = new Intent();
			intent.putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_ACCOUNT_SETTING);
			PluginDispatcher.dispatch(this, intent, this::showResult);
		});
	}

	/** The game's player at the user-centre login stand-in. */
	private static final String ACCOUNT = "player1";

	/** Asks the user-centre login for the player's account and records it, as the game's login does. */
	private void signIn() {
		new HttpTask<JSONObject>(this, (code, message, account) -> {
			if (account == null) {
				showResult("sign-in failed: " + code + " " + message);
				return;
			}
			AccountInfo.setAccount(account.optString("user_id"), account.optString("qt"));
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
		}.execute(ACCOUNT);
	}

	/** What the game does once its player is signed in: the SDK calls that need the account go here. */
	private void onSignedIn() {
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
