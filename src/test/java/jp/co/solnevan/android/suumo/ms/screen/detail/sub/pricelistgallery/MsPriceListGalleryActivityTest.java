/*
 * Opens MsPriceListGalleryActivity from the detail's room layout tab and checks that it holds one
 * page and that its close button finishes it. A second test opens the detail of another project
 * code and scrolls the layout tab's list so the price list slide is bound. It then touches the
 * slide's arrows: the forward touch shows the 東棟 caption and hides the next arrow, and the back
 * touch removes that caption again.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The price list of the room layout tab opens the price list gallery of the server's one price list image. */
@RunWith(RobolectricTestRunner.class)
public class MsPriceListGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void priceListOpensItsGallery() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPriceListGalleryActivity screen = start(MsPriceListGalleryActivity.class, tap(detail, 1, 11, "item_imageView", null));

        // The adapter's count is the number of price list pages the gallery got; exactly one is
        // expected for PROJECT_CD.
        assertEquals(1, screen.getViewPager().getAdapter().getCount());
        // its close, tapped by its word, leaves the gallery
        ScreenTests.tap(screen, screen.getString(R.string.label_common_close_button));
        assertTrue(screen.isFinishing());
    }

    /** The slide's next arrow, tapped, turns to the second price list page and its caption; the previous arrow turns back. */
    @Test
    public void theSlidesArrowsTurnThePriceListPages() throws InterruptedException {
        // Unlike PROJECT_CD, this project code is expected to give more than one price list page.
        MsPropertyDetailActivity detail = open("2000000001");
        detail.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment view is fetched from the pager's adapter, as in the panorama test,
        // after the tab is selected and the looper idled.
        View tab = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 1)).getView();
        ((LinearLayoutManager) find(tab, RecyclerView.class, null, null).getLayoutManager()).scrollToPositionWithOffset(11, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.touch(find(tab, View.class, R.id.next_view, null));
        TextView caption = find(tab, TextView.class, R.id.caption_textView, "東棟");
        // On the second page, the last one here, the next arrow must be gone from the tree, so
        // find returns null for it.
        assertTrue(caption != null && find(tab, View.class, R.id.next_view, null) == null);
        ScreenTests.touch(find(tab, View.class, R.id.prev_view, null));
        // Back on the first page, no caption in the tab reads 東棟.
        assertTrue(find(tab, TextView.class, R.id.caption_textView, "東棟") == null);
    }
}
