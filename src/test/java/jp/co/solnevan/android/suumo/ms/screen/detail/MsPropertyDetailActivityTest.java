package jp.co.solnevan.android.suumo.ms.screen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature.MsBuildingFeatureActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity;

/** A new condominium's detail, opened as its list opens it, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyDetailActivityTest {

    /** The server's first new condominium: ザ・新宿1, layouts A (1LDK, 3000万円) and B (2K, 3800万円). */
    public static final String PROJECT_CD = "2000000000";

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** The app's database helper is a process-wide singleton: drop it so that later tests get an empty mylist. */
    @After
    public void closeAppData() {
        ScreenTests.closeAppData();
    }

    /**
     * Starts the detail with the extras that the list passes and waits until all its answers are in: its three requests
     * (the progress bar gone), then, on a condo's tabbed detail, the comparison and the recommend that follows it, whose
     * sections fill in the pages' rows.
     */
    public static MsPropertyDetailActivity open(String projectCd) throws InterruptedException {
        BuyDetailParamDto dto = new BuyDetailParamDto();
        dto.type = "010";
        dto.projectCd = projectCd;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MsPropertyDetailActivity.class, dto);
        MsPropertyDetailActivity activity = Robolectric.buildActivity(MsPropertyDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 1200 && loading(activity); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether the detail still waits for an answer: its own three, or (tabs shown) the comparison or the recommend. */
    private static boolean loading(MsPropertyDetailActivity activity) {
        return activity.progressBar.getVisibility() == View.VISIBLE || activity.tabLayout.getTabCount() > 1
                && (activity.getComparisonPair() == null || !activity.viewModel.getSecondaryResult().isInitialized());
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pages to tab {@code page}, scrolls its list to {@code position}, taps the view {@code idName}
     * whose text contains {@code text} (or its clickable parent) as a user would, and returns the
     * screen that this started.
     */
    public static Intent tap(MsPropertyDetailActivity activity, int page, int position, String idName, String text) {
        activity.tabLayout.getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
        View root = ((Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, page)).getView();
        RecyclerView list = find(root, RecyclerView.class, null, null);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return tapOwner(activity, find(root, View.class, idName == null ? null
                : root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), text));
    }

    /** Taps the nearest view holding {@code view} that takes a click, as a user would; returns the screen it started. */
    private static Intent tapOwner(MsPropertyDetailActivity activity, View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen of {@code intent} and lets its work settle. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The visible views of {@code type} under {@code view}. */
    public static int count(View view, Class<? extends View> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    public static <T extends View> T find(View view, Class<T> type, Integer id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (id == null || view.getId() == id)
                && (text == null || view instanceof TextView && ((TextView) view).getText().toString().contains(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsServerDetailAndPagesToRoomLayouts() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);

        assertEquals("ザ・新宿1", activity.binding.toolbar.getTitle().toString());
        assertEquals(5, activity.tabLayout.getTabCount());
        assertTrue(shows(activity.viewPager, "3000万円～3800万円"));

        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = ((Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1)).getView();
        assertTrue(shows(page, "Aタイプ"));
        assertTrue(shows(page, "3000万円"));
    }

    /**
     * The room-layout page's card of layout A shows its picture (once it has come in) and its four words, none over
     * another or over the picture, and a finger's tap on its type word opens that room layout.
     */
    @Test
    public void aRoomLayoutCardsWordsStandApartAndATapOpensItsRoomLayout() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1)).getView();
        View card = find(page, MsRoomLayoutsView.class, null, null).getChildAt(0);
        ImageView picture = card.findViewById(R.id.imageView);
        for (int i = 0; i < 1200 && picture.getHeight() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int[] ids = {R.id.imageView, R.id.type_textView, R.id.room_layout_textView, R.id.occupied_area_textView, R.id.price_textView};
        for (int i = 0; i < ids.length; i++) {
            Rect one = ScreenTests.onScreen(card.findViewById(ids[i]));
            assertFalse(one.isEmpty());
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(Rect.intersects(one, ScreenTests.onScreen(card.findViewById(ids[j]))));
            }
        }

        // the card's row scrolled to the list's top, clear of the footer
        RecyclerView list = find(page, RecyclerView.class, null, null);
        list.scrollBy(0, ScreenTests.onScreen(card).top - ScreenTests.onScreen(list).top);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.touch(ScreenTests.shown(card, "Aタイプ"));
        Intent roomLayout = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsRoomLayoutActivity.class.getName(), roomLayout.getComponent().getClassName());
    }

    /** On a 320dp-wide phone each of the five tabs shows its word whole, and a finger's tap on a tab's word shows its page. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTabShowsItsWordWholeAndATapOnItShowsItsPage() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            TextView word = find(activity.tabLayout.getTabAt(i).view, TextView.class, null, null);
            assertEquals(activity.tabLayout.getTabAt(i).getText().toString(), 0, word.getLayout().getEllipsisCount(word.getLineCount() - 1));
        }

        ScreenTests.touch(ScreenTests.shown(activity.tabLayout, activity.getString(R.string.label_fragment_buy_mspropertydetail_tab_room_layout)));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** A condo that takes same-day visits (ザ・つくば14) opens its detail, its feature page with its visit days laid out. */
    @Test
    public void aCondominiumWithQuickVisitDaysOpensItsDetail() throws InterruptedException {
        MsPropertyDetailActivity activity = open("2000000013");
        DgMsQuickVisitInfoView days = onFeaturePage(activity, DgMsQuickVisitInfoView.class, null);
        assertNotNull(days);
        ViewGroup items = days.findViewById(R.id.items_layout);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertTrue(items.getChildCount() > 7);
    }

    /** The first shown view of that type (and id, unless null) on the detail's first (feature) page, its list scrolled section by section until one shows. */
    private static <T extends View> T onFeaturePage(MsPropertyDetailActivity activity, Class<T> type, Integer id) {
        View page = ((Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 0)).getView();
        RecyclerView list = find(page, RecyclerView.class, null, null);
        T found = null;
        for (int position = 0; position < list.getAdapter().getItemCount() && found == null; position++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            found = find(page, type, id, null);
        }
        return found;
    }

    /** A condo seen before (its detail visited: ザ・大久保2) is listed in the comparison section of the next condo's detail. */
    @Test
    public void aSeenCondominiumIsListedInTheComparisonSection() throws InterruptedException {
        open("2000000001");
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        for (int i = 0; i < 50 && activity.viewModel.getComparisonResult().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MsPropertyDetailComparisonView comparison = onFeaturePage(activity, MsPropertyDetailComparisonView.class, null);
        assertNotNull(comparison);
        assertTrue(shows(comparison, "ザ・新宿1"));
        assertTrue(shows(comparison, "ザ・大久保2"));
    }

    /**
     * The comparison section's tabs show their words; a tap on one shows its list: the nearby condos that the server
     * answers for ザ・新宿1 (ザ・新宿11 first, at the same station), then the seen ones again.
     */
    @Test
    public void comparisonTabsShowTheirWordsAndSwitchTheList() throws InterruptedException {
        open("2000000001");
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        for (int i = 0; i < 50 && activity.viewModel.getComparisonResult().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MsPropertyDetailComparisonView comparison = onFeaturePage(activity, MsPropertyDetailComparisonView.class, null);
        View seen = comparison.findViewById(R.id.history_recyclerView);
        View nearby = comparison.findViewById(R.id.nearby_recyclerView);
        assertEquals(View.VISIBLE, seen.getVisibility());

        TextView nearbyTab = find(comparison, TextView.class, R.id.nearby_tab, activity.getString(R.string.label_ui_buy_mspropertydetail_comparisonview_nearby_tab));
        assertTrue(nearbyTab.isEnabled());
        nearbyTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, seen.getVisibility());
        assertEquals(View.VISIBLE, nearby.getVisibility());
        assertTrue(shows(nearby, "ザ・新宿11"));

        find(comparison, TextView.class, R.id.history_tab, activity.getString(R.string.label_ui_buy_mspropertydetail_comparisonview_history_tab)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, seen.getVisibility());
        assertEquals(View.GONE, nearby.getVisibility());
    }

    /**
     * The comparison section's button for the condo on show, tapped by its label, opens its screen for that condo and logs
     * the tap: the quick visit for ザ・つくば14 (its balloon clear of the button's word), the inquiry for ザ・新宿1 (neither
     * visits), the visit form for ザ・水戸13.
     */
    @Test
    public void eachComparisonButtonOpensItsScreenForThatCondominium() throws InterruptedException {
        open("2000000012");
        MsPropertyDetailActivity tsukuba = open("2000000013");
        Intent quick = tapComparisonButton(tsukuba, R.string.label_common_buy_visit_button);
        assertEquals("2000000013", quick.<MsQuickVisitParamDto>getParcelableExtra(MsQuickVisitParamDto.class.getCanonicalName()).projectCd);
        assertEquals(MsQuickVisitActivity.class.getName(), quick.getComponent().getClassName());
        MsPropertyDetailComparisonView comparison = onFeaturePage(tsukuba, MsPropertyDetailComparisonView.class, null);
        View balloon = find(comparison, ImageView.class, R.id.balloon_imageView, null);
        assertTrue(balloon.getWidth() > 0);
        assertFalse(Rect.intersects(ScreenTests.onScreen(balloon), ScreenTests.onScreen(find(comparison, TextView.class, R.id.action_textview, null))));

        Intent inquiry = tapComparisonButton(open(PROJECT_CD), R.string.label_common_buy_inquiry_button);
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(java.util.List.of(PROJECT_CD),
                inquiry.<RalvoVelInputParamDto>getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName()).projectCds);

        Intent visit = tapComparisonButton(open("2000000012"), R.string.label_common_buy_visit_button);
        assertEquals(BuyVisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("2000000012", visit.<BuyVisitParamDto>getParcelableExtra(BuyVisitParamDto.class.getCanonicalName()).projectCd);

        for (int i = 0; i < 50 && !ScreenTests.logged("hankyo_type=kengaku_bukken-top_compare"); i++) {
            Thread.sleep(50);
        }
        assertTrue(ScreenTests.logged("hankyo_type=soku_bukken-top_compare"));
        assertTrue(ScreenTests.logged("hankyo_type=hankyo_bukken-top_compare"));
        assertTrue(ScreenTests.logged("hankyo_type=kengaku_bukken-top_compare"));
    }

    /** Taps the feature page's comparison button whose label starts with that string, and returns the screen that this started. */
    private static Intent tapComparisonButton(MsPropertyDetailActivity activity, int label) throws InterruptedException {
        for (int i = 0; i < 50 && activity.viewModel.getComparisonResult().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MsPropertyDetailComparisonView comparison = onFeaturePage(activity, MsPropertyDetailComparisonView.class, null);
        return tapOwner(activity, find(comparison, TextView.class, R.id.action_textview, activity.getString(label)));
    }

    /**
     * The recommend section of the feature page lists the server's nearest other condo that Condos nearby leaves: those
     * of Tokyo are nearby ザ・新宿1, so ザ・千葉10 (from 3579万円, the closest price) is recommended.
     */
    @Test
    public void theRecommendSectionListsAnotherCondominiumFromTheServer() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        for (int i = 0; i < 50 && activity.getRecommendDetail() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MsPropertyDetailRecommendView recommend = onFeaturePage(activity, MsPropertyDetailRecommendView.class, null);
        assertNotNull(recommend);
        assertTrue(shows(recommend, "ザ・千葉10"));
        // its card shows the condo's photo
        ScreenTests.assertPhotoShows(find(recommend, ImageView.class, null, null));
    }

    /** A condo in the campaign (ザ・新宿1, from 3000万円) shows the campaign's banner at the foot of its feature page; ザ・渋谷4 (from 5193万円) shows none. */
    @Test
    public void aCondominiumInTheCampaignShowsItsBanner() throws InterruptedException {
        assertNotNull(onFeaturePage(open(PROJECT_CD), ImageView.class, R.id.banner_imageView));
        assertNull(onFeaturePage(open("2000000003"), ImageView.class, R.id.banner_imageView));
    }

    /** At 320 dp the photo slide's page arrows show their words whole: Next › turns to the second photo, ‹ Previous back to the first. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void thePhotoSlidesArrowsShowTheirWordsAndTurnThePhotos() throws InterruptedException {
        MsPhotoSlideView slide = onFeaturePage(open(PROJECT_CD), MsPhotoSlideView.class, null);
        ScreenTests.tapPicture(slide, "Next ›");
        assertEquals(1, slide.getBinding().viewPager.getCurrentItem());
        ScreenTests.tapPicture(slide, "‹ Previous");
        assertEquals(0, slide.getBinding().viewPager.getCurrentItem());
    }

    /** The mylist icon's scale animation keeps the icon's background on the detail while it runs and ends with it back and the animation cleared. */
    @Test
    public void theMylistIconsAnimationEndsWithItsBackgroundBack() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        View icon = activity.findViewById(R.id.menu_ms_detail_mylist);
        Drawable background = icon.getBackground();
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(background);
        assertSame(background, activity.getDrawable());
        assertSame(background, icon.getBackground());
        assertNull(icon.getAnimation());
    }

    /** Scrolling the feature page off its top shows the two-minute appeal (once) and sends the recommend section's impression. */
    @Test
    public void scrollingTheFeaturePageShowsTheAppealOnceAndSendsTheRecommendImpression() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        for (int i = 0; i < 50 && activity.getRecommendDetail() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, activity.appealView.getVisibility());

        assertNotNull(onFeaturePage(activity, MsPropertyDetailRecommendView.class, null));
        assertEquals(View.VISIBLE, activity.appealView.getVisibility());
        activity.appealView.setVisibility(View.GONE);
        onFeaturePage(activity, MsPropertyDetailRecommendView.class, null);
        assertEquals(View.GONE, activity.appealView.getVisibility());

        // the app's event log is written off the main thread
        for (int i = 0; i < 50 && !(ScreenTests.logged("EVENT_TYPE=TwoMinAppealShow") && ScreenTests.logged("EVENT_TYPE=RecommendImpression")); i++) {
            Thread.sleep(50);
        }
        assertTrue(ScreenTests.logged("EVENT_TYPE=TwoMinAppealShow"));
        assertTrue(ScreenTests.logged("EVENT_TYPE=RecommendImpression&recid=kr-inquiry"));
    }

    /** Each sub-screen that the detail opens shows Back whole at 320 dp, and Back tapped closes it. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void eachSubScreenReadsBackWholeAndItsTapClosesIt() throws Exception {
        MsPropertyDetailActivity detail = open(PROJECT_CD);
        Intent[] opened = {tap(detail, 0, 1, "button", "description"), tap(detail, 0, 5, "button", "building"),
                tap(detail, 0, 6, "button", "interior"), tap(detail, 0, 7, "button", "environment"),
                tap(detail, 0, 8, "button", "location"), tap(detail, 1, 3, "type_textView", "Bタイプ"),
                tap(detail, 1, 9, null, "About the room map"), tap(detail, 2, 0, "title_textView", "暮らし")};
        for (Intent intent : opened) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ScreenTests.tapNavigation(screen, "Back");
            assertTrue(intent.getComponent().getClassName(), screen.isFinishing());
        }
    }

    /**
     * The toolbar's share and mylist show their words whole beside the whole title (not squeezed to a 32dp picture),
     * the mylist's word tells kept from not kept, and share, tapped by its word, offers Mail, which sends the condo.
     */
    @Test
    public void theToolbarsShareAndMylistShowTheirWordsWhole() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        ImageView mylist = activity.findViewById(R.id.menu_ms_detail_mylist);
        assertEquals("+ Mylist", mylist.getContentDescription().toString());
        assertTrue(mylist.getWidth() >= mylist.getDrawable().getIntrinsicWidth());
        ScreenTests.assertTitleShowsWhole(activity.binding.toolbar);
        mylist.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("✓ Mylist", ((WordDrawable) mylist.getDrawable()).getWord().toString());

        activity.findViewById(R.id.menu_ms_detail_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mail = ScreenTests.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Mail");
        while (!(mail.getParent() instanceof AdapterView)) {
            mail = (View) mail.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) mail.getParent();
        menu.performItemClick(mail, menu.getPositionForView(mail), 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("ザ・新宿1"));
    }

    /**
     * On a 320dp-wide phone a long condo name (ザ・つくば14) reads whole in the title beside Back, Share and + Mylist, and the
     * title stands out from the toolbar's colour as the other toolbars' titles do (4.5 : 1 at least).
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongNameReadsWholeAndClearInTheTitle() throws InterruptedException {
        MsPropertyDetailActivity activity = open("2000000013");
        ScreenTests.assertTitleShowsWhole(activity.binding.toolbar);
        TextView title = (TextView) ScreenTests.shown(activity.binding.toolbar, "ザ・つくば14");
        View bar = activity.binding.appBarLayout;
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), shot.getPixel(1, 1)) >= 4.5);
    }

    @Test
    public void mylistButtonAddsTheCondominiumAndAgainRemovesIt() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        assertNull(MylistUtil.findBookmark(activity, 2, PROJECT_CD));

        activity.findViewById(R.id.menu_ms_detail_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(MylistUtil.findBookmark(activity, 2, PROJECT_CD));

        activity.findViewById(R.id.menu_ms_detail_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(MylistUtil.findBookmark(activity, 2, PROJECT_CD));
    }

    /** Fifty other condos already kept, as the app keeps them: the mylist's limit. */
    public static void keepFiftyCondos() {
        for (int i = 0; i < 50; i++) {
            BaibaiBookmarkDto other = new BaibaiBookmarkDto();
            other.projectCd = "29000000" + (10 + i);
            other.shubetsu = "010";
            other.contractFlg = "0";
            other.bukkenCd = other.projectCd;
            other.bukkenNm = "ザ・満室" + i;
            other.todofuken = "東京都";
            other.shigunku = "新宿区";
            other.choson = "";
            MylistUtil.addBaibaiBookmark(RuntimeEnvironment.getApplication(), other);
        }
    }

    @Test
    public void aFullMylistRefusesTheCondominiumWithTheLimitAlert() throws InterruptedException {
        keepFiftyCondos();
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        activity.findViewById(R.id.menu_ms_detail_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertTrue(shows(alert.requireDialog().getWindow().getDecorView(),
                activity.getString(R.string.label_common_mylist_limit_dialog_body)));
        assertNull(MylistUtil.findBookmark(activity, 2, PROJECT_CD));
    }

    @Test
    public void condominiumNoLongerListedShowsTheListingEndedAlert() throws InterruptedException {
        MsPropertyDetailActivity activity = open("2999999999");

        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertTrue(shows(alert.requireDialog().getWindow().getDecorView(),
                activity.getString(R.string.msg_common_printing_end_property_dialog_body)));
        assertEquals(0, activity.tabLayout.getTabCount());
    }

    /** A finger's tap on the building column's caption, not on its button, opens the building feature. */
    @Test
    public void aTapOnTheBuildingColumnsCaptionOpensTheBuildingFeature() throws InterruptedException {
        MsPropertyDetailActivity activity = open(PROJECT_CD);
        MsColumnView column = onFeaturePage(activity, MsColumnView.class, null);
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenTests.touch(column.getBinding().textView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsBuildingFeatureActivity.class.getName(), next.getComponent().getClassName());
    }
}
