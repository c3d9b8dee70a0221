/*
 * Builds an AppInfo for one installed package by asking the PackageManager for its PackageInfo
 * with meta-data, then copying its label, version, APK size, source path and the SDK app key and
 * id from the manifest meta-data. queryPackageInfo returns a list with zero or one entry.
 * getAppInfo fills the result only when that entry matches the requested name and is not flagged
 * as a system app; otherwise the AppInfo comes back with its defaults.
 */
package com.qihoo.gamecenter.sdk.suspend.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppInfoReader{

  public static AppInfo getAppInfo(Context context, String packageName){
    List list = queryPackageInfo(context, packageName);
    String packagename = "";
    String versionname = "";
    String appname = "";
    long filesize = 0L;
    int versionCode = 0;
    AppInfo appInfo = new AppInfo();

    for (int i = 0; i < list.size(); i++){
      PackageInfo pi = (PackageInfo) list.get(i);
      packagename = pi.packageName;
      // only non-system applications are read
      if ((packagename.equals(packageName)) && ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)){
        versionname = pi.versionName;
        versionCode = pi.versionCode;
        appname = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
        appInfo.setPackageName(packagename);
        appInfo.setAppName(appname);
        // The size is the byte length of the public APK path; File.length() returns 0 if the file
        // cannot be read.
        filesize = new File(pi.applicationInfo.publicSourceDir).length();
        appInfo.setFileSize(filesize);
        appInfo.setVersionCode(versionCode);
        appInfo.setVersionName(versionname);
        appInfo.setSourceDir(pi.applicationInfo.sourceDir);
        Bundle bundle = pi.applicationInfo.metaData;
        if ((bundle != null) && (!TextUtils.isEmpty(bundle.getString("QHOPENSDK_APPKEY")))){
          appInfo.setAppKey(bundle.getString("QHOPENSDK_APPKEY"));
        }
        // Bundle.getInt returns 0 when the key is missing or not an int, so only positive ids are
        // stored, as decimal text.
        if ((bundle != null) && (bundle.getInt("QHOPENSDK_APPID") > 0)){
          appInfo.setAppId("" + bundle.getInt("QHOPENSDK_APPID"));
        }
        SuspendLogger.log("LocalAppManager", "metaData == null  is " + (bundle == null) + "----------packagename:" + packagename + "------appKey----" + appInfo.getAppKey() + "------appId----" + appInfo.getAppId() + "------------versionCode---" + versionCode);
      }
    }
    return appInfo;
  }
  
  private static List queryPackageInfo(Context context,String packageName){
    List packageInfos = new ArrayList();
    try{
      // A package that is not installed throws NameNotFoundException, which is caught here; the
      // list stays empty and getAppInfo's loop does nothing.
      packageInfos.add(context.getPackageManager().getPackageInfo(packageName, 
              PackageManager.GET_META_DATA));
    }catch (Throwable t){
      t.printStackTrace();
    }
    return packageInfos;
  }
}
