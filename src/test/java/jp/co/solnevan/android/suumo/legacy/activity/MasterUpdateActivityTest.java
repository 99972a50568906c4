/*
 * Runs the master-update screen until it finishes, in two cases: a first start, and an update that
 * is due. Before the screen runs, the due-update test sets preference values and checks
 * MasterUpdateUtil's status and an empty prefecture table. Both tests then check the result code
 * 200 and five prefectures in JushoMasterDao. The due test also checks that the status reads NONE
 * afterwards.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** At first start the master update screen loads the packaged master data, marks the first boot done and reports success; a due update takes the server's. */
@RunWith(RobolectricTestRunner.class)
public class MasterUpdateActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once, before any test in the class builds the screen.
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after each test, so the master databases a test opened are closed before the next
        // test begins.
        ScreenTests.closeMasterDatabases();
    }

    /** Three months after the last update, home's start of the update fetches the master data from the server. */
    @Test
    public void dueUpdateLoadsTheServersMasterData() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        PreferenceUtil.putInt(app, 3, "master_forced_master_update_version");
        // An update date 100 days back; the assert below confirms that, with these flags, the
        // status reads ELECTION before the screen starts.
        PreferenceUtil.putLong(app, "master_update_date", System.currentTimeMillis() - Duration.ofDays(100).toMillis());
        assertEquals(MasterUpdateUtil.UpdateType.ELECTION, MasterUpdateUtil.getMasterUpdateStatus(app));
        assertEquals(0, new JushoMasterDao(app).findAllTodofuken().size());

        // skipMasterCheck is set to true when the screen is started for the due update.
        Intent start = new Intent(app, MasterUpdateActivity.class).putExtra("skipMasterCheck", true);
        MasterUpdateActivity activity = Robolectric.buildActivity(MasterUpdateActivity.class, start).setup().get();
        // Each pass sleeps 50 ms of real time for work off the main thread, then moves the main
        // looper's clock on by 100 ms so that posted results are delivered. At most 300 passes,
        // about 15 s of real time, before the asserts run anyway.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(MasterUpdateUtil.UpdateType.NONE, MasterUpdateUtil.getMasterUpdateStatus(app));
        assertEquals(5, new JushoMasterDao(app).findAllTodofuken().size());
    }

    @Test
    public void firstStartLoadsMasterData() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MasterUpdateActivity activity = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        // The same wait with at most 200 passes, about 10 s of real time.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(PreferenceUtil.getBoolean(app, "initial_boot_flg", false));
        assertEquals(5, new JushoMasterDao(app).findAllTodofuken().size());
    }
}
