package jp.co.solnevan.android.suumo.legacy;

import android.app.Application;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Lets the app's WorkManager run its work in a test, as on a device. Robolectric leaves the
 * application's process name unset, so WorkManager takes the process for a secondary one and runs no
 * work; and WorkManager keeps its first instance for the whole JVM, while Robolectric makes an
 * Application per test. Here the process gets the package name and the earlier instance is dropped,
 * so that the next call makes one for this test's Application.
 */
public final class WorkManagerTestSetup {

    private WorkManagerTestSetup() {
    }

    public static void runWorkInThisProcess() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }
}
