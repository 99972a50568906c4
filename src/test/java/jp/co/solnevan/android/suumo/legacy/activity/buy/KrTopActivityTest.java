package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.BuyBuytopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;

/** From the used-condo top, the area search lists a city's properties as the server counts and finds them. */
@RunWith(RobolectricTestRunner.class)
public class KrTopActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    @Test
    public void areaSearchListsTheCitysUsedCondos() throws Exception {
        // the master data that the first start loads
        ScreenTests.runMasterUpdate(30);
        // as the prefecture choice opens the used-condo top for Tokyo
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // the prefecture that the top is for, and each search button once
        assertNotNull(ScreenTests.shown(top.getWindow().getDecorView(), "東京都"));
        assertEquals(1, shownCount(top.getWindow().getDecorView(), "エリア"));
        assertEquals(1, shownCount(top.getWindow().getDecorView(), "地図"));

        View area = ScreenTests.withText(top.getWindow().getDecorView(), "エリア");
        while (!area.hasOnClickListeners()) {
            area = (View) area.getParent();
        }
        area.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity cities = ScreenTests.next(top);
        idle();
        ListView list = cities.findViewById(R.id.fragment_choice_listview);
        View shinjuku = ScreenTests.withText(list, "新宿区");
        while (shinjuku.getParent() != list) {
            shinjuku = (View) shinjuku.getParent();
        }
        assertEquals(cities.getString(R.string.label_common_hits_count, 3),
                ((TextView) shinjuku.findViewById(R.id.ui_checkeditemview_note_textview)).getText().toString());
        View search = ScreenTests.withText(cities.getWindow().getDecorView(), cities.getString(R.string.label_common_search_button));
        // no city chosen yet: the city screen's own check keeps 検索 off
        assertFalse(search.isEnabled());
        int position = list.getPositionForView(shinjuku);
        list.performItemClick(shinjuku, position, list.getItemIdAtPosition(position));
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity result = ScreenTests.next(cities);
        idle();
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "3"),
                ((androidx.appcompat.widget.Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString());
    }

    /** The rows of the last matching condition: hidden with none; with one (matching shown, pattern B) its words show and open its list. */
    @Test
    public void lastMatchingConditionsRowsShowOnlyWithOneAndOpenItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        BuyBuytopBindingImpl none = (BuyBuytopBindingImpl) Robolectric.buildActivity(KrTopActivity.class, intent).setup().get().binding;
        assertFalse(none.mTextMatchingCondition.isShown());
        assertFalse(none.mFrameNewArrival.isShown());

        // the matching block on (as the fetched config sets it), its types asked, the last matched list's condition kept
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> values = (Map<String, String>) defaults.get(config);
        values.put("ODAN_MATCHING_PROPERTY_VISIBILITY", "SHOW");
        values.put("ODAN_34681", "B");
        try {
            PreferenceUtil.putList(app, "matching_condition_types", List.of("011"));
            new MatchingPropertyConditionUtil(app).saveCondition(new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                    List.of("011"), "", List.of("13"), List.of(), "", "", "", "", "", "", "5000", List.of()));
            KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
            idle();
            BuyBuytopBindingImpl binding = (BuyBuytopBindingImpl) top.binding;
            assertTrue(binding.mFrameNewArrival.isShown());
            String condition = binding.mTextMatchingCondition.getText().toString();
            assertTrue(binding.mTextMatchingCondition.isShown() && condition.startsWith("中古マンション"));
            ScreenTests.tap(top, condition);
            Intent next = shadowOf(top).getNextStartedActivity();
            assertEquals(MatchingPropertyListActivity.class.getName(), next.getComponent().getClassName());
            MatchingPropertyListRequestDto searched = next.getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
            assertEquals(List.of("13"), searched.getPrefectures());
        } finally {
            values.remove("ODAN_MATCHING_PROPERTY_VISIBILITY");
            values.remove("ODAN_34681");
        }
    }

    private static int shownCount(View view, String text) {
        int count = view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += shownCount(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /** Opening the top sends its push-permission beacon but no history-tap beacon, as nothing was tapped. */
    @Test
    public void openingSendsNoHistoryTapBeacon() throws Exception {
        Robolectric.buildActivity(KrTopActivity.class, ScreenTests.forTokyo(KrTopActivity.class, 3, "011")).setup();
        for (int i = 0; i < 200 && ScreenTests.storedBeacons().stream().noneMatch(b -> b.contains("EVENT_TYPE=PushPermission")); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(1);
        assertTrue(ScreenTests.storedBeacons().stream().anyMatch(b -> b.contains("EVENT_TYPE=PushPermission")));
        assertFalse(ScreenTests.storedBeacons().stream().anyMatch(b -> b.contains("EVENT_TYPE=TapTopHistory")));
    }

    /** The new-arrivals button that the top builds on itself, when its menu gives none, opens the new arrivals. */
    @Test
    public void quickMenuBuiltOnTheTopItselfOpensTheNewArrivals() {
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        NewArrivalActionView quickMenu = new NewArrivalActionView(top);
        quickMenu.noticeImageView.performClick();
        assertEquals(NewArrivalActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordEntryOpensTheKeywordSearchForUsedCondos() throws Exception {
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // the keyword entry, tapped on its word
        ScreenTests.tap(top, top.getString(R.string.label_common_keyword_search_title));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(BuyKeywordActivity.class.getName(), next.getComponent().getClassName());
        BuyListParamDto param = next.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        assertEquals(24, param.searchType);
    }

    @Test
    public void matchingSearchCardOpensTheMatchedList() {
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // the matching-search card, tapped on its word
        ScreenTests.tap(top, top.getString(R.string.label_buy_krtop_matching_search));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MatchingPropertyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kr_search_top", next.getStringExtra("key_from_screen_name"));
    }

    /** The other search opens the commute-time and railway-map searches below its word, each opening its screen, and closes them again. */
    @Test
    public void otherSearchOpensItsTwoSearchesAndClosesThem() throws Exception {
        // the prefectures that the railway map covers, as the first start loads them
        new AreaTodofukenMappingDao(RuntimeEnvironment.getApplication()).load();
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        View screen = top.getWindow().getDecorView();
        assertNull(ScreenTests.shown(screen, "通勤通学時間"));
        assertNull(ScreenTests.shown(screen, "路線図"));

        ScreenTests.tap(top, top.getString(R.string.label_buy_krtop_other_search));
        // the toggle's label now closes it
        assertNotNull(ScreenTests.shown(screen, top.getString(R.string.label_buy_krtop_close)));
        tapShown(screen, "通勤通学時間");
        assertEquals(BuyCommuteConditionsActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        tapShown(screen, "路線図");
        assertEquals(BuyRailwayMapActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());

        ScreenTests.tap(top, top.getString(R.string.label_buy_krtop_close));
        // the buttons fade out
        for (int i = 0; i < 100 && ScreenTests.shown(screen, "路線図") != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertNull(ScreenTests.shown(screen, "路線図"));
        assertNotNull(ScreenTests.shown(screen, top.getString(R.string.label_buy_krtop_other_search)));
    }

    /** On a 320 dp wide screen each search entry reads whole, those that the other search opens too (通勤通学時間 over から). */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn, not at the default mode's fixed width
    public void searchEntriesReadWholeOnANarrowScreen() {
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, ScreenTests.forTokyo(KrTopActivity.class, 3, "011")).setup().get();
        ScreenTests.tap(top, top.getString(R.string.label_buy_krtop_other_search));
        // until the opening has run to the height that the top measured for it
        for (int i = 0; i < 100 && top.binding.accordionLayout.getHeight() != top.savedFlowType; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        ScreenTests.assertEntriesWhole(top.getWindow().getDecorView(), "エリア", "駅", "地図", "通勤通学時間", "路線図");
    }

    /** Taps the shown button that holds the word, as a finger does (a switched-off one does nothing). */
    private static void tapShown(View screen, String text) {
        View button = ScreenTests.shown(screen, text);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
