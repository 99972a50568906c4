package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.google.android.gms.maps.SupportMapFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyKrMapSlideAdapter;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** The used-house map search opens with its list parts and its map fragment, and pins the used condo near Tokyo's capital. */
@RunWith(RobolectricTestRunner.class)
public class BuyKrCurrentLocationMapActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the pin test has a server for its search.
        server.StandInApi.start();
    }

    @Test
    public void opensWithItsListPartsAndMapFragment() {
        BuyKrCurrentLocationMapActivity activity = open();
        // isFinishing stays false only if creation did not end the activity early, for example on
        // a missing parameter.
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map) instanceof SupportMapFragment);
        // isShown needs the view and each of its ancestors to be visible and attached to a window,
        // so this also checks the layout around it.
        assertTrue(activity.findViewById(R.id.buy_buykrcurrentlocationmap_listmenuview).isShown());
        assertTrue(activity.findViewById(R.id.buy_buykrcurrentlocationmap_toolbar).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinsTheUsedCondoWithinTheSearchedDistanceAndShowsItInTheCarousel() throws InterruptedException {
        // The host is installed before open(), so it is already in place while the activity is
        // created.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyKrCurrentLocationMapActivity activity = open();
        // The loop runs at most 100 rounds, each a 50 ms real sleep plus 100 ms of looper time. It
        // stops as soon as any marker exists. If none arrives, the size assertion below fails
        // instead of the test hanging.
        for (int i = 0; i < 100 && activity.markers.itemsByMarker.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // within 1 km of the capital: the server's one used condo at Shinjuku station, one pin and one card
        assertEquals(1, activity.markers.itemsByMarker.size());
        assertEquals(1, activity.mapSlideView.adapter.items.size());
        // The cast treats the adapter's item list as holding response items. The name shows the
        // card holds the same property as the single pin.
        assertEquals("パーク新宿10", ((PropertyListResponseDto.Item) activity.mapSlideView.adapter.items.get(0)).bukkenNm);
        // The title's count argument is "1/1", the string the screen is expected to format into
        // the shared map-title resource.
        assertEquals(activity.getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "1/1"),
                activity.toolbar.getTitle().toString());
        // the title shows whole, its count too, on the default 320dp screen
        ScreenTests.assertTitleShowsWhole(activity.toolbar);
    }

    @Test
    public void aTurnedScreenKeepsItsSearch() {
        // open() builds one activity only to get a complete intent, and a second activity is built
        // here from that intent under a controller that can recreate it.
        ActivityController<BuyKrCurrentLocationMapActivity> controller =
                Robolectric.buildActivity(BuyKrCurrentLocationMapActivity.class, open().getIntent()).setup();
        // the device turned: the screen is built anew from its saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        // Both values are compared against what open() put into the parameter, so a field lost in
        // saved state shows up as a mismatch.
        assertEquals(9, controller.get().listParam.searchType);
        assertEquals(java.util.List.of("011"), controller.get().listParam.propertyListRequestDto.type);
    }

    @Test
    public void aCardReusedForAnotherKindShowsThatKindsRows() {
        BuyKrCurrentLocationMapActivity activity = open();
        // The two items are bare except for shubetsu, so any difference between the two binds can
        // only come from that field.
        PropertyListResponseDto.Item land = new PropertyListResponseDto.Item();
        land.shubetsu = "030";
        PropertyListResponseDto.Item house = new PropertyListResponseDto.Item();
        house.shubetsu = "021";
        BuyKrMapSlideAdapter adapter = new BuyKrMapSlideAdapter(activity, new ArrayList<>(List.of(land, house)), activity.mapSlideView);
        // A single holder bound twice stands for a RecyclerView reusing a card. A bare FrameLayout
        // serves as parent because no list is attached.
        BuyKrMapSlideAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(card, 0);
        // the land's card scrolled away and comes back for the used house
        adapter.onBindViewHolder(card, 1);
        // Both checks read state that the first bind may have changed. They pass only if binding
        // the second item sets the visibility and the label again, rather than keeping the first
        // item's state.
        assertEquals(View.VISIBLE, card.builtYearLayout.getVisibility());
        assertEquals(activity.getString(R.string.label_common_buy_land), card.landAreaLabelTextView.getText().toString());
    }

    /** Starts the map as the used-condo top's map search builds it: Tokyo's capital, distance 1. */
    private static BuyKrCurrentLocationMapActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.searchType = 9;
        param.propertyListRequestDto.distance = "1";
        // The coordinates are given as literals here, not looked up from a table.
        param.propertyListRequestDto.latitude = 35.689487;
        param.propertyListRequestDto.longitude = 139.691706;
        Intent intent = IntentUtil.createParcelableIntent(app, BuyKrCurrentLocationMapActivity.class, param);
        // the flow that the used-condo top hands on to the screens it starts
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "011";
        flow.sourceId = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        BuyKrCurrentLocationMapActivity activity = Robolectric.buildActivity(BuyKrCurrentLocationMapActivity.class, intent).setup().get();
        // A single idle flushes posted start-up work. The test that needs markers does its own
        // polling afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
