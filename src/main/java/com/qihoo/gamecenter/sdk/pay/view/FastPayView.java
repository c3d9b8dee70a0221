/*
 * Builds a vertical white panel with the pay type's name, the amount, what pays it, an optional
 * promotion, a confirm button and, unless onlyCoin is set, a link to other pay types. The amount
 * is read from the intent's "amount" extra each time it is needed, so refresh and both clicks see
 * the current value. Confirming hands off to PayHelper.pay, which answers the game and ends the
 * pay session. The link only raises an event for whoever set the listener.
 */
package com.qihoo.gamecenter.sdk.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.pay.DispatcherPay;
import com.qihoo.gamecenter.sdk.pay.PayType;
import com.qihoo.gamecenter.sdk.pay.PromotionInfo;
import com.qihoo.gamecenter.sdk.pay.component.PayAmountSelectorGrid;
import com.qihoo.gamecenter.sdk.pay.explain.ViewEventListener;
import com.qihoo.gamecenter.sdk.pay.model.BankCard;
import com.qihoo.gamecenter.sdk.pay.res.ResourceManager;
import com.qihoo.gamecenter.sdk.pay.userdata.UserData;
import com.qihoo.gamecenter.sdk.pay.util.PayHelper;
import com.qihoo.gamecenter.sdk.pay.util.PayResult;

import java.util.List;

/**
 * Pays the game's amount in one step with one pay type: 360bi from the balance, or quick pay with
 * the user's first available bank card. A link leads to the pay center (event 65286).
 */
public class FastPayView {

	public static final int EVENT_OTHER_PAY_TYPES = 65286;

	/**
	 * Compared in setScreenMode; any other mode value gets the portrait padding.
	 */
	public static final int SCREEN_LANDSCAPE = 65282;

	private final Activity activity;

	private final Intent intent;

	private final PayType payType;

	private final LinearLayout view;

	private final TextView amountText;

	private final TextView sourceText;

	private final TextView promotionText;

	private ViewEventListener listener;

	public FastPayView(Activity activity, Intent intent, PayType payType, boolean onlyCoin) {
		this.activity = activity;
		this.intent = intent;
		this.payType = payType;
		int pad = CommonUtil.dpToPx(activity, 16.0F);
		this.view = new LinearLayout(activity);
		this.view.setOrientation(LinearLayout.VERTICAL);
		this.view.setBackgroundColor(Color.WHITE);
		this.view.addView(PayCenter.createLabel(activity, payType.getName(), 20.0F, Color.BLACK));
		this.amountText = PayCenter.createLabel(activity, "", 17.0F, Color.BLACK);
		this.view.addView(this.amountText);
		this.sourceText = PayCenter.createLabel(activity, "", 15.0F, Color.DKGRAY);
		this.view.addView(this.sourceText);
		this.promotionText = PayCenter.createLabel(activity, "", 14.0F, 0xFFE65100);
		this.view.addView(this.promotionText);
		Button pay = new Button(activity);
		pay.setText("确认支付");
		pay.setTextColor(Color.WHITE);
		ResourceManager.getInstance(activity).setButtonBackground(pay, -1073741700, -1073741698, -1073741699);
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayHelper.pay(FastPayView.this.activity, FastPayView.this.intent, FastPayView.this.payType, getAmount());
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, CommonUtil.dpToPx(activity, 44.0F));
		params.setMargins(0, pad, 0, pad);
		this.view.addView(pay, params);
		if (!onlyCoin) {
			TextView other = PayCenter.createLabel(activity, "选择其他支付方式", 15.0F, 0xFF1565C0);
			other.setPaintFlags(other.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			other.setGravity(Gravity.CENTER);
			other.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The amount goes with the event, so the receiver can open the pay center
						// with the same amount; without a listener the click does nothing.
						listener.onEvent(EVENT_OTHER_PAY_TYPES, v, getAmount());
					}
				}
			});
			this.view.addView(other);
		}
		// refresh writes into the labels built above, so it has to come last.
		refresh();
	}

	/** Landscape keeps the content in the middle of the wide screen. */
	public void setScreenMode(int mode) {
		// Example: landscape gives 120 dp on each side, while portrait or any other mode gives 16
		// dp; top and bottom stay at 16 dp.
		int side = CommonUtil.dpToPx(this.activity, mode == SCREEN_LANDSCAPE ? 120.0F : 16.0F);
		int top = CommonUtil.dpToPx(this.activity, 16.0F);
		this.view.setPadding(side, top, side, top);
	}

	public void setOnEventListener(ViewEventListener listener) {
		this.listener = listener;
	}

	/** Shows the first promotion, none without. */
	public void setPromotions(List<PromotionInfo> promotions) {
		// Null and an empty list both hide the label with GONE, so it takes no space.
		boolean any = promotions != null && !promotions.isEmpty();
		this.promotionText.setText(any ? promotions.get(0).getTitle() : "");
		this.promotionText.setVisibility(any ? View.VISIBLE : View.GONE);
	}

	public View getView() {
		return this.view;
	}

	/** Shows the amount and what pays it as the intent and the user's data give them now. */
	public void refresh() {
		this.amountText.setText("支付金额：" + PayAmountSelectorGrid.yuan(getAmount()) + "元");
		if ("360bi".equalsIgnoreCase(this.payType.getType())) {
			// The balance comes from the intent's "qihoo_amount" extra rather than from a query; a
			// negative value is shown as "--".
			long balance = CommonUtil.parseLong(this.intent.getStringExtra("qihoo_amount"));
			this.sourceText.setText("360币余额：" + (balance < 0 ? "--" : PayAmountSelectorGrid.yuan(balance)) + "元");
			return;
		}
		// getBankCards returns a copy, so a load finishing meanwhile cannot change the list during
		// the loop. The first available card wins; with none, or with no cards loaded, the line is
		// left empty.
		for (BankCard card : UserData.getBankCards()) {
			if (card.isAvailable()) {
				this.sourceText.setText("银行卡：" + card.getBankName() + "（尾号" + card.getTailNumber() + "）");
				return;
			}
		}
		this.sourceText.setText("");
	}

	/** Back while fast pay is shown cancels the payment. */
	public void onBackPressed() {
		// Acts only while the panel is attached to a parent, so back does nothing once the panel
		// has been taken off screen.
		if (this.view.getParent() != null) {
			((PluginActivity) this.activity).execCallback(PayResult.create(PayResult.CANCELLED));
			this.activity.finish();
			DispatcherPay.clear();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// fast pay starts no activity for a result
	}

	/**
	 * Read from the intent on every call; both the confirm button and the link to other pay types
	 * use it.
	 */
	private long getAmount() {
		return CommonUtil.parseLong(this.intent.getStringExtra("amount"));
	}
}
