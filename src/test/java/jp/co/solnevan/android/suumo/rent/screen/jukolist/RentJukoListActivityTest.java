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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;

/** The photo of a building in the list map opens the list of its rooms, from the server's search; a room opens its photos from the server. */
@RunWith(RobolectricTestRunner.class)
public class RentJukoListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void buildingOfTheListMapListsItsRoomsAndTheirPhotos() throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListMapActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentPropertyListMapActivity map = Robolectric.buildActivity(RentPropertyListMapActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && map.getListItems().size() < 8; i++) {
            idle();
        }
        // a tap on the first building's pin shows it under the map
        RentPropertyListMapActivity.ListMapItem first = map.getListItems().get(0);
        Point pin = map.getGoogleMap().getProjection().toScreenLocation(first.getMarker().getPosition());
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.rent_rentpropertylistmap_mapfragment).getView();
        float y = pin.y - 20 * map.getResources().getDisplayMetrics().density;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, pin.x, y, 0));
        RentPropertyListMapListItemBindingImpl row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            row = rowOf(map.findViewById(R.id.listView));
        }
        row.pictureFrame.performClick();
        Intent toRooms = null;
        for (int i = 0; i < 20 && toRooms == null; i++) {
            idle();
            toRooms = shadowOf(map).getNextStartedActivity();
        }
        assertEquals(RentJukoListActivity.class.getName(), toRooms.getComponent().getClassName());

        RentJukoListActivity rooms = Robolectric.buildActivity(RentJukoListActivity.class, toRooms).setup().get();
        idle();
        String building = rooms.viewModel.getParamDto().getItem().chintaiBukkenNm;
        // the building of the tapped row
        assertEquals(building, firstText(row.getRoot(), building));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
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

    private static RentPropertyListMapListItemBindingImpl rowOf(RecyclerView list) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof RentPropertyListMapListItemBindingImpl) {
                return (RentPropertyListMapListItemBindingImpl) binding;
            }
        }
        return null;
    }

    private static String firstText(View view, String wanted) {
        if (view instanceof android.widget.TextView && wanted.contentEquals(((android.widget.TextView) view).getText())) {
            return wanted;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String found = firstText(((android.view.ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
