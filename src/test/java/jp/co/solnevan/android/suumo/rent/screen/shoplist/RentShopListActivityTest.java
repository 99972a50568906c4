/*
 * Tests the shop list screen that a rent property's detail opens, running it under Robolectric
 * against the server that the class starts. Each test builds the list from a param object carrying
 * a property code. The ordinary cases go through openLoaded, which waits until the list shows and
 * then idles. The missing-property case waits for the alert instead. texts gathers every string
 * shown under a view, so the assertions can check the shop's name and features without knowing the
 * row layout.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentShopListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto;

/** The shops that handle a rent property, as the detail opens the list: each row shows the server's shop and its features. */
@RunWith(RobolectricTestRunner.class)
public class RentShopListActivityTest {

    /**
     * Started once, before any test, since every list loads its shops from this server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Walks the view tree depth first and appends the text of each TextView, Button subclasses
     * included, in child order. Any ViewGroup is descended into.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Builds the list for the given property and polls, up to 200 times at 50 ms real and 100 ms
     * looper time each, until the recycler view becomes visible. It returns even if the list never
     * appears.
     */
    private static RentShopListActivity openLoaded(String propertyCd) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentShopListActivity.class,
                new RentShopListParamDto(propertyCd, 0));
        RentShopListActivity activity = Robolectric.buildActivity(RentShopListActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.binding.recyclerView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last idle lets the rows bind after the recycler view turns visible.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheShopOfTheProperty() throws InterruptedException {
        RentShopListActivity activity = openLoaded("1000000003");

        List<String> shown = new ArrayList<>();
        // Collecting every row's text avoids depending on which child holds the shop's name.
        texts(activity.binding.recyclerView, shown);
        // The whole list of shown texts is the failure message, so a miss shows what was on
        // screen.
        assertTrue(shown.toString(), shown.contains("南北住宅 大宮店"));
        assertTrue(shown.toString(), shown.contains("埼玉県さいたま市大宮区の物件26件を扱います"));
        // the shop's row (after the header) shows the shop's logo
        ScreenTests.assertPhotoShows(((RentShopListItemBindingImpl) DataBindingUtil.getBinding(activity.binding.recyclerView.getChildAt(1))).mboundView3);
    }

    /** The inquiry footer shows once a shop is ticked, not before; its button then asks about the ticked property. */
    @Test
    public void inquiryFooterShowsOnceAShopIsTicked() throws InterruptedException {
        RentShopListActivity activity = openLoaded("1000000003");
        // Before any shop is ticked the footer is gone, not merely hidden.
        assertEquals(View.GONE, activity.binding.footerLayout.getVisibility());

        // Clicks the row's select label and then idles so the footer's visibility change is
        // applied.
        ScreenTests.withText(activity.binding.recyclerView, activity.getString(R.string.label_rent_rentshoplist_listitem_select)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.footerLayout.getVisibility());

        ScreenTests.tap(activity, activity.getString(R.string.label_rent_rentshoplist_inquiry_button));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        // The inquiry must carry exactly this one property code, no more.
        assertEquals(List.of("1000000003"), next.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName(),
                RentInquiryInputParamDto.class).getPropertyCds());
    }

    /** A property that the server no longer lists has no shop: the code's no-property alert, and its OK closes the list. */
    @Test
    public void propertyWithNoShopEndsInTheNoPropertyAlert() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentShopListActivity.class,
                new RentShopListParamDto("1999999999", 0));
        RentShopListActivity activity = Robolectric.buildActivity(RentShopListActivity.class, intent).setup().get();
        // A property the server does not list ends in the alert tagged "alert". It is polled for
        // the same way the list is.
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(activity.getString(R.string.msg_rent_rentshoplist_no_property_dialog_body),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its OK finishes the list screen instead of leaving an empty list.
        assertTrue(activity.isFinishing());
    }
}
