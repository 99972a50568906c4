package jp.co.solnevan.android.suumo.rent.screen.inquiryinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;
import server.Inquiry;
import org.robolectric.shadows.ShadowToast;

/**
 * The rent inquiry as the detail's inquiry button opens it: name page, contact page (a malformed mail address
 * keeps sending off), confirm, and the finish screen once the stand-in server has recorded the inquiry; the input
 * closes when it comes back from the finish, so the user is back on the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RentInquiryInputActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void inquiryIsConfirmedAndRecorded() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryInputActivity.class,
                new RentInquiryInputParamDto(List.of("1000000001"), List.of(), null, null, "01", null, "hankyo_btm", null, null, false));
        ActivityController<RentInquiryInputActivity> shown = Robolectric.buildActivity(RentInquiryInputActivity.class, intent).setup();
        RentInquiryInputActivity input = shown.get();
        for (int i = 0; i < 200 && input.inquiryInputViewModel.getInquiryInputResponse() == null; i++) {
            idle();
        }

        ((EditText) input.binding.inquiryFormView.findViewById(R.id.name_editText)).setText("Jiro");
        assertTrue(input.binding.firstButton.isEnabled());
        // the buttons stand below the form, tapped where their words show
        View next = ScreenTests.shown(input.getWindow().getDecorView(), input.getString(R.string.label_rentinquiryinput_next));
        int[] form = new int[2];
        int[] button = new int[2];
        input.binding.inquiryFormView.getLocationInWindow(form);
        next.getLocationInWindow(button);
        assertTrue(button[1] >= form[1] + input.binding.inquiryFormView.getHeight());
        ScreenTests.touch(next);
        for (int i = 0; i < 10; i++) {
            idle();
        }
        EditText mail = input.binding.secondInquiryForm.findViewById(R.id.mail_editText);
        mail.setText("jiro@example");
        assertFalse(input.binding.submitButton.isEnabled());
        assertEquals(input.getString(R.string.label_uix_rentinquiryformview_error_mail_taboo),
                ((RentInquiryFormView.MailVariable) input.inquiryFormViewModel.getMailVariableLiveData().getValue()).getErrorMessage());
        mail.setText("jiro@example.com");
        assertTrue(input.binding.submitButton.isEnabled());
        ScreenTests.touch(ScreenTests.shown(input.getWindow().getDecorView(), input.getString(R.string.label_rentinquiryinput_form_submit)));

        Intent toConfirm = shadowOf(input).getNextStartedActivity();
        assertEquals(RentInquiryConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class, toConfirm).setup().get();
        shown.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        int recordedBefore = Inquiry.recorded().size();
        confirm.binding.bottomInquiryButton.getRoot().performClick();
        Intent toFinish = null;
        for (int i = 0; i < 200 && toFinish == null; i++) {
            idle();
            toFinish = shadowOf(confirm).getNextStartedActivity();
        }

        assertEquals(RentInquiryFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        List<Inquiry.Recorded> recorded = Inquiry.recorded();
        assertEquals(recordedBefore + 1, recorded.size());
        Inquiry.Recorded last = recorded.get(recorded.size() - 1);
        assertEquals("Jiro", last.name);
        assertEquals("jiro@example.com", last.mail);
        assertEquals(List.of("FR_040_1000000001"), last.propertyCds);

        // the confirm closed as it opened the finish: the finish stands over the input, and the input, back in front
        // once the finish closes, closes too
        Robolectric.buildActivity(RentInquiryFinishActivity.class, toFinish).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(input.isFinishing());
        shown.restart();
        assertTrue(input.isFinishing());
    }

    /** The detail's consultation word opens the input with its content (02) chosen, and the confirm shows that content. */
    @Test
    public void detailConsultationOpensTheInputWithItsContent() throws Exception {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        ScreenTests.tap(detail, detail.getString(R.string.label_activityx_rentpropertydetail_inquiry_consultation));
        RentInquiryInputActivity input = (RentInquiryInputActivity) ScreenTests.next(detail);
        for (int i = 0; i < 200 && input.inquiryInputViewModel.getInquiryInputResponse() == null; i++) {
            idle();
        }
        String content = ConditionConstants.Inquiry.contentLabels.get("02");
        assertEquals(content, input.binding.secondInquiryForm.binding.spinnerFirst.getSelectedItem());

        ((EditText) input.binding.inquiryFormView.findViewById(R.id.name_editText)).setText("Jiro");
        ScreenTests.tap(input, input.getString(R.string.label_rentinquiryinput_next));
        ScreenTests.idle(10);
        ((EditText) input.binding.secondInquiryForm.findViewById(R.id.mail_editText)).setText("jiro@example.com");
        ScreenTests.tap(input, input.getString(R.string.label_rentinquiryinput_form_submit));
        RentInquiryConfirmActivity confirm = (RentInquiryConfirmActivity) ScreenTests.next(input);
        assertEquals(content, confirm.binding.contentTextView.getText().toString());
    }

    /** The rent inquiry input for the parameter, once the server's answer for its rooms is in. */
    public static RentInquiryInputActivity openLoaded(RentInquiryInputParamDto param) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryInputActivity.class, param);
        RentInquiryInputActivity input = Robolectric.buildActivity(RentInquiryInputActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && input.inquiryInputViewModel.getInquiryInputResponse() == null; i++) {
            idle();
        }
        return input;
    }

    /** Started to show the property's info, the input's property box shows the room that the server answers for its code. */
    @Test
    public void propertyBoxShowsTheRoomAskedAbout() throws InterruptedException {
        RentInquiryInputActivity input = openLoaded(
                new RentInquiryInputParamDto(List.of("1000000001"), List.of(), null, null, null, null, "hankyo_btm", null, null, true));
        ScreenTests.idle(2);

        assertTrue(ScreenTests.shows(input.binding.propertyContainer, "東京都新宿区"));
        assertTrue(ScreenTests.shows(input.binding.propertyContainer, "東西不動産 渋谷店"));
    }

    /** Two rooms, as the mylist and the shop list hand them on: no room box, the confirm lists both and the inquiry is sent for both. */
    @Test
    public void twoRoomsAreBothConfirmedAndSent() throws InterruptedException {
        RentInquiryInputActivity input = openLoaded(new RentInquiryInputParamDto(List.of("1000000001", "1000000002"),
                List.of(), null, null, null, null, null, null, null, false));
        assertNull(input.inquiryInputViewModel.getItemVariableEvent().getValue());
        ((EditText) input.binding.inquiryFormView.findViewById(R.id.name_editText)).setText("Jiro");
        ScreenTests.tap(input, input.getString(R.string.label_rentinquiryinput_next));
        ScreenTests.idle(10);
        ((EditText) input.binding.secondInquiryForm.findViewById(R.id.mail_editText)).setText("jiro@example.com");
        ScreenTests.tap(input, input.getString(R.string.label_rentinquiryinput_form_submit));

        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, confirm.binding.propertyLayout.getChildCount());
        assertTrue(ScreenTests.shows(confirm.binding.propertyLayout, "東西不動産 渋谷店"));
        assertTrue(ScreenTests.shows(confirm.binding.propertyLayout, "南北住宅 横浜店"));
        // each room's row shows its photo
        for (int i = 0; i < 2; i++) {
            ScreenTests.assertPhotoShows(((RentInquiryConfirmListItemBindingImpl) DataBindingUtil.getBinding(confirm.binding.propertyLayout.getChildAt(i))).iconImageView);
        }
        int recordedBefore = Inquiry.recorded().size();
        confirm.binding.bottomInquiryButton.getRoot().performClick();
        for (int i = 0; i < 200 && Inquiry.recorded().size() == recordedBefore; i++) {
            idle();
        }
        List<Inquiry.Recorded> recorded = Inquiry.recorded();
        assertEquals(List.of("FR_040_1000000001", "FR_040_1000000002"), recorded.get(recorded.size() - 1).propertyCds);
    }

    /** A room that the server no longer lists among those asked about: the end-of-listing alert, not the form with fewer rooms. */
    @Test
    public void roomNoLongerListedShowsTheEndOfListingAlert() throws InterruptedException {
        server.StandInApi.endListings("1000000005");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryInputActivity.class,
                new RentInquiryInputParamDto(List.of("1000000001", "1000000005"), List.of(), null, null, null, null, null, null, null, false));
        RentInquiryInputActivity input = Robolectric.buildActivity(RentInquiryInputActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && input.getSupportFragmentManager().findFragmentByTag("alertBack") == null; i++) {
            idle();
        }

        DialogFragment alert = (DialogFragment) input.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertEquals(input.getString(R.string.msg_common_printing_end_property_dialog_body),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        assertNull(input.inquiryInputViewModel.getInquiryInputResponse());
    }

    /**
     * A name field that the user has been in and emptied shows the required error, drawn pink where the user sees the
     * field; an untouched empty one does not, and shows yellow.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nameFieldLeftEmptyAfterFocusShowsItsCheck() throws InterruptedException {
        RentInquiryInputActivity input = openLoaded(
                new RentInquiryInputParamDto(List.of("1000000001"), List.of(), null, null, "01", null, "hankyo_btm", null, null, false));
        EditText name = input.binding.inquiryFormView.findViewById(R.id.name_editText);
        name.setText("J");
        name.setText("");
        assertNull(((RentInquiryFormView.NameVariable) input.inquiryFormViewModel.getNameVariableLiveData().getValue()).getErrorMessage());
        assertEquals(0xFFD8C836, shownColour(input, name));

        name.requestFocus();
        name.setText("J");
        name.setText("");

        assertEquals(input.getString(R.string.label_uix_rentinquiryformview_error_name_required),
                ((RentInquiryFormView.NameVariable) input.inquiryFormViewModel.getNameVariableLiveData().getValue()).getErrorMessage());
        assertEquals(0xFFD8367A, shownColour(input, name));
    }

    /** The colour that the screen draws at the field's right edge, half-way down, where its fill or its error frame shows and no text lies. */
    private static int shownColour(RentInquiryInputActivity activity, View field) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        field.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + field.getWidth() - 2, at[1] + field.getHeight() / 2);
    }

    /** The top-right Clear word empties the typed form (and the stored entries), as its toast says. */
    @Test
    public void clearWordEmptiesTheForm() throws InterruptedException {
        RentInquiryInputActivity input = openLoaded(
                new RentInquiryInputParamDto(List.of("1000000001"), List.of(), null, null, null, null, "hankyo_btm", null, null, false));
        EditText name = input.binding.inquiryFormView.findViewById(R.id.name_editText);
        name.setText("Jiro");
        ScreenTests.tapPicture(input.getWindow().getDecorView(), "Clear");
        assertEquals("", name.getText().toString());
        assertEquals(input.getString(R.string.msg_rent_rentinquiryinput_delete_preset_body), ShadowToast.getTextOfLatestToast());
    }
}
