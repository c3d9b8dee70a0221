package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.framework.http.HttpConnector;
import com.zentero.framework.http.RequestParams;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.main.BlankAct;
import com.zentero.qcoinpay.main.PayAct;
import com.zentero.qcoinpay.session.LoginSession;

import java.util.TreeSet;
import java.util.function.Supplier;

import org.json.JSONException;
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

		// Q-coin flows: sign in (qcoin.account, default "player"), set mobile password, bind mobile, create order
		RequestParams qcoinSignIn = new RequestParams();
		qcoinSignIn.put("account", System.getProperty("qcoin.account", "player"));
		HttpConnector.post(this, "https://login.user.example/sec/login", null, qcoinSignIn, new HttpConnector.Listener() {
			@Override
			public void onResponse(String body) {
				try {
					JSONObject data = new JSONObject(body).getJSONObject("data");
					LoginSession.setSession(data.getString("qid"), data.getString("t"), data.getString("q"));
				} catch (JSONException e) {
					showResult("Q-coin sign-in: " + body);
				}
			}

			@Override
			public void onError(int code, String message) {
				showResult("Q-coin sign-in: " + code + " " + message);
			}
		});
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
