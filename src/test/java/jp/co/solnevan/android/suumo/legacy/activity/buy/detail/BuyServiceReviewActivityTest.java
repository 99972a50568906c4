/*
 * Robolectric tests of the review list for the shop that handles a used condo. open builds the
 * review screen's parcelled param for one project and shop, attaches rewrite data that carries a
 * sort type, sets the activity up and idles so the server's reviews reach the list header and the
 * adapter. The tests read the header's score, condition text and star rows, the adapter's items,
 * the alert for a shop with no reviews, and the footer's tel dialog at night. After each test the
 * telephony feature is removed and the default time zone is restored, so later tests in the same
 * JVM start from the same device state.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.LocalTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.core.util.FeatureUtil;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragmentTest;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/**
 * The service reviews of the shop that handles a used condo, as the shop's page opens them: the
 * server's reviews and scores, the star filter, the alert for a shop with none, and the footer's tel button at night.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceReviewActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void forgetThePhoneAndTheZone() {
        // FeatureUtil.features is a static collection shared by all tests; leaving telephony in it
        // would make later tests run as if on a phone.
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
        TimeZone.setDefault(ZONE);
    }

    /** The reviews of a shop with the param and the flow's page id that the shop page passes. */
    private static BuyServiceReviewActivity open(String companyCd, String contactCd) throws InterruptedException {
        // Project, type, tel number and contact name stay fixed; only the company and contact
        // codes vary, and they choose which shop's reviews the server returns.
        BuyServiceReviewParamDto param = new BuyServiceReviewParamDto();
        param.projectCd = "2010000000";
        param.type = "011";
        param.companyCd = companyCd;
        param.contactCd = contactCd;
        param.canInquiry = true;
        param.phoneNumber = "03-0000-0001";
        param.contactName = "東西不動産 新宿店";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyServiceReviewActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.sortType = "06-HON-XXX-DTLX-0016";
        // The sort type goes on the intent as rewrite data, not as flow data.
        BeaconFlowManager.putRewriteData(intent, flow);
        BuyServiceReviewActivity activity = Robolectric.buildActivity(BuyServiceReviewActivity.class, intent).setup().get();
        // Idles 20 steps so that the server's reviews fill the header and the adapter before any
        // test reads them.
        ScreenTests.idle(20);
        return activity;
    }

    private static String text(BuyServiceReviewActivity activity, int id) {
        // This helper reads only from the list's header view, not from the activity's own layout.
        return ((TextView) activity.mHeaderView.findViewById(id)).getText().toString();
    }

    @Test
    public void shopReviewsAreListedNewestFirst() throws InterruptedException {
        BuyServiceReviewActivity activity = open("0100000001", "001");

        assertEquals("4.3", text(activity, R.id.ui_buy_buyreviewstarview_score_textview));
        // The condition text is the all-reviews string formatted with the server's count for this
        // shop, 3.
        assertEquals(activity.getString(R.string.label_buy_detail_buyservicereview_condition_text_all, "3"),
                text(activity, R.id.buy_detail_buyservicereview_comment_listheader_condition_textview));
        assertEquals(3, activity.mAdapter.getCount());
        // Newest first, so the first item is the server's most recent review.
        assertEquals("たかし", activity.mAdapter.getItem(0).cusNickname);
        assertEquals(View.VISIBLE, activity.mFooterButtonsView.getVisibility());
    }

    @Test
    public void starRowNarrowsTheReviewsAndEmptyRowsCannotBeChosen() throws InterruptedException {
        BuyServiceReviewActivity activity = open("0100000001", "001");
        // The one-star row has no click listener, so a star row with no reviews can't be chosen.
        assertFalse(activity.mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star1_count_textview).hasOnClickListeners());

        // A tap on the four-star count filters the list; after idling, the condition text becomes
        // the partial string formatted with star 4 and count 2.
        activity.mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star4_count_textview).performClick();
        ScreenTests.idle(20);

        assertEquals(activity.getString(R.string.label_buy_detail_buyservicereview_condition_text_part, "4", "2"),
                text(activity, R.id.buy_detail_buyservicereview_comment_listheader_condition_textview));
        assertEquals(2, activity.mAdapter.getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("4", activity.mAdapter.getItem(i).shcSogoScore);
        }
    }

    @Test
    public void shopWithoutReviewsEndsWithTheAlert() throws InterruptedException {
        // The server has no reviews for this second shop, so the screen shows the dialog tagged
        // alertBack.
        BuyServiceReviewActivity activity = open("0100000002", "002");

        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertEquals(activity.getString(R.string.msg_common_printing_end_content_dialog_body),
                shadowOf((AlertDialog) alert.getDialog()).getMessage().toString());
    }

    /** At 3 a.m., on a phone, the footer's tel button (the tel icon) shows the tel word, both footer words read in full, and its tap offers the shop's number. */
    @Test
    public void atNightTheTelIconButtonShowsItsWordAndOffersTheCall() throws InterruptedException {
        // The local time and the phone feature are set before open, so the screen is built under
        // both.
        ScreenTests.localTimeAbout(LocalTime.of(3, 0));
        BuyTelDialogFragmentTest.onAPhone();
        BuyServiceReviewActivity activity = open("0100000001", "001");
        // The footer can show up only after later layout passes, so this polls up to 100 idle
        // steps until it is shown.
        for (int i = 0; i < 100 && !activity.mFooterButtonsView.isShown(); i++) {
            ScreenTests.idle(1);
        }
        View tel = ScreenTests.shown(activity.mFooterButtonsView, activity.getString(R.string.label_common_buy_tel_button));
        ScreenTests.assertEachReadsInFull(activity.mFooterButtonsView);
        ScreenTests.touch(tel);

        DialogFragment call = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tel");
        // The dialog tagged tel shows the number that open put in the param.
        assertEquals("03-0000-0001", ((TextView) call.getDialog().findViewById(R.id.fragment_dialog_teldialog_tel_number_text)).getText().toString());
    }
}
