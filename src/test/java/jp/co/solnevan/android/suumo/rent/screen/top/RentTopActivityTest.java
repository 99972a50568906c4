/*
 * Checks the rent top screen three ways. Each test prepares what the screen reads at start
 * (masters, preferences, a saved search row or beacon data) and builds the activity with a
 * FlowTypeParamDto. It reaches the screen's views through the data binding of the first child of
 * the tab frame content. After each click the main looper is idled, and the next started intent is
 * checked for its target activity, its parameters and the prefecture code in its beacon data. The
 * third test runs on a 320 dp wide screen and only checks that the search entries are laid out
 * whole.
 */
package jp.co.solnevan.android.suumo.rent.screen.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentRenttopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity;
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;

/** The rent top shows the chosen prefecture, its area button opens the city choice of that prefecture, and its last-search card runs the saved search. */
@RunWith(RobolectricTestRunner.class)
public class RentTopActivityTest {

    @Test
    public void areaButtonOpensTheCityChoiceOfThePrefecture() {
        Application app = RuntimeEnvironment.getApplication();
        // Loaded so that prefecture code 13 can be turned into the name asserted below.
        new AreaTodofukenMappingDao(app).load();
        // as the prefecture screen starts it when Tokyo is chosen
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        // This test uses flowType 1 together with the beacon's prefecture. The other two tests
        // build the screen with a default FlowTypeParamDto.
        flowType.flowType = 1;
        Intent intent = IntentUtil.createParcelableIntent(app, RentTopActivity.class, flowType);
        BeaconFlowData flow = new BeaconFlowData();
        flow.prefectureCode = "13";
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTopActivity activity = Robolectric.buildActivity(RentTopActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(R.id.common_tab_frame_content);
        // The rent top layout is the first child of the tab frame's content, so its binding is
        // fetched from there.
        RentRenttopBindingImpl binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // The prefecture name is read from the binding's first generated view.
        assertEquals("東京都", binding.getMboundView1().getText().toString());

        binding.getAreaButton().getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentCityActivity.class.getName(), next.getComponent().getClassName());
        RentCityParamDto param = next.getParcelableExtra(RentCityParamDto.class.getCanonicalName());
        // The city choice must open in search mode.
        assertEquals(RentCityParamDto.Mode.SEARCH, param.getMode());
        // The prefecture reaches the city screen through the beacon data, not through the DTO.
        assertEquals("13", BeaconFlowManager.fromIntent(next).prefectureCode);
    }

    @Test
    public void lastSearchCardRunsTheSavedSearchInItsPrefecture() {
        Application app = RuntimeEnvironment.getApplication();
        ChintaiJokenHistoryDto history = new ChintaiJokenHistoryDto();
        // The saved row holds a search kind, a category and prefecture 13, with both dates set to
        // the same value.
        history.searchKind = "1";
        history.searchCategory = "040";
        history.todofukenCd = "13";
        history.registDate = 100L;
        history.updateDate = 100L;
        // Written straight to the history table before the screen is built, so the top finds the
        // row when it starts.
        DaoUtil.insert2(new ChintaiJokenHistoryDao(app).createQueryParam(), history.toContentValues());
        // as the master update leaves them: the top shows the last search only on current master data
        PreferenceUtil.putInt(app, 3, "master_forced_master_update_version");
        // Both preferences are written before the activity is built, so they are in place when it
        // reads them.
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        // No beacon prefecture is put on this intent, so the code asserted below must come from
        // the saved row.
        RentTopActivity activity = Robolectric.buildActivity(RentTopActivity.class, IntentUtil.createParcelableIntent(app, RentTopActivity.class, new FlowTypeParamDto())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(R.id.common_tab_frame_content);
        RentRenttopBindingImpl binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // Clicking the binding's fifth generated view starts the saved search, as the asserts
        // below check.
        binding.getMboundView5().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        // the saved prefecture code, two digits
        assertEquals("13", BeaconFlowManager.fromIntent(next).prefectureCode);
    }

    /** On a 320 dp wide screen each search entry reads whole: 駅から, エリアから, 通勤通学時間 over から, 路線図から. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn, not at the default mode's fixed width
    public void searchEntriesReadWholeOnANarrowScreen() {
        Application app = RuntimeEnvironment.getApplication();
        RentTopActivity activity = Robolectric.buildActivity(RentTopActivity.class, IntentUtil.createParcelableIntent(app, RentTopActivity.class, new FlowTypeParamDto())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes the first word of each entry; the helper checks every entry under the decor view.
        ScreenTests.assertEntriesWhole(activity.getWindow().getDecorView(), "駅", "エリア", "通勤通学時間", "路線図");
    }
}
