package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.CalsaDexContentsLinkViewBinding;
import jp.co.solnevan.android.suumo.databinding.CalsaDexPropertyViewBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.api.parser.CompanyParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.CalsaDexParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder;

/**
 * The shop link of the rent detail opens the shop detail, which shows the server's shop of the
 * property.
 */
@RunWith(RobolectricTestRunner.class)
public class CalsaDexActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeScreens() {
        ScreenTests.closeScreens();
    }

    @Test
    public void shopLinkOfTheDetailOpensTheServersShop() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity detail = ScreenTests.open(RentPropertyDetailActivity.class, intent);
        TextView rent = detail.binding.summaryRangeTextView;
        for (int i = 0; i < 200 && rent.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        detail.binding.shopButtonSectionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shopIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalsaDexActivity.class.getName(), shopIntent.getComponent().getClassName());

        CalsaDexActivity shop = ScreenTests.open(CalsaDexActivity.class, shopIntent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("東西不動産 新宿店", shop.binding.titleText.getText().toString());

        // the shop's own properties, asked of the server by its kiss code
        for (int i = 0; i < 100 && shop.getPublishedPropertyAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable first = (CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable)
                shop.getViewModel().getPublishedPropertyLiveData().getValue().getItems().get(0);
        assertEquals("0100000001001", first.getKissCd());
    }

    /** A shop whose answer holds no detail entry opens on its name, with no photos. */
    @Test
    public void shopWithoutDetailEntryOpensOnItsName() throws Exception {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        ScreenTests.touch(ScreenTests.shown(detail.binding.shopButtonSectionLayout, "東西不動産 新宿店"));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        CalsaDexParamDto room = intent.getParcelableExtra(CalsaDexParamDto.class.getCanonicalName(), CalsaDexParamDto.class);
        CompanyResponseDto.ItemH company = new CompanyParser().parse(
                "{\"smatch\":{\"resultset\":{\"item_h\":[{\"kaisha_nm\":\"東西不動産 新宿店\",\"item_d\":[]}]}}}").itemH.get(0);
        intent.putExtra(CalsaDexParamDto.class.getCanonicalName(), new CalsaDexParamDto(room.getPropertyCd(), room.getKissCd(),
                room.getCompanyName(), null, null, null, null, null, null, null, null, company, null, false, null, null, null, null, 0, null));

        CalsaDexActivity shop = ScreenTests.open(CalsaDexActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("東西不動産 新宿店", shop.binding.titleText.getText().toString());
        assertEquals(0, shop.binding.photoList.getChildCount());
    }

    /** 中野ハイツ3's handling-shop row names its shop, the third; a finger's tap on the section's detail word opens that shop's page. */
    @Test
    public void shopSectionsDetailWordOpensTheRoomsShop() throws Exception {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000002");
        View section = detail.binding.shopInfoView.getRoot();
        assertNotNull(ScreenTests.shown(section, "南北住宅 横浜店"));

        ScreenTests.touch(ScreenTests.shown(section, detail.getString(R.string.label_activityx_rentpropertydetail_detail_button)));
        CalsaDexActivity shop = (CalsaDexActivity) ScreenTests.next(detail);
        assertEquals("南北住宅 横浜店", shop.binding.titleText.getText().toString());
    }

    /** At 320 dp the shop detail that the rent detail's shop opens reads Back, whole; its tap closes the shop. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void shopReadsBackWholeAndItsTapClosesIt() throws Exception {
        CalsaDexActivity shop = openShop();
        ScreenTests.tapNavigation(shop, "Back");
        assertTrue(shop.isFinishing());
    }

    /** The shop page that the rent detail's shop opens keeps the room in a bar under the page: its photo shows in its place. */
    @Test
    public void shopPagesRoomBarShowsTheRoomsPhoto() throws Exception {
        CalsaDexActivity shop = openShop();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.assertPhotoShows(((CalsaDexPropertyViewBindingImpl) shop.binding.propertyView.getBinding()).mboundView1);
    }

    /** The shop page that the rent detail's shop opens shows the shop's photos at its top, one thumbnail each, and its logo. */
    @Test
    public void shopPageShowsItsPhotosAndLogo() throws Exception {
        CalsaDexActivity shop = openShop();
        for (int i = 0; i < 100 && shop.binding.photoList.getChildCount() == 0; i++) {
            ScreenTests.idle(1);
        }
        assertEquals(2, shop.binding.photoList.getChildCount());
        ScreenTests.assertPhotoShows(shop.binding.photoSlideView.findViewById(R.id.ui_rentshopphotoslidepager_page_item_imageview));
        for (int i = 0; i < 2; i++) {
            ScreenTests.assertPhotoShows(shop.binding.photoList.getChildAt(i).findViewById(R.id.uix_rentshopthumbnail_listitem_imageview));
        }
        ScreenTests.assertPhotoShows(shop.binding.logoImage);
    }

    /** The server's shops have no appeal points or staff comments: those links are off, unlike the on link, and read. */
    @Test
    public void offLinksOfAShopWithoutThatContentRead() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        detail.binding.shopButtonSectionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalsaDexActivity shop = ScreenTests.open(CalsaDexActivity.class, shadowOf(detail).getNextStartedActivity());
        for (int i = 0; i < 100 && shop.getViewModel().getContentsLinkLiveData().getValue() == null; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(1);

        CalsaDexContentsLinkViewBinding links = shop.binding.contentsLinkView.getBinding();
        // the published properties link is on: the shop has properties
        int onBackground = ((ColorDrawable) ((View) links.linkDescription.getParent()).getBackground()).getColor();
        for (TextView off : new TextView[] {links.linkTitle, links.linkNote}) {
            int background = ((ColorDrawable) ((View) off.getParent()).getBackground()).getColor();
            assertNotEquals(onBackground, background);
            assertNotEquals(links.linkDescription.getCurrentTextColor(), off.getCurrentTextColor());
            assertTrue(ColorUtils.calculateContrast(off.getCurrentTextColor(), background) >= 4.5);
        }
    }

    /** At 320 dp the shop page's photo slide shows its count and Next › on its photo; a finger on Next › turns it to 2/2, on ‹ Previous back. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void shopPhotoSlideShowsItsCountAndTurnsByItsWords() throws Exception {
        CalsaDexActivity shop = openShop();
        View slide = shop.binding.photoSlideView;
        TextView count = slide.findViewById(R.id.ui_rent_rentshopdetailphotoslideview_page_textview);
        for (int i = 0; i < 100 && !"1/2".contentEquals(count.getText()); i++) {
            ScreenTests.idle(1);
        }
        RentPropertyDetailActivityTest.assertPhotoSlideTurnsByItsWords(slide, count, 2);
    }

    /** A leftward swipe of the shop page's photo slide turns it to the second photo, and the thumbnails' mark moves there with it. */
    @Test
    public void photoSlideSwipeMovesTheThumbnailsMark() throws Exception {
        CalsaDexActivity shop = openShop();
        for (int i = 0; i < 100 && shop.binding.photoList.getChildCount() < 2; i++) {
            ScreenTests.idle(1);
        }
        ViewPager pager = shop.binding.photoSlideView.getViewPager();
        int y = pager.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        for (int step = 1; step <= 4; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.8f - 0.15f * step), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
        View firstMark = shop.binding.photoList.getChildAt(0).findViewById(R.id.uix_rentshopthumbnail_listitem_selection_icon);
        View secondMark = shop.binding.photoList.getChildAt(1).findViewById(R.id.uix_rentshopthumbnail_listitem_selection_icon);
        for (int i = 0; i < 100 && secondMark.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, firstMark.getVisibility());
        assertEquals(View.VISIBLE, secondMark.getVisibility());
    }

    /** The shop page as a user opens it: the rent detail's shop name, tapped. */
    private static CalsaDexActivity openShop() throws Exception {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        ScreenTests.touch(ScreenTests.shown(detail.binding.shopButtonSectionLayout, "東西不動産 新宿店"));
        return (CalsaDexActivity) ScreenTests.next(detail);
    }
}
