package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragmentTest;
import server.StandInApi;

/** The shop page of a used condo's detail shows the count of the shop's reviews; its link lists them. */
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
        assertEquals(shop.getString(R.string.label_buy_buyshopdetail_review_row_show_comment, "3"), link.getText().toString());

        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(BuyServiceReviewActivity.class.getName(), next.getComponent().getClassName());
        BuyServiceReviewParamDto param = next.getParcelableExtra(BuyServiceReviewParamDto.class.getCanonicalName());
        assertEquals("0100000001", param.companyCd);
        BuyServiceReviewActivity reviews = Robolectric.buildActivity(BuyServiceReviewActivity.class, next).setup().get();
        ScreenTests.idle(20);
        assertEquals(3, reviews.mAdapter.getCount());
        assertEquals("4.3", ((TextView) reviews.mHeaderView.findViewById(R.id.ui_buy_buyreviewstarview_score_textview)).getText().toString());
    }

    @Test
    public void theHeaderStandsOnTopOfTheShopsSections() throws InterruptedException {
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        ViewGroup root = (ViewGroup) shop.mBinding.getRoot();
        assertSame(shop.mBinding.headerView, root.getChildAt(0));
        assertEquals(0, shop.mBinding.headerView.getTop());
        // the shop's map comes under the header's toolbar
        assertTrue(shop.mBinding.embedMapView.getTop() >= shop.mBinding.headerView.getBottom());
    }
}
