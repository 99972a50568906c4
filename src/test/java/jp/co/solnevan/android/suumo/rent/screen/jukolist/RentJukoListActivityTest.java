package jp.co.solnevan.android.suumo.rent.screen.jukolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;

/** The rooms word of a building in the list map opens the list of its rooms, from the server's search; a room opens its photos from the server. */
@RunWith(RobolectricTestRunner.class)
public class RentJukoListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buildingOfTheListMapListsItsRoomsAndTheirPhotos() throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        // Nakano: the server's four buildings at its station, the last of three rooms
        request.city = List.of("13114");
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListMapActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentPropertyListMapActivity map = Robolectric.buildActivity(RentPropertyListMapActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && map.getListItems().size() < 4; i++) {
            idle();
        }
        // a tap on the last building's pin, drawn on top at its station, shows it under the map
        RentPropertyListMapActivity.ListMapItem last = map.getListItems().get(3);
        Point pin = map.getGoogleMap().getProjection().toScreenLocation(last.getMarker().getPosition());
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.rent_rentpropertylistmap_mapfragment).getView();
        float y = pin.y - 20 * map.getResources().getDisplayMetrics().density;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, pin.x, y, 0));
        // its row offers its three rooms; the tap on that word opens them
        String showAll = app.getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, 3);
        View rows = map.findViewById(R.id.listView);
        View offer = null;
        for (int i = 0; i < 50 && (offer == null || offer.getHeight() == 0); i++) {
            idle();
            offer = ScreenTests.shown(rows, showAll);
        }
        // whole, where a finger reaches it
        ScreenTests.assertReadsInFull((TextView) offer);
        ScreenTests.touch(offer);
        Intent toRooms = null;
        for (int i = 0; i < 20 && toRooms == null; i++) {
            idle();
            toRooms = shadowOf(map).getNextStartedActivity();
        }
        assertEquals(RentJukoListActivity.class.getName(), toRooms.getComponent().getClassName());

        RentJukoListActivity rooms = Robolectric.buildActivity(RentJukoListActivity.class, toRooms).setup().get();
        idle();
        // the building of the tapped pin, with the server's three rooms of it
        assertEquals(last.getBuilding().getPropertyName(), rooms.viewModel.getParamDto().getItem().chintaiBukkenNm);
        assertEquals(List.of("1000000032", "1000000040", "1000000041"), rooms.viewModel.getJukoVariables().getValue().stream()
                .map(RentJukoCassetteViewHolder.JukoVariable::getPropertyCd).collect(Collectors.toList()));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        View room = list.getChildAt(0);
        room.findViewById(R.id.clickable_room_layout).performClick();
        for (int i = 0; i < 50 && rooms.viewModel.getJukoVariables().getValue().get(0).getPhoto().getPhotoUrlList() == null; i++) {
            idle();
        }
        // the room's two photos (building, layout) from the server's detail of that property
        assertEquals(2, rooms.viewModel.getJukoVariables().getValue().get(0).getPhoto().getPhotoUrlList().size());
        // the toolbar's Back, whole, closes the rooms
        ScreenTests.tapNavigation(rooms, "Back");
        assertTrue(rooms.isFinishing());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
