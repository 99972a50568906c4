/*
 * Walks a user's path on a device that can place calls, with the API server started once for the
 * class. The test opens the rent detail of property 1000000000, then the shop detail
 * (CalsaDexActivity), then the inquiry form. Robolectric records each started intent without
 * opening it, so each next screen is built from the intent the screen before it started. Waiting
 * loops built on idle() let each screen's server data arrive. The form's leave step must show the
 * "telSuggest" dialog with the server's number, and its close button, tapped after a second, must
 * remove the dialog and finish the form.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity;

/**
 * Leaving the inquiry form that the shop detail opened, on a phone, suggests calling the shop instead, with the
 * server's number; choosing the call closes the form.
 */
@RunWith(RobolectricTestRunner.class)
public class RentTelSuggestDialogFragmentTest {

    /**
     * Runs once before the class's tests, so every request the screens send is answered.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void leavingTheFormSuggestsTheShopsNumberAndTheCallClosesIt() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity detail = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        // At most 200 rounds, each sleeping 50 ms of real time and moving the looper clock 100 ms,
        // until the detail's property has loaded; if it never loads, the later steps fail.
        for (int i = 0; i < 200 && detail.viewModel.getProperty() == null; i++) {
            idle();
        }
        detail.viewModel.openShopDetail();
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent that openShopDetail started, because Robolectric does not open it
        // by itself.
        CalsaDexActivity shop = Robolectric.buildActivity(CalsaDexActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        shop.binding.contentsCard.performClick();
        idle();
        // The contents card starts the inquiry form; its class is checked before the screen is
        // built from that intent.
        Intent toInput = shadowOf(shop).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), toInput.getComponent().getClassName());
        RentInquiryInputActivity input = Robolectric.buildActivity(RentInquiryInputActivity.class, toInput).setup().get();
        for (int i = 0; i < 200 && input.inquiryInputViewModel.getInquiryInputResponse() == null; i++) {
            idle();
        }

        // The leave step on bottomLayout shows the suggestion instead of closing, so the form must
        // not be finishing yet.
        input.binding.bottomLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentTelSuggestDialogFragment suggest = (RentTelSuggestDialogFragment) input.getSupportFragmentManager().findFragmentByTag("telSuggest");
        // The dialog's param is stored under the canonical class name of RentTelDialogParamDto.
        RentTelDialogParamDto param = suggest.requireArguments().getParcelable(RentTelDialogParamDto.class.getCanonicalName());
        assertEquals("03-0000-0001", param.getTelNumber());
        assertFalse(input.isFinishing());

        // its close button (the TEL result), by its word
        View close = (View) ScreenTests.shown(suggest.requireDialog().getWindow().getDecorView(),
                input.getString(R.string.label_fragment_rent_dialog_renttelsuggestdialog_close_button)).getParent();
        // a moment to read it (the button ignores taps in the first 500 ms of the clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        close.performClick();
        // Five rounds, about 250 ms real and 500 ms of looper time, for the dismissal and the
        // form's finish to run.
        for (int i = 0; i < 5; i++) {
            idle();
        }
        assertFalse(suggest.isAdded());
        assertTrue(input.isFinishing());
    }

    /**
     * Sleeps so that background threads such as the server's answers can finish, then moves the
     * paused looper clock 100 ms so that posted and delayed work that is due runs; each alone
     * leaves work undone.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
