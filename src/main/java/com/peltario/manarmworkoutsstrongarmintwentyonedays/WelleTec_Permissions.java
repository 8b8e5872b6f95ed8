/*
 * Wraps the support-library permission calls for the camera and external-storage write
 * permissions. Two checks report whether each permission is granted now, and one method starts a
 * single system request for both.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class WelleTec_Permissions {

    /**
     * True only when the check returns PERMISSION_GRANTED.
     */
    public static boolean hasCameraPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for camera and storage together; the answer arrives in the activity's
     * onRequestPermissionsResult with the given request code.
     */
    public static void getMultiplePermissions(Activity activity, int requestCode) {
        // The call returns at once. The results array passed to the callback follows the order of
        // this array, camera first and storage second, so neither permission should be assumed
        // granted until that callback runs.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }
}
