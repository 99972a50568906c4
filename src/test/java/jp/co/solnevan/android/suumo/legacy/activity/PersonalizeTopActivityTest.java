package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewListItemBinding;
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewPropertyListItemBinding;
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewPropertyListItemBindingImpl;
import jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeChangeTypeView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeCounterView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;

/**
 * The my-page top, opened from home's tab, lays out its cassettes in order; a new user's history and mylist stay
 * hidden; a user who searched and viewed properties gets the server's recommendations, and a card opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizeTopActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
    }

    private static PersonalizeTopActivity openFromHome() {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.fragment_bottomtab_my_page_linearLayout).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalizeTopActivity.class.getName(), tab.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalizeTopActivity.class, tab).setup().get();
    }

    /** The codes that a recommend cassette lists, or null while it is hidden. */
    private static List<String> shown(PersonalizeRecommendView cassette) {
        if (cassette.getVisibility() != View.VISIBLE) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        RecyclerView list = cassette.findViewById(R.id.recyclerView);
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            codes.add(((PersonalizeRecommendView.RecommendItemVariable) item).getPropertyCd());
        }
        return codes.isEmpty() ? null : codes;
    }

    private static Intent tapFirstCard(PersonalizeTopActivity top, PersonalizeRecommendView cassette) throws InterruptedException {
        RecyclerView list = cassette.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        ScreenTests.idle(2);
        return shadowOf(top).getNextStartedActivity();
    }

    @Test
    public void recommendSectionsShowTheServersProperties() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the user searched rent at a station, viewed a rent flat and a used condominium
        ChintaiJokenHistoryDto search = new ChintaiJokenHistoryDto();
        search.searchKind = "1";
        search.todofukenCd = "13";
        search.searchCategory = "040";
        search.ekiCd = "0005:00551";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new ChintaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());
        ChintaiHistoryDto flat = new ChintaiHistoryDto();
        flat.bukkenCd = "1000000000";
        flat.bukkenNm = "新宿ハイツ1";
        flat.getsugaku = "5万円";
        new HistoryRepository(context, new ChintaiHistoryDao(context), new PropertyListApi(context)).saveHistory(flat, true, true);
        PropertyListDetailResponseDto condo = new PropertyListDetailResponseDto();
        condo.shubetsu = "011";
        condo.projectCd = "2010000000";
        condo.bukkenCd = "2010000000";
        condo.bukkenNm = "パーク新宿1";
        condo.flgNew = "0";
        condo.todofuken = "東京都";
        condo.shigunku = "新宿区";
        condo.kakaku = "2000万円";
        HistoryUtil.recordBaibaiHistory(context, condo);

        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 80 && (content.getChildCount() < 12 || shown((PersonalizeRecommendView) content.getChildAt(6)) == null); i++) {
            ScreenTests.idle(1);
        }
        // new arrivals of the search: the server's rent flats at that station, newest first
        assertEquals(List.of("1000000000", "1000000010", "1000000020", "1000000030"), shown((PersonalizeRecommendView) content.getChildAt(4)));
        // rent: the 10 asked for, nearest the viewed flat (its station first), without it
        List<String> rent = shown((PersonalizeRecommendView) content.getChildAt(5));
        assertEquals(10, rent.size());
        assertFalse(rent.contains("1000000000"));
        assertTrue(rent.subList(0, 3).containsAll(List.of("1000000010", "1000000020", "1000000030")));
        // used condominiums: nearest the viewed one, without it
        List<String> condos = shown((PersonalizeRecommendView) content.getChildAt(6));
        assertEquals("2010000010", condos.get(0));
        assertFalse(condos.contains("2010000000"));
        assertTrue(condos.stream().allMatch(code -> code.startsWith("201")));
        // no new or used house, no land viewed: those stay hidden
        for (int i = 7; i <= 9; i++) {
            assertNull(shown((PersonalizeRecommendView) content.getChildAt(i)));
        }

        // a tap on a card opens its property's detail
        Intent detail = tapFirstCard(top, (PersonalizeRecommendView) content.getChildAt(5));
        assertEquals(RentPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rent.get(0), detail.<RentDetailParamDto>getParcelableExtra(RentDetailParamDto.class.getCanonicalName()).getPropertyCd());
        detail = tapFirstCard(top, (PersonalizeRecommendView) content.getChildAt(6));
        assertEquals(KrPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(condos.get(0), detail.<BuyDetailParamDto>getParcelableExtra(BuyDetailParamDto.class.getCanonicalName()).projectCd);
    }

    @Test
    public void aKeptRentCardOpensItsDetailAndItsInquiryButtonTheInquiry() throws InterruptedException {
        // a rent flat kept in the mylist, as a list row's mylist button keeps it
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        item.shubetsu = "040";
        item.bukkenCd = "1000000000";
        item.chintaiBukkenNm = "新宿ハイツ1";
        item.todofuken = "東京都";
        item.shigunku = "新宿区";
        MylistUtil.addChintaiBookmark(RuntimeEnvironment.getApplication(), MylistUtil.toChintaiBookmark(item));

        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 80 && (content.getChildCount() < 12 || content.getChildAt(3).getVisibility() != View.VISIBLE); i++) {
            ScreenTests.idle(1);
        }
        RecyclerView list = content.getChildAt(3).findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        // the card after the cassette's leading spacer
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        PersonalizeMylistViewPropertyListItemBinding card = card(content.getChildAt(3), PersonalizeMylistViewPropertyListItemBinding.class);
        card.executePendingBindings();
        // a rent card shows only the button labelled inquiry
        assertEquals(View.VISIBLE, card.visitLayout.getVisibility());
        assertEquals(View.GONE, card.propertyLayout.getVisibility());
        assertEquals(View.GONE, card.priceLayout.getVisibility());
        assertEquals(top.getString(R.string.label_ui_personalize_inquiry_rent_button_text), card.titleText.getText().toString());

        // the card opens the flat's detail, the button its inquiry form
        card.cardView.performClick();
        ScreenTests.idle(2);
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000000000", next.<RentDetailParamDto>getParcelableExtra(RentDetailParamDto.class.getCanonicalName()).getPropertyCd());
        card.visitLayout.performClick();
        ScreenTests.idle(2);
        assertEquals(RentInquiryInputActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** Searches Shinjuku's rooms from the rent list (the list saves the search), with the address master that the first start loads (the list names its search by it). */
    private static void searchShinjukuRooms() throws InterruptedException {
        ScreenTests.loadAddressAndStationMasters();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentPropertyListActivity.class,
                new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup();
        ScreenTests.idle(20);
    }

    /** A search run while the my page stays open shows in its search cassette once a logout has set the cassettes up again. */
    @Test
    public void theSearchCassetteSetUpAgainShowsTheLatestSearch() throws InterruptedException {
        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 100 && content.getChildCount() < 12; i++) {
            ScreenTests.idle(1);
        }
        View search = content.getChildAt(0);
        searchShinjukuRooms();
        top.reloadContents();
        for (int i = 0; i < 80 && !ScreenTests.shows(search, "東京都 | 新宿区"); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.shows(search, "東京都 | 新宿区"));
    }

    /** The search cassette's area, tapped, opens the list of that search. */
    @Test
    public void theSearchCassetteOpensItsList() throws InterruptedException {
        searchShinjukuRooms();
        PersonalizeTopActivity top = openFromHome();
        for (int i = 0; i < 80 && !ScreenTests.shows(top.getWindow().getDecorView(), "東京都 | 新宿区"); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.tap(top, "東京都 | 新宿区");
        Intent list = shadowOf(top).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(List.of("13104"),
                ((RentListParamDto) list.getParcelableExtra(RentListParamDto.class.getName())).getPropertyListRequestDto().city);
        // the list opens with the search's prefecture
        Robolectric.buildActivity(RentPropertyListActivity.class, list).setup();
    }

    /** A rent room seen on its detail and a search run on the rent list (Shinjuku) show in the my-page's history cassettes. */
    @Test
    public void aSeenRoomAndASearchShowInTheHistoryCassettes() throws InterruptedException {
        ScreenTests.openLoadedRentDetail("1000000010").finish();
        searchShinjukuRooms();

        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 80 && (content.getChildCount() < 12 || !ScreenTests.shows(content.getChildAt(2), "新宿ハイツ11")); i++) {
            ScreenTests.idle(1);
        }
        // the search: its area and the server's count of it
        assertTrue(ScreenTests.shows(content.getChildAt(0), "東京都 | 新宿区"));
        assertTrue(ScreenTests.shows(content.getChildAt(0), "8"));
        // the seen room, under the server's name
        assertTrue(content.getChildAt(2) instanceof PersonalizeHistoryView);
        assertTrue(ScreenTests.shows(content.getChildAt(2), "新宿ハイツ11"));
    }

    /** The first card of that kind that the cassette's list shows, or null while it shows none. */
    private static <T extends ViewDataBinding> T card(View cassette, Class<T> kind) {
        RecyclerView list = cassette.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (kind.isInstance(DataBindingUtil.getBinding(list.getChildAt(i)))) {
                return kind.cast(DataBindingUtil.getBinding(list.getChildAt(i)));
            }
        }
        return null;
    }

    /** The my page of a user who saw and kept a rent room on its detail, then searched: once its history, mylist and recommend cards are in. */
    private static ViewGroup openWithASeenKeptRoomAndASearch() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000010");
        ImageView keep = ScreenTests.tapPicture(detail.getWindow().getDecorView(), "+ Mylist");
        for (int i = 0; i < 100 && !"✓ Mylist".equals(String.valueOf(keep.getContentDescription())); i++) {
            ScreenTests.idle(1);
        }
        detail.finish();

        searchShinjukuRooms();
        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 100 && (content.getChildCount() < 12 || card(content.getChildAt(2), PersonalizeHistoryViewListItemBinding.class) == null
                || card(content.getChildAt(3), PersonalizeMylistViewPropertyListItemBindingImpl.class) == null
                || card(content.getChildAt(5), PersonalizeRecommendViewListItemBindingImpl.class) == null); i++) {
            ScreenTests.idle(1);
        }
        return content;
    }

    /** A rent room seen and kept on its detail after a search: its history and mylist cards and the cards recommended for it hold their photos, each in a place of its own. */
    @Test
    public void theHistoryMylistAndRecommendCardsShowTheirPhotos() throws InterruptedException {
        ViewGroup content = openWithASeenKeptRoomAndASearch();
        ScreenTests.assertPhotoShows(card(content.getChildAt(2), PersonalizeHistoryViewListItemBinding.class).imageView);
        ScreenTests.assertPhotoShows(card(content.getChildAt(3), PersonalizeMylistViewPropertyListItemBindingImpl.class).mboundView1);
        ScreenTests.assertPhotoShows(card(content.getChildAt(5), PersonalizeRecommendViewListItemBindingImpl.class).thumbnailImage);
    }

    /** Each shown word in the view reads whole ({@link ScreenTests#assertReadsInFull(TextView)}). */
    private static void assertEachWordReadsWhole(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            ScreenTests.assertReadsInFull((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertEachWordReadsWhole(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The history, mylist and recommend cards are as wide as their photos, and their words (the rent inquiry word, the price line) wrap whole in that width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn
    public void theHistoryMylistAndRecommendCardsReadEachWordWhole() throws InterruptedException {
        ViewGroup content = openWithASeenKeptRoomAndASearch();
        assertEachWordReadsWhole(card(content.getChildAt(2), PersonalizeHistoryViewListItemBinding.class).getRoot());
        assertEachWordReadsWhole(card(content.getChildAt(3), PersonalizeMylistViewPropertyListItemBindingImpl.class).getRoot());
        assertEachWordReadsWhole(card(content.getChildAt(5), PersonalizeRecommendViewListItemBindingImpl.class).getRoot());
    }

    /** A loaded recommend cassette shows its cards alone: the placeholder's blank card went with the progress that it stands in. */
    @Test
    public void aLoadedRecommendCassetteShowsNoBlankCard() throws InterruptedException {
        ViewGroup content = openWithASeenKeptRoomAndASearch();
        assertFalse(content.getChildAt(5).findViewById(R.id.dummyRecyclerview).isShown());
    }

    /** A rent recommendation card's Details opens that room's rent detail, as the card itself does. */
    @Test
    public void aRentRecommendationsDetailsOpensTheRoomsRentDetail() throws InterruptedException {
        ViewGroup content = openWithASeenKeptRoomAndASearch();
        PersonalizeRecommendViewListItemBindingImpl card = card(content.getChildAt(5), PersonalizeRecommendViewListItemBindingImpl.class);
        ScreenTests.touch(ScreenTests.shown(card.detailLayout, "Details"));
        ScreenTests.idle(2);
        Intent next = shadowOf((PersonalizeTopActivity) content.getContext()).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(card.getItem().getPropertyCd(),
                next.<RentDetailParamDto>getParcelableExtra(RentDetailParamDto.class.getCanonicalName()).getPropertyCd());
    }

    /** A recommendation sent again with a new price shows that price on its card. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecommendationsNewPriceShowsOnItsCard() throws InterruptedException {
        ViewGroup content = openWithASeenKeptRoomAndASearch();
        RecyclerView list = content.getChildAt(5).findViewById(R.id.recyclerView);
        ListAdapter<PersonalizeRecommendView.RecommendItemVariable, ?> adapter = (ListAdapter<PersonalizeRecommendView.RecommendItemVariable, ?>) list.getAdapter();
        List<PersonalizeRecommendView.RecommendItemVariable> items = new ArrayList<>(adapter.getCurrentList());
        PersonalizeRecommendView.RecommendItemVariable old = items.get(0);
        items.set(0, new PersonalizeRecommendView.RecommendItemVariable(old.getPropertyCd(), old.getImageUrl(), old.getType(), old.getTypeName(),
                old.getPictId(), old.getPictName(), "9万円", old.getPriceColor(), old.getArea(), old.getAccess(),
                old.getMylistResourceId(), old.getBrowseStatusResourceId(), old.getButtonType()));
        adapter.submitList(items);
        for (int i = 0; i < 50 && adapter.getCurrentList() != items; i++) {
            ScreenTests.idle(1);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        assertEquals("9万円", card(content.getChildAt(5), PersonalizeRecommendViewListItemBindingImpl.class).getItem().getPriceText().toString());
    }

    @Test
    public void cassettesAreLaidOutInOrder() throws InterruptedException {
        PersonalizeTopActivity top = openFromHome();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 100 && content.getChildCount() < 12; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(12, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof PersonalizeSearchHistoryView);
        assertTrue(content.getChildAt(1) instanceof PersonalizeRetentionView);
        assertTrue(content.getChildAt(2) instanceof PersonalizeHistoryView);
        assertTrue(content.getChildAt(3) instanceof PersonalizeMylistView);
        assertTrue(content.getChildAt(10) instanceof PersonalizeChangeTypeView);
        assertTrue(content.getChildAt(11) instanceof PersonalizeCounterView);
        assertEquals(View.GONE, content.getChildAt(2).getVisibility());
        assertEquals(View.GONE, content.getChildAt(3).getVisibility());
    }
}
