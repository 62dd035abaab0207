/*
 * Turns the device's last known location into a city name through Geocoder and strips a trailing
 * 市.
 */
package com.solritor.ads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {

    /***
     * 根据最近一次定位取城市名（去掉末尾的“市”），没有定位时返回 ""
     */
    @SuppressLint("MissingPermission")
    public static String getCityNameByLocation(Context context) throws IOException {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Takes the first enabled provider that already has a cached fix, in the order
        // getProviders returns them. No fresh location is requested.
        for (String provider : locationManager.getProviders(true)) {
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return "";
        }
        // Asks for a single result in the Chinese locale. An IOException from Geocoder propagates
        // to the caller.
        List<Address> addresses = new Geocoder(context, Locale.CHINA)
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
            return "";
        }
        String city = addresses.get(0).getLocality();
        // Example: "广州市" becomes "广州", while a name without the suffix, such as "北京", is returned
        // unchanged.
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
