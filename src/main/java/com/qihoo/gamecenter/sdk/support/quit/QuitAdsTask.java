/*
 * Builds the exit-content request URL from the package name, app key, IMEI, qid and screen
 * orientation, then parses the JSON reply into a Result. For window_type "news" it fills picture,
 * forum link and news items. For "pic" it fills picture, forum link and pic_direct. Any other type
 * keeps only windowType.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import android.content.Context;
import android.graphics.Color;

import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuitAdsTask extends HttpTask<Result> {
	
	protected Result parseResult(JSONObject jsonObject) {
		Result result = null;
		// A null JSON object yields a null Result.
		if(jsonObject!=null){
			result = new Result(this);
			// A missing errno becomes -1, so isSuccess is false and no data is read.
			result.errno = jsonObject.optInt("errno", -1);
			result.errmsg = jsonObject.optString("errmsg", "");
			if(result.isSuccess()){
				JSONObject dataObject = jsonObject.optJSONObject("data");
	            if(dataObject != null) {
	                result.windowType = dataObject.optString("window_type", "default");
	                JSONObject adsObj = dataObject.optJSONObject("window_content");
	                if(adsObj != null) {
	                	if(result.windowType.equals("news")){
	                		result.windowPic = adsObj.optString("window_pic", "");
	                		result.bbsUrl = adsObj.optString("bbs_url", "");
	                		//新闻
							JSONArray array = adsObj.optJSONArray("news");
							if(array != null){
								// The array is sized up front. If an item fails, for example a
								// color Color.parseColor cannot read, the loop stops: that slot
								// keeps a partly filled NewsItem and the later slots stay null.
								result.newsItems = new NewsItem[array.length()];
								try {
									for (int i = 0; i < array.length(); i++) {
										result.newsItems[i] = new NewsItem(this);
										JSONObject item = array.getJSONObject(i);
										result.newsItems[i].title = item.optString("title");
										result.newsItems[i].color = Color.parseColor(item.optString("color"));
										result.newsItems[i].url = item.optString("url");
									}
								} catch (Exception e) {
									LogUtil.error("GCGetQuitAdsTask", e.toString());
								}
							}
	                	}else if(result.windowType.equals("pic")){
	                		//全屏图片
							result.windowPic = adsObj.optString("window_pic", "");
							result.bbsUrl = adsObj.optString("bbs_url", "");
							result.picDirect = adsObj.optString("pic_direct", "http://www.vendor.example");
	                	}
	                }
	            }
			}
		}
		return result;
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return null;
	}

	@Override
	protected String buildUrl(Context context, String... params) {
		String orientationParam = "";
		// params[0] is the qid and params[1] the landscape flag. Anything other than "true"
		// (ignoring case) gives portrait, and fewer than two params throws.
		boolean isLandscape = Boolean.parseBoolean(params[1]);
		if(isLandscape) {
			orientationParam = "landscape";
		}else {
			orientationParam = "portrait";
		}
		// With qid "123" and landscape, the URL ends in "/qid/123/screen_orientations/landscape".
		return "http://api.gameportal.example/msdk/getexit/"
				+ "package_name/" + context.getPackageName() 
				+ "/app_key/" + AppInfo.getAppKey(context) 
				+ "/imei/" + AppInfo.getImei(context) 
				+ "/qid/" + params[0]
				+ "/screen_orientations/" + orientationParam;
	}

	@Override
	protected Result convertResult(JSONObject json) {
		return parseResult(json);
	}

	@Override
	protected String getUrlPrefix() {
		return null;
	}

	protected QuitAdsTask() {
		super(null, null, false);
	}

}
