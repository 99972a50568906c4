/*
 * Drives the new-condominium top screen and the screens it opens on Robolectric, and asserts the
 * counts and results that the server, started once for the class, returns. openTop loads the five
 * masters and builds the top with a flow type and Tokyo's beacon data. openCityChoice and
 * openKeyword build on openTop: each taps a card and builds the next screen from the intent the
 * top started. openList and openListScreen build the result list from a search screen's intent and
 * poll until its first page arrives, while row and shows find rows and texts in built views.
 * Masters must be loaded before a top is built, and they are closed after every test.
 */
package jp.co.solnevan.android.suumo.ms.screen.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.PrefectureActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.EkiCodeMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListAdapterActionListener;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.MsKeywordActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.station.MsStationActivity;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** New-condominium search by city, station and keyword: top, the choice with the server's counts, the list of the server's results and its gallery. */
@RunWith(RobolectricTestRunner.class)
public class MsTopActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class. The counts and results asserted below come from this server.
        server.StandInApi.start();
    }

    /** The master databases are process-wide singletons: drop them so that later tests get fresh ones. */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    /**
     * One shared wait after a screen is built, so every screen in these tests gets the same idle
     * length before it is read.
     */
    private static void settle() throws InterruptedException {
        ScreenTests.idle(20);
    }

    /** The first start's master data load. */
    private static void loadMasters(Context context) {
        // Each of the five Loader DAOs is built on the same context and loaded in turn. The top
        // and the choices opened from it read these masters.
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context),
                new RailwayMapStationDao(context), new EkiCodeMappingDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
    }

    /** The top screen for Tokyo, as the prefecture choice opens it, after the first start's master data load. */
    private static MsTopActivity openTop() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        loadMasters(context);
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        // Without a flow type the top hands over to home and closes, as
        // withoutAFlowTypeTheTopOpensHomeAndCloses shows, so the flow type must be set here.
        flowType.flowType = 2;
        Intent intent = new Intent(context, MsTopActivity.class).putExtra(FlowTypeParamDto.class.getCanonicalName(), flowType);
        // Prefecture "13" goes into the beacon rewrite data. The home test below picks the same
        // code in the prefecture choice.
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        settle();
        return top;
    }

    /** The top's quick menu at the toolbar's end shows its word and, tapped by it, opens the new arrivals. */
    @Test
    public void theQuickMenuReadsItsWordAndOpensTheNewArrivals() throws InterruptedException {
        // This test builds its own intent through forTokyo, so it loads the masters itself instead
        // of calling openTop.
        loadMasters(RuntimeEnvironment.getApplication());
        // as the prefecture choice opens it, with the flow's screen id that the new arrivals' beacon reads
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, ScreenTests.forTokyo(MsTopActivity.class, 2, "010")).setup().get();
        settle();
        // The menu item is found by the word it shows.
        ScreenTests.tap(top, "New arrivals");
        assertEquals(NewArrivalActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened with no flow type, the top hands over to home and closes, as the system then destroys it. */
    @Test
    public void withoutAFlowTypeTheTopOpensHomeAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // Only create() runs. The top is already finishing when onCreate returns, so there is no
        // start or resume to drive.
        org.robolectric.android.controller.ActivityController<MsTopActivity> controller =
                Robolectric.buildActivity(MsTopActivity.class, new Intent(context, MsTopActivity.class)).create();
        MsTopActivity top = controller.get();
        assertTrue(top.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // The destroy is driven by hand. The next assertion checks that the finished top goes
        // fully down.
        controller.destroy();
        assertTrue(top.isDestroyed());
    }

    /** Taps the top's area button and opens the city choice that it starts. */
    private static MsMitaTixActivity openCityChoice() throws InterruptedException {
        MsTopActivity top = openTop();
        // The area card's root view carries the click that starts the city choice.
        top.binding.areaBinding.getRoot().performClick();
        // Runs the posted click work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MsMitaTixActivity.class.getName(), next.getComponent().getClassName());
        // The city screen is built from the intent the top sent, so it gets exactly those extras.
        MsMitaTixActivity cities = Robolectric.buildActivity(MsMitaTixActivity.class, next).setup().get();
        settle();
        return cities;
    }

    /** The flat position of the city row whose label is {@code name}, with the row's hit count. */
    private static int row(ExpandableListView list, String name, String[] count) {
        // Scans only the rows the list currently has as children, so a city the list has not laid
        // out is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.label_textView);
            // Rows without a label are skipped. contentEquals compares the label's whole text
            // exactly.
            if (label != null && name.contentEquals(label.getText())) {
                // The row's count text goes back through the one-element array, since the return
                // value is the position.
                count[0] = ((TextView) list.getChildAt(i).findViewById(R.id.count_textView)).getText().toString();
                return i;
            }
        }
        // The failure message names the city that was not found.
        throw new AssertionError("no row " + name);
    }

    /** Opens the list that a search screen started and waits until the server's first page is in. */
    private static MsPropertyListViewModel openList(Intent next) throws InterruptedException {
        // Callers that read only results use this method. The gallery test needs the screen itself
        // and calls openListScreen.
        return openListScreen(next).viewModel;
    }

    private static MsPropertyListActivity openListScreen(Intent next) throws InterruptedException {
        // Fails at once if the search screen started some other screen.
        assertEquals(MsPropertyListActivity.class.getName(), next.getComponent().getClassName());
        MsPropertyListActivity screen = Robolectric.buildActivity(MsPropertyListActivity.class, next).setup().get();
        MsPropertyListViewModel viewModel = screen.viewModel;
        // Polls up to 100 times until the state is SUCCESS. Each try sleeps 50 ms of real time and
        // advances the main looper 100 ms, so the wait is about 5 s of real time at most. It
        // returns either way, and the caller's count assertions then fail if the first page never
        // arrived.
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    private static boolean shows(View view, String text) {
        // Only the view's own visibility is checked, and the text must match in full, so "新宿" does
        // not match "新宿区".
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth-first through the children and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void searchByCityListsTheServersResults() throws InterruptedException {
        MsMitaTixActivity cities = openCityChoice();
        ExpandableListView list = cities.findViewById(R.id.listview);
        String[] count = new String[1];
        int shinjuku = row(list, "新宿区", count);
        // The expected text comes from the same string resource the screen formats, here with 4.
        assertEquals(cities.getString(R.string.label_common_hits_count, 4), count[0]);

        // The row is clicked by its flat position and id, which ticks the city.
        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        // The footer's first child is the search button, which
        // searchStaysDisabledUntilACityIsChosen also relies on.
        cities.getButtonView().getChildAt(0).performClick();
        Intent next = shadowOf(cities).getNextStartedActivity();
        MsPropertyListViewModel viewModel = openList(next);
        // All four hits fit in the first page, so the total and the loaded size are both 4.
        assertEquals(4, viewModel.getTotalHits());
        assertEquals(4, viewModel.getLoadedItems().size());
        for (PropertyListResponseDto.Item item : viewModel.getLoadedItems()) {
            // Each loaded item must report isMs.
            assertTrue(item.isMs());
        }
        assertEquals("ザ・新宿1", viewModel.getLoadedItems().get(0).bukkenNm);
        // The list's rows: the four condominiums, first ザ・新宿1.
        assertEquals(4, viewModel.getPairItems().size());
        assertEquals("ザ・新宿1", ((MsPropertyListActivity.PropertyItemVariable) viewModel.getPairItems().get(0)).getPropertyName());
    }

    @Test
    public void searchByStationListsTheServersResults() throws InterruptedException {
        MsTopActivity top = openTop();
        // the station card: its icon beside its word, which a finger taps
        ScreenTests.layout(top.getWindow().getDecorView());
        View icon = ((jp.co.solnevan.android.suumo.databinding.BuyMstopButtonBindingImpl) top.binding.stationBinding).iconImage;
        TextView word = top.binding.stationBinding.textView;
        android.graphics.Rect iconBox = new android.graphics.Rect();
        android.graphics.Rect wordBox = new android.graphics.Rect();
        // The rectangles are read after ScreenTests.layout has laid out the whole window, so they
        // have real sizes.
        icon.getGlobalVisibleRect(iconBox);
        word.getGlobalVisibleRect(wordBox);
        // The icon must have a nonempty box that does not overlap the word, so a touch on the word
        // lands on the word alone.
        assertFalse(iconBox.isEmpty() || android.graphics.Rect.intersects(iconBox, wordBox));
        ScreenTests.touch(word);
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MsStationActivity.class.getName(), next.getComponent().getClassName());
        MsStationActivity stations = Robolectric.buildActivity(MsStationActivity.class, next).setup().get();
        settle();

        // The first line is the server's 中央線; its first station 新宿 has two new condominiums.
        ExpandableListView list = stations.findViewById(R.id.listView);
        // Expanding group 0 puts 中央線's stations at flat positions 1 onward. The fixed measure and
        // layout below turn those rows into children that can be read.
        list.expandGroup(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView label = list.getChildAt(1).findViewById(R.id.label_textView);
        // The check uses startsWith because the label also carries the hit count after the name.
        assertTrue(label.getText().toString().startsWith("新宿"));
        View search = ((ViewGroup) stations.findViewById(R.id.footer_button)).getChildAt(0);
        // No station chosen yet: the search is off.
        assertFalse(search.isEnabled());
        // Ticking 新宿 turns search on, and the click then starts the list.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        search.performClick();

        MsPropertyListViewModel viewModel = openList(shadowOf(stations).getNextStartedActivity());
        // Only the two 新宿 condominiums come back, and each name starts with "ザ・新宿".
        assertEquals(2, viewModel.getTotalHits());
        for (PropertyListResponseDto.Item item : viewModel.getLoadedItems()) {
            assertTrue(item.bukkenNm.startsWith("ザ・新宿"));
        }
    }

    /** Taps the top's keyword card and opens the keyword screen that it starts. */
    private static MsKeywordActivity openKeyword() throws InterruptedException {
        MsTopActivity top = openTop();
        // The user taps the keyword card's label.
        ScreenTests.tap(top, top.getString(R.string.label_common_keyword_search_title));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MsKeywordActivity.class.getName(), next.getComponent().getClassName());
        MsKeywordActivity keyword = Robolectric.buildActivity(MsKeywordActivity.class, next).setup().get();
        settle();
        return keyword;
    }

    @Test
    public void searchByKeywordListsTheServersResults() throws InterruptedException {
        MsKeywordActivity keyword = openKeyword();

        EditText text = keyword.findViewById(R.id.editText);
        text.setText("新宿");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's
        // search key.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Sections city, station and property name, each with the server's counts.
        ExpandableListView list = keyword.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Each section opens with a header row. The city section holds the single row 新宿区(4) at
        // position 1, so the station row lands at 3.
        assertEquals("新宿区(4)", ((TextView) list.getChildAt(1).findViewById(R.id.label_textView)).getText().toString());
        assertEquals("新宿駅(2)", ((TextView) list.getChildAt(3).findViewById(R.id.label_textView)).getText().toString());

        // A keyword result row starts the list directly, with no footer button.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        MsPropertyListViewModel viewModel = openList(shadowOf(keyword).getNextStartedActivity());
        // The station 新宿駅 gives the same 2 hits as the station search above.
        assertEquals(2, viewModel.getTotalHits());
    }

    @Test
    public void keywordSearchOnAnEmptyOrBlankFieldListsNothing() throws InterruptedException {
        MsKeywordActivity keyword = openKeyword();
        EditText text = keyword.findViewById(R.id.editText);
        ExpandableListView list = keyword.findViewById(R.id.listView);

        // Search on an empty field: the list is cleared away and no search starts.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The list is hidden with GONE, not just emptied.
        assertEquals(View.GONE, list.getVisibility());
        // getNextStartedActivity returns null when nothing was started. Each call consumes one
        // intent.
        assertEquals(null, shadowOf(keyword).getNextStartedActivity());

        // Only spaces: the keyword error is shown under the list, and nothing is searchable.
        text.setText("\u3000 ");
        // The field holds an ideographic space (U+3000) and an ASCII space, so it is blank in both
        // widths.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The list is laid out so that the message row exists as a child for shows to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(shows(list, keyword.getString(R.string.msg_common_keyword_error_input)));
        assertEquals(null, shadowOf(keyword).getNextStartedActivity());
    }

    @Test
    public void aListedPropertyOpensInTheGallery() throws InterruptedException {
        MsMitaTixActivity cities = openCityChoice();
        ExpandableListView list = cities.findViewById(R.id.listview);
        int shinjuku = row(list, "新宿区", new String[1]);
        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        cities.getButtonView().getChildAt(0).performClick();
        MsPropertyListActivity listScreen = openListScreen(shadowOf(cities).getNextStartedActivity());

        // A tap on a cassette's photos, as the list's adapter reports it.
        new MsPropertyListAdapterActionListener(listScreen).doGallery("2000000000", false);
        // Runs the work that doGallery posted, so the gallery's intent is recorded. The listener
        // was built straight on the list screen, so no row view was involved.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(MsPropertyListGalleryActivity.class.getName(), next.getComponent().getClassName());
        MsPropertyListGalleryActivity gallery = Robolectric.buildActivity(MsPropertyListGalleryActivity.class, next).setup().get();
        settle();
        View root = gallery.getWindow().getDecorView();
        // The name, the price, and the line joining plan, area and address, as the gallery shows
        // them.
        assertTrue(shows(root, "ザ・新宿1"));
        assertTrue(shows(root, "3000万円～"));
        assertTrue(shows(root, "1LDK | 40.0 | 東京都新宿区"));
    }

    @Test
    public void theCampaignBannerIsShownAndItsImpressionLogged() throws Exception {
        MsTopActivity top = openTop();
        View banner = top.binding.jukatsuCampaignView;
        // Polls up to 100 times until the banner turns visible, with 50 ms of real time and 100 ms
        // of looper time each try.
        for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the user scrolls down to the banner
        top.binding.scrollView.scrollTo(0, banner.getTop());
        // Advances 200 ms of looper time so the scroll and what follows it can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The server's campaign banner, with its note, and the impression beacon once it is on screen.
        assertTrue(banner.isShown());
        // ScreenTests.shown returns null when the note is not found under the banner.
        assertTrue(ScreenTests.shown(banner, "※対象物件のみ") != null);
        // Only sleeps, without idling the looper, and waits up to 2.5 s for the impression line to
        // be logged.
        for (int i = 0; i < 50 && !ScreenTests.logged("EVENT_TYPE=JukatsuImpTop"); i++) {
            Thread.sleep(50);
        }
        assertTrue(ScreenTests.logged("EVENT_TYPE=JukatsuImpTop"));
    }

    @Test
    public void theCampaignBannerTappedOnTheTopFromHomeOpensTheCampaignPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        loadMasters(context);
        // Home's new-condominium button, then Tokyo in the prefecture choice.
        PreferenceUtil.putBoolean(context, "initial_boot_flg", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each call removes one started intent. The empty loop runs until none is left, so the
        // next read sees only the button's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.home_new_mansion_button).performClick();
        PrefectureActivity prefecture = Robolectric.buildActivity(PrefectureActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView prefectures = prefecture.findViewById(R.id.fragment_prefecture_listview);
        for (int i = 0; i < prefectures.getAdapter().getCount(); i++) {
            // Picks the row whose prefecture code is "13", the same code that openTop puts in the
            // beacon data.
            if ("13".equals(((PrefectureDto) prefectures.getAdapter().getItem(i)).prefectureCd)) {
                // The click passes a null view, with the position and the id both equal to i.
                prefectures.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The top is built from the intent the prefecture choice started, so its extras come from
        // that path instead of from forTokyo.
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, shadowOf(prefecture).getNextStartedActivity()).setup().get();
        View banner = top.binding.jukatsuCampaignView;
        // Polls with single idle steps, up to 100 times, until the banner shows.
        for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }

        // The user taps the shown banner a moment later (its safe-click listener drops taps less than 500 ms apart).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        banner.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server's campaign page opens.
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the path is checked.
        assertTrue(page.getDataString().endsWith("/ms/jukatsu/campaign/page"));
    }

    /** The page that a banner tap opened is not opened again, with no tap, when the top is rebuilt (as a turn of the phone does). */
    @Test
    public void theCampaignPageIsNotOpenedAgainWhenTheTopIsRebuilt() throws Exception {
        loadMasters(RuntimeEnvironment.getApplication());
        // setup() returns the controller, which is kept for the recreate below.
        org.robolectric.android.controller.ActivityController<MsTopActivity> controller =
                Robolectric.buildActivity(MsTopActivity.class, ScreenTests.forTokyo(MsTopActivity.class, 2, "010")).setup();
        View banner = controller.get().binding.jukatsuCampaignView;
        for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        banner.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // recreate rebuilds the activity. The old binding belongs to the instance that was torn
        // down, so the banner is read again from the new one.
        controller.recreate();
        banner = controller.get().binding.jukatsuCampaignView;
        for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The tap's intent was already consumed by getNextStartedActivity above, so a non-null
        // intent here could come only from the rebuild.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void searchStaysDisabledUntilACityIsChosen() throws InterruptedException {
        MsMitaTixActivity cities = openCityChoice();
        View search = cities.getButtonView().getChildAt(0);
        // Search is off while no city is ticked.
        assertFalse(search.isEnabled());

        ExpandableListView list = cities.findViewById(R.id.listview);
        int shinjuku = row(list, "新宿区", new String[1]);
        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        // One ticked city is enough to turn search on.
        assertTrue(search.isEnabled());
    }
}
