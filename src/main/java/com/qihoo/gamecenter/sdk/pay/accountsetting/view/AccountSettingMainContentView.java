/*
 * Builds the account settings page in code: a title bar that acts as back, the account line, and
 * two switches each bound to a preference key. onResume shows the account and sets the switches
 * from the kept values. While the pay switch's kept value is 2, it asks the server with
 * PasswordSwitchTask, keeps both answers as 1 or 0 and shows them again. Flipping a switch writes
 * its new state at once.
 */
package com.qihoo.gamecenter.sdk.pay.accountsetting.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.pay.task.PasswordSwitchTask;

/**
 * The account settings page: the signed-in account and its two pay-password switches, each kept
 * in the preferences ("pay_pwd_switch", "qcoin_pwd_switch": 1 on, 0 off, 2 asked of the server).
 */
public class AccountSettingMainContentView extends LinearLayout {

	private final Activity activity;

	private final TextView account;

	private final Switch payPwd;

	private final Switch qcoinPwd;

	public AccountSettingMainContentView(Activity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Converted once to pixels and reused for every padding on the page.
		int pad = CommonUtil.dpToPx(activity, 16.0F);
		TextView title = new TextView(activity);
		title.setText("‹  账号设置");
		title.setTextSize(20.0F);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0xFF2E7D32);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(pad, pad, pad, pad);
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title bar runs the activity's own back handling, so tapping it behaves like
				// the back key.
				AccountSettingMainContentView.this.activity.onBackPressed();
			}
		});
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height.
		addView(title, new LayoutParams(-1, -2));
		this.account = new TextView(activity);
		this.account.setTextSize(16.0F);
		this.account.setTextColor(Color.BLACK);
		this.account.setPadding(pad, pad, pad, pad);
		addView(this.account, new LayoutParams(-1, -2));
		// The order of these calls sets the row order, the pay-password switch above the other
		// one.
		this.payPwd = addSwitch("支付密码", "pay_pwd_switch");
		this.qcoinPwd = addSwitch("Q币支付密码", "qcoin_pwd_switch");
	}

	/** Shows the account and the kept switches; switches not known yet are asked of the server. */
	public void onResume() {
		this.account.setText("当前账号：" + AccountInfo.getUserId());
		show();
		// Only a kept 2 triggers the query; a key never stored reads 0, so that switch shows off
		// and is not asked.
		if (PreferenceUtils.getInt(this.activity, "pay_pwd_switch") == 2) {
			new PasswordSwitchTask(this.activity, new HttpCallback<PasswordSwitchTask.Result>() {
				@Override
				public void onResult(int code, String message, PasswordSwitchTask.Result result) {
					// A null or failed result leaves both kept values and switches as they were.
					if (result != null && result.isSuccess()) {
						keep("pay_pwd_switch", result.isPayPwdOn());
						keep("qcoin_pwd_switch", result.isQcoinPwdOn());
						show();
					}
				}
			}).execute(AccountInfo.getUserId());
		}
	}

	/** Back is not the page's own: the activity handles it. */
	public boolean handleBackPressed() {
		// Returning false leaves back to the caller's default handling.
		return false;
	}

	private void show() {
		// setChecked runs the change listener only when the state differs from the shown one; it
		// then stores 1 or 0 for that key.
		this.payPwd.setChecked(PreferenceUtils.getInt(this.activity, "pay_pwd_switch") == 1);
		this.qcoinPwd.setChecked(PreferenceUtils.getInt(this.activity, "qcoin_pwd_switch") == 1);
	}

	private void keep(String key, boolean on) {
		// On is stored as 1 and off as 0; a 2 is never written here.
		PreferenceUtils.put(this.activity, key, on ? 1 : 0);
	}

	private Switch addSwitch(String text, final String key) {
		Switch row = new Switch(this.activity);
		row.setText(text);
		row.setTextSize(16.0F);
		row.setTextColor(Color.BLACK);
		int pad = CommonUtil.dpToPx(this.activity, 16.0F);
		row.setPadding(pad, pad, pad, pad);
		row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Each change, by the user or by show, stores the new state at once.
				keep(key, checked);
			}
		});
		addView(row, new LayoutParams(-1, -2));
		return row;
	}
}
