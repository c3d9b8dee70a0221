package com.zentero.qcoinpay.json.models;

import java.io.Serializable;

/**
 * One set-mobile-password flow, handed from screen to screen: whether it resets, who hears the
 * result ("blank_is_caller" when BlankAct started it for itself), the flow's start tag, and "Y"
 * when BlankAct is the caller.
 */
public class SetMPProcessModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String ifReset;
	public final String caller;
	public final int startTag;
	public final String ifCaller;

	public SetMPProcessModel(String ifReset, String caller, int startTag, String ifCaller) {
		this.ifReset = ifReset;
		this.caller = caller;
		this.startTag = startTag;
		this.ifCaller = ifCaller;
	}

	public boolean isReset() {
		return "Y".equals(ifReset);
	}
}
