/*
 * Static helpers that read this app's package metadata and the device's current Wi-Fi details.
 * Package lookups use the caller's context and return a fallback on failure: null for the name and
 * version name, 0 for the version code, and the empty string for the package name. The network
 * helpers use the application context from BaseApplication and turn the Wi-Fi manager's
 * little-endian integer addresses into dotted text.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.braledor.braledor.base.BaseApplication;

public class AppInfoUtils {

	/** 
     * 方法私有化，防止被实例化 
     */  
    private AppInfoUtils() {  
        // Throwing here also blocks creation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");  
    }
	
	/**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {  
            PackageManager packageManager = context.getPackageManager();  
            PackageInfo packageInfo = packageManager.getPackageInfo(  
                    context.getPackageName(), 0);  
            // The label is read through its resource id, so the result follows the current
            // configuration's resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);  
        } catch (PackageManager.NameNotFoundException e) {  
        	  e.printStackTrace();   
        }  
        return null;  
    }
    
    /** 获取应用程序版本名称信息 */    
    public static String getAppVersionName(Context context) {    
        try {    
            PackageManager packageManager = context.getPackageManager();    
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);    
            return packageInfo.versionName;    
        } catch (PackageManager.NameNotFoundException e) {    
  	        e.printStackTrace();    
        }    
        return null;    
    }
    public static int getAppVersionCode(Context context) {
    	int versionCode = 0;
    	try {
    		// Any exception is swallowed and the initial 0 is returned.
    		versionCode = context.getPackageManager().
    				getPackageInfo(context.getPackageName(), 0).versionCode;
    	}catch ( Exception e){}
    	return versionCode;
    }
    
    /**
     * Returns a fixed string, independent of the installed package's version name.
     */
    public static String getVersion(){
		return "1.1.1";
	}
    
    public static String getPackageName(Context context) {
    	String packageName = "";
    	try {
    		packageName = context.getPackageManager().
    				getPackageInfo(context.getPackageName(), 0).packageName;
    	}catch ( Exception e){}
    	
    	return packageName;
    }
    
    /**
     * 局域网机器的mac地址
     */
    public static String getMacAddress() {
    	// This fixed default is returned when there is no connection info or no MAC.
    	String address = "0022f420d03f";
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext()
        		.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo  = wifiManager.getConnectionInfo();
        if(wifiinfo != null && wifiinfo.getMacAddress() != null){
        	address = wifiinfo.getMacAddress();
        	// Removing the colons turns a six-pair MAC into 12 hex characters.
        	address = address.replace(":", "");
        }
        return address;
    }
    
    /**
     * 局域网广播地址
     */
    public static String getBroadcastAddress(){
    	WifiManager wifiManager = (WifiManager) BaseApplication.getContext()
        		.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int ipAddress = dhcpInfo.ipAddress;
        return intToIp(~dhcpInfo.netmask | ipAddress);
    }
    
    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);

    }
    
    public static String getIpAddress() {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }
}
