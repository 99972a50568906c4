/*
 * Checks Android runtime permission state. One method asks the platform whether an activity holds
 * every named permission, another scans the results array from a permission request, and a fixed
 * read-only list holds the coarse and fine location permissions.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionUtil {

    /**
     * Returns true if all the given permissions are granted.
     */
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        // An empty array passes: the loop never runs and the method returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean anyGranted(int[] grantResults) {
        // Returns on the first granted entry, so one grant out of several is enough; an empty
        // array yields false.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

	public static final List<String> LOCATION_PERMISSIONS = Collections.unmodifiableList(new ArrayList<String>() {{
		add(Manifest.permission.ACCESS_COARSE_LOCATION);
		add(Manifest.permission.ACCESS_FINE_LOCATION);
	}});
}
