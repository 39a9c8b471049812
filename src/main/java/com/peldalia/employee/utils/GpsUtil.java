/*
 * Reports whether the device has location turned on, counting either the GPS provider or the
 * network provider.
 */
package com.peldalia.employee.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关
 */
public class GpsUtil {

    /**
     * GPS或网络定位是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being enabled is enough for this to return true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
