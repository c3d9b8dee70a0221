/*
 * A reset listener that clears the service's callback field before calling reset(), so a later
 * start() registers a new listener.
 */
package com.qihoo.gamecenter.sdk.suspend.service;

import com.qihoo.gamecenter.sdk.common.ResetListener;

class ServiceCallback implements ResetListener{
  final LocalFloatService service;

  ServiceCallback(LocalFloatService service){
    this.service = service;
  }

  @Override
  public void onReset(){
    this.service.callback = null;
    this.service.reset();
  }
}
