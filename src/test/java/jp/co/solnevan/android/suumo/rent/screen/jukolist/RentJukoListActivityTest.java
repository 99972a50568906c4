package jp.co.solnevan.android.suumo.rent.screen.jukolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivityTest;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;

/** The rooms word of a building in the list map opens the list of its rooms, from the server's search; a room opens its photos from the server; the map's pager stays on the building's card after its mylist word and after Back from the rooms. */
@RunWith(RobolectricTestRunner.class)
public class RentJukoListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buildingOfTheListMapListsItsRoomsAndTheirPhotos() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // a tap on the last building's pin, drawn on top at its station, shows its card under the map
        ActivityController<RentPropertyListMapActivity> controller = RentPropertyListMapActivityTest.openBuildingCard(app);
        RentPropertyListMapActivity map = controller.get();
        RentPropertyListMapActivity.ListMapItem last = map.getListItems().get(3);
        RecyclerView rows = map.findViewById(R.id.listView);
        // its mylist word keeps the room, and the pager stays on the card, which reads ✓ Mylist
        ScreenTests.tapPicture(rows.getLayoutManager().findViewByPosition(3), "+ Mylist");
        for (int i = 0; i < 50 && ScreenTests.picture(rows, "✓ Mylist") == null; i++) {
            idle();
        }
        assertEquals(Integer.valueOf(3), map.getSnappedPosition());
        assertNotNull(ScreenTests.picture(rows.getLayoutManager().findViewByPosition(3), "✓ Mylist"));
        // its card offers its three rooms; the tap on that word opens them
        String showAll = app.getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, 3);
        View offer = ScreenTests.shown(rows, showAll);
        // whole, where a finger reaches it
        ScreenTests.assertReadsInFull((TextView) offer);
        ScreenTests.touch(offer);
        Intent toRooms = null;
        for (int i = 0; i < 20 && toRooms == null; i++) {
            idle();
            toRooms = shadowOf(map).getNextStartedActivity();
        }
        assertEquals(RentJukoListActivity.class.getName(), toRooms.getComponent().getClassName());
        controller.pause().stop();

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
        // back on the map, once its cards are handed in anew, the pager still shows the building's card
        List<?> cards = ((ListAdapter<?, ?>) rows.getAdapter()).getCurrentList();
        controller.restart().start().resume();
        for (int i = 0; i < 50 && ((ListAdapter<?, ?>) rows.getAdapter()).getCurrentList() == cards; i++) {
            idle();
        }
        idle();
        assertEquals(Integer.valueOf(3), map.getSnappedPosition());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
