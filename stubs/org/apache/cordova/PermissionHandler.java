// Stand-in for a Cordova plugin's permission helper, which no registry serves: it keeps the
// activity and logs each permission result.
package org.apache.cordova;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionHandler {
    public static Activity activity;

    public static void deliverPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Log.i("PermissionHandler", permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
        }
    }
}
