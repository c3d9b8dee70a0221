/*
 * Turns each broadcast that carries a package-name extra into a ServiceMessage and passes it to
 * the owning LocalFloatService.
 */
package com.qihoo.gamecenter.sdk.suspend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;

class MessageReceiver extends BroadcastReceiver {
  
  final LocalFloatService service;
  
  MessageReceiver(LocalFloatService service){
    super();
    this.service = service;
  }
  
  @Override
  public void onReceive(Context context, Intent intent){
    if ((intent == null) || (context == null)){
      return;
    }
    String action = intent.getAction();
    if (TextUtils.isEmpty(action)) {
      return;
    }
    // Intents without a non-empty packagename extra are logged and then dropped, so handleMessage
    // receives both fields set from this path.
    String packname = intent.getStringExtra("packagename");
    SuspendLogger.log("QLocalService", "packname:" + packname + "  ------action-----  " + action);
    if (TextUtils.isEmpty(packname)){
      return;
    }
    // The intent action is passed through unchanged; handleMessage decides which actions have an
    // effect.
    ServiceMessage message = new ServiceMessage();
    message.setAction(action);
    message.setPackageName(packname);
    service.handleMessage(message);
  }
}
