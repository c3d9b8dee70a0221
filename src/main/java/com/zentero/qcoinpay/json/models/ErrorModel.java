package com.zentero.qcoinpay.json.models;

import com.zentero.qcoinpay.main.BlankAct.ErrorSource;

/**
 * The error a flow reports to its caller: where it came from (pay centre or user centre), the
 * code of that source and the message.
 */
public class ErrorModel {
	public ErrorSource errorSource;
	public String pcErrorCode;
	public String ucErrorCode;
	public String errorMsg;
}
