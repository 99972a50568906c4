package jp.co.solnevan.android.suumo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** What the Application's onCreate sets up on a first start, before any screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSetUpTest {

    @Test
    public void firstStartSetsUpTheBeaconUserTheComponentAndWorkManager() {
        SuumoApplication app = (SuumoApplication) RuntimeEnvironment.getApplication();
        // a new beacon user: fresh ids, first visit
        BeaconUserDataDto user = BeaconManagerX.getUserData(app);
        assertNotNull(user);
        assertFalse(user.beaconUserUuid.isEmpty());
        assertFalse(user.beaconUserUuid.equals(user.beaconUserSessionId));
        assertEquals("1", user.beaconUserVisitCount);
        assertEquals("0", user.beaconUserWebDispFlg);
        assertFalse(PreferenceUtil.getString(app, "appsflyer_install_date").isEmpty());
        assertNotNull(app.getAppComponent());
        // WorkManager starts on demand from the Application's configuration
        assertNotNull(WorkManager.getInstance(app));

        // the system's close-dialogs broadcast reaches the receiver that onCreate registered
        assertFalse(PreferenceUtil.getBoolean(app, "revert_tab_revert_flag", false));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtil.getBoolean(app, "revert_tab_revert_flag", false));
    }
}
