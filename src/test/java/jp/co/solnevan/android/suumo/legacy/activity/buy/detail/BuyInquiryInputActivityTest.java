/*
 * Robolectric tests that drive the used-condo inquiry form end to end. open builds the form's
 * intent from a parcelled param and a beacon flow, sets the activity up and idles so the server's
 * answers fill it; type, field, choose and footerButton then act on the form as a user would. The
 * main test fills the form, taps the footer's first button, builds the confirm screen from the
 * intent that tap started, submits it, checks that the server recorded one more inquiry, and then
 * builds the finish screen from the confirm's next intent. The other tests check the required-name
 * error, the alert for a property the server no longer has, and the see and advise check boxes.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.Inquiry;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The inquiry form about a used condo of the list goes through the confirmation to the server, which records it. */
@RunWith(RobolectricTestRunner.class)
public class BuyInquiryInputActivityTest {

    /**
     * Runs once before any test in the class, so the server can answer the requests the screens
     * send while they are set up and idled.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Passes 20 to ScreenTests.idle; the tests call it after each step that waits on the server,
     * such as setup, the prefecture choice and the confirm's submit.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(20);
    }

    /** The form as the list's inquiry button opens it for a property (with the list's flow). */
    private static BuyInquiryInputActivity open(String projectCd) throws InterruptedException {
        // The param carries just the one project code; the flow's screen, source and prefecture
        // ids travel on the intent through BeaconFlowManager.
        BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
        param.projectCds.add(projectCd);
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyInquiryInputActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        // setup() takes the activity through create, start and resume to visible; idle() then lets
        // the server's answer fill the form before the caller reads it.
        BuyInquiryInputActivity input = Robolectric.buildActivity(BuyInquiryInputActivity.class, intent).setup().get();
        idle();
        return input;
    }

    /** Types into the field that shows the word {@code hint}, as a user finds it. */
    private static void type(Activity activity, int hint, String text) {
        // The search starts at the decor view, so the field is found wherever it sits in the
        // layout; when no shown field has that hint, field returns null and setText throws a
        // NullPointerException.
        field(activity.getWindow().getDecorView(), activity.getString(hint)).setText(text);
        // Idling the main looper runs the work the text change posted, such as the validation that
        // shows the name error, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first shown
     * EditText whose hint matches, or null when none does.
     */
    private static EditText field(View view, String hint) {
        // isShown skips a field that is hidden itself or sits under a hidden parent, so a hidden
        // field with the same hint is never picked.
        if (view instanceof EditText && view.isShown() && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // The loop condition doubles as the type check: for a view that is not a ViewGroup the
        // loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches on each item's string form; every match is selected in turn, so with duplicate names
     * the last one wins, and with no match the selection stays as it was.
     */
    private static void choose(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(name)) {
                spinner.setSelection(i);
            }
        }
        // Idling lets the selection listener run, such as the prefecture choice that fills the
        // city spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View footerButton(Activity activity, int buttonsViewId) {
        // The first child of the footer's buttons view is the forward action that each test taps.
        return ((ViewGroup) activity.findViewById(buttonsViewId)).getChildAt(0);
    }

    @Test
    public void inquiryIsRecordedByTheServer() throws Exception {
        BuyInquiryInputActivity input = open("2010000000");
        assertEquals("パーク大久保1", ((TextView) input.findViewById(
                R.id.buy_detail_buyinquiry_property_listitem_property_name_textview)).getText().toString());
        // the first recommended card, once laid out, shows its floor area beside its heading
        TextView area = null;
        // Polls up to 200 idle steps, because findViewById returns null until the recommended
        // cards are added and a card has no size until it is laid out; if the loop ends with area
        // still null, the next line throws.
        for (int i = 0; i < 200 && ((area = input.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_textview)) == null || !area.isLaidOut()); i++) {
            ScreenTests.idle(1);
        }
        assertEquals("70.0m²", area.getText().toString());
        // A width above zero shows that the area text got space beside the heading.
        assertTrue(area.getWidth() > 0);
        type(input, R.string.label_buy_detail_msinquiryinput_name, "山田太郎");
        type(input, R.string.label_buy_detail_msinquiryinput_kana, "ヤマダタロウ");
        type(input, R.string.label_buy_detail_msinquiryinput_mail, "taro@example.com");
        type(input, R.string.label_ui_buy_buyinquiryformview_tel, "0312345678");
        type(input, R.string.label_buy_detail_msinquiryinput_zip, "1600022");
        choose(input.findViewById(R.id.ui_buy_buyinquiryformview_prefecture_spinner), "東京都");
        idle();
        // The city spinner is read only after the idle above, since choose on a spinner that has
        // no cities yet would select nothing.
        choose(input.findViewById(R.id.ui_buy_buyinquiryformview_city_spinner), "新宿区");
        type(input, R.string.label_buy_detail_msinquiryinput_town, "1-1");
        footerButton(input, R.id.buy_detail_buyinquiryinput_footer_buttonsview).performClick();

        // The input screen does not send anything itself; it starts the confirm screen, which is
        // built here from the started intent.
        Intent next = shadowOf(input).getNextStartedActivity();
        BuyInquiryConfirmActivity confirm = Robolectric.buildActivity(BuyInquiryConfirmActivity.class, next).setup().get();
        idle();
        // The confirm screen joins the prefecture, city and town into one address string.
        assertEquals("東京都新宿区1-1", ((TextView) confirm.findViewById(R.id.buy_detail_buyinquiryconfirm_address_textview)).getText().toString());
        // Counting before the tap keeps the check right however many inquiries earlier tests have
        // sent to the same server.
        int before = Inquiry.recorded().size();
        footerButton(confirm, R.id.buy_detail_buyinquiryconfirm_buttonsview).performClick();
        idle();

        List<Inquiry.Recorded> recorded = Inquiry.recorded();
        assertEquals(before + 1, recorded.size());
        // The last record is the one this tap added.
        Inquiry.Recorded sent = recorded.get(recorded.size() - 1);
        assertEquals("山田太郎 taro@example.com [JJ_011_2010000000]", sent.name + " " + sent.mail + " " + sent.propertyCds);
        Intent finished = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BuyInquiryFinishActivity.class.getName(), finished.getComponent().getClassName());

        // the finish screen keeps the sent inputs for the next form; with its save box unticked by a tap on its word, 続ける forgets them
        BuyInquiryFinishActivity finish = Robolectric.buildActivity(BuyInquiryFinishActivity.class, finished).setup().get();
        idle();
        assertEquals("山田太郎", InquiryPresetUtil.loadInputInfo(finish).name);
        // Touching the save box's word unticks it.
        ScreenTests.touch(ScreenTests.shown(finish.getWindow().getDecorView(), finish.getString(R.string.label_buy_detail_msinquiryfinish_save)));
        footerButton(finish, R.id.buy_detail_buyinquiryfinish_buttonsview).performClick();
        assertTrue(finish.isFinishing());
        // With saving off, continuing leaves no preset behind, so loadInputInfo returns null.
        assertEquals(null, InquiryPresetUtil.loadInputInfo(finish));
    }

    @Test
    public void clearedNameIsRequiredBeforeConfirming() throws Exception {
        BuyInquiryInputActivity input = open("2010000000");
        type(input, R.string.label_buy_detail_msinquiryinput_name, "山田太郎");
        // Clearing a name that was typed triggers the check, which shows the required error and
        // disables the footer's first button.
        type(input, R.string.label_buy_detail_msinquiryinput_name, "");
        TextView error = input.findViewById(R.id.ui_buy_buyinquiryformview_name_error_textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(input.getString(R.string.label_ui_buy_buyinquiryformview_error_name_required), error.getText().toString());
        assertFalse(footerButton(input, R.id.buy_detail_buyinquiryinput_footer_buttonsview).isEnabled());
    }

    @Test
    public void propertyTheServerNoLongerHasEndsTheForm() throws Exception {
        BuyInquiryInputActivity input = open("2019999999");
        // open has already idled, so the dialog fragment tagged alertBack is present; its message
        // is read through the Robolectric shadow of the AlertDialog.
        DialogFragment alert = (DialogFragment) input.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertEquals(input.getString(R.string.msg_common_printing_end_property_dialog_body),
                shadowOf((AlertDialog) alert.getDialog()).getMessage().toString());
    }

    @Test
    public void theSeeAndAdviseBoxesShowTheWordsOfTheConfirmAndATapOnTheWordTicksTheBox() throws Exception {
        BuyInquiryInputActivity input = open("2010000000");
        CheckBox see = input.findViewById(R.id.ui_buy_buyinquiryformview_content_see_checkbox);
        CheckBox advise = input.findViewById(R.id.ui_buy_buyinquiryformview_content_advise_checkbox);
        assertEquals(input.getString(R.string.label_buy_detail_buyinquiryconfirm_content_see), see.getText().toString());
        assertEquals(input.getString(R.string.label_buy_detail_buyinquiryconfirm_content_advise), advise.getText().toString());
        // withText finds the view that shows the see box's word; touching it ticks that box and
        // leaves advise unticked.
        ScreenTests.touch(ScreenTests.withText(input.getWindow().getDecorView(), see.getText().toString()));
        assertTrue(see.isChecked());
        assertFalse(advise.isChecked());
    }
}
