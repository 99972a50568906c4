/*
 * Checks that an event tracked through BeaconTracker reaches the log server and then leaves the
 * Teresa database empty. The test lets WorkManager run work in this process and tracks one event.
 * It then keeps reporting the network as up and advancing the main looper until the server's
 * Teresa.PAGE_IDS holds the event's page id. Finally it polls the DAO, off the main thread, until
 * no rows remain.
 */
package jp.co.solnevan.android.suumo.common.log.teresa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDao;
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase;
import jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import server.StandInApi;
import server.Teresa;

/** An event that the app logs is stored, and the sender worker that its logging enqueues posts it to the log server and drops it. */
@RunWith(RobolectricTestRunner.class)
public class TeresaSenderWorkerTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs this once, before the first test method of the class.
        StandInApi.start();
    }

    /** Tells the network listeners (the worker's constraint) that the device is online, as the system does. */
    private static void networkIsUp(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // The shadow's newInstance starts with no capabilities, and the loop below adds the five
        // flags one at a time.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(capabilities).addCapability(capability);
        }
        // Only callbacks already registered with the shadow manager get this change for the active
        // network. A listener registered later misses it, which is why the wait loop calls this
        // again each round.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
    }

    /** The rows kept, read off the main thread as the database demands. */
    private static int stored(TeresaDao dao) throws Exception {
        // Each call makes its own single-thread executor. get() blocks until the size is known and
        // rethrows a failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> dao.get().size()).get();
    }

    @Test
    public void loggedEventIsPostedByTheWorkerAndDropped() throws Exception {
        // This must come before trackEvent so that the work the logging enqueues runs in this
        // process.
        WorkManagerTestSetup.runWorkInThisProcess();
        Application app = RuntimeEnvironment.getApplication();
        BeaconData event = new BeaconData(getClass());
        event.pageId = "06-HON-000-OTHX-0029";
        event.pageName = "ログイン";
        BeaconTracker.trackEvent(app, "GetCusUserId", event, 0);

        TeresaDao dao = TeresaDatabase.Companion.getInstance(app).teresaDao();
        // The loop runs at most 200 rounds, each a real 50 ms sleep plus 100 ms of main-looper
        // time. The network is reported up every round in case the worker's listener registers
        // after an earlier call.
        for (int i = 0; i < 200 && !Teresa.PAGE_IDS.contains("06-HON-000-OTHX-0029"); i++) {
            networkIsUp(app);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Teresa.PAGE_IDS.contains("06-HON-000-OTHX-0029"));
        // The delete may land after the post, so the row count is polled up to 100 times, 50 ms
        // apart.
        for (int i = 0; i < 100 && stored(dao) > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, stored(dao));
    }
}
