/*
 * Validation happens in run, which checks the callback id, token, login state and user id, then
 * installs a PayControl on the activity through reflection. The payment itself goes startPay,
 * which may preload UserData, then queryPayInfo, which calls PayConfigTask and then
 * CoinBalanceTask. CoinBalanceCallback receives the balance and hands off to showPayPage.
 * showPayPage picks fast pay with 360bi, fast pay with a bank quick-pay card, or the pay center
 * reached through loadActConfig. The intent doubles as shared state: "amount", "qihoo_amount" and
 * the ad extras are written into it by one step and read by later ones. payType is only meaningful
 * after selectPayType has run.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.CallbackRegistry;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.common.util.HashUtil;
import com.qihoo.gamecenter.sdk.common.util.NetworkUtil;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.pay.DispatcherPay;
import com.qihoo.gamecenter.sdk.pay.PayCache;
import com.qihoo.gamecenter.sdk.pay.PayType;
import com.qihoo.gamecenter.sdk.pay.PromotionInfo;
import com.qihoo.gamecenter.sdk.pay.component.PayAmountSelectorGrid;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.qihoo.gamecenter.sdk.pay.component.ProgressManager;
import com.qihoo.gamecenter.sdk.pay.model.BankCard;
import com.qihoo.gamecenter.sdk.pay.res.ResourceManager;
import com.qihoo.gamecenter.sdk.pay.task.ActConfigTask;
import com.qihoo.gamecenter.sdk.pay.task.CoinBalanceTask;
import com.qihoo.gamecenter.sdk.pay.task.PayConfigTask;
import com.qihoo.gamecenter.sdk.pay.userdata.UserData;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;
import com.qihoo.gamecenter.sdk.pay.util.PageInfo;
import com.qihoo.gamecenter.sdk.pay.util.PayHelper;
import com.qihoo.gamecenter.sdk.pay.util.PayPrefs;
import com.qihoo.gamecenter.sdk.pay.util.PayResult;
import com.qihoo.gamecenter.sdk.pay.explain.ViewEventListener;
import com.qihoo.gamecenter.sdk.pay.view.FastPayView;
import com.qihoo.gamecenter.sdk.pay.view.PayCenter;
import com.qihoo.stat.QHStatDo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Drives one payment session: checks the launch intent, fetches pay config and the 360bi balance,
 * then shows either the fast-pay view or the full pay center inside container. The activity passed
 * to run() must implement PluginActivity, because every exit path casts it to send the result.
 */
public class Pay
  implements PluginDispatcher.PluginEntry
{
  Intent intent;
  Activity activity;
  FastPayView fastPayView;
  PayCenter payCenter;
  FrameLayout container;
  AsyncTask task;
  /**
   * Same sentinel CoinBalanceCallback uses for an unknown balance; that callback overwrites it on
   * each query.
   */
  long qihooBalance = -999999999L;
  /**
   * Set by selectPayType and read by isPayTypeSelected, isWithinLimit and the FastPayView
   * constructor.
   */
  private PayType payType;
  /**
   * Holds the in-flight activity-config request; the callback clears it after showing the pay
   * center.
   */
  ActConfigTask actConfigTask;
  /**
   * Read from PayCache once the pay config request returns; only the first entry feeds the bonus
   * check in showPayPage.
   */
  ArrayList<PromotionInfo> promotions;
  /**
   * The amount dialog and its grid, layout and button are built on first use and reused on later
   * calls.
   */
  PayAmountSelectorGrid amountGrid = null;
  PayDialog amountDialog = null;
  private LinearLayout amountLayout;
  private Button payButton = null;

  private void showFastPay() {
    // The fast-pay view is built once, with the payType current at that moment; later calls only
    // refresh promotions and re-add it.
    if (this.fastPayView == null) {
      this.fastPayView =
        new FastPayView(this.activity, this.intent, this.payType, isOnlyCoinPay());
      // A missing orientation extra defaults to landscape.
      boolean landscape = this.intent.getBooleanExtra(
        "screen_orientation", true);
      this.fastPayView.setScreenMode(landscape ? FastPayView.SCREEN_LANDSCAPE : 65281);
      this.fastPayView.setOnEventListener(new ViewEventListener()
      {
        @Override
        public void onEvent(int event, View view, Object... args) {
          // Leaving fast pay for other pay types opens the pay center, carrying over the amount
          // typed there (0 when no Long argument is supplied).
          if (event == FastPayView.EVENT_OTHER_PAY_TYPES) {
            long amount = 0L;
            if ((args != null) &&
              (args.length > 0) &&
              ((args[0] instanceof Long))) {
              amount = (Long)args[0];
            }
            loadActConfig(false, amount);
          }
        }
      });
    }
    if (this.payCenter != null) {
      this.payCenter.clearFocus();
    }
    // The container holds one page at a time, so the pay center, if shown, is removed here.
    this.container.removeAllViews();
    this.fastPayView.setPromotions(this.promotions);
    this.container.addView(this.fastPayView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // Reports twice, once with no page info and once with page "2"; showPayCenter reports page
    // "1".
    PayHelper.reportPage(this.activity, this.intent, null);
    PayHelper.reportPage(this.activity, this.intent, PageInfo.of("2"));
  }

  // Keeps the matching pay type only if the caller's "pay_type_definition" allows it as well
  private void selectPayType(boolean quickPay)
  {
    // Cleared first so that no match leaves payType null.
    this.payType = null;

    boolean coinDefined = false;
    boolean coinFound = false;
    boolean quickPayFound = false;
    boolean quickPayDefined = false;
    // If several offered types match, the last one in the list wins.
    for (PayType type : PayHelper.getPayTypes(this.activity, this.intent))
    {
      String name = type.getType();
      if (quickPay)
      {
        if (!"BANK_QUICKPAY".equalsIgnoreCase(name)) continue;
        this.payType = type;
        quickPayFound = true;
      }
      else {
        if (!"360bi".equalsIgnoreCase(name)) {
          continue;
        }
        this.payType = type;
        coinFound = true;
      }
    }

    // An absent or empty definition list allows both types.
    String[] definitions = this.intent.getStringArrayExtra("pay_type_definition");

    if ((definitions != null) && (definitions.length != 0))
    {
      for (String definition : definitions)
      {
        if (quickPay)
        {
          if (!"BANK_QUICKPAY".equalsIgnoreCase(definition)) continue;
          quickPayDefined = true;
        }
        else
        {
          if (!"360bi".equalsIgnoreCase(definition)) {
            continue;
          }
          coinDefined = true;
        }
      }
    }
    else {
      quickPayDefined = true;
      coinDefined = true;
    }
    // For quick pay, the type must be offered by PayHelper and also named in the definition list.
    if (quickPay)
      this.payType = (quickPayFound && quickPayDefined ? this.payType : null);
    else
      this.payType = (coinFound ? this.payType : null);
  }

  /**
   * With exitConfirm true this is an exit confirmation with a continue option; with false it is a
   * login-expired notice with a single button. The positive button always reports resultCode
   * through PluginActivity, finishes the activity and clears DispatcherPay.
   */
  final void showConfirmDialog(boolean exitConfirm, final int resultCode)
  {
    String message = exitConfirm ? "您确定退出支付吗？" : "登录已失效,请重新登录";

    String buttonText = exitConfirm ? "退出" : "确定";

    final PayDialog dialog = new PayDialog(this.activity);
    dialog.setMode(PayDialog.MODE_MESSAGE);
    if (exitConfirm)
    {
      dialog.setPositiveButton(buttonText,
        new Runnable() {
          @Override
          public void run() {
            ((PluginActivity)activity).execCallback(PayResult.create(resultCode));
            if ((activity != null) && (!activity.isFinishing())) {
              activity.finish();
            }
            DispatcherPay.clear();
          } },
        new int[] {
        -1073741753,
        -1073741752 });

      dialog.setNegativeButton("继续支付", new Runnable()
      {
        @Override
        public void run() {
          // Continuing only closes this dialog; whatever page is underneath stays as it was.
          dialog.dismiss();
        } },
        -1073741751,
        -1073741750);
    }
    else {
      dialog.setPositiveButton(buttonText,
        new Runnable() {
          @Override
          public void run() {
            ((PluginActivity)activity).execCallback(PayResult.create(resultCode));
            if ((activity != null) && (!activity.isFinishing())) {
              activity.finish();
            }
            DispatcherPay.clear();
          } },
        new int[] {
        -1073741700,
        -1073741698 });
    }

    // Neither the back key nor an outside touch can close it, so the user must press a button.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setBody(
      dialog.createMessageView(message, Gravity.CENTER),
      CommonUtil.dpToPx(this.activity, 300.0F),
      FrameLayout.LayoutParams.WRAP_CONTENT);
    dialog.setBackground(-1073741734);
    dialog.setTitleVisible(false);
    dialog.show();

    // If the dialog is already closed right after show(), the exit steps run at once so the caller
    // still receives resultCode.
    if (dialog.isClosed()) {
      ((PluginActivity)this.activity).execCallback(PayResult.create(resultCode));
      if ((this.activity != null) && (!this.activity.isFinishing())) {
        this.activity.finish();
      }
      DispatcherPay.clear();
    }
  }

  /**
   * The request's outcome only affects preferences and intent extras; showPayCenter runs in every
   * case with the given direct and amount.
   */
  private void loadActConfig(final boolean direct, final long amount)
  {
    LogUtil.d("Pay", "获取活动配置");
    ProgressManager.INSTANCE.show(this.activity, "正在进入...");
    this.actConfigTask = new ActConfigTask(this.activity, new HttpCallback<ActConfigTask.Result>()
    {
      @Override
      public void onResult(int code, String message, ActConfigTask.Result result) {
        ProgressManager.INSTANCE.dismiss();
        if (result != null)
        {
          if (!TextUtils.isEmpty(result.getConfigId())) {
            // The config id is hashed together with the user id, so the same campaign for a
            // different user counts as new. The show flag is set to true only when no hash is
            // saved or the saved hash differs; an unchanged campaign keeps whatever flag was
            // stored before.
            String configId = HashUtil.hash(AccountInfo.getUserId() +
              result.getConfigId());

            String savedId = PreferenceUtils.getString(activity, "act_config_id");

            if (TextUtils.isEmpty(savedId)) {
              PreferenceUtils.put(activity, "act_config_id", configId);
              PreferenceUtils.put(activity, "act_config_is_show", true);
            } else if (!savedId.equals(configId)) {
              PreferenceUtils.put(activity, "act_config_id", configId);
              PreferenceUtils.put(activity, "act_config_is_show", true);
            }
          }
          else {
            // No config id, or no result at all (below), turns the flag off.
            PreferenceUtils.put(activity, "act_config_is_show", false);
          }
          // Only the first ad is used; its picture and link are stored as intent extras.
          if ((result.getAds() != null) && (result.getAds().length > 0) && (result.getAds()[0] != null)) {
            LogUtil.d("Pay", "intent.put ad_pic:" + result.getAds()[0].getPicUrl());
            intent.putExtra("ad_pic", result.getAds()[0].getPicUrl());
            intent.putExtra("ad_url", result.getAds()[0].getLinkUrl());
          }
        }
        else {
          PreferenceUtils.put(activity, "act_config_is_show", false);
        }
        showPayCenter(direct, amount);
        // Cleared after the pay center is shown, so a non-null value means a request is still
        // running.
        actConfigTask = null;
      } });
    this.actConfigTask.execute(
      AccountInfo.getUserId(),
      AccountInfo.getQt(),
      "2");
  }

  final void showPayCenter(boolean direct, long amount)
  {
    // The pay center is built once; the soft-input mode is also set only on that first build.
    if (this.payCenter == null) {
      this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.payCenter = new PayCenter(this.activity, this.intent, this.promotions);
    }
    // Passes in the amount carried from fast pay; showPayPage passes 0.
    this.payCenter.setUserInputAmount(amount);
    this.container.removeAllViews();
    this.container.addView(this.payCenter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    QHStatDo.event("360sdk_go_pay_center", null);
    PayHelper.reportPage(this.activity, this.intent, PageInfo.of("1"));
  }

  private boolean isOnlyCoinPay()
  {
    String[] definitions = this.intent.getStringArrayExtra("pay_type_definition");

    // True only for a definition list with exactly one entry, "360bi" (any case).
    return (definitions != null) && (definitions.length == 1) && ("360bi".equalsIgnoreCase(definitions[0]));
  }

  private boolean isPayTypeSelected(boolean quickPay)
  {
    if (quickPay) {
      // Reflects the last selectPayType call, which overwrites payType for the other mode.
      return (this.payType != null) && ("BANK_QUICKPAY".equalsIgnoreCase(this.payType.getType()));
    }
    return (this.payType != null) && ("360bi".equalsIgnoreCase(this.payType.getType()));
  }

  private boolean isWithinLimit()
  {
    if (this.payType == null) {
      return false;
    }
    // The limit is inclusive: with an amount of "5000" and a max of 5000, this returns true.
    long amount = CommonUtil.parseLong(this.intent.getStringExtra("amount"));
    return amount <= this.payType.getMaxAmount();
  }

  private boolean isLastPayQuickPay() {
    String lastPayType = PayPrefs.getLastPayType(this.activity);
    // A missing last pay type also counts as quick pay, so a first payment can still go straight
    // to quick pay.
    return ("BANK_QUICKPAY".equalsIgnoreCase(lastPayType)) || (TextUtils.isEmpty(lastPayType));
  }

  final void queryPayInfo() {
    // This progress indicator stays up across both requests until CoinBalanceCallback dismisses
    // it.
    ProgressManager.INSTANCE.show(this.activity, "正在进入...");
    new PayConfigTask(this.activity, new HttpCallback<Object>()
    {
      @Override
      public void onResult(int code, String message, Object result) {
        // The config result itself is ignored; the balance query starts whatever code comes back.
        promotions = PayCache.INSTANCE.getPromotions();
        // continues with the 360 coin balance query
        new CoinBalanceTask(activity, new CoinBalanceCallback(Pay.this)).execute(
          AccountInfo.getUserId(),
          AccountInfo.getQt());
      } }).execute(
      AccountInfo.getUserId(),
      AccountInfo.getQt(),
      "1",
      "1",
      "0");
  }

  final void showPayPage()
  {
    // Only the first promotion counts, and its bonus applies only when the threshold is at most
    // the amount. For example, with amount 1000, threshold "500", bonus "300" and balance 800, the
    // bonus is 300 and 800 + 300 >= 1000 holds.
    String bonus = "";
    String threshold = "";
    if ((this.promotions != null) && (!this.promotions.isEmpty())) {
      bonus = this.promotions.get(0).getBonusAmount();
      threshold = this.promotions.get(0).getThreshold();
    }
    Long amount = CommonUtil.parseLong(this.intent
      .getStringExtra("amount"));
    Long balance = CommonUtil.parseLong(this.intent
      .getStringExtra("qihoo_amount"));
    Long thresholdValue = 0L;
    if (!TextUtils.isEmpty(threshold))
    {
      thresholdValue = CommonUtil.parseLong(threshold);
    }
    Long bonusValue = 0L;
    if ((!TextUtils.isEmpty(bonus)) &&
      (thresholdValue <= amount)) {
      bonusValue = CommonUtil.parseLong(bonus);
    }

    // Tries 360bi first; quick pay is only considered when 360bi fast pay is not chosen.
    selectPayType(false);

    // 360bi fast pay needs five things: the session is not a recharge, 360bi is offered, the
    // amount is within its limit, the balance is positive, and balance plus bonus covers the
    // amount. When 360bi is the only allowed type and is offered, the balance is not checked at
    // all.
    if (((!this.intent.getBooleanExtra("isRecharge", false)) &&
      (isPayTypeSelected(false)) &&
      (isWithinLimit()) &&
      (balance > 0L) &&
      (bonusValue + balance >= amount)) ||
      ((isPayTypeSelected(false)) && (isOnlyCoinPay())))
    {
      showFastPay();
    } else if (isOnlyCoinPay()) {
      // The caller allowed only 360bi but it is not offered, so the payment ends with FAILED.
      ToastUtil.show(this.activity, "360币支付通道已下线，暂时不能支付");

      ((PluginActivity)this.activity).execCallback(PayResult.create(PayResult.FAILED));
      this.activity.finish();
    }
    else {
      // Overwrites payType, so a fast-pay view built from here gets the quick-pay type.
      selectPayType(true);

      // Quick fast pay needs four things: quick pay is allowed, it was the last pay type (or there
      // is none), the amount is within its limit, and at least one bank card is available. Any
      // other case falls through to the pay center.
      if ((isPayTypeSelected(true)) && (isLastPayQuickPay()) && (isWithinLimit()))
        for (BankCard card : UserData.getBankCards())
        {
          if (!card.isAvailable())
            continue;
          showFastPay();
          return;
        }
      loadActConfig(true, 0L);
    }
  }

  final void startPay()
  {
    // The quick-pay test from showPayPage is run early so that the bank cards it reads are already
    // loaded by then.
    selectPayType(true);

    if ((isPayTypeSelected(true)) && (isLastPayQuickPay()) && (isWithinLimit())) {
      if (!UserData.isLoaded()) {
        LogUtil.d("Pay", "预取数据...");
        ProgressManager.INSTANCE.show(
          this.activity, "正在打开支付,请稍候...");
        // queryPayInfo runs only from the load callback; the early return stops it from running
        // twice.
        UserData.load(this.activity,
          AccountInfo.getUserId(),
          this.intent
          .getStringExtra("access_token"),
          "user_query",
          new Runnable() {
            @Override
            public void run() {
              LogUtil.d("Pay", "预取数据成功");
              Pay.this.queryPayInfo();
            } });
        return;
      }

      LogUtil.d("Pay", "预取数据成功");
    }
    queryPayInfo();
  }

  final void showAmountDialog()
  {
    if (this.amountLayout == null) {
      this.amountLayout = new LinearLayout(this.activity);
      this.amountLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      this.amountLayout.setOrientation(LinearLayout.VERTICAL);
      this.amountLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    if (this.amountGrid == null) {
      this.amountGrid = new PayAmountSelectorGrid(this.activity);
      this.amountGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.amountGrid.setPadding(0, CommonUtil.dpToPx(this.activity, 10.0F), 0, CommonUtil.dpToPx(this.activity, 15.0F));

      // Preset options for the grid, shown with the unit set below.
      String[] amountOptions = { "1000", "5000", "10000",
        "30000", "50000", "其他" };
      this.amountGrid.setUnit("元");
      this.amountGrid.setPayAmountDataArray(amountOptions);
      this.amountLayout.addView(this.amountGrid);
    }
    // Re-attached on each call; finishing the amount entry acts as a tap on the pay button. The
    // button is created further down in the same call, before the user can finish any input.
    this.amountGrid.setEditViewDoneListener(new Runnable()
    {
      @Override
      public void run() {
        Pay.this.payButton.performClick();
      } } );

    if (this.payButton == null) {
      this.payButton = new Button(this.activity);
      this.payButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        CommonUtil.dpToPx(this.activity, 40.0F)));
      this.payButton.setText("立即支付");
      this.payButton.setTextColor(new ColorStateList(
        new int[][] { { android.R.attr.state_enabled },
        { -android.R.attr.state_enabled } }, new int[] { Color.WHITE,
        -789517 }));

      ResourceManager
        .getInstance(this.activity)
        .setButtonBackground(this.payButton, -1073741700,
        -1073741698, -1073741699);

      this.payButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
        CommonUtil.scaleTextSize(this.activity, 14.0F));
      this.payButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          int amount = Pay.this.amountGrid
            .getEditPayAmount();
          LogUtil.d("Pay", "mValueGrid.getEditPayAmount():" +
            amount);
          // A zero from the grid means no amount was chosen.
          if (amount == 0) {
            ToastUtil.show(activity, "请选择支付金额");
          } else if (NetworkUtil.isConnected(activity))
          {
            // Stored as a string, e.g. 5000 becomes "5000", because isWithinLimit and showPayPage
            // parse the "amount" extra.
            intent.putExtra("amount", "" + amount);

            if ((amountDialog != null) && (amountDialog.isShowing())) {
              amountDialog.dismiss();
            }

            // The dialog is closed first, so progress and pages from startPay show without it.
            startPay();
          } else {
            ToastUtil.show(activity, "网络环境不通");
          } } } );
      this.amountLayout.addView(this.payButton);
    }
    if (this.amountDialog == null) {
      this.amountDialog = new PayDialog(this.activity);
      this.amountDialog.setMode(PayDialog.MODE_CONTENT);
      this.amountDialog.setTitle("请选择支付金额");
      this.amountDialog.setBackground(-1073741734);
      this.amountDialog.setContentPadding(
        CommonUtil.dpToPx(this.activity, 10.0F),
        0,
        CommonUtil.dpToPx(this.activity, 10.0F),
        CommonUtil.dpToPx(this.activity, 10.0F));

      // Only cancelling, for example with the back key, reaches the listener below, and it asks
      // for exit confirmation with CANCELLED.
      this.amountDialog.setCanceledOnTouchOutside(false);
      this.amountDialog
        .setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          showConfirmDialog(true, PayResult.CANCELLED);
        } } );
      this.amountDialog.setContentView(this.amountLayout);
    }
    this.amountDialog.show();
  }

  @Override
  public void run(ControlContext controlContext, Intent intent) {
    // An unregistered callback id (0 when the extra is missing) finishes the activity without
    // reporting any result.
    if (!CallbackRegistry.isRegistered(intent.getLongExtra("callback_id", 0L)))
      ((Activity)controlContext).finish();
    else {
      this.activity = ((Activity)controlContext);
      this.intent = intent;

      // Checks run in order: access token, login, a user id in the intent, then that id against
      // the logged-in account. The first failure shows a toast and finishes.
      if (TextUtils.isEmpty(intent.getStringExtra("access_token"))) {
        ToastUtil.showAt(this.activity, "支付参数ACCESS_TOKEN为空，无法调用支付", Toast.LENGTH_LONG, Gravity.BOTTOM);

        LogUtil.d("Pay", "支付参数ACCESS_TOKEN为空，无法调用支付");
        this.activity.finish();
      } else if (!AccountInfo.isLoggedIn()) {
        ToastUtil.showAt(this.activity, "请登录后，再支付", Toast.LENGTH_LONG, Gravity.BOTTOM);

        LogUtil.d("Pay", "用户未登录，QT为空，无法调用支付");
        this.activity.finish();
      } else {
        String userId = intent.getStringExtra("qihoo_user_id");
        if (TextUtils.isEmpty(userId)) {
          ToastUtil.showAt(this.activity, "支付参数QIHOO_USER_ID为空，无法调用支付", Toast.LENGTH_LONG,
            Gravity.BOTTOM);

          LogUtil.d("Pay", "支付参数QIHOO_USER_ID为空，无法调用支付");
          this.activity.finish();
        }
        else {
          // An account with no user id adopts the intent's id instead of being rejected.
          if (TextUtils.isEmpty(AccountInfo.getUserId()))
            AccountInfo.setUserId(userId);
          else if (!userId.equals(AccountInfo.getUserId())) {
            ToastUtil.showAt(this.activity,
              "支付QIHOO_USER_ID与登录用户不一致，无法调用支付", Toast.LENGTH_LONG, Gravity.BOTTOM);
            LogUtil.d("Pay", "支付参数QIHOO_USER_ID与登录用户不一致，无法调用支付");
            this.activity.finish();
            return;
          }
          try
          {
            // getDeclaredMethod only looks at the activity's own class, not its superclasses. The
            // installed PayControl wraps this Pay and the context.
            Method method = this.activity.getClass().getDeclaredMethod(
              "setActivityControl", ControlContext.class);
            method.invoke(this.activity, new PayControl(this, controlContext));
          }
          catch (SecurityException securityException)
          {
            // Reflection failures are only logged, so the activity stays open with no control
            // installed.
            LogUtil.e("Pay", securityException.toString());
          } catch (NoSuchMethodException noSuchMethodException) {
            LogUtil.e("Pay", noSuchMethodException.toString());
          } catch (IllegalArgumentException illegalArgumentException) {
            LogUtil.e("Pay", illegalArgumentException.toString());
          } catch (IllegalAccessException illegalAccessException) {
            LogUtil.e("Pay", illegalAccessException.toString());
          } catch (InvocationTargetException invocationTargetException) {
            LogUtil.e("Pay", invocationTargetException.toString());
          }
        }
      }
    }
  }
}
