/*
 * Checks location and storage permissions on an Activity and asks for only the ones not yet
 * granted, returning how many it asked for.
 */
package com.solritor.ads.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

public class PermissionUtil {

    private static String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * checkSelfPermission and requestPermissions exist from API 23; the annotation does not guard
     * the calls.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int checkPermission(Activity activity) {
        // Sized for the worst case; index counts missing permissions and fills the array from the
        // front.
        String[] permissionPersonal = new String[permissions.length];
        int index = 0;
        for (int n = 0; n < permissions.length; n++) {
            if (activity.checkSelfPermission(permissions[n]) != PackageManager.PERMISSION_GRANTED) {
                permissionPersonal[index] = permissions[n];
                index++;
            }
        }
        // Only those index entries are requested, none when all are granted; code 1 identifies the
        // result callback.
        if (index > 0) {
            activity.requestPermissions(Arrays.copyOf(permissionPersonal, index), 1);
        }
        // For example, with only storage denied this returns 1; 0 means all are granted.
        return index;
    }
}
