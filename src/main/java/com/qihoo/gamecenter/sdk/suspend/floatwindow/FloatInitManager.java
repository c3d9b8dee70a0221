/*
 * Sets up the floating icon's menu and keeps its on/off state in step with a server. init stores
 * the view and Context on the singleton, loads the saved switch into LocalFloatService.stateCode,
 * builds the menu at once when that cached state is 1, and then calls fetchStatus. fetchStatus
 * runs one ServerStatusTask at a time, whose callback saves the returned state. When offline, it
 * schedules up to three delayed retries that arrive as resultCodeFail messages on the handler. The
 * handler waits in 2-second steps while a request is still running, and otherwise calls
 * fetchStatus again.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.util.NetworkUtil;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconCallback.FloatingIconItem;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconView;
import com.qihoo.gamecenter.sdk.suspend.prefs.FloatPrefs;
import com.qihoo.gamecenter.sdk.suspend.service.FloatConfigManager;
import com.qihoo.gamecenter.sdk.suspend.service.LocalFloatService;
import com.qihoo.gamecenter.sdk.suspend.service.ServerMenuConfig;
import com.qihoo.gamecenter.sdk.suspend.task.ServerStatusTask;
import com.qihoo.gamecenter.sdk.suspend.task.StatusCallback;
import com.qihoo.gamecenter.sdk.suspend.task.entity.FloatMenuItem;
import com.qihoo.gamecenter.sdk.suspend.util.StatReporter;
import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;
import com.qihoo.gamecenter.sdk.suspend.util.menu.filter.MenuItemFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatInitManager {
    /**
     * Result code meaning the float UI is switched on; init and handleServerResult build the menu
     * only for this value.
     */
    private final int resultCodeOk = 1;
    private FloatingIconView floatingIconView;
    /**
     * Handles only resultCodeFail messages, whose obj must be the ServerMenuConfig to retry with.
     * It is bound to the Looper of the thread that first calls getInstance, so retries run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == resultCodeFail) {
                if (statusTask != null && statusTask.isExecuting()) {
                    final ServerMenuConfig config = (ServerMenuConfig) msg.obj;
                    SuspendLogger.debug("FloatInitConf", "mTask.isExcuting() ---" + statusTask.isExecuting());
                    // Re-posts the same config every 2 seconds until the running request finishes,
                    // so a retry never starts a second request. This wait loop has no limit of its
                    // own.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * 如果正在调用接口，则延迟询问
                             */
                            Message nmsg = new Message();
                            nmsg.what = resultCodeFail;
                            nmsg.obj = config;
                            handler.sendMessage(nmsg);
                        }
                    }, 2000);
                } else {
                    /**
                     * 如果没在调用接口，立刻询问
                     */
                    fetchStatus((ServerMenuConfig) msg.obj, context);
                }
            }
        }
    };
    /**
     * Counts offline retries over the singleton's whole life. Nothing shown resets it, so at most
     * three offline retries are ever scheduled.
     */
    private int retryCount;
    private final int resultCodeFail = 2;
    /**
     * Created on the first connected fetchStatus and reused afterwards; isExecuting guards against
     * overlapping requests.
     */
    ServerStatusTask statusTask = null;
    private static FloatInitManager instance;
    /**
     * Set by init and read by handler-triggered retries and stat reports.
     */
    Context context;

    public static FloatInitManager getInstance() {
        if (instance == null) {
            instance = new FloatInitManager();
        }

        return instance;
    }

    private FloatInitManager() {

    }

    /**
     * Builds and shows the menu only when all of these hold: a view is attached, the code is 1,
     * the config names a package, and FloatConfigManager says the UI should show. Any other case
     * just logs the code. Stat reports use the Context stored by init rather than the parameter.
     */
    public void handleServerResult(final int resultCode, final ServerMenuConfig data, Context context) {
        if (floatingIconView != null && resultCodeOk == resultCode && data != null && !TextUtils.isEmpty(data.getPackageName())) {

            if (!FloatConfigManager.getInstance().isShowUi()) {
                SuspendLogger.debug("FloatInitConf", "in localMenuItem need show ui is false!");
                return;
            }
            List<FloatingIconItem> menuItems = new ArrayList<FloatingIconItem>();
            List<FloatMenuItem> tmpList = buildMenuItems(data.getPackageName());
            FloatingIconItem tmpItem = null;
            for (int i = 0, size = tmpList.size(); i < size; i++) {

                FloatMenuItem fmi = tmpList.get(i);
                fmi.setPackageName(data.getPackageName());
                // Items keyed "float_setting" stay in the stored list but get no icon entry and no
                // show stat.
                if (!"float_setting".equals(fmi.getKey())) {
                    tmpItem = new FloatingIconItem();
                    tmpItem.title = fmi.getTitle();
                    tmpItem.titleResId = fmi.getTitleResId();
                    tmpItem.iconResId = fmi.getIconResId();
                    tmpItem.objParam = fmi;
                    tmpItem.tipText = fmi.getTipText();
                    menuItems.add(tmpItem);
                    StatReporter.report("360FloatSdk_show_" + fmi.getKey(), fmi.getPackageName(), this.context);
                }
            }
            // The full list is stored so that FloatingIconCallbackImpl.onExpand can later report
            // per-item stats from it.
            FloatConfigManager.getInstance().setMenuList(tmpList);
            if (floatingIconView != null) {
                floatingIconView.setMenuItems(menuItems, data);
            }
        } else {
            SuspendLogger.debug("FloatInitConf", "Server result code:" + resultCode);
        }
    }

    /**
     * Accepts only a zero code with a non-empty value. For example, code 0 with "a" passes, while
     * code 1 or an empty value is rejected.
     */
    MenuItemFilter menuItemFilter = new MenuItemFilter() {
        @Override
        public boolean accept(String value, String extra, int code) {
            if ((code != 0) || TextUtils.isEmpty(value)) {
                return false;
            }
            return true;
        }
    };
    public static int displayType = 1;

    /**
     * Returns a fresh list of exactly two fixed entries, speed-up then personal. Both open
     * ContainerActivity with pkgname as both the target and the container package.
     */
    public List<FloatMenuItem> buildMenuItems(String pkgname) {
        List<FloatMenuItem> menuItems = new ArrayList();
        FloatMenuItem menuItem = new FloatMenuItem();
        
        menuItem.setActivityName("com.qihoo.gamecenter.sdk.activity.ContainerActivity");
        menuItem.setKey("float_speedup");
        try {
            // Params are kept as a JSON string that differs between the two entries only in
            // function_code (2068 here, 2081 for personal). onItemClick re-parses it under
            // "params".
            JSONObject json = new JSONObject();
            json.put("sms", "");
            json.put("app_name", "");
            json.put("url", "");
            json.put("function_code", 2068);
            menuItem.setParams(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        menuItem.setTitle("");
        menuItem.setTitleResId(264);
        menuItem.setTipText("");
        menuItem.setPackageName(pkgname);
        menuItem.setContainerPackage(pkgname);
        menuItem.setIconResId(67108954);
        menuItems.add(menuItem);

        menuItem = new FloatMenuItem();
        
        menuItem.setActivityName("com.qihoo.gamecenter.sdk.activity.ContainerActivity");
        menuItem.setKey("float_personal");
        try {
            JSONObject json = new JSONObject();
            json.put("sms", "");
            json.put("app_name", "");
            json.put("url", "");
            json.put("function_code", 2081);
            menuItem.setParams(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        menuItem.setTitle("");
        menuItem.setTitleResId(269);
        menuItem.setTipText("");
        menuItem.setPackageName(pkgname);
        menuItem.setContainerPackage(pkgname);
        menuItem.setIconResId(67108951);
        menuItems.add(menuItem);

        return menuItems;
    }

    /**
     * Does nothing unless all four inputs are usable, so a partial call leaves any earlier view
     * and Context in place.
     */
    public void init(Context context, final ServerMenuConfig serverMenuConfig, FloatingIconView floatingIconView) {
        if (context == null || serverMenuConfig == null || TextUtils.isEmpty(serverMenuConfig.getPackageName()) || floatingIconView == null) {
            return;
        }
        this.floatingIconView = floatingIconView;
        this.context = context;
        
        // The cached switch lets the menu appear before the network answers; the fetch that
        // follows only updates stateCode and prefs.
        LocalFloatService.stateCode = FloatPrefs.getSwitch(context);
        if (resultCodeOk==LocalFloatService.stateCode) {
            handleServerResult(LocalFloatService.stateCode, serverMenuConfig, context);
        }
        fetchStatus(serverMenuConfig, context);
    }

    /**
     * Only one request runs at a time; a call made while statusTask is executing returns at once.
     */
    public void fetchStatus(final ServerMenuConfig serverMenuConfig, final Context context) {
        SuspendLogger.debug("FloatInitConf", "prepare to getStatusFromServer.");
        if (NetworkUtil.isConnected(context)) {
            if (statusTask == null) {
                statusTask = new ServerStatusTask(context, new StatusCallback() {
                    @Override
                    public void onResult(int code, String message, int state) {
                        // Only a zero code persists the state, but stateCode takes the returned
                        // state either way.
                        if (code == 0) {
                            FloatPrefs.setSwitch(context, state);
                        }
                        LocalFloatService.stateCode = state;
                    }
                });
            } else {
                if (statusTask.isExecuting()) {
                    return;
                }
            }
            statusTask.request(serverMenuConfig.getPackageName());
        } else {
            SuspendLogger.debug("FloatInitConf", "has  no network.");
            /**
             * 没网络，进行轮训
             */
            int totalTryTimes = 3;
            // The post-increment compares the old value. Counts 0, 1 and 2 each schedule a retry
            // 15 seconds later; the fourth offline call sees 3 and schedules nothing.
            if (retryCount++ < totalTryTimes) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 轮训1次
                         */
                        Message msg = new Message();
                        msg.what = resultCodeFail;
                        msg.obj = serverMenuConfig;
                        handler.sendMessage(msg);
                    }
                }, 15 * 1000);
            }
        }

    }
    
    
}
