/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location), written
 * for this project: the app asks for high accuracy only, which uses all of the device's providers
 * (see AMapLocationClient), so the settings are not kept; every start reports once.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * AMap also offers Battery_Saving and Device_Sensors modes, which are missing here.
     */
    public enum AMapLocationMode {Hight_Accuracy}

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }
}
