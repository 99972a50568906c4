package jp.co.solnevan.android.suumo.legacy;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app's Application as Robolectric runs it in tests (it takes a class named "Test" + the
 * manifest's Application class from the test class path). Robolectric makes a new Application for
 * each test in one class loader, and Picasso takes its singleton only once, so the one that the
 * previous test's onCreate set is cleared before the app's own onCreate runs.
 */
public class TestSuumoApplication extends SuumoApplication {

    @Override
    public void onCreate() {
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
