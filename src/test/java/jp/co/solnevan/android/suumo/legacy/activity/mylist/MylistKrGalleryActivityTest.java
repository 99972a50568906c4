package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import server.StandInApi;

/** A kept used condominium's photo in the mylist opens its photos; a tap on one opens the gallery with the server's photos. */
@RunWith(RobolectricTestRunner.class)
public class MylistKrGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server must be running before any test, because listed() asks it for the property's
        // list item.
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // Every test keeps the item again through the helpers, so no test depends on what an
        // earlier one left behind.
        ScreenTests.closeAppData();
    }

    /** A used condominium kept from the list as a row's mylist button keeps it (the server's list item, with its photo). */
    private static PropertyListResponseDto.Item parkOkubo() throws InterruptedException {
        // Kind "011" and this code select the single item the helper reads from the server's
        // answer; the inquiry test expects the same code back as its project code.
        return MylistGalleryTests.listed("011", "2010000000");
    }

    @Test
    public void rowPhotoLeadsToTheGalleryOfTheServersPhotos() throws InterruptedException {
        // The helper gives the intent started by the tap on the first photo of the vertical photos
        // screen, so the gallery is reached the way a user reaches it.
        Intent next = MylistGalleryTests.tapFirstPhotoOfKept(parkOkubo());
        assertEquals(MylistKrGalleryActivity.class.getName(), next.getComponent().getClassName());

        // Building the gallery from that intent lets it read the extras the photos screen put
        // there.
        MylistKrGalleryActivity gallery = Robolectric.buildActivity(MylistKrGalleryActivity.class, next).setup().get();
        MylistGalleryTests.idle();
        List<String> captions = new ArrayList<>();
        // The adapter's pages are of several kinds, and only photo pages have a caption, so any
        // other page is skipped.
        for (MylistKrGalleryActivity.ItemVariable page : gallery.adapter.getItemVariables()) {
            if (page instanceof MylistKrGalleryActivity.PhotoItemVariable) {
                captions.add(((MylistKrGalleryActivity.PhotoItemVariable) page).getCaption());
            }
        }
        // the detail's layout photos, then its floor plan (named by the property's layout)
        assertEquals(List.of("外観", "室内", "1LDK"), captions);
        // The spec view above the pages shows the kept property's name.
        assertEquals(true, ScreenTests.shows(gallery.binding.specView, "パーク大久保1"));
    }

    @Test
    public void thePhotosFootersInquiryWordOpensTheKeptPropertysInquiry() throws InterruptedException {
        VerticalPhotoActivity photos = MylistGalleryTests.photosOfKept(parkOkubo());
        // the footer's inquiry word, tapped: the frame around it takes the tap
        View word = ScreenTests.withText(photos.binding.bottomLayout, photos.getString(R.string.label_common_buy_inquiry_button));
        // The text view itself has no listener, so the loop climbs the parents until it reaches
        // the view that handles the click.
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        MylistGalleryTests.idle();

        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        // The extra is keyed by the DTO's class name; its project codes hold exactly the kept
        // item's code.
        assertEquals(List.of("2010000000"), ((BuyInquiryInputParamDto) next.getParcelableExtra(BuyInquiryInputParamDto.class.getName())).projectCds);
    }

    /**
     * The qualifier adds screen height, which the row-height check below relies on.
     */
    @Test
    @Config(qualifiers = "+h1400dp")
    public void theKeptPropertysPhotosShowInTheListWithTheirPictures() throws InterruptedException {
        VerticalPhotoActivity photos = MylistGalleryTests.photosOfKept(parkOkubo());
        RecyclerView list = photos.binding.photoRecyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // each row as high as its card, its picture drawn from the server's image
        View first = list.getChildAt(0);
        assertTrue(first.getHeight() < list.getHeight());
        // The picture sits three levels down the first row (row, card, its first child, then the
        // image view); a non-null drawable means the server's image was set.
        assertNotNull(((ImageView) ((ViewGroup) ((ViewGroup) ((ViewGroup) first).getChildAt(0)).getChildAt(0)).getChildAt(0)).getDrawable());
    }

    private static MylistKrGalleryActivity galleryOfKept() throws InterruptedException {
        MylistKrGalleryActivity gallery = Robolectric.buildActivity(MylistKrGalleryActivity.class,
                MylistGalleryTests.tapFirstPhotoOfKept(parkOkubo())).setup().get();
        MylistGalleryTests.idle();
        // Laying out the whole window gives the views sizes, so later touches and text searches
        // can find and hit them.
        ScreenTests.layout(gallery.getWindow().getDecorView());
        return gallery;
    }

    @Test
    public void theLastPagesDetailWordOpensTheCondosDetail() throws InterruptedException {
        MylistKrGalleryActivity gallery = galleryOfKept();
        // Size minus one is the last page's index, and that page carries the detail word.
        gallery.binding.viewPager.setCurrentItem(gallery.adapter.getItemVariables().size() - 1);
        MylistGalleryTests.idle();
        // the last page's detail word, tapped: the frame that holds it takes the tap
        View word = ScreenTests.shown(gallery.binding.viewPager, gallery.getString(R.string.label_mylist_mylistgallery_property_detail_button));
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        MylistGalleryTests.idle();
        assertEquals(KrPropertyDetailActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    /** The room-layout word turns to the floor plan; the arrows turn a page on and back; the spec's handle hides and shows it, its word saying which; the close ends the gallery. */
    @Test
    public void theRoomLayoutWordArrowsAndCloseMoveThroughTheGallery() throws InterruptedException {
        MylistKrGalleryActivity gallery = galleryOfKept();
        // The footer's room-layout word jumps straight to the floor-plan page, whose caption is
        // the layout "1LDK".
        ScreenTests.touch(ScreenTests.shown(gallery.binding.footerLayout, gallery.getString(R.string.label_buy_buypropertydetail_room_layout)));
        MylistGalleryTests.idle();
        assertEquals("1LDK", ((MylistKrGalleryActivity.PhotoItemVariable) gallery.adapter.getItemVariables()
                .get(gallery.binding.viewPager.getCurrentItem())).getCaption());

        gallery.binding.viewPager.setCurrentItem(0);
        MylistGalleryTests.idle();
        ScreenTests.layout(gallery.getWindow().getDecorView());
        // The layout is redone before each touch because turning a page can move the arrows; this
        // one turns from page 0 to 1, and the photo layout below turns back to 0.
        ScreenTests.touch(gallery.binding.pageLayout);
        MylistGalleryTests.idle();
        assertEquals(1, gallery.binding.viewPager.getCurrentItem());
        ScreenTests.layout(gallery.getWindow().getDecorView());
        ScreenTests.touch(gallery.binding.photoLayout);
        MylistGalleryTests.idle();
        assertEquals(0, gallery.binding.viewPager.getCurrentItem());
        // The handle's end drawable (index 2 of start, top, end, bottom) is a word drawable, and
        // its word names what the next tap will do.
        TextView handle = (TextView) gallery.binding.specLayout.getChildAt(0);
        assertEquals(gallery.getString(R.string.label_word_show_less), ((WordDrawable) handle.getCompoundDrawablesRelative()[2]).getWord().toString());
        ScreenTests.touch(gallery.binding.specLayout);
        // Visibility is checked before idling, so the toggle takes effect within the touch itself.
        assertEquals(View.GONE, gallery.binding.specView.getVisibility());
        assertEquals(gallery.getString(R.string.label_word_show_more), ((WordDrawable) handle.getCompoundDrawablesRelative()[2]).getWord().toString());
        MylistGalleryTests.idle();
        ScreenTests.layout(gallery.getWindow().getDecorView());
        ScreenTests.touch(gallery.binding.specLayout);
        assertEquals(View.VISIBLE, gallery.binding.specView.getVisibility());
        assertEquals(gallery.getString(R.string.label_word_show_less), ((WordDrawable) handle.getCompoundDrawablesRelative()[2]).getWord().toString());

        ArrayList<View> close = new ArrayList<>();
        // The close button is found by its content description, not by shown text, hence the flag.
        gallery.getWindow().getDecorView().findViewsWithText(close, gallery.getString(R.string.label_common_close_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ScreenTests.touch(close.get(0));
        // The tap only asks the activity to finish, so finishing is the state checked.
        assertEquals(true, gallery.isFinishing());
    }
}
