package jp.co.solnevan.android.suumo.legacy.activity.newarrival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.WorkManagerTestSetup;
import jp.co.solnevan.android.suumo.legacy.activity.announce.AnnounceTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingNoticeActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.newarrival.NewArrivalParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

import calvizo.sds.util.NotificationUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The server's notices that home fetched are listed on the notice tab; tapping one opens the announce list and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NewArrivalActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** The app data helper is a singleton: an earlier test's database is closed so that this test starts empty. */
    @Before
    public void freshAppData() {
        ScreenTests.closeAppData();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void noticeTabListsTheServersNotices() throws Exception {
        WorkManagerTestSetup.runWorkInThisProcess();
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        NotificationUtil.lastUpdatedTime = 0L;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewArrivalDao dao = new NewArrivalDao(home);
        waitFor(() -> dao.countUnread() == 2);
        assertEquals(2, dao.countUnread());

        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.fragment_bottomtab_notification_frameLayout).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        NewArrivalActivity screen = Robolectric.buildActivity(NewArrivalActivity.class, tab).setup().get();
        waitFor(() -> screen.notificationAdapter.getCount() == 2);
        assertEquals(2, screen.notificationAdapter.getCount());

        ListView list = screen.notificationListView.getListView();
        ViewGroup row = (ViewGroup) screen.notificationAdapter.getView(0, null, list);
        row.getChildAt(0).performClick();
        assertEquals(AnnounceTopActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, dao.countUnread());
    }

    @Test
    public void settingNoticeTakesAFingersTapUnderWhichNoInspectionToggleLies() throws Exception {
        NewArrivalActivity screen = Robolectric.buildActivity(NewArrivalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the inspection toggle is shown, in the column under the toolbar
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.inspection_view).getVisibility());
        ScreenTests.touch(screen.findViewById(R.id.menu_newarrival_newarrival_setting_notice));
        assertEquals(SettingNoticeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The toolbar's title and its setting word are drawn light on its dark bar, as on my page. */
    @Test
    public void toolbarWordsAreLightOnTheDarkBar() {
        NewArrivalActivity screen = Robolectric.buildActivity(NewArrivalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.newarrival_newarrival_toolbar);
        assertEquals(Color.WHITE, ((TextView) ScreenTests.shown(toolbar, toolbar.getTitle().toString())).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.menu_newarrival_newarrival_setting_notice)).getCurrentTextColor());
    }

    /** A recommendation push that names its headline room but lists no other: its tap opens that room's detail, and the screen closes. */
    @Test
    public void recommendPushWithAnEmptyListOpensItsHeadlineRoom() {
        // the row that the push service stores, and the notification's parameters
        NewArrivalDto row = new NewArrivalDto();
        row.category = 2L;
        row.registDate = 1000L;
        row.readFlg = "0";
        row.content = "{\"push_id\":\"p1\",\"shisaku_id\":\"0001\",\"maedashi\":{\"code\":\"1000000000\",\"shubetsu\":\"040\"},\"recommend_list\":[]}";
        NewArrivalParamDto param = new NewArrivalParamDto();
        param.newArrivalRowId = new NewArrivalDao(RuntimeEnvironment.getApplication()).insert(row);
        param.newArrivalRegistDate = 1000L;
        Intent tapped = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), NewArrivalActivity.class, param);
        // the screen only routes on (it finishes in onCreate, as a device then skips its resume)
        NewArrivalActivity screen = Robolectric.buildActivity(NewArrivalActivity.class, tapped).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(RentPropertyDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
