package com.zentero.qcoinpay.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.ActView;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.payview.customview.TitleBar;
import com.zentero.qcoinpay.utils.ErrorNotifier;
import com.zentero.qcoinpay.utils.ResultBroadcaster;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;

/**
 * A web page of a Q-coin flow (the user centre's bind page, opened through its login jump URL)
 * under a title bar. The page reaches the flow through the script object "qcoinpay".
 */
public class WapAct implements ActView {

	/** The name the page's scripts call the flow by. */
	public static final String JS_NAME = "qcoinpay";

	private final QcoinActivity mContainer;
	private SetMPProcessModel mModel = null;
	private WebView mWebView = null;

	/** The object a web page calls; it keeps the activity, the flow's parameter and a main-thread handler. */
	public static class JavaScriptCallback {
		private final Activity activity;
		public final Object mParam;
		private final Handler handler = new Handler(Looper.getMainLooper());

		public JavaScriptCallback(Activity act, Object param) {
			activity = act;
			mParam = param;
		}

		public JavaScriptCallback(Activity act) {
			this(act, null);
		}

		public Activity getActivity() {
			return activity;
		}

		public Handler getHandler() {
			return handler;
		}
	}

	public WapAct(QcoinActivity container) {
		mContainer = container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = mContainer.getIntent();
		mModel = (SetMPProcessModel) intent.getSerializableExtra(SetPasswordNavigator.KEY_MODEL);
		LinearLayout root = new LinearLayout(mContainer);
		root.setOrientation(LinearLayout.VERTICAL);
		TitleBar titleBar = new TitleBar(mContainer, null);
		titleBar.setTitleText(intent.getStringExtra(SetPasswordNavigator.KEY_TITLE));
		titleBar.setBackListener(new BaseClickListener() {
			@Override
			public void onViewClick(View view) {
				mContainer.finish();
			}
		});
		root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ResultBroadcaster.dip2px(mContainer, 48)));
		mWebView = new WebView(mContainer);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.addJavascriptInterface(new BlankAct.VerifyMailboxCallback(mContainer, mModel, this), JS_NAME);
		root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mContainer.setContentView(root);
		mWebView.loadUrl(intent.getStringExtra(SetPasswordNavigator.KEY_URL));
	}

	/** The page reports a bind in a flow that only binds: the caller hears it and the flow closes. */
	public void handleSetSucc() {
		mContainer.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ErrorNotifier.notifyMobileBound(mContainer, mModel.caller);
				RootActivity.finishByTag(mModel.startTag);
			}
		});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		mWebView.destroy();
	}

	@Override
	public void onFinish() {
	}

	/** Back steps back in the page's history first. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
