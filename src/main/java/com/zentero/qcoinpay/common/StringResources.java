/*
 * Holds each text of the Q-coin pay in its enum constant; getString returns the text of the given
 * key, so texts are looked up by constant rather than from Android resources.
 */
package com.zentero.qcoinpay.common;

/**
 * The Q-coin pay's texts, one per key.
 */
public final class StringResources {

	public enum StringKey {
		loading("正在加载…"),
		bind_mobile("绑定手机"),
		bind_mobile_hint1("为了您的帐号安全，请绑定手机号"),
		bind_mobile_fail("绑定手机失败，请稍后重试"),
		bind_mobile_success("手机绑定成功，请设置手机支付密码"),
		enter_mobile_hint("请输入11位手机号"),
		has_bind_mobile("您已绑定手机"),
		mobile_used("该手机号已绑定其他帐号"),
		mobile_phone_number("手机号"),
		mobile_pwd("手机支付密码"),
		set_mobile_pwd("设置手机支付密码"),
		reset_mobile_pwd("重置手机支付密码"),
		new_pwd("新密码"),
		new_pwd_again("确认密码"),
		enter_pwd_hint("请输入6位数字"),
		pwd_not_same("两次输入的密码不一致"),
		mp_check_fail("手机支付密码验证失败，请重新输入"),
		next_step("下一步"),
		confirm("确定"),
		back("返回"),
		request_setpwd_fail("设置手机支付密码失败，请稍后重试"),
		user_cancel_loading("您取消了操作"),
		user_login_error("登录失败，请重新登录"),
		qcoin_pay("Q币支付"),
		qcoin_account("帐号："),
		qcoin_balance("Q币余额："),
		qcoin_charge("充值Q币"),
		forget_mobile_pwd("忘记密码"),
		confirm_pay("确认支付");

		private final String text;

		StringKey(String text) {
			this.text = text;
		}
	}

	private StringResources() {
	}

	public static String getString(StringKey key) {
		// A null key throws NullPointerException; every listed constant carries a literal text.
		return key.text;
	}
}
