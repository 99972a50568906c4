/*
 * Drives the new-condominium inquiry form under Robolectric, step by step, as a user would: it
 * types into fields, taps by label and checks which step shows. Most tests then follow the flow
 * across screens by taking the intent the current screen started and building the next activity
 * from it (form, then confirmation, then finish). The server is started once per class, so what it
 * records persists between tests. Saved form entries are cleared after each test so they cannot
 * leak into the next one. The `idle` and `idleUntil` helpers pair a real sleep with advancing the
 * main looper, which gives background work time to finish and its posted results time to run.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFormViewBinding;
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelConfirmParamDto;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelFinishParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.RalvoVelConfirmActivity;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.RalvoVelFinishActivity;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.dialog.RalvoVelInputCancelPopupDialogFragment;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivityTest;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;

/**
 * The inquiry form opens for a listed new condominium with the server's data, checks the name on its first step, and a
 * filled-in form goes through the confirmation to the server and the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RalvoVelInputActivityTest {

    /**
     * Runs once before any test; every test reaches the same running server, so counts of its
     * records must be taken relative to a "before" value.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Master databases opened by the form or by the loaders in
        // `openForListedPropertyController` are closed after each test.
        ScreenTests.closeMasterDatabases();
        // the entries that a form saved stay for the next test's form otherwise
        InquiryPresetUtil.clearInputInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensForTheListedPropertyAndWaitsForAName() throws InterruptedException {
        // With no project codes given, the form opens for the single default project "2000000000",
        // whose name is asserted below.
        RalvoVelInputActivity activity = openForListedProperty();

        assertEquals("ザ・新宿1", ((TextView) activity.findViewById(R.id.single_property_textView)).getText().toString());
        // The name step is first; with the name empty its next button stays disabled.
        assertFalse(activity.findViewById(R.id.nextButton).isEnabled());
    }

    @Test
    public void aFilledInFormIsSentAndTheServerRecordsIt() throws InterruptedException {
        RalvoVelInputActivity activity = openForListedProperty();
        View next = activity.findViewById(R.id.nextButton);

        MsInputQuestionOneAnswerFormViewBinding name = formOf(activity, R.id.nameInputFormView);
        name.nameLayout.nameEditText.setText("山田");
        name.nameLayout.rubyEditText.setText("太郎");
        // Two idle rounds give the name fields' listeners time to re-evaluate the step before the
        // next button's enabled state is read.
        idle(2);
        assertTrue(next.isEnabled());
        next.performClick();
        // Twenty rounds, each a 50 ms sleep plus 100 ms of looper time, let the step transition
        // and its animation finish before the next step's binding is used.
        idle(20);

        MsInputQuestionOneAnswerFormViewBinding ruby = formOf(activity, R.id.rubyInputFormView);
        ruby.rubyLayout.rubyEditText.setText("ヤマダ");
        ruby.rubyLayout.rubyPairEditText.setText("タロウ");
        idle(2);
        next.performClick();
        idle(20);

        formOf(activity, R.id.mailInputFormView).mailLayout.mailEditText.setText("taro@example.com");
        idle(2);
        next.performClick();
        idle(20);

        MsInputQuestionOneAnswerFormViewBinding address = formOf(activity, R.id.addressInputFormView);
        address.addressLayout.inputEditText2.setText("1600022");
        // The zip code is typed and left to settle before the prefecture is chosen.
        idle(20);
        select(address.addressLayout.spinner1, "東京都");
        // The city spinner fills only after a prefecture is selected, so more than one offered
        // item means the city list has arrived.
        idleUntil(() -> address.addressLayout.spinner2.getCount() > 1);
        select(address.addressLayout.spinner2, "新宿区");
        address.addressLayout.inputEditText1.setText("新宿1-1-1");
        idle(2);
        assertTrue(next.isEnabled());
        next.performClick();
        idle(20);
        // the survey is optional; its room-layout card is tapped as a user does
        tapShown(activity, "2K/DK/LDK");
        next.performClick();
        idle(20);
        next.performClick(); // the telephone is optional; on this last step "next" confirms
        idle(20);

        // `getNextStartedActivity` removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalvoVelConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        RalvoVelConfirmParamDto asked = confirm.getParcelableExtra(RalvoVelConfirmParamDto.class.getCanonicalName());
        assertEquals(List.of("2K/DK/LDK"), asked.roomLayoutSelects);
        // The confirmation is built from the form's own intent, so its parcelable extras arrive
        // exactly as the form wrote them.
        RalvoVelConfirmActivity confirmActivity = Robolectric.buildActivity(RalvoVelConfirmActivity.class, confirm).setup().get();
        View buttons = confirmActivity.findViewById(R.id.buttonsView);
        // The inquiry-tagged button is added only once the confirmation has loaded, so its
        // presence marks the screen as ready.
        idleUntil(() -> buttons.findViewWithTag(ButtonsView.Tag.inquiryTag) != null);
        // the confirmation shows the typed name under its label and sends on a tap on the button's words
        View screen = confirmActivity.getWindow().getDecorView();
        ScreenTests.layout(screen);
        assertTrue(ScreenTests.shown(screen, confirmActivity.getString(R.string.label_buy_detail_msinquiryinput_name)).getBottom()
                <= ScreenTests.shown(screen, "山田 太郎").getTop());
        // The count is taken before sending because earlier tests in the class may already have
        // recorded inquiries; only the difference is checked.
        int before = server.Inquiry.recorded().size();
        ScreenTests.tap(confirmActivity, confirmActivity.getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper)
                + "\n" + confirmActivity.getString(R.string.label_buy_detail_msinquiryconfirm_button_agree));
        // `peek` leaves the intent queued so that `getNextStartedActivity` below can still take
        // it.
        idleUntil(() -> shadowOf(confirmActivity).peekNextStartedActivity() != null);

        assertEquals(before + 1, server.Inquiry.recorded().size());
        server.Inquiry.Recorded sent = server.Inquiry.recorded().get(before);
        assertEquals("山田", sent.name);
        assertEquals("taro@example.com", sent.mail);
        // `endsWith` is used because the sent property code may carry more characters before the
        // project code.
        assertTrue(sent.propertyCds.get(0).endsWith("2000000000"));
        Intent finish = shadowOf(confirmActivity).getNextStartedActivity();
        assertEquals(RalvoVelFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The confirmation stays open until the finish screen tells it that the inquiry is done.
        assertFalse(confirmActivity.isFinishing());
        RalvoVelFinishActivity finished = Robolectric.buildActivity(RalvoVelFinishActivity.class, finish).setup().get();
        // Idling after the finish is set up lets its signal reach the still-open confirmation,
        // which then finishes.
        idle(20);
        assertTrue(confirmActivity.isFinishing());
        // The finish screen offers to go on searching, which closes it.
        ScreenTests.tap(finished, finished.getString(R.string.label_buy_detail_msinquiryfinish_continue));
        assertTrue(finished.isFinishing());
    }

    @Test
    public void theStepsShowOneAtATimeAndNextMovesOnOnceTheShownStepIsTyped() throws InterruptedException {
        RalvoVelInputActivity activity = openForListedProperty();
        int[] steps = {R.id.nameInputFormView, R.id.rubyInputFormView, R.id.mailInputFormView,
                R.id.addressInputFormView, R.id.surveyInputFormView, R.id.telInputFormView};

        // Only the name step is shown at the start; `shownSteps` keeps the ids in the order of
        // `steps`.
        assertEquals(List.of(R.id.nameInputFormView), shownSteps(activity, steps));
        // a user types into the fields on screen, those of the shown step
        assertTrue(typeShown(activity.getWindow().getDecorView(), R.id.question_name_sei_editText, "山田"));
        assertTrue(typeShown(activity.getWindow().getDecorView(), R.id.question_name_mei_editText, "太郎"));
        idle(2);
        // The next button is tapped by its label text rather than by id, as a user finds it.
        ScreenTests.tap(activity, activity.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_next_button));
        idle(20);

        assertEquals(List.of(R.id.rubyInputFormView), shownSteps(activity, steps));
        // The ruby step starts empty, so the next button is disabled again after the move.
        assertFalse(activity.findViewById(R.id.nextButton).isEnabled());
    }

    @Test
    public void afterASentRentInquiryTheFormOpensWithItsMailAndTelephone() throws InterruptedException {
        // a rent room's inquiry, typed and sent as the room's detail opens it, saves its name, mail and telephone
        RentInquiryInputActivity rent = RentInquiryInputActivityTest.openLoaded(
                new RentInquiryInputParamDto(List.of("1000000001"), List.of(), null, null, "01", null, "hankyo_btm", null, null, false));
        ((EditText) rent.binding.inquiryFormView.findViewById(R.id.name_editText)).setText("山田 太郎");
        // Tapping next on the rent form reveals its second part, which holds the mail and
        // telephone fields.
        ScreenTests.tap(rent, rent.getString(R.string.label_rentinquiryinput_next));
        EditText mail = rent.binding.secondInquiryForm.findViewById(R.id.mail_editText);
        // The mail field exists before it shows, so the test waits until it is on screen rather
        // than until it is found.
        idleUntil(mail::isShown);
        mail.setText("taro@example.com");
        ((EditText) rent.binding.secondInquiryForm.findViewById(R.id.tel_editText)).setText("0312345678");
        ScreenTests.tap(rent, rent.getString(R.string.label_rentinquiryinput_form_submit));
        // The confirmation is built from the rent form's started intent, which the shadow queue
        // still holds.
        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class,
                shadowOf(rent).getNextStartedActivity()).setup().get();
        idle(2);
        confirm.binding.bottomInquiryButton.getRoot().performClick();
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // A started finish activity shows that the rent inquiry went through and its entries were
        // saved.
        assertEquals(RentInquiryFinishActivity.class.getName(), shadowOf(confirm).peekNextStartedActivity().getComponent().getClassName());

        RalvoVelInputActivity activity = openForListedProperty();

        // the rent form keeps no family and given name: the name step opens empty, mail and telephone filled in
        assertTrue(activity.findViewById(R.id.nameInputFormView).isShown());
        // The name step opens empty while the other steps come pre-filled from what the rent
        // inquiry saved.
        assertEquals("", formOf(activity, R.id.nameInputFormView).nameLayout.nameEditText.getText().toString());
        assertEquals("taro@example.com", formOf(activity, R.id.mailInputFormView).mailLayout.mailEditText.getText().toString());
        assertEquals("0312345678", formOf(activity, R.id.telInputFormView).telLayout.telInput.getText().toString());
    }

    @Test
    public void aLaterInquiryStartsWhereTheSavedEntriesStopAndConfirmsThem() throws InterruptedException {
        // an earlier inquiry saved every entry but the optional telephone, left empty
        saveEntriesOfAnEarlierInquiry("");
        // With every entry saved except the empty telephone, the form skips the filled steps and
        // opens at the telephone step.
        RalvoVelInputActivity activity = openForListedProperty();

        assertTrue(activity.findViewById(R.id.telInputFormView).isShown());
        View confirmNext = activity.findViewById(R.id.nextButton);
        // The telephone is optional, so the next button becomes enabled once the preset entries
        // are applied, even with the field empty.
        idleUntil(confirmNext::isEnabled);
        confirmNext.performClick();
        idle(2);

        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalvoVelConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        RalvoVelConfirmParamDto asked = confirm.getParcelableExtra(RalvoVelConfirmParamDto.class.getCanonicalName());
        // The confirmation's parameters carry the saved entries, showing the skipped steps were
        // filled from them.
        assertEquals("山田", asked.nameSei);
        assertEquals("新宿1-1-1", asked.address);
    }

    @Test
    public void withEveryEntrySavedTheFullFormOpensAndKeepsATappedRoomLayout() throws InterruptedException {
        // A non-empty telephone completes every entry, so the form opens its full single layout
        // instead of the step-by-step one.
        saveEntriesOfAnEarlierInquiry("0312345678");
        RalvoVelInputActivity activity = openForListedProperty();

        assertTrue(activity.findViewById(R.id.input_all_layout).isShown());
        // the room-layout cards show their labels; a tapped one is asked for on the confirm
        tapShown(activity, "3K/DK/LDK");
        View buttons = activity.findViewById(R.id.buttonsView);
        // The inquiry button is enabled only once the preset entries are in place, so the test
        // waits for that before tapping.
        idleUntil(() -> buttons.findViewWithTag(ButtonsView.Tag.inquiryTag).isEnabled());
        buttons.findViewWithTag(ButtonsView.Tag.inquiryTag).performClick();
        idle(2);

        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalvoVelConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        RalvoVelConfirmParamDto asked = confirm.getParcelableExtra(RalvoVelConfirmParamDto.class.getCanonicalName());
        assertEquals(List.of("3K/DK/LDK"), asked.roomLayoutSelects);
        assertEquals("0312345678", asked.tel);
    }

    /** The entries that an earlier inquiry leaves saved, as the form saves them. */
    private static void saveEntriesOfAnEarlierInquiry(String tel) {
        // Both tests that use this helper show the effect of `tel`: empty, the form opens at the
        // telephone step; non-empty, it opens the full form.
        InquiryPresetUtil.InputInfo saved = new InquiryPresetUtil.InputInfo();
        saved.nameSei = "山田";
        saved.nameMei = "太郎";
        saved.nameKanaSei = "ヤマダ";
        saved.nameKanaMei = "タロウ";
        saved.mail = "taro@example.com";
        saved.zip = "1600022";
        saved.prefectureCd = "13";
        saved.cityCd = "13104";
        saved.msAddress = "新宿1-1-1";
        saved.tel = tel;
        InquiryPresetUtil.saveInputInfo(RuntimeEnvironment.getApplication(), saved);
    }

    /** Taps the shown view with that text, or the nearest view around it that takes the tap, as a user does. */
    private static void tapShown(Activity activity, String text) throws InterruptedException {
        // `ScreenTests.shown` returns null when no shown view has the text, so a missing label
        // fails here with a NullPointerException.
        View view = ScreenTests.shown(activity.getWindow().getDecorView(), text);
        // A label is often a plain text view inside a clickable card, so the walk climbs parents
        // until one has a click listener and taps that instead.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Two rounds let the click's effects, such as a card's selected state, settle before the
        // caller goes on.
        idle(2);
    }

    /** Types the text into the shown field of that id, as a user does; true once typed. */
    private static boolean typeShown(View view, int id, String text) {
        // A hidden view prunes its whole subtree, so a field with the same id inside a step that
        // is not shown is never typed into.
        if (!view.isShown()) {
            return false;
        }
        // The view found by id is cast to TextView, so the id must mark a text field, such as an
        // EditText.
        if (view.getId() == id) {
            ((TextView) view).setText(text);
            return true;
        }
        // Depth-first: the loop checks `instanceof` on every pass, so a leaf view runs it zero
        // times, and the first shown match stops the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (typeShown(((ViewGroup) view).getChildAt(i), id, text)) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> shownSteps(RalvoVelInputActivity activity, int[] steps) {
        // Step ids whose views are currently shown, kept in the order given in `steps`.
        List<Integer> shown = new java.util.ArrayList<>();
        for (int step : steps) {
            if (activity.findViewById(step).isShown()) {
                shown.add(step);
            }
        }
        return shown;
    }

    @Test
    public void aConfirmationThatCannotLoadClosesAndTheFormIsLeftToo() throws InterruptedException {
        RalvoVelInputActivity activity = openForListedProperty();
        RalvoVelConfirmParamDto param = new RalvoVelConfirmParamDto();
        RalvoVelConfirmParamDto.Property property = new RalvoVelConfirmParamDto.Property();
        property.projectCd = "2000000000";
        param.properties.add(property);
        // the server refuses the app's signature (another key than the app's)
        System.setProperty("api.key", "another-key");
        RalvoVelConfirmActivity confirm;
        try {
            confirm = Robolectric.buildActivity(RalvoVelConfirmActivity.class,
                    IntentUtil.createParcelableIntent(activity, RalvoVelConfirmActivity.class, param)).setup().get();
            // The confirmation adds a dialog under the tag "alertBack" when it cannot load; the
            // loop waits until that fragment exists.
            idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("alertBack") != null);
        } finally {
            System.clearProperty("api.key");
        }
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("alertBack");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);

        assertTrue(confirm.isFinishing());
        // The form is left as by its own back: a user still in the one-question steps is asked first.
        boolean asked = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The loop only records whether any fragment of the form is the cancel popup, whatever
            // the fragments' order.
            asked |= f instanceof RalvoVelInputCancelPopupDialogFragment;
        }
        assertTrue(asked);
    }

    @Test
    public void aFinishedInquiryClosesTheFormWithoutAskingToCancel() throws InterruptedException {
        ActivityController<RalvoVelInputActivity> form = openForListedPropertyController();
        // the one-question steps start the confirmation over the form, which stops it
        form.pause().stop();
        RalvoVelFinishParamDto done = new RalvoVelFinishParamDto();
        RalvoVelFinishParamDto.Property property = new RalvoVelFinishParamDto.Property();
        property.projectCd = "2000000000";
        done.properties.add(property);
        Robolectric.buildActivity(RalvoVelFinishActivity.class,
                IntentUtil.createParcelableIntent(form.get(), RalvoVelFinishActivity.class, done)).setup();
        // the finish screen and the confirmation close; the form starts again and gets the confirmation's RESULT_OK
        form.restart();
        // The result is delivered by hand as the closing confirmation would return it, between the
        // restart and the resume, as the framework orders them.
        shadowOf(form.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        form.resume();
        idle(2);

        // An OK result finishes the form directly, and the loop below checks that no cancel popup
        // was added on the way.
        assertTrue(form.get().isFinishing());
        for (Fragment f : form.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof RalvoVelInputCancelPopupDialogFragment);
        }
    }

    @Test
    public void twoCondominiumsAskedAboutAreNamedAndListedOnATap() throws InterruptedException {
        // Two project codes make the form show the first name together with a count of the other
        // properties.
        RalvoVelInputActivity activity = openForListedPropertyController("2000000000", "2000000001").get();

        // The first name, with the count of the others; a tap on it lists both.
        assertEquals("(他1件)", ((TextView) activity.findViewById(R.id.count_textView)).getText().toString());
        // Tapping the first property's name opens the list of every property asked about.
        ScreenTests.tap(activity, "ザ・新宿1");
        ViewGroup names = activity.findViewById(R.id.list_property_layout);
        assertTrue(names.isShown());
        // One row per property, in the order the codes were given.
        assertEquals(2, names.getChildCount());
        assertEquals("ザ・新宿1", ((TextView) names.getChildAt(0)).getText().toString());
    }

    /** Opens the form as the list opens it: the one property asked about, from the list. */
    private static RalvoVelInputActivity openForListedProperty() throws InterruptedException {
        return openForListedPropertyController().get();
    }

    /**
     * Taking varargs lets the single-property tests call this with no arguments, and the
     * two-condominium test pass both codes.
     */
    private static ActivityController<RalvoVelInputActivity> openForListedPropertyController(String... projectCds) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The address master data is loaded before the form opens, so the prefecture and city
        // spinners and the saved prefecture and city codes have entries to match.
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        RalvoVelInputParamDto param = new RalvoVelInputParamDto();
        param.projectCds.addAll(projectCds.length == 0 ? List.of("2000000000") : List.of(projectCds));
        // `From.LIST` starts the form the way the property list does.
        param.fromCd = RalvoVelInputParamDto.From.LIST;
        Intent intent = IntentUtil.createParcelableIntent(context, RalvoVelInputActivity.class, param);
        ActivityController<RalvoVelInputActivity> activity = Robolectric.buildActivity(RalvoVelInputActivity.class, intent).setup();
        // Forty rounds give 2 s of real sleep and 4 s of looper time for the form to fetch the
        // property data and apply any saved entries.
        idle(40);
        return activity;
    }

    private static MsInputQuestionOneAnswerFormViewBinding formOf(RalvoVelInputActivity activity, int id) {
        // Each step's container holds a single bound form view as its first child; its binding
        // gives typed access to that step's fields.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(id)).getChildAt(0));
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by their string form, so an item matches whenever its `toString`
            // equals the label.
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // The listener is called directly, so the form reacts to the choice at once
                // instead of waiting for the spinner to report the selection on its own.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                return;
            }
        }
        // An absent label fails the test right away, naming the missing item.
        throw new AssertionError(item + " not offered");
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds: 10 s of real sleep and 20 s of looper time. A timeout throws nothing
        // here; the caller's following assertions report it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(1);
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The real sleep lets work on other threads finish, and advancing the main looper then
            // runs the callbacks they posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theConfirmsSuggestedCondominiumsShowARowPhotoBesideTheirWholeWords() throws InterruptedException {
        // With the telephone empty, the form opens at its last step, so one tap on next goes
        // straight to the confirmation.
        saveEntriesOfAnEarlierInquiry("");
        RalvoVelInputActivity activity = openForListedProperty();
        View next = activity.findViewById(R.id.nextButton);
        idleUntil(next::isEnabled);
        next.performClick();
        idle(2);
        RalvoVelConfirmActivity confirm = Robolectric.buildActivity(RalvoVelConfirmActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup rows = ((RalvoVelRecommendView) confirm.findViewById(R.id.recommendView)).getBinding().recommendListLayout;
        // The recommendation rows come from the server, so the test waits until at least one row
        // exists and the list is on screen.
        idleUntil(() -> rows.getChildCount() > 0 && rows.isShown());
        RalvoVelRecommendViewItemBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        ScreenTests.assertPhotoShows(first.saleImageView);
        // After the photo arrives, two more rounds let the row lay out again with the photo in
        // place.
        idle(2);

        // the server's building photo stands at a list row's size, its words beside it, each read whole
        assertTrue(first.saleImageView.getWidth() <= rows.getWidth() / 3);
        // The words begin at or after the photo's right edge, measured on screen, so they never
        // overlap it.
        assertTrue(ScreenTests.onScreen(first.saleImageView).right <= ScreenTests.onScreen(first.floorPlanView).left);
        for (TextView words : new TextView[] {first.floorPlanView, first.priceView, first.areaView, first.stationView, first.addressView}) {
            assertTrue(words.getWidth() > 0);
            // Each text view must have a real width and read in full; a zero width would hide the
            // words without any ellipsis.
            ScreenTests.assertReadsInFull(words);
        }
    }
}
