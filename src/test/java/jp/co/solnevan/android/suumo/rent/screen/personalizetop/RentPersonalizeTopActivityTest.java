/*
 * Seeds the rent view history table, and for some tests a Shinjuku search, then opens the personal
 * top as the my-page tab does. Each test polls the view model's LiveData for history, mylist,
 * recommend or pickup results from the server, then checks tabs, cards, pickups and the intents
 * their taps start. After each test the app data and master databases are closed and the
 * MyPageUtil caches are nulled, so the next test starts from its own data. The helpers shows, find
 * and clickedBy search the view tree depth-first for a visible exact text, a view of a type, or
 * the view that holds a given click listener.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBindingImpl;
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListItemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.SplashActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;

/** A user who has looked at rent rooms only gets the rent personal top from the my-page tab; it lists those rooms from the server. */
@RunWith(RobolectricTestRunner.class)
public class RentPersonalizeTopActivityTest {

    /**
     * Runs once before the class's tests, so history, recommend and mylist requests reach a
     * running server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
        // The caches are static fields, which outlive a single test, so they are nulled to keep
        // one test's screen choice from carrying into the next.
        MyPageUtil.chintaiOnlyCache = null;
        MyPageUtil.baibaiOnlyCache = null;
        MyPageUtil.krTopCache = null;
    }

    /**
     * isShown() needs the view and all its ancestors visible, and contentEquals compares the
     * characters of styled text too. The recursion still enters hidden groups, but nothing under
     * them can pass the check.
     */
    private static boolean shows(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is nulled before MyPageUtil is asked which activity to use. buildActivity still
     * builds RentPersonalizeTopActivity, whatever class that intent names.
     */
    private static RentPersonalizeTopActivity openFromMyPageTab(Application app) throws InterruptedException {
        MyPageUtil.chintaiOnlyCache = null;
        Intent intent = new Intent(app, MyPageUtil.getPersonalizeTopActivity(app));
        intent.putExtra("TabTransition", 3);
        BeaconFlowManager.putClearData(intent, new BeaconFlowData());
        RentPersonalizeTopActivity top = Robolectric.buildActivity(RentPersonalizeTopActivity.class, intent).setup().get();
        // Waits until both the history cassettes and the search history are loaded, then gives the
        // views five more idle rounds to bind them.
        for (int i = 0; i < 100 && (top.viewModel.getHistoryCassetteLiveData().getValue() == null || top.viewModel.getSearchHistory() == null); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(5);
        return top;
    }

    /**
     * Includes the starting view itself, and returns the first match in depth-first child order,
     * or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The room seen once, as its detail records it. */
    private static void seeRoom(Application app, String propertyCd) {
        // One history row for the room, with contract flag "0" and one detail visit.
        ChintaiHistoryDto seen = new ChintaiHistoryDto();
        seen.bukkenCd = propertyCd;
        seen.contractFlg = "0";
        // The chained assignment gives the register, update and display dates the same epoch
        // milliseconds.
        seen.registDate = seen.updateDate = seen.displayDate = 1_700_000_000_000L;
        seen.detailVisitCount = 1;
        // The row is inserted through the DAO's query parameters with the DTO's content values.
        DaoUtil.insert2(new ChintaiHistoryDao(app).createQueryParam(), seen.toContentValues());
    }

    /** A room seen (so that the my-page tab chooses the rent top) and the user's search of Shinjuku's rooms (the list records the condition). */
    public static void seeARoomAndSearchShinjuku(Application app) throws InterruptedException {
        // The address master is loaded before the list screen runs and records the search.
        new JushoMasterDao(app).load();
        seeRoom(app, "1000000000");
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent list = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(list, new BeaconFlowData().prefecture("13"));
        // The list activity is built only so that it records the search; its controller is
        // dropped, and ten idle rounds let the recording finish.
        Robolectric.buildActivity(RentPropertyListActivity.class, list).setup();
        ScreenTests.idle(10);
    }

    @Test
    public void lastSearchIsOfferedAgainAndSearchedFromTheConditionCard() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        seeARoomAndSearchShinjuku(app);

        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        RentPersonalizeSearchConditionView card = (RentPersonalizeSearchConditionView) find(top.binding.getRoot(), RentPersonalizeSearchConditionView.class);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(shows(card, app.getString(jp.co.solnevan.android.suumo.R.string.label_rent_rentpersonalizetop_search_history_title)));
        // The condition's own text is what the tap below looks for, so the tap lands on the text
        // the card shows.
        String condition = card.getBinding().mVariable.getSearchCondition().toString();
        assertTrue(condition, condition.contains("新宿区"));
        // 8 is the server's count of Shinjuku's rooms.
        assertTrue(shows(card, "8"));
        // a tap on the card's condition opens the list with the same city
        ScreenTests.tap(top, condition);
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = IntentUtil.getParamDto(next, RentListParamDto.class);
        assertEquals(List.of("13104"), param.getPropertyListRequestDto().city);
    }

    /**
     * Compares listener instances through the shadow, which finds a control that has no text to
     * tap, such as the pickup's close icon.
     */
    private static View clickedBy(View view, View.OnClickListener listener) {
        if (shadowOf(view).getOnClickListener() == listener) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickedBy(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The my page after the app's start, with three rooms seen, the second (1000000001) three times, once its pickups show. */
    private static RentPersonalizeTopActivity openWithARoomSeenThreeTimes(Application app) throws InterruptedException {
        // the app's start shows the pickups again (their close clears their show flags)
        Robolectric.buildActivity(SplashActivity.class).setup();
        ChintaiHistoryDao dao = new ChintaiHistoryDao(app);
        for (int n = 0; n < 3; n++) {
            ChintaiHistoryDto seen = new ChintaiHistoryDto();
            // "100%07d" pads n to seven digits: n=0 gives 1000000000, n=1 gives 1000000001, n=2
            // gives 1000000002.
            seen.bukkenCd = String.format("100%07d", n);
            seen.contractFlg = "0";
            // Each later row is 1000 ms newer, so n=2 is the newest.
            seen.registDate = seen.updateDate = seen.displayDate = 1_700_000_000_000L + n * 1000L;
            // Only n=1, room 1000000001, gets three detail visits; the other rows get one each.
            seen.detailVisitCount = n == 1 ? 3 : 1;
            DaoUtil.insert2(dao.createQueryParam(), seen.toContentValues());
        }
        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        RentPersonalizePickupView pickups = (RentPersonalizePickupView) find(top.binding.getRoot(), RentPersonalizePickupView.class);
        // Waits up to 50 rounds for the pickups to appear, then returns either way and leaves the
        // check to the caller.
        for (int i = 0; i < 50 && pickups.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        return top;
    }

    @Test
    public void roomSeenThreeTimesIsPickedUpUntilClosed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPersonalizeTopActivity top = openWithARoomSeenThreeTimes(app);
        RentPersonalizePickupView pickups = (RentPersonalizePickupView) find(top.binding.getRoot(), RentPersonalizePickupView.class);
        // the room seen three times, with the server's name
        assertEquals(View.VISIBLE, pickups.getVisibility());
        assertEquals(View.VISIBLE, pickups.getBinding().threeVisitContainer.getVisibility());
        // The pickup's room is read from the view model, not the screen, and must be the one with
        // three visits.
        assertEquals("1000000001", top.viewModel.getThreeVisitPickup().getItem().bukkenCd);
        assertTrue(shows(pickups, "大久保ハイツ2"));
        // its inquiry card, tapped on its word, opens the inquiry input for that room
        ((View) ScreenTests.shown(pickups.getBinding().threeVisitItem.getRoot(),
                app.getString(jp.co.solnevan.android.suumo.R.string.label_common_inquiry_vacant_room_button)).getParent()).performClick();
        ScreenTests.idle(2);
        Intent inquiry = shadowOf(top).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(List.of("1000000001"), IntentUtil.getParamDto(inquiry, RentInquiryInputParamDto.class).getPropertyCds());
        // its close hides the pickup and keeps it hidden
        clickedBy(pickups.getBinding().threeVisitItem.getRoot(), pickups.getBinding().threeVisitItem.getIconClickListener()).performClick();
        ScreenTests.idle(5);
        assertEquals(View.GONE, pickups.getVisibility());
        // The read defaults to true, so false shows that the close stored the flag as false.
        assertEquals(false, PreferenceUtil.getBoolean(app, RentPersonalizeTopPickupType.THREE_VISIT.getVisibilityKey(), true));
        // the home button, tapped on its word, goes home
        ScreenTests.tap(top, app.getString(jp.co.solnevan.android.suumo.R.string.label_home_title));
        assertEquals(HomeActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** The room picked up shows its photo in its own place. */
    @Test
    public void pickedUpRoomShowsItsPhoto() throws InterruptedException {
        RentPersonalizeTopActivity top = openWithARoomSeenThreeTimes(RuntimeEnvironment.getApplication());
        RentPersonalizePickupView pickups = (RentPersonalizePickupView) find(top.binding.getRoot(), RentPersonalizePickupView.class);
        // The photo is reached through the implementation class's mboundView9 field, which the
        // binding interface does not expose.
        ScreenTests.assertPhotoShows(((RentPersonalizePickupListItemBindingImpl) pickups.getBinding().threeVisitItem).mboundView9);
    }

    @Test
    public void historyTabListsTheViewedRoomsFromTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // ten rent rooms seen, the newest last, as the room detail records them
        ChintaiHistoryDao dao = new ChintaiHistoryDao(app);
        for (int n = 0; n < 10; n++) {
            ChintaiHistoryDto seen = new ChintaiHistoryDto();
            // The same padding gives 1000000000 through 1000000009 for n = 0 to 9.
            seen.bukkenCd = String.format("100%07d", n);
            seen.contractFlg = "0";
            seen.registDate = seen.updateDate = seen.displayDate = 1_700_000_000_000L + n * 1000L;
            seen.detailVisitCount = 1;
            DaoUtil.insert2(dao.createQueryParam(), seen.toContentValues());
        }
        // the my-page tab's intent
        MyPageUtil.chintaiOnlyCache = null;
        Intent intent = new Intent(app, MyPageUtil.getPersonalizeTopActivity(app));
        // Here the class MyPageUtil chose is checked; with only rent history, it must be the rent
        // personal top.
        assertEquals(RentPersonalizeTopActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("TabTransition", 3);
        BeaconFlowManager.putClearData(intent, new BeaconFlowData());
        RentPersonalizeTopActivity top = Robolectric.buildActivity(RentPersonalizeTopActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && top.viewModel.getHistoryCassetteLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ScreenTests.idle(5);
        // newest first, with the server's name and rent of each room
        List<RentPersonalizePropertyListItemVariable> history = top.viewModel.getHistoryCassetteLiveData().getValue();
        assertEquals(10, history.size());
        // 1000000009 has the largest dates, so newest first puts it at index 0 and 1000000000 at
        // index 9.
        assertEquals("1000000009", history.get(0).getPropertyCd());
        assertEquals("千葉ハイツ10", history.get(0).getPropertyName());
        assertEquals("新宿ハイツ1", history.get(9).getPropertyName());
        // the history tab is the first page and shows the rooms
        assertEquals(View.VISIBLE, top.binding.tabLayout.getVisibility());
        assertEquals(0, top.binding.viewPager.getCurrentItem());
        assertTrue(shows(top.binding.viewPager, "千葉ハイツ10"));
        // the newest room's favourite icon keeps it in the mylist
        View row = ScreenTests.withText(top.binding.viewPager, "千葉ハイツ10");
        // Climbs from the name text to the nearest ancestor with a data binding, the row's root.
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        // Not bookmarked before the tap, so the check after it proves the tap added the bookmark.
        assertNull(MylistUtil.findBookmark(app, 1, "1000000009"));
        ((RentPersonalizePropertyListItemBinding) DataBindingUtil.getBinding(row)).favoriteImage.performClick();
        ScreenTests.idle(2);
        assertNotNull(MylistUtil.findBookmark(app, 1, "1000000009"));
    }

    /** A history card holds the room's photo in the photo's place, and its "+ Mylist" whole beside it, turning to "✓ Mylist" with its tap. */
    @Test
    public void historyCardShowsThePhotoInItsPlaceAndTheMylistWordTurns() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        seeRoom(app, "1000000001");
        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        View row = ScreenTests.withText(top.binding.viewPager, "大久保ハイツ2");
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        View photo = ((RentPersonalizePropertyListItemBinding) DataBindingUtil.getBinding(row)).photoImage;
        // Sizes are checked in pixels: 96 dp by 72 dp at density 2.625 gives Math.round(252.0) =
        // 252 by Math.round(189.0) = 189.
        float dp = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(96 * dp), photo.getWidth());
        assertEquals(Math.round(72 * dp), photo.getHeight());
        ScreenTests.tapPicture(row, "+ Mylist");
        // Polls up to 50 rounds for the changed word, then asserts once more.
        for (int i = 0; i < 50 && ScreenTests.picture(row, "✓ Mylist") == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(ScreenTests.picture(row, "✓ Mylist"));
    }

    @Test
    public void recommendTabListsTheServersRecommendations() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        seeARoomAndSearchShinjuku(app);

        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        for (int i = 0; i < 100 && top.viewModel.getRecommendCassetteLiveData().getValue() == null; i++) {
            ScreenTests.idle(1);
        }
        // the server's contents order puts the recommend tab last
        assertEquals(4, top.binding.tabLayout.getTabCount());
        // Index 3 is the last of the four tabs.
        assertEquals("おすすめ", top.binding.tabLayout.getTabAt(3).getText().toString());
        // its first ten rooms are the server's nearest to the one seen, without it
        List<RentPersonalizePropertyListItemVariable> recommended = top.viewModel.getRecommendCassetteLiveData().getValue();
        assertEquals(10, recommended.size());
        assertEquals("1000000030", recommended.get(0).getPropertyCd());
        assertEquals("新宿ハイツ31", recommended.get(0).getPropertyName());
        // The seen room 1000000000 must not be among the recommendations.
        for (RentPersonalizePropertyListItemVariable item : recommended) {
            assertTrue(!"1000000000".equals(item.getPropertyCd()));
        }
        // and, the first time today, open as cards
        assertEquals(RentPropertyCardsActivity.class.getName(),
                shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** A recommended room that the server gives no photos, tapped on the recommend tab, opens its detail. */
    @Test
    public void recommendedRoomWithoutPhotosOpensItsDetail() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        seeARoomAndSearchShinjuku(app);
        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        for (int i = 0; i < 100 && top.viewModel.getRecommendCassetteLiveData().getValue() == null; i++) {
            ScreenTests.idle(1);
        }
        // the cards that open the first time today
        shadowOf(top).getNextStartedActivity();
        // Index 3 is the recommend tab; selecting it and idling lays out its rows before the name
        // is tapped.
        top.binding.tabLayout.getTabAt(3).select();
        ScreenTests.idle(2);
        ScreenTests.tap(top, "新宿ハイツ31");
        assertEquals(RentPropertyDetailActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** The words of the tabs not selected stand on the page's white, the tabs' line running along their top only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unselectedTabsWordsStandOnWhite() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        seeARoomAndSearchShinjuku(app);
        RentPersonalizeTopActivity top = openFromMyPageTab(app);
        // Tab 1 is not selected, since the pager opens on page 0.
        View tab = top.binding.tabLayout.getTabAt(1).view;
        View root = top.getWindow().getDecorView();
        // Needs the native graphics mode the method is annotated with, so drawing the decor view
        // into the bitmap yields real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        // Window coordinates index the bitmap because it is drawn from the decor view at the
        // window's origin. The pixel read is left + width/10 and top + height/2; a tab at (200,
        // 300) sized 180 by 96 is read at (218, 348).
        tab.getLocationInWindow(at);
        // beside the word, half-way down the tab
        assertEquals(Color.WHITE, bitmap.getPixel(at[0] + tab.getWidth() / 10, at[1] + tab.getHeight() / 2));
    }

    /** A room kept with its detail's mylist button is listed, under the server's name, on the favourites tab. */
    @Test
    public void roomKeptOnItsDetailIsOnTheFavouritesTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The bookmark is stored by the detail's mylist button, and the detail is finished before
        // the personal top opens.
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000020");
        detail.binding.summarySectionMylistLayout.performClick();
        ScreenTests.idle(2);
        detail.finish();

        // The intent names the personal top directly rather than asking MyPageUtil.
        Intent intent = new Intent(app, RentPersonalizeTopActivity.class);
        intent.putExtra("TabTransition", 3);
        BeaconFlowManager.putClearData(intent, new BeaconFlowData());
        RentPersonalizeTopActivity top = Robolectric.buildActivity(RentPersonalizeTopActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && top.viewModel.getMylistCassetteLiveData().getValue() == null; i++) {
            ScreenTests.idle(1);
        }
        List<RentPersonalizePropertyListItemVariable> kept = top.viewModel.getMylistCassetteLiveData().getValue();
        // Exactly one kept room, named by the server, on tab 1.
        assertEquals(1, kept.size());
        assertEquals("1000000020", kept.get(0).getPropertyCd());
        assertEquals("新宿ハイツ21", kept.get(0).getPropertyName());
        assertEquals("お気に入り", top.binding.tabLayout.getTabAt(1).getText().toString());
        top.binding.tabLayout.getTabAt(1).select();
        ScreenTests.idle(2);
        assertTrue(shows(top.binding.viewPager, "新宿ハイツ21"));
    }

    @Test
    public void withoutSearchTheServersOrderLeavesOutTheNewArrivalTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A seen room but no search, so there is no search condition to match.
        seeRoom(app, "1000000000");

        MyPageUtil.chintaiOnlyCache = null;
        Intent intent = new Intent(app, MyPageUtil.getPersonalizeTopActivity(app));
        intent.putExtra("TabTransition", 3);
        BeaconFlowManager.putClearData(intent, new BeaconFlowData());
        RentPersonalizeTopActivity top = Robolectric.buildActivity(RentPersonalizeTopActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && top.viewModel.getRecommendCassetteLiveData().getValue() == null; i++) {
            ScreenTests.idle(1);
        }

        // the server's contents order, without the new arrivals of a search
        assertEquals(List.of(RentPersonalizeTopTab.HISTORY, RentPersonalizeTopTab.MYLIST, RentPersonalizeTopTab.RECOMMEND),
                top.viewModel.getPickupItemsState().getValue());
        // Three tabs in the server's order puts recommend at index 2.
        assertEquals(3, top.binding.tabLayout.getTabCount());
        assertEquals("おすすめ", top.binding.tabLayout.getTabAt(2).getText().toString());
        // with no search to match, no recommendation is asked for
        assertEquals(0, top.viewModel.getRecommendCassetteLiveData().getValue().size());
    }
}
