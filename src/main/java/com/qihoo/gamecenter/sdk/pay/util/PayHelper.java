package com.qihoo.gamecenter.sdk.pay.util;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.pay.DispatcherPay;
import com.qihoo.gamecenter.sdk.pay.PayCache;
import com.qihoo.gamecenter.sdk.pay.PayType;
import com.qihoo.gamecenter.sdk.pay.component.ProgressManager;
import com.qihoo.gamecenter.sdk.pay.explain.PayStat;
import com.qihoo.gamecenter.sdk.pay.task.PayOrderTask;
import com.qihoo.stat.QHStatDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the pay pages share: the pay types the game allows, page statistics and the payment.
 */
public final class PayHelper {

	private PayHelper() {
	}

	/**
	 * The pay types of the pay config, in its order; with an intent "pay_type_definition" only
	 * the types it names (ignoring case).
	 */
	public static List<PayType> getPayTypes(Activity activity, Intent intent) {
		String[] definitions = intent.getStringArrayExtra("pay_type_definition");
		List<PayType> types = new ArrayList<PayType>();
		for (PayType type : PayCache.INSTANCE.getPayTypes()) {
			boolean allowed = definitions == null || definitions.length == 0;
			for (int i = 0; !allowed && i < definitions.length; i++) {
				allowed = type.getType().equalsIgnoreCase(definitions[i]);
			}
			if (allowed) {
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * Makes page (null for none) the page shown; the page it replaces is reported with the time
	 * it was shown.
	 */
	public static void reportPage(Activity activity, Intent intent, PageInfo page) {
		PageInfo left = PayStat.enter(page);
		if (left != null) {
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put("page", left.getId());
			attrs.put("duration", String.valueOf(System.currentTimeMillis() - left.getEnterTime()));
			attrs.put("amount", intent.getStringExtra("amount"));
			QHStatDo.event(activity, "360sdk_pay_page", attrs);
		}
	}

	/**
	 * Orders amount fen with the pay type; the answer goes to the game's callback (paid, unpaid
	 * or failed) and the pay session ends.
	 */
	public static void pay(final Activity activity, Intent intent, final PayType type, long amount) {
		ProgressManager.INSTANCE.show(activity, "正在支付,请稍候...");
		new PayOrderTask(activity, new HttpCallback<PayOrderTask.Result>() {
			@Override
			public void onResult(int code, String message, PayOrderTask.Result result) {
				ProgressManager.INSTANCE.dismiss();
				int resultCode = PayResult.FAILED;
				if (code == 0 && result != null && result.isSuccess()) {
					PayPrefs.setLastPayType(activity, type.getType());
					resultCode = result.isPaid() ? PayResult.SUCCESS : PayResult.UNPAID;
				} else {
					ToastUtil.show(activity, result != null ? result.getErrorMessage() : "网络环境不通");
				}
				((PluginActivity) activity).execCallback(PayResult.create(resultCode));
				activity.finish();
				DispatcherPay.clear();
			}
		}).execute(AccountInfo.getUserId(), intent.getStringExtra("access_token"), type.getType(), String.valueOf(amount));
	}
}
