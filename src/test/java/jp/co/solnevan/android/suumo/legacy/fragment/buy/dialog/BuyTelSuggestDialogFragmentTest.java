/*
 * Reaches the inquiry form from a used condo's shop page, with the local time set near a chosen
 * hour, and presses back on it. At 12:00 the form must show the telSuggest dialog with the shop's
 * name, a solid background behind its content, and a tel row that dials the shop's number. At
 * 21:00 it must show no dialog and finish. The helpers of BuyTelDialogFragmentTest supply the
 * phone setting and the shop page.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.LocalTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calvizo.core.util.FeatureUtil;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import server.StandInApi;

/**
 * Leaving the inquiry form that the shop page of a used condo opened: within the shop's calling hours (7:00-19:59)
 * the form suggests calling the shop instead, and the suggestion dials it; after hours it just leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTelSuggestDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * The zone is read once when the class loads, before any test changes the default, and is put
     * back after every test.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void forgetThePhoneAndTheZone() {
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
        TimeZone.setDefault(ZONE);
    }

    /** The form, opened from the shop page's footer inquiry button, at about {@code time}. */
    private static BuyInquiryInputActivity formAt(LocalTime time) throws InterruptedException {
        BuyTelDialogFragmentTest.onAPhone();
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        shop.mBinding.footerButtons.findViewWithTag(ButtonsView.Tag.inquiryTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is not run from the shop page: its started intent is taken here and built into
        // an activity below.
        Intent form = shadowOf(shop).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), form.getComponent().getClassName());
        // The time is set after the shop page is open but before the form is built, so the form is
        // created under the chosen time.
        ScreenTests.localTimeAbout(time);
        BuyInquiryInputActivity input = Robolectric.buildActivity(BuyInquiryInputActivity.class, form).setup().get();
        ScreenTests.idle(20);
        return input;
    }

    @Test
    public void leavingTheFormWithinHoursSuggestsCallingTheShop() throws InterruptedException {
        BuyInquiryInputActivity input = formAt(LocalTime.of(12, 0));
        // 12:00 lies inside the calling hours, so the back press shows the suggestion instead of
        // closing the form.
        input.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        BuyTelSuggestDialogFragment suggest = (BuyTelSuggestDialogFragment) input.getSupportFragmentManager().findFragmentByTag("telSuggest");
        assertEquals("東西不動産 新宿店", ((TextView) suggest.getDialog().findViewById(R.id.fragment_dialog_telsuggestdialog_company_name_textview)).getText().toString());
        // its window is see-through, so its content has a solid fill of its own: its words don't lie over the form
        Drawable fill = ((View) suggest.getDialog().findViewById(R.id.fragment_dialog_telsuggestdialog_close_buttonsview).getParent()).getBackground();
        // A missing background counts as transparent, so the assertion fails with a value rather
        // than a NullPointerException.
        assertEquals(PixelFormat.OPAQUE, fill == null ? PixelFormat.TRANSPARENT : fill.getOpacity());
        suggest.getDialog().findViewById(R.id.fragment_dialog_telsuggestdialog_tel_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(input).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the shop's number exactly as the shop page
        // carries it.
        assertEquals("tel:03-0000-0001", dial.getDataString());
    }

    @Test
    public void afterHoursLeavingTheFormJustLeaves() throws InterruptedException {
        // 21:00 is past 19:59, so no suggestion may appear.
        BuyInquiryInputActivity input = formAt(LocalTime.of(21, 0));
        input.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(input.getSupportFragmentManager().findFragmentByTag("telSuggest"));
        // isFinishing shows that the back press went ahead and closed the form.
        assertTrue(input.isFinishing());
    }
}
