package com.qihoo.gamecenter.sdk.support.quit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed quit info reply: errno and the quit types in the server's order (empty when none came).
 */
public class QuitInfoResult {

	private final int errno;

	private final List<QuitInfo> list = new ArrayList<QuitInfo>();

	QuitInfoResult(JSONObject json) {
		errno = json.optInt("errno", -1);
		JSONObject data = json.optJSONObject("data");
		JSONArray array = data == null ? null : data.optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				list.add(new QuitInfo(item));
			}
		}
	}

	public int getErrno() {
		return errno;
	}

	public List<QuitInfo> getList() {
		return list;
	}
}
