package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.time.LocalTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import android.widget.ImageView;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity;
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView;

/**
 * A rent property opened as the list opens it loads from the stand-in server; its inquiry form refuses an
 * empty form and hands a filled one to the confirm screen with the property's rent, address and shop.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
        TimeZone.setDefault(ZONE);
    }

    private static RentPropertyDetailActivity openLoaded(String propertyCd) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd(propertyCd));
        RentPropertyDetailActivity activity = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.viewModel.getProperty() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(activity.viewModel.getProperty());
        return activity;
    }

    /** At 320 dp the photo slide shows its count and ‹ Previous / Next › whole on its photo, and turns by them. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void photoSlideShowsItsCountAndTurnsByItsWords() throws InterruptedException {
        assertPhotoSlideTurnsByItsWords(openLoaded("1000000000").binding.topSectionPhotoSlideView);
    }

    /** The slide's count and words lie whole on its photo; a finger on Next › turns to the second photo, on ‹ Previous back. */
    public static void assertPhotoSlideTurnsByItsWords(RentPhotoSlideView slide) throws InterruptedException {
        assertPhotoSlideTurnsByItsWords(slide, slide.getPageTextView(), slide.getItemCount());
    }

    /** The same for any slide, given its count's view and its number of photos. */
    public static void assertPhotoSlideTurnsByItsWords(View slide, TextView count, int photos) throws InterruptedException {
        String[][] turns = {{"Next ›", "2/" + photos}, {"‹ Previous", "1/" + photos}};
        for (String[] turn : turns) {
            ScreenTests.idle(1);
            Rect photo = ScreenTests.onScreen(slide);
            ImageView arrow = ScreenTests.picture(slide, turn[0]);
            Rect word = ScreenTests.onScreen(arrow);
            assertTrue(turn[0], photo.contains(word) && word.width() >= arrow.getDrawable().getIntrinsicWidth()
                    && word.height() >= arrow.getDrawable().getIntrinsicHeight());
            Rect shown = ScreenTests.onScreen(count);
            assertTrue(count.isShown() && shown.height() > 0 && photo.contains(shown));
            ScreenTests.touch(arrow);
            assertEquals(turn[1], count.getText().toString());
        }
    }

    /** A room whose listing has ended: behind the end-of-listing alert its photo slide shows no count and no ‹ Previous / Next ›. */
    @Test
    public void endedRoomsPhotoSlideShowsNoCountNorArrows() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1999999999"));
        RentPropertyDetailActivity activity = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("alertBack") == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("alertBack"));
        RentPhotoSlideView slide = activity.binding.topSectionPhotoSlideView;
        assertTrue(slide.isShown());
        assertFalse(slide.getPageTextView().isShown());
        assertNull(ScreenTests.picture(slide, "‹ Previous"));
        assertNull(ScreenTests.picture(slide, "Next ›"));
    }

    /** The room's summary, under the top and again in the features, shows the room's photo in its own place. */
    @Test
    public void summariesShowTheRoomsPhoto() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");
        for (int id : new int[] {R.id.summary_section_propertySummaryView, R.id.feature_section_propertySummaryView}) {
            RentPropertyDetailPropertySummaryView summary = activity.findViewById(id);
            ScreenTests.assertPhotoShows(summary.findViewById(R.id.imageView));
        }
    }

    /**
     * The inquiry-count box, its Close in it, shows only once its appeal does (a room others asked about, scrolled past its
     * top); Close, touched, hides the box.
     */
    @Test
    public void inquiryCountCloseShowsInItsBoxAndHidesIt() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");
        View box = activity.binding.inquiryCountContainerview;
        assertNull(ScreenTests.picture(activity.getWindow().getDecorView(), "Close"));
        activity.viewModel.setJukoHankyoCount(3);
        activity.binding.scrollView.scrollTo(0, activity.binding.topSectionBorderView.getBottom() + 1);
        for (int i = 0; i < 100 && !box.isShown(); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(1);
        ImageView close = ScreenTests.picture(box, "Close");
        assertTrue(ScreenTests.onScreen(box).contains(ScreenTests.onScreen(close))
                && close.getWidth() >= close.getDrawable().getIntrinsicWidth());
        ScreenTests.touch(close);
        for (int i = 0; i < 100 && box.isShown(); i++) {
            ScreenTests.idle(1);
        }
        assertFalse(box.isShown());
    }

    /** The loaded detail opens on its photos, in the screen's first view. */
    @Test
    public void loadedDetailShowsItsPhotosAboveTheFold() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");

        Rect shown = new Rect();
        assertTrue(activity.binding.topSectionPhotoSlideView.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0);
    }

    /** The top mylist button reads + Mylist whole at 320 dp; tapped, it keeps the room and reads ✓ Mylist; tapped again, + Mylist. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void topMylistButtonsWordFollowsTheKeptState() throws InterruptedException {
        View button = openLoaded("1000000000").binding.mylistAppealMylistButton;
        for (String[] turn : new String[][] {{"+ Mylist", "✓ Mylist"}, {"✓ Mylist", "+ Mylist"}}) {
            ScreenTests.tapPicture(button, turn[0]);
            for (int i = 0; i < 100 && ScreenTests.picture(button, turn[1]) == null; i++) {
                ScreenTests.idle(1);
            }
            assertNotNull(ScreenTests.picture(button, turn[1]));
        }
    }

    /** A room of the server's fourth shop takes visit reservations: the section shows and its word opens the reservation; another room shows none. */
    @Test
    public void visitReservationShowsOnARoomThatTakesItAndOpens() throws InterruptedException {
        RentPropertyDetailActivity taking = openLoaded("1000000003");
        assertTrue(taking.binding.visitButtonSectionLayout.isShown());
        View word = ScreenTests.shown(taking.binding.visitButtonSectionLayout, taking.getString(R.string.label_activityx_rentpropertydetail_visit_button));
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        ScreenTests.idle(2);
        assertEquals(jp.co.solnevan.android.suumo.legacy.activity.rent.RentVisitActivity.class.getName(),
                shadowOf(taking).getNextStartedActivity().getComponent().getClassName());

        assertFalse(openLoaded("1000000001").binding.visitButtonSectionLayout.isShown());
    }

    /** The two Shinjuku rooms that オートロック and 角部屋 leave (RentOtherConditionsActivityTest) each show both among their features. */
    @Test
    public void roomsOfTwoFeaturesShowBoth() throws InterruptedException {
        for (String code : new String[] {"1000000011", "1000000031"}) {
            View root = openLoaded(code).getWindow().getDecorView();
            assertNotNull(ScreenTests.shown(root, "オートロック"));
            assertNotNull(ScreenTests.shown(root, "角部屋"));
        }
    }

    @Test
    public void filledFormGoesToConfirmWithTheServersProperty() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");

        activity.binding.formSectionConfirmButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(activity.getString(R.string.label_rentinquiry_form_error),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Hanako");
        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("hanako@example.com");
        activity.binding.formSectionConfirmButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryConfirmActivity.class.getName(), next.getComponent().getClassName());
        RentInquiryConfirmParamDto param = next.getParcelableExtra(RentInquiryConfirmParamDto.class.getCanonicalName());
        assertEquals("Hanako", param.getName());
        RentInquiryConfirmParamDto.Property property = param.getProperties().get(0);
        assertEquals("1000000000", property.getPropertyCd());
        assertEquals("50000", property.getRent());
        assertEquals("東京都新宿区", property.getAddress());
        assertEquals("東西不動産 新宿店", property.getCompany());
    }

    /** The footer's inquiry button and the summary's initial-cost button, tapped on their words, open the inquiry input. */
    @Test
    public void footerAndInitialCostButtonsOpenTheInquiryInput() throws InterruptedException {
        ScreenTests.localTimeAbout(LocalTime.of(12, 0));
        RentPropertyDetailActivity activity = openLoaded("1000000000");

        ScreenTests.tap(activity, activity.getString(R.string.label_common_inquiry_new_vacant_room_button_first_line)
                + activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_first)
                + activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_second));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hankyo_btm", next.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName(), RentInquiryInputParamDto.class).getHankyoType());

        String initialCost = activity.getString(R.string.label_activityx_rentpropertydetail_add_inquiry_initial_cost);
        ScreenTests.tap(activity, initialCost);
        RentInquiryInputParamDto param = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName(), RentInquiryInputParamDto.class);
        assertEquals("hankyo_in_summary_shokihiyo", param.getHankyoType());
        assertEquals(initialCost, param.getOtherRequest());
    }

    /**
     * At 3 a.m., outside the shop's hours, the footer holds the inquiry word alone: a tap on it does nothing until the
     * form's name and mail are typed, then it opens the inquiry input, whose form holds them.
     */
    @Test
    public void atNightTheFooterInquiryOpensTheInputOnceNameAndMailAreTyped() throws Exception {
        ScreenTests.localTimeAbout(LocalTime.of(3, 0));
        RentPropertyDetailActivity activity = openLoaded("1000000002");
        ScreenTests.idle(2);
        View word = ScreenTests.shown(activity.binding.footerInquiryLayout, activity.getString(R.string.label_common_inquiry_vacant_room_button));
        ScreenTests.touch(word);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Hanako");
        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("hanako@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.touch(word);

        RentInquiryInputActivity input = (RentInquiryInputActivity) ScreenTests.next(activity);
        for (int i = 0; i < 200 && input.inquiryInputViewModel.getInquiryInputResponse() == null; i++) {
            ScreenTests.idle(1);
        }
        assertEquals("Hanako", ((EditText) input.binding.inquiryFormView.findViewById(R.id.name_editText)).getText().toString());
        assertEquals("hanako@example.com", ((EditText) input.binding.secondInquiryForm.findViewById(R.id.mail_editText)).getText().toString());
    }

    /**
     * By day and at night the footer's inquiry word stands on another colour than orange until the form's name and mail
     * are typed (both screens open before, as typed words are kept for the next form).
     */
    @Test
    public void footerInquiryLooksOffUntilNameAndMailAreTyped() throws Exception {
        int orange = RuntimeEnvironment.getApplication().getColor(R.color.orange);
        RentPropertyDetailActivity[] screens = new RentPropertyDetailActivity[2];
        View[] buttons = new View[2];
        for (int i = 0; i < 2; i++) {
            ScreenTests.localTimeAbout(LocalTime.of(i == 0 ? 12 : 3, 0));
            screens[i] = openLoaded("1000000002");
            ScreenTests.idle(2);
            buttons[i] = i == 0 ? screens[i].binding.footerSectionInquiryButton : screens[i].binding.footerInquiryLayout;
            assertTrue(buttons[i].isShown());
            assertNotEquals(orange, ((ColorDrawable) buttons[i].getBackground().getCurrent()).getColor());
        }
        for (int i = 0; i < 2; i++) {
            ((EditText) screens[i].binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Hanako");
            ((EditText) screens[i].binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("hanako@example.com");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(orange, ((ColorDrawable) buttons[i].getBackground().getCurrent()).getColor());
        }
    }

    /** The consultation and resemble buttons show their words in another colour than the button's, and open the inquiry input with them. */
    @Test
    public void consultationAndResembleButtonsReadAndOpenTheInquiryInput() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");

        for (int label : new int[] {R.string.label_activityx_rentpropertydetail_inquiry_consultation,
                R.string.label_activityx_rentpropertydetail_inquiry_resemble}) {
            String words = activity.getString(label);
            TextView text = (TextView) ScreenTests.shown(activity.getWindow().getDecorView(), words);
            View button = (View) text.getParent().getParent();
            assertNotEquals(text.getCurrentTextColor(),
                    ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());
            ScreenTests.tap(activity, words);
            RentInquiryInputParamDto param = shadowOf(activity).getNextStartedActivity()
                    .getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName(), RentInquiryInputParamDto.class);
            assertEquals(words, param.getOtherRequest());
        }
    }

    /**
     * The third look at a property brings up the inquiry-suggest modal; its root holds the inquire and opt-out rows.
     * A second passes before the user taps, as the rows ignore taps in the first half second.
     */
    private static ViewGroup openSuggestModal(RentPropertyDetailActivity[] detail) throws InterruptedException {
        for (int visit = 0; visit < 3; visit++) {
            detail[0] = ScreenTests.openLoadedRentDetail("1000000000");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment modal = (DialogFragment) detail[0].getSupportFragmentManager().findFragmentByTag("rent_inquiry_suggest");
        return (ViewGroup) modal.requireDialog().findViewById(R.id.content).getParent();
    }

    @Test
    public void suggestModalInquireOpensTheInquiryInput() throws InterruptedException {
        RentPropertyDetailActivity[] detail = new RentPropertyDetailActivity[1];
        ViewGroup modal = openSuggestModal(detail);

        // the inquire row, tapped on its words
        ((View) ScreenTests.withText(modal, modal.getContext().getString(
                R.string.label_common_inquiry_vacant_room_button)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail[0]).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        assertNull(detail[0].getSupportFragmentManager().findFragmentByTag("rent_inquiry_suggest"));
    }

    @Test
    public void suggestModalOptOutStoresTheShowFlag() throws InterruptedException {
        RentPropertyDetailActivity[] detail = new RentPropertyDetailActivity[1];
        ViewGroup modal = openSuggestModal(detail);

        // the opt-out row, tapped on its words
        ((View) ScreenTests.withText(modal, modal.getContext().getString(
                R.string.label_fragment_rent_dialog_rentinquirysuggestdialog_not_show_again)).getParent()).performClick();
        modal.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(detail[0].viewModel.getPreferenceConfig().getBoolean("rent_detail_inquirysuggest_show_flag", true));
        assertNull(shadowOf(detail[0]).getNextStartedActivity());
    }

    /** The toolbar's mylist reads + Mylist and, tapped by its word, ✓ Mylist; the address's Map word opens the room's map. */
    @Test
    public void toolbarMylistAndMapButtonShowTheirWords() throws InterruptedException {
        RentPropertyDetailActivity activity = openLoaded("1000000000");
        ImageView mylist = ScreenTests.tapPicture(activity.getWindow().getDecorView(), "+ Mylist");
        for (int i = 0; i < 100 && !"✓ Mylist".equals(mylist.getContentDescription().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("✓ Mylist", ((WordDrawable) mylist.getDrawable()).getWord().toString());

        run.PlayServicesHost.install(activity.getApplication());
        ScreenTests.tapPicture(activity.getWindow().getDecorView(), "Map");
        assertEquals(RentPropertyMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
