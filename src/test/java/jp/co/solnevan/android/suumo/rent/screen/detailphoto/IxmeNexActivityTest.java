package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;

/** A tap on the detail's first photo opens the photo screen on the server's photos of the property. */
@RunWith(RobolectricTestRunner.class)
public class IxmeNexActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** The photo screen that a tap on the detail's first photo opens. */
    private static IxmeNexActivity openPhotos() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        detail.binding.topSectionPhotoSlideView.getActionListener().onPhotoClicked(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPhotos = shadowOf(detail).getNextStartedActivity();

        IxmeNexActivity photos = Robolectric.buildActivity(IxmeNexActivity.class, toPhotos).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return photos;
    }

    @Test
    public void firstPhotoOfTheDetailShowsTheServersPhotos() throws InterruptedException {
        IxmeNexActivity photos = openPhotos();
        // the server's three photos, captions as it gives them, then the inquiry page that the detail's param allows
        assertEquals(3, photos.pagerAdapter.getPhotoList().size());
        assertEquals(4, photos.pagerAdapter.getCount());
        assertEquals(0, photos.binding.viewPager.getCurrentItem());
        assertEquals("外観", photos.binding.getItemTitle());
        assertEquals("間取り", photos.pagerAdapter.getCaption(1));
        assertTrue(photos.pagerAdapter.isActionPage(3));
    }

    /** Over a photo the page counter shows its number of the photos. */
    @Test
    public void pageCounterShowsOverThePhotos() throws InterruptedException {
        IxmeNexActivity photos = openPhotos();
        assertTrue(ScreenTests.shown(photos.getWindow().getDecorView(),
                photos.getString(R.string.label_rent_rentlistphoto_page_textview, "1", "3")) != null);
    }

    /** The room's box under the photos shows the room's photo in its own place. */
    @Test
    public void roomsBoxShowsItsPhoto() throws InterruptedException {
        IxmeNexActivity photos = openPhotos();
        ScreenTests.assertPhotoShows(photos.binding.propertyView.getBinding().imageView);
    }

    /** The arrows show their words and turn the photos: Next › to the second, ‹ Previous back to the first. */
    @Test
    public void theArrowsWordsTurnThePhotos() throws InterruptedException {
        IxmeNexActivity photos = openPhotos();
        tapWord(photos, "Next ›");
        assertEquals(1, photos.binding.viewPager.getCurrentItem());
        tapWord(photos, "‹ Previous");
        assertEquals(0, photos.binding.viewPager.getCurrentItem());
    }

    /** Taps the shown picture whose word (its content description) is the text. */
    private static void tapWord(IxmeNexActivity photos, String word) {
        ArrayList<View> found = new ArrayList<>();
        photos.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Close word closes the photos. */
    @Test
    public void closeWordClosesThePhotos() throws InterruptedException {
        IxmeNexActivity photos = openPhotos();
        ScreenTests.tapPicture(photos.getWindow().getDecorView(), "Close");
        assertTrue(photos.isFinishing());
    }
}
