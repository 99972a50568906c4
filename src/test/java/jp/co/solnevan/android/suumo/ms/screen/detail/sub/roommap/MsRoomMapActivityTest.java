/*
 * Drives the room map screen the way a user reaches it: openRoomMap selects the detail's room
 * layout tab, scrolls that page's list so the map section at adapter position 9 is bound, clicks
 * the map, starts the screen from the intent the click recorded, and polls until room 301 shows.
 * Each test starts from that helper and then works one part of the screen, finding dialogs among
 * the support fragment manager's fragments after the main looper is idled. The rooms, buildings
 * and layout types the assertions name come from the server started once for the class.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsBalloonDialogFragment;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsLayoutGroupDialogFragment;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsRoomMapConditionDialogFragment;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.MsRoomMapTutrialDialogFragment;

/** The room map of the room layout tab shows the server's building floor by floor, and marks the rooms of the chosen conditions; a room's balloon leads to its layout. */
@RunWith(RobolectricTestRunner.class)
public class MsRoomMapActivityTest {

    /**
     * Runs once before the first test, so every test of the class reads the same server data.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** Opens the room map from the room layout tab's map section, as a user would, and waits for its rooms. */
    static MsRoomMapActivity openRoomMap() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // Tab 1 holds the room layout page; idling the main looper after select lets the pager
        // attach that page's fragment before its view is fetched.
        detail.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem with the pager's own position returns the fragment for that page, whose
        // view holds the list.
        View page = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(9, 0);
        // Position 9 is where this data puts the map section; a second of looper time lets the
        // scroll lay it out, because findViewHolderForAdapterPosition returns null for a row that
        // is not bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getBinding reads the data binding attached to the row's item view, giving typed access
        // to mapLayout.
        MsPropertyDetailRoomLayoutRoomMapSectionBinding section = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(9).itemView);
        section.mapLayout.performClick();

        // Robolectric records the started intent instead of launching it, so the screen is built
        // here from getNextStartedActivity.
        MsRoomMapActivity screen = start(MsRoomMapActivity.class, shadowOf(detail).getNextStartedActivity());
        // The rooms load off the main thread: each round sleeps 50 ms for that work, then runs 100
        // ms of looper time to deliver it, stopping at the first round that shows 301 and after 50
        // rounds at most.
        for (int i = 0; i < 50 && !shows(screen.getWindow().getDecorView(), "301"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // If the 50 rounds ran out, the screen comes back without its rooms and the caller's
        // assertions fail.
        return screen;
    }

    /** The text colour of the first room of type {@code type} on the map. */
    static int colourOf(MsRoomMapActivity screen, String type) {
        // The id narrows the search to room type labels, so the text picks the first room of that
        // type; getCurrentTextColor returns the colour the current condition left on it.
        return find(screen.getWindow().getDecorView(), TextView.class, R.id.buy_detail_msroommap_room_type_textview, type).getCurrentTextColor();
    }

    /** Chooses spinner entry {@code position} (0: none chosen) in the condition dialog and submits it. */
    static void submitCondition(MsRoomMapActivity screen, int position) {
        // The dialog is shown through a fragment transaction, which only takes effect once the
        // looper idles.
        screen.findViewById(R.id.condition_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsRoomMapConditionDialogFragment dialog = null;
        // The loop keeps the last matching fragment; if none was added, dialog stays null and the
        // next line throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsRoomMapConditionDialogFragment) {
                dialog = (MsRoomMapConditionDialogFragment) f;
            }
        }
        View content = dialog.requireDialog().getWindow().getDecorView();
        ((Spinner) content.findViewById(R.id.spinner)).setSelection(position);
        // The search-tagged button of the dialog's ButtonsView submits the choice; idling applies
        // it before colours are read.
        content.findViewWithTag(ButtonsView.Tag.searchTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomMapShowsTheRoomsOfEachFloor() throws InterruptedException {
        MsRoomMapActivity screen = openRoomMap();

        // Two room numbers and a type label together show that rooms and their layout types
        // reached the map.
        assertTrue(shows(screen.getWindow().getDecorView(), "301"));
        assertTrue(shows(screen.getWindow().getDecorView(), "102"));
        assertTrue(shows(screen.getWindow().getDecorView(), "Bタイプ"));
    }

    @Test
    public void roomTapOpensItsLayoutThroughTheBalloon() throws InterruptedException {
        MsRoomMapActivity screen = openRoomMap();

        // The head text view of room 302 sits two levels below the view that takes the room's
        // click, so the click goes to its grandparent.
        View room = find(screen.getWindow().getDecorView(), TextView.class, R.id.buy_detail_msroommap_room_head_textview, "302");
        ((View) room.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The balloon is looked up with its class name as tag.
        MsBalloonDialogFragment balloon = (MsBalloonDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(MsBalloonDialogFragment.class.getName());
        View content = balloon.requireDialog().getWindow().getDecorView();
        // Room 302's balloon shows its 2K layout group.
        assertTrue(shows(content, "2K"));
        // The other1-tagged button leads on to the layout; the resulting intent is read from the
        // room map screen, which started it.
        content.findViewWithTag(ButtonsView.Tag.other1Tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MsRoomLayoutActivity layout = start(MsRoomLayoutActivity.class, shadowOf(screen).getNextStartedActivity());
        // Room 302 is of type B in the server data, so its layout screen shows Bタイプ.
        assertTrue(shows(layout.getWindow().getDecorView(), "Bタイプ"));
    }

    @Test
    public void conditionOfATypeMarksItsRoomsAndNoChoiceMarksNone() throws InterruptedException {
        MsRoomMapActivity screen = openRoomMap();

        submitCondition(screen, 0);
        // With no condition chosen, an A-type and a B-type room share one text colour: nothing is
        // marked.
        assertEquals(colourOf(screen, "Aタイプ"), colourOf(screen, "Bタイプ"));

        submitCondition(screen, 2);
        // Entry 2 picks one of the two types, so the two rooms' colours differ; which of them
        // entry 2 is, the test leaves open.
        assertNotEquals(colourOf(screen, "Aタイプ"), colourOf(screen, "Bタイプ"));
    }

    @Test
    public void buildingChosenInTheGroupDialogShowsItsRooms() throws InterruptedException {
        MsRoomMapActivity screen = openRoomMap();
        TextView group = screen.findViewById(R.id.group_select_button);
        // The group button starts on the first building, which has no room 501.
        assertEquals("ザ・新宿1", group.getText().toString());
        assertTrue(!shows(screen.getWindow().getDecorView(), "501"));

        group.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsLayoutGroupDialogFragment dialog = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsLayoutGroupDialogFragment) {
                dialog = (MsLayoutGroupDialogFragment) f;
            }
        }
        // the server's two buildings; the second is chosen
        View content = dialog.requireDialog().getWindow().getDecorView();
        assertTrue(shows(content, "ザ・新宿1"));
        // A null id lets find match a text view by its text alone, here the second building's row.
        find(content, TextView.class, null, "ザ・新宿1 東棟").performClick();
        // Switching buildings reloads the rooms, so the same sleep-and-idle polling as openRoomMap
        // waits for 501.
        for (int i = 0; i < 50 && !shows(screen.getWindow().getDecorView(), "501"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("ザ・新宿1 東棟", group.getText().toString());
        // Room 501 only shows after the switch, while 102 shows on both.
        assertTrue(shows(screen.getWindow().getDecorView(), "501"));
        assertTrue(shows(screen.getWindow().getDecorView(), "102"));
    }

    /** The two zoom buttons read, whole at 320 dp, what their taps do: Zoom out shrinks the map, Zoom in brings it back. */
    @Test
    @Config(qualifiers = "w320dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theZoomButtonsSayWhatTheirTapsDo() throws InterruptedException {
        MsRoomMapActivity screen = openRoomMap();
        // The first child of the zoom layout is the view whose scale the buttons change.
        View map = screen.getZoomLayout().getChildAt(0);
        // The tap is aimed by the zoom-out word from the string resources, so a button showing the
        // wrong word would move the scale the wrong way and fail the assertion.
        ScreenTests.tapPicture(screen.getWindow().getDecorView(), screen.getString(R.string.label_ms_roommap_zoom_out_word));
        // A second of looper time lets the zoom finish before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(map.getScaleX() < 1f);
        ScreenTests.tapPicture(screen.getWindow().getDecorView(), screen.getString(R.string.label_ms_roommap_zoom_in_word));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 0.001 tolerance allows for float rounding on the way back to full scale.
        assertEquals(1f, map.getScaleX(), 0.001f);
    }

    @Test
    public void tutorialShowsOnTheFirstOpenOnly() throws InterruptedException {
        // The tutorial dialog is expected on the first open; if it is absent, tutorial stays null
        // and the close click throws.
        MsRoomMapActivity first = openRoomMap();
        MsRoomMapTutrialDialogFragment tutorial = null;
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsRoomMapTutrialDialogFragment) {
                tutorial = (MsRoomMapTutrialDialogFragment) f;
            }
        }
        // The close button sits in the tutorial's own dialog, so it is searched there rather than
        // in the screen.
        tutorial.requireDialog().findViewById(R.id.fragment_dialog_tutrialdialog_close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded false shows the close removed the fragment rather than only hiding it.
        assertTrue(!tutorial.isAdded());

        // opened again (within the 90 days): no tutorial
        MsRoomMapActivity second = openRoomMap();
        // The second open runs in the same test, after the first showing, so no tutorial fragment
        // may be attached.
        for (Fragment f : second.getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof MsRoomMapTutrialDialogFragment));
        }
    }
}
