/*
 * Covers the premium sheet screen and two of its views. Two tests open the detail, tap its premium
 * tab item 暮らし and start MsPremiumSheetActivity from the resulting intent. The first checks the
 * sheet's title, heads, caption and photos, that the photo opens WelneVikActivity, and that the
 * panorama card opens MsPanoramaActivity with site_type=1. The second taps the footer bar and
 * follows the intent it returns into the existing detail. Two more tests build a view alone inside
 * an EmptyTestActivity: one checks the photo slide's arrows and page text, the other the sheet's
 * background for an unknown colour name.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.testing.EmptyTestActivity;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama.MsPanoramaActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetPhotoSlideView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView;

/**
 * A premium page of the premium tab opens with the server's page title and its column's cassette
 * (heads, caption and photo from the server; the photo opens the gallery) and its panorama cassette, which
 * opens the panorama page marked as opened from a premium sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MsPremiumSheetActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void premiumItemOpensItsPageWithItsCassettes() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPremiumSheetActivity screen = start(MsPremiumSheetActivity.class, tap(detail, 2, 0, "title_textView", "暮らし"));

        // With null id and null text, find returns a MsPremiumSheetView of the screen's tree;
        // every check below searches inside that sheet.
        View sheet = find(screen.getWindow().getDecorView(), MsPremiumSheetView.class, null, null);
        assertTrue(shows(sheet, "ザ・新宿1の暮らし"));
        // A false result would mean the title exists in the tree but has no part visible on
        // screen.
        assertTrue(find(sheet, TextView.class, null, "ザ・新宿1の暮らし").getGlobalVisibleRect(new Rect()));
        assertTrue(shows(sheet, "新宿の街"));
        // text returns null for a view that is not visible, so each of these equalities also
        // requires that head or caption to be shown.
        assertEquals("中央線「新宿」歩1分", text(sheet, R.id.id_ui_buy_mspremiumsheetview_head0));
        assertEquals("東京都新宿区", text(sheet, R.id.id_ui_buy_mspremiumsheetview_head1));
        assertEquals("新宿", text(sheet, R.id.id_ui_buy_mspremiumsheetview_caption1));
        // Only the first photo slot is expected to show; the photo2 slot must be GONE.
        assertEquals(View.GONE, sheet.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo2).getVisibility());

        // The click goes to the cassette's inner cardView, not to the cassette view itself.
        sheet.findViewById(R.id.id_ui_buy_mspremiumsheetview_photo1).findViewById(R.id.cardView).performClick();
        // Only the class name of the started intent is checked; the gallery itself is never
        // started.
        assertEquals(WelneVikActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        assertTrue(shows(sheet, "ザ・新宿1のパノラマ"));
        sheet.findViewById(R.id.id_ui_buy_mspremiumsheetview_panorama).findViewById(R.id.cardView).performClick();
        MsPanoramaActivity panorama = start(MsPanoramaActivity.class, shadowOf(screen).getNextStartedActivity());
        String url = shadowOf(((SuumoWebView) panorama.findViewById(R.id.buy_detail_mspanorama_suumowebview)).webView).getLastLoadedUrl();
        // site_type=1 here, against site_type=2 in the panorama test, tells a premium sheet opener
        // from the detail.
        assertTrue(url, url.contains("kind=panorama") && url.endsWith("site_type=1"));
    }

    /** The sheet's footer bar, tapped by its word, brings the detail that opened it to its model room tab. */
    @Test
    public void footerBarBringsTheDetailToItsModelRoomTab() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsPremiumSheetActivity screen = start(MsPremiumSheetActivity.class, tap(detail, 2, 0, "title_textView", "暮らし"));

        find(screen.getWindow().getDecorView(), TextView.class, R.id.button,
                screen.getString(R.string.label_fragment_buy_mspropertydetail_tab_model_room)).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MsPropertyDetailActivity.class.getName(), back.getComponent().getClassName());
        // The sheet finishes itself as it sends the intent, so it does not stay above the detail.
        assertTrue(screen.isFinishing());

        // the intent clears the screens above the detail and reaches it again (single top)
        int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking keeps only the two flags, so other flags on the intent don't matter; 0x24000000
        // masked stays equal, while a missing SINGLE_TOP leaves 0x04000000 and fails.
        assertEquals(clearTopSingleTop, back.getFlags() & clearTopSingleTop);
        // Robolectric does not deliver the intent to the existing activity, so onNewIntent is
        // called by hand as single top delivery would do.
        detail.onNewIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager page 4 is the model room tab the footer asked for.
        assertEquals(4, detail.viewPager.getCurrentItem());
    }

    /** A slide gallery of three photos: the back arrow shows from the second photo, the forward arrow up to the last, each turns the page its way. */
    @Test
    public void slideArrowsTurnTheWayTheyPoint() {
        // EmptyTestActivity only hosts the view; no detail screen or server takes part.
        EmptyTestActivity activity = Robolectric.buildActivity(EmptyTestActivity.class).setup().get();
        MsPremiumSheetPhotoSlideView slide = new MsPremiumSheetPhotoSlideView(activity);
        activity.setContentView(slide);
        // The checks below rely only on three photos giving pages 1 to 3; the two numbers are
        // passed to setItems as they stand.
        slide.setItems(Arrays.asList(photo("https://img/1"), photo("https://img/2"), photo("https://img/3")), 4, 3);
        // Idling lets the slide bind its first page before the arrows and page text are read.
        shadowOf(Looper.getMainLooper()).idle();
        View prev = slide.findViewById(R.id.prev_imageView);
        View next = slide.findViewById(R.id.next_imageView);
        TextView page = slide.findViewById(R.id.page_textView);
        assertEquals(View.GONE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Two forward clicks go from page 1 to page 3, the last page, where the forward arrow is
        // hidden.
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", page.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        // One back click from page 3 gives 2/3, and the back arrow shows because page 2 is not the
        // first.
        prev.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", page.getText().toString());
        assertEquals(View.VISIBLE, prev.getVisibility());
    }

    /** A style sheet whose colour part the app does not know builds the sheet in the default colours. */
    @Test
    public void unknownSheetColourBuildsInTheDefaultColours() {
        EmptyTestActivity activity = Robolectric.buildActivity(EmptyTestActivity.class).setup().get();
        MsPremiumSheetView sheet = new MsPremiumSheetView(activity);
        // gothic-gold is the unknown style name here; the other arguments are empty or null and
        // the listener does nothing, so only the colour choice shapes the background.
        sheet.setItems(false, "title", new ArrayList<>(), null, null, "gothic-gold", new MsPremiumSheetView.Photo(null, null),
                null, new MsPremiumSheetQuickVisitInfoView.ActionListener() {
                    public void onItemClick(MsPremiumSheetQuickVisitInfoView.VisitItem item, View view) {}
                    public void onOtherDateClick(View view) {}
                });
        // The background must be a plain ColorDrawable or the cast fails; its colour must equal
        // the premiumsheet_white_yellowgreen_bg resource.
        assertEquals(activity.getColor(R.color.premiumsheet_white_yellowgreen_bg), ((ColorDrawable) sheet.getBackground()).getColor());
    }

    private static MsPhotoDto photo(String url) {
        // Only the URL and the PHOTO page type matter to the slide test; the other fields are null
        // or false.
        return new MsPhotoDto(url, null, null, null, null, false, MsPhotoSlideView.PageType.PHOTO);
    }

    private static String text(View sheet, int id) {
        TextView view = sheet.findViewById(id);
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, yields null, which equals no
        // expected string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}
