/*
 * Runs a one-shot AMap location request and stores the result in preferences under
 * "latitude_longitude" as "longitude,latitude". It reports the outcome to a caller's Handler as
 * message codes. describeLocation stores an already obtained fix in the same way and turns a
 * failure into readable text. formatTime formats timestamps through one shared SimpleDateFormat,
 * which is why both it and describeLocation are synchronized. isGpsEnabled and openGpsSettings let
 * a caller check the GPS provider and send the user to the location settings screen.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationUtils {
    public static final int MSG_LOCATION_SUCCESS = 0;
    public static final int MSG_LOCATION_FAILURE = 1;
    public static final int MSG_LOCATION_RETRY = 2;

    public static final String URL_KEY = "URL";
    public static final String LOCATION_PAGE_URL = "file:///android_asset/location.html";

    /**
     * Created on the first formatTime call and reused after that. Each call replaces its pattern,
     * so it may only be touched from inside the synchronized method.
     */
    private static SimpleDateFormat dateFormat = null;

    /**
     * A null location gives null. Error code 0 stores the coordinates and returns an empty string.
     * Any other code returns multi-line text with the error code, the error info and the location
     * detail.
     */
    public synchronized static String describeLocation(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (location.getErrorCode() == 0) {
            // Longitude comes first: a longitude of 116.4 and a latitude of 39.9 are stored as
            // "116.4,39.9".
            String latitude_longitude = location.getLongitude() + "," + location.getLatitude();
            PreferenceUtils.saveValue("latitude_longitude", latitude_longitude);
        } else {
            // 定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }

    /**
     * An empty or null format falls back to the full date-time pattern, and a timestamp of zero or
     * less means the current time. For example, formatTime(0, null) gives the current time as
     * yyyy-MM-dd HH:mm:ss.
     */
    public synchronized static String formatTime(long timeStampMills, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {

            }
        } else {
            dateFormat.applyPattern(format);
        }

        if (timeStampMills <= 0) {
            timeStampMills = System.currentTimeMillis();
        }

        // Reached when the constructor threw on the first call, which leaves no formatter to use.
        if (null == dateFormat) {
            return "NULL";
        }
        return dateFormat.format(timeStampMills);
    }

    /**
     * 启动定位
     * @param clientOption
     * @param locationClient
     * @param handler
     */

    public static void startLocating(AMapLocationClientOption clientOption, final AMapLocationClient locationClient,final Handler handler) {
        // Replaces any listener already set on this client. A failure stores "0,0", so readers of
        // the key still find a value after a failed attempt.
        locationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    String latitude_longitude = location.getLongitude() + "," + location.getLatitude();
                    PreferenceUtils.saveValue("latitude_longitude", latitude_longitude);
                    Log.i("location", "location--------------------------" + PreferenceUtils.getValue("latitude_longitude", ""));
                    handler.sendEmptyMessage(MSG_LOCATION_SUCCESS);
                } else {
                    //定位失败
                    PreferenceUtils.saveValue("latitude_longitude", "0,0");
                    Log.i("location", "location--------------------------" + PreferenceUtils.getValue("latitude_longitude", ""));
                    handler.sendEmptyMessage(MSG_LOCATION_FAILURE);
                }
            }
        });
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode with the latest-fix option, so the listener is called for a single fix
        // rather than continuously.
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        // Message -1 is sent as soon as startLocation returns, before the listener's success or
        // failure message, and matches none of the MSG_ codes.
        handler.sendEmptyMessage(-1);
    }

    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGpsSettings(Context context) {
        // The NEW_TASK flag lets this start the activity from a non-activity context, such as the
        // application context.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
