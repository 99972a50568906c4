/*
 * Exercises the used-condominium personalised top, the app's my page, under Robolectric, with
 * StandInApi started once for the class. Most tests first seed state through the app's own paths:
 * saved matching answers, detail visits that record history, a stored search-history row or a
 * mylist entry. They then build KrPersonalizeTopActivity, idle, and reach a cassette by using its
 * CassetteTypeEnum's index in getCassettes() as the recycler's adapter position. topWithAnswers,
 * view, historyCodes and the mylist lookups share that pattern, while historyAfterAUsedCondoSearch
 * first runs a whole search from the used-condo top.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXXViewBindingImpl;
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView;
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRegistrationAppealViewBindingImpl;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto;
import androidx.databinding.DataBindingUtil;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import server.StandInApi;

/** The personalised top shows the server's recommendations for the matching answers. */
@RunWith(RobolectricTestRunner.class)
public class KrPersonalizeTopActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so StandInApi is up for every screen built below.
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // ScreenTests.closeAppData runs after every test, whichever way the test ended.
        ScreenTests.closeAppData();
    }

    @Test
    public void theAnswersBringTheServersRecommendations() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the answers as the matching questions save them: used condominiums in Shinjuku, up to 50 million yen
        MatchingConditionDto answers = new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0);
        // The answers are saved before the top is built, so they are present when it loads its
        // cassettes.
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(answers);
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        // The idle gives the top's requests time to finish before its cassettes are read.
        ScreenTests.idle(40);

        // The cassette's index in getCassettes() doubles as its adapter position in the top's
        // recycler.
        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE);
        KrPersonalizeTopRecommendView recommend = (KrPersonalizeTopRecommendView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, recommend.getBinding().rootLayout.getVisibility());
        // This checks the binding's title variable; the next line checks the text view the layout
        // binds it to.
        assertEquals("東京都", recommend.getBinding().title);
        // the title is drawn on the cassette, not only held by its binding
        assertEquals("東京都", ((KrPersonalizeTopRecommendViewBindingImpl) recommend.getBinding()).titleView.getText().toString());
        // Codes are collected in the adapter's current order, so the assertion below checks the
        // order as well as the members.
        List<String> codes = new ArrayList<>();
        for (Object item : ((ListAdapter<?, ?>) recommend.getBinding().recyclerView.getAdapter()).getCurrentList()) {
            codes.add(((KrPersonalizeTopRecommendView.ItemVariable) item).getProjectCode());
        }
        // the server's used condominiums in Shinjuku at 50 million yen or less (as the matched list finds them)
        assertEquals(List.of("2010000000", "2010000009", "2010000010"), codes);
    }

    /** A recommendation card's mylist button reads + Mylist; its tap keeps the condo and reads ✓ Mylist. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp")
    public void aRecommendationsMylistButtonReadsItsStateAndItsTapTurnsIt() throws InterruptedException {
        // topWithAnswers has already checked that the matching condition cassette comes first.
        KrPersonalizeTopActivity activity = topWithAnswers();
        assertEquals("+ Mylist", firstRecommendationsMylistWord(activity));
        ((View) firstRecommendationsMylist(activity).getParent()).performClick();
        // the kept condo adds the mylist cassette above: the recommendations move down
        for (int i = 0; i < 100 && "+ Mylist".equals(firstRecommendationsMylistWord(activity)); i++) {
            // Each round goes back through the helpers, which scroll to the recommend cassette and
            // look up its first item afresh; at most 100 rounds of idle(1).
            ScreenTests.idle(1);
        }
        assertEquals("✓ Mylist", firstRecommendationsMylistWord(activity));
    }

    /** The first recommendation's mylist button, its cassette brought on screen. */
    private static android.widget.ImageView firstRecommendationsMylist(KrPersonalizeTopActivity activity) {
        // Scrolls the recommend cassette into view and idles the main looper so that its holder is
        // laid out. It then takes the binding of the inner recycler's first item, whose badge
        // image is the mylist button.
        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE);
        activity.binding.recyclerView.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        KrPersonalizeTopRecommendView recommend = (KrPersonalizeTopRecommendView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewListItemBinding) androidx.databinding.DataBindingUtil
                .getBinding(recommend.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView)).badgeImageView;
    }

    private static String firstRecommendationsMylistWord(KrPersonalizeTopActivity activity) {
        // The badge's drawable is a WordDrawable; its word, "+ Mylist" or "✓ Mylist", is what the
        // tests compare.
        return ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) firstRecommendationsMylist(activity).getDrawable()).getWord().toString();
    }

    /** The top after the matching questions saved answers: used condominiums in Shinjuku, up to 50 million yen, for two. */
    private static KrPersonalizeTopActivity topWithAnswers() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0));
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);
        // Callers rely on this check and take adapter position 0 as the condition card.
        assertEquals(KrPersonalizeTopActivity.CassetteTypeEnum.MATCHING_CONDITION, activity.getCassettes().get(0));
        return activity;
    }

    @Test
    public void theAnswersShowTheConditionCard() throws InterruptedException {
        // The address and station masters are loaded first, since the condition card words its
        // area from them.
        ScreenTests.loadAddressAndStationMasters();
        KrPersonalizeTopActivity activity = topWithAnswers();
        // Position 0 is the condition card, as topWithAnswers asserted.
        View card = activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, card.getVisibility());
        // the answers in words: the kind, the area (by the station master's direction name), the price and the people
        assertEquals("中古マンション、東京都 東京都 沿線、5000万円" + activity.getString(R.string.label_matching_property_conditions_under) + "、大人 2",
                ((TextView) card.findViewById(R.id.conditionTextView)).getText().toString());
    }

    @Test
    public void theConditionCardOpensTheMatchedList() throws InterruptedException {
        KrPersonalizeTopActivity activity = topWithAnswers();
        // The tap goes to the cardView child inside the cassette, not to the cassette's root.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchingPropertyListActivity.class.getName(), list.getComponent().getClassName());
        // The list learns which screen opened it from the "key_from_screen_name" string extra.
        assertEquals("Plcm2_personalize", list.getStringExtra("key_from_screen_name"));
    }

    /** The used-condo my page after a used-condo search of 新宿区 and matching answers; gives its search history cassette. */
    private static KrPersonalizeTopSearchHistoryView historyAfterAUsedCondoSearch() throws Exception {
        // the user searched used condominiums in Shinjuku from the used-condo top
        ScreenTests.runMasterUpdate(30);
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        Activity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // Each step taps by visible text and moves on with ScreenTests.next: the area entry opens
        // the city chooser, where 新宿区 and then the search button are tapped.
        ScreenTests.tap(top, "エリア");
        Activity cities = ScreenTests.next(top);
        ScreenTests.idle(30);
        ScreenTests.tap(cities, "新宿区");
        ScreenTests.tap(cities, cities.getString(R.string.label_common_search_button));
        // Moving on to the list and idling lets the search run, so it is recorded before the
        // personalised top is opened.
        ScreenTests.next(cities);
        ScreenTests.idle(30);
        // and answered the matching questions (without answers or viewed properties the top asks the server nothing)
        Context context = RuntimeEnvironment.getApplication();
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0));

        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);
        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE);
        KrPersonalizeTopSearchHistoryView history = (KrPersonalizeTopSearchHistoryView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return history;
    }

    @Test
    public void aUsedCondoSearchShowsInTheSearchHistoryCassette() throws Exception {
        KrPersonalizeTopSearchHistoryView history = historyAfterAUsedCondoSearch();
        assertEquals(View.VISIBLE, history.getVisibility());
        // The binding is cast to its Impl class to reach the generated mboundView fields, which
        // data binding creates for bound views that have no id.
        KrPersonalizeSearchHistoryXXViewBindingImpl binding = (KrPersonalizeSearchHistoryXXViewBindingImpl) history.getBinding();
        // the search's kind and area, and the server's count of its properties
        assertEquals("中古マンション", binding.mboundView9.getText().toString());
        assertEquals("東京都 | 新宿区", binding.mboundView8.getText().toString());
        assertEquals("3", binding.mboundView1.getText().toString());
        assertEquals(View.VISIBLE, binding.headerTextView.getVisibility());
    }

    @Test
    public void theSearchHistoryCassetteOpensTheSearchesList() throws Exception {
        KrPersonalizeTopSearchHistoryView history = historyAfterAUsedCondoSearch();
        KrPersonalizeSearchHistoryXXViewBindingImpl binding = (KrPersonalizeSearchHistoryXXViewBindingImpl) history.getBinding();
        // the cassette's title, tapped: the cassette that holds it takes the tap; the list of the search (新宿区, as the list codes a city)
        View title = binding.mboundView6;
        // Climbs from the title to the nearest ancestor with a click listener, since the view that
        // holds the title takes the tap, not the title itself.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();

        // The cassette's context is the top activity, whose shadow recorded the list it started.
        Intent list = shadowOf((Activity) history.getContext()).getNextStartedActivity();
        assertEquals(BuyPropertyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(List.of("13104"), ((BuyListParamDto) list.getParcelableExtra(BuyListParamDto.class.getName())).propertyListRequestDto.city);
    }

    /** A used-condo commute search (30 minutes, one transfer) reopened from the history cassette keeps its time and transfers apart. */
    @Test
    public void aCommuteSearchFromTheHistoryCassetteKeepsItsTimeAndTransfers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.runMasterUpdate(30);
        // A commute search row is written straight into the history table through DaoUtil.insert2
        // and the DTO's content values, with no search screen involved.
        BaibaiJokenHistoryDto commute = new BaibaiJokenHistoryDto();
        commute.searchKind = "8";
        commute.searchCategory = "011";
        commute.todofukenCd = "13";
        commute.commutingAreaCd = "13";
        commute.ekiNm = "新宿";
        // as ConditionHistoryUtil.toBuyHistoryDto stores a commute search: the time under changeTimesFirst
        commute.changeTimesFirst = "30";
        // The two values differ on purpose: "30" in changeTimesFirst must come back as commuteTime
        // and "1" in timeNMinFirst as transferNumber, so a swap of the two would fail both
        // assertions.
        commute.timeNMinFirst = "1";
        DaoUtil.insert2(new BaibaiJokenHistoryDao(context).createQueryParam(), commute.toContentValues());
        // Answers are saved too, as in historyAfterAUsedCondoSearch, so the top has something to
        // ask the server for.
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0));

        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        // the cassettes come with the server's order; the search history one shows once its history is read
        View cassette = null;
        // Polls at most 100 rounds. Each round idles, re-reads the cassette's index, scrolls there
        // and idles again so a holder is bound, and the loop stops once the cassette view exists
        // and is VISIBLE. A holder that is not yet laid out counts as not found.
        for (int i = 0; i < 100 && (cassette == null || cassette.getVisibility() != View.VISIBLE); i++) {
            ScreenTests.idle(1);
            int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE);
            if (position >= 0) {
                activity.binding.recyclerView.scrollToPosition(position);
                ScreenTests.idle(1);
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(position);
                cassette = holder == null ? null : holder.itemView;
            }
        }
        KrPersonalizeTopSearchHistoryView history = (KrPersonalizeTopSearchHistoryView) cassette;
        View title = ((KrPersonalizeSearchHistoryXXViewBindingImpl) history.getBinding()).mboundView6;
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();

        // The list param is read straight off the started intent; only its commute time and
        // transfer number are checked.
        BuyListParamDto param = shadowOf(activity).getNextStartedActivity().getParcelableExtra(BuyListParamDto.class.getName());
        assertEquals("30", param.commuteTime);
        assertEquals("1", param.transferNumber);
    }

    @Test
    public void theConditionsChangedFromTheTopOpenTheMatchedList() throws InterruptedException {
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(10);
        // the saved matching request (used condominiums in Tokyo, 50 million yen at most), as the search
        // history cassette's condition button hands it to the router
        MatchingPropertyListRequestDto saved = new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of("011"), "", List.of("13"), List.of(), "", "", "", "", "", "", "5000", List.of());
        // The router is called directly with the request, and the started-for-result record keeps
        // the intent, so the result can be delivered against it below.
        activity.viewModel.router.showMatchingPropertyConditions(saved);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatchingPropertyConditionsActivity.class.getName(), started.intent.getComponent().getClassName());

        // on the conditions screen the user adds used houses and searches
        MatchingPropertyConditionsActivity conditions =
                Robolectric.buildActivity(MatchingPropertyConditionsActivity.class, started.intent).setup().get();
        ScreenTests.idle(30);
        // Checking used houses adds a second type to the request.
        conditions.binding.typeView.getBinding().oldHouseCheck.performClick();
        ScreenTests.idle(30);
        // The search button is found by the tag that OdanButtonsView defines for it.
        conditions.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        // receiveResult hands the conditions screen's result code and intent back to the top,
        // paired with the original request intent, as the system would when that screen finishes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());

        // the top opens the matched list with the changed conditions
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchingPropertyListActivity.class.getName(), list.getComponent().getClassName());
        MatchingPropertyListRequestDto searched = list.getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
        // The saved type "011" stays first and the added used-house type "021" follows it.
        assertEquals(List.of("011", "021"), searched.getTypes());
    }

    /** Opens a used condominium's detail as the buy list does (its visit is recorded) and waits for it. */
    private static BuyPropertyDetailActivity view(String projectCd) throws InterruptedException {
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = projectCd;
        param.type = "011";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyPropertyDetailActivity.class, param);
        // The rewrite flow data carries the page type, set equal to the param's type.
        BeaconFlowData data = new BeaconFlowData();
        data.pageType = param.type;
        BeaconFlowManager.putRewriteData(intent, data);
        BuyPropertyDetailActivity detail = Robolectric.buildActivity(BuyPropertyDetailActivity.class, intent).setup().get();
        // Waits while the detail's progress bar shows, for at most 100 rounds of idle(1), then
        // idles twice more so work posted after loading can run.
        for (int i = 0; i < 100 && detail.progressBar.getVisibility() == View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(2);
        return detail;
    }

    /** The project codes of the used-condo top's history cassette. */
    private static List<String> historyCodes(KrPersonalizeTopActivity activity) {
        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.HISTORY_CASSETTE);
        KrPersonalizeTopHistoryView history = (KrPersonalizeTopHistoryView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The cassette's root layout must be VISIBLE before its codes are read; the codes keep the
        // adapter order.
        assertEquals(View.VISIBLE, history.getBinding().rootLayout.getVisibility());
        List<String> codes = new ArrayList<>();
        for (Object item : ((ListAdapter<?, ?>) history.getBinding().historyRecyclerView.getAdapter()).getCurrentList()) {
            codes.add(((KrPersonalizeTopHistoryView.ItemVariable) item).getProjectCode());
        }
        return codes;
    }

    @Test
    public void twoViewedUsedCondosShowInTheHistoryCassette() throws InterruptedException {
        // the used-condo detail that the list opens records the visits
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000000", "011");
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open("2010000009", "011");
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);
        // the latest viewed first, as the server returns them
        assertEquals(List.of("2010000009", "2010000000"), historyCodes(activity));
        // both cards stand side by side within the cassette's width, each with its detail word
        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.HISTORY_CASSETTE);
        androidx.recyclerview.widget.RecyclerView cards = ((KrPersonalizeTopHistoryView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView).getBinding().historyRecyclerView;
        // Two children means both cards are laid out at once.
        assertEquals(2, cards.getChildCount());
        // The second card's right edge lies within the recycler's width, so both fit side by side
        // without scrolling.
        assertTrue(cards.getChildAt(1).getRight() <= cards.getWidth());
        // Either the detail word or the inquiry word is accepted on the second card.
        assertTrue(ScreenTests.shown(cards.getChildAt(1), activity.getString(R.string.label_ui_krpersonalizetophistoryview_listitem_detail)) != null
                || ScreenTests.shown(cards.getChildAt(1), activity.getString(R.string.label_ui_krpersonalizetophistoryview_listitem_inquiry)) != null);
        // each card shows its condo's photo
        for (int i = 0; i < 2; i++) {
            // Each card's binding is looked up from its view through DataBindingUtil to reach the
            // thumbnail.
            ScreenTests.assertPhotoShows(((jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewListItemBinding)
                    DataBindingUtil.getBinding(cards.getChildAt(i))).thumbnailView);
        }
    }

    @Test
    public void aViewedPropertyTheServerNoLongerListsIsMarkedEnded() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // One visit is recorded through the detail screen; the ended one below is written straight
        // through HistoryUtil.recordBaibaiHistory, with only the fields set here.
        view("2010000000");
        // a used condominium viewed earlier (as its detail recorded it) whose listing has since ended
        PropertyListDetailResponseDto ended = new PropertyListDetailResponseDto();
        ended.projectCd = "2010009999";
        ended.shubetsu = "011";
        ended.bukkenNm = "終了物件";
        ended.flgNew = "0";
        ended.todofuken = "東京都";
        ended.shigunku = "新宿区";
        HistoryUtil.recordBaibaiHistory(context, ended);
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);

        // Only the code the server still lists reaches the cassette.
        assertEquals(List.of("2010000000"), historyCodes(activity));
        // the stored visit of the code that the server did not return is marked ended, the other stays
        Map<String, String> flags = new HashMap<>();
        // Each loaded entry is cast to BaibaiHistoryDto, and its contractFlg is kept under its
        // project code.
        for (HistoryDto history : HistoryUtil.loadHistoryList(16, context)) {
            flags.put(((BaibaiHistoryDto) history).projectCd, ((BaibaiHistoryDto) history).contractFlg);
        }
        // "1" marks the ended visit and "0" the one still listed.
        assertEquals("1", flags.get("2010009999"));
        assertEquals("0", flags.get("2010000000"));
    }

    @Test
    public void aUsedCondoKeptFromItsDetailShowsInTheMylistCassette() throws InterruptedException {
        BuyPropertyDetailActivity detail = view("2010000010");
        // The detail's mylist menu item is clicked once, keeping the condo before the top is
        // built.
        detail.onMenuItemClick(detail.mylistMenuItem);
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);

        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE);
        KrPersonalizeTopMyListView mylist = (KrPersonalizeTopMyListView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, mylist.getBinding().container.getVisibility());
        List<?> items = ((ListAdapter<?, ?>) mylist.getBinding().recyclerView.getAdapter()).getCurrentList();
        assertEquals(1, items.size());
        // the kept property, with its price from the server
        KrPersonalizeTopMyListView.MyListItemVariable kept = (KrPersonalizeTopMyListView.MyListItemVariable) items.get(0);
        assertEquals("2010000010", kept.getProjectCode());
        // The price text must equal the detail's own kakaku, so the cassette shows the same price
        // the detail got.
        assertEquals(detail.propertyListDetail.kakaku, kept.getPriceText());
        // its card shows the condo's photo
        ScreenTests.assertPhotoShows(((jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewListItemBinding)
                DataBindingUtil.getBinding(mylist.getBinding().recyclerView.getChildAt(0))).thumbnail);
    }

    /** A condo no longer kept leaves the mylist cassette when the top is rebuilt (as a turn of the phone does). */
    @Test
    public void aCondoNoLongerKeptLeavesTheMylistCassette() throws InterruptedException {
        BuyPropertyDetailActivity detail = view("2010000010");
        detail.onMenuItemClick(detail.mylistMenuItem);
        // The controller is kept so the same top can be recreated later.
        org.robolectric.android.controller.ActivityController<KrPersonalizeTopActivity> controller =
                Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup();
        ScreenTests.idle(40);
        // the user takes the condo off the mylist on its detail, then turns the phone
        detail.onMenuItemClick(detail.mylistMenuItem);
        // recreate destroys the top and builds a new instance, as a configuration change does;
        // controller.get() then returns the new one.
        controller.recreate();
        KrPersonalizeTopActivity activity = controller.get();
        // Waits at most 100 rounds while the "progressBack" fragment is attached, then idles once
        // more so the cassettes can bind.
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("progressBack") != null; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(1);

        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE);
        KrPersonalizeTopMyListView mylist = (KrPersonalizeTopMyListView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // With nothing kept, the mylist cassette stays in getCassettes(), but its container is
        // GONE.
        assertEquals(View.GONE, mylist.getBinding().container.getVisibility());
    }

    @Test
    public void theRegistrationAppealOpensTheQuestionsAndLaterClosesIt() throws InterruptedException {
        // a new user without answers who viewed a used condominium: the server's recommendations bring the appeal first
        view("2010000000");
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);
        assertEquals(KrPersonalizeTopActivity.CassetteTypeEnum.REGISTRATION_APPEAL, activity.getCassettes().get(0));
        // The appeal's binding is taken from the view of the first holder, where the appeal sits.
        KrPersonalizeTopRegistrationAppealViewBindingImpl appeal = DataBindingUtil.getBinding(
                activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);

        appeal.registerLayout.performClick();
        ScreenTests.idle(2);
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchingConditionActivity.class.getName(), questions.getComponent().getClassName());
        // The param travels under MatchingConditionParamDto's canonical class name.
        MatchingConditionParamDto param = questions.getParcelableExtra(MatchingConditionParamDto.class.getCanonicalName());
        assertEquals(MatchingConditionParamDto.FromScreenName.KrPersonalize, param.getFromScreenName());

        // The same binding is used after the tap on register; later removes the appeal from
        // getCassettes(), while the recommendations stay.
        appeal.laterLayout.performClick();
        ScreenTests.idle(2);
        assertFalse(activity.getCassettes().contains(KrPersonalizeTopActivity.CassetteTypeEnum.REGISTRATION_APPEAL));
        assertTrue(activity.getCassettes().contains(KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE));
    }

    @Test
    public void aProgressShowsWhileTheCassettesLoad() throws InterruptedException {
        view("2010000000");
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        // The progress dialog is checked right after setup, before any idle, so it must already be
        // attached while the cassettes are loading.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("progressBack") instanceof ProgressDialogFragmentX);
        ScreenTests.idle(40);
        // the server's cassettes came in: the progress is gone
        assertFalse(activity.getCassettes().isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progressBack"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMvModalShowsOnceForTwoSecondsWhenTheConfigsFlagIsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the app's Remote Config defaults (the XML resource): the flag is off
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The defaults come from the app's XML resource, where the flag is off, so the first top
        // shows no modal and stores no "mv_modal" flag.
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        KrPersonalizeTopActivity off = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(10);
        assertNull(off.getMvModalView());
        assertFalse(PreferenceUtil.getBoolean(context, "mv_modal", false));

        // the flag on (the matching-property pattern "B"), as a fetched value would set it
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        Map<String, String> values = (Map<String, String>) defaults.get(config);
        values.put("ODAN_MATCHING_PROPERTY_VISIBILITY", "B");
        try {
            // The modal must already be VISIBLE right after setup, showing the label in its first
            // child, and "mv_modal" must already be stored as true.
            KrPersonalizeTopActivity on = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
            View modal = on.getMvModalView();
            assertEquals(View.VISIBLE, modal.getVisibility());
            assertEquals(on.getString(R.string.label_ui_krpersonalizetop_mv_modal), ((TextView) ((android.view.ViewGroup) modal).getChildAt(0)).getText().toString());
            assertTrue(PreferenceUtil.getBoolean(context, "mv_modal", false));
            // After the idle, the modal has hidden itself.
            ScreenTests.idle(25);
            assertEquals(View.GONE, modal.getVisibility());
            // once shown, the next visit shows no modal
            KrPersonalizeTopActivity again = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
            ScreenTests.idle(10);
            assertNull(again.getMvModalView());
        } finally {
            // Clearing in finally empties the whole defaults map, XML values included, so "B"
            // cannot reach later tests even when an assertion fails.
            values.clear();
        }
    }

    /**
     * Three used condominiums seen, the my page opened from home's tab (with an empty flow): a history card's Inquire
     * opens the inquiry form with the card's flow (its property's domain), and the form loads that condominium.
     */
    @Test
    public void aHistoryCardsInquireFromTheTabOpensTheFormForItsCondo() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Three visits in order; the last, "2010000001", is the latest seen.
        for (String code : List.of("2010000000", "2010000009", "2010000001")) {
            jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.open(code, "011");
        }
        // The chained assignment sets all three MyPageUtil caches to null, so home does not reuse
        // values left by earlier tests in the same process.
        MyPageUtil.chintaiOnlyCache = MyPageUtil.baibaiOnlyCache = MyPageUtil.krTopCache = null;
        PreferenceUtil.putBoolean(context, "initial_boot_flg", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains every intent home started while being built, so the next read returns the one the
        // my-page tab starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.fragment_bottomtab_my_page_linearLayout).performClick();
        // The top is built from the tab's intent, so it carries whatever flow home put there.
        KrPersonalizeTopActivity top = Robolectric.buildActivity(KrPersonalizeTopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ScreenTests.idle(40);
        // the latest seen comes first
        ScreenTests.tap(top, top.getString(R.string.label_ui_krpersonalizetophistoryview_listitem_inquiry));
        Intent inquiry = shadowOf(top).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("011", BeaconFlowManager.fromIntent(inquiry).pageType);
        BuyInquiryInputActivity form = Robolectric.buildActivity(BuyInquiryInputActivity.class, inquiry).setup().get();
        ScreenTests.idle(20);
        // The form's param names only "2010000001", the latest visit, so the inquiry came from
        // that condo's card.
        assertEquals(List.of("2010000001"), form.inputParam.projectCds);
        assertTrue(ScreenTests.shows(form.getWindow().getDecorView(), "パーク中野2"));
    }

    /** The my page stands above the tab bar, as the other my pages do, under its title: its Menu tab opens the menu. */
    @Test
    public void theMyPageShowsItsTitleAndItsMenuTabOpensTheMenu() {
        // No idle follows setup: the toolbar title and the Menu tab must be there straight away.
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        assertTrue(ScreenTests.shows(activity.findViewById(R.id.kr_personalizetop_toolbar), activity.getString(R.string.label_mypage_title)));
        ScreenTests.tap(activity, "Menu");
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
