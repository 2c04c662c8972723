/*
 * Gathers device information and forwards page tracking to MobclickAgent. hasPermission uses the
 * runtime permission check on Android 6 and later and the package manager check on older releases.
 * getDeviceInfoJson uses hasPermission to decide whether the telephony id may be read, then builds
 * a JSON string with the mac and device_id keys. onPageResume and onPagePause pass the same page
 * name to onPageStart and onPageEnd, so each resume call should be matched by a pause call with
 * that name.
 */
package com.braledor.braledor.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class DeviceUtils {
    @SuppressLint("NewApi")
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns null if any step throws, for example when a system service is unavailable. Otherwise
     * it returns the JSON object as text, with exactly the keys mac and device_id.
     */
    public static String getDeviceInfoJson(Context context) {
        try {
            JSONObject deviceInfo = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the id stays null, so the fallbacks below choose the value.
            String deviceId = hasPermission(context, Manifest.permission.READ_PHONE_STATE) ? tm.getDeviceId() : null;
            WifiInfo wInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            String macAddress = wInfo.getMacAddress();
            deviceInfo.put("mac", macAddress);
            // device_id falls back in order: telephony id, then MAC address, then ANDROID_ID. From
            // Android 6 every device reports the same fixed MAC, which is no id.
            if (TextUtils.isEmpty(deviceId) && !"02:00:00:00:00:00".equals(macAddress)) {
                deviceId = macAddress;
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            deviceInfo.put("device_id", deviceId);
            return deviceInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Besides starting page timing, this also logs an event named after the page each time the
     * page resumes.
     */
    public static void onPageResume(Activity activity, String activityClassName) {
        MobclickAgent.onEvent(activity, activityClassName);
        MobclickAgent.onPageStart(activityClassName);
        MobclickAgent.onResume(activity);
    }

    public static void onPagePause(Activity activity, String activityClassName) {
        MobclickAgent.onPageEnd(activityClassName);
        MobclickAgent.onPause(activity);
    }
}
