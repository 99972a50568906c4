package jp.co.solnevan.android.suumo.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app's Application as Robolectric runs it in tests (it takes a class named "Test" + the
 * manifest's Application class from the test class path). Robolectric makes a new Application for
 * each test in one class loader, and Picasso takes its singleton only once, so the one that the
 * previous test's onCreate set is cleared before the app's own onCreate runs. Robolectric connects a
 * bound service with no binder, so the Firebase sessions service (declared by its library's manifest on a
 * device) is made unbindable here: its client then queues its events as when the service is absent,
 * instead of sending them to a null messenger on a worker thread (which Crashlytics' handler turns
 * into the end of the process).
 */
public class TestSuumoApplication extends SuumoApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareComponentUnbindable(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"));
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
