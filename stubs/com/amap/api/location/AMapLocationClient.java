/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), written for
 * this project: the location is the device's. startLocation reports, once and on the main looper,
 * the newest of Android's last known locations over all its providers (the app asks for high
 * accuracy only). Without the location permission it reports error code 12, without any known
 * location error code 13.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean denied = false;
        if (manager != null) {
            // Unlike AMap's own positioning, only cached fixes are read and no new fix is
            // requested, so the reported location may be old.
            for (String provider : manager.getAllProviders()) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException e) {
                    // the provider is gone
                }
            }
        }
        if (best != null) {
            return new AMapLocation(best);
        }
        AMapLocation failure = new AMapLocation("");
        if (denied) {
            failure.setErrorCode(12);
            failure.setErrorInfo("缺少定位权限");
            failure.setLocationDetail("no location permission granted");
        } else {
            failure.setErrorCode(13);
            failure.setErrorInfo("定位失败，没有可用的位置");
            failure.setLocationDetail("the device has no last known location");
        }
        return failure;
    }
}
