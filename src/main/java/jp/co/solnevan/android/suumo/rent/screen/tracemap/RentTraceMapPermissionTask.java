/*
 * A no-argument callback bound to one map activity and an action code, usable wherever a Kotlin
 * Function0 is expected. invoke returns null in both branches. Action 0 shows a long toast saying
 * location permission is denied. Every other value requests the location permissions listed by
 * PermissionUtil when any of them is missing.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil;

import kotlin.jvm.functions.Function0;

public final class RentTraceMapPermissionTask implements Function0 {
    public final int action;
    public final RentTraceMapActivity activity;

    public RentTraceMapPermissionTask(RentTraceMapActivity rentTraceMapActivity, int action) {
        this.action = action;
        this.activity = rentTraceMapActivity;
    }

    @Override
    public final Object invoke() {
        RentTraceMapActivity rentTraceMapActivity = this.activity;
        switch (this.action) {
            case 0: {
                int index = RentTraceMapActivity.DEFAULT_INDEX;
                Toast.makeText(rentTraceMapActivity, rentTraceMapActivity.getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
                return null;
            }
            default: {
                int index = RentTraceMapActivity.DEFAULT_INDEX;
                List<String> locationPermissionsToCheck = PermissionUtil.LOCATION_PERMISSIONS;
                // When every location permission is already granted, nothing is requested and no
                // permission result is delivered.
                if (!PermissionUtil.hasAllPermissions(rentTraceMapActivity, locationPermissionsToCheck.toArray(new String[0]))) {
                    // Android delivers the user's answer to the activity's permission-result
                    // callback tagged with request code 100, so code handling that result must
                    // check the same number.
                    ActivityCompat.requestPermissions(rentTraceMapActivity, locationPermissionsToCheck.toArray(new String[0]), 100);
                }
                return null;
            }
        }
    }
}
