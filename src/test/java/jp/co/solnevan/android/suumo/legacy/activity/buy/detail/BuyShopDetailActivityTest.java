/*
 * Robolectric tests of a used condo's shop page, which BuyTelDialogFragmentTest.openShopOf opens
 * for one project and type. The tests check the review row's link text and the review screen it
 * starts, that the header sits at the top of the layout above the embedded map, and the location
 * row's map button and the shop map it opens. The server is started once before the class, because
 * the page and the review screen read the shop's data from it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragmentTest;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import server.StandInApi;

/** The shop page of a used condo's detail shows the count of the shop's reviews; its link lists them; its location row's Map opens the shop's map. */
@RunWith(RobolectricTestRunner.class)
public class BuyShopDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void reviewLinkListsTheShopsReviews() throws InterruptedException {
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        // the review row of the shop table: the server's three reviews of the Shinjuku shop
        TextView link = shop.mBinding.shopInfoTable.findViewById(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview);
        // The link text is formatted with the server's review count for this shop, 3.
        assertEquals(shop.getString(R.string.label_buy_buyshopdetail_review_row_show_comment, "3"), link.getText().toString());

        link.performClick();
        // Idling the main looper lets the click finish starting the next activity, which the
        // shadow then reports.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(BuyServiceReviewActivity.class.getName(), next.getComponent().getClassName());
        // The param is read under the class's canonical name as the extra key.
        BuyServiceReviewParamDto param = next.getParcelableExtra(BuyServiceReviewParamDto.class.getCanonicalName());
        assertEquals("0100000001", param.companyCd);
        BuyServiceReviewActivity reviews = Robolectric.buildActivity(BuyServiceReviewActivity.class, next).setup().get();
        ScreenTests.idle(20);
        // The review screen built from that intent shows the same count and score that the review
        // tests expect for this shop.
        assertEquals(3, reviews.mAdapter.getCount());
        assertEquals("4.3", ((TextView) reviews.mHeaderView.findViewById(R.id.ui_buy_buyreviewstarview_score_textview)).getText().toString());
    }

    @Test
    public void theHeaderStandsOnTopOfTheShopsSections() throws InterruptedException {
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        ViewGroup root = (ViewGroup) shop.mBinding.getRoot();
        assertSame(shop.mBinding.headerView, root.getChildAt(0));
        // A top of zero puts the header at the very top of the root, not offset below another
        // view.
        assertEquals(0, shop.mBinding.headerView.getTop());
        // the shop's map comes under the header's toolbar
        assertTrue(ScreenTests.onScreen(shop.mBinding.embedMapView).top >= ScreenTests.onScreen(shop.mBinding.headerView).bottom);
    }

    /** The location row's map button reads Map, whole in its row at 320 dp, and a finger's tap on it opens the shop's map. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void locationMapButtonReadsMapAndOpensTheShopsMap() throws InterruptedException {
        // Installed before the shop opens, so the page is built as on a device with Play services
        // and its map button can open the map.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        TextView map = shop.mBinding.shopInfoTable.findViewById(R.id.ui_infotable_text_and_button_row_button_textview);
        // Polls up to 100 idle steps until the button has a height, that is, until it has been
        // laid out.
        for (int i = 0; i < 100 && map.getHeight() == 0; i++) {
            ScreenTests.idle(1);
        }
        // The button's word is drawn by its WordDrawable background, not by its text; getCurrent()
        // gives the drawable actually in use (for a state list, the one for the current state).
        assertEquals("Map", ((WordDrawable) map.getBackground().getCurrent()).getWord().toString());
        // The button's top and bottom must stay within its parent's height, so it reads whole in
        // its row.
        assertTrue(map.getTop() >= 0 && map.getBottom() <= ((View) map.getParent()).getHeight());

        ScreenTests.touch(map);
        // A finger's touch, not performClick, starts the shop's map screen.
        assertEquals(BuyShopMapActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
