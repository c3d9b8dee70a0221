/*
 * Reads and writes the floating-window settings in one private SharedPreferences file: the saved x
 * and y position, a switch value, and per-package boolean flags for red points, messages, service
 * messages, personal items, guides and benefits. Most flag keys join a fixed prefix, the caller's
 * key and the current user id from LocalFloatService, so each account keeps separate flags for the
 * same package; guides and benefit keys have no user id. Setters use commit(), which writes
 * synchronously and returns whether the write succeeded. Getters fall back to false or 0, or to 1
 * for the switch.
 */
package com.qihoo.gamecenter.sdk.suspend.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.qihoo.gamecenter.sdk.suspend.service.LocalFloatService;

public class FloatPrefs {

    /**
     * Returns 0 until setFloatX has stored a value.
     */
    public  static int getFloatX(Context context) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getInt("qlocal_float_x_", 0);
    }

    public static boolean setFloatX(Context context, int x) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        return editor.putInt("qlocal_float_x_", x).commit();
    }

    public  static boolean getRedPointFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        // The key ends with the user id, so key "k" with user "42" reads
        // qlocal_float_redpoint_k42. After an account change, earlier flags are no longer read,
        // but they are not deleted.
        return sp.getBoolean("qlocal_float_redpoint_" + key + LocalFloatService.getInstance(context).getUserId(), false);
    }

    public  static boolean setRedPointFlag(Context context, String key, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        return editor.putBoolean("qlocal_float_redpoint_" + key + LocalFloatService.getInstance(context).getUserId(), flag).commit();
    }

    public  static int getFloatY(Context context) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getInt("qlocal_float_y_", 0);
    }

    public  static boolean setFloatY(Context context, int y) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        return editor.putInt("qlocal_float_y_", y).commit();
    }

    /**
     * Unlike the other getters, this one uses the key exactly as given, with no prefix and no user
     * id, so callers must pass the full stored key.
     */
    public  static boolean getFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static  boolean setMsgFlag(Context context, String pkgName, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Writes the same key that getMsgFlag reads: qlocal_float_msg_, then the package name,
        // then the user id.
        return editor.putBoolean("qlocal_float_msg_" + pkgName + LocalFloatService.getInstance(context).getUserId(), flag).commit();
    }

    public static int getSwitch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        // Defaults to 1 when nothing has been stored, so an untouched install reads 1.
        return sp.getInt("qlocal_float_switch", 1);
    }

    public static void setSwitch(Context context, int sw) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("qlocal_float_switch", sw);
        // Unlike the other setters, this one does not return the commit result.
        editor.commit();
    }
    
    public  static boolean getMsgFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getBoolean("qlocal_float_msg_" + key + LocalFloatService.getInstance(context).getUserId(), false);
    }

    public  static boolean setPersonalFlag(Context context, String key, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        return editor.putBoolean("qlocal_float_personal_" + key + LocalFloatService.getInstance(context).getUserId(), flag).commit();
    }

    public  static boolean getServiceFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getBoolean("qlocal_float_service_" + key + LocalFloatService.getInstance(context).getUserId(), false);
    }

    public  static boolean setServiceFlag(Context context, String key, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        return editor.putBoolean("qlocal_float_service_" + key + LocalFloatService.getInstance(context).getUserId(), flag).commit();
    }

    public  static boolean getGuidesFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        // Guides keys have no user id, so each package has one guides flag across all accounts.
        // LocalFloatService reads it to decide whether the personal and red-point flags may be
        // cleared.
        return sp.getBoolean("qlocal_float_guides_" + key, false);
    }

    public  static boolean setBenefitFlag(Context context, String key, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Benefit keys, like guides keys, have no user id, so a flag set under one account is seen
        // by every account.
        return editor.putBoolean("qlocal_float_benefit_id_" + key, flag).commit();
    }

    public  static boolean getBenefitFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("qlocal_float_sdk_share_preference", Context.MODE_PRIVATE);
        return sp.getBoolean("qlocal_float_benefit_id_" + key, false);
    }
}
