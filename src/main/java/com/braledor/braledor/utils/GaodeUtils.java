/*
 * Handles AMap location results. A successful fix is stored through SPUtils under
 * "latitude_longitude" as "longitude,latitude" text. A failure is either described as text
 * (getLocationStr) or stored as "0,0" (startLocation). startLocation attaches a listener,
 * configures a single high-accuracy fix, starts the client and reports progress to the caller's
 * Handler with integer codes. formatUTC reuses one static SimpleDateFormat across calls, and
 * synchronized keeps concurrent callers from changing its pattern under each other.
 */
package com.braledor.braledor.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GaodeUtils {



    public static final int MSG_LOCATION_START  = 0;		// 开始定位
    public static final int MSG_LOCATION_FINISH = 1;		// 定位完成
    public static final int MSG_LOCATION_STOP   = 2;		// 停止定位

    private static SimpleDateFormat sdf = null;
    public  static final String URL_H5LOCATION = "file:///android_asset/location.html";
    public  static final String KEY_URL = "URL";


    public static synchronized String getLocationStr(AMapLocation location){
        // A null location yields null, not an empty string.
        if(null == location){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // On success nothing is appended, so the method returns "" and its only effect is the
        // stored coordinates.
        if(location.getErrorCode() == 0){
//定位成功回调信息，设置相关消息
            SPUtils.put("latitude_longitude",location.getLongitude() + "," + location.getLatitude());
        } else {
//定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }

    public  static synchronized String formatUTC(long l, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The shared formatter is built on the first call with that call's pattern, and later
        // calls reapply their own pattern to it.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        // A zero or negative l formats the current time instead.
        l = l>0?l:System.currentTimeMillis();
        // "NULL" comes back only if the formatter could not be constructed.
        return sdf == null ? "NULL" : sdf.format(l);
    }

    public static void startLocation(final AMapLocationClientOption mLocationOption, AMapLocationClient mLocationClient, final Handler handler) {

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                if(aMapLocation.getErrorCode() == 0){
//定位成功回调信息，设置相关消息
                    SPUtils.put("latitude_longitude",aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    Log.i("location", "location--------------------------"+SPUtils.get("latitude_longitude",""));
                    // Handler codes are 0 on success, 1 on failure, and -1 sent right after
                    // starting.
                    handler.sendEmptyMessage(0);
                } else {
//定位失败
                    SPUtils.put("latitude_longitude","0"+","+"0");
                    Log.i("location", "location--------------------------"+SPUtils.get("latitude_longitude",""));
                    handler.sendEmptyMessage(1);

                }

            }
        });

// 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置只定位一次
        mLocationOption.setOnceLocation(true);
//设置获取最新的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
// 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
        // This -1 is sent from the calling code once startLocation returns, separate from the
        // listener's 0 or 1.
        handler.sendEmptyMessage(-1);

    }
}
