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
		// support: prefetch and certificate check at start; the SDK's packed image on a state background
		com.qihoo.gamecenter.sdk.common.PluginDispatcher.dispatch(this, new android.content.Intent().putExtra(com.qihoo.gamecenter.sdk.common.PluginDispatcher.FUNCTION_CODE, com.qihoo.gamecenter.sdk.common.PluginDispatcher.FUNCTION_PREFETCH), null);
		com.qihoo.gamecenter.sdk.support.certificate.CertificateUpdater.checkAndUpdate(this);
		android.widget.ImageView sdkImage = new android.widget.ImageView(this);
		com.qihoo.gamecenter.sdk.support.drawable.DrawableLoader.getInstance(this).setBackgroundStates(sdkImage, 102, 103, 104);
		com.qihoo.gamecenter.sdk.support.drawable.DrawableLoader.getInstance(this).setImageRes(sdkImage, 101);
		buttons.addView(sdkImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
