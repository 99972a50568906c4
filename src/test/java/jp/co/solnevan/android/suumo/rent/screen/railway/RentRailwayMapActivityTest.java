/*
 * mapIntentFromTop builds Tokyo's rent top from a flow-type intent that carries beacon rewrite
 * data, clicks its route-map button, and returns the recorded intent, from which each test builds
 * RentRailwayMapActivity itself. The first test runs MasterUpdateActivity to completion before the
 * map opens, so the map has its images. It then taps a station, checks the search intent's station
 * code and beacon flow, and polls the conditions screen for the server's room count. The second
 * test loads only the prefecture mapping, so the map opens without a map view. It accepts the
 * confirm dialog, runs the master update, and hands its result back to the map.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentRenttopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;
import server.StandInApi;

/** A station tapped on the rent top's railway map (its footer's words read in full) is searched: the conditions screen counts the server's rooms at it. */
@RunWith(RobolectricTestRunner.class)
public class RentRailwayMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // JUnit runs this after every test, including failed ones, so the master databases opened
        // by the update or the DAO are closed each time.
        ScreenTests.closeMasterDatabases();
    }

    /** Tokyo's rent top, as the prefecture screen starts it, and the intent of its route-map button. */
    private static Intent mapIntentFromTop() {
        Application app = RuntimeEnvironment.getApplication();
        // The same prefecture code "13" goes into the stored preference and into the top intent's
        // beacon rewrite data.
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 1;
        Intent topIntent = IntentUtil.createParcelableIntent(app, RentTopActivity.class, flowType);
        BeaconFlowManager.putRewriteData(topIntent, new BeaconFlowData().prefecture("13"));
        RentTopActivity top = Robolectric.buildActivity(RentTopActivity.class, topIntent).setup().get();
        // Running the posted main-thread work from setup comes before the tab frame's content is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = top.findViewById(R.id.common_tab_frame_content);
        // The first child of the tab frame content is the view whose RentRenttop binding exposes
        // the route-map button.
        RentRenttopBindingImpl binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.getRouteMapButton().getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records a started activity, so the intent is returned for the caller to
        // build the map screen from.
        Intent mapIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(RentRailwayMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        return mapIntent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedStationIsSearchedWithTheServersCount() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the first start loads the master data and the railway map images
        MasterUpdateActivity update = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        // The loop polls for at most 200 idle rounds and stops once the update finishes; if time
        // runs out, the loop just ends and the checks after it fail.
        for (int i = 0; i < 200 && !update.isFinishing(); i++) {
            ScreenTests.idle(1);
        }
        RentRailwayMapActivity map = Robolectric.buildActivity(RentRailwayMapActivity.class, mapIntentFromTop()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null bitmap in the railway map view shows that the images were read.
        assertTrue(map.railwayMapView.bitmap != null);
        for (TextView button : new TextView[] {map.searchButton, map.conditionButton, map.clearButton}) {
            ScreenTests.assertReadsInFull(button);
        }
        // no station chosen: the search is off (the code's own check)
        assertFalse(map.searchButton.isEnabled());
        ScreenTests.tap(map.railwayMapView, 150, 83); // 新宿's name label on the map
        // The tap selects exactly one station, whose code is "00551".
        assertEquals(List.of("00551"), map.railwayMapView.getSelected());
        assertTrue(map.searchButton.isEnabled());

        map.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(RentConditionsActivity.class.getName(), next.getComponent().getClassName());
        RentConditionsParamDto param = next.getParcelableExtra(RentConditionsParamDto.class.getCanonicalName());
        // The request carries the selected code "00551" prefixed as "0005:00551", one entry for
        // each chosen station.
        assertEquals(List.of("0005:00551"), param.getRequestDto().station);
        // the map hands on its beacon flow: the direction code of the station's line in the master ("013")
        BeaconFlowData flow = next.getParcelableExtra(BeaconFlowManager.Extra.REWRITE_EXTRA);
        assertEquals("13", flow.searchType);

        RentConditionsActivity conditions = Robolectric.buildActivity(RentConditionsActivity.class, next).setup().get();
        // The sleep gives off-main-thread loading real time, and idleFor advances the looper 200
        // ms; the loop ends once a counter exists with a nonzero total, or after 100 rounds.
        for (int i = 0; i < 100 && (conditions.viewModel.getOpenMansionCounter() == null
                || conditions.viewModel.getOpenMansionCounter().getTotal() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // the server holds 4 rooms at 新宿
        assertEquals(4, conditions.viewModel.getOpenMansionCounter().getTotal());
    }

    /** With no map images yet, the map offers the master load; once it reports success the map is built. */
    @Test
    public void missingImagesAreLoadedFromTheMasterUpdateFirst() throws InterruptedException {
        // only the prefecture mapping that the top needs, no map images
        new AreaTodofukenMappingDao(RuntimeEnvironment.getApplication()).load();
        RentRailwayMapActivity map = Robolectric.buildActivity(RentRailwayMapActivity.class, mapIntentFromTop()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without images, the railway map view is never created, so the field is still null.
        assertTrue(map.railwayMapView == null);
        // The dialog fragment tagged "confirm" offers the load, and its positive button starts the
        // master update.
        DialogFragment confirm = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("confirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent load = shadowOf(map).getNextStartedActivity();
        assertEquals(MasterUpdateActivity.class.getName(), load.getComponent().getClassName());
        MasterUpdateActivity update = Robolectric.buildActivity(MasterUpdateActivity.class, load).setup().get();
        for (int i = 0; i < 200 && !update.isFinishing(); i++) {
            ScreenTests.idle(1);
        }
        // the Tokyo map image is where the map reads it
        assertTrue(new File(map.getFilesDir() + map.getString(R.string.path_master_data)
                + map.getString(R.string.path_common_railwaymapbase_image) + "19670.png").isFile());
        // receiveResult delivers the update's result code to the map as the result of the load
        // intent, and the map is built only after this.
        shadowOf(map).receiveResult(load, shadowOf(update).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.railwayMapView.bitmap != null);
        // The rebuilt map starts with no station chosen, so the search button stays disabled.
        assertFalse(map.searchButton.isEnabled());
    }
}
