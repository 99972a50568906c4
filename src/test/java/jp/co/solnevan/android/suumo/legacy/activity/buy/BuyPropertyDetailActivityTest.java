package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.PhotoFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;

/**
 * The detail of a new condominium without a condominium page, opened as the buy list opens it (type 010),
 * shows the server's property; its photos, shop, map and mylist actions, and an unknown code.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPropertyDetailActivityTest {

    /**
     * Runs once before any test, so every detail request in the class reaches the server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** Opens the detail with the extras of BuyPropertyListActivity.navigateToDetail and waits for both requests. */
    public static BuyPropertyDetailActivity open(String projectCd) throws InterruptedException {
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = projectCd;
        // Every test opens the detail with the same type, so only projectCd varies between them.
        param.type = "010";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyPropertyDetailActivity.class, param);
        BeaconFlowData data = new BeaconFlowData();
        // The rewrite data's pageType is set to the parameter's type and stored with
        // putRewriteData, not putFlowData.
        data.pageType = param.type;
        BeaconFlowManager.putRewriteData(intent, data);
        BuyPropertyDetailActivity detail = Robolectric.buildActivity(BuyPropertyDetailActivity.class, intent).setup().get();
        // The loop runs at most 100 rounds, each a 50 ms real sleep plus 100 ms of looper time,
        // and ends once the progress bar is no longer visible. If the bar never hides, the detail
        // is still returned and the test goes on with whatever has loaded.
        for (int i = 0; i < 100 && detail.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle flushes work that was posted just as the progress bar hid, such as binding
        // the sections.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so a second call gives the next one
     * or null. The idle first lets a click's posted start complete.
     */
    static Intent idleAndNext(BuyPropertyDetailActivity detail) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void showsTheServersPropertyAndOpensItsPhotos() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000000");

        assertEquals("ザ・新宿1", ((TextView) detail.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_property_name_ms_textview)).getText().toString());
        assertEquals("3000万円", ((TextView) detail.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_price_textview)).getText().toString());

        // the second photo of the top slide: the interior
        PhotoSlideView slide = detail.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_main_photoslideview);
        // The tag is matched with equals, so the boxed Integer 1 finds the view whose tag is the
        // index 1.
        slide.findViewWithTag(1).performClick();
        Intent photos = idleAndNext(detail);
        assertEquals(BuyPhotoActivity.class.getName(), photos.getComponent().getClassName());
        BuyPhotoActivity photo = Robolectric.buildActivity(BuyPhotoActivity.class, photos).setup().get();
        PhotoFragment fragment = (PhotoFragment) photo.getSupportFragmentManager().findFragmentById(R.id.fragment_photo);
        // The loop waits, for at most 100 rounds, until the fragment's pager has an adapter,
        // because the counter texts are set only once the photos are loaded.
        for (int i = 0; i < 100 && fragment.mViewPager.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the viewer opens at the tapped photo, of the server's three
        assertEquals("2", fragment.mCurrentNumTextView.getText().toString());
        assertEquals("3", fragment.mMaxNumTextView.getText().toString());
    }

    @Test
    public void shopButtonOpensTheShopOfTheProperty() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000001");
        // A fixed position is scrolled to, so that the shop section is laid out before
        // findViewById searches for it. If the section order changes, this number must follow, or
        // findViewById returns null.
        detail.recyclerView.scrollToPosition(18);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup more = detail.findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_more_buttonsview);
        // The first child of the buttons view is taken as the shop button.
        more.getChildAt(0).performClick();
        Intent shop = idleAndNext(detail);
        assertEquals(BuyShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        BuyShopDetailActivity shopDetail = Robolectric.buildActivity(BuyShopDetailActivity.class, shop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the shop's number and address, from the server's detail of the property
        assertEquals("03-0000-0002", ((TextView) shopDetail.mBinding.shopInfoTable.findViewById(R.id.ui_infotable_tel_row_number_textview)).getText().toString());

        // the shop's photo opens the photo viewer
        shopDetail.mBinding.shopPhotoSlideView.findViewWithTag(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent photo = shadowOf(shopDetail).getNextStartedActivity();
        assertEquals(KrPhotoActivity.class.getName(), photo.getComponent().getClassName());
        KrPhotoActivity photoActivity = Robolectric.buildActivity(KrPhotoActivity.class, photo).setup().get();
        // This loop has no exit condition. It always runs 40 rounds, about 2 s of real sleep plus
        // 4 s of looper time, to give the viewer time to load its caption.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the viewer shows the shop's photo with its caption from the server
        assertEquals("東西不動産 渋谷店", ((TextView) photoActivity.findViewById(R.id.caption_textView)).getText().toString());
    }

    @Test
    public void largeMapButtonChecksPlayServicesBeforeTheMap() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000003");
        // As in the shop test, a fixed position brings the embedded map section into layout before
        // its button is looked up.
        detail.recyclerView.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup large = detail.findViewById(R.id.ui_buy_buyembedmapview_large_map_buttonsview);
        large.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no Play services here: the app's own error dialog, and the map is not started
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("googlePlayServicesError"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void largeMapButtonOpensThePropertyMapWithItsPin() throws InterruptedException {
        // The host is installed before open(), so the same click that produced the error dialog in
        // the previous test reaches the map instead.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyPropertyDetailActivity detail = open("2000000003");
        detail.recyclerView.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup large = detail.findViewById(R.id.ui_buy_buyembedmapview_large_map_buttonsview);
        large.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPropertyMapActivity.class.getName(), next.getComponent().getClassName());
        androidx.fragment.app.FragmentActivity map = Robolectric.buildActivity(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPropertyMapActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the property's pin at its station's point from the server (Shibuya), titled with its name
        jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment fragment = (jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment)
                map.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        assertEquals("ザ・渋谷4", fragment.selectedMarker.getTitle());
        // The expected point is built with GeoUtil.convertToLatLng from the two numbers, and
        // LatLng equality compares the resulting coordinates exactly.
        assertEquals(jp.co.solnevan.android.suumo.legacy.util.GeoUtil.convertToLatLng(35.65477, 139.70480), fragment.selectedMarker.getPosition());
        // The camera's target equal to the marker's position shows that the map is centred on the
        // pin.
        assertEquals(fragment.selectedMarker.getPosition(), fragment.googleMap.getCameraPosition().target);
    }

    @Test
    public void movieSectionHandsThePropertysMovieToTheBrowser() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000002");
        // sectionView is used instead of a fixed position, so the check does not depend on where
        // the movie section sits.
        sectionView(detail, R.id.ui_buy_buypropertydetail_buypropertydetailmoviesection_thumbnail_imageview).performClick();
        // There is no idle before reading the intent, so the movie activity must be started within
        // the click itself.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity.class.getName(), next.getComponent().getClassName());

        // the movie screen opens the server's movie of the property (its access key) in the browser and closes
        android.app.Activity movie = Robolectric.buildActivity(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity.class, next).setup().get();
        // The movie screen starts the browser during setup(), so the intent is already there to
        // read without an idle.
        Intent browser = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("akey=2000000002"));
        assertTrue(movie.isFinishing());
    }

    @Test
    public void panoramaSectionOpensThePropertysPanorama() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000002");
        sectionView(detail, R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_button_imageview).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPanoramaActivity.class.getName(), next.getComponent().getClassName());

        android.app.Activity panorama = Robolectric.buildActivity(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPanoramaActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The web view is expected to be the first child of the panorama container, not the
        // container itself.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) panorama.findViewById(R.id.buy_buypanorama_webview)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/kr/panorama?nc=2000000002"));
    }

    /** Scrolls the detail's sections until the view with {@code id} is on screen. */
    private static View sectionView(BuyPropertyDetailActivity detail, int id) {
        // Each adapter position is scrolled to in turn, and an idle lets layout run before the
        // search. The first view found is returned. If none of the positions holds the id, an
        // AssertionError names the resource.
        for (int i = 0; i < detail.recyclerView.getAdapter().getItemCount(); i++) {
            detail.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View view = detail.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // getResourceEntryName gives the id's name, which makes the failure message readable.
        throw new AssertionError("no section holds " + detail.getResources().getResourceEntryName(id));
    }

    @Test
    public void aPropertyNoLongerListedShowsTheEndedAlertThatLeaves() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000009999");
        // a code the server does not know: an alert instead of the detail, whose button leaves the screen
        AlertDialogFragment alert = (AlertDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("alertBack");
        // A null adapter shows that no sections were built for the unknown code.
        assertNull(detail.recyclerView.getAdapter());
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the button's dismissal and the finish it triggers before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void mylistItemAddsThePropertyAndASecondTapRemovesIt() throws InterruptedException {
        BuyPropertyDetailActivity detail = open("2000000002");
        // The bookmark for this code starts absent. Every lookup in this test uses the same kind
        // argument 2.
        assertNull(MylistUtil.findBookmark(detail, 2, "2000000002"));
        // the toolbar's item on its see-through header reads its state
        assertEquals("+ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) detail.mylistMenuItem.getIcon()).getWord().toString());

        // onMenuItemClick is called directly with the menu item, which skips the toolbar's view
        // tap but runs the same handler.
        detail.onMenuItemClick(detail.mylistMenuItem);
        assertNotNull(MylistUtil.findBookmark(detail, 2, "2000000002"));
        // The item's icon is a WordDrawable whose word changes with the bookmark state, so the
        // label is read from the drawable.
        assertEquals("✓ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) detail.mylistMenuItem.getIcon()).getWord().toString());
        detail.onMenuItemClick(detail.mylistMenuItem);
        // The second call removes the bookmark, which shows the handler toggles rather than always
        // adding. The label is not checked again after removal.
        assertNull(MylistUtil.findBookmark(detail, 2, "2000000002"));
    }
}
