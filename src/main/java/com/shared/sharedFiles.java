/*
 * Checks and requests runtime permissions against MainActivity.act, so MainActivity.onCreate must
 * have run first.
 */
package com.shared;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.elbedor.jdmultisolarpowerprivate.MainActivity;

/** Runtime permissions of MainActivity. */
public class sharedFiles {
    public static boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(MainActivity.act, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** "ACCESSLOCATION": fine and coarse location. */
    public static void getPermission(String name) {
        if ("ACCESSLOCATION".equals(name)) {
            // The answer reaches MainActivity.onRequestPermissionsResult, which ignores the code 1
            // and reads only the first result, the one for fine location.
            ActivityCompat.requestPermissions(MainActivity.act, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }
}
