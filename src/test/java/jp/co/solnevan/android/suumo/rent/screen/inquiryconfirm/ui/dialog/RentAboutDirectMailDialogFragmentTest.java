package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;

/** The direct-mail link of the inquiry confirm (the shop's property from the server) opens its explanation, which its frame closes. */
@RunWith(RobolectricTestRunner.class)
public class RentAboutDirectMailDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, because each screen here loads its data from this server.
        server.StandInApi.start();
    }

    @Test
    public void directMailLinkOfTheConfirmOpensAndClosesItsExplanation() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity detail = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        // At most 200 rounds of idle(), about 10 seconds of real sleep, bound the wait; if no
        // property arrives, the loop ends and later steps fail instead of hanging.
        for (int i = 0; i < 200 && detail.viewModel.getProperty() == null; i++) {
            idle();
        }
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Goro");
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("goro@example.com");
        detail.binding.formSectionConfirmButtonView.performClick();
        // Runs the queued main-thread work so that the click's activity start is recorded before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // The confirm must carry the shop name that the server answered for property 1000000000.
        assertEquals("東西不動産 新宿店", confirm.viewModel.getParamDto().getProperties().get(0).getCompany());

        confirm.binding.privacyPolicyBottom.aboutDirectMailTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentAboutDirectMailDialogFragment about = (RentAboutDirectMailDialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("aboutDirectMail");
        assertTrue(about.requireDialog().isShowing());

        about.requireDialog().findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A dismissed DialogFragment drops its dialog, so null here shows the close button closed
        // it.
        assertNull(about.getDialog());
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives background threads time to answer, and the 100 ms advance then runs
        // main-looper tasks due within it.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
