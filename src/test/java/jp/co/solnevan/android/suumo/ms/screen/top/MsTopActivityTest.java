package jp.co.solnevan.android.suumo.ms.screen.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.EkiCodeMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.db.StableMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity;

/** New-condominium search by city: top, the city choice with the server's counts, and the list of the server's results. */
@RunWith(RobolectricTestRunner.class)
public class MsTopActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** The master databases are process-wide singletons: drop them so that later tests get fresh ones. */
    @After
    public void closeDatabases() {
        DynamicMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        DynamicMasterOpenHelper.instance = null;
        StableMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        StableMasterOpenHelper.instance = null;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The top screen for Tokyo, as the prefecture choice opens it, after the first start's master data load. */
    private static MsTopActivity openTop() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context),
                new RailwayMapStationDao(context), new EkiCodeMappingDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 2;
        Intent intent = new Intent(context, MsTopActivity.class).putExtra(FlowTypeParamDto.class.getCanonicalName(), flowType);
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        MsTopActivity top = Robolectric.buildActivity(MsTopActivity.class, intent).setup().get();
        settle();
        return top;
    }

    /** Taps the top's area button and opens the city choice that it starts. */
    private static MsMitaTixActivity openCityChoice() throws InterruptedException {
        MsTopActivity top = openTop();
        top.binding.areaBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MsMitaTixActivity.class.getName(), next.getComponent().getClassName());
        MsMitaTixActivity cities = Robolectric.buildActivity(MsMitaTixActivity.class, next).setup().get();
        settle();
        return cities;
    }

    /** The flat position of the city row whose label is {@code name}, with the row's hit count. */
    private static int row(ExpandableListView list, String name, String[] count) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.label_textView);
            if (label != null && name.contentEquals(label.getText())) {
                count[0] = ((TextView) list.getChildAt(i).findViewById(R.id.count_textView)).getText().toString();
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void searchByCityListsTheServersResults() throws InterruptedException {
        MsMitaTixActivity cities = openCityChoice();
        ExpandableListView list = cities.findViewById(R.id.listview);
        String[] count = new String[1];
        int shinjuku = row(list, "新宿区", count);
        assertEquals(cities.getString(R.string.label_common_hits_count, 4), count[0]);

        list.performItemClick(list.getChildAt(shinjuku), shinjuku, list.getItemIdAtPosition(shinjuku));
        cities.getButtonView().getChildAt(0).performClick();
        Intent next = shadowOf(cities).getNextStartedActivity();
        assertEquals(MsPropertyListActivity.class.getName(), next.getComponent().getClassName());

        MsPropertyListActivity listScreen = Robolectric.buildActivity(MsPropertyListActivity.class, next).setup().get();
        MsPropertyListViewModel viewModel = listScreen.viewModel;
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(4, viewModel.getTotalHits());
        assertEquals(4, viewModel.getLoadedItems().size());
        for (PropertyListResponseDto.Item item : viewModel.getLoadedItems()) {
            assertTrue(item.isMs());
        }
        assertEquals("ザ・新宿1", viewModel.getLoadedItems().get(0).bukkenNm);
    }

    @Test
    public void searchStaysDisabledUntilACityIsChosen() throws InterruptedException {
        MsMitaTixActivity cities = openCityChoice();
        View search = cities.getButtonView().getChildAt(0);
        assertFalse(search.isEnabled());

        ExpandableListView list = cities.findViewById(R.id.listview);
        int shibuya = row(list, "渋谷区", new String[1]);
        list.performItemClick(list.getChildAt(shibuya), shibuya, list.getItemIdAtPosition(shibuya));
        assertTrue(search.isEnabled());
    }
}
