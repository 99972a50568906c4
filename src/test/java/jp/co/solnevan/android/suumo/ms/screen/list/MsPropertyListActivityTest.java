package jp.co.solnevan.android.suumo.ms.screen.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.MsKeywordActivity;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The new-condominium list's empty and error results (no condominium found, a search that the server refuses), its campaign label, a row's detail, two rows ticked for one inquiry, its recommend row, the rows' words and mylist control, the sort and the map tutorial's conditions. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void aKeywordWithNoCondominiumShowsTheEmptyRow() throws Exception {
        // The keyword screen as the top's keyword card opens it for Tokyo.
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 24;
        MsKeywordActivity keyword = Robolectric.buildActivity(MsKeywordActivity.class,
                ScreenTests.forTokyo(MsKeywordActivity.class, param, null)).setup().get();
        EditText text = keyword.findViewById(R.id.editText);
        text.setText("ZZZZ");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenTests.idle(20);
        ExpandableListView list = keyword.findViewById(R.id.listView);
        ScreenTests.layout(list);
        // The property-name row, with the server's count 0.
        list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
        MsPropertyListActivity screen = (MsPropertyListActivity) ScreenTests.next(keyword);
        MsPropertyListViewModel viewModel = screen.viewModel;
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // No condominium row: the empty row with its text, and no sort tab.
        List<MsPropertyListActivity.ItemVariable> items = viewModel.getItemsLiveData().getValue();
        MsPropertyListActivity.ZeroItemVariable zero = null;
        for (MsPropertyListActivity.ItemVariable item : items) {
            assertFalse(item instanceof MsPropertyListActivity.PropertyItemVariable);
            if (item instanceof MsPropertyListActivity.ZeroItemVariable) {
                zero = (MsPropertyListActivity.ZeroItemVariable) item;
            }
        }
        assertEquals(0, zero.getType());
        assertEquals(screen.getString(R.string.label_buy_mspropertylist_empty_title), zero.getTitle());
        assertFalse(viewModel.getMenuItem().isShowSortTab());
        assertEquals(screen.getString(R.string.label_buy_buypropertylist_title_with_number, "0"), screen.binding.toolbar.getTitle().toString());
        // The list lays its rows out (its first one, the conditions, on screen).
        assertTrue(screen.binding.recyclerView.getChildCount() > 0);
    }

    @Test
    public void aSearchThatTheServerRefusesShowsTheAlert() throws InterruptedException {
        // the city choice's search for 新宿区, refused by the server (another key than the app's)
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        System.setProperty("api.key", "another-key");
        MsPropertyListActivity screen;
        try {
            screen = Robolectric.buildActivity(MsPropertyListActivity.class,
                    ScreenTests.forTokyo(MsPropertyListActivity.class, param, null)).setup().get();
            ScreenTests.idle(30);
        } finally {
            System.clearProperty("api.key");
        }

        DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertTrue(ScreenTests.shows(alert.requireDialog().getWindow().getDecorView(),
                screen.getString(R.string.msg_common_parameter_error_dialog_body)));
        assertTrue(screen.viewModel.getPairItems().isEmpty());
    }

    @Test
    public void aCondominiumInTheCampaignShowsItsLabel() throws InterruptedException {
        // the city choice's search for 新宿区
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        MsPropertyListActivity screen = Robolectric.buildActivity(MsPropertyListActivity.class,
                ScreenTests.forTokyo(MsPropertyListActivity.class, param, null)).setup().get();
        MsPropertyListViewModel viewModel = screen.viewModel;
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // ザ・新宿1, from 3000万円, is in the server's campaign: its row shows the campaign's list text;
        // ザ・大久保12, from 5000万円 up, is not and shows none.
        List<?> rows = viewModel.getPairItems();
        MsPropertyListActivity.PropertyItemVariable first = (MsPropertyListActivity.PropertyItemVariable) rows.get(0);
        assertEquals("ザ・新宿1", first.getPropertyName());
        assertEquals("住活キャンペーン対象", first.getCampaignGiftText());
        assertNull(((MsPropertyListActivity.PropertyItemVariable) rows.get(3)).getCampaignGiftText());
        // the list scrolled to its first condominium row, once the adapter's differ has handed it the rows
        View label = null;
        for (int i = 0; i < 100 && label == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            screen.binding.recyclerView.scrollToPosition(4);
            ScreenTests.layout(screen.binding.recyclerView);
            label = ScreenTests.shown(screen.binding.recyclerView, "住活キャンペーン対象");
        }
        assertTrue(label != null);
    }

    /** The list of the city choice's search for 新宿区, once the server's first page is in and laid out. */
    private static MsPropertyListActivity openShinjukuList() throws InterruptedException {
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        MsPropertyListActivity screen = Robolectric.buildActivity(MsPropertyListActivity.class,
                ScreenTests.forTokyo(MsPropertyListActivity.class, param, null)).setup().get();
        for (int i = 0; i < 100 && !(screen.viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(2);
        // its first condominium's name on screen once the adapter's differ, on its own thread, has handed the list the page's rows
        List<MsPropertyListActivity.ItemVariable> items = screen.viewModel.getItemsLiveData().getValue();
        Object first = screen.viewModel.getPairItems().get(0);
        assertTrue(shownAt(screen, () -> items.indexOf(first), ((MsPropertyListActivity.PropertyItemVariable) first).getPropertyName()) != null);
        ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        ScreenTests.layout(screen.binding.recyclerView);
        return screen;
    }

    /** The list scrolled to the row at the position (read anew each turn) until it shows the text, within its bound; null if it never does. */
    private static View shownAt(MsPropertyListActivity screen, IntSupplier position, String text) throws InterruptedException {
        View shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position.getAsInt(), 0);
            ScreenTests.layout(screen.binding.recyclerView);
            shown = ScreenTests.shown(screen.binding.recyclerView, text);
        }
        return shown;
    }

    @Test
    public void aTapOnARowsNameOpensItsDetail() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        // the list scrolled to its first condominium row
        screen.binding.recyclerView.scrollToPosition(4);
        ScreenTests.layout(screen.binding.recyclerView);
        ScreenTests.idle(2);
        ScreenTests.layout(screen.binding.recyclerView);
        // a moment after the list came in (the rows' safe-click listener drops taps less than 500 ms apart)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the name of the first condominium row on screen
        MsPropertyListActivity.PropertyItemVariable row = null;
        for (Object item : screen.viewModel.getPairItems()) {
            if (row == null && ScreenTests.shown(screen.binding.recyclerView, ((MsPropertyListActivity.PropertyItemVariable) item).getPropertyName()) != null) {
                row = (MsPropertyListActivity.PropertyItemVariable) item;
            }
        }
        ScreenTests.tap(screen, row.getPropertyName());

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MsPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        BuyDetailParamDto param = detail.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
        assertEquals(row.getProjectCd(), param.projectCd);
    }

    /** Two condominiums ticked in the list, each on its check box's word, reach one inquiry that names both. */
    @Test
    public void twoTickedRowsReachOneInquiryNamingBoth() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> ticked = new ArrayList<>();
        List<MsPropertyListActivity.ItemVariable> items = screen.viewModel.getItemsLiveData().getValue();
        for (int i = 0; i < items.size() && ticked.size() < 2; i++) {
            if (items.get(i) instanceof MsPropertyListActivity.PropertyItemVariable) {
                // the row scrolled to just below the menu that stays at the list's top once it is scrolled, and a finger on its check box
                ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(i, screen.binding.fixedMenuView.getHeight());
                ScreenTests.idle(2);
                ScreenTests.touch(ScreenTests.shown(screen.binding.recyclerView.getLayoutManager().findViewByPosition(i),
                        screen.getString(R.string.label_activityx_buy_mspropertylist_ms_listitem_select)));
                ScreenTests.idle(2);
                ticked.add(((MsPropertyListActivity.PropertyItemVariable) items.get(i)).getProjectCd());
            }
        }
        for (MsPropertyListActivity.ItemVariable item : screen.viewModel.getItemsLiveData().getValue()) {
            if (item instanceof MsPropertyListActivity.PropertyItemVariable) {
                MsPropertyListActivity.PropertyItemVariable row = (MsPropertyListActivity.PropertyItemVariable) item;
                assertEquals(ticked.contains(row.getProjectCd()), row.isChecked());
            }
        }
        ScreenTests.tap(screen, screen.getString(R.string.label_common_buy_inquiry_button));

        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        RalvoVelInputParamDto param = inquiry.getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName());
        assertEquals(ticked, param.projectCds);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The list swiped to its end: its recommend row, under its worded header, shows the server's nearest new condominiums that the list does not hold. */
    @Test
    public void theListsEndShowsItsRecommendRow() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(screen.adapter.getItemCount() - 1, 0);
        ScreenTests.layout(screen.binding.recyclerView);
        for (int i = 0; i < 100 && !(screen.viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.COMPLETED); i++) {
            ScreenTests.idle(1);
        }
        List<String> listed = new ArrayList<>();
        for (PropertyListResponseDto.Item item : screen.viewModel.getLoadedItems()) {
            listed.add(item.projectCd);
        }
        List<MsPropertyListActivity.PairRecommendItemVariable> row =
                ((MsPropertyListViewModel.State.COMPLETED) screen.viewModel.getStateLiveData().getValue()).getRecommends();
        assertTrue(row.get(0) instanceof MsPropertyListActivity.RecommendHeaderItemVariable);
        assertTrue(row.size() > 1);
        for (MsPropertyListActivity.PairRecommendItemVariable item : row.subList(1, row.size())) {
            MsPropertyListActivity.RecommendItemVariable recommended = (MsPropertyListActivity.RecommendItemVariable) item;
            assertFalse(listed.contains(recommended.getProjectCd()));
            assertTrue(recommended.getPropertyName().startsWith("ザ・"));
        }
        // the row on screen, under its header's word, once the adapter's differ has handed the list the row
        assertTrue(shownAt(screen, () -> screen.viewModel.getRecommendHeaderIndex(),
                screen.getString(R.string.label_activityx_buy_mspropertylist_recommendheader_title)) != null);
        assertTrue(shownAt(screen, () -> screen.adapter.getItemCount() - 1,
                ((MsPropertyListActivity.RecommendItemVariable) row.get(row.size() - 1)).getPropertyName()) != null);
    }

    /** With no condominium seen, the list shows no repeat card once its first page is in, nor once its end has loaded the recommend row. */
    @Test
    public void withNoCondominiumSeenTheListShowsNoRepeatCard() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        String close = screen.getString(R.string.label_common_close_button);
        assertNull(ScreenTests.shown(screen.binding.recyclerView, close));
        screen.binding.recyclerView.scrollToPosition(screen.adapter.getItemCount() - 1);
        ScreenTests.layout(screen.binding.recyclerView);
        for (int i = 0; i < 100 && !(screen.viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.COMPLETED); i++) {
            ScreenTests.idle(1);
        }
        // once the list shows the recommend row's header (the adapter's differ has handed it the rows), back at its head
        assertTrue(shownAt(screen, () -> screen.viewModel.getRecommendHeaderIndex(),
                screen.getString(R.string.label_activityx_buy_mspropertylist_recommendheader_title)) != null);
        screen.binding.recyclerView.scrollToPosition(0);
        ScreenTests.layout(screen.binding.recyclerView);
        assertNull(ScreenTests.shown(screen.binding.recyclerView, close));
    }

    /** A seen condominium's repeat card at 320 dp: its balloon and its inquiry button's word read whole, the one not over the other, and the word's tap opens the inquiry about it. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRepeatCardsBalloonLeavesItsInquiryButtonsWordWhole() throws Exception {
        // a condominium seen: its detail opened
        MsPropertyDetailActivityTest.open(MsPropertyDetailActivityTest.PROJECT_CD);
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        MsPropertyListActivity screen = Robolectric.buildActivity(MsPropertyListActivity.class,
                ScreenTests.forTokyo(MsPropertyListActivity.class, param, null)).setup().get();
        // the card's balloon and the inquiry button's word beside it, once the card's answers are in
        ImageView balloon = null;
        TextView word = null;
        for (int i = 0; i < 100 && word == null; i++) {
            ScreenTests.idle(1);
            balloon = ScreenTests.picture(screen.binding.recyclerView, screen.getString(R.string.label_ms_inquiry_twomin_balloon_word));
            word = balloon == null ? null : (TextView) ScreenTests.shown((View) balloon.getParent(), screen.getString(R.string.label_common_buy_inquiry_button));
        }
        ScreenTests.assertReadsInFull(word);
        assertTrue(balloon.getWidth() >= balloon.getDrawable().getIntrinsicWidth());
        assertFalse(Rect.intersects(ScreenTests.onScreen(balloon), ScreenTests.onScreen(word)));
        ScreenTests.touch(word);

        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(List.of(MsPropertyDetailActivityTest.PROJECT_CD), inquiry.<RalvoVelInputParamDto>getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName()).projectCds);
    }

    /** At 320 dp a condominium row and, at the list's end, a recommended row read whole: Inquire beneath its balloon, the mylist control's + Mylist, and the row's report count beside its picture; a finger on the balloon and one on Inquire each open the inquiry about that row's condominium. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowsInquiryReportAndMylistWordsReadWholeAndItsBalloonOpensItsInquiry() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        MsPropertyListActivity.PropertyItemVariable condo = (MsPropertyListActivity.PropertyItemVariable) screen.viewModel.getPairItems().get(0);
        View row = rowAtTop(screen, condo);
        assertInquiryAndMylistWhole(screen, row);
        assertBalloonAndInquireOpenTheInquiry(screen, row, condo.getProjectCd());
        TextView report = (TextView) ScreenTests.shown(row, condo.getReportCount());
        ScreenTests.assertReadsInFull(report);
        assertFalse(Rect.intersects(ScreenTests.onScreen(report), ScreenTests.onScreen(row.findViewById(R.id.report_imagevView))));

        screen.binding.recyclerView.scrollToPosition(screen.adapter.getItemCount() - 1);
        for (int i = 0; i < 100 && !(screen.viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.COMPLETED); i++) {
            ScreenTests.idle(1);
        }
        MsPropertyListActivity.RecommendItemVariable recommended = (MsPropertyListActivity.RecommendItemVariable)
                ((MsPropertyListViewModel.State.COMPLETED) screen.viewModel.getStateLiveData().getValue()).getRecommends().get(1);
        View recommendedRow = rowAtTop(screen, recommended);
        assertInquiryAndMylistWhole(screen, recommendedRow);
        assertBalloonAndInquireOpenTheInquiry(screen, recommendedRow, recommended.getProjectCd());
    }

    /** A finger on the row's balloon, then one on its Inquire: each opens the inquiry about the condominium. */
    private static void assertBalloonAndInquireOpenTheInquiry(MsPropertyListActivity screen, View row, String projectCd) {
        for (View finger : new View[] {ScreenTests.picture(row, screen.getString(R.string.label_ms_inquiry_twomin_balloon_word)),
                ScreenTests.shown(row, screen.getString(R.string.label_activityx_buy_mspropertylist_ms_listitem_inquiry))}) {
            // a moment after the last tap (the row's safe-click listener drops taps less than 500 ms apart)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ScreenTests.touch(finger);
            Intent inquiry = shadowOf(screen).getNextStartedActivity();
            assertTrue(finger.toString(), inquiry != null && RalvoVelInputActivity.class.getName().equals(inquiry.getComponent().getClassName()));
            assertEquals(List.of(projectCd), inquiry.<RalvoVelInputParamDto>getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName()).projectCds);
        }
    }

    /** The row's Inquire reads whole with its balloon shown above it, not over it, and its mylist control reads + Mylist in its full width. */
    private static void assertInquiryAndMylistWhole(MsPropertyListActivity screen, View row) {
        TextView inquire = (TextView) ScreenTests.shown(row, screen.getString(R.string.label_activityx_buy_mspropertylist_ms_listitem_inquiry));
        ImageView balloon = row.findViewById(R.id.inquiry_balloon_imageView);
        ScreenTests.assertReadsInFull(inquire);
        assertTrue(balloon.isShown());
        assertFalse(Rect.intersects(ScreenTests.onScreen(balloon), ScreenTests.onScreen(inquire)));
        ImageView mylist = row.findViewById(R.id.mylist_imageview);
        assertEquals(screen.getString(R.string.label_word_list_mylist_add), ((WordDrawable) mylist.getBackground()).getWord().toString());
        assertTrue(mylist.getWidth() >= mylist.getBackground().getIntrinsicWidth());
    }

    /** The list's row of the item scrolled to just below the list's fixed menu and laid out in the window. */
    private static View rowAtTop(MsPropertyListActivity screen, Object item) throws InterruptedException {
        int position = screen.viewModel.getItemsLiveData().getValue().indexOf(item);
        ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, screen.binding.fixedMenuView.getHeight());
        ScreenTests.idle(2);
        return screen.binding.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** A finger on a row's + Mylist keeps the condominium and the control reads ✓ Mylist; a second tap drops it and the control reads + Mylist again. */
    @Test
    @Config(qualifiers = "w411dp-h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowsMylistControlTurnsWithEachTap() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        MsPropertyListActivity.PropertyItemVariable condo = (MsPropertyListActivity.PropertyItemVariable) screen.viewModel.getPairItems().get(0);
        int position = screen.viewModel.getItemsLiveData().getValue().indexOf(condo);
        rowAtTop(screen, condo);
        for (String word : new String[] {screen.getString(R.string.label_word_list_mylist_added), screen.getString(R.string.label_word_list_mylist_add)}) {
            // a moment after the last tap (the row's safe-click listener drops taps less than 500 ms apart)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ScreenTests.touch(screen.binding.recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.mylist_imageview));
            // the row rebound with the condominium's new state
            ImageView mylist = null;
            for (int i = 0; i < 100 && mylist == null; i++) {
                ScreenTests.idle(1);
                mylist = screen.binding.recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.mylist_imageview);
                mylist = word.equals(((WordDrawable) mylist.getBackground().getCurrent()).getWord().toString()) ? mylist : null;
            }
            assertTrue(word, mylist != null && mylist.getWidth() >= mylist.getBackground().getIntrinsicWidth());
            assertEquals(word.equals(screen.getString(R.string.label_word_list_mylist_added)),
                    screen.viewModel.getBuyMylistRepository().findBookmarkByCode(condo.getProjectCd()) != null);
        }
    }

    @Test
    public void aChosenSortReordersTheList() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 高い順 in the sort tab, then the tab's sort button
        ScreenTests.tap(screen, "高い順");
        ScreenTests.tap(screen, screen.getString(R.string.label_ui_buy_mslistmenuview_sort));
        ScreenTests.idle(20);

        List<PropertyListResponseDto.Item> items = screen.viewModel.getLoadedItems();
        assertEquals(4, items.size());
        for (int i = 1; i < items.size(); i++) {
            assertTrue(price(items.get(i - 1)) >= price(items.get(i)));
        }
        assertTrue(price(items.get(0)) > price(items.get(3)));
    }

    /**
     * The list scrolled past its own menu row, on a device tall enough for a whole row: the menu that stays at the top
     * hides the row under it (the screen there is drawn as with no list under it), and its sort, tapped there, sorts.
     */
    @Test
    @Config(qualifiers = "+h1400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFixedMenuHidesTheRowUnderItAndItsSortSorts() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        List<MsPropertyListActivity.ItemVariable> items = screen.viewModel.getItemsLiveData().getValue();
        int first = 0;
        while (!(items.get(first) instanceof MsPropertyListActivity.PropertyItemVariable)) {
            first++;
        }
        ((LinearLayoutManager) screen.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(first, 0);
        ScreenTests.idle(2);
        View menu = screen.binding.fixedMenuView;
        assertEquals(View.VISIBLE, menu.getVisibility());
        int[] overTheRow = drawn(menu);
        screen.binding.recyclerView.setVisibility(View.INVISIBLE);
        assertArrayEquals(drawn(menu), overTheRow);
        screen.binding.recyclerView.setVisibility(View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the sort tab swiped to 高い順, and a finger on it
        View highest = ScreenTests.shown(menu, "高い順");
        menu.findViewById(R.id.sort_scroll_view).scrollTo(highest.getLeft(), 0);
        ScreenTests.touch(highest);
        ScreenTests.touch(ScreenTests.shown(menu, screen.getString(R.string.label_ui_buy_mslistmenuview_sort)));
        ScreenTests.idle(20);
        List<PropertyListResponseDto.Item> sorted = screen.viewModel.getLoadedItems();
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(price(sorted.get(i - 1)) >= price(sorted.get(i)));
        }
        assertTrue(price(sorted.get(0)) > price(sorted.get(sorted.size() - 1)));
    }

    /** The screen's pixels where the view lies. */
    private static int[] drawn(View view) {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        bitmap.getPixels(pixels, 0, view.getWidth(), at[0], at[1], view.getWidth(), view.getHeight());
        return pixels;
    }

    /** A page view in the app's event log. */
    private static final Predicate<String> PAGE_VIEW = parameters -> parameters.startsWith("EVENT_TYPE=VIEW");

    @Test
    public void aTapOnTheMapTutorialsConditionsCountsAPageView() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        // the tutorial comes back with the search's conditions 10 s after the first list came in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, screen.binding.mapTutorialView.getVisibility());
        String conditions = screen.binding.mapTutorialView.binding.conditionText.getText().toString();
        assertFalse(conditions.isEmpty());
        long views = ScreenTests.loggedCount(PAGE_VIEW);
        ScreenTests.tap(screen, conditions);
        ScreenTests.idle(5);
        assertEquals(views + 1, ScreenTests.loggedCount(PAGE_VIEW));
    }

    private static int price(PropertyListResponseDto.Item item) {
        return Integer.parseInt(item.msIchiranKakakuDisp.replaceAll("[^0-9]", ""));
    }

    /** The menu's map word, tapped, opens the map of the list's search. */
    @Test
    public void theMenusMapWordOpensTheMap() throws Exception {
        MsPropertyListActivity screen = openShinjukuList();
        // on a device with Play services, which the map needs
        run.PlayServicesHost.install(screen.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenTests.tap(screen, screen.getString(R.string.label_ui_buy_mslistmenuview_show_map));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MsPropertyListMapActivity.class.getName(), next.getComponent().getClassName());
    }
}
