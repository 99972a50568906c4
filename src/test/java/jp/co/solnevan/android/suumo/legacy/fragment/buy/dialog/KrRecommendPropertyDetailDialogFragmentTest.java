/*
 * Drives the recommendation detail dialog end to end under Robolectric, against the StandInApi
 * server that is started once for the class. Each test first builds the inquiry form through
 * form(), which waits for the recommendation rows to arrive. openFirst then clicks the first row's
 * detail button and polls the fragment manager until the dialog's view model holds the detail. The
 * tests act on the dialog's views and check what the form, the started intents or the dialog
 * itself then show. The helpers must run in that order, because openFirst reads the rows that
 * form() waited for.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import server.StandInApi;

/** A recommendation's detail dialog, opened from the used condo's inquiry form as its row's detail button opens it. */
@RunWith(RobolectricTestRunner.class)
public class KrRecommendPropertyDetailDialogFragmentTest {

    /**
     * Runs once before any test, so every form and dialog built below can reach the server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The inquiry form of パーク大久保1 (as the detail's inquiry button opens it), once the server's recommendations are in. */
    private static BuyInquiryInputActivity form() throws InterruptedException {
        // The param carries a single project code, so the form is opened for that one property.
        BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
        param.projectCds.add("2010000000");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyInquiryInputActivity.class, param);
        // BeaconFlowManager.putFlowData stores this flow on the intent, and the opened screen
        // reads it back with fromIntent (see BeaconFlowManagerTest).
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        // setup() drives the activity through create, start and resume, so its views exist and its
        // requests have been sent.
        BuyInquiryInputActivity form = Robolectric.buildActivity(BuyInquiryInputActivity.class, intent).setup().get();
        // Polls at most 40 times, one idle step each, and stops as soon as any recommendation is
        // in. If none arrive, the form is still returned with an empty list, and callers then fail
        // at the first row.
        for (int i = 0; i < 40 && form.recommendsView.getItems().isEmpty(); i++) {
            ScreenTests.idle(1);
        }
        return form;
    }

    /** The first recommendation's detail dialog, once the server's detail has filled it. */
    private static KrRecommendPropertyDetailDialogFragment openFirst(BuyInquiryInputActivity form) throws InterruptedException {
        // Clicks the detail button container of row 0, the same view a user taps to open the
        // dialog.
        form.recommendsView.itemsLayout.getChildAt(0)
                .findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_show_detail_button_container_view).performClick();
        KrRecommendPropertyDetailDialogFragment dialog = null;
        // The tag lookup is repeated on every pass because the fragment is added only after
        // idling. The loop ends once the fragment exists and its detail is non-null; after 40
        // passes it may return null or a dialog without a detail.
        for (int i = 0; i < 40 && (dialog == null || dialog.viewModel.getKrDetail() == null); i++) {
            ScreenTests.idle(1);
            dialog = (KrRecommendPropertyDetailDialogFragment) form.getSupportFragmentManager().findFragmentByTag("krRecommendPropertyDetailDialog");
        }
        return dialog;
    }

    @Test
    public void photoTapOpensTheRecommendationsPhotosInThePhotoScreen() throws InterruptedException {
        BuyInquiryInputActivity form = form();
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form);
        // The page is searched through the dialog window's decor view, since the dialog's content
        // is not part of the activity's own view tree.
        View page = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.ui_buy_buyphotoslidepageradapter_page_item_layout);
        page.performClick();
        ScreenTests.idle(2);

        // getNextStartedActivity pops the intent that the page click started.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(KrPhotoActivity.class.getName(), next.getComponent().getClassName());
        KrPhotoParamDto photos = next.getParcelableExtra(KrPhotoParamDto.class.getName());
        // The photo param must name the same property as the dialog's detail and start at position
        // 0, the first photo.
        assertEquals(dialog.viewModel.getKrDetail().headerBukkenNm, photos.getProperty().getBukkenNm());
        assertEquals(0, photos.getPosition());
        assertFalse(photos.getPhotoList().isEmpty());
    }

    /** The slide shows the first photo in its band, and "Next ›" turns it and the count. */
    @Test
    public void slideShowsThePhotoAndNextTurnsItAndTheCount() throws InterruptedException {
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form());
        // The pager is found inside the dialog's content container, where the photo slide section
        // is placed.
        ViewPager pager = dialog.binding.contentContainer.findViewById(R.id.ui_buy_buyphotoslideview_viewpager);
        View photo = null;
        // Waits until a page image exists and has been laid out with a non-zero height, meaning
        // the photo was bound and measured.
        for (int i = 0; i < 40 && (photo == null || photo.getHeight() == 0); i++) {
            ScreenTests.idle(1);
            photo = pager.findViewById(R.id.ui_buy_buyphotoslidepageradapter_page_item_imageview);
        }
        // The photo's on-screen rectangle must lie inside the pager's, so the first photo is
        // visible within the slide band.
        assertTrue(photo.getHeight() > 0 && ScreenTests.onScreen(pager).contains(ScreenTests.onScreen(photo)));

        // tapPicture finds the control by its drawn text, so the test taps what a user would see.
        ScreenTests.tapPicture(dialog.binding.contentContainer, "Next ›");
        ScreenTests.idle(1);
        assertEquals(1, pager.getCurrentItem());
        // The count label is formatted with 2 and 3 (second photo of three), so after one "Next ›"
        // the pager is at index 1 and the label follows it.
        assertTrue(ScreenTests.shown(dialog.binding.contentContainer, dialog.getString(R.string.label_ui_buy_buyphotoslideview_count, 2, 3)) != null);
    }

    /** The dialog's window is see-through: its content has a white fill of its own, so its words do not lie on the form's. */
    @Test
    public void theDialogsContentHasAFillOfItsOwn() throws InterruptedException {
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form());
        // The cast assumes the root's background is a ColorDrawable; any other drawable would
        // throw here instead of failing the assertion.
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) dialog.binding.getRoot().getBackground()).getColor());
    }

    /** The company section's ▲ Less / ▼ More folds its notice (the text that the toggle's beacon calls the annotation) to three lines and unfolds it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void companyToggleFoldsAndUnfoldsItsNotice() throws InterruptedException {
        // NATIVE graphics mode measures text for real, so the notice's height actually changes
        // with its line count.
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form());
        String text = dialog.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_advertisement_annotation);
        TextView notice = null;
        for (int i = 0; i < 40 && (notice == null || notice.getHeight() == 0); i++) {
            ScreenTests.idle(1);
            notice = (TextView) ScreenTests.shown(dialog.binding.contentContainer, text);
        }
        // The unfolded height is recorded first, because both the folded and the refolded checks
        // compare against it.
        int whole = notice.getHeight();
        ScreenTests.tapPicture(dialog.binding.contentContainer, "▲ Less");
        ScreenTests.idle(1);
        // After "▲ Less" the notice is limited to 3 lines, yet stays visible with a non-zero size
        // that is smaller than the whole.
        assertEquals(3, notice.getMaxLines());
        assertTrue(notice.isShown() && notice.getWidth() > 0 && 0 < notice.getHeight() && notice.getHeight() < whole);
        ScreenTests.tapPicture(dialog.binding.contentContainer, "▼ More");
        ScreenTests.idle(1);
        // "▼ More" must bring back exactly the original height, not just a larger one.
        assertEquals(whole, notice.getHeight());
    }

    /**
     * Ticking the dialog's checkbox and then closing the dialog carries the tick back to the
     * matching row on the form.
     */
    @Test
    public void tickedAndClosedTheDialogTicksTheFormsRecommendation() throws InterruptedException {
        BuyInquiryInputActivity form = form();
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form);
        // Clicking the container, not the box itself, is how the dialog's row ticks.
        dialog.binding.checkboxContainer.performClick();
        // the close frame ignores taps in the first 500 ms of the device's clock
        ScreenTests.idle(5);
        ((ViewGroup) dialog.binding.getRoot()).getChildAt(0).performClick();
        // Lets the dismissal and the form's update run before the checks below.
        ScreenTests.idle(2);

        // A missing fragment under the dialog's tag shows that the close removed it.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("krRecommendPropertyDetailDialog"));
        CheckBox box = form.recommendsView.itemsLayout.getChildAt(0).findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
        assertTrue(box.isChecked());
        // Exactly one checked item: only the first row was ticked, and the others stay unticked.
        assertEquals(1, form.recommendsView.getCheckedItems().size());
    }

    /**
     * Opening the detail for a project code the server does not list ends in the not-found alert,
     * and confirming it closes the detail dialog as well.
     */
    @Test
    public void recommendationTheServerNoLongerListsShowsTheEndedNotice() throws InterruptedException {
        BuyInquiryInputActivity form = form();
        // The Builder opens the dialog directly, without a row's button, so any project code can
        // be requested.
        KrRecommendPropertyDetailDialogFragment.Builder builder = new KrRecommendPropertyDetailDialogFragment.Builder();
        builder.setProjectCd("2019999999");
        builder.setType("011");
        builder.show(form);
        // Twenty idle steps give the request time to fail and the alert time to be shown.
        ScreenTests.idle(20);

        // The alert is looked up under its own tag, separate from the detail dialog's tag.
        DialogFragment alert = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("notFoundError");
        assertEquals(form.getString(R.string.msg_common_printing_end_property_dialog_body),
                shadowOf((AlertDialog) alert.getDialog()).getMessage().toString());
        ((AlertDialog) alert.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the alert's positive button is clicked, idling lets both dismissals run.
        ScreenTests.idle(2);
        assertNull(form.getSupportFragmentManager().findFragmentByTag("krRecommendPropertyDetailDialog"));
    }

    /** The used condo's common section shows the lead text under its table. */
    @Test
    public void commonSectionShowsTheLeadText() throws InterruptedException {
        KrRecommendPropertyDetailDialogFragment dialog = openFirst(form());
        KrRecommendPropertyDetailCommonDescriptionSection section = null;
        // The section is created only once the detail is bound, so the search is retried for up to
        // 40 idle steps.
        for (int i = 0; i < 40 && section == null; i++) {
            ScreenTests.idle(1);
            section = MsPropertyDetailActivityTest.find(dialog.binding.contentContainer, KrRecommendPropertyDetailCommonDescriptionSection.class, null, null);
        }
        // The lead text from the same detail the view model holds must be shown inside that
        // section.
        assertNotNull(ScreenTests.shown(section, dialog.viewModel.getKrDetail().leadBun));
    }
}
