package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto;
import jp.co.solnevan.android.suumo.rent.ui.RentMapNotesDialogFragment;

/** The trace map opens with its list button off until a trace, and its info button shows the map notes, which close on their button. */
@RunWith(RobolectricTestRunner.class)
public class RentTraceMapActivityTest {

    @Test
    public void infoButtonShowsTheMapNotes() {
        Application app = RuntimeEnvironment.getApplication();
        // as the rent top's trace button starts it
        RentTraceMapParamDto param = new RentTraceMapParamDto();
        param.propertyRequest = new PropertyListRequestDto();
        Intent intent = IntentUtil.createParcelableIntent(app, RentTraceMapActivity.class, param);
        // the prefecture as the prefecture screen writes it (prefectureCode and sourceId)
        BeaconFlowData flow = new BeaconFlowData().prefecture("13").rentSearchType("nzt");
        flow.sourceId = "13";
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTraceMapActivity activity = Robolectric.buildActivity(RentTraceMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.renttracemap_display_list_button_layout).isEnabled());

        activity.findViewById(R.id.renttracemap_info_button_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentMapNotesDialogFragment notes = (RentMapNotesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mapNote");
        assertTrue(notes.getDialog().isShowing());
        // its close button closes it
        notes.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notes.isAdded());
    }
}
