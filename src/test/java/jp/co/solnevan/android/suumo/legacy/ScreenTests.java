package jp.co.solnevan.android.suumo.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.db.AppDataOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;

/**
 * What the screen tests share: letting the main looper and the app's background work run in turns,
 * and dropping the app's process-wide database helpers so that the next test gets fresh ones.
 */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** {@code rounds} turns of 50 ms of background work and 100 ms of the main looper's time. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void closeMasterDatabases() {
        DynamicMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        DynamicMasterOpenHelper.instance = null;
        StableMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        StableMasterOpenHelper.instance = null;
    }

    public static void closeAppData() {
        if (AppDataOpenHelper.instance != null) {
            AppDataOpenHelper.instance.close();
            AppDataOpenHelper.instance = null;
        }
    }
}
