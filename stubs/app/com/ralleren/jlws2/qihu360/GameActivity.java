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
		// refresh (issue 7): a screen with the pull-to-refresh list
		addButton("pull to refresh", v -> startActivity(new android.content.Intent(this, RefreshListActivity.class)));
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
