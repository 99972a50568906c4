/*
 * Drives the used-condo conditions screen (KrConditionsActivity) and the city picker it starts,
 * inside Robolectric, against the StandInApi server. The test opens the conditions with one city
 * and follows the area row's intent into BuyCityConditionActivity. It changes the ticks there,
 * then hands that screen's result back to the conditions screen. It then checks the refreshed
 * count on the search button and the city list in the request that the conditions screen returns.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

/** The area of a used-condo search, changed from its conditions: a city added there adds its used condos to the server's count. */
@RunWith(RobolectricTestRunner.class)
public class BuyCityConditionActivityTest {

    /**
     * Runs once for the class, so the server is up before the first screen asks it for a count.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * After each test, closes the master databases that the screens opened, so the next test
     * starts without them held open.
     */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void addedCityAddsItsUsedCondosToTheCount() throws Exception {
        // the conditions of a used-condo search in 新宿区, as the city list opens them
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.city.add("13104");
        param.searchType = 7;
        Activity conditions = ConditionScreenTests.openKrConditions(param);
        TextView search = ConditionScreenTests.searchButton(conditions);
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "3"), search.getText().toString());

        // the area row opens this screen with 新宿区 checked
        Intent next = ConditionScreenTests.openKrRow(conditions, KrConditionsActivity.ConditionId.CITY);
        Activity cities = Robolectric.buildActivity(BuyCityConditionActivity.class, next).setup().get();
        // Lets the picker's loading run before the taps look up the city rows by their text.
        ScreenTests.idle(30);
        // 新宿区 unticked, no city left: the screen's own check keeps 設定 off
        ScreenTests.tap(cities, "新宿区");
        assertFalse(ScreenTests.withText(cities.getWindow().getDecorView(),
                cities.getString(R.string.label_common_set_button)).isEnabled());
        // Ticks 新宿区 again before adding 渋谷区, so both cities end up chosen.
        ScreenTests.tap(cities, "新宿区");
        ScreenTests.tap(cities, "渋谷区");
        ScreenTests.tap(cities, cities.getString(R.string.label_common_set_button));
        ShadowActivity done = shadowOf(cities);
        assertTrue(cities.isFinishing());

        // Robolectric does not hand results back by itself. Passing the picker's result code and
        // intent, with the intent that started it, plays the conditions screen's onActivityResult.
        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ScreenTests.idle(30);
        // 新宿区 3 and 渋谷区 2
        assertEquals(conditions.getString(R.string.label_buy_krconditions_hits_count, "5"), search.getText().toString());
        // The search click stores the chosen conditions in the conditions screen's result. The
        // cities come back with the original first and the added one after it.
        search.performClick();
        PropertyListRequestDto chosen = shadowOf(conditions).getResultIntent()
                .getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
        assertEquals(List.of("13104", "13113"), chosen.city);
    }
}
