package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.CallbackRegistry;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;

import org.json.JSONObject;

/**
 * The SDK's plug-in host: runs the plug-in entry of the launching intent's function code, then
 * forwards each lifecycle call to the control the entry installed. The activity does its own part
 * of a lifecycle call first; its on...Control methods are what is left of the plain activity
 * behaviour, which the controls reach through their super calls.
 */
public class ContainerActivity extends Activity implements ControlContext, PluginActivity {

	private ControlContext control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PluginDispatcher.PluginEntry entry = PluginDispatcher.findEntry(functionCode(getIntent()));
		if (entry == null) {
			finish();
			return;
		}
		entry.run(this, getIntent());
		if (control != null) {
			control.onCreateControl(savedInstanceState);
		}
	}

	/**
	 * The code comes as an int extra from PluginDispatcher, or inside the "params" JSON as the float
	 * menu sends it: {"params":{"function_code":...}}.
	 */
	private static int functionCode(Intent intent) {
		if (intent.hasExtra(PluginDispatcher.FUNCTION_CODE)) {
			return intent.getIntExtra(PluginDispatcher.FUNCTION_CODE, -1);
		}
		try {
			JSONObject params = new JSONObject(intent.getStringExtra("params")).optJSONObject("params");
			return params == null ? -1 : params.optInt(PluginDispatcher.FUNCTION_CODE, -1);
		} catch (Exception e) {
			return -1;
		}
	}

	/** Declared here, not inherited: the pay plug-ins find it with getDeclaredMethod. */
	@Override
	public void setActivityControl(ControlContext control) {
		this.control = control;
	}

	@Override
	public void execCallback(String result) {
		CallbackRegistry.deliver(getIntent().getLongExtra("callback_id", 0L), result);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (control != null) {
			control.onResumeControl();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (control != null) {
			control.onPauseControl();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (control != null) {
			control.onDestroyControl();
		}
	}

	@Override
	public void onBackPressed() {
		if (control != null) {
			control.onBackPressedControl();
		} else {
			onBackPressedControl();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (control != null) {
			control.onNewIntentControl(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (control != null) {
			control.onActivityResultControl(requestCode, resultCode, data);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (control != null) {
			control.onWindowFocusChangedControl(hasFocus);
		}
	}

	@Override
	public void onCreateControl(Bundle savedInstanceState) {
	}

	@Override
	public void onResumeControl() {
	}

	@Override
	public void onPauseControl() {
	}

	@Override
	public void onDestroyControl() {
	}

	/** Back leaves the activity. */
	@Override
	public void onBackPressedControl() {
		super.onBackPressed();
	}

	@Override
	public void onNewIntentControl(Intent intent) {
	}

	@Override
	public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onWindowFocusChangedControl(boolean hasFocus) {
	}
}
