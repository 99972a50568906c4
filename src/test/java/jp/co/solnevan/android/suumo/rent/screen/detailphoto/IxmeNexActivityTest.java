package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;

/** A tap on the detail's first photo opens the photo screen on the server's photos of the property. */
@RunWith(RobolectricTestRunner.class)
public class IxmeNexActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void firstPhotoOfTheDetailShowsTheServersPhotos() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        detail.binding.topSectionPhotoSlideView.getActionListener().onPhotoClicked(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPhotos = shadowOf(detail).getNextStartedActivity();

        IxmeNexActivity photos = Robolectric.buildActivity(IxmeNexActivity.class, toPhotos).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the server's three photos, captions as it gives them, then the inquiry page that the detail's param allows
        assertEquals(3, photos.pagerAdapter.getPhotoList().size());
        assertEquals(4, photos.pagerAdapter.getCount());
        assertEquals(0, photos.binding.viewPager.getCurrentItem());
        assertEquals("外観", photos.binding.getItemTitle());
        assertEquals("間取り", photos.pagerAdapter.getCaption(1));
        assertTrue(photos.pagerAdapter.isActionPage(3));
    }
}
