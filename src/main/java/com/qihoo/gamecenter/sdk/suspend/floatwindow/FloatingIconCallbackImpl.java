/*
 * Reacts to the floating icon's events. onExpand reports which stored menu items were shown, and
 * onItemClick turns a tapped item into an explicit Activity launch. Both read the FloatMenuItem
 * data set up by FloatInitManager: onExpand through FloatConfigManager's menu list, and
 * onItemClick through each icon item's objParam. A click is checked for network, then the screen
 * orientation and the item's own params are wrapped into one JSON string. That string goes to
 * launchContainerActivity, and the click is then reported as a stat.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.util.NetworkUtil;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconCallback;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconCallback.FloatingIconItem;
import com.qihoo.gamecenter.sdk.suspend.prefs.FloatPrefs;
import com.qihoo.gamecenter.sdk.suspend.service.FloatConfigManager;
import com.qihoo.gamecenter.sdk.suspend.service.LocalFloatService;
import com.qihoo.gamecenter.sdk.suspend.task.entity.FloatMenuItem;
import com.qihoo.gamecenter.sdk.suspend.util.StatReporter;
import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatingIconCallbackImpl implements FloatingIconCallback {

    /**
     * Holds the most recently clicked menu item; it is overwritten on each valid click before the
     * key is checked.
     */
    private FloatMenuItem pendingItem;
    private final Context context;

    public FloatingIconCallbackImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onExpand(int num) {
        if (1 == num) {
            List<FloatMenuItem> menuList = FloatConfigManager.getInstance().getMenuList();
            LogUtil.debug("GameUnionFloatingIconCallbackImpl", "menuList is null : ", menuList == null);
            if (menuList != null && menuList.size() > 0) {
                int showSize = menuList.size();
                if (showSize > 5) {
                    showSize = 4;
                }
                for (int i = 0; i < showSize; i++) {
                    FloatMenuItem item = menuList.get(i);
                    StatReporter.report("360FloatSdk_show_after_click_" + item.getKey(), item.getPackageName(), context);
                }
            }
        } else if (4 == num) {
            List<FloatMenuItem> menuList = FloatConfigManager.getInstance().getMenuList();
            if (menuList != null && menuList.size() > 0) {
                int showSize = menuList.size();
                if (showSize > 5) {
                    for (int i = 4; i < showSize; i++) {
                        FloatMenuItem item = menuList.get(i);
                        StatReporter.report("360FloatSdk_show_after_click_" + item.getKey(), item.getPackageName(), context);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(FloatingIconItem item) {
        if (context == null)
            return;
        if (item == null)
            return;
        if (item.objParam == null || !(item.objParam instanceof FloatMenuItem)) {
            SuspendLogger.debug("GameUnionFloatingIconCallbackImpl",
                    "menuData.objParam   is null or not the instance of CurrgameConfigEntity!!");
            return;
        }

        pendingItem = (FloatMenuItem) item.objParam;
        boolean hasNetwork = NetworkUtil.isConnected(context);

        // Setting items do nothing on click.
        if ("float_setting".equals(pendingItem.getKey())) {
            return;
        } else {
            // When offline, a toast is shown and the click ends, unless the literal "alarm_clock"
            // ends with the item's key.
            if (!hasNetwork && !"alarm_clock".endsWith(pendingItem.getKey())) {
                // 如果这个按钮不需要网络，继续执行，需要网络的直接提示
                ToastUtil.showAt(context, "网络环境不通，请检查后重试", Toast.LENGTH_SHORT, Gravity.BOTTOM);
                return;
            } else {
                if ("float_personal".equals(pendingItem.getKey())) {
                    try {
                        // Opening the personal item clears that package's personal flag. A failure
                        // here is only printed and does not stop the launch.
                        FloatPrefs.setPersonalFlag(context, pendingItem.getPackageName(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                JSONObject json = null;
                try {
                    json = new JSONObject();
                    // screen_orientation is true only in landscape.
                    json.put("screen_orientation",
                            context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                    // Params are nested as a JSON object, or as an empty string when absent.
                    // Params that are not valid JSON throw, leaving json without the params key.
                    json.put("params",
                            TextUtils.isEmpty(pendingItem.getParams()) ? "" : new JSONObject(pendingItem.getParams()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // json is non-null here because the constructor runs before any put can throw.
                String paramJson = json.toString();
                SuspendLogger.debug("GameUnionFloatingIconCallbackImpl", "JSON:[" + paramJson + "]");

                try {
                    launchContainerActivity(pendingItem.getPackageName(), pendingItem.getContainerPackage(), pendingItem.getActivityName(), paramJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The click stat is reported even when the launch threw, since that exception is
                // only printed.
                StatReporter.report("360FloatSdk_click_" + pendingItem.getKey(), pendingItem.getPackageName(), context);
            }

        }
    }

    /**
     * Requires all three names to be non-empty. The explicit ComponentName pairs the container
     * package with the activity class, while pkg_name carries the item's package separately.
     */
    public void launchContainerActivity(String pkgName, String containerPkgName, String actCls,
            String jsonStr) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(containerPkgName)
                || TextUtils.isEmpty(actCls)) {
            return;
        }

        SuspendLogger.debug("GameUnionFloatingIconCallbackImpl", "packgename:[" + pkgName + "] ."
                + "activityName:[" + actCls + "] . paramJson:[" + jsonStr + "]");
        Intent intent = new Intent();
        // The stored Context need not be an Activity, and starting an Activity from a non-Activity
        // Context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", jsonStr);
        intent.putExtra("pkg_name", pkgName);
        // pkg_qt carries the channel id from LocalFloatService.
        intent.putExtra("pkg_qt", LocalFloatService.getInstance(context).getChannelId());
        intent.setComponent(new ComponentName(containerPkgName, actCls));
        context.startActivity(intent);
    }
}
