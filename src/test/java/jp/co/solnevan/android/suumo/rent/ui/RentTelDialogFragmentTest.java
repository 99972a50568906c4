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
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto;

/** The tel button of a shop row asks before calling, with the shop's number from the server; its call button dials that number and closes. */
@RunWith(RobolectricTestRunner.class)
public class RentTelDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void telOfAShopRowDialsTheServersNumber() throws InterruptedException {
        // a phone: the dialog's call button is on only where the device can call
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // as the detail's shop button opens the list of the shops of property 1000000000
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentShopListActivity.class,
                new RentShopListParamDto("1000000000", 0));
        RentShopListActivity list = Robolectric.buildActivity(RentShopListActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && list.binding.recyclerView.findViewById(R.id.telButton) == null; i++) {
            idle();
        }
        list.binding.recyclerView.findViewById(R.id.telButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RentTelDialogFragment dialog = (RentTelDialogFragment) list.getSupportFragmentManager().findFragmentByTag("tel");
        RentTelDialogParamDto param = dialog.requireArguments().getParcelable(RentTelDialogParamDto.class.getCanonicalName());
        assertEquals("東西不動産 新宿店", param.getCompanyName());
        assertEquals("03-0000-0001", param.getTelNumber());

        // the call row, which holds the call label that the user taps
        View call = (View) ScreenTests.shown(dialog.requireDialog().getWindow().getDecorView(),
                dialog.getString(R.string.label_rent_teldialog_call_button)).getParent();
        assertTrue(call.isEnabled());
        // a moment to read it (the button ignores taps in the first 500 ms of the clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        call.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03-0000-0001", dial.getData().toString());
        assertFalse(dialog.isAdded());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
