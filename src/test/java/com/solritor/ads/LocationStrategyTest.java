/*
 * Checks city lookup and strategy choice in AdsInterfaceImpl by controlling both inputs. A shadow
 * Geocoder maps latitude to one of two cities, and locate sets the GPS last known location. The
 * tests expect 广州 to give strategy A, and any other city, or no location at all, to give B.
 */
package com.solritor.ads;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationStrategyTest.CityGeocoder.class)
public class LocationStrategyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** 地理编码：北纬 25 度以南是广州市，以北是北京市 */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            // Example: latitude 23.13 is below 25 and yields 广州市, while 39.90 yields 北京市. The
            // trailing 市 is expected to be stripped.
            address.setLocality(latitude < 25 ? "广州市" : "北京市");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        // Every test runs with both location permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Only the GPS provider gets a fix. noKnownLocationIsStrategyB never calls this, so no fix
        // exists there.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void guangzhouIsStrategyA() throws Exception {
        locate(23.13, 113.26);
        assertEquals("广州", AdsInterfaceImpl.getCityName(app));
        assertEquals("A", AdsInterfaceImpl.getStrategy(app));
        assertTrue(AdsInterfaceImpl.isStratrgy(app, "A"));
        assertFalse(AdsInterfaceImpl.isStratrgy(app, "B"));
    }

    @Test
    public void otherCityIsStrategyB() throws Exception {
        locate(39.90, 116.40);
        assertEquals("北京", AdsInterfaceImpl.getCityName(app));
        assertEquals("B", AdsInterfaceImpl.getStrategy(app));
    }

    @Test
    public void noKnownLocationIsStrategyB() throws Exception {
        // With no fix, the expected city is the empty string and the strategy falls back to B.
        assertEquals("", AdsInterfaceImpl.getCityName(app));
        assertEquals("B", AdsInterfaceImpl.getStrategy(app));
    }
}
