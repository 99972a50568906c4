/*
 * Opens RentPropertyListActivity under Robolectric for city 13104 against a server started once
 * for the class. It checks the listed rooms, the count text, sorting, and the screens and mylist
 * changes that rows and buttons lead to. Helpers build the same list intent each time and poll the
 * view model's item list until it holds the expected number of property items. rents, countText
 * and firstRoom then read the first room of each property item, or the count item, from that list.
 * Tests that change app data or a system property undo it in finally blocks.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentConditionTextViewBindingImpl;
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityItemBindingImpl;
import jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewPhotoItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow;
import server.StandInApi;

/** The result list shows the server's properties of the chosen city with their count, and re-sorts them. */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyListActivityTest {

    /**
     * Runs once before any test, so every test here shares the server started here.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The list of Shinjuku (city 13104 of Tokyo), as the city choice starts it. */
    private static RentPropertyListActivity openShinjuku() throws InterruptedException {
        // Returns only the activity; tests that must pause and restart the list use
        // openShinjukuController and keep the controller.
        return openShinjukuController().get();
    }

    private static ActivityController<RentPropertyListActivity> openShinjukuController() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the top screen's default rent-list request and narrows it to the single city
        // 13104. Beacon rewrite data with prefecture 13 is attached to the intent before the
        // activity is built.
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        // setup() takes the activity through create, start and resume. waitForRents then waits for
        // the 8 properties the server lists for this city, but it does not assert the count
        // itself.
        ActivityController<RentPropertyListActivity> list = Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup();
        waitForRents(list.get(), 8);
        return list;
    }

    private static void waitForRents(RentPropertyListActivity activity, int count) throws InterruptedException {
        // Each round sleeps 50 ms in real time and runs 100 ms of main-looper time, and the loop
        // stops as soon as exactly count property items are listed. After 100 rounds it returns
        // silently, leaving callers' own asserts to report a shortfall.
        for (int i = 0; i < 100 && rents(activity).size() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> rents(RentPropertyListActivity activity) {
        // Keeps only property items and maps each one, in list order, to the rent string of its
        // first room. The item list's value must already be set, and each property needs at least
        // one room, or get(0) throws.
        return activity.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable)
                .map(item -> ((RentPropertyListVariables.PropertyItemVariable) item).getJukos().get(0).getRent())
                .collect(Collectors.toList());
    }

    private static String countText(RentPropertyListActivity activity) {
        // Gives the count item's text, for example 検索結果 8件 for eight properties. It gives null
        // while no count item is listed, and the polling loops below use that null as "not loaded
        // yet".
        return activity.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.CountSortItemVariable)
                .map(item -> ((RentPropertyListVariables.CountSortItemVariable) item).getCount().toString())
                .findFirst().orElse(null);
    }

    @Test
    public void listShowsTheCityPropertiesAndTheirCount() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        assertEquals(8, rents(activity).size());
        assertEquals("検索結果 8件", countText(activity));
    }

    /** The menu row under the condition: its save button keeps the search, its search button opens the conditions. */
    @Test
    public void menuSaveKeepsTheSearchAndMenuSearchOpensTheConditions() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with Play services, as the master update and the push SDK leave it (the save needs them)
        run.PlayServicesHost.install(app);
        // Stores the forced master update version 3 and the initial boot flag, saves a device id
        // made of the app's package name string plus a fixed suffix, then sets the push state to
        // REGISTERED before the list opens.
        PreferenceUtil.putInt(app, 3, "master_forced_master_update_version");
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "rent-list-save");
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        // The finally block resets the static push state and calls ScreenTests.closeAppData
        // whether or not the asserts pass, so later tests do not start in a registered state.
        try {
            RentPropertyListActivity activity = openShinjuku();
            // Each menu word is found under the content view, and its parent view is clicked
            // rather than the text itself.
            View content = activity.findViewById(android.R.id.content);
            ((View) ScreenTests.shown(content, app.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)).getParent()).performClick();
            // Polls the stored-condition table until a row appears. The save must store exactly
            // one condition and start no activity, while the search word must then start the
            // conditions screen.
            for (int i = 0; i < 100 && new MyconditionDao(app).count() == 0; i++) {
                ScreenTests.idle(1);
            }
            assertEquals(1, new MyconditionDao(app).count());
            assertNull(shadowOf(activity).getNextStartedActivity());

            ((View) ScreenTests.shown(content, app.getString(R.string.label_common_search_button)).getParent()).performClick();
            assertEquals(RentConditionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PusnaRsStateController.currentState = null;
            ScreenTests.closeAppData();
        }
    }

    /** The conditions row at the list's head, tapped on the conditions that it shows, opens the conditions screen. */
    @Test
    public void conditionsRowOpensTheConditions() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        ViewGroup row = activity.findViewById(R.id.conditionView);
        // Reads the text that the conditions row's first child shows through its generated
        // binding's mboundView2, then taps that text, so the test follows whatever conditions are
        // displayed.
        String shown = ((RentConditionTextViewBindingImpl) DataBindingUtil.getBinding(row.getChildAt(0))).mboundView2.getText().toString();
        ScreenTests.tap(activity, shown);
        assertEquals(RentConditionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A room's row, tapped on the rent that it shows, opens that room's detail. */
    @Test
    public void roomRowOpensItsDetail() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        // Takes the first room of the first property item.
        RentJukoCassetteViewHolder.JukoVariable room = activity.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable)
                .map(item -> ((RentPropertyListVariables.PropertyItemVariable) item).getJukos().get(0))
                .findFirst().get();
        // The tap target is the room's rent joined directly with its management expense, so a view
        // must show that concatenated text. ScreenTests.idle(2) lets the tap's work run before the
        // started intent is read.
        ScreenTests.tap(activity, room.getRent() + room.getManagementExpense());
        ScreenTests.idle(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail param must carry the tapped room's property code.
        assertEquals(room.getPropertyCd(), next.getParcelableExtra(RentDetailParamDto.class.getCanonicalName(), RentDetailParamDto.class).getPropertyCd());
    }

    /** A building's row shows its photo; its room's Rent open, tapped once to load and once to open, shows the room's photos in a strip. */
    @Test
    public void rowAndItsOpenedPhotoStripShowTheirPhotos() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        // The parent of the first jukos_layout found is taken as the first building row, and that
        // row binding's mboundView5 must show a loaded photo.
        View row = (View) activity.findViewById(R.id.jukos_layout).getParent();
        ScreenTests.assertPhotoShows(((RentPropertyListActivityItemBindingImpl) DataBindingUtil.getBinding(row)).mboundView5);

        RecyclerView strip = openFirstRoomsStrip(activity);
        ScreenTests.assertPhotoShows(((RentPropertyListPhotoCarouselViewPhotoItemBindingImpl) DataBindingUtil.getBinding(strip.getChildAt(0))).mboundView1);
    }

    /** The first room's Rent open, tapped once to load and once to open; gives its photo strip once it has cards. */
    private static RecyclerView openFirstRoomsStrip(RentPropertyListActivity activity) throws InterruptedException {
        // The first click on the first clickable room layout asks for photos. The loop waits until
        // that room's juko variable holds a photo URL list, since the strip has nothing to show
        // before then.
        String room = firstRoom(activity);
        activity.findViewById(R.id.clickable_room_layout).performClick();
        for (int i = 0; i < 100 && activity.viewModel.findJukoVariable(room).getPhoto().getPhotoUrlList() == null; i++) {
            ScreenTests.idle(1);
        }
        // The second click opens the strip, and the loop waits until the RecyclerView has laid out
        // at least one card. On timeout the strip is returned anyway, possibly empty.
        activity.findViewById(R.id.clickable_room_layout).performClick();
        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < 100 && strip.getChildCount() == 0; i++) {
            ScreenTests.idle(1);
        }
        return strip;
    }

    private static String firstRoom(RentPropertyListActivity activity) {
        // Gives the property code of the first room of the first property item, and throws
        // NoSuchElementException if no property is listed.
        return activity.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable)
                .map(item -> ((RentPropertyListVariables.PropertyItemVariable) item).getJukos().get(0).getPropertyCd())
                .findFirst().get();
    }

    /**
     * The strip's last card at 320 dp: its note and its rows' words read whole, one under another; the rows ask for
     * more photos of the room, ask about the room, and keep the room (its row's mark turns to ✓ Mylist) and drop it again.
     */
    @Test
    public void photoStripsLastCardReadsWholeAndItsRowsDoTheirJobs() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        RecyclerView strip = openFirstRoomsStrip(activity);
        // Scrolls to the strip's last adapter position, where the note and the action rows sit.
        // The loop below waits until the note word is shown.
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        String photos = activity.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_inquiry_photo);
        String room = activity.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_inquiry);
        String mylist = activity.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_add_mylist);
        // The four words are in the order they must stack from top to bottom: note, more photos,
        // ask about the room, add to mylist.
        String[] words = {activity.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_note2), photos, room, mylist};
        for (int i = 0; i < 100 && ScreenTests.shown(strip, words[0]) == null; i++) {
            ScreenTests.idle(1);
        }
        // Each word must read in full, and its on-screen rect must start at or below the previous
        // word's bottom. above is null for the first word, so the first word has no ordering
        // check. For example, if the photos row ends at y=400, the room row's top must be at least
        // 400.
        Rect above = null;
        for (String word : words) {
            TextView text = (TextView) ScreenTests.shown(strip, word);
            ScreenTests.assertReadsInFull(text);
            Rect at = ScreenTests.onScreen(text);
            assertTrue(word, above == null || above.bottom <= at.top);
            above = at;
        }

        // The photos row starts the inquiry input with the fixed other-request text. The room row
        // starts it with only the first room's code and no other request.
        ScreenTests.tap(activity, photos);
        assertEquals("写真をもっと見たい", inquiry(activity).getOtherRequest());
        ScreenTests.tap(activity, room);
        RentInquiryInputParamDto asked = inquiry(activity);
        assertEquals(List.of(firstRoom(activity)), asked.getPropertyCds());
        assertNull(asked.getOtherRequest());

        // picture looks for drawn text on the mylist mark. After the add tap, the loop polls up to
        // 50 idles for ✓ Mylist. After the already-added word is tapped, it polls for + Mylist
        // again.
        ScreenTests.tap(activity, mylist);
        View mark = activity.findViewById(R.id.mylist_button);
        for (int i = 0; i < 50 && ScreenTests.picture(mark, "✓ Mylist") == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(ScreenTests.picture(mark, "✓ Mylist"));
        ScreenTests.tap(activity, activity.getString(R.string.label_uix_rentpropertylistphotocarouselview_actionitem_already_added_mylist));
        for (int i = 0; i < 50 && ScreenTests.picture(mark, "+ Mylist") == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(ScreenTests.picture(mark, "+ Mylist"));
    }

    private static RentInquiryInputParamDto inquiry(RentPropertyListActivity activity) {
        // Consumes the next started intent, checks that it targets the inquiry input screen, and
        // returns its param. Each call therefore needs its own started activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName(), RentInquiryInputParamDto.class);
    }

    /** A room kept from its detail shows kept in the list after back; a room not kept stays unkept. */
    @Test
    public void roomKeptInItsDetailShowsKeptAfterBack() throws InterruptedException {
        ActivityController<RentPropertyListActivity> list = openShinjukuController();
        // The list is paused and stopped, as when another screen covers it, and the detail for
        // 1000000010 is then opened on its own.
        list.pause().stop();
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000010");
        MenuItem mylist = detail.binding.toolbar.getMenu().findItem(R.id.menu_common_detail_mylist);
        // Keeps the unkept icon and compares it by identity, so the loop ends once the menu item
        // holds a different Drawable object.
        Drawable unkept = mylist.getIcon();
        ScreenTests.tap(detail, detail.getString(R.string.label_activityx_rentpropertydetail_add_mylist));
        for (int i = 0; i < 100 && mylist.getIcon() == unkept; i++) {
            ScreenTests.idle(1);
        }
        detail.finish();
        // After the detail finishes, the list is restarted and resumed. The list must then show
        // 1000000010 kept and 1000000000 not, which it can only do by picking up the change made
        // while it was stopped.
        list.restart().start().resume();

        // toMap throws on duplicate keys, so the first rooms of the property items must all have
        // distinct property codes.
        Map<String, Boolean> kept = list.get().viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable)
                .map(item -> ((RentPropertyListVariables.PropertyItemVariable) item).getJukos().get(0))
                .collect(Collectors.toMap(RentJukoCassetteViewHolder.JukoVariable::getPropertyCd, RentJukoCassetteViewHolder.JukoVariable::isMylisted));
        assertEquals(true, kept.get("1000000010"));
        assertEquals(false, kept.get("1000000000"));
    }

    /** A room's mylist word, whole at 320 dp, keeps the room and reads ✓ Mylist; tapped again it drops the room. */
    @Test
    public void roomsMylistWordTurnsTheRoomsState() throws InterruptedException {
        // The list's RecyclerView is passed as the rows to the shared mylist check.
        assertMylistWordTurns(openShinjuku().findViewById(R.id.recyclerView));
    }

    /** In {@code rows}, a tap on + Mylist turns it to ✓ Mylist, and a tap on that turns it back. */
    public static void assertMylistWordTurns(View rows) throws InterruptedException {
        // Taps the first drawn + Mylist and waits up to 50 idles for ✓ Mylist to be drawn. It then
        // taps that and waits until no ✓ Mylist remains.
        ScreenTests.tapPicture(rows, "+ Mylist");
        for (int i = 0; i < 50 && ScreenTests.picture(rows, "✓ Mylist") == null; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.tapPicture(rows, "✓ Mylist");
        for (int i = 0; i < 50 && ScreenTests.picture(rows, "✓ Mylist") != null; i++) {
            ScreenTests.idle(1);
        }
        assertNull(ScreenTests.picture(rows, "✓ Mylist"));
    }

    @Test
    public void rentLimitBelowEveryRoomFindsNothing() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        // The rent range is a two-item list with an empty lower bound and an upper bound of 3.0,
        // which is below every listed room.
        request.rent = new ArrayList<>(List.of("", "3.0"));
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentPropertyListActivity activity = Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup().get();
        // Polls for the count item instead of calling waitForRents, because with zero expected
        // rooms waitForRents would stop on its first check, before anything loaded.
        for (int i = 0; i < 100 && countText(activity) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("検索結果 0件", countText(activity));
        assertEquals(0, rents(activity).size());
    }

    @Test
    public void refusedSearchShowsTheNetworkErrorAndNoCount() throws InterruptedException {
        // the server refuses the app's signature (another key than the app's)
        System.setProperty("api.key", "another-key");
        // The finally block clears the key property, so later tests sign with the app's own key
        // again.
        try {
            Application app = RuntimeEnvironment.getApplication();
            PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
            request.city = List.of("13104");
            Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
            BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
            RentPropertyListActivity activity = Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup().get();
            // Polls until the view model's state is ERROR. After that, the latest toast must be
            // the network error body, no count item may be listed, and no rooms may be listed.
            for (int i = 0; i < 100 && !(activity.viewModel.getState().getValue() instanceof RentPropertyListViewModel.State.ERROR); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(app.getString(R.string.msg_common_network_error_dialog_body), ShadowToast.getTextOfLatestToast());
            assertEquals(null, countText(activity));
            assertEquals(0, rents(activity).size());
        } finally {
            System.clearProperty("api.key");
        }
    }

    @Test
    public void cheapestFirstSortReordersTheList() throws InterruptedException {
        RentPropertyListActivity activity = openShinjuku();
        // The adapter's sort button opens the popup, which is read back as the latest popup window
        // from the application's shadow.
        activity.adapter.getSortButton().performClick();
        RentSortPopupWindow popup = (RentSortPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getBinding().listView;
        // Scans the popup's options for the Sort whose code is 19. If no option has that code,
        // getItem runs past the end and throws.
        int cheapest = 0;
        while (!"19".equals(((RentSortPopupWindow.Sort) options.getAdapter().getItem(cheapest)).getCode())) {
            cheapest++;
        }
        // Clicks that option, passing its index as both the position and the id.
        options.performItemClick(options.getChildAt(cheapest), cheapest, cheapest);
        List<Integer> rents = null;
        // Polls until exactly 8 rents are listed and equal a sorted copy of themselves, which
        // means they are in ascending order. For example, 50000, 87000, 77000 keeps the loop
        // waiting. rents is null before the first round.
        for (int i = 0; i < 100 && (rents == null || rents.size() != 8 || !rents.stream().sorted().collect(Collectors.toList()).equals(rents)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rents = rents(activity).stream().map(Integer::valueOf).collect(Collectors.toList());
        }
        // Besides the ascending rents, the view model's request must now carry sort code 19.
        assertEquals(List.of(50000, 77000, 87000, 110000, 120000, 147000, 157000, 190000), rents);
        assertEquals("19", activity.viewModel.getRequestDto().sort);
    }
}
