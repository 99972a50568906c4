package jp.co.solnevan.android.suumo.rent.screen.propertylistmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import com.google.android.gms.maps.model.LatLngBounds;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBinding;
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;

/** The list map of a search lists the server's properties under the map and pins each of them, with the camera moved to show every pin; a tapped pin selects its building; its open card leaves the menu's words whole, taking their taps. */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyListMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
    }

    /** The map list of Shinjuku's results, opened by the list's map button, with its eight buildings loaded. */
    private static RentPropertyListMapActivity openShinjukuMapList(Application app) throws InterruptedException {
        // the result list of Shinjuku (city 13104 of Tokyo), as the city choice opens it, on a device with Play services
        run.PlayServicesHost.install(app);
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent listIntent = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(listIntent, new BeaconFlowData().prefecture("13"));
        RentPropertyListActivity list = Robolectric.buildActivity(RentPropertyListActivity.class, listIntent).setup().get();
        for (int i = 0; i < 100 && list.findViewById(R.id.clickable_room_layout) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // its map button passes the Play services check and opens the map list
        list.findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RentPropertyListMapActivity.class.getName(), intent.getComponent().getClassName());
        RentPropertyListMapActivity activity = Robolectric.buildActivity(RentPropertyListMapActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.viewModel.getPropertyItems().size() < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /** A finger's tap on the item's pin, drawn above its place. */
    private static void tapPin(RentPropertyListMapActivity activity, RentPropertyListMapActivity.ListMapItem item) {
        Point pin = activity.getGoogleMap().getProjection().toScreenLocation(item.getMarker().getPosition());
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.rent_rentpropertylistmap_mapfragment).getView();
        float y = pin.y - 20 * activity.getResources().getDisplayMetrics().density;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, pin.x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The map list of Nakano's four buildings at its station, the last (中野ハイツ33) of three rooms, with that building's
     * card open by a tap on its pin (drawn on top): the card is in once its show-all word is laid out.
     */
    public static ActivityController<RentPropertyListMapActivity> openBuildingCard(Application app) throws InterruptedException {
        run.PlayServicesHost.install(app);
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13114");
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListMapActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        ActivityController<RentPropertyListMapActivity> controller = Robolectric.buildActivity(RentPropertyListMapActivity.class, intent).setup();
        RentPropertyListMapActivity map = controller.get();
        for (int i = 0; i < 100 && map.getListItems().size() < 4; i++) {
            ScreenTests.idle(1);
        }
        tapPin(map, map.getListItems().get(3));
        String showAll = app.getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, 3);
        View rows = map.findViewById(R.id.listView);
        for (int i = 0; i < 50 && (ScreenTests.shown(rows, showAll) == null || ScreenTests.shown(rows, showAll).getHeight() == 0); i++) {
            ScreenTests.idle(1);
        }
        return controller;
    }

    /** The menu's three words read whole above the open sheet (none of them under it). */
    private static void assertMenuUncovered(RentPropertyListMapActivity activity, Application app) {
        int sheetTop = ScreenTests.onScreen(activity.findViewById(R.id.searchBottomSheetLayout)).top;
        for (int word : new int[] {R.string.label_ui_rent_rentlistmapmenuview_list_button, R.string.label_common_search_button,
                R.string.label_ui_rent_rentlistmenuview_condition_save_button}) {
            TextView text = (TextView) ScreenTests.shown(activity.findViewById(R.id.menuView), app.getString(word));
            ScreenTests.assertReadsInFull(text);
            assertTrue(app.getString(word), ScreenTests.onScreen(text).bottom <= sheetTop);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void openCardsLeaveTheMenuWholeAndItsListWordOpensTheList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPropertyListMapActivity activity = openBuildingCard(app).get();
        // the building's card open, its show-all word whole in it (the sheet scrolls up to it); then the pager turned
        // to the card before, a one-room card (no show-all word)
        RecyclerView list = activity.findViewById(R.id.listView);
        ScreenTests.assertReadsInFull((TextView) ScreenTests.shown(list, app.getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, 3)));
        assertMenuUncovered(activity, app);
        list.smoothScrollToPosition(2);
        for (int i = 0; i < 50 && !Integer.valueOf(2).equals(activity.getSnappedPosition()); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(1);
        assertFalse(((RentPropertyListMapListItemBindingImpl) DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(2))).pictureFrame.isShown());
        assertMenuUncovered(activity, app);
        // a finger on "List" goes back to the list (not the sheet's sort popup)
        ScreenTests.touch(ScreenTests.shown(activity.findViewById(R.id.menuView), app.getString(R.string.label_ui_rent_rentlistmapmenuview_list_button)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mapListShowsTheSearchResults() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPropertyListMapActivity activity = openShinjukuMapList(app);
        List<String> names = activity.viewModel.getPropertyItems().stream()
                .map(RentPropertyListMapVariables.PropertyItemVariable::getPropertyName).collect(Collectors.toList());
        assertEquals(8, names.size());
        assertEquals("新宿ハイツ1", names.get(0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        LatLngBounds shown = activity.getGoogleMap().getProjection().getVisibleRegion().latLngBounds;
        for (RentPropertyListMapActivity.ListMapItem item : activity.getListItems()) {
            assertTrue(item.getBuilding().getPropertyName(), shown.contains(item.getMarker().getPosition()));
        }
        assertEquals(8, activity.getListItems().size());

        // a tap on the last pin (drawn on top at its station) selects its building
        RentPropertyListMapActivity.ListMapItem last = activity.getListItems().get(7);
        tapPin(activity, last);
        assertEquals(last.getBuilding().getPropertyName(), activity.getSelectedItem().getBuilding().getPropertyName());

        // the menu, tapped on its words: the search button opens the conditions, the list button goes back to the list
        ScreenTests.tap(activity, app.getString(R.string.label_common_search_button));
        assertEquals(RentConditionsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ScreenTests.tap(activity, app.getString(R.string.label_ui_rent_rentlistmapmenuview_list_button));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listRowsMylistWordKeepsTheRoomAndItsInquiryWordOpensTheInquiry() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPropertyListMapActivity activity = openShinjukuMapList(app);
        // the list's first room on screen once the adapter's differ, on its own thread, has handed it the rooms
        RecyclerView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < 100 && !(list.getChildCount() > 0 && DataBindingUtil.getBinding(list.getChildAt(0)) instanceof RentPropertyListMapListItemBinding); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTests.layout(list);
        }
        View row = list.getChildAt(0);
        String propertyCd = ((RentPropertyListMapListItemBinding) DataBindingUtil.getBinding(row)).getPropertyItem().getPropertyCd();
        // the card shows the room's photo
        ScreenTests.assertPhotoShows(((RentPropertyListMapListItemBindingImpl) DataBindingUtil.getBinding(row)).firstBadgeImage);
        assertNull(activity.viewModel.getMylistRepository().findBookmark(1, propertyCd));

        // the row's mylist word keeps its room in the mylist, and reads ✓ Mylist
        ScreenTests.tapPicture(row, "+ Mylist");
        assertNotNull(activity.viewModel.getMylistRepository().findBookmark(1, propertyCd));
        for (int i = 0; i < 50 && ScreenTests.picture(list, "✓ Mylist") == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(ScreenTests.picture(list, "✓ Mylist"));

        // the inquiry word of the row opens the inquiry of that room
        ScreenTests.tap(activity, app.getString(R.string.label_common_rent_list_inquiry));
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(List.of(propertyCd), IntentUtil.getParamDto(inquiry, RentInquiryInputParamDto.class).getPropertyCds());
    }

    /** A list card shows its room's access, the way from the station. */
    @Test
    public void aListCardShowsItsRoomsAccess() throws InterruptedException {
        RentPropertyListMapActivity activity = openShinjukuMapList(RuntimeEnvironment.getApplication());
        RecyclerView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < 100 && !(list.getChildCount() > 0 && DataBindingUtil.getBinding(list.getChildAt(0)) instanceof RentPropertyListMapListItemBinding); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTests.layout(list);
        }
        RentPropertyListMapListItemBindingImpl card = (RentPropertyListMapListItemBindingImpl) DataBindingUtil.getBinding(list.getChildAt(0));
        assertFalse(card.getPropertyItem().isAccessBlank());
        assertTrue(card.accessText.isShown());
        assertEquals(card.getPropertyItem().getAccess(), card.accessText.getText().toString());
    }
}
