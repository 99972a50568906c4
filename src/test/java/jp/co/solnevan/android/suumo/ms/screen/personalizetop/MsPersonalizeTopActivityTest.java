package jp.co.solnevan.android.suumo.ms.screen.personalizetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.repository.Result;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The new-condo my page: a user who searched and viewed new condominiums gets it from home's tab, with the search and the viewed ones. */
@RunWith(RobolectricTestRunner.class)
public class MsPersonalizeTopActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
        ScreenTests.closeAppData();
    }

    /** Searches Shinjuku's new condominiums as the city choice does (the list saves the search) and returns the server's list. */
    private static List<PropertyListResponseDto.Item> searchShinjuku(Context context) throws InterruptedException {
        return search(context, "13104");
    }

    /** Searches the new condominiums of the cities (prefecture and city code) as the city choice does. */
    private static List<PropertyListResponseDto.Item> search(Context context, String... cities) throws InterruptedException {
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context)}) {
            loader.load();
        }
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.addAll(List.of(cities));
        Intent intent = IntentUtil.createParcelableIntent(context, MsPropertyListActivity.class, param);
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        MsPropertyListViewModel list = Robolectric.buildActivity(MsPropertyListActivity.class, intent).setup().get().viewModel;
        for (int i = 0; i < 100 && !(list.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            ScreenTests.idle(1);
        }
        return list.getLoadedItems();
    }

    /** Records a viewed property as the detail screen does with the detail of a listed one. */
    private static void view(Context context, PropertyListResponseDto.Item item) {
        PropertyListDetailResponseDto detail = new PropertyListDetailResponseDto();
        detail.shubetsu = item.shubetsu;
        detail.projectCd = item.projectCd;
        detail.bukkenCd = item.bukkenCd;
        detail.bukkenNm = item.bukkenNm;
        detail.flgNew = "0";
        detail.todofuken = item.todofuken;
        detail.shigunku = item.shigunku;
        HistoryUtil.recordBaibaiHistory(context, detail);
    }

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

    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Home's my-page tab, tapped: the last three viewed being new condominiums, it opens the new-condo my page. */
    private static MsPersonalizeTopActivity openFromMyPageTab(Context context) throws InterruptedException {
        PreferenceUtil.putBoolean(context, "initial_boot_flg", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.fragment_bottomtab_my_page_linearLayout).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(MsPersonalizeTopActivity.class.getName(), tab.getComponent().getClassName());
        MsPersonalizeTopActivity top = Robolectric.buildActivity(MsPersonalizeTopActivity.class, tab).setup().get();
        ScreenTests.idle(40);
        return top;
    }

    @Test
    public void aNewCondoUsersMyPageShowsTheSearchAndTheViewedProperties() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            view(context, item);
            // the next view is stamped later, as a user's would be
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        // the saved search, and the viewed ones refreshed from the server, latest first, with their prices
        assertTrue(shows(top.findViewById(R.id.layout), "東京都 | 新宿区"));
        MsPersonalizeHistoryViewModel history = new ViewModelProvider(top, top.viewModelFactory).get(MsPersonalizeHistoryViewModel.class);
        List<String> shown = new ArrayList<>();
        for (MsPersonalizeHistoryView.HistoryItemVariable item : history.getHistoryList().getValue()) {
            shown.add(item.getPropertyName() + " " + item.getPriceText());
        }
        assertEquals(List.of(found.get(2).bukkenNm + " " + found.get(2).msIchiranKakakuDisp,
                found.get(1).bukkenNm + " " + found.get(1).msIchiranKakakuDisp,
                found.get(0).bukkenNm + " " + found.get(0).msIchiranKakakuDisp), shown);
        // the seen ones' block has its title word above its cards
        View title = ScreenTests.shown(top.findViewById(R.id.layout), top.getString(R.string.label_history_title));
        assertTrue(y(title) < y(ScreenTests.shown(top.findViewById(R.id.layout), found.get(2).bukkenNm)));
    }

    /** Three new condominiums seen: on each seen card that shows a balloon, the balloon stands clear of its button's word. */
    @Test
    public void aSeenCardsBalloonStandsClearOfItsWord() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (PropertyListResponseDto.Item item : searchShinjuku(context).subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.layout(top.getWindow().getDecorView());
        ViewGroup layout = top.findViewById(R.id.layout);
        int balloons = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MsPersonalizeHistoryView) {
                ViewGroup cards = layout.getChildAt(i).findViewById(R.id.recyclerView);
                for (int j = 0; j < cards.getChildCount(); j++) {
                    View balloon = cards.getChildAt(j).findViewById(R.id.balloon_imageView);
                    if (balloon.isShown() && balloon.getWidth() > 0) {
                        balloons++;
                        assertFalse(Rect.intersects(ScreenTests.onScreen(balloon), ScreenTests.onScreen(cards.getChildAt(j).findViewById(R.id.action_textview))));
                    }
                }
            }
        }
        assertTrue(balloons > 0);
    }

    /**
     * At 320 dp a seen card's mylist shows its word (+ Mylist), whose tap keeps the condominium and turns it to ✓ Mylist;
     * the cards' inquiry balloon reads its word, and on the recommended card its tap opens the inquiry.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void theCardsMylistAndBalloonShowTheirWords() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        view(context, found.get(0));
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        View history = top.findViewById(R.id.layout);
        for (int i = 0; i < ((ViewGroup) history).getChildCount(); i++) {
            if (((ViewGroup) history).getChildAt(i) instanceof MsPersonalizeHistoryView) {
                history = ((ViewGroup) history).getChildAt(i);
                break;
            }
        }
        ScreenTests.tapPicture(history, "+ Mylist");
        ScreenTests.idle(10);
        assertNotNull(MylistUtil.findBookmark(context, 2, found.get(0).projectCd));
        assertNotNull(ScreenTests.picture(history, "✓ Mylist"));
        assertNotNull(ScreenTests.picture(history, top.getString(R.string.label_ms_inquiry_twomin_balloon_word)));

        View recommend = top.findViewById(R.id.layout);
        for (int i = 0; i < ((ViewGroup) recommend).getChildCount(); i++) {
            if (((ViewGroup) recommend).getChildAt(i) instanceof MsPersonalizeRecommendView) {
                recommend = ((ViewGroup) recommend).getChildAt(i);
                break;
            }
        }
        ScreenTests.tapPicture(recommend, top.getString(R.string.label_ms_inquiry_twomin_balloon_word));
        Intent inquiry = shadowOf(top).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        // the recommended card's inquiry word opens the inquiry too, not the condominium's page
        View word = ScreenTests.withText(recommend, top.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text));
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        ScreenTests.idle(1);
        assertEquals(RalvoVelInputActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** Three new condominiums seen, no search: the server orders the cassettes from what the page sends. */
    @Test
    public void theServersOrderFollowsTheSeenNewCondominiums() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (String code : List.of("2000000000", "2000000001", "2000000010")) {
            PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
            item.shubetsu = "010";
            item.projectCd = item.bukkenCd = code;
            item.todofuken = "東京都";
            item.shigunku = "新宿区";
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        // the seen condominiums' recommendations, none of a search
        assertEquals(List.of("SearchHistoryCassette", "HistoryCassette", "MylistCassette", "MSRecommendCassette", "CounterCassette"),
                top.getOrderableContents());
        for (int i = 0; i < 50 && !ScreenTests.logged("EVENT_TYPE=TabHome_CassetteOrder&contents_order=ms&"); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.logged("EVENT_TYPE=TabHome_CassetteOrder&contents_order=ms&"));
    }

    /**
     * A new condominium seen three times comes back as the page's pick-up card, with its picture and its inquiry word and,
     * as it takes no visits (ザ・新宿1), no visit word: its inquiry word opens the inquiry for it.
     */
    @Test
    public void aCondoSeenThreeTimesIsPickedUpAndItsInquiryWordOpensItsInquiry() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : List.of(found.get(1), found.get(2), found.get(0), found.get(0), found.get(0))) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        View card = pickUpCard(top);
        assertTrue(shows(card, found.get(0).bukkenNm));
        ImageView picture = card.findViewById(R.id.thumbnail_imageView);
        while (picture.getDrawable() == null) {
            ScreenTests.idle(1);
        }
        assertNotNull(picture.getDrawable());
        assertFalse(shows(card, context.getString(R.string.label_common_buy_visit_button)));
        ScreenTests.tap(top, top.getString(R.string.label_common_buy_inquiry_button));
        Intent inquiry = shadowOf(top).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(List.of(found.get(0).projectCd),
                ((RalvoVelInputParamDto) inquiry.getParcelableExtra(RalvoVelInputParamDto.class.getName())).projectCds);
    }

    /** A condo that takes same-day visits (ザ・つくば14), seen three times, is picked up with its visit word. */
    @Test
    public void aPickedUpCondoThatTakesVisitsShowsItsVisitWord() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        PropertyListResponseDto.Item visits = search(context, "08220").stream().filter(item -> item.bukkenNm.equals("ザ・つくば14")).findFirst().get();
        for (int i = 0; i < 3; i++) {
            view(context, visits);
            ScreenTests.idle(1);
        }
        View card = pickUpCard(openFromMyPageTab(context));
        assertTrue(shows(card, visits.bukkenNm));
        assertTrue(shows(card, context.getString(R.string.label_common_buy_visit_button)));
    }

    private static View pickUpCard(MsPersonalizeTopActivity top) {
        ViewGroup layout = top.findViewById(R.id.layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MsPersonalizePickUpView) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    /** The search cassette's conditions word opens the conditions of that search. */
    @Test
    public void theSearchCassettesConditionsWordOpensItsConditions() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.tap(top, top.getString(R.string.label_fragment_buy_buypropertylist_empty_view_button));
        Intent conditions = shadowOf(top).getNextStartedActivity();
        assertEquals(BuyConditionsActivity.class.getName(), conditions.getComponent().getClassName());
        assertEquals(List.of("13104"),
                ((BuyListParamDto) conditions.getParcelableExtra(BuyListParamDto.class.getName())).propertyListRequestDto.city);
    }

    /** The new-arrivals list of the search sorts that list only: the search's area keeps the saved search's order. */
    @Test
    public void theNewArrivalsOrderLeavesTheSearchAsSaved() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.tap(top, "東京都 | 新宿区");
        String saved = nextSort(top);
        // as the new-arrivals frame does when tapped
        new ViewModelProvider(top, top.viewModelFactory).get(MsPersonalizeSearchHistoryViewModel.class).onSearchHistoryTapped(true);
        assertEquals("11", nextSort(top));
        ScreenTests.tap(top, "東京都 | 新宿区");
        assertEquals(saved, nextSort(top));
    }

    /** The sort of the search that the screen opened last. */
    private static String nextSort(MsPersonalizeTopActivity top) {
        return ((BuyListParamDto) shadowOf(top).getNextStartedActivity().getParcelableExtra(BuyListParamDto.class.getName())).propertyListRequestDto.sort;
    }

    /** The search cassette's area, tapped, opens the list of that search. */
    @Test
    public void theSearchCassetteOpensTheListOfItsSearch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.tap(top, "東京都 | 新宿区");
        Intent list = shadowOf(top).getNextStartedActivity();
        assertEquals(MsPropertyListActivity.class.getName(), list.getComponent().getClassName());
        MsPropertyListViewModel shown = Robolectric.buildActivity(MsPropertyListActivity.class, list).setup().get().viewModel;
        for (int i = 0; i < 100 && !(shown.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            ScreenTests.idle(1);
        }
        // the same search's condominiums
        assertEquals(found.size(), shown.getLoadedItems().size());
    }

    /**
     * A search and three condominiums seen on their details: the page shows both report blocks, the seen ones' and the
     * search's, each with the server's condominiums (each has a report page), the search's with none of those seen.
     */
    @Test
    public void aSearchAndThreeSeenCondosShowTheTwoReportBlocks() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        List<String> seen = new ArrayList<>();
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            MsPropertyDetailActivityTest.open(item.projectCd);
            seen.add(item.projectCd);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ViewGroup layout = top.findViewById(R.id.layout);
        for (int i = 0; i < 100 && shownReportBlocks(layout).size() < 2; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.layout(top.getWindow().getDecorView());
        List<MsPersonalizeRecommendReportView.CassetteType> shown = new ArrayList<>();
        for (MsPersonalizeRecommendReportView block : shownReportBlocks(layout)) {
            List<MsPersonalizeRecommendReportView.RecommendItemVariable> items = reportItems(block);
            if (block.getCassetteType() == MsPersonalizeRecommendReportView.CassetteType.SEARCH) {
                for (MsPersonalizeRecommendReportView.RecommendItemVariable item : items) {
                    assertFalse(item.getProjectCd(), seen.contains(item.getProjectCd()));
                }
            }
            // the first card in sight carries its report's title
            assertTrue(shows(block, items.get(0).getProjectName() + "の取材レポート"));
            // under the block's title, and above the condo's name
            assertTrue(y(block.findViewById(R.id.topTitleTextview)) < y(block.findViewById(R.id.recyclerView)));
            assertTrue(y(ScreenTests.shown(block, items.get(0).getTitle())) < y(ScreenTests.shown(block, items.get(0).getProjectName())));
            shown.add(block.getCassetteType());
        }
        assertEquals(List.of(MsPersonalizeRecommendReportView.CassetteType.MS, MsPersonalizeRecommendReportView.CassetteType.SEARCH), shown);
    }

    /** The page's report blocks in sight with their condominiums in, in the page's order. */
    private static List<MsPersonalizeRecommendReportView> shownReportBlocks(ViewGroup layout) {
        List<MsPersonalizeRecommendReportView> blocks = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MsPersonalizeRecommendReportView && layout.getChildAt(i).isShown()
                    && ((MsPersonalizeRecommendReportView) layout.getChildAt(i)).getViewModel().getResultLiveData().getValue() instanceof Result.Success) {
                blocks.add((MsPersonalizeRecommendReportView) layout.getChildAt(i));
            }
        }
        return blocks;
    }

    /** The condominiums of a report block whose answer is in. */
    private static List<MsPersonalizeRecommendReportView.RecommendItemVariable> reportItems(MsPersonalizeRecommendReportView block) {
        return ((Result.Success<List<MsPersonalizeRecommendReportView.RecommendItemVariable>>) block.getViewModel().getResultLiveData().getValue()).getData();
    }

    /** A search of two cities and three of its condominiums seen: the search's report block shows, with the server's condominiums. */
    @Test
    public void aTwoCitySearchShowsItsReportBlock() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (PropertyListResponseDto.Item item : search(context, "13104", "13113").subList(0, 3)) {
            MsPropertyDetailActivityTest.open(item.projectCd);
            ScreenTests.idle(1);
        }
        ViewGroup layout = openFromMyPageTab(context).findViewById(R.id.layout);
        List<MsPersonalizeRecommendReportView.RecommendItemVariable> searchBlock = List.of();
        for (int i = 0; i < 100 && searchBlock.isEmpty(); i++) {
            ScreenTests.idle(1);
            for (MsPersonalizeRecommendReportView block : shownReportBlocks(layout)) {
                if (block.getCassetteType() == MsPersonalizeRecommendReportView.CassetteType.SEARCH) {
                    searchBlock = reportItems(block);
                }
            }
        }
        assertTrue(!searchBlock.isEmpty());
    }

    /** A search and three condominiums seen: the new-arrival block shows its title above its cards, each card with room for its picture. */
    @Test
    public void theNewArrivalBlocksTitleStandsAboveItsCards() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (PropertyListResponseDto.Item item : searchShinjuku(context).subList(0, 3)) {
            MsPropertyDetailActivityTest.open(item.projectCd);
            ScreenTests.idle(1);
        }
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.layout(top.getWindow().getDecorView());
        ViewGroup layout = top.findViewById(R.id.layout);
        MsPersonalizeRecommendView block = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MsPersonalizeRecommendView && layout.getChildAt(i).isShown()) {
                block = (MsPersonalizeRecommendView) layout.getChildAt(i);
            }
        }
        TextView title = block.findViewById(R.id.titleTextview);
        assertEquals(top.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_new), title.getText().toString());
        ViewGroup cards = block.findViewById(R.id.recyclerView);
        assertTrue(y(title) < y(cards));
        // the card's picture has its place, for the loader fits the picture into the view's size
        assertTrue(cards.getChildAt(0).findViewById(R.id.thumbnail_imageView).getHeight() > 0);
    }

    /** Two new condominiums kept from the search: the mylist block shows both side by side under its title; a card opens its detail. */
    @Test
    public void twoKeptCondosShowInTheMylistBlockAndACardOpensItsDetail() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> found = searchShinjuku(context);
        for (PropertyListResponseDto.Item item : found.subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        MylistUtil.addBaibaiItemBookmark(context, found.get(0));
        MylistUtil.addBaibaiItemBookmark(context, found.get(1));
        MsPersonalizeTopActivity top = openFromMyPageTab(context);
        ScreenTests.layout(top.getWindow().getDecorView());
        MsPersonalizeMylistView block = null;
        ViewGroup layout = top.findViewById(R.id.layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MsPersonalizeMylistView) {
                block = (MsPersonalizeMylistView) layout.getChildAt(i);
            }
        }
        assertTrue(shows(block, top.getString(R.string.label_mylist_mylist_title)));
        ViewGroup cards = block.findViewById(R.id.recyclerView);
        for (PropertyListResponseDto.Item kept : found.subList(0, 2)) {
            View name = ScreenTests.shown(block, kept.bukkenNm);
            int[] at = new int[2];
            name.getLocationInWindow(at);
            // in sight within the block's width
            assertTrue(at[0] + name.getWidth() <= cards.getWidth());
        }
        // the card takes the tap (the history block above shows the same name)
        View card = ScreenTests.shown(block, found.get(0).bukkenNm);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent detail = shadowOf(top).getNextStartedActivity();
        assertEquals(MsPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(found.get(0).projectCd, ((BuyDetailParamDto) detail.getParcelableExtra(BuyDetailParamDto.class.getName())).projectCd);
    }

    /** On a device whose digits are of another script, a search of Shinjuku shows on its cassette with its prefecture and opens its list in that prefecture. */
    @Test
    public void withOtherDigitsTheSearchCassetteKeepsItsPrefecture() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (PropertyListResponseDto.Item item : searchShinjuku(context).subList(0, 3)) {
            view(context, item);
            ScreenTests.idle(1);
        }
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            MsPersonalizeTopActivity top = openFromMyPageTab(context);
            for (int i = 0; i < 50 && !shows(top.findViewById(R.id.layout), "東京都 | 新宿区"); i++) {
                ScreenTests.idle(1);
            }
            ScreenTests.tap(top, "東京都 | 新宿区");
            MsPropertyListActivity list = Robolectric.buildActivity(MsPropertyListActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
            // the list searches the prefecture's code as the server knows it
            assertEquals("13", list.viewModel.getFlowData().prefectureCode);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
