/*
 * Holds one parsed quit-window response. windowType starts as "default", so replies without data
 * keep that type.
 */
package com.qihoo.gamecenter.sdk.support.quit;

public class Result {
	int errno;
	String errmsg;
	String windowType;
	String windowPic;
	String bbsUrl;
	NewsItem[] newsItems;
	String picDirect;
	
	final QuitAdsTask owner;
	
	public Result(QuitAdsTask owner) {
		this.owner = owner;
		windowType = "default";
	}
	
	/**
	 * 返回本次请求是否成功
	 * 
	 * @return boolean 错误码为0时返回true，其它返回false
	 */
	public boolean isSuccess(){
		return errno == 0;
	}
}
