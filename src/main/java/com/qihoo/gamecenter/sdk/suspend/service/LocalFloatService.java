/*
 * A process-wide singleton that keeps the floating window's message state in step with broadcasts.
 * start() registers a stat receiver and a message receiver, adds a reset listener, then
 * initialises the support layer and FloatConfigManager. destroy() releases the config manager and
 * unregisters both receivers. Each message that reaches handleMessage updates an in-memory flag
 * map and the persisted FloatPrefs flags, then tells FloatConfigManager that messages are new or
 * cleared. Flags are keyed by the current account id, so the same events update different entries
 * after an account switch.
 */
package com.qihoo.gamecenter.sdk.suspend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.ResetListener;
import com.qihoo.gamecenter.sdk.common.ResetNotifier;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.FloatWindowBroadcasts;
import com.qihoo.gamecenter.sdk.suspend.prefs.FloatPrefs;
import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;
import com.qihoo.gamecenter.sdk.suspend.support.setup.SuspendInit;

import java.util.HashMap;
import java.util.Map;

public class LocalFloatService {
  public static int stateCode = -2;
  public static String currentPkg;
  private static LocalFloatService instance = null;
  
  private final Context appContext;
  
  ResetListener callback;
  /**
   * In-memory Boolean flags keyed by name plus user id, for example float_msg42 for user 42.
   * Unlike the FloatPrefs copies, these are lost when the process ends.
   */
  private final Map floatFlags = new HashMap();
  
  private final BroadcastReceiver statReceiver = new StatReceiver(this);
  
  private final BroadcastReceiver messageReceiver = new MessageReceiver(this);
  
  private LocalFloatService(Context appContext) {
    // Keeps the application context, not the caller's context, so the long-lived singleton does
    // not hold on to an Activity.
    this.appContext = appContext.getApplicationContext();
  }
  
  /**
   * Synchronized so that concurrent first calls create only one instance; later calls ignore their
   * context argument and return the existing one.
   */
  public static synchronized LocalFloatService getInstance(Context context) {
    if (instance == null){
      instance = new LocalFloatService(context);
    }
    return instance;
  }
  
  private void updateFlag(String packagename, String action) {
    // An empty package or action leaves the map untouched. Unmatched actions, including the
    // benefit action, also change nothing.
    if ((TextUtils.isEmpty(packagename)) || (TextUtils.isEmpty(action))) {
      return;
    }
    if ("action_receive_new_service_message".equals(action)) {
      floatFlags.put("float_service" + getUserId(), true);
    } else if ("action_receive_new_system_message".equals(action)) {
      floatFlags.put("float_msg" + getUserId(), true);
    } else if ("action_receive_new_strategy_message".equals(action)) {
      floatFlags.put("float_guides", true);
    } else if ("action_no_new_service_message".equals(action)) {
      floatFlags.put("float_service" + getUserId(), false);
    } else if ("action_no_new_system_message".equals(action)) {
      floatFlags.put("float_msg" + getUserId(), false);
    }
  }
  
  private void registerMessageReceiver(){
    FloatWindowBroadcasts.register(appContext, messageReceiver);
  }
  
  private void registerCallback(){
    // The null check means repeated start() calls add only one listener. ServiceCallback clears
    // this field on reset, so the next start() registers a new listener.
    if (callback == null) {
      callback = new ServiceCallback(this);
      ResetNotifier.getInstance().addListener(callback);
    }
  }
  
  private void unregisterMessageReceiver(){
    FloatWindowBroadcasts.unregister(appContext, messageReceiver);
  }
  
  /**
   * Clears configuration and state before destroy() unregisters the receivers. floatFlags is not
   * cleared here.
   */
  public void reset(){
    FloatConfigManager.getInstance().clear();
    stateCode = -2;
    destroy();
  }
  
  public void handleMessage(ServiceMessage message) {
    if (message == null) {
      return;
    }
    // The message is ignored before any flag changes unless both the action and the package are
    // non-empty.
    if ((TextUtils.isEmpty(message.getAction())) || (TextUtils.isEmpty(message.getPackageName()))){
      return;
    }
    updateFlag(message.getPackageName(), message.getAction());
    if ("action_receive_new_service_message".equals(message.getAction())) {
      FloatPrefs.setServiceFlag(appContext, message.getPackageName(), true);
      FloatPrefs.setPersonalFlag(appContext, message.getPackageName(), true);
      // The red-point flag uses FloatConfigManager's red-point key rather than the message
      // package, so its key does not depend on which package sent the message.
      FloatPrefs.setRedPointFlag(appContext, FloatConfigManager.getInstance().getRedPointKey(), true);
      FloatConfigManager.getInstance().onNewMessage(message.getPackageName());
    } else if ("action_receive_new_system_message".equals(message.getAction())) {
      FloatPrefs.setMsgFlag(appContext, message.getPackageName(), true);
      FloatPrefs.setPersonalFlag(appContext, message.getPackageName(), true);
      FloatPrefs.setRedPointFlag(appContext, FloatConfigManager.getInstance().getRedPointKey(), true);
      FloatConfigManager.getInstance().onNewMessage(message.getPackageName());
    } else if ("action_receive_new_benefit_message".equals(message.getAction())) {
      FloatPrefs.setPersonalFlag(appContext, message.getPackageName(), true);
      FloatPrefs.setRedPointFlag(appContext, FloatConfigManager.getInstance().getRedPointKey(), true);
      FloatConfigManager.getInstance().onNewMessage(message.getPackageName());
    } else if ("action_no_new_service_message".equals(message.getAction())) {
      FloatPrefs.setServiceFlag(appContext, message.getPackageName(), false);
      // The personal and red-point flags are cleared only when no system-message flag and no
      // guides flag remain for this package. For example, if getMsgFlag is still true, only the
      // service flag becomes false.
      if((!FloatPrefs.getMsgFlag(appContext, message.getPackageName()))&& (!FloatPrefs.getGuidesFlag(appContext, message.getPackageName()))){
        FloatPrefs.setPersonalFlag(appContext, message.getPackageName(), false);
        FloatPrefs.setRedPointFlag(appContext, FloatConfigManager.getInstance().getRedPointKey(), false);
      }
      // onMessagesCleared is called even when the red point stays set.
      FloatConfigManager.getInstance().onMessagesCleared();
    } else if ("action_no_new_system_message".equals(message.getAction())){
      FloatPrefs.setMsgFlag(appContext, message.getPackageName(), false);
      if((!FloatPrefs.getServiceFlag(appContext, message.getPackageName())) && (!FloatPrefs.getGuidesFlag(appContext, message.getPackageName()))){
        FloatPrefs.setPersonalFlag(appContext, message.getPackageName(), false);
        FloatPrefs.setRedPointFlag(appContext, FloatConfigManager.getInstance().getRedPointKey(), false);
      }
      FloatConfigManager.getInstance().onMessagesCleared();
    }
    
  }
  
  public void destroy() {
    SuspendLogger.log("QLocalService", "destroy().");
    FloatConfigManager.getInstance().release();
    ReceiverRegistry.unregister(appContext, statReceiver);
    unregisterMessageReceiver();
  }
  
  public String getUserId() {
    return AccountInfo.getUserId();
  }
  
  public String getChannelId() {
    return AccountInfo.getQt();
  }
  
  public boolean isMsgFloatEnabled() {
    if (this.floatFlags == null){
      return false;
    }
    boolean hasFlag = this.floatFlags.containsKey("float_msg" + getUserId());
    // containsKey is checked first because unboxing a missing (null) entry would throw a
    // NullPointerException; an absent entry reads as false.
    return hasFlag && (Boolean) this.floatFlags.get("float_msg" + getUserId());
  }
  
  public boolean isServiceFloatEnabled() {
    if(this.floatFlags == null){
      return false;
    }
    boolean hasFlag = this.floatFlags.containsKey("float_service" + getUserId());
    return hasFlag && (Boolean) this.floatFlags.get("float_service" + getUserId());
  }
  
  public void start() {
    // Any failure during setup is logged and swallowed, so the steps after the failing one are
    // skipped and the caller is not told.
    try{
      SuspendLogger.log("QLocalService", " come to  onCreate.");
      ReceiverRegistry.register(appContext, statReceiver);
      registerMessageReceiver();
      registerCallback();
      SuspendInit.init(appContext);
      FloatConfigManager.getInstance().init(appContext);
    }catch (Throwable t){
      SuspendLogger.logThrowable("QLocalService", t);
    }
  }
}
