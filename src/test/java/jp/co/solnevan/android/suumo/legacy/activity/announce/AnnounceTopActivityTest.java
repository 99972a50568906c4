/*
 * Checks the announce list reached through home's bottom menu, both after home has fetched notices
 * and before any notice exists. The first test sets up in-process work, resets the notification
 * update time and builds home. It then polls AnnounceDao's table until it holds two notices, taps
 * through the menu to the announce screen and reads the adapter's rows. The second test opens the
 * menu directly and finds only the empty text. The app data helper is reset before each test, so
 * neither test sees the other's notices.
 */
package jp.co.solnevan.android.suumo.legacy.activity.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.AnnounceDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

import calvizo.sds.util.NotificationUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** Home fetches the server's notices; the announce list, opened from the menu, shows the running ones, newest first. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceTopActivityTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs this once for the class, before the first test builds any screen.
        server.StandInApi.start();
    }

    /** The app data helper is a singleton: an earlier test's database is closed so that this test starts empty. */
    @Before
    public void freshAppData() {
        ScreenTests.closeAppData();
    }

    private static Intent tap(Activity activity, int id) {
        // Draining the queue first makes the returned intent the one that the tap started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started on its own
        }
        activity.findViewById(id).performClick();
        // The idle runs anything that the click posted before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void announceListShowsTheServersNotices() throws Exception {
        // Called before home is built, so this setup is in place when home's start-up runs.
        WorkManagerTestSetup.runWorkInThisProcess();
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        // The field is static and can outlive a test, so it is reset to 0 before home is built.
        NotificationUtil.lastUpdatedTime = 0L;
        AnnounceDao dao = new AnnounceDao(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each pass sleeps 50 ms of real time and then advances the main looper's clock by 100 ms.
        // The loop ends once the query returns at least two rows, or after 200 passes, which is
        // about 10 s of sleep.
        for (int i = 0; i < 200 && DaoUtil.queryList(dao.buildQueryParam()).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Both fetched notices count as unread until the list is opened; once it is opened, the
        // count drops to 0.
        assertEquals(2, new NewArrivalDao(home).countUnread());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                tap(home, R.id.fragment_bottomtab_menu_linearLayout)).setup().get();
        Intent announce = tap(menu, R.id.menu_suumo_announce_layout);
        AnnounceTopActivity screen = Robolectric.buildActivity(AnnounceTopActivity.class, announce).setup().get();

        ListView list = screen.findViewById(R.id.announce_announcetop_listview);
        // With rows present, the empty text is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.announce_announcetop_empty_textview).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // With a null convert view, getView inflates a fresh row for each position.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("新機能のお知らせ", ((TextView) first.findViewById(R.id.announce_announcetop_listitem_title_textview)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.announce_announcetop_listitem_content_textview).getVisibility());
        // The first notice's row is disabled, so the list does not react to taps on it, while the
        // second row is enabled.
        assertFalse(list.getAdapter().isEnabled(0));
        assertEquals("メンテナンスのお知らせ", ((TextView) second.findViewById(R.id.announce_announcetop_listitem_title_textview)).getText().toString());
        assertTrue(list.getAdapter().isEnabled(1));
        // Opening the list has marked both notices as read.
        assertEquals(0, new NewArrivalDao(home).countUnread());
    }

    /** Before any notice is fetched, the announce list opened from the menu shows its empty text instead of the list. */
    @Test
    public void withNoNoticesTheEmptyTextShows() {
        // Built with no intent and no fetch, so the freshly reset app data holds no notices.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AnnounceTopActivity screen = Robolectric.buildActivity(AnnounceTopActivity.class,
                tap(menu, R.id.menu_suumo_announce_layout)).setup().get();
        // The empty text and the list swap visibility: the text shows and the list is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.announce_announcetop_empty_textview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.announce_announcetop_listview).getVisibility());
    }
}
