/*
 * Exercises the recommendation detail modal under Robolectric against the server that the class
 * starts. One test walks the whole flow: the inquiry-finish screen, then the cards, then their
 * confirm screen, then the modal, and back again. The other tests open the modal straight from a
 * param object. Each screen is built with buildActivity().setup(), and the intent it starts is
 * read back through its shadow and fed to the next build, so the order of taps and looper idles
 * matters. Data that loads asynchronously is awaited through waitFor, which polls while letting
 * both real time and the main looper's clock advance.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsBindingImpl;
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsConfirmPropertyItemBindingImpl;
import jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto;

/**
 * The recommendation modal where the live code has it: after an inquiry, a recommended property
 * taken on from the cards opens over their confirm screen with its detail from the server, and the
 * check made there comes back to the confirm's selection.
 */
@RunWith(RobolectricTestRunner.class)
public class RentRecommendDetailActivityTest {

    /**
     * Runs once, before any test of the class, because every test opens screens that load their
     * data from this server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Polls the condition up to 200 times, sleeping 50 ms of real time and then advancing the main
     * looper 100 ms each try, so it waits at most about 10 s of real time (20 s on the looper). It
     * returns quietly even if the condition never held, so the assertion after it is what reports
     * a timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The sleep gives background loads time to finish, and the idle delivers their posted
            // results to the main thread. Without the idle, LiveData values set through the main
            // looper would never appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void recommendedPropertyOpensOverTheConfirmAndItsCheckComesBack() throws InterruptedException {
        // One inquired property is enough for the finish screen to ask the server for
        // recommendations.
        RentInquiryFinishParamDto inquired = new RentInquiryFinishParamDto(
                List.of(new RentInquiryFinishParamDto.Property("1000000000", "0100000001001", "orig", null)),
                "01", "Saburo", "saburo@example.com", null, null, false, null, "hankyo_btm", null, List.of());
        RentInquiryFinishActivity finish = Robolectric.buildActivity(RentInquiryFinishActivity.class,
                IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryFinishActivity.class, inquired)).setup().get();
        // The toolbar is only tapped once recommendations have arrived, since the next screen is
        // started from them.
        waitFor(() -> finish.getViewModel().getRecommendData() != null);
        Toolbar toolbar = finish.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar gets a click, so this does not depend on which
        // position the button holds among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the finish screen started is replayed into a new activity, because
        // Robolectric records started activities but does not launch them.
        RentInquiryCardsActivity cards = Robolectric.buildActivity(RentInquiryCardsActivity.class,
                shadowOf(finish).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        // A fixed wait of 20 rounds, about 1 s of real time and 2 s on the looper, with no
        // condition to poll, so the card tap's work settles before the action button is pressed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        cards.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentInquiryCardsConfirmActivity confirm = Robolectric.buildActivity(RentInquiryCardsConfirmActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm screen's first card must be the property taken on from the cards, and its
        // row is the one tapped below.
        String liked = confirm.getViewModel().getCards().get(0).getBukkenCd();
        assertEquals("1000000030", liked);
        // The starting selection is recorded rather than assumed, so the later checks test a
        // toggle whichever state the property began in.
        boolean selected = confirm.getViewModel().getSelectedCodes().contains(liked);

        RentInquiryCardsConfirmPropertyItemBindingImpl row = DataBindingUtil.getBinding(confirm.binding.container.getChildAt(0));
        row.detailLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row opens the modal for a result, so the request intent is kept here and is needed
        // again at receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(RentRecommendDetailActivity.class.getName(), forResult.intent.getComponent().getClassName());
        RentRecommendDetailParamDto param = forResult.intent.getParcelableExtra(RentRecommendDetailParamDto.class.getCanonicalName());
        assertEquals(liked, param.getPropertyCd());

        RentRecommendDetailActivity modal = Robolectric.buildActivity(RentRecommendDetailActivity.class, forResult.intent).setup().get();
        // The rent is read only after the summary section's LiveData has a value.
        waitFor(() -> modal.getViewModel().getSummarySectionData().getValue() != null);
        // the server's rent of the recommended property (1000000030: 110000 yen)
        assertEquals("110000", modal.getViewModel().getSummarySectionData().getValue().getRent());

        RentRecommendDetailBindingImpl modalBinding = DataBindingUtil.getBinding(
                ((ViewGroup) modal.findViewById(android.R.id.content)).getChildAt(0));
        // the inquiry check box, tapped: its row takes the tap
        ((View) modalBinding.favoriteBox.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap flips the modal's check relative to the confirm screen's selection. For example,
        // unselected (false) becomes checked (true).
        assertEquals(!selected, modal.getViewModel().getCheckedState().getValue());
        modal.finish();
        ShadowActivity modalShadow = shadowOf(modal);
        // The modal must finish with RESULT_OK for the confirm screen to act on the result.
        assertEquals(Activity.RESULT_OK, modalShadow.getResultCode());
        // Hands the modal's result intent back to the confirm screen as the answer to the original
        // request. Its handler then updates the selection, which the idle below lets settle.
        shadowOf(confirm).receiveResult(forResult.intent, modalShadow.getResultCode(), modalShadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!selected, confirm.getViewModel().getSelectedCodes().contains(liked));
    }

    /** The loaded modal shows its sections in its scroll view, in the order the code binds them, down to the shop's. */
    @Test
    public void loadedModalShowsItsSectionsInItsScrollView() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentRecommendDetailActivity.class,
                new RentRecommendDetailParamDto("1000000010", false, RentRecommendDetailParamDto.From.CONFIRM));
        RentRecommendDetailActivity modal = Robolectric.buildActivity(RentRecommendDetailActivity.class, intent).setup().get();
        // The shop info section is awaited because it is the last header checked, and the idle
        // then lets the views lay out.
        waitFor(() -> modal.getViewModel().getShopInfoSectionData().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        RentRecommendDetailBindingImpl binding = DataBindingUtil.getBinding(
                ((ViewGroup) modal.findViewById(android.R.id.content)).getChildAt(0));
        // Starting at Integer.MIN_VALUE lets the first header pass the ordering check whatever its
        // y.
        int last = Integer.MIN_VALUE;
        for (int title : new int[] {R.string.label_activityx_rentpropertydetail_features_title, R.string.label_activityx_rentpropertydetail_basicinfo_title,
                R.string.label_activityx_rentpropertydetail_description_title, R.string.label_activityx_rentpropertydetail_shop_title}) {
            // A header counts only if it is found under the scroll view and has a nonzero height.
            View header = ScreenTests.shown(binding.scrollView, modal.getString(title));
            assertTrue(modal.getString(title), header != null && header.getHeight() > 0);
            int[] at = new int[2];
            header.getLocationInWindow(at);
            // A strictly greater window y than the previous header proves the four titles appear
            // top to bottom in the listed order.
            assertTrue(at[1] > last);
            last = at[1];
        }
        // scrolled to its end, the scroll view shows its last part, the handling shop's code
        binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        int[] end = new int[2];
        int[] box = new int[2];
        // The area view must be shown and lie fully inside the scroll view's window bounds, top
        // and bottom, to count as visible at the end.
        binding.areaView.getLocationInWindow(end);
        binding.scrollView.getLocationInWindow(box);
        assertTrue(binding.areaView.isShown() && end[1] >= box[1] && end[1] + binding.areaView.getHeight() <= box[1] + binding.scrollView.getHeight());
    }

    /** At 320 dp the modal's photo slide shows its count and ‹ Previous / Next › whole on its photo, and turns by them. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void photoSlideShowsItsCountAndTurnsByItsWords() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentRecommendDetailActivity.class,
                new RentRecommendDetailParamDto("1000000010", false, RentRecommendDetailParamDto.From.CONFIRM));
        RentRecommendDetailActivity modal = Robolectric.buildActivity(RentRecommendDetailActivity.class, intent).setup().get();
        RentRecommendDetailBindingImpl binding = DataBindingUtil.getBinding(
                ((ViewGroup) modal.findViewById(android.R.id.content)).getChildAt(0));
        // More than one photo is needed before the slide can be turned.
        waitFor(() -> binding.photoSlideView.getItemCount() > 1);
        RentPropertyDetailActivityTest.assertPhotoSlideTurnsByItsWords(binding.photoSlideView);
    }

    /** A recommended property that the server no longer lists: the code's end-of-listing alert, and its OK closes the modal. */
    @Test
    public void propertyNoLongerListedEndsInTheEndOfListingAlert() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentRecommendDetailActivity.class,
                new RentRecommendDetailParamDto("1999999999", false, RentRecommendDetailParamDto.From.CONFIRM));
        RentRecommendDetailActivity modal = Robolectric.buildActivity(RentRecommendDetailActivity.class, intent).setup().get();
        // The unknown property code makes the load end in the alert tagged "alertBack", so the
        // wait polls the fragment manager for it.
        waitFor(() -> modal.getSupportFragmentManager().findFragmentByTag("alertBack") != null);
        DialogFragment alert = (DialogFragment) modal.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertEquals(modal.getString(R.string.msg_common_printing_end_property_dialog_body),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button finishes the modal rather than just dismissing the dialog.
        assertTrue(modal.isFinishing());
    }

    /** The modal's Close word closes it. */
    @Test
    public void closeWordClosesTheModal() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentRecommendDetailActivity.class,
                new RentRecommendDetailParamDto("1000000001", false, RentRecommendDetailParamDto.From.CONFIRM));
        RentRecommendDetailActivity modal = Robolectric.buildActivity(RentRecommendDetailActivity.class, intent).setup().get();
        // Waiting for the summary means the modal has loaded before the close is tried.
        waitFor(() -> modal.getViewModel().getSummarySectionData().getValue() != null);
        // the close ignores taps in its first half second on the clock
        ScreenTests.idle(5);
        // The tap is made after the five idles of the line above, so it falls outside the window
        // in which the close ignores taps.
        ScreenTests.tapPicture(modal.getWindow().getDecorView(), "Close");
        assertTrue(modal.isFinishing());
    }
}
