/*
 * Opens the rent trace map screen from an intent that carries its parcelled param and beacon flow
 * data, then shows a RentConditionSaveDialogFragment over it with ExtensionsKt.showDialogFragment.
 * After the main looper has run the posted work, the test reads every non-empty text in the
 * dialog's view tree through collectTexts, in tree order, and expects exactly the count "0"
 * followed by the OK label. A click on container_Layout, once idled, must leave the fragment no
 * longer added.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto;

/** The saved-condition dialog tells how many conditions are saved, and a tap on it closes it. */
@RunWith(RobolectricTestRunner.class)
public class RentConditionSaveDialogFragmentTest {

    @Test
    public void dialogShowsTheSavedCountAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        // The screen's param gets an empty PropertyListRequestDto so that the parcelled param
        // carries a property request.
        RentTraceMapParamDto param = new RentTraceMapParamDto();
        param.propertyRequest = new PropertyListRequestDto();
        Intent intent = IntentUtil.createParcelableIntent(app, RentTraceMapActivity.class, param);
        // the prefecture as the prefecture screen writes it: the map centres on its capital
        BeaconFlowData flow = new BeaconFlowData().prefecture("13").rentSearchType("nzt");
        flow.sourceId = "13";
        // Written into the intent before buildActivity, so the screen sees the flow data from its
        // first lifecycle step.
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTraceMapActivity activity = Robolectric.buildActivity(RentTraceMapActivity.class, intent).setup().get();
        // as the screens show it once a condition is saved
        RentConditionSaveDialogFragment dialog = new RentConditionSaveDialogFragment();
        ExtensionsKt.showDialogFragment(dialog, activity, "rent_condition_save", true);
        // Robolectric's main looper runs posted fragment work only when told to, so the dialog is
        // checked only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getDialog().getWindow().getDecorView(), texts);
        // The list must match exactly, with the count before the OK label; empty text views add
        // nothing, because collectTexts skips them.
        assertEquals(List.of("0", app.getString(R.string.label_common_ok_button)), texts);

        // The click goes to the container view, not the OK button, and it alone must close the
        // dialog.
        dialog.getDialog().findViewById(R.id.container_Layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissal is a fragment removal that runs on the looper, hence the idle before
        // checking isAdded.
        assertFalse(dialog.isAdded());
    }

    /**
     * Walks the tree depth first and adds a view's own text before its children's, so the list
     * keeps the order of the view tree.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
