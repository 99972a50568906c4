/*
 * Drives the new-condominium top, the city chooser and the property list under Robolectric to
 * check the last-search card from end to end. openTop builds the top from an intent that carries a
 * flow-type DTO and beacon flow data. openList builds the property list from a captured intent and
 * polls its view model until the state is SUCCESS, and card searches a view tree for the card. The
 * one test loads the masters and runs a city search once. It then opens a second top, whose card
 * must show the count, keep its two text lines apart and start the same search again.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.EkiCodeMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;

/** The new-condominium top's last-search card: it shows the server's count above the last search and runs it again. */
@RunWith(RobolectricTestRunner.class)
public class MsTopSearchHistoryViewTest {

    /**
     * Runs once before any test of the class, so StandInApi is up before the first screen is
     * built.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Runs after every test, so master databases opened by the loaders and screens are not
        // left open into the next test.
        ScreenTests.closeMasterDatabases();
    }

    /** The top for Tokyo, as the home's new-condominium button and the prefecture choice open it. */
    private static MsTopActivity openTop() throws InterruptedException {
        // The flow-type DTO rides in the intent with its own canonical class name as the extra
        // key, and the beacon flow is attached to the same intent before the activity is built
        // from it.
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 2;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MsTopActivity.class).putExtra(FlowTypeParamDto.class.getCanonicalName(), flowType);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "010";
        flow.sourceId = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        // setup() takes the activity from creation through resume; the idle afterwards gives the
        // top's loading work time to finish before callers inspect it.
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        ScreenTests.idle(20);
        return top;
    }

    /**
     * Checks that the intent targets the property list, builds that activity, then waits for its
     * view model. It waits at most 100 rounds, each sleeping 50 ms of real time and advancing the
     * main looper by 100 ms, and stops early on SUCCESS. After about 5 s it returns the view model
     * in whatever state it is, so a list that never loaded fails at the caller's hit assertions.
     */
    private static MsPropertyListViewModel openList(Intent next) throws InterruptedException {
        assertEquals(MsPropertyListActivity.class.getName(), next.getComponent().getClassName());
        MsPropertyListViewModel viewModel = Robolectric.buildActivity(MsPropertyListActivity.class, next).setup().get().viewModel;
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return viewModel;
    }

    /**
     * Depth-first, pre-order search: it checks the view itself first, then each child subtree in
     * index order, and returns the first MsTopSearchHistoryView or null when the tree has none.
     */
    private static MsTopSearchHistoryView card(View view) {
        if (view instanceof MsTopSearchHistoryView) {
            return (MsTopSearchHistoryView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf that is not the card ends the
        // loop at once and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MsTopSearchHistoryView found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void lastCitySearchIsOfferedAndRunsAgain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Each of the five master DAOs is loaded before any screen is opened.
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context),
                new RailwayMapStationDao(context), new EkiCodeMappingDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        // a search by city: 新宿区 has four new condominiums
        MsTopActivity top = openTop();
        // Tapping the area part of the top starts the city chooser; idling the main looper runs
        // the click's posted work, so the started intent is recorded on the top's shadow.
        top.binding.areaBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsMitaTixActivity cities = Robolectric.buildActivity(MsMitaTixActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        ScreenTests.idle(20);
        ExpandableListView list = cities.findViewById(R.id.listview);
        // Only the list's laid-out children are scanned, and i serves as both child index and item
        // position, which holds while the newly built list is unscrolled; every child whose label
        // matches is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.label_textView);
            if (label != null && "新宿区".contentEquals(label.getText())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        // The first child of the button view is tapped as the search button; waiting for the list
        // to load means the search has fully run before the second top is opened.
        cities.getButtonView().getChildAt(0).performClick();
        openList(shadowOf(cities).getNextStartedActivity());

        // a fresh top offers that search with the server's count, and a tap runs it again
        MsTopActivity again = openTop();
        MsTopSearchHistoryView card = card(again.getWindow().getDecorView());
        assertEquals(View.VISIBLE, card.getVisibility());
        // The expected text is the app's hit-count string formatted with 4.
        assertEquals(again.getString(R.string.label_common_hits_count, 4), card.binding.countTextView.getText().toString());
        // the count and the condition each on a line of its own, neither drawn over the other
        assertFalse(Rect.intersects(ScreenTests.onScreen(card.binding.countTextView), ScreenTests.onScreen(card.binding.conditionTextView)));
        // Tapping the card's root must start the property list again; the rerun must report the
        // same 4 hits with the same first property.
        card.binding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsPropertyListViewModel rerun = openList(shadowOf(again).getNextStartedActivity());
        assertEquals(4, rerun.getTotalHits());
        assertEquals("ザ・新宿1", rerun.getLoadedItems().get(0).bukkenNm);
    }
}
