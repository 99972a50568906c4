/*
 * Opens the same property's detail twice and checks that the inquiry popup only appears on the
 * second view; its inquiry button then starts the inquiry input activity for that project code and
 * the popup is gone. The After method closes the app's data after each test, so the next test
 * opens it anew.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.databinding.RalvoVelSuggestPopupDialogFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

/** A new condominium viewed a second time offers the inquiry; its inquiry button opens the inquiry form for it. */
@RunWith(RobolectricTestRunner.class)
public class RalvoVelSuggestPopupDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after each test, so the databases one test opened do not stay open into the next.
        ScreenTests.closeAppData();
    }

    /**
     * Returns the first popup fragment found in the activity's manager, or null when none is
     * attached.
     */
    private static RalvoVelSuggestPopupDialogFragment popup(MsPropertyDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RalvoVelSuggestPopupDialogFragment) {
                return (RalvoVelSuggestPopupDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theSecondViewOffersTheInquiry() throws InterruptedException {
        MsPropertyDetailActivity first = MsPropertyDetailActivityTest.open(MsPropertyDetailActivityTest.PROJECT_CD);
        // The first view of the property shows no popup.
        assertNull(popup(first));
        MsPropertyDetailActivity second = MsPropertyDetailActivityTest.open(MsPropertyDetailActivityTest.PROJECT_CD);
        RalvoVelSuggestPopupDialogFragment shown = popup(second);
        // The second open of the same project code is the one that shows it.
        assertNotNull(shown);

        RalvoVelSuggestPopupDialogFragmentBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) shown.getDialog().findViewById(android.R.id.content)).getChildAt(0));
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.inquiryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the second activity, the one hosting the popup.
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), next.getComponent().getClassName());
        RalvoVelInputParamDto form = next.getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName());
        // The form is for this property alone, as a one-element list.
        assertEquals(List.of(MsPropertyDetailActivityTest.PROJECT_CD), form.projectCds);
        // After the inquiry tap the popup is no longer attached.
        assertNull(popup(second));
    }
}
