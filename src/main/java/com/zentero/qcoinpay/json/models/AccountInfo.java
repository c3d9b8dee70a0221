package com.zentero.qcoinpay.json.models;

import org.json.JSONObject;

/**
 * The wallet account behind the Q-coin pay page, as the wallet answers it: the account, its Q-coin
 * balance, whether a mobile pay password is set, and the account, token and extra data that setting
 * or resetting that password is done with.
 */
public class AccountInfo {
	public String accountId;
	public String balance;
	public boolean hasMobilePwd;
	public String pwdAccount;
	public String pwdToken;
	public String pwdExtra;
	public String resetAccount;
	public String resetToken;
	public String resetExtra;

	public AccountInfo(JSONObject record) {
		accountId = record.optString("account_id");
		balance = record.optString("balance");
		hasMobilePwd = "Y".equals(record.optString("yaphonepwd"));
		pwdAccount = record.optString("pwd_account");
		pwdToken = record.optString("pwd_token");
		pwdExtra = record.optString("pwd_extra");
		resetAccount = record.optString("reset_account");
		resetToken = record.optString("reset_token");
		resetExtra = record.optString("reset_extra");
	}
}
