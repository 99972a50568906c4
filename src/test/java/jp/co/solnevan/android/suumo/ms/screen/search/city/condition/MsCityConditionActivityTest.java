package jp.co.solnevan.android.suumo.ms.screen.search.city.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.ConditionScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The city condition of a new-condo search in Tokyo : another city chosen there changes the server's count on the conditions screen. */
@RunWith(RobolectricTestRunner.class)
public class MsCityConditionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void anotherCityChangesTheServersCount() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.loadAddressAndStationMasters();
        // the conditions of a city search in 新宿区, as the new-condo list opens them
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        BuyConditionsActivity conditions = ConditionScreenTests.openBuyConditions(param, "010");
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 4), ConditionScreenTests.hits(conditions).getText().toString());

        // the city row: its extras, given to this screen (the one that a prefecture without designated cities gets)
        Intent next = ConditionScreenTests.openRow(conditions, 1);
        MsCityConditionActivity cities = Robolectric.buildActivity(MsCityConditionActivity.class, new Intent(next).setClass(context, MsCityConditionActivity.class)).setup().get();
        ScreenTests.idle(20);
        android.widget.ListView list = cities.findViewById(R.id.listView);
        // 港区 1, 新宿区 (chosen) 4, 渋谷区 2: the server's counts
        assertEquals(cities.getString(R.string.label_common_hits_count, 4), ((TextView) list.getChildAt(1).findViewById(R.id.count_textView)).getText().toString());
        View set = ((ViewGroup) cities.findViewById(R.id.footer_button)).getChildAt(0);
        assertTrue(set.isEnabled());

        // no city left: "set" is off (the code's own check); 渋谷区 instead
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertFalse(set.isEnabled());
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity done = shadowOf(cities);
        assertTrue(cities.isFinishing());

        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ConditionScreenTests.awaitCount(conditions);
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 2), ConditionScreenTests.hits(conditions).getText().toString());
    }
}
