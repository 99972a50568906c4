/*
 * Follows a call given up on to the inquiry form: the detail's onClick receives a view tagged as
 * the tel button and shows the dialog tagged "tel"; closing that dialog shows the popup tagged
 * "_bukken-top_telcancelPopup", whose inquiry button starts the inquiry input activity. The
 * started intent's parameter must carry this property's project code alone. The After method
 * closes the app's data after each test, so the next test opens it anew.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsTelCancelSuggestDialogFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

/** A call to the sales office given up on offers the inquiry instead; its inquiry button opens the inquiry form. */
@RunWith(RobolectricTestRunner.class)
public class MsTelCancelSuggestDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after each test, so the databases one test opened do not stay open into the next.
        ScreenTests.closeAppData();
    }

    @Test
    public void aCancelledCallOffersTheInquiry() throws InterruptedException {
        MsPropertyDetailActivity detail = MsPropertyDetailActivityTest.open(MsPropertyDetailActivityTest.PROJECT_CD);
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the footer's tel button (shown on a phone during the office's hours) hands its tap to the screen
        View telButton = new View(detail);
        // onClick is handed a bare view carrying the tel tag, which is enough for the screen to
        // treat the tap as the tel button's.
        telButton.setTag(MsButtonsView.Tag.Companion.getTelTag());
        detail.onClick(telButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the "tel" tag it is shown under.
        DialogFragment tel = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tel");
        assertNotNull(tel);
        // Another second of looper time keeps the close tap from being dropped by the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The close-tagged button of the tel dialog's buttons view gives up the call.
        tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_buttonsview).findViewWithTag(ButtonsView.Tag.closeTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MsTelCancelSuggestDialogFragment popup = (MsTelCancelSuggestDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("_bukken-top_telcancelPopup");
        assertNotNull(popup);
        MsTelCancelSuggestDialogFragmentBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) popup.getDialog().findViewById(android.R.id.content)).getChildAt(0));
        // the button labelled with the inquiry
        TextView inquiry = binding.quickVisitButton;
        assertTrue(inquiry.getText().toString().startsWith(detail.getString(R.string.label_common_buy_inquiry_button)));
        // Waits past the click guard again, so the inquiry tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        inquiry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), next.getComponent().getClassName());
        // The parameter is read under its class's canonical name.
        RalvoVelInputParamDto form = next.getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName());
        // The form is for this property alone, as a one-element list.
        assertEquals(List.of(MsPropertyDetailActivityTest.PROJECT_CD), form.projectCds);
    }
}
