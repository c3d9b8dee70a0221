package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

		// PIN keyboard and share (pinshare): the keyboard made at start, its result shown, a credit
		// line it encrypts; the game's native half (libgame.so from the assets) and ShareJNI as at start
		cn.pp.pwdkeyboard.PPKeyboard keyboard = new cn.pp.pwdkeyboard.PPKeyboard(this);
		keyboard.setOnPwdKeyboardListener(new cn.pp.pwdkeyboard.IPwdKeyboard() {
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
			} catch (cn.pp.custom.PwdKeyboardException e) {
				showResult("PIN keyboard: " + e.getMessage());
			}
		});
		TextView credit = new TextView(this);
		credit.setPadding(16, 0, 16, 0);
		credit.setText("credit info 6222020200112233445: " + keyboard.getCreditInfoEncrypt("6222020200112233445"));
		buttons.addView(credit);
		java.io.File game = new java.io.File(getFilesDir(), "libgame.so");
		java.io.File part = new java.io.File(getFilesDir(), "libgame.so.part");
		try (java.io.InputStream in = getAssets().open("libgame.so");
				java.io.OutputStream out = new java.io.FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (java.io.IOException e) {
			part.delete();
			showResult("libgame.so: " + e);
		}
		if (part.renameTo(game)) {
			System.load(game.getPath());
		}
		new com.norleza.jlws.share.ShareJNI(this);
		addButton("share", v -> com.norleza.jlws.share.ShareJNI.showShare());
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
