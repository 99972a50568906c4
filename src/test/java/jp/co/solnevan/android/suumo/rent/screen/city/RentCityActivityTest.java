package jp.co.solnevan.android.suumo.rent.screen.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityItemVariable;
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;
import server.StandInApi;

/** The city choice lists the prefecture's cities with the server's count of each; a chosen city is searched (the footer's search looks off till then). */
@RunWith(RobolectricTestRunner.class)
public class RentCityActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the hit counts in the city rows come from this server.
        StandInApi.start();
    }

    @Test
    public void chosenCityIsSearchedAndNoChoiceCannotBe() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Loaded before the activity is built, so its data is in place when setup() runs.
        new JushoMasterDao(app).load();
        // as the rent top's area button starts it, in Tokyo
        Intent intent = IntentUtil.createParcelableIntent(app, RentCityActivity.class,
                new RentCityParamDto(RentTopViewModel.Companion.createRentListRequest(), RentCityParamDto.Mode.SEARCH));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentCityActivity activity = Robolectric.buildActivity(RentCityActivity.class, intent).setup().get();
        // Polls at most 100 times: each pass sleeps 50 ms so background work can finish, then runs
        // 100 ms of main-looper time for posted results. It stops once the first row's note holds
        // a colon, which is taken here as the sign that the counts have arrived. The loop never
        // fails by itself, so a timeout shows up in the assertions below.
        for (int i = 0; i < 100 && !activity.viewModel.getCityItems().getValue().get(0).getNote().contains(":"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<RentCityItemVariable> cities = activity.viewModel.getCityItems().getValue();
        assertEquals("新宿区", cities.get(1).getLabel());
        // Shinjuku's 8 hits, formatted by the same string resource the screen uses.
        assertEquals(app.getString(R.string.label_common_hits_count, 8), cities.get(1).getNote());
        assertFalse(activity.findViewById(R.id.searchButton).isEnabled());
        // off: drawn in another colour than on, its word still read
        RentButtonView search = activity.findViewById(R.id.searchButton);
        // getCurrent() picks the drawable the background shows for the button's present state,
        // which here is a ColorDrawable.
        assertNotEquals(app.getColor(R.color.orange), ((ColorDrawable) search.getBackground().getCurrent()).getColor());
        assertEquals(app.getColor(R.color.gl_gray1), search.getTextColor());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Child 1 is the second laid-out row, the same Shinjuku row as cities.get(1) while the
        // list is unscrolled.
        list.getChildAt(1).performClick();
        assertTrue(activity.findViewById(R.id.searchButton).isEnabled());
        assertEquals(app.getColor(R.color.orange), ((ColorDrawable) search.getBackground().getCurrent()).getColor());
        assertEquals(app.getColor(R.color.black), search.getTextColor());
        activity.findViewById(R.id.searchButton).performClick();
        // Idling runs the click's posted work so the next activity's intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = next.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        // 13104 is Shinjuku's city code, the only one chosen.
        assertEquals(List.of("13104"), param.getPropertyListRequestDto().city);
    }
}
