/*
 * Opens the other-conditions screen with the rent top's default list request narrowed to city
 * 13104. It then follows the view model's hits-count text, the count label formatted with the
 * server's number. The first test picks 角部屋 through its nearest clickable ancestor, then taps
 * clear but cancels the confirmation. It then sets the conditions and checks the result code and
 * the option code handed back. The second test checks that each further tapped feature lowers the
 * count. Waits compare against the exact formatted label, so a count that never shows fails after
 * 100 rounds.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;

/** The other conditions show the server's count of the condition, and hand the chosen options back. */
@RunWith(RobolectricTestRunner.class)
public class RentOtherConditionsActivityTest {

    /**
     * Runs once before the class's tests, so the count requests reach a running server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void chosenOptionIsHandedBack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // as the conditions screen opens it for Shinjuku (city 13104 of Tokyo)
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(app, RentOtherConditionsActivity.class, new RentOtherConditionsParamDto(request, true));
        RentOtherConditionsActivity activity = Robolectric.buildActivity(RentOtherConditionsActivity.class, intent).setup().get();
        // A provider with the activity as owner returns the view model instance the activity
        // already holds, one per owner and class, so its LiveData is the screen's own.
        RentOtherConditionsViewModel viewModel = new ViewModelProvider(activity, activity.viewModelFactory).get(RentOtherConditionsViewModel.class);
        // The expected text is built from the same resource with 8, so the check follows the
        // label's wording and pins only the number.
        String counted = app.getString(R.string.label_rent_conditions_hits_count, 8);
        for (int i = 0; i < 100 && !counted.equals(viewModel.getHitsCountText().getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(counted, viewModel.getHitsCountText().getValue());
        // the label shows the number itself
        assertTrue(counted.contains("8"));

        View cornerRoom = withText(activity.findViewById(android.R.id.content), "角部屋");
        // The label itself is not clickable, so the walk climbs to the first clickable ancestor;
        // one must exist, since climbing past the view root would fail the cast to View.
        while (!cornerRoom.isClickable()) {
            cornerRoom = (View) cornerRoom.getParent();
        }
        cornerRoom.performClick();
        // Runs the work posted by the click before the clear button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // clear tapped by mistake (on its word): the code asks first, and cancel keeps the chosen option
        ScreenTests.tap(activity, app.getString(R.string.label_common_clear_button));
        // The confirmation is found as the fragment tagged "confirm", and its message argument is
        // compared with the clear-dialog string.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm");
        assertEquals(app.getString(R.string.msg_common_conditions_clear_dialog_body),
                confirm.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.tap(activity, app.getString(R.string.label_common_set_button));

        // Setting finishes with RESULT_OK and a ConditionResultDto under its canonical class name
        // as key.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ConditionResultDto result = shadowOf(activity).getResultIntent().getParcelableExtra(ConditionResultDto.class.getCanonicalName());
        // The expected code is taken from the view model's categories by label, not written out;
        // findFirst().get() throws if no option is labelled 角部屋.
        String cornerRoomCode = viewModel.getCategories().stream().flatMap(category -> category.getOptions().stream())
                .filter(option -> option.getLabel().equals("角部屋")).findFirst().get().getCode();
        // Exactly one code in the list shows that the cancelled clear removed nothing and added
        // nothing.
        assertEquals(List.of(cornerRoomCode), result.values);
    }

    /** Features chosen narrow the server's count: 角部屋 alone leaves 4 of Shinjuku's 8 rooms, with オートロック as well 2. */
    @Test
    public void chosenFeaturesNarrowTheCount() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(app, RentOtherConditionsActivity.class, new RentOtherConditionsParamDto(request, true));
        RentOtherConditionsActivity activity = Robolectric.buildActivity(RentOtherConditionsActivity.class, intent).setup().get();
        RentOtherConditionsViewModel viewModel = new ViewModelProvider(activity, activity.viewModelFactory).get(RentOtherConditionsViewModel.class);
        // The counts follow the narrowing: 8 for Shinjuku, 4 after 角部屋, 2 after adding オートロック.
        waitForCount(app, viewModel, 8);
        ScreenTests.tap(activity, "角部屋");
        waitForCount(app, viewModel, 4);
        ScreenTests.tap(activity, "オートロック");
        waitForCount(app, viewModel, 2);
    }

    /**
     * Polls the hits-count text against the label formatted with count, then asserts, so a wait
     * that runs out reports the actual text.
     */
    private static void waitForCount(Application app, RentOtherConditionsViewModel viewModel, int count) throws InterruptedException {
        String counted = app.getString(R.string.label_rent_conditions_hits_count, count);
        for (int i = 0; i < 100 && !counted.equals(viewModel.getHitsCountText().getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(counted, viewModel.getHitsCountText().getValue());
    }

    /**
     * Depth-first in child order; returns the first TextView whose whole text equals text, or null
     * when there is none.
     */
    private static View withText(View view, String text) {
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
