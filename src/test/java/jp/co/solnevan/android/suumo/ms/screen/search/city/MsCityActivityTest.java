/*
 * Drives a new-condo search in Robolectric from the top screen for prefecture "08", through the
 * city screen, to the property list, checking each handoff by the intent that screen starts. Each
 * city row's shown count is compared with the hit-count string formatted from the server's number.
 * The second row is then chosen, and the footer's first button starts the list. The list's view
 * model is polled until it reaches SUCCESS, and then its total and its item names are checked.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;

/** New-condo search by city in a prefecture without the designated-city screen: top, the city choice with the server's counts (its footer's words read in full), the list. */
@RunWith(RobolectricTestRunner.class)
public class MsCityActivityTest {

    /**
     * Runs once for the class, so every test here gets its answers from StandInApi.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Closes, after each test, the master databases that loadAddressAndStationMasters opened.
     */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchByCityInIbarakiListsTheServersResults() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.loadAddressAndStationMasters();
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        // The value 2 goes into the intent under FlowTypeParamDto's canonical class name, the key
        // this extra is stored under.
        flowType.flowType = 2;
        Intent intent = new Intent(context, MsTopActivity.class).putExtra(FlowTypeParamDto.class.getCanonicalName(), flowType);
        // The rewrite data carries the prefecture the top screen starts with.
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("08"));
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        ScreenTests.idle(20);

        // Ibaraki is not one of the designated-city prefectures: the area button opens the city screen.
        top.binding.areaBinding.getRoot().performClick();
        // Runs the work the click posted, so that the started intent has been recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next recorded start; if the click started nothing it is null, and the line
        // below throws.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MsCityActivity.class.getName(), next.getComponent().getClassName());
        // Built from that same intent, so the city screen receives the extras the top put in it.
        MsCityActivity cities = Robolectric.buildActivity(MsCityActivity.class, next).setup().get();
        ScreenTests.idle(20);

        // つくば市 2, 水戸市 3: the server's counts
        ListView list = cities.findViewById(R.id.listView);
        // Rows are read by child position, which only works once the list has laid out its rows.
        assertEquals("つくば市", ((TextView) list.getChildAt(0).findViewById(R.id.label_textView)).getText().toString());
        assertEquals(cities.getString(R.string.label_common_hits_count, 2), ((TextView) list.getChildAt(0).findViewById(R.id.count_textView)).getText().toString());
        assertEquals("水戸市", ((TextView) list.getChildAt(1).findViewById(R.id.label_textView)).getText().toString());
        assertEquals(cities.getString(R.string.label_common_hits_count, 3), ((TextView) list.getChildAt(1).findViewById(R.id.count_textView)).getText().toString());
        ViewGroup footer = cities.findViewById(R.id.footer_button);
        ScreenTests.assertEachReadsInFull(footer);
        // Position 1 is 水戸市, with 3 hits; that is why the list's total below must be 3.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        footer.getChildAt(0).performClick();

        next = shadowOf(cities).getNextStartedActivity();
        assertEquals(MsPropertyListActivity.class.getName(), next.getComponent().getClassName());
        MsPropertyListViewModel viewModel = Robolectric.buildActivity(MsPropertyListActivity.class, next).setup().get().viewModel;
        // At most 100 rounds of 50 ms real sleep plus 100 ms of looper time, leaving as soon as
        // the state is SUCCESS. If it never gets there, the asserts below fail.
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // This equals the 3 that the city screen showed for 水戸市.
        assertEquals(3, viewModel.getTotalHits());
        for (PropertyListResponseDto.Item item : viewModel.getLoadedItems()) {
            // The item's name is the failure message, so a wrong item names itself.
            assertTrue(item.bukkenNm, item.bukkenNm.startsWith("ザ・水戸"));
        }
    }
}
