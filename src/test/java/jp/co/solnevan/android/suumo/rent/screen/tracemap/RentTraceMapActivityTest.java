package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivityTest;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.RentTraceView;
import server.StandInApi;
import jp.co.solnevan.android.suumo.rent.ui.RentMapNotesDialogFragment;

/** The trace map opens with its list button off until a trace, a traced outline finds the rooms inside it, and its info button shows the map notes, which close on their button. */
@RunWith(RobolectricTestRunner.class)
public class RentTraceMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** As the rent top's trace button starts it, on a device with Play services. */
    private static RentTraceMapActivity openFromTop() {
        Application app = RuntimeEnvironment.getApplication();
        run.PlayServicesHost.install(app);
        RentTraceMapParamDto param = new RentTraceMapParamDto();
        param.propertyRequest = new PropertyListRequestDto();
        Intent intent = IntentUtil.createParcelableIntent(app, RentTraceMapActivity.class, param);
        // the prefecture as the prefecture screen writes it (prefectureCode and sourceId)
        BeaconFlowData flow = new BeaconFlowData().prefecture("13").rentSearchType("nzt");
        flow.sourceId = "13";
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTraceMapActivity activity = Robolectric.buildActivity(RentTraceMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger traced round the map's middle, until the search's answer is in. */
    private static void traceRoundTheCentre(RentTraceMapActivity activity) throws InterruptedException {
        ScreenTests.tap(activity, activity.getString(R.string.label_rent_renttracemap_trace_button));
        RentTraceView trace = activity.findViewById(R.id.rent_renttracemap_traceview);
        trace.draw(new Canvas(Bitmap.createBitmap(trace.getWidth(), trace.getHeight(), Bitmap.Config.ARGB_8888)));
        // round the capital at the centre, 10 px inside the view's edges
        int w = trace.getWidth(), h = trace.getHeight();
        float[][] stroke = {{10, 10}, {w - 10, 10}, {w - 10, h - 10}, {10, h - 10}, {10, 20}};
        long now = SystemClock.uptimeMillis();
        trace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stroke[0][0], stroke[0][1], 0));
        for (int i = 1; i < stroke.length; i++) {
            trace.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, stroke[i][0], stroke[i][1], 0));
        }
        trace.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, stroke[4][0], stroke[4][1], 0));
        View list = activity.findViewById(R.id.renttracemap_display_list_button_layout);
        for (int i = 0; i < 100 && !list.isEnabled(); i++) {
            ScreenTests.idle(1);
        }
    }

    /** The pins of the traced rooms tapped, until the sheet lists their rooms. */
    private static ListView sheetOfThePin(RentTraceMapActivity activity) throws InterruptedException {
        traceRoundTheCentre(activity);
        List<Marker> pins = new ArrayList<>();
        for (int i = 0; i < 100 && pins.isEmpty(); i++) {
            ScreenTests.idle(1);
            pins.addAll(activity.clusterManager.getClusterMarkerCollection().getMarkers());
            pins.addAll(activity.clusterManager.getMarkerCollection().getMarkers());
        }
        Marker pin = pins.get(0);
        Point at = activity.googleMap.getProjection().toScreenLocation(pin.getPosition());
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map).getView();
        float y = at.y - 20 * activity.getResources().getDisplayMetrics().density;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.x, y, 0));
        ListView rooms = activity.findViewById(R.id.rent_renttracemap_bottomsheet_bottomsheetlistview);
        for (int i = 0; i < 100 && (rooms.getChildCount() == 0 || activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED); i++) {
            ScreenTests.idle(1);
        }
        return rooms;
    }

    /** A finger traced round the map's middle finds the server's rooms inside the outline; the list button lists them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tracedOutlineFindsTheRoomsInsideIt() throws InterruptedException {
        RentTraceMapActivity activity = openFromTop();
        traceRoundTheCentre(activity);
        View list = activity.findViewById(R.id.renttracemap_display_list_button_layout);
        assertTrue(list.isEnabled());
        // the pins of the found rooms are drawn
        ScreenTests.idle(10);
        // the server's four rooms at 新宿, the station inside the outline, each a point of the map
        int found = activity.clusterManager.getAlgorithm().getItems().size();
        Toolbar title = activity.findViewById(R.id.rent_renttracemap_toolbar);
        assertEquals(activity.getString(R.string.label_common_rent_trace_title, String.valueOf(found)) + "件", title.getTitle().toString());

        list.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentTraceListActivity.class.getName(), next.getComponent().getClassName());
        List<String> codes = next.<RentTraceListParamDto>getParcelableExtra(RentTraceListParamDto.class.getCanonicalName()).labels;
        assertEquals(found, codes.size());
        assertTrue(codes.contains("1000000000"));
    }

    /** The map opened again after a traced search opens on the place of that search. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reopenedMapOpensWhereTheLastTraceSearched() throws InterruptedException {
        traceRoundTheCentre(openFromTop());
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        double latitude = Double.parseDouble(saved.getString("rent_trace_last_searched_location_latitude", ""));
        double longitude = Double.parseDouble(saved.getString("rent_trace_last_searched_location_longitude", ""));

        LatLng opened = openFromTop().googleMap.getCameraPosition().target;
        assertEquals(latitude, opened.latitude, 1e-9);
        assertEquals(longitude, opened.longitude, 1e-9);
    }

    /** A room's mylist word in the pin's sheet, whole at 320 dp, keeps the room and reads ✓ Mylist; tapped again it drops it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sheetRoomsMylistWordTurnsTheRoomsState() throws InterruptedException {
        RentTraceMapActivity activity = openFromTop();
        RentPropertyListActivityTest.assertMylistWordTurns(sheetOfThePin(activity));
    }

    /** The sheet's Close leaves its head at the map's foot, clear of the map's controls, which take a finger's tap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void closedSheetUncoversTheMapsControls() throws InterruptedException {
        RentTraceMapActivity activity = openFromTop();
        View sheet = activity.findViewById(R.id.rent_renttracemap_bottomsheet_layout);
        sheetOfThePin(activity);
        ScreenTests.tapPicture(sheet, activity.getString(R.string.label_word_close));
        for (int i = 0; i < 50 && activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED; i++) {
            ScreenTests.idle(1);
        }
        Rect shown = new Rect();
        sheet.getGlobalVisibleRect(shown);
        for (int id : new int[] {R.id.renttracemap_condition_change_button_layout, R.id.renttracemap_display_list_button_layout,
                R.id.rent_renttracemap_current_location_button_cardview, R.id.rent_renttracemap_trace_button_cardview}) {
            View control = activity.findViewById(id);
            assertTrue(control.isShown() && !Rect.intersects(shown, ScreenTests.onScreen(control)));
        }
        ScreenTests.touch(activity.findViewById(R.id.renttracemap_display_list_button_layout));
        assertEquals(RentTraceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The trace word swaps for the stop word, which ends the tracing and brings the trace word back. */
    @Test
    public void stopWordEndsTheTracing() {
        RentTraceMapActivity activity = openFromTop();
        String trace = activity.getString(R.string.label_rent_renttracemap_trace_button);
        String stop = activity.getString(R.string.label_rent_renttracemap_trace_close_button);
        View root = activity.getWindow().getDecorView();
        assertNull(ScreenTests.shown(root, stop));
        ScreenTests.tap(activity, trace);
        assertNull(ScreenTests.shown(root, trace));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rent_renttracemap_traceview).getVisibility());

        ScreenTests.tap(activity, stop);
        assertNotNull(ScreenTests.shown(root, trace));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rent_renttracemap_traceview).getVisibility());
    }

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

        ScreenTests.tap(activity, activity.getString(R.string.label_rent_renttracemap_info_button));
        RentMapNotesDialogFragment notes = (RentMapNotesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mapNote");
        assertTrue(notes.getDialog().isShowing());
        // its close button closes it
        notes.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notes.isAdded());
    }
}
