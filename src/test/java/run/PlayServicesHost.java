package run;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services app, for the Play services check (robolectric.properties names this shadow).
 * The served library asks the package manager for the app and then checks its signing certificate against the
 * maker's; this host has no such app, so it always answered "invalid". Here the answer comes from the package
 * manager alone: no {@code com.google.android.gms} package is "missing", an older one than asked for "update
 * required", a disabled one "disabled", else "success". A run or a test that plays a device with Play services
 * installs the package ({@link #install}), which also signs the app; ScreenRunner does so unless -Dplayservices=false.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class PlayServicesHost {

    public static final String PACKAGE = "com.google.android.gms";

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException missing) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (info.getLongVersionCode() < minApkVersion) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled
                ? ConnectionResult.SERVICE_DISABLED : ConnectionResult.SUCCESS;
    }

    /** Installs a current Google Play services app on the host. */
    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(Integer.MAX_VALUE);
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.enabled = true;
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        // the app itself is installed signed, as on such a phone (the map's geocode and route requests send its hash)
        android.content.pm.SigningInfo signing = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(signing))
                .setSignatures(new android.content.pm.Signature[]{new android.content.pm.Signature(context.getPackageName().getBytes())});
        org.robolectric.Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).signingInfo = signing;
    }
}
