/*
 * Keeps process-wide static settings for the quit window and prefetched switches. prefetch sends
 * the qid through PrefetchTask, copies the returned switches into preferences, reports to the
 * callback and then always calls init. init derives per-package cache paths and runs QuitInfoTask.
 * Its callback picks one QuitInfo by a rotating weight list kept in preferences, fills quitType,
 * windowPic, bbsUrl and quitWeights, and starts the picture download. Getters on these static
 * fields show defaults or older values until that asynchronous callback has run; the other getters
 * read preferences with fallbacks.
 */
package com.qihoo.gamecenter.sdk.support.config;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.util.HashUtil;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.support.quit.DownloadImageTask;
import com.qihoo.gamecenter.sdk.support.quit.NewsItem;
import com.qihoo.gamecenter.sdk.support.quit.PrefetchResult;
import com.qihoo.gamecenter.sdk.support.quit.PrefetchTask;
import com.qihoo.gamecenter.sdk.support.quit.QuitInfo;
import com.qihoo.gamecenter.sdk.support.quit.QuitInfoResult;
import com.qihoo.gamecenter.sdk.support.quit.QuitInfoTask;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.util.List;

/**
 * 退出窗口及预取相关配置
 */
public class SupportConfig {
	
	/**
	 * Cleared at the start of each init and set true only when QuitInfoTask returns a non-empty
	 * list.
	 */
	static boolean prefetched = false;
	static String quitType = "default";
	static String picCachePath = "pic";
	private static String newsCachePath = "news";
	static String bbsUrl = null;
	private static NewsItem[] newsItems = null;
	static String windowPic = null;
	static String[] quitWeights = null;

	public static void init(Context context) {
		String packageNameHash = HashUtil.hash(context.getPackageName());
		// Hashing the package name gives each host app its own cache prefix, for example
		// "<cacheDir>/<hash>_pic".
		String dirPath = context.getCacheDir()  + "/" + packageNameHash;
		picCachePath = dirPath + "_pic";
		newsCachePath = dirPath + "_news";
		prefetched = false;
		new QuitInfoTask(context, new HttpCallback<QuitInfoResult>() {

			public final void onResult(int code, String message, QuitInfoResult result) {
				// A failed or empty response only clears prefetched; quitType and the other fields
				// keep their previous values.
				if(result != null && result.getErrno() == 0 && result.getList().size() > 0){
					prefetched = true;
					List<QuitInfo> list = result.getList();
					int size = list.size();
					QuitInfo selectItem = null;
					QuitInfo defaultItem = null;
					
					
					String currentType = "";
					
					// 按本地保存的权重列表轮换退出窗口类型
					String weightList = PreferenceUtils.getString(context, "quit_show_list_weight");
					LogUtil.info("SupportConfig", "本地weightList："+weightList);
					// currentWeight is a 1-based index into the saved list, whose slot 0 is always
					// "default". With "default|pic|news", weight 2 selects "news".
					int currentWeight = PreferenceUtils.getInt(context, "quit_show_current_weight");
					LogUtil.info("SupportConfig", "本地current weight："+currentWeight);
					// A stored 0, or a value above the list size (after incrementQuitShowWeight
					// runs past the end), restarts rotation at 1.
					if(currentWeight == 0 || currentWeight > size){
						currentWeight = 1;
						PreferenceUtils.put(context, "quit_show_current_weight", 1);
					}
					if(!TextUtils.isEmpty(weightList)){
						String[] tmpList = weightList.split("\\|");
						if(tmpList.length > currentWeight){
							currentType = tmpList[currentWeight];
						}
						// An out-of-range index falls back to slot 1 only when at least two types
						// are saved. With "default|pic" and weight 2, currentType stays "".
						if(TextUtils.isEmpty(currentType)){
							if(tmpList.length > 2){
								currentType = tmpList[1];
								PreferenceUtils.put(context, "quit_show_current_weight", 1);
							}
						}
					}
					LogUtil.info("SupportConfig", "设置current type："+currentType);
					
					// Slot weight-1 holds that item's type. Weights outside 1..size are skipped,
					// and two items with the same weight leave only the later one.
					String[] newWeightList = new String[size];
					for (QuitInfo quitInfo : list) {
						if(quitInfo.getWeight() < size+1 
								&& quitInfo.getWeight() != 0){
							LogUtil.info("SupportConfig", "quitInfo.type:"+quitInfo.getType());
							LogUtil.info("SupportConfig", "quitInfo.getWeight:"+quitInfo.getWeight());
							newWeightList[quitInfo.getWeight() - 1] = quitInfo.getType();
						}
						if(quitInfo.getWeight() == 1){
							defaultItem = quitInfo;
						}
						if(quitInfo.getType().equals(currentType)){
							selectItem = quitInfo;
						}
					}
					
					// Rebuilds the list in weight order, skipping empty slots. For example, pic=1
					// and news=2 give "default|pic|news".
					StringBuilder sb = new StringBuilder();
					sb.append("default");
					for (String str : newWeightList) {
						if(!TextUtils.isEmpty(str)){
							sb.append("|").append(str);
						}
					}
					String newStr = sb.toString();
					LogUtil.info("SupportConfig", "newWeightList:"+newStr);
					// If the server order differs from the saved one, the list is replaced and
					// rotation restarts at the weight-1 item. Otherwise the item matching the
					// rotated type is used.
					if(!newStr.equals(weightList)){
						PreferenceUtils.put(context, "quit_show_list_weight", newStr);
						if(defaultItem != null){
							PreferenceUtils.put(context, "quit_show_current_weight",1);
						}else{
							defaultItem = selectItem;
						}
					}else{
						defaultItem = selectItem;
					}
					
					// Used when no item matched, for example when currentType is "".
					if(defaultItem == null){
						defaultItem = list.get(0);
					}
					quitType = defaultItem.getType();
					// windowPic and bbsUrl both take the same content value.
					windowPic = defaultItem.getContent();
					bbsUrl = defaultItem.getContent();
					quitWeights = defaultItem.getWeights();
					if(!TextUtils.isEmpty(defaultItem.getPicUrl())){
						downloadWindowPic(defaultItem.getPicUrl(), picCachePath);
					}
				}else{
					prefetched = false;
				}
			}

			public final void downloadWindowPic(String picUrl, String picPath) {
				if (!TextUtils.isEmpty(picUrl)) {
					LogUtil.info("SupportConfig", "quit window picture Path: ", picPath);
					new DownloadImageTask(context).execute(picUrl, picPath);

				}
			}
		}).execute("");
	}
	

	/**
	 * An empty qid does nothing: the callback is not called and init does not run.
	 */
	public static void prefetch(final Context context, String qid, boolean hasPayWindow, final IDispatcherCallback callback) {
		LogUtil.info("SupportConfig", "doPrefetch, qid=" + qid);
		if (!TextUtils.isEmpty(qid)) {
			PrefetchTask task = new PrefetchTask(context, new HttpCallback<PrefetchResult>() {
				public final void onResult(int status, String msg, PrefetchResult data) {
					// The callback gets the result before the switches are saved to preferences.
					if((status == 0) && (data != null)){
						if(callback != null) {
							callback.onFinished(data.getResult());
	                    }
						PreferenceUtils.put(context, "has_show_message", data.hasShowMessage());
						PreferenceUtils.put(context, "message_min_interval", data.getMessageMinInterval());
						PreferenceUtils.put(context, "message_max_interval", data.getMessageMaxInterval());
						PreferenceUtils.put(context, "has_show_memory_clear", data.hasShowMemoryClear());
						PreferenceUtils.put(context, "has_show_service", data.hasShowService());
						PreferenceUtils.put(context, "has_show_bbs", data.hasShowBbs());
						PreferenceUtils.put(context, "bbs_url", data.getBbsUrl());
						PreferenceUtils.put(context, "pay_pwd_limit_switch", data.getPayPwdLimitSwitch());
						PreferenceUtils.put(context, "pay_pwd_switch", data.getPayPwdSwitch());
						PreferenceUtils.put(context, "qcoin_pwd_switch", data.getQcoinPwdSwitch());
						PreferenceUtils.put(context, "pay_pwd_limit", (long) data.getPayPwdLimit());
					}else {
						if(callback != null) {
							callback.onFinished(null);
						}
					}
					
					// Runs after success or failure, so the quit-window config is refreshed either
					// way.
					init(context);
				}
			});
			task.execute(qid);
		}
	}
	
	public static void setPrefetched(boolean isSuccess) {
		prefetched = isSuccess;
	}

	public static boolean isPrefetched() {
		return prefetched;
	}

	public static String getQuitType() {
		return quitType;
	}
	
	/**
	 * Moves rotation to the next type for the following init; init wraps it back to 1 once it
	 * exceeds the list size.
	 */
	public static void incrementQuitShowWeight(Context context){
		int currentWeight = PreferenceUtils.getInt(context, "quit_show_current_weight");
		PreferenceUtils.put(context, "quit_show_current_weight", ++ currentWeight);
	}

	public static String getPicCachePath() {
		return picCachePath;
	}
	
	/**
	 * Defaults to true when the server never stored a value.
	 */
	public static boolean hasShowMessage(Context context) {
		return PreferenceUtils.getBoolean(context, "has_show_message", true);
	}
	
	public static int getMessageMinInterval(Context context) {
		int result = PreferenceUtils.getInt(context, "message_min_interval");
		// A stored 0 means unset, so 10 minutes (600000 ms) is returned.
		return (result == 0) ? (10 * 60 * 1000) : result;
	}
	
	public static String getNewsCachePath() {
		return newsCachePath;
	}
	
	public static int getMessageMaxInterval(Context context) {
		int result = PreferenceUtils.getInt(context, "message_max_interval");
		// A stored 0 means unset, so 15 minutes (900000 ms) is returned.
		return (result == 0) ? (15 * 60 * 1000) : result;
	}
	
	/**
	 * This is the selected QuitInfo content set by init; loadBbsUrl returns the URL saved by
	 * prefetch.
	 */
	public static String getBbsUrl() {
		return bbsUrl;
	}

	public static boolean hasShowMemoryClear(Context context) {
		return PreferenceUtils.getBoolean(context, "has_show_memory_clear", true);
	}
	
	public static String[] getQuitWeights() {
		return quitWeights;
	}

	public static boolean hasShowService(Context context) {
		return PreferenceUtils.getBoolean(context, "has_show_service", true);
	}

	public static String loadBbsUrl(Context context) {
		return PreferenceUtils.getString(context, "bbs_url");
	}
}
