/*
 * Builds a scrolling page whose radio group holds one button per allowed pay type, with each
 * button id equal to its list index plus one so pay can map the checked id back to its PayType.
 * The amount shown and paid is the one set through setUserInputAmount when it is positive,
 * otherwise the intent's "amount" extra. Paying checks the chosen type's maximum and then hands
 * off to PayHelper.pay, which answers the game and ends the session; back reports a cancel
 * instead.
 */
package com.qihoo.gamecenter.sdk.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.pay.DispatcherPay;
import com.qihoo.gamecenter.sdk.pay.PayType;
import com.qihoo.gamecenter.sdk.pay.PromotionInfo;
import com.qihoo.gamecenter.sdk.pay.component.PayAmountSelectorGrid;
import com.qihoo.gamecenter.sdk.pay.res.ResourceManager;
import com.qihoo.gamecenter.sdk.pay.util.PayHelper;
import com.qihoo.gamecenter.sdk.pay.util.PayPrefs;
import com.qihoo.gamecenter.sdk.pay.util.PayResult;

import java.io.IOException;
import java.util.List;

/**
 * The full pay page: the amount, the first promotion, the pay types the game allows (the last one
 * used chosen first), the activity ad from the intent's "ad_pic"/"ad_url", and a pay button.
 */
public class PayCenter extends ScrollView {

	private final Activity activity;

	private final Intent intent;

	private final List<PayType> payTypes;

	private final RadioGroup typeGroup;

	private final TextView amountText;

	/**
	 * 0 until setUserInputAmount is called, which makes getAmount fall back to the intent.
	 */
	private long userInputAmount;

	public PayCenter(Activity activity, Intent intent, List<PromotionInfo> promotions) {
		super(activity);
		this.activity = activity;
		this.intent = intent;
		this.payTypes = PayHelper.getPayTypes(activity, intent);
		setBackgroundColor(Color.WHITE);
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		int pad = CommonUtil.dpToPx(activity, 16.0F);
		page.setPadding(pad, pad, pad, pad);
		addView(page);
		page.addView(createLabel(activity, "360支付中心", 20.0F, Color.BLACK));
		this.amountText = createLabel(activity, "", 17.0F, Color.BLACK);
		page.addView(this.amountText);
		if (promotions != null && !promotions.isEmpty()) {
			page.addView(createLabel(activity, promotions.get(0).getTitle(), 14.0F, 0xFFE65100));
		}
		page.addView(createLabel(activity, "选择支付方式", 15.0F, Color.DKGRAY));
		this.typeGroup = new RadioGroup(activity);
		String last = PayPrefs.getLastPayType(activity);
		for (int i = 0; i < this.payTypes.size(); i++) {
			RadioButton button = new RadioButton(activity);
			// Ids start at 1 because RadioGroup uses -1 for no selection; pay subtracts 1 to index
			// payTypes.
			button.setId(i + 1);
			button.setText(this.payTypes.get(i).getName());
			button.setTextColor(Color.BLACK);
			this.typeGroup.addView(button);
			// The first type is checked, then a later type matching the last pay type replaces it.
			// Example: for types A, 360bi, C with last "360bi", id 1 is checked and then id 2.
			// With no match, the first type stays checked.
			if (i == 0 || this.payTypes.get(i).getType().equalsIgnoreCase(last)) {
				this.typeGroup.check(i + 1);
			}
		}
		page.addView(this.typeGroup);
		addAd(page);
		Button pay = new Button(activity);
		pay.setText("立即支付");
		pay.setTextColor(Color.WHITE);
		ResourceManager.getInstance(activity).setButtonBackground(pay, -1073741700, -1073741698, -1073741699);
		pay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		// With no allowed types the button is disabled, so pay never runs with nothing checked.
		pay.setEnabled(!this.payTypes.isEmpty());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, CommonUtil.dpToPx(activity, 44.0F));
		params.topMargin = pad;
		page.addView(pay, params);
	}

	/** The amount the user chose on the way here, in fen; 0 pays the intent's amount. */
	public void setUserInputAmount(long amount) {
		this.userInputAmount = amount;
		// Refreshes the amount label right away.
		onResume();
	}

	public void onResume() {
		this.amountText.setText("支付金额：" + PayAmountSelectorGrid.yuan(getAmount()) + "元");
	}

	/** Back leaves the pay center, and the payment is cancelled. */
	public boolean canGoBack() {
		((PluginActivity) this.activity).execCallback(PayResult.create(PayResult.CANCELLED));
		DispatcherPay.clear();
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the pay center starts no activity for a result
	}

	private long getAmount() {
		// Example: an input of 5000 is paid as 5000 even if the intent says 1000, while an input
		// of 0 pays the intent's 1000.
		return this.userInputAmount > 0 ? this.userInputAmount : CommonUtil.parseLong(this.intent.getStringExtra("amount"));
	}

	/** Pays with the chosen type when the amount is within its limit. */
	private void pay() {
		// A button is always checked when the list is non-empty, so the id minus one is a valid
		// index.
		PayType type = this.payTypes.get(this.typeGroup.getCheckedRadioButtonId() - 1);
		// An amount above the type's limit stops here with a toast naming the limit; an amount
		// equal to the limit still pays.
		if (getAmount() > type.getMaxAmount()) {
			ToastUtil.show(this.activity, type.getName() + "单笔限额" + PayAmountSelectorGrid.yuan(type.getMaxAmount()) + "元");
			return;
		}
		PayHelper.pay(this.activity, this.intent, type, getAmount());
	}

	/**
	 * The ad's picture is fetched, then shown, once for each new activity config of the user
	 * ("act_config_is_show"); a click opens its link.
	 */
	private void addAd(LinearLayout page) {
		final String pic = this.intent.getStringExtra("ad_pic");
		final String link = this.intent.getStringExtra("ad_url");
		// The ad shows only when there is a picture and the "act_config_is_show" flag is set. The
		// flag is cleared at once, so later pay centers skip the ad until something sets it again.
		if (TextUtils.isEmpty(pic) || !PreferenceUtils.getBoolean(this.activity, "act_config_is_show", false)) {
			return;
		}
		PreferenceUtils.put(this.activity, "act_config_is_show", false);
		final ImageView ad = new ImageView(this.activity);
		ad.setAdjustViewBounds(true);
		ad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(link)) {
					PayCenter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.topMargin = CommonUtil.dpToPx(this.activity, 8.0F);
		page.addView(ad, params);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					// Runs off the main thread; a failed fetch returns null.
					byte[] picture = HttpTask.fetch(pic, null);
					return BitmapFactory.decodeByteArray(picture, 0, picture.length);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A null bitmap leaves the view empty, so a failed fetch shows no picture.
				ad.setImageBitmap(bitmap);
			}
		}.execute();
	}

	/**
	 * Shared with FastPayView so both pages use the same label style: 6 dp above and below, with
	 * the size in the TextView default unit, sp.
	 */
	static TextView createLabel(Activity activity, String text, float size, int color) {
		TextView label = new TextView(activity);
		label.setText(text);
		label.setTextSize(size);
		label.setTextColor(color);
		int pad = CommonUtil.dpToPx(activity, 6.0F);
		label.setPadding(0, pad, 0, pad);
		return label;
	}
}
