/*
 * Drives the history screen through its three tabs: browsing, search and inquiry. Browsing records
 * are made by opening rent or used-condo detail screens (or by writing records directly), and
 * search records are inserted through the DAOs. The screen is then built and idled until the
 * server's answers fill its rows. `@After` clears the app data after each test, so records never
 * carry over between tests. The shared `fragment()` helper finds a tab's fragment by type, and
 * `filledCard()` waits for a card that the server's data has filled.
 */
package jp.co.solnevan.android.suumo.legacy.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.HistoryTopFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityFooterItemBinding;
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityRentItemBinding;
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryFragment;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.legacy.fragment.history.adapter.SearchHistoryAdapter;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;

/** The history screen's browsing tab shows a viewed property with the server's data; its search tab re-runs a past search; its inquiry tab shows an inquired property. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // Without this, the records one test writes would show up in the next test's lists.
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        // Lets 40 rounds of main-looper and background work pass, enough for the screen's server
        // requests in these tests.
        ScreenTests.idle(40);
    }

    static <T> T fragment(HistoryListActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type, or throws `AssertionError` if
        // none is shown. It is package-private, so other tests in this package can use it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void browsingHistoryShowsViewedPropertyWithServerData() throws InterruptedException {
        // the user views the room's detail, which leaves the browsing record
        ScreenTests.openLoadedRentDetail("1000000000");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        List<Object> rows = fragment(activity, HistoryTopFragment.class).viewModel.getHistoryItems().getValue();
        // The cast fails if the item at index 1 of the view model's items is not a rent row.
        HistoryTopFragment.RentPropertyItemVariable row = (HistoryTopFragment.RentPropertyItemVariable) rows.get(1);
        assertEquals("新宿ハイツ1", row.getPropertyName());
        // layout and address come from the server's list item of the property
        assertEquals("ワンルーム / 18.0", row.getRoomLayoutAndOccupiedArea());
        assertEquals("東京都新宿区", row.getAddress());
        // one kind viewed: the list shows, and so does the message view, which the view model shows with a one-kind list
        View root = fragment(activity, HistoryTopFragment.class).requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.listView).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyMessageTextView).getVisibility());
    }

    @Test
    public void browsingHistoryListsRentAndBuyViewedTogether() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiHistoryDto rent = new ChintaiHistoryDto();
        rent.bukkenCd = "1000000000";
        rent.bukkenNm = "新宿ハイツ1";
        rent.todofuken = "東京都";
        // Writes the rent record straight through the repository, with no detail screen opened.
        new HistoryRepository(context, new ChintaiHistoryDao(context), new PropertyListApi(context)).saveHistory(rent, true, true);
        // a used condominium's detail, as it records its visit
        PropertyListDetailResponseDto buy = new PropertyListDetailResponseDto();
        buy.projectCd = "2010000000";
        buy.shubetsu = "011";
        buy.bukkenNm = "パーク大久保1";
        buy.flgNew = "0";
        buy.todofuken = "東京都";
        buy.shigunku = "新宿区";
        // Records the buy visit the same way a used-condo detail does, so both kinds are present
        // when the screen loads.
        HistoryUtil.recordBaibaiHistory(context, buy);
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        HistoryTopFragment browsing = fragment(activity, HistoryTopFragment.class);
        View root = browsing.requireView();
        // both rows in the list, and no "no history" message
        assertEquals(View.GONE, root.findViewById(R.id.emptyMessageTextView).getVisibility());
        ListView list = root.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than the child views, so rows that are off screen still
        // count. Rows of any other type are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof HistoryTopFragment.BuyProjectItemVariable) {
                names.add(((HistoryTopFragment.BuyProjectItemVariable) row).getProjectName());
            } else if (row instanceof HistoryTopFragment.RentPropertyItemVariable) {
                names.add(((HistoryTopFragment.RentPropertyItemVariable) row).getPropertyName());
            }
        }
        // (their order follows time stamps that the list's refresh writes again in one pass)
        assertEquals(Set.of("パーク大久保1", "新宿ハイツ1"), new HashSet<>(names));
        // The set check ignores order, and the size check catches a property listed twice.
        assertEquals(2, names.size());
    }

    @Test
    public void twoUsedCondosViewedInTheirDetailAreListed() throws InterruptedException {
        // Opening each detail screen leaves its browsing record, and the record's name comes from
        // the server's answer for that code.
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000000", "011");
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000009", "011");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        ListView list = fragment(activity, HistoryTopFragment.class).requireView().findViewById(R.id.listView);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HistoryTopFragment.BuyProjectItemVariable) {
                names.add(((HistoryTopFragment.BuyProjectItemVariable) list.getAdapter().getItem(i)).getProjectName());
            }
        }
        assertEquals(Set.of("パーク大久保1", "パーク新宿10"), names);
    }

    /** A used condo and a used house seen, then the History tab: each sale card shows its access line whole above its inquiry button. */
    @Test
    @Config(qualifiers = "+h2400dp")
    public void theSaleCardsShowTheirAccessLineAboveTheirButtons() throws Exception {
        // One record is a used condo (`011`) and one a used house (`021`), so both kinds of sale
        // card are built.
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000000", "011");
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2030000000", "021");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The history screen is reached from the menu's tab, the same way a user reaches it.
        ScreenTests.tap(menu, "History");
        HistoryListActivity activity = (HistoryListActivity) ScreenTests.next(menu);
        ListView list = fragment(activity, HistoryTopFragment.class).listView;
        List<View> cards = new ArrayList<>();
        // both cards filled with the server's access lines, and no layout pending
        for (int i = 0; i < 200 && (cards.size() < 2 || list.isLayoutRequested()); i++) {
            ScreenTests.idle(1);
            cards.clear();
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView access = list.getChildAt(row).findViewById(R.id.ui_historytopcardview_item_buy_access_textview);
                if (access != null && access.isShown() && access.getText().length() > 0) {
                    cards.add(list.getChildAt(row));
                }
            }
        }
        assertEquals(2, cards.size());
        String inquiry = activity.getString(R.string.label_history_historytop_buy_inquiry_button);
        for (View card : cards) {
            int lastLineBottom = ScreenTests.onScreen(card.findViewById(R.id.ui_historytopcardview_item_buy_access_textview)).bottom;
            // The access line's bottom on screen must not go below the top of the card's inquiry
            // button, so the line is not overlapped.
            assertTrue(lastLineBottom <= ScreenTests.onScreen(ScreenTests.shown(card, inquiry)).top);
        }
    }

    /** The list's card whose text {@code textId} the server's answer has filled, once no layout is pending. */
    private static View filledCard(ListView list, int textId) throws InterruptedException {
        View card = null;
        // Keeps the last matching child of each pass and waits until no layout is pending. It
        // returns `null` if no card fills within 200 rounds.
        for (int i = 0; i < 200 && (card == null || list.isLayoutRequested()); i++) {
            ScreenTests.idle(1);
            for (int row = 0; row < list.getChildCount(); row++) {
                TextView text = list.getChildAt(row).findViewById(textId);
                if (text != null && text.isShown() && text.getText().length() > 0) {
                    card = list.getChildAt(row);
                }
            }
        }
        return card;
    }

    /** A used condo seen, then the History tab: its card shows its room layout and area, and no blank line where the other kinds' rows stand. */
    @Test
    @Config(qualifiers = "+h1000dp")
    public void aUsedCondosCardShowsNoBlankLine() throws InterruptedException {
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000002", "011");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        ListView list = fragment(activity, HistoryTopFragment.class).listView;
        // the card filled with the server's price
        View body = filledCard(list, R.id.ui_historytopcardview_item_buy_price_textview).findViewById(R.id.ui_historytopcardview_item_body_layout);
        assertTrue(body.findViewById(R.id.ui_historytopcardview_item_buy_occupied_area_textview).isShown());
        List<String> blank = new ArrayList<>();
        // Walks the whole view tree under the card body with a stack, depth first.
        Deque<View> views = new ArrayDeque<>(List.of(body));
        while (!views.isEmpty()) {
            View view = views.pop();
            // Only views that are shown and have empty text count. Their `toString()` names them
            // in the failure message.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() == 0) {
                blank.add(view.toString());
            }
            for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
                views.push(((ViewGroup) view).getChildAt(child));
            }
        }
        assertEquals(List.of(), blank);
    }

    /** A used condo seen, then the History tab: its card's mylist control reads + Mylist, and its tap keeps the condo and reads ✓ Mylist. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void aCardsMylistControlReadsItsStateAndItsTapTurnsIt() throws InterruptedException {
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000002", "011");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        ListView list = fragment(activity, HistoryTopFragment.class).listView;
        View card = filledCard(list, R.id.ui_historytopcardview_item_buy_price_textview);
        View mylist = card.findViewById(R.id.ui_historytopcardview_item_buy_mylist_button);
        // The control's label is drawn by a `WordDrawable` background, not held as view text.
        assertEquals("+ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) mylist.getBackground()).getWord().toString());
        mylist.performClick();
        ScreenTests.idle(1);
        assertEquals("✓ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) mylist.getBackground()).getWord().toString());
        // The tap must store a bookmark for the condo, not only change the label.
        assertTrue(jp.co.solnevan.android.suumo.legacy.util.MylistUtil.findBookmark(activity, 2, "2010000002") != null);
    }

    /** A rent room seen, then the History tab: its card, whose count row the adapter hides, shows no blank count line, and its title once. */
    @Test
    @Config(qualifiers = "+h1000dp")
    public void aRentRoomsCardShowsNoBlankCountLineAndItsTitleOnce() throws InterruptedException {
        ScreenTests.openLoadedRentDetail("1000000002");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        ListView list = fragment(activity, HistoryTopFragment.class).listView;
        // the card filled with the server's room layout
        View card = filledCard(list, R.id.ui_historytopcardview_item_rent_room_layout_textview);
        // The adapter hides both the count line and its appeal line for this card.
        assertFalse(card.findViewById(R.id.ui_historytopcardview_hisoty_count_text).isShown());
        assertFalse(card.findViewById(R.id.ui_historytopcardview_hisoty_count_appeal_text).isShown());
        // the title shows; the view that keeps its room does not
        assertTrue(card.findViewById(R.id.ui_historytopcardview_title_textview).isShown());
        assertFalse(card.findViewById(R.id.ui_historytopcardview_Title_Dummy_Textview).isShown());
    }

    /** Two rent rooms seen and ticked in the History tab: the footer's inquiry word opens the rent inquiry input with those two rooms. */
    @Test
    @Config(qualifiers = "+h2400dp")
    public void theFootersInquiryOpensTheRentInputWithTheTickedRooms() throws InterruptedException {
        ScreenTests.openLoadedRentDetail("1000000000");
        ScreenTests.openLoadedRentDetail("1000000002");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        HistoryTopFragment browsing = fragment(activity, HistoryTopFragment.class);
        // The helper waits again on each pass because the tick causes a new layout. A card is
        // found through its name text, two parents up.
        for (String room : List.of("新宿ハイツ1", "中野ハイツ3")) {
            // the cards filled with the server's answer, and laid out again after the tick
            filledCard(browsing.listView, R.id.ui_historytopcardview_item_rent_room_layout_textview);
            View card = (View) ScreenTests.shown(browsing.listView, room).getParent().getParent();
            ScreenTests.touch(card.findViewById(R.id.ui_historytopcardview_checkbox));
        }
        HistoryTopFragmentBinding binding = DataBindingUtil.getBinding(browsing.requireView());
        // The inquiry word is found among the footer buttons of the fragment's binding
        // (`odanButtonsBottom`) and touched there.
        ScreenTests.touch(ScreenTests.shown(binding.odanButtonsBottom, activity.getString(R.string.label_history_historytop_rent_inquiry_button)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        RentInquiryInputParamDto param = next.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName());
        // Compared as a set, because the order of the property codes in the parameter is not
        // checked.
        assertEquals(Set.of("1000000000", "1000000002"), new HashSet<>(param.getPropertyCds()));
    }

    /** Of seven seen rooms, one the server lists no more: the browsing tab shows it under the ended header, and logs ImpContracted once that header is scrolled into view. */
    @Test
    public void anEndedRoomScrolledIntoViewIsLogged() throws InterruptedException {
        // Codes `1000000010` to `1000000016`: seven rooms, each opened and recorded.
        for (int n = 10; n < 17; n++) {
            ScreenTests.openLoadedRentDetail("10000000" + n);
        }
        // After this, the server no longer lists `1000000010`, so its row belongs in the ended
        // section.
        StandInApi.endListings("1000000010");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        ListView list = fragment(activity, HistoryTopFragment.class).listView;
        // Nothing may be logged before the ended header has been scrolled into view.
        assertFalse(ScreenTests.logged("EVENT_TYPE=ImpContracted"));
        // the user swipes down through the list
        while (list.canScrollVertically(1)) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // The log entry may be written after the scroll, so this polls for it in up to 50 rounds.
        for (int i = 0; i < 50 && !ScreenTests.logged("EVENT_TYPE=ImpContracted"); i++) {
            ScreenTests.idle(2);
        }
        assertTrue(ScreenTests.logged("EVENT_TYPE=ImpContracted"));
        // the ended section, last, holds the room that the server lists no more
        int row = list.getCount() - 1;
        while (!(list.getItemAtPosition(row) instanceof HistoryTopFragment.RentPropertyItemVariable)) {
            row--;
        }
        assertEquals("新宿ハイツ11", ((HistoryTopFragment.RentPropertyItemVariable) list.getItemAtPosition(row)).getPropertyName());
    }

    @Test
    public void searchHistoryReRunsTheSearch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiJokenHistoryDto search = new ChintaiJokenHistoryDto();
        search.searchKind = "1";
        search.todofukenCd = "13";
        search.searchCategory = "040";
        search.ekiCd = "0005:00551";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        // Inserted straight into the table, with both time stamps set to now, as if a search had
        // been run.
        DaoUtil.insert2(new ChintaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        // Tab index 1 is the search tab.
        activity.binding.historyListTablayout.getTabAt(1).select();
        idle();
        SearchHistoryFragment searchHistory = fragment(activity, SearchHistoryFragment.class);
        ListView list = searchHistory.rootView.findViewById(R.id.fragment_searchhistory_searchhistory_listview);
        int position = 0;
        // Skips rows that are not searches, and searches that are not rent searches, to reach the
        // first rent search.
        while (!(list.getItemAtPosition(position) instanceof SearchHistoryAdapter.SearchHistory)
                || !(((SearchHistoryAdapter.SearchHistory) list.getItemAtPosition(position)).jokenHistory instanceof ChintaiJokenHistoryDto)) {
            position++;
        }
        list.performItemClick(null, position, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = next.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        // The station value in the search record becomes the list request's station filter
        // unchanged.
        assertEquals(List.of("0005:00551"), param.getPropertyListRequestDto().station);
        // the list that the tap opens shows the server's rents at that station
        RentPropertyListActivity rents = Robolectric.buildActivity(RentPropertyListActivity.class, next).setup().get();
        idle();
        // Only property rows are counted, so any other rows in the list are ignored.
        assertEquals(4, rents.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable).count());
    }

    @Test
    public void inquiryHistoryShowsTheInquiredPropertyWithServerData() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the user asks about the room from its detail's form and sends it on the confirm screen
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000001");
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Shiro");
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("shiro@example.com");
        detail.binding.formSectionConfirmButtonView.performClick();
        idle();
        // The confirm screen is built from the intent the detail started, so it carries the filled
        // form.
        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // Sending the inquiry on the confirm screen is what creates the inquiry history record.
        confirm.binding.topInquiryButton.getRoot().performClick();
        idle();
        // The extra `selectHistoryTab = 2` opens the screen on the inquiry tab.
        Intent start = new Intent(context, HistoryListActivity.class).putExtra("selectHistoryTab", 2);
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class, start).setup().get();
        idle();
        InquiryHistoryFragment.RentPropertyItemVariable row = null;
        // Keeps the last rent row in the view model's items.
        for (Object item : fragment(activity, InquiryHistoryFragment.class).viewModel.getItems().getValue()) {
            if (item instanceof InquiryHistoryFragment.RentPropertyItemVariable) {
                row = (InquiryHistoryFragment.RentPropertyItemVariable) item;
            }
        }
        assertEquals("大久保ハイツ2", row.getPropertyName());
        assertEquals("東京都新宿区", row.getAddress());
        // the list scrolls down to its footer row
        InquiryHistoryFragment inquiry = fragment(activity, InquiryHistoryFragment.class);
        RecyclerView list = inquiry.getView().findViewById(R.id.recyclerView);
        // its card shows the room's photo
        ScreenTests.assertPhotoShows(((InquiryHistoryActivityRentItemBinding) DataBindingUtil.getBinding(
                list.getLayoutManager().findViewByPosition(inquiry.adapter.getCurrentList().indexOf(row)))).imageView);
        // The footer is the adapter's last item.
        int footer = inquiry.adapter.getItemCount() - 1;
        // The footer row is created only once it is scrolled into view, so `findViewByPosition`
        // can return it.
        list.scrollToPosition(footer);
        ScreenTests.idle(2);
        assertTrue(DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(footer)) instanceof InquiryHistoryActivityFooterItemBinding);
    }

    @Test
    public void aNewUserSeesTheNoHistoryMessages() throws InterruptedException {
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        View browsing = fragment(activity, HistoryTopFragment.class).requireView();
        assertEquals(View.VISIBLE, browsing.findViewById(R.id.emptyMessageTextView).getVisibility());
        // With no record, the browsing list is gone and the empty message stands in its place.
        assertEquals(View.GONE, browsing.findViewById(R.id.listView).getVisibility());
        activity.binding.historyListTablayout.getTabAt(1).select();
        idle();
        assertEquals(View.VISIBLE, fragment(activity, SearchHistoryFragment.class).emptyLayout.getVisibility());
        activity.binding.historyListTablayout.getTabAt(2).select();
        idle();
        // no inquiry yet: the search button is offered in place of the list
        InquiryHistoryFragmentBinding inquiry = DataBindingUtil.getBinding(fragment(activity, InquiryHistoryFragment.class).requireView());
        assertEquals(View.VISIBLE, inquiry.searchButton.getVisibility());
    }

    /** The history stands above the tab bar, as the other tab screens do: its Menu tab opens the menu. */
    @Test
    public void theHistorysMenuTabOpensTheMenu() throws InterruptedException {
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        assertTrue(ScreenTests.shows(activity.getWindow().getDecorView(), "Menu"));
        ScreenTests.tap(activity, "Menu");
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A used-condo search tapped in the search history: the list gets the flow that the history puts on it (its kind and prefecture). */
    @Test
    public void aUsedCondoSearchFromTheHistoryCarriesItsFlow() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The address and station masters are loaded before the search history shows this search.
        ScreenTests.loadAddressAndStationMasters();
        BaibaiJokenHistoryDto search = new BaibaiJokenHistoryDto();
        search.searchKind = "7";
        search.searchCategory = "011";
        search.todofukenCd = "13";
        search.shigunkuCd = "13104";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new BaibaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        activity.binding.historyListTablayout.getTabAt(1).select();
        idle();
        ListView list = fragment(activity, SearchHistoryFragment.class).rootView.findViewById(R.id.fragment_searchhistory_searchhistory_listview);
        int position = 0;
        while (!(list.getItemAtPosition(position) instanceof SearchHistoryAdapter.SearchHistory)
                || !(((SearchHistoryAdapter.SearchHistory) list.getItemAtPosition(position)).jokenHistory instanceof BaibaiJokenHistoryDto)) {
            position++;
        }
        list.performItemClick(null, position, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyPropertyListActivity.class.getName(), next.getComponent().getClassName());
        // For this search, the next screen's flow has `screenId` `011` and `sourceId` `13`, the
        // same values as the search's category and prefecture code.
        assertEquals("011 13", BeaconFlowManager.fromIntent(next).screenId + " " + BeaconFlowManager.fromIntent(next).sourceId);
    }

    /** The browsing list's header shows its sort beside the bulk select, and the list scrolls down to its last row. */
    @Test
    @Config(qualifiers = "+h1000dp")
    public void theBrowsingHeaderShowsItsSortAndTheListScrollsToItsEnd() throws InterruptedException {
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000000", "011");
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000009", "011");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        View browsing = fragment(activity, HistoryTopFragment.class).requireView();
        // A width greater than 0 means the header label has actually been laid out beside the bulk
        // select.
        assertTrue(browsing.findViewById(R.id.headerLabelTextView).getWidth() > 0);
        ListView list = browsing.findViewById(R.id.listView);
        // Scrolls in half-screen steps, idling after each so that rows bind, for up to 50 steps.
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            ScreenTests.idle(1);
        }
        assertFalse(list.canScrollVertically(1));
        // The last adapter item must be the last visible row, so nothing is cut off below it.
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
    }

    /** A rent room and a used condo seen, then History from the menu: the order's title reads each sort chosen from Sort. */
    @Test
    public void theOrderTitleReadsTheSortChosen() throws Exception {
        ScreenTests.openLoadedRentDetail("1000000000");
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000000", "011");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ScreenTests.tap(menu, "History");
        HistoryListActivity activity = (HistoryListActivity) ScreenTests.next(menu);
        TextView title = fragment(activity, HistoryTopFragment.class).historyHeader.findViewById(R.id.titleTextView);
        // The initial title is the default sort.
        assertEquals("閲覧順", title.getText().toString());
        // Chooses `"安い順"` and then `"閲覧順"`, so the title must follow a change in both directions.
        for (String order : new String[] {"安い順", "閲覧順"}) {
            ScreenTests.tap(activity, "Sort");
            // The sort options are read from the latest popup window shown by the app.
            View row = ScreenTests.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), order);
            // Climbs from the matched text up to its row, the direct child of the options'
            // `AdapterView`.
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            AdapterView<?> options = (AdapterView<?>) row.getParent();
            // The click is given the row's real position, as a tap on it would be.
            options.performItemClick(row, options.getPositionForView(row), 0);
            // the title follows the list's answer from the server
            for (int i = 0; i < 100 && !order.contentEquals(title.getText()); i++) {
                ScreenTests.idle(1);
            }
            assertEquals(order, title.getText().toString());
        }
    }

    /** At 320 dp each tab's word stands whole on one line, the chosen tab's on the same line as the others'. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabsWordsStandWholeOnOneLine() throws InterruptedException {
        // Native graphics mode measures text with real fonts, so line counts and widths here
        // reflect real rendering.
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        TabLayout tabs = activity.findViewById(R.id.history_list_tablayout);
        for (String word : new String[] {"閲覧履歴", "検索履歴", "お問い合わせ履歴"}) {
            TextView text = (TextView) ScreenTests.shown(tabs, word);
            android.graphics.Rect seen = new android.graphics.Rect();
            // Each tab's word must lay out on exactly one line.
            assertEquals(word, 1, text.getLayout().getLineCount());
            // The visible rect must be as wide as the view, so no part of the word is clipped.
            assertTrue(word, text.getGlobalVisibleRect(seen) && seen.width() == text.getWidth());
            // Every tab's word must start at the same height as the first tab's word, whether that
            // tab is selected or not.
            assertEquals(word, ScreenTests.onScreen(ScreenTests.shown(tabs, "閲覧履歴")).top, ScreenTests.onScreen(text).top);
        }
    }

    /** A rent room's photo tapped in the History tab, its record deleted before the room's answer is in: nothing opens and the screen stays. */
    @Test
    @Config(qualifiers = "+h1000dp")
    public void aRentPhotoWhoseRecordIsDeletedMeanwhileOpensNothing() throws InterruptedException {
        ScreenTests.openLoadedRentDetail("1000000000");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        View card = filledCard(fragment(activity, HistoryTopFragment.class).listView, R.id.ui_historytopcardview_item_rent_room_layout_textview);
        // The tap starts a request for the room before anything else happens.
        card.findViewById(R.id.ui_historytopcardview_item_rent_thumbnail_cardview).performClick();
        // Deletes every rent browsing record while the request is still pending.
        activity.getContentResolver().delete(ChintaiHistoryDao.uri, null, null);
        // the progress view hides once the room's answer is in
        for (int i = 0; i < 100 && activity.getProgressView().getVisibility() == View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        assertEquals(View.GONE, activity.getProgressView().getVisibility());
        assertFalse(activity.isFinishing());
        // No activity is started for the deleted record.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
