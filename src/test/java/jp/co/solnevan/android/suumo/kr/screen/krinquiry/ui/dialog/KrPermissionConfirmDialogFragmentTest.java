/*
 * Takes a buy inquiry from input through confirm and consent to the finish screen. The
 * remote-config default KR_CONFIRM_PERMISSION is overwritten by reflection so that it lists the
 * project code being inquired about. After the input form is filled, the confirm screen's first
 * button opens KrPermissionConfirmDialogFragment, and Inquiry records nothing until the dialog's
 * OK button is pressed. After that, exactly one more inquiry is recorded with the expected code,
 * and the finish screen's parameter carries isKarteConsent. The helpers run main-looper work after
 * each step so views catch up before the next one.
 */
package jp.co.solnevan.android.suumo.kr.screen.krinquiry.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryFinishActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryFinishParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.Inquiry;
import server.StandInApi;

/** An inquiry about a property that the remote config names for consent asks first, and the answer sends it. */
@RunWith(RobolectricTestRunner.class)
public class KrPermissionConfirmDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        // This runs once per class, before any test.
        StandInApi.start();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(20);
    }

    private static void type(BuyInquiryInputActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // This runs work posted in reaction to the new text before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Spinner spinner, String name) {
        // Each item is compared by String.valueOf. If several match, the last one is selected, and
        // no match leaves the selection as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(name)) {
                spinner.setSelection(i);
            }
        }
        // This lets posted selection callbacks run, so anything filled in from the choice is
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View button(View view, String text) {
        // The search is depth first: the view itself is checked before its children, children go
        // in order, and the first match wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        // The loop condition ends at once for a view that is not a ViewGroup, so leaves return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // No matching button anywhere below gives null, and a caller that clicks it then throws
        // NullPointerException.
        return null;
    }

    /**
     * The suppression covers the cast of the reflected field's value to Map<String, String>.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void consentGivenSendsTheInquiry() throws Exception {
        // the fetched remote config names the used condo for the customer-information consent
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        // setAccessible lets the test read the field whatever its declared access.
        defaults.setAccessible(true);
        ((Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance()))
                .put("KR_CONFIRM_PERMISSION", "{\"verificationKissCds\":[\"2010000000\"]}");

        // the inquiry form about it, as the list's inquiry button opens it, filled in
        BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
        // This project code is the one listed in the config value above, which is what should
        // bring up the consent dialog.
        param.projectCds.add("2010000000");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyInquiryInputActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.prefectureCode = "13";
        // The flow's screen id 011 shows up again in the property code asserted at the end.
        BeaconFlowManager.putFlowData(intent, flow);
        BuyInquiryInputActivity input = Robolectric.buildActivity(BuyInquiryInputActivity.class, intent).setup().get();
        idle();
        type(input, R.id.ui_buy_buyinquiryformview_name_edittext, "山田太郎");
        type(input, R.id.ui_buy_buyinquiryformview_mail_edittext, "taro@example.com");
        type(input, R.id.ui_buy_buyinquiryformview_tel_edittext, "0312345678");
        type(input, R.id.ui_buy_buyinquiryformview_zip_edittext, "1600022");
        choose(input.findViewById(R.id.ui_buy_buyinquiryformview_prefecture_spinner), "東京都");
        // Idling between the two choices lets the city spinner's items follow the prefecture
        // before a city is picked.
        idle();
        choose(input.findViewById(R.id.ui_buy_buyinquiryformview_city_spinner), "新宿区");
        type(input, R.id.ui_buy_buyinquiryformview_town_address_edittext, "1-1");
        ((ViewGroup) input.findViewById(R.id.buy_detail_buyinquiryinput_footer_buttonsview)).getChildAt(0).performClick();
        // The first footer button's click started the confirm screen, and that intent builds it
        // here.
        BuyInquiryConfirmActivity confirm = Robolectric.buildActivity(BuyInquiryConfirmActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        idle();

        // the inquiry button asks for the consent first; nothing is sent yet
        int before = Inquiry.recorded().size();
        ((ViewGroup) confirm.findViewById(R.id.buy_detail_buyinquiryconfirm_buttonsview)).getChildAt(0).performClick();
        // The consent dialog is shown by a fragment transaction, so the idle must pass before it
        // can be found.
        idle();
        // The tag must match the one the confirm screen uses. A wrong tag gives null, and
        // requireView below would then throw.
        KrPermissionConfirmDialogFragment dialog = (KrPermissionConfirmDialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("krPermissionConfirmDialogFragment");
        // An unchanged count shows that opening the dialog sent nothing.
        assertEquals(before, Inquiry.recorded().size());

        // agreed: the inquiry is sent and recorded, and the finish screen learns of the consent
        button(dialog.requireView(), confirm.getString(R.string.label_common_ok_button)).performClick();
        idle();
        List<Inquiry.Recorded> recorded = Inquiry.recorded();
        assertEquals(before + 1, recorded.size());
        // Only the newest recording is checked. Its single code holds the flow's screen id 011 and
        // the project code 2010000000.
        assertEquals(List.of("JJ_011_2010000000"), recorded.get(recorded.size() - 1).propertyCds);
        Intent finish = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BuyInquiryFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish parameter is read under the class's canonical name as its extra key.
        assertTrue(((BuyInquiryFinishParamDto) finish.getParcelableExtra(BuyInquiryFinishParamDto.class.getCanonicalName())).isKarteConsent);
    }
}
