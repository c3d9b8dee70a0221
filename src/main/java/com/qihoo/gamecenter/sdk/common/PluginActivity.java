package com.qihoo.gamecenter.sdk.common;

/**
 * The host activity as its plug-ins see it: it takes the control a plug-in installs and hands the
 * plug-in's result to the caller's callback.
 */
public interface PluginActivity {

	void execCallback(String result);

	void setActivityControl(ControlContext control);
}
