package jp.co.solnevan.android.suumo.rent.screen.keyword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable;
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItems;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;

/** A keyword finds the prefecture's city and station of that name and the buildings named with it, with the server's counts; an emptied field clears them. */
@RunWith(RobolectricTestRunner.class)
public class RentKeywordActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void keywordFindsCityAndStation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new JushoMasterDao(app).load();
        new EnsenEkiMasterDao(app).load();
        RentKeywordActivity activity = openInTokyo();

        EditText field = activity.findViewById(R.id.editText);
        field.setText("新宿");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RentKeywordViewModel model = new ViewModelProvider(activity, activity.viewModelFactory).get(RentKeywordViewModel.class);
        for (int i = 0; i < 100 && !counted(model.getItemsLiveData().getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RentKeywordItems items = model.getItemsLiveData().getValue();
        assertEquals(new RentKeywordItemVariable.CityOrStation("新宿区", 8, new ArrayList<>(List.of("新宿")), "13104"), items.getCities().get(0));
        assertEquals(new RentKeywordItemVariable.CityOrStation("新宿駅", 4, new ArrayList<>(List.of("新宿")), "0005:00551"), items.getStations().get(0));
        // the buildings named with the keyword
        assertEquals(Integer.valueOf(4), items.getProperty().getCount());
        // the list shows them: a heading and a row each for stations, cities and buildings, once the adapter's differ,
        // on its own thread, has handed it the rows (the buildings' heading comes last)
        RecyclerView rows = activity.findViewById(R.id.listView);
        for (int i = 0; i < 100 && ScreenTests.shown(rows, "物件名検索結果") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, rows.getChildCount());

        // an emptied field (the code's own check): the results are cleared
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        RentKeywordItems cleared = model.getItemsLiveData().getValue();
        assertEquals(0, cleared.getCities().size() + cleared.getStations().size());
        assertEquals(null, cleared.getProperty());
    }

    private static boolean counted(RentKeywordItems items) {
        return items != null && items.getProperty() != null && items.getProperty().getCount() != null
                && ((RentKeywordItemVariable.CityOrStation) items.getCities().get(0)).getCount() != null
                && ((RentKeywordItemVariable.CityOrStation) items.getStations().get(0)).getCount() != null;
    }

    /** The field's Clear word empties the typed keyword. */
    @Test
    public void clearWordEmptiesTheField() throws InterruptedException {
        RentKeywordActivity activity = openInTokyo();
        EditText field = activity.findViewById(R.id.editText);
        field.setText("新宿");
        ScreenTests.tapPicture(activity.getWindow().getDecorView(), "Clear");
        assertEquals("", field.getText().toString());
    }

    /** The screen as the rent top's keyword button starts it, in Tokyo */
    private static RentKeywordActivity openInTokyo() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = IntentUtil.createParcelableIntent(app, RentKeywordActivity.class,
                RentTopViewModel.Companion.createRentListEvent(23, "fw").getContent().getParamDto());
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        return Robolectric.buildActivity(RentKeywordActivity.class, intent).setup().get();
    }
}
