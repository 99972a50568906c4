/*
 * Builds the station choice for a rent search in prefecture 13 with the area and line masters
 * loaded. It waits for the test server's counts to reach the view model, then checks the first
 * line and its first station before and after that station is picked. The pick goes through the
 * expandable list: the first group is expanded and its first child clicked. The search button then
 * starts the property list with that station's code in the request. The helper reads from the view
 * model's LiveData on each call, so every check sees the latest value.
 */
package jp.co.solnevan.android.suumo.rent.screen.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto;
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationStationVariable;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;

/** The station choice lists the prefecture's lines and stations with the server's count of each; a chosen station is searched. */
@RunWith(RobolectricTestRunner.class)
public class RentStationActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void chosenStationIsSearched() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Both masters are loaded before the activity is built, because the screen builds its
        // lines from them.
        new JushoMasterDao(app).load();
        new EnsenEkiMasterDao(app).load();
        // as the rent top's station button starts it, in Tokyo
        Intent intent = IntentUtil.createParcelableIntent(app, RentStationActivity.class,
                new RentStationParamDto(RentTopViewModel.Companion.createRentListRequest(), RentStationParamDto.Mode.SEARCH));
        // The prefecture travels in the beacon rewrite data, not in the DTO.
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentStationActivity activity = Robolectric.buildActivity(RentStationActivity.class, intent).setup().get();
        // The expected note is the hits-count string formatted with 4.
        String counted = app.getString(R.string.label_common_hits_count, 4);
        // Polls up to 100 rounds until the note matches. If a count never arrives, the loop ends
        // and the asserts below fail.
        for (int i = 0; i < 100 && !counted.equals(shinjuku(activity).getNote()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("中央線", activity.viewModel.getStationLines().getValue().get(0).getLineName());
        assertEquals("新宿", shinjuku(activity).getLabel());
        assertEquals(counted, shinjuku(activity).getNote());
        // No station is checked yet, so the search button stays disabled.
        assertFalse(activity.findViewById(R.id.searchButton).isEnabled());

        ExpandableListView lines = activity.findViewById(R.id.listview);
        lines.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // In an expanded first group, flat position 0 is the group row and position 1 is its first
        // child. This click therefore picks the station that shinjuku() reads.
        lines.performItemClick(lines.getChildAt(1), 1, lines.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shinjuku(activity).isChecked());
        activity.findViewById(R.id.searchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = next.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        // The request must hold exactly this one station code.
        assertEquals(List.of("0005:00551"), param.getPropertyListRequestDto().station);
    }

    private static RentStationStationVariable shinjuku(RentStationActivity activity) {
        // Throws if the LiveData still holds null or the first line has no station.
        return activity.viewModel.getStationLines().getValue().get(0).getStations().get(0);
    }
}
