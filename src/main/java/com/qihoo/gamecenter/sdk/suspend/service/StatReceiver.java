/*
 * Forwards stat broadcasts to the statistics library, reporting the event only when the broadcast
 * names this app's own package.
 */
package com.qihoo.gamecenter.sdk.suspend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;
import com.qihoo.stat.QHStatDo;

class StatReceiver  extends BroadcastReceiver{
  
  final LocalFloatService service;
  StatReceiver(LocalFloatService service){
    super();
    this.service = service;
  }
  
  @Override
  public void onReceive(Context context, Intent intent){
    if (intent == null) {
      return;
    }
    String pkgName = intent.getStringExtra("360floatsdk.stat.action.param.pkgname");
    String event = intent.getStringExtra("360floatsdk.stat.action.param.event");
    if((TextUtils.isEmpty(pkgName)) || (TextUtils.isEmpty(event))){
      return;
    }
    SuspendLogger.log("QLocalService", "pkgname:" + pkgName + " ---- event:" + event);
    // Because the check compares against the application's package name, an intent for any other
    // package is logged above but not reported.
    if(context.getApplicationContext().getPackageName().equals(pkgName)){
      QHStatDo.event(context.getApplicationContext(),event,null);
    }
  }
  
}
