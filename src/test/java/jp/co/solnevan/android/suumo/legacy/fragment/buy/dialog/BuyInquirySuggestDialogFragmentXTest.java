/*
 * Opens a used condo's shop page through BuyTelDialogFragmentTest's helpers, on a device reported
 * as a phone. It taps the shop's number, closes the tel dialog with its close button, and then
 * acts on the BuyInquirySuggestDialogFragmentX that follows. The inquiry button must remove the
 * suggestion and start BuyInquiryInputActivity for the project. The close image must remove it and
 * start nothing.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calvizo.core.util.FeatureUtil;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import server.StandInApi;

/** On a used condo's shop page, leaving the tel dialog without calling suggests the inquiry; the suggestion closes, or opens the form. */
@RunWith(RobolectricTestRunner.class)
public class BuyInquirySuggestDialogFragmentXTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void forgetThePhone() {
        // FeatureUtil keeps the telephony answer; removing it after each test keeps one test's
        // phone setting from reaching the next.
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
    }

    /** Taps the shop's number and cancels the tel dialog; returns the suggestion that follows. */
    static BuyInquirySuggestDialogFragmentX cancelTheCall(BuyShopDetailActivity shop) {
        shop.mBinding.shopInfoTable.findViewById(R.id.ui_infotable_tel_row_number_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BuyTelDialogFragment tel = (BuyTelDialogFragment) shop.getSupportFragmentManager().findFragmentByTag("tel");
        // The close-tagged button in the tel dialog's button row is the way out here. The next
        // assertion checks that it removed the dialog before the suggestion is read.
        tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_buttonsview).findViewWithTag(ButtonsView.Tag.closeTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("tel"));
        // On this page the suggestion is expected to be the X class; a different fragment under
        // inquirySuggest would fail the cast.
        return (BuyInquirySuggestDialogFragmentX) shop.getSupportFragmentManager().findFragmentByTag("inquirySuggest");
    }

    @Test
    public void inquiryButtonOpensTheFormForTheProperty() throws InterruptedException {
        // onAPhone runs before the shop page is opened, so the telephony answer the app keeps
        // comes from a phone.
        BuyTelDialogFragmentTest.onAPhone();
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        BuyInquirySuggestDialogFragmentX suggest = cancelTheCall(shop);

        suggest.getDialog().findViewById(R.id.fragment_buy_buyinquirysuggestdialog_buttonsview)
                .findViewWithTag(ButtonsView.Tag.inquiryTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("inquirySuggest"));
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        BuyInquiryInputParamDto input = next.getParcelableExtra(BuyInquiryInputParamDto.class.getCanonicalName());
        // The form's parameter carries the one project code that the shop page was opened with.
        assertEquals(List.of("2010000000"), input.projectCds);
    }

    @Test
    public void closeButtonLeavesTheShopPage() throws InterruptedException {
        BuyTelDialogFragmentTest.onAPhone();
        BuyShopDetailActivity shop = BuyTelDialogFragmentTest.openShopOf("2010000000", "011");
        BuyInquirySuggestDialogFragmentX suggest = cancelTheCall(shop);

        suggest.getDialog().findViewById(R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("inquirySuggest"));
        // A null next intent shows that the close tap started no screen.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}
