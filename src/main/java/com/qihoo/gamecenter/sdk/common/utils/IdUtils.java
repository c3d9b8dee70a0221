package com.qihoo.gamecenter.sdk.common.utils;

import com.qihoo.gamecenter.sdk.common.util.HashUtil;

public class IdUtils {

	/**
	 * The machine id as sent to the servers: the MD5 of the device id.
	 */
	public static String toMid(String machineId) {
		return HashUtil.hash(machineId);
	}
}
