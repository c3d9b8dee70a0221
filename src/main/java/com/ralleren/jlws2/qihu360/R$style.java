/*
 * Names 13 int constants whose values fill 2131165184 through 2131165196, each number used once,
 * listed by name rather than by value.
 */
package com.ralleren.jlws2.qihu360;

public final class R$style {
	/**
	 * Listed first, this field holds 2131165185.
	 */
	public static final int AppBaseTheme = 2131165185;
	public static final int AppTheme = 2131165186;
	public static final int Theme_billing_dialog = 2131165189;
	public static final int demo_btn = 2131165192;
	public static final int demo_layout = 2131165191;
	public static final int flow_test_pay_border_layout = 2131165194;
	public static final int flow_test_pay_edittext = 2131165196;
	public static final int flow_test_pay_layout = 2131165193;
	public static final int flow_test_pay_textview = 2131165195;
	public static final int mystyle = 2131165188;
	public static final int progressDialog = 2131165190;
	public static final int shareDialogTheme = 2131165187;
	/**
	 * Holds the smallest value here, 2131165184, although it is listed last.
	 */
	public static final int transparentDialog = 2131165184;
}
