package jp.co.solnevan.android.suumo.rent.screen.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsBindingImpl;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto;
import jp.co.solnevan.android.suumo.rent.ui.RentConditionSaveDialogFragment;
import com.google.android.material.slider.RangeSlider;
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsRangedSliderView;
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsSliderView;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import server.StandInApi;

/** A condition chosen on the conditions screen changes the server's count and is handed back; saving it needs push registration. */
@RunWith(RobolectricTestRunner.class)
public class RentConditionsActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; every count below is the server's answer for the current
        // request.
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after each test so app data opened by one test, such as kept conditions, is closed
        // before the next.
        ScreenTests.closeAppData();
    }

    /** Opened as the city choice opens it for Shinjuku (city 13104 of Tokyo). */
    private static RentConditionsActivity openShinjuku() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        // The request carries only city 13104; the screen gets it through its parameter DTO, as
        // the city choice would hand it on.
        Intent intent = IntentUtil.createParcelableIntent(app, RentConditionsActivity.class, new RentConditionsParamDto(request, 2, true));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentConditionsActivity activity = Robolectric.buildActivity(RentConditionsActivity.class, intent).setup().get();
        // 8 is the server's count for Shinjuku with no other condition, as on the city list.
        waitForTotal(activity, 8);
        return activity;
    }

    /** At 320 dp the conditions and the other conditions that they open read Close, whole; each tap closes its screen. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void conditionsAndTheirOtherConditionsReadCloseWholeAndItsTapClosesThem() throws Exception {
        RentConditionsActivity activity = openShinjuku();
        // The layout's binding hangs on the first child of the content frame.
        RentRentconditionsBindingImpl binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ScreenTests.touch(binding.actionOther);
        // The cast expects the touch to have started the other conditions screen.
        RentOtherConditionsActivity other = (RentOtherConditionsActivity) ScreenTests.next(activity);
        ScreenTests.tapNavigation(other, "Close");
        assertTrue(other.isFinishing());

        ScreenTests.tapNavigation(activity, "Close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenLayoutNarrowsTheCountAndIsHandedBack() throws InterruptedException {
        RentConditionsActivity activity = openShinjuku();
        assertEquals(8, activity.viewModel.getOpenMansionCounter().getTotal());

        // one of the 8 has a one-room layout
        clickable(withText(activity.findViewById(android.R.id.content), "ワンルーム")).performClick();
        waitForTotal(activity, 1);
        assertEquals(1, activity.viewModel.getOpenMansionCounter().getTotal());

        // The search button's text follows the count, so the button is found by the text the view
        // model shows now.
        View search = withText(activity.findViewById(android.R.id.content), activity.viewModel.getSearchButtonLive().getValue().getText().toString());
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PropertyListRequestDto result = shadowOf(activity).getResultIntent().getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
        // The one-room layout travels back as code 01 in the request's layout list.
        assertEquals(List.of("01"), result.rentRoomLayout);
    }

    @Test
    public void rentUpperLimitNarrowsTheCount() throws InterruptedException {
        RentConditionsActivity activity = openShinjuku();
        // the upper thumb dragged to 8万 (positions: none, 3万, 3.5万, … 8万 is the 11th)
        RangeSlider slider = find(activity.findViewById(android.R.id.content), RentConditionsRangedSliderView.class)
                .findViewById(R.id.slider);
        // Positions start at none, then 3万 in 0.5万 steps, so position 11 is 3 + 0.5 × (11 − 1) =
        // 8万; the lower thumb stays at none.
        slider.setValues(0f, 11f);
        // two of Shinjuku's 8 rooms cost at most 80,000 yen (50,000 and 77,000)
        waitForTotal(activity, 2);
        assertEquals(2, activity.viewModel.getOpenMansionCounter().getTotal());
        // Element 1 of the rent pair is the upper limit, 8 for 8万.
        assertEquals("8", activity.viewModel.currentRequestDto().rent.get(1));
    }

    @Test
    public void walkTimeAndBuildingAgeNarrowTheCount() throws InterruptedException {
        RentConditionsActivity activity = openShinjuku();
        // The first single slider of the form is the walk time.
        View walk = find(activity.findViewById(android.R.id.content), RentConditionsSliderView.class);
        // the age slider is the next single slider of the form
        ViewGroup form = (ViewGroup) walk.getParent();
        View age = null;
        // Searches the siblings after the walk slider in order and stops at the first that holds a
        // single slider.
        for (int i = form.indexOfChild(walk) + 1; age == null && i < form.getChildCount(); i++) {
            age = find(form.getChildAt(i), RentConditionsSliderView.class);
        }
        // 5分以内: three of Shinjuku's 8 rooms (walks 1, 6 and 11 minutes)
        ((RangeSlider) walk.findViewById(R.id.slider)).setValues(2f);
        // waitForTotal gives up silently, so the asserts after each wait are what fail on a wrong
        // count.
        waitForTotal(activity, 3);
        assertEquals("5", activity.viewModel.currentRequestDto().walkTime);
        assertEquals(3, activity.viewModel.getOpenMansionCounter().getTotal());
        // 新築 as well: two of those three are new
        ((RangeSlider) age.findViewById(R.id.slider)).setValues(0f);
        waitForTotal(activity, 2);
        assertEquals("0", activity.viewModel.currentRequestDto().buildingAge);
        assertEquals(2, activity.viewModel.getOpenMansionCounter().getTotal());
    }

    /** On a 320×470 dp device the sort dialog's title and Set lie whole in its box (its choices scroll); the sort chosen and set is handed back. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void sortChosenInTheDialogIsHandedBack() throws InterruptedException {
        RentConditionsActivity activity = openShinjuku();
        clickable(withText(activity.findViewById(android.R.id.content), "おすすめ順")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sortDialog");
        // The dialog's box is the first child of its content frame; its title and Set button are
        // looked up inside it.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.requireDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView set = box.findViewById(R.id.setButton);
        // Rectangles are compared in screen coordinates, with the decor view's bounds standing for
        // the dialog window.
        Rect inside = ScreenTests.onScreen(dialog.requireDialog().getWindow().getDecorView());
        for (TextView word : List.of((TextView) box.findViewById(R.id.titleTextView), set)) {
            assertTrue(inside.contains(ScreenTests.onScreen(word)));
            ScreenTests.assertReadsInFull(word);
        }
        // At 470 dp the choice list can still scroll down, while the title and Set were checked
        // whole above.
        assertTrue(box.findViewById(R.id.recyclerView).canScrollVertically(1));

        // The cheapest-first choice is set and then searched; it comes back as sort code 19.
        clickable(withText(box, "安い順(賃料＋管理費)")).performClick();
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(activity.findViewById(android.R.id.content), activity.viewModel.getSearchButtonLive().getValue().getText().toString()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PropertyListRequestDto result = shadowOf(activity).getResultIntent().getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
        assertEquals("19", result.sort);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: the view itself is tested first and the first match is
        // returned, or null when nothing in the subtree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A condition is saved with the push server's registration; with none (Robolectric's device has no push) the save reports the error and keeps nothing. */
    @Test
    public void saveWithoutPushRegistrationReportsTheErrorAndKeepsNothing() throws InterruptedException {
        RentConditionsActivity activity = openShinjuku();
        clickable(withText(activity.findViewById(android.R.id.content),
                activity.getString(R.string.label_fragment_conditions_condition_save_button))).performClick();
        // Polls up to 100 times, 50 ms asleep plus 100 ms of looper time, until the alert fragment
        // appears.
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("alert") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(activity.getString(R.string.msg_common_network_error_dialog_body),
                activity.viewModel.getErrorMessageEvent().getValue().getContent());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("alert") != null);
        // Nothing is kept in the local condition table after the failed save.
        assertEquals(0, new MyconditionDao(activity).count());
    }

    /** With the device registered for push (as the push SDK leaves it), the save is recorded by the notice server and kept, and the saved-condition dialog counts it. */
    @Test
    public void registeredDeviceSavesTheConditionWithTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The device ID and the REGISTERED state are written before the screen opens, as the push
        // SDK would leave them; the ID is the app's package name plus rent-save.
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "rent-save");
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        try {
            RentConditionsActivity activity = openShinjuku();
            View save = clickable(withText(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.label_fragment_conditions_condition_save_button)));
            assertTrue(save.isEnabled());
            save.performClick();
            // Waits the same way for the saved-condition dialog under its tag rent_condition_save.
            for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("rent_condition_save") == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            RentConditionSaveDialogFragment saved = (RentConditionSaveDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rent_condition_save");
            assertTrue(saved.getDialog().isShowing());
            // The dialog shows 1, the number of conditions now kept.
            assertTrue(withText(saved.getDialog().getWindow().getDecorView(), "1") != null);
            List<MyconditionDto> kept = new MyconditionDao(activity).findAll();
            assertEquals(1, kept.size());
            // The value itself is the failure message, so a wrong ID or URL is shown when the
            // check fails.
            assertTrue(kept.get(0).conditionId, kept.get(0).conditionId.startsWith("J"));
            assertTrue(kept.get(0).conditionUrl, kept.get(0).conditionUrl.contains("13104"));
            // the same condition cannot be saved twice: its save button is off once it is kept
            assertFalse(save.isEnabled());
        } finally {
            // currentState is static, so it is cleared in finally; this keeps the registered state
            // from leaking into later tests even when an assert fails.
            PusnaRsStateController.currentState = null;
        }
    }

    private static View clickable(View view) {
        // Starts with the view itself and climbs parent by parent to the first clickable one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void waitForTotal(RentConditionsActivity activity, long total) throws InterruptedException {
        // Polls up to 100 times, 50 ms asleep plus 200 ms of looper time, while the counter is
        // still null before the first answer or while its total differs. It returns without
        // failing when the tries run out.
        for (int i = 0; i < 100 && (activity.viewModel.getOpenMansionCounter() == null
                || activity.viewModel.getOpenMansionCounter().getTotal() != total); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static View withText(View view, String text) {
        // Matches the whole text exactly, depth-first in child order, and returns the first match
        // or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
