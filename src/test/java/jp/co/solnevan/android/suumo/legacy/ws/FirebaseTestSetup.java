package jp.co.solnevan.android.suumo.legacy.ws;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the default FirebaseApp for a test, with the Crashlytics component (and the components it
 * needs) that every API call reaches. The AARs' manifests are not merged into the app's, so the
 * discovery service's registrar list is given to the package manager here.
 */
final class FirebaseTestSetup {

    private static final String[] REGISTRARS = {
            "com.google.firebase.FirebaseCommonKtxRegistrar",
            "com.google.firebase.crashlytics.CrashlyticsRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.sessions.FirebaseSessionsRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar",
    };

    private FirebaseTestSetup() {
    }

    static void initialize() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        ServiceInfo info = new ServiceInfo();
        info.name = ComponentDiscoveryService.class.getName();
        info.packageName = app.getPackageName();
        info.metaData = new Bundle();
        for (String registrar : REGISTRARS) {
            info.metaData.putString("com.google.firebase.components:" + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1")
                .setApiKey("test-key")
                .setProjectId("test")
                .build());
    }
}
