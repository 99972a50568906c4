package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** At first start the master update screen loads the packaged master data, marks the first boot done and reports success. */
@RunWith(RobolectricTestRunner.class)
public class MasterUpdateActivityTest {

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void firstStartLoadsMasterData() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MasterUpdateActivity activity = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(PreferenceUtil.getBoolean(app, "initial_boot_flg", false));
        assertEquals(4, new JushoMasterDao(app).findAllTodofuken().size());
    }
}
