/*
 * Obtains one location fix on demand and caches it in preferences. A single process-wide instance
 * holds the application context and a location manager. requestLocation stores the caller's
 * callback and picks the best enabled provider for fine accuracy at low power. If a location
 * permission is granted and GPS is on, it registers the inner listener; if GPS is off, it opens
 * the GPS settings screen instead. The first fix is saved as "longitude,latitude" and reported to
 * the callback, and then stopLocation unregisters the listener and drops both the manager and the
 * listener, so the next request re-fetches the manager and builds a new listener.
 */
package com.braledor.braledor.receiver;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.braledor.braledor.callback.LoadingDialogManager;
import com.braledor.braledor.utils.LocationUtils;
import com.braledor.braledor.utils.PreferenceUtils;

/**
 * 功能：GPS定位服务
 */
public class GpsLocationService {

    /**
     * Static so that the static getInstance can refresh it; it always holds an application
     * context, and every getInstance call replaces it.
     */
    private static Context context;

    private final String tag = "GPSInfoService";

    private LocationManager locationManager; // 位置服务
    private GpsLocationListener locationListener; // 位置监听
    
    private static GpsLocationService instance = null;
    
    private GpsLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * Keeps only the caller's application context, for permission checks and for re-fetching the
     * manager, so no closed screen stays reachable from the singleton.
     */
    public static GpsLocationService getInstance(Context context) {
    	GpsLocationService.context = context.getApplicationContext();
    	// The first call creates the instance from the application context; later calls reuse it
    	// but still replace the stored context.
    	if(instance == null) {
    		instance = new GpsLocationService(GpsLocationService.context);
    	}
    	return instance;
    }
    
    /**
     * Only the most recent callback is kept: a second requestLocation before a fix arrives
     * replaces the first, and only the newer callback hears about the fix.
     */
    LocationCallback listener;
    public static interface LocationCallback {
        public void onLocationAvailable(boolean isOk);
    }
    public void requestLocation(LocationCallback listener) {
        this.listener = listener;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false); // 无海拔要求
        criteria.setBearingRequired(false); // 无方位要求
        criteria.setCostAllowed(true); // 允许产生资费
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        if (locationManager == null) {
            // 停止定位后重新获取位置服务
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // 从可用的位置提供器中，匹配以上标准的最佳提供器
        String provider = locationManager.getBestProvider(criteria, true);
        // Either fine or coarse permission is enough; with neither, nothing is registered and the
        // callback is never called.
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            if(LocationUtils.isGpsEnabled(context)) {
                // Zero minimum time and distance ask for updates as often as the provider delivers
                // them; the listener stops itself after the first one.
                locationManager.requestLocationUpdates(provider,0, 0, getLocationListener());
            }else{
            	//跳转到手机打开GPS页面
            	LocationUtils.openGpsSettings(context);
            }
        }
    }


    /**
     * 功能：位置监听器
     */
    private GpsLocationListener getLocationListener() {
    	if(this.locationListener==null) {
    		this.locationListener = new GpsLocationListener();
    	}
    	return this.locationListener;
    }
    
    /**
     * Returns the empty string until a fix has been saved, otherwise the longitude-first pair,
     * e.g. "12.5,41.9".
     */
    public String getLastLocation() {
    	return PreferenceUtils.getValue("last_location", "");
    }
    
    /**
     * Does nothing at all when neither location permission is held. Removal must pass the same
     * listener instance that was registered, which getLocationListener returns while the field is
     * set; nulling the manager afterwards is why requestLocation re-fetches it.
     */
    public void stopLocation() {
    	if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
    		if(locationManager!=null){
                locationManager.removeUpdates(getLocationListener());
            }
            locationListener=null;
            locationManager=null;
            // Hides the loading dialog, if one was set on this instance, once location work ends.
            if(loadingDialog != null){
                loadingDialog.hideLoading();
                loadingDialog=null;
            }
    	}
    }

    LoadingDialogManager loadingDialog;
    
    /**
     * Acts only on new fixes; provider status and enable or disable events are ignored.
     */
    private final class GpsLocationListener implements LocationListener {
        double latitude = 0.0;
        double longitude = 0.0;

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }
        
        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // The fix is stored before the callback runs, so a callback that reads getLastLocation
            // sees this fix.
            PreferenceUtils.saveValue(
            		"last_location", longitude + "," + latitude
            	);
            Log.i(tag, "经纬度:"+getLastLocation());
        	// Only latitude decides the result: a latitude of exactly 0.0 reports false whatever
        	// the longitude, although the fix has already been saved.
        	if( location.getLatitude() != 0.0 ) {
        		listener.onLocationAvailable(true);
        	}else {
        		listener.onLocationAvailable(false);
        	}
        	
        	// Stopping here means each request delivers at most one fix.
        	stopLocation();
        }
    }
    
    
}
