/*
 * Drives BuyServiceReviewActivity up to the inquiry suggestion and checks both ways out of it. The
 * helper builds the screen from a parcelable parameter and beacon rewrite data, taps the
 * tel-tagged button, cancels the tel dialog, and returns the activity. The activity's fragment
 * manager then holds the suggestion under the tag inquirySuggest. One test taps the suggestion's
 * inquiry button and reads the started form's parameter. The other taps its close image and checks
 * that nothing is started and the screen stays.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyServiceReviewActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** After the shop's tel dialog of the service reviews is closed, the inquiry is suggested; its button opens the inquiry form for the property. */
@RunWith(RobolectricTestRunner.class)
public class BuyInquirySuggestDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The shop's reviews of a used condo, their tel dialog cancelled: the inquiry is suggested. */
    private static BuyServiceReviewActivity reviewsWithTheSuggestion() throws InterruptedException {
        // the reviews of the shop of a used condo, as the shop's page opens them
        BuyServiceReviewParamDto param = new BuyServiceReviewParamDto();
        param.projectCd = "2010000000";
        param.type = "011";
        param.companyCd = "0100000001";
        param.contactCd = "001";
        param.canInquiry = true;
        param.phoneNumber = "03-0000-0001";
        param.contactName = "東西不動産 新宿店";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyServiceReviewActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        // putRewriteData must run before buildActivity, because it writes into the intent the
        // activity is created with.
        flow.sortType = "06-HON-XXX-DTLX-0016";
        BeaconFlowManager.putRewriteData(intent, flow);
        BuyServiceReviewActivity reviews = Robolectric.buildActivity(BuyServiceReviewActivity.class, intent).setup().get();
        // ScreenTests.idle(20) gives the screen's queued work time to run before its views are
        // searched.
        ScreenTests.idle(20);

        // The tel-tagged button is searched from the decor view, so it is found wherever in the
        // window it sits.
        reviews.getWindow().getDecorView().findViewWithTag(ButtonsView.Tag.telTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tel = (DialogFragment) reviews.getSupportFragmentManager().findFragmentByTag("tel");
        // Cancelling the dialog, rather than pressing one of its buttons, is the exit used to make
        // the screen show the suggestion. The idle lets both fragment changes run.
        tel.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        return reviews;
    }

    @Test
    public void closedTelDialogSuggestsTheInquiryOfTheProperty() throws InterruptedException {
        BuyServiceReviewActivity reviews = reviewsWithTheSuggestion();
        // The cast expects BuyInquirySuggestDialogFragment; a fragment of another class under the
        // same tag makes it fail.
        BuyInquirySuggestDialogFragment suggest = (BuyInquirySuggestDialogFragment)
                reviews.getSupportFragmentManager().findFragmentByTag("inquirySuggest");
        suggest.getDialog().findViewById(jp.co.solnevan.android.suumo.R.id.fragment_buy_buyinquirysuggestdialog_buttonsview)
                .findViewWithTag(ButtonsView.Tag.inquiryTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(reviews).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        // The form's parameter is read back under its class's canonical name. Its projectCds must
        // hold only the project code 2010000000 set on the parameter above.
        BuyInquiryInputParamDto input = next.getParcelableExtra(BuyInquiryInputParamDto.class.getCanonicalName());
        assertEquals(List.of("2010000000"), input.projectCds);
    }

    @Test
    public void closingTheSuggestionStartsNothing() throws InterruptedException {
        BuyServiceReviewActivity reviews = reviewsWithTheSuggestion();
        BuyInquirySuggestDialogFragment suggest = (BuyInquirySuggestDialogFragment)
                reviews.getSupportFragmentManager().findFragmentByTag("inquirySuggest");
        // no choice made: its close, which reads Close, removes it, no form is opened, the reviews stay
        android.widget.ImageButton close = suggest.getDialog().findViewById(
                jp.co.solnevan.android.suumo.R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview);
        assertEquals("Close", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) close.getDrawable()).getWord().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup shows that the close tap removed the suggestion. A null next intent and a
        // screen that is not finishing show that nothing else happened.
        assertEquals(null, reviews.getSupportFragmentManager().findFragmentByTag("inquirySuggest"));
        assertEquals(null, shadowOf(reviews).getNextStartedActivity());
        assertEquals(false, reviews.isFinishing());
    }
}
