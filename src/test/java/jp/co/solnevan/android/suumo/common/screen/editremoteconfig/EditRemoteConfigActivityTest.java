/*
 * Drives the developer screens to edit one remote-config value and follows the edit through to a
 * rent property list. After the Firebase defaults are set, the edit list is opened from
 * SettingApiUrlActivity and filtered to RENT. Its only row opens EditRemoteConfigInputActivity,
 * and typing B there and closing the screen keeps the value. RemoteConfig then returns B and a
 * fresh list marks the row as modified. RentPropertyListActivity, built for a prepared request,
 * shows eight property rows, one No.1 header, and a screen log naming the B pattern. Short sleeps
 * are mixed with looper idling because list diffing and server answers finish on other threads.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingApiUrlActivity;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;

/** A remote-config value edited on the developer screen is kept, read in place of the fetched one, and used by the next rent list. */
@RunWith(RobolectricTestRunner.class)
public class EditRemoteConfigActivityTest {

    @BeforeClass
    public static void startServer() {
        // This runs once per class, before any test.
        server.StandInApi.start();
    }

    @Test
    public void editedValueReplacesTheFetchedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's defaults, as its start sets them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);

        SettingApiUrlActivity developer = Robolectric.buildActivity(SettingApiUrlActivity.class).setup().get();
        // Clicking the edit entry makes the developer screen start the list.
        // getNextStartedActivity returns that intent, so the list is built from what the app
        // itself sent.
        developer.findViewById(R.id.setting_settingapiurl_edit_textview).performClick();
        EditRemoteConfigActivity list = Robolectric.buildActivity(EditRemoteConfigActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        RadioGroup areas = list.findViewById(R.id.radio_group);
        for (int i = 0; i < areas.getChildCount(); i++) {
            // Every radio button titled RENT is clicked, and the filter follows from the click
            // alone.
            if ("RENT".contentEquals(((RadioButton) areas.getChildAt(i)).getText())) {
                ((RadioButton) areas.getChildAt(i)).performClick();
            }
        }
        // The list differ works off the main thread once the list is not empty.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            // Each round sleeps 20 ms for the differ, then runs the main-looper tasks that deliver
            // its result. There are at most 100 rounds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Measuring and laying out the RecyclerView makes it bind rows into child views, so
        // getChildAt(0) can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("RENT_LIST_NO1_ANDROID", ((TextView) rows.getChildAt(0).findViewById(R.id.key_textview)).getText().toString());
        rows.getChildAt(0).performClick();

        Intent input = shadowOf(list).getNextStartedActivity();
        // The intent carries the value in force before editing, A.
        assertEquals("A", input.getStringExtra("value"));
        ActivityController<EditRemoteConfigInputActivity> editing = Robolectric.buildActivity(EditRemoteConfigInputActivity.class, input).setup();
        editing.get().inputEditText.setText("B");
        // The text is kept as the screen is paused, stopped and destroyed; no save button is
        // pressed.
        editing.pause().stop().destroy();

        // A new RemoteConfig reads the edited value in place of the default, so the edit outlives
        // the screens.
        assertEquals("B", new RemoteConfig(app).getString("RENT_LIST_NO1_ANDROID"));
        // This is a fresh list screen with no intent. It is filtered to RENT, and its first item
        // must report the edit.
        EditRemoteConfigActivity again = Robolectric.buildActivity(EditRemoteConfigActivity.class).setup().get();
        again.getViewModel().filterItems("RENT");
        assertTrue(again.getViewModel().getFilteredItems().getValue().get(0).isModified());

        // The next rent list: built from the server's answer with the B pattern's No.1 rows, and its screen log carries B.
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        // The request is the one the rent top builds, narrowed to one city code.
        request.city = List.of("13104");
        Intent shinjuku = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        // The rewrite data gives the list's screen log a prefecture code.
        BeaconFlowManager.putRewriteData(shinjuku, new BeaconFlowData().prefecture("13"));
        RentPropertyListActivity rentList = Robolectric.buildActivity(RentPropertyListActivity.class, shinjuku).setup().get();
        // The loop runs at most 100 rounds, each sleeping 50 ms and then advancing the main looper
        // by 100 ms, until eight property rows are present.
        for (int i = 0; i < 100 && count(rentList, RentPropertyListVariables.PropertyItemVariable.class) < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(8, count(rentList, RentPropertyListVariables.PropertyItemVariable.class));
        assertEquals(1, count(rentList, RentPropertyListVariables.No1HeaderItemVariable.class));
        // This wait only sleeps; the main looper is not advanced here.
        for (int i = 0; i < 100 && !ScreenTests.logged("abtestResult=RENT_LIST_NO1_ANDROID__B"); i++) {
            Thread.sleep(20);
        }
        assertTrue(ScreenTests.logged("abtestResult=RENT_LIST_NO1_ANDROID__B"));
    }

    private static long count(RentPropertyListActivity list, Class<?> rowType) {
        // The LiveData value must already be set, because a null list here throws
        // NullPointerException.
        return list.viewModel.getItems().getValue().stream().filter(rowType::isInstance).count();
    }
}
