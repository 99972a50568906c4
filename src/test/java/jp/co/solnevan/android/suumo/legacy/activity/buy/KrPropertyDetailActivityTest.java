/*
 * Exercises KrPropertyDetailActivity under Robolectric, property by property, against the server
 * that StandInApi starts, and follows its taps into the screens they start. Most tests go through
 * open, which builds the intent the list builds (a parcelled BuyDetailParamDto plus rewrite and
 * flow beacon data) and idles while the detail's requests return. section and sectionWith then
 * pick a row of the detail's RecyclerView section list, by view class or by a contained id, scroll
 * it into sight and idle so it is laid out. After a tap, the next started intent is read from the
 * activity's shadow; where the target screen matters, that activity is built from the same intent
 * and its views are checked. One test checks banner view data parsed straight from JSON.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSectionView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailNewHousePropertyDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailUsedHousePropertyDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity;
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.KrPremiumArticleReportAdapter;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPremiumBannerView;
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** A used condo's detail, opened as the list opens it, shows the server's property and its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class KrPropertyDetailActivityTest {

    /**
     * Runs once, before any test, so every detail opened here has a server to answer its requests.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void detailShowsThePropertyAndItsNearestRecommendation() throws InterruptedException {
        // Builds the intent by hand instead of through open: its flow data carries only a screen
        // id, with no source or prefecture.
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = "2010000000";
        param.type = "011";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyDetailActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        BeaconFlowManager.putFlowData(intent, flow);
        BeaconFlowData rewrite = new BeaconFlowData();
        rewrite.pageType = "011";
        // Rewrite data and flow data are separate extras on the same intent; both are attached
        // before the activity is built.
        BeaconFlowManager.putRewriteData(intent, rewrite);
        KrPropertyDetailActivity detail = Robolectric.buildActivity(KrPropertyDetailActivity.class, intent).setup().get();
        // Forty rounds of a 50 ms real sleep plus 100 ms of looper time come to about 2 s of wall
        // time and 4 s of looper time. This lets the background requests finish and their posted
        // results run.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The toolbar title is the property name from the server's detail.
        assertEquals("パーク大久保1", ((Toolbar) detail.findViewById(R.id.buy_krpropertydetail_toolbar)).getTitle().toString());
        // the recommendations are the last section, under the top and the shop sections
        RecyclerView sections = detail.findViewById(R.id.buy_krpropertydetail_listview);
        // Scrolls to the last position, getItemCount() - 1, so the recommendations row is bound
        // before findViewById looks for it.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up through the activity, which finds the view only once its row is attached.
        BuyKrRecommendsView recommends = detail.findViewById(R.id.buy_krpropertydetail_buykrrecommendsview_section_buykrrecommendsview);
        // the nearest of its kind: the other used condo at the same station
        assertEquals("パーク大久保11", recommends.getItems().get(0).getPropertyName());
        // Besides having items, the recommendations view must be visible.
        assertEquals(View.VISIBLE, recommends.getVisibility());
        // its row shows its photo in its place
        ScreenTests.assertPhotoShows(recommends.findViewById(R.id.imageView));
    }

    /** Opens the detail with the extras of BuyPropertyListActivity.navigateToDetail and waits for its requests. */
    public static KrPropertyDetailActivity open(String projectCd, String type) throws InterruptedException {
        // Only the project code and the type are set; the other fields of the param keep their
        // defaults.
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = projectCd;
        param.type = type;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyDetailActivity.class, param);
        // The rewrite page type follows the type argument, so each property type opened here gets
        // its matching page type.
        BeaconFlowData rewrite = new BeaconFlowData();
        rewrite.pageType = type;
        BeaconFlowManager.putRewriteData(intent, rewrite);
        // the search's flow that the list hands on (its screen and prefecture)
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        // The flow's screen id is also the type argument.
        flow.screenId = type;
        flow.sourceId = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        // setup takes the activity through create, start, resume and visible, which is where the
        // detail sends its requests.
        KrPropertyDetailActivity detail = Robolectric.buildActivity(KrPropertyDetailActivity.class, intent).setup().get();
        // ScreenTests.idle(40) lets those requests complete, so callers find the detail filled
        // when open returns; tests that wait on the concept page still poll after this.
        ScreenTests.idle(40);
        return detail;
    }

    @Test
    public void tappingAPhotoOfTheSlideOpensThePhotosInTheVerticalViewer() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        // the server's exterior, interior and layout plan, then the action page
        assertEquals(4, slide.viewPager.getAdapter().getCount());
        // The 4 pages are 3 photos plus the action page. Page 1 is the second photo, and the tap
        // below must open the viewer at that same index.
        slide.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Slide pages carry their position as tag, so findViewWithTag(1) is the page just
        // selected.
        slide.viewPager.findViewWithTag(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap only starts an intent; the test reads it from the shadow and builds the viewer
        // from it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrVerticalPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The viewer is built from the very intent the detail produced, so its params are exactly
        // what the detail passed.
        KrVerticalPhotoActivity photos = Robolectric.buildActivity(KrVerticalPhotoActivity.class, next).setup().get();
        ScreenTests.idle(10);
        // The viewer's view model holds the param it was started with.
        KrVerticalPhotoParamDto shown = photos.viewModel.getParamDto();
        // The index carries over from the tap, and the list holds the 3 photos without the action
        // page: 4 slide pages minus 1.
        assertEquals(1, shown.getShowPhotoIndex());
        assertEquals(3, shown.getPhotos().size());
        assertEquals("室内", shown.getPhotos().get(1).caption);

        // a photo of the list opens the photo viewer, whose last page is the action page (inquiry and mylist)
        RecyclerView list = photos.binding.recyclerView;
        // In the first row, the first child is its CardView, which owns the click.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        // A photo in the vertical list opens the paged photo viewer.
        assertEquals(KrPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        KrPhotoActivity photo = Robolectric.buildActivity(KrPhotoActivity.class, viewer).setup().get();
        ScreenTests.idle(10);
        androidx.viewpager.widget.ViewPager pager = photo.binding.photoViewPager;
        // The paged viewer holds 4 pages again, the 3 photos plus the action page, so index 3 is
        // the action page.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Only checks that the mylist button exists in the viewer once the last page is selected.
        assertNotNull(photo.findViewById(R.id.mylist_button));
    }

    /** At 411 dp the top slide's photo takes its whole slide (240 dp tall, the screen's width), the picture fitted to it as the top's photos are. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSlidesPhotoFillsItsSlide() throws InterruptedException {
        // Runs at the width and height set by the Config qualifier, so the slide's pixel size
        // follows that screen.
        KrPropertyDetailActivity detail = open("2010000000", "011");
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        // The first match of the page image's id among the pager's pages.
        ImageView photo = slide.viewPager.findViewById(R.id.ui_buy_buyphotoslidepageradapter_page_item_imageview);
        ScreenTests.assertPhotoShows(photo);
        // The image view must match the pager's size in both width and height, not just sit inside
        // it.
        assertEquals(slide.viewPager.getWidth(), photo.getWidth());
        assertEquals(slide.viewPager.getHeight(), photo.getHeight());
        // Starts from the drawable's own bounds and maps them through the image matrix to get the
        // rectangle where the picture is actually drawn in the view.
        android.graphics.RectF drawn = new android.graphics.RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(drawn);
        // At least one drawn side must reach the view's size; a fit that leaves both sides short
        // fails, with the rectangle as the message. A picture mapped to the view's full width
        // passes whatever its drawn height.
        assertTrue(drawn.toString(), drawn.width() >= photo.getWidth() || drawn.height() >= photo.getHeight());
    }

    @Test
    public void roomLayoutButtonOpensTheLayoutPlanInThePhotoViewer() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // The room layout button sits in the top section; checking that it is visible first makes
        // a missing layout plan fail here rather than at the click.
        View roomLayout = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_roomlayout_button_layout);
        assertEquals(View.VISIBLE, roomLayout.getVisibility());
        // performClick runs the listener at once; the idle lets any work it posts run before the
        // intent is read.
        roomLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The photo viewer is built from the detail's intent and idled so its caption is filled.
        KrPhotoActivity photo = Robolectric.buildActivity(KrPhotoActivity.class, next).setup().get();
        ScreenTests.idle(20);
        // the server's CM image is the layout plan, captioned with the property's layout
        assertEquals("1LDK", ((TextView) photo.findViewById(R.id.caption_textView)).getText().toString());
    }

    @Test
    public void mylistButtonOfThePhotoSlideAddsThePropertyAndASecondTapRemovesIt() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000001", "011");
        // The lookup starts from no bookmark for this code; the same 2 is passed to every
        // MylistUtil lookup in these tests.
        assertNull(MylistUtil.findBookmark(detail, 2, "2010000001"));
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        // The mylist button lives on the slide's last page, the action page.
        slide.viewPager.setCurrentItem(slide.viewPager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Found by id inside the pager, which holds the action page once it is selected.
        View mylist = slide.viewPager.findViewById(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_button);

        // The bookmark is written within the click: findBookmark is called right after, with no
        // idle in between.
        mylist.performClick();
        assertNotNull(MylistUtil.findBookmark(detail, 2, "2010000001"));
        // Once the property is added, the label switches to the already-added text.
        TextView label = slide.viewPager.findViewById(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_textview);
        assertEquals(detail.getString(R.string.label_ui_buy_buyphotoslideactionmylistbutton_already_added_mylist), label.getText().toString());
        // A second tap on the same button toggles the bookmark away again.
        mylist.performClick();
        assertNull(MylistUtil.findBookmark(detail, 2, "2010000001"));
    }

    @Test
    public void shopMapOfTheShopSectionOpensTheShopDetail() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // Only scrolls the shop section into sight so that its map container is bound; the
        // returned view is not used.
        section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection.class);
        // the shop's map (a static map of the shop's point, from the server) is the only map image
        ViewGroup map = detail.findViewById(R.id.map_imageview_container1);
        // The map image is added later; the loop polls up to 100 single idles until the container
        // has a child.
        for (int i = 0; i < 100 && map.getChildCount() == 0; i++) {
            ScreenTests.idle(1);
        }
        // Taps the container's first child, the map image that was added.
        map.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyShopDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the detail's intent so it starts with the shop of this property.
        BuyShopDetailActivity shop = Robolectric.buildActivity(BuyShopDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the number of the shop that handles the property, from the server's detail
        assertEquals("03-0000-0001", ((TextView) shop.mBinding.shopInfoTable.findViewById(R.id.ui_infotable_tel_row_number_textview)).getText().toString());
    }

    @Test
    public void shopAccessOfTheShopSectionOpensTheShopMapWithTheShopsPin() throws InterruptedException {
        // Installed on the application before the detail opens; the map screen started later runs
        // in the same application.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // section returns the shop info section; its first child was inflated with data binding.
        ViewGroup shopSection = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection.class);
        // getBinding gives back the binding that inflated that child, which exposes shopButton
        // directly.
        jp.co.solnevan.android.suumo.databinding.KrPropertyDetailShopInfoSectionBinding shop =
                androidx.databinding.DataBindingUtil.getBinding(shopSection.getChildAt(0));
        // The access button must be visible before the tap.
        assertEquals(View.VISIBLE, shop.shopButton.getVisibility());
        shop.shopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopMapActivity.class.getName(), next.getComponent().getClassName());
        // Built as a plain Activity and cast to FragmentActivity below to reach its support
        // fragment manager.
        android.app.Activity map = Robolectric.buildActivity(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopMapActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the shop's pin at the server's point of the shop (Shinjuku), and its name and number in the panel
        jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment fragment = (jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment)
                ((androidx.fragment.app.FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // selectedMarker is the pin the map fragment marks as chosen; its title is the shop's
        // name.
        assertEquals("東西不動産 新宿店", fragment.selectedMarker.getTitle());
        // The expected position is built with GeoUtil.convertToLatLng from the two coordinates,
        // and the assertion compares against whatever that conversion yields.
        assertEquals(jp.co.solnevan.android.suumo.legacy.util.GeoUtil.convertToLatLng(35.68638, 139.70380), fragment.selectedMarker.getPosition());
        // The number is read from the tel row inside the map screen's embedded action view, not
        // from the fragment.
        assertEquals("03-0000-0001", ((TextView) map.findViewById(R.id.buy_buyshopmap_embedactionview)
                .findViewById(R.id.ui_infotable_tel_row_number_textview)).getText().toString());
    }

    @Test
    public void premiumBannerOpensThePropertysLocalReport() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // The premium banner sits in the top section and is checked visible before it is tapped.
        View banner = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The click goes to the banner's cardView, which holds the listener, not to the banner
        // view itself.
        banner.findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrPremiumArticleReportActivity.class.getName(), next.getComponent().getClassName());
        KrPremiumArticleReportActivity report = Robolectric.buildActivity(KrPremiumArticleReportActivity.class, next).setup().get();
        // One idle lets the report bind its items before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the server's one block on the station: its title, its photo, its text and the spacer
        KrPremiumArticleReportAdapter items = (KrPremiumArticleReportAdapter) report.binding.reportRecyclerView.getAdapter();
        // The count has to match the report's item rows exactly, so an extra or missing row fails
        // here.
        assertEquals(4, items.getItemCount());
        // The first item's data is cast to the title view's ViewData to read its title.
        assertEquals("大久保駅から歩1分", ((KrPremiumArticleReportTitleView.ViewData) items.getItems().get(0)).getTitle());
        // the block's photo shows in its place, its caption under it
        View block = report.binding.reportRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The photo is checked in the view holder of adapter position 1, which must be laid out
        // for the lookup to find it.
        ScreenTests.assertPhotoShows(block.findViewById(R.id.imageView));
        // isShown also needs the view's ancestors to be visible and the view to be attached, which
        // assertPhotoShows alone does not check.
        assertTrue(block.findViewById(R.id.imageView).isShown());
        // The caption is looked up inside the same block.
        assertNotNull(ScreenTests.shown(block, "東京都新宿区"));
    }

    @Test
    public void aLocalReportWithoutPointsGivesItsBannerNoPhotoAndNoTitle() {
        // the detail's report flag is on and its list of report points comes empty
        KrDetailResponseDto detail = new Gson().fromJson(
                "{\"genchiReportPictFlg\":\"1\",\"genchiReportPointList\":[]}", KrDetailResponseDto.class);
        // No activity is involved: Gson fills only the two named fields of KrDetailResponseDto,
        // and the ViewData is built straight from that response.
        KrPropertyDetailPremiumBannerView.ViewData banner = new KrPropertyDetailPremiumBannerView.ViewData(detail);
        // With an empty point list, both the image URL and the title come back as empty strings,
        // not null.
        assertEquals("", banner.getGenchiBlockGazoUrl1());
        assertEquals("", banner.getTitleText());
    }

    @Test
    public void aUsedHousesTopShowsItsLayoutWithoutTheFloorArea() throws InterruptedException {
        // Opened with its own type, so the top section takes the house's layout instead of a
        // condo's.
        KrPropertyDetailActivity detail = open("2030000001", "021");

        // The name shows in the top section's own text view.
        assertEquals("中古の家恵比寿2", ((TextView) detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_property_name_kr_textview)).getText().toString());
        // a used condo shows "layout・area"; a house its layout alone
        assertEquals("2K", ((TextView) detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_room_layout_textview)).getText().toString());
        // The access line joins the line, the station and the walk in one text.
        assertEquals("山手線「恵比寿」歩5分", ((TextView) detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_access_textview)).getText().toString());
    }

    /** Brings the first section of that kind (a titled section by its content) on screen and returns it. */
    public static <T extends View> T section(KrPropertyDetailActivity detail, Class<T> kind) {
        RecyclerView list = detail.findViewById(R.id.buy_krpropertydetail_listview);
        // getSections gives the adapter's section views in row order, so index i is also the
        // position to scroll to.
        java.util.List<View> sections = ((KrPropertyDetailActivity.RecyclerAdapter) list.getAdapter()).getSections();
        for (int i = 0; i < sections.size(); i++) {
            // A titled section wraps its content, so the check uses the first child of its
            // contentLayout, and that child is what is returned. Other rows are checked as they
            // are.
            View view = sections.get(i) instanceof KrPropertyDetailSectionView
                    ? ((KrPropertyDetailSectionView) sections.get(i)).contentLayout.getChildAt(0) : sections.get(i);
            if (kind.isInstance(view)) {
                // Scrolls to that row and idles so it is laid out before the caller looks inside
                // it.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return kind.cast(view);
            }
        }
        // No section of that kind: the test fails with the class's simple name.
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    @Test
    public void inquiryButtonsSectionOpensTheInquiryOfTheProperty() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // section returns the preset appeal view; the click goes to the button inside it.
        section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPresetAppealInquiryButtonView.class).findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        // The inquiry form's parameters travel under BuyInquiryInputParamDto's class name.
        BuyInquiryInputParamDto inquiry = next.getParcelableExtra(BuyInquiryInputParamDto.class.getName());
        // The property's code comes first among the inquiry's project codes.
        assertEquals("2010000000", inquiry.projectCds.get(0));
        // the tel suggestion carries the number of the shop that handles the property
        assertEquals("03-0000-0001", inquiry.telSuggestInfo.telNumber);

        // the form recommends the server's nearest used condo; its row opens the recommendation's detail dialog
        BuyInquiryInputActivity form = Robolectric.buildActivity(BuyInquiryInputActivity.class, next).setup().get();
        // The form fetches its recommendations after setup; this polls up to 40 single idles until
        // the list fills.
        for (int i = 0; i < 40 && form.recommendsView.getItems().isEmpty(); i++) {
            ScreenTests.idle(1);
        }
        // The first recommendation must match the detail's own nearest one.
        assertEquals("パーク大久保11", form.recommendsView.getItems().get(0).bukkenName);
        // Taps the show-detail container in the first recommendation row.
        form.recommendsView.itemsLayout.getChildAt(0).findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_show_detail_button_container_view).performClick();
        // Idles so the dialog is added and its detail request returns.
        ScreenTests.idle(20);
        // The dialog is found through the form's fragment manager by its tag.
        jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment dialog =
                (jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment)
                        form.getSupportFragmentManager().findFragmentByTag("krRecommendPropertyDetailDialog");
        // the dialog shows the recommended property's detail from the server
        assertEquals("パーク大久保11", dialog.viewModel.getKrDetail().headerBukkenNm);
        // shows searches the dialog window's own view tree, which is apart from the form's.
        assertTrue(ScreenTests.shows(dialog.getDialog().getWindow().getDecorView(), "パーク大久保11"));
    }

    @Test
    public void mylistButtonsSectionAddsThePropertyToTheMylist() throws InterruptedException {
        // A third project code, whose bookmark is checked absent before the tap.
        KrPropertyDetailActivity detail = open("2010000002", "011");
        assertNull(MylistUtil.findBookmark(detail, 2, "2010000002"));
        // The button view comes from section, and the click goes to the mylist button inside it.
        section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMylistButtonView.class).findViewById(R.id.ui_buy_krpropertydetail_mylist_button).performClick();

        // Read without idling: the bookmark is added within the click.
        assertNotNull(MylistUtil.findBookmark(detail, 2, "2010000002"));
    }

    /** The company section's toggle reads what its tap does: Less folds the section's notice to three lines (still shown) and reads More, which unfolds it. */
    @Test
    public void companySectionsToggleReadsWhatItsTapDoes() throws InterruptedException {
        // The toggle and notice are reached by child positions, so a change in the section's
        // layout order breaks these casts.
        KrPropertyDetailActivity detail = open("2010000000", "011");
        KrPropertyDetailCompanyInfoSection company = section(detail, KrPropertyDetailCompanyInfoSection.class);
        // The toggle is the first child of the section's first child.
        android.widget.ImageButton toggle = (android.widget.ImageButton) ((android.view.ViewGroup) company.getChildAt(0)).getChildAt(0);
        // The notice is the first child of that first child's second child.
        TextView notice = (TextView) ((ViewGroup) ((ViewGroup) company.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // The notice holds the annotation string when the section opens.
        assertEquals(detail.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_advertisement_annotation), notice.getText().toString());
        // The toggle's image is a WordDrawable; its word is the text drawn on it, read here before
        // any tap.
        assertEquals("▲ Less", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) toggle.getDrawable()).getWord().toString());
        // The first tap folds the notice, and the idle lets any posted layout run.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("▼ More", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) toggle.getDrawable()).getWord().toString());
        // Folded means a limit of 3 lines.
        assertEquals(3, notice.getMaxLines());
        assertTrue(notice.isShown() && notice.getWidth() > 0);
        // The second tap is read without idling: the word switches back within the click.
        toggle.performClick();
        assertEquals("▲ Less", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) toggle.getDrawable()).getWord().toString());
    }

    @Test
    public void companySectionShowsTheCompanyAndItsButtonOpensTheCompanyPage() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        KrPropertyDetailCompanyInfoSection company = section(detail, KrPropertyDetailCompanyInfoSection.class);
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the query, ignoring case, so
        // exactly one view holding the whole row's text has to exist.
        ArrayList<View> row = new ArrayList<>();
        company.findViewsWithText(row, "東西不動産 新宿店 東京都新宿区 TEL 03-0000-0001", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, row.size());
        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its label string, and the first match is tapped.
        company.findViewsWithText(buttons, detail.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_see_company_detail_button), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        // The company page opens as a plain ACTION_VIEW intent, not as a screen of the app.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Only the end of the URI is checked, so its scheme and host are free.
        assertTrue(next.getData().toString().endsWith("/company?NC=0100000001"));
    }

    @Test
    public void aPropertyWithAConceptPageShowsTheConceptBannerThatOpensThePage() throws InterruptedException {
        // After open returns, the test still polls up to 100 single idles while the top section is
        // missing or any API call is still running.
        KrPropertyDetailActivity detail = open("2010000003", "011");
        // the concept page is checked on the server first, then the detail is shown with its banner
        for (int i = 0; i < 100 && (detail.getTopSection() == null || detail.getRunningApiCount() > 0); i++) {
            ScreenTests.idle(1);
        }
        // Looked up inside the top section, which holds the banner once the concept check has
        // finished.
        View banner = detail.getTopSection().findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the concept banner shows its photo beside its words
        ScreenTests.assertPhotoShows(((jp.co.solnevan.android.suumo.databinding.KrPropertyDetailPremiumBannerViewBinding)
                androidx.databinding.DataBindingUtil.findBinding(banner.findViewById(R.id.cardView))).imageView);
        // The tap goes to the banner's cardView, as with the report banner.
        banner.findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        // This banner starts the concept screen, not the report screen.
        assertEquals(KrPremiumArticleConceptActivity.class.getName(), next.getComponent().getClassName());
        KrPremiumArticleConceptActivity concept = Robolectric.buildActivity(KrPremiumArticleConceptActivity.class, next).setup().get();
        // Polls until the web view has been given data, read from the shadow's last loadData call.
        for (int i = 0; i < 100 && shadowOf(concept.webView).getLastLoadData() == null; i++) {
            ScreenTests.idle(1);
        }
        // the server's concept page of the property, handed to the web view base64-encoded
        String title = ((Toolbar) detail.findViewById(R.id.buy_krpropertydetail_toolbar)).getTitle().toString();
        // The loaded data is base64 decoded and read as UTF-8 before it is searched.
        String page = new String(android.util.Base64.decode(shadowOf(concept.webView).getLastLoadData().data, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        // The page must carry an h1 with exactly the toolbar's title, which ties it to this
        // property.
        assertTrue(page.contains("<h1>" + title + "</h1>"));
    }

    @Test
    public void closingThePremiumReportsSuggestionLeavesTheReport() throws InterruptedException {
        // Makes the device a phone so the footer shows the tel button; the finally block removes
        // FEATURE_TELEPHONY from FeatureUtil.features again even when an assertion fails.
        jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragmentTest.onAPhone();
        try {
            KrPropertyDetailActivity detail = open("2010000000", "011");
            detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview).findViewById(R.id.cardView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            KrPremiumArticleReportActivity report = Robolectric.buildActivity(KrPremiumArticleReportActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the footer's call, cancelled: the inquiry is suggested
            report.getWindow().getDecorView().findViewWithTag(jp.co.solnevan.android.suumo.legacy.ui.ButtonsView.Tag.telTag).performClick();
            // Idles so the tel dialog is added before it is looked up by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            // The tel dialog is found by its tag, "tel".
            androidx.fragment.app.DialogFragment tel = (androidx.fragment.app.DialogFragment)
                    report.getSupportFragmentManager().findFragmentByTag("tel");
            tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_buttonsview)
                    .findViewWithTag(jp.co.solnevan.android.suumo.legacy.ui.ButtonsView.Tag.closeTag).performClick();
            // Idles so the suggestion dialog that follows the closing is added.
            shadowOf(Looper.getMainLooper()).idle();
            // The suggestion is found by its tag, "inquirySuggest".
            androidx.fragment.app.DialogFragment suggest = (androidx.fragment.app.DialogFragment)
                    report.getSupportFragmentManager().findFragmentByTag("inquirySuggest");
            assertNotNull(suggest);

            // closed with no choice made: it goes, nothing is started, the report stays
            suggest.getDialog().findViewById(R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview).performClick();
            // Idles so the dismissal goes through the fragment manager.
            shadowOf(Looper.getMainLooper()).idle();
            // After closing, no fragment with that tag is left.
            assertNull(report.getSupportFragmentManager().findFragmentByTag("inquirySuggest"));
            // The report started nothing, and the next line checks that it is not finishing.
            assertNull(shadowOf(report).getNextStartedActivity());
            assertEquals(false, report.isFinishing());
        } finally {
            calvizo.core.util.FeatureUtil.features.remove(android.content.pm.PackageManager.FEATURE_TELEPHONY);
        }
    }


    @Test
    public void aUsedCondosDetailShowsItsBaseInformationFeaturesAndDescriptions() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // section scrolls the base info into sight before its texts are searched.
        View baseInfo = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection.class);
        // the server's name, floor, site right and place of the condo at 大久保, a minute's walk away
        assertTrue(ScreenTests.shows(baseInfo, "パーク大久保1"));
        // Each value has to show somewhere inside the section's view tree.
        assertTrue(ScreenTests.shows(baseInfo, "3階/11階建"));
        assertTrue(ScreenTests.shows(baseInfo, "所有権"));
        assertTrue(ScreenTests.shows(baseInfo, "東京都新宿区"));
        // its features, one row a category, then the property's and the building's descriptions
        assertTrue(ScreenTests.shows(section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailFeatureSection.class), "エレベーター、宅配ボックス"));
        // The description section of a used condo holds its monthly fee and its number of units.
        View description = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPropertyDescriptionSection.class);
        assertTrue(ScreenTests.shows(description, "10000円／月"));
        assertTrue(ScreenTests.shows(description, "30戸"));
        // The common section holds the site area and the area use.
        View common = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCommonDescriptionSection.class);
        assertTrue(ScreenTests.shows(common, "800m²"));
        assertTrue(ScreenTests.shows(common, "商業地域"));
    }

    @Test
    public void aNewHousesDetailShowsItsLandAndBuildingFeaturesAndOtherFeatures() throws InterruptedException {
        // Opened with its own type, so the same section classes are filled with the rows a new
        // house has.
        KrPropertyDetailActivity detail = open("2020000000", "020");
        View baseInfo = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection.class);
        // The base info holds the land and building areas.
        assertTrue(ScreenTests.shows(baseInfo, "105m²"));
        assertTrue(ScreenTests.shows(baseInfo, "70.0m²"));
        // The features are read from the same feature section class as a condo's.
        View features = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailFeatureSection.class);
        assertTrue(ScreenTests.shows(features, "システムキッチン"));
        assertTrue(ScreenTests.shows(features, "駐輪場"));
        // Other features sit in a section of their own.
        assertTrue(ScreenTests.shows(section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailOtherPropertyFeatureSection.class), "設計住宅性能評価書"));
    }

    @Test
    public void aUsedHousesSellerCommentOpensItsPhotoInTheVerticalViewer() throws InterruptedException {
        // Opened with its own type; section is called once for each of the three sections checked
        // here.
        KrPropertyDetailActivity detail = open("2030000001", "021");
        assertTrue(ScreenTests.shows(section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection.class), "131m²"));
        assertTrue(ScreenTests.shows(section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailFeatureSection.class), "即引渡可"));
        // The seller comment section holds a text and a photo.
        View comment = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSellerCommentSection.class);
        assertTrue(ScreenTests.shows(comment, "築10年の2K"));
        // Tapping the comment's photo opens the vertical viewer.
        comment.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrVerticalPhotoActivity.class.getName(), next.getComponent().getClassName());
        KrVerticalPhotoActivity photos = Robolectric.buildActivity(KrVerticalPhotoActivity.class, next).setup().get();
        ScreenTests.idle(10);
        // The comment text becomes the caption of the viewer's first photo.
        assertEquals("築10年の2K", photos.viewModel.getParamDto().getPhotos().get(0).caption);
    }

    @Test
    public void aNewHousesDescriptionShowsTheServersValues() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2020000003", "020");
        // The new-house description section is reached by its class through section.
        View description = section(detail, KrPropertyDetailNewHousePropertyDescriptionSection.class);

        // its area use and occupancy in their own parts, its private road, structure and ratios in the rows
        assertNotNull(ScreenTests.shown(description, "第一種低層住居専用地域"));
        // shown needs each text to be on a shown view inside the section.
        assertNotNull(ScreenTests.shown(description, "即入居可"));
        assertNotNull(ScreenTests.shown(description, "有（9m²）"));
        assertNotNull(ScreenTests.shown(description, "木造3階建"));
        // Both ratios share one text, joined by a middle dot.
        assertNotNull(ScreenTests.shown(description, "50％・100％"));
    }

    @Test
    public void aUsedHousesDescriptionShowsTheServersValues() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2030000002", "021");
        // The used-house description section is reached by its class through section.
        View description = section(detail, KrPropertyDetailUsedHousePropertyDescriptionSection.class);

        // its private road and reform in their own parts, its area use and ratios in the rows
        assertNotNull(ScreenTests.shown(description, "有（8m²）"));
        // The expected year is the current year minus 8, so the text follows the clock: run in
        // year Y, it expects Y − 8 followed by the reform words.
        assertNotNull(ScreenTests.shown(description, (java.time.Year.now().getValue() - 8) + "年 内装リフォーム済"));
        assertNotNull(ScreenTests.shown(description, "第一種低層住居専用地域"));
        // Both ratios share one text here as well.
        assertNotNull(ScreenTests.shown(description, "50％・100％"));
    }

    /** The row of the detail's section list that holds the view, scrolled into sight. */
    static View sectionWith(KrPropertyDetailActivity detail, int viewId) {
        // The same section list that section reads.
        RecyclerView sections = detail.findViewById(R.id.buy_krpropertydetail_listview);
        java.util.List<View> rows = ((KrPropertyDetailActivity.RecyclerAdapter) sections.getAdapter()).getSections();
        for (int i = 0; i < rows.size(); i++) {
            // Matches any row whose subtree holds the id and returns the row itself, not the view
            // with that id; the first matching row wins.
            if (rows.get(i).findViewById(viewId) != null) {
                // Scrolls to the row and idles so it is laid out before it is searched.
                sections.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return rows.get(i);
            }
        }
        // The message carries the numeric resource id.
        throw new AssertionError("no section holds " + viewId);
    }

    @Test
    public void aUsedCondosRoomSectionsShowItsFloorPlanAndEquipmentAndTheFloorPlanOpensItsPhoto() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000001", "011");
        // The toolbar title is kept to build the expected equipment caption below.
        String name = ((Toolbar) detail.findViewById(R.id.buy_krpropertydetail_toolbar)).getTitle().toString();
        View roomLayout = sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_roomlayoutsview);
        // The row must be on screen after the scroll.
        assertTrue(roomLayout.isShown());
        // the server's floor plan of a 57 m² 2K at 2731万円, in the rows of a used condo
        View price = ScreenTests.withText(roomLayout, detail.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_price));
        // A value is the second child of its label's parent, so label and value share one row.
        assertEquals("2731万円", ((TextView) ((ViewGroup) price.getParent()).getChildAt(1)).getText().toString());
        View area = ScreenTests.withText(roomLayout, detail.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_occupied_area));
        // The area is read the same way, through its label's row.
        assertEquals("57.0m²", ((TextView) ((ViewGroup) area.getParent()).getChildAt(1)).getText().toString());
        // The equipment row is found through the id of its equipment view.
        View equipment = sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_equipmentsview);
        assertTrue(ScreenTests.shown(equipment, "2Kの室内") != null);
        // The equipment caption joins the property name and the area with a space.
        assertTrue(ScreenTests.shown(equipment, name + " 57.0m²") != null);

        // Scrolls the room layout row back into sight, since finding the equipment scrolled the
        // list away from it.
        sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_roomlayoutsview);
        ((View) price.getParent().getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap on the price row's great-grandparent, the floor plan, opens the photo viewer.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrPhotoActivity.class.getName(), next.getComponent().getClassName());
        KrPhotoActivity photo = Robolectric.buildActivity(KrPhotoActivity.class, next).setup().get();
        ScreenTests.idle(20);
        // The caption is the plan's layout.
        assertEquals("2K", ((TextView) photo.findViewById(R.id.caption_textView)).getText().toString());
    }

    @Test
    public void aUsedCondosDetailShowsItsPanoramaMovieAndPamphletAndTheMovieOpensItsPlayer() throws InterruptedException {
        // a used condo of the first company's first shop: a panorama, a movie, a pamphlet and a present
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // Each sectionWith call scrolls to the row that holds that id, and shown then looks for
        // the text inside it.
        assertNotNull(ScreenTests.shown(sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_thumbnail_imageview),
                "パーク大久保1 1LDKのパノラマ"));
        assertNotNull(ScreenTests.shown(sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailpamphletsection_imageview),
                "パーク大久保1のパンフレット（東西不動産 新宿店）"));
        assertNotNull(ScreenTests.shown(sectionWith(detail, R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_textview),
                "資料請求で大久保駅周辺ガイドをプレゼント"));
        // The movie row is found through its thumbnail's id.
        View movie = sectionWith(detail, R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview);
        assertNotNull(ScreenTests.shown(movie, "パーク大久保1の動画"));
        // Tapping the thumbnail starts the movie player.
        movie.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailmoviesection_thumbnail_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity.class.getName(), next.getComponent().getClassName());
        jp.co.solnevan.android.suumo.legacy.dto.param.MovieBaseParamDto movieParam = next.getParcelableExtra(
                jp.co.solnevan.android.suumo.legacy.dto.param.MovieBaseParamDto.class.getName());
        // Only the URL's akey parameter is checked: it must equal the property's project code.
        assertTrue(movieParam.url.contains("akey=2010000000"));
    }

    @Test
    public void theReservationCalendarShowsTheLoadedDaysAndADayOpensItsReservation() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // The calendar row is the one holding item_container, and the days are that container's
        // children.
        View calendar = sectionWith(detail, R.id.item_container);
        // The row must be on screen after the scroll.
        assertTrue(calendar.isShown());
        ViewGroup days = calendar.findViewById(R.id.item_container);
        // the server's next 14 days from today, the first with its month
        assertEquals(14, days.getChildCount());
        // Uses the device clock, so the expected dates move with the day the test runs.
        java.time.LocalDate today = java.time.LocalDate.now();
        // The first day shows month and day joined by a slash with no zero padding, since both are
        // plain ints.
        assertTrue(ScreenTests.withText(days.getChildAt(0), today.getMonthValue() + "/" + today.getDayOfMonth()) != null);
        // the first open day (its shop is closed on Wednesdays; today is booked by phone)
        int open = today.plusDays(1).getDayOfWeek() == java.time.DayOfWeek.WEDNESDAY ? 2 : 1;
        // Index 0 is today, so the first open day is index 1, or 2 when tomorrow is a Wednesday;
        // in that case the expected date below is today plus 2 days.
        days.getChildAt(open).findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity.class.getName(),
                next.getComponent().getClassName());
        jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto param = next.getParcelableExtra(
                jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto.class.getName());
        // The date is sent as yyyyMMdd: the ISO text of the day with its dashes removed.
        assertEquals(today.plusDays(open).toString().replace("-", ""), param.getDate());
    }

    @Test
    public void aUsedHouseShowsItsSurroundingsAndGuideMapsAndItsTrafficMapOpensInThePhotoViewer() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2030000001", "021");
        // the server's station photo, area and street maps with the address, the way by car and the line's maps
        assertTrue(ScreenTests.shows(section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingEnvironmentSection.class), "恵比寿駅 徒歩5分（400m）"));
        // The local guide section holds the area and the car navigation setting.
        View guide = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLocalGuideSection.class);
        assertTrue(ScreenTests.shows(guide, "東京都渋谷区周辺"));
        assertTrue(ScreenTests.shows(guide, "カーナビ設定：東京都渋谷区"));
        // The traffic guide section holds the line map.
        View traffic = section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailTrafficGuideSection.class);
        assertTrue(ScreenTests.shows(traffic, "山手線路線図"));
        // ScreenTests.tap taps the view in the detail that carries this text.
        ScreenTests.tap(detail, "山手線「恵比寿」から歩5分");

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(KrPhotoActivity.class.getName(), next.getComponent().getClassName());
        KrPhotoActivity photo = Robolectric.buildActivity(KrPhotoActivity.class, next).setup().get();
        ScreenTests.idle(20);
        // The photo viewer's caption is the tapped map's text.
        assertEquals("山手線「恵比寿」から歩5分", ((TextView) photo.findViewById(R.id.caption_textView)).getText().toString());
    }

    @Test
    public void theSurroundingMapOpensThePropertyMapWhoseBusButtonPinsTheStopsAroundIt() throws InterruptedException {
        // Installed on the application before the detail opens, as in the shop access test.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        KrPropertyDetailActivity detail = open("2010000000", "011");
        // Only scrolls the surrounding map section into sight; the tap below finds the large-map
        // button by its label.
        section(detail, jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingMapSection.class);
        ScreenTests.tap(detail, detail.getString(R.string.label_ui_buy_buyembedmapview_large_map_button));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPropertyMapActivity.class.getName(), next.getComponent().getClassName());
        jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPropertyMapActivity propertyMap =
                Robolectric.buildActivity(jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPropertyMapActivity.class, next).setup().get();
        // Idles so the property map builds its map fragment.
        ScreenTests.idle(5);
        // Taps the bus-around button by its label.
        ScreenTests.tap(propertyMap, propertyMap.getString(R.string.label_fragment_detailmap_bus_around_search_button));
        jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment fragment = (jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment)
                propertyMap.getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // Polls up to 40 single idles until bus markers appear or a fragment tagged "alert" is
        // shown, so a failed search ends the wait early.
        for (int i = 0; i < 40 && fragment.busAroundMarkers.isEmpty() && propertyMap.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            ScreenTests.idle(1);
        }
        // the property's pin at the server's point of パーク大久保1, and the stop by its station
        assertEquals("パーク大久保1", fragment.selectedMarker.getTitle());
        // busAroundMarkers is a map keyed by marker, and its keys are read for their titles.
        ArrayList<String> pins = new ArrayList<>();
        fragment.busAroundMarkers.keySet().forEach(marker -> pins.add(marker.getTitle()));
        // Exactly one stop is expected; with more than one, the order of the titles would depend
        // on the map's iteration.
        assertEquals(java.util.List.of("大久保駅前"), pins);
    }

    @Test
    @Config(qualifiers = "+h1400dp")
    public void theVerticalViewerShowsEachPhotoOfTheSlideWithItsPicture() throws InterruptedException {
        KrPropertyDetailActivity detail = open("2010000000", "011");
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        // The first page carries tag 0, and tapping it opens the vertical viewer at the first
        // photo.
        slide.viewPager.findViewWithTag(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the detail's intent, then idled so its rows are bound.
        KrVerticalPhotoActivity photos = Robolectric.buildActivity(KrVerticalPhotoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ScreenTests.idle(20);

        // the three photo rows stand in the list one under another, each with its picture drawn
        RecyclerView list = photos.binding.recyclerView;
        // For each of the three rows, the bottom must be inside the list's height, so all three
        // are laid out at once on the tall screen set by Config, and the row's picture must have a
        // drawable.
        for (int i = 0; i < 3; i++) {
            // The card is the first child of each row; its picture is the first child of the
            // card's first child.
            ViewGroup card = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            assertTrue(list.getChildAt(i).getBottom() <= list.getHeight());
            assertNotNull(((ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getDrawable());
        }
    }

    @Test
    public void theDecorationsMoreWordExpandsItsImagesAndGoesAway() throws InterruptedException {
        // The decoration section is reached by its class.
        KrPropertyDetailActivity detail = open("2010000002", "011");
        KrPropertyDetailDecorationViewSection decoration = section(detail, KrPropertyDetailDecorationViewSection.class);
        ScreenTests.idle(5);
        // collapseScrollView holds the images; collapsed, it measures shorter than its content.
        ScrollView images = decoration.getBinding().collapseScrollView;
        // collapsed: the exterior block and the top of the interior one (the section measured as its list measures it)
        measureInList(decoration);
        assertTrue(images.getMeasuredHeight() < images.getChildAt(0).getMeasuredHeight());

        // The More word is found by its string and tapped.
        ScreenTests.withText(decoration, detail.getString(R.string.label_buy_krpropertydetail_decoration_more_button)).performClick();
        // Idles so the expanded state is applied before measuring.
        ScreenTests.idle(2);
        measureInList(decoration);
        // Expanded, the scroll view measures as tall as its content, and the button area is gone.
        assertEquals(images.getChildAt(0).getMeasuredHeight(), images.getMeasuredHeight());
        assertEquals(View.GONE, decoration.getBinding().expandButtonArea.getVisibility());
    }

    /**
     * Measures the section at exactly 1080 px wide and with unbounded height, so the scroll view's
     * measured height is what it asks for rather than what a parent would clip it to.
     */
    private static void measureInList(View section) {
        section.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /** The premium pages stand as the shop detail does: the title bar on top, the inquiry and tel footer at the bottom; the report's inquiry opens its condo's form. */
    @Test
    public void thePremiumPagesHaveTheTitleBarOnTopAndTheFooterAtTheBottom() throws InterruptedException {
        // The report is reached through the premium banner, as in the report test.
        KrPropertyDetailActivity detail = open("2010000000", "011");
        detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview).findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KrPremiumArticleReportActivity report = Robolectric.buildActivity(KrPremiumArticleReportActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The footer's inquiry label is the string used both to wait on and to tap.
        String inquiry = report.getString(R.string.label_common_buy_inquiry_with_free_button);
        // Polls up to 100 single idles until the footer shows the inquiry label.
        for (int i = 0; i < 100 && !ScreenTests.shows(report.binding.footerView, inquiry); i++) {
            ScreenTests.idle(1);
        }
        assertTitleBarOnTopAndFooterAtTheBottom(report.binding.getRoot(), report.binding.headerView, report.binding.footerView);
        // Taps the inquiry in the report's footer.
        ScreenTests.tap(report, inquiry);
        Intent form = shadowOf(report).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), form.getComponent().getClassName());
        // The form is for the condo the report came from.
        assertEquals(java.util.List.of("2010000000"), ((BuyInquiryInputParamDto) form.getParcelableExtra(BuyInquiryInputParamDto.class.getName())).projectCds);

        // A second detail, opened to check the concept page's layout the same way.
        KrPropertyDetailActivity other = open("2010000003", "011");
        // Waits, as the concept test does, for the top section to exist and for no API call to be
        // running.
        for (int i = 0; i < 100 && (other.getTopSection() == null || other.getRunningApiCount() > 0); i++) {
            ScreenTests.idle(1);
        }
        other.getTopSection().findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview).findViewById(R.id.cardView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KrPremiumArticleConceptActivity concept = Robolectric.buildActivity(KrPremiumArticleConceptActivity.class,
                shadowOf(other).getNextStartedActivity()).setup().get();
        // Polls until the concept page's footer shows the inquiry label.
        for (int i = 0; i < 100 && !ScreenTests.shows(concept.binding.footerView, inquiry); i++) {
            ScreenTests.idle(1);
        }
        assertTitleBarOnTopAndFooterAtTheBottom(concept.binding.getRoot(), concept.binding.headerView, concept.binding.footerView);
    }

    /**
     * Lays out the root, then requires the header at top 0, a footer of nonzero height, and the
     * footer's bottom on the root's bottom edge.
     */
    private static void assertTitleBarOnTopAndFooterAtTheBottom(View root, View header, View footer) {
        // ScreenTests.layout gives the views real positions before their tops and bottoms are
        // read.
        ScreenTests.layout(root);
        assertEquals(0, header.getTop());
        assertTrue(footer.getHeight() > 0);
        assertEquals(root.getHeight(), footer.getBottom());
    }
}
