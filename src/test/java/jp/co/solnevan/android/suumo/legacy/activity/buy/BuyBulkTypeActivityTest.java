package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The search of several kinds at once: used condos and used houses of a city, listed together. */
@RunWith(RobolectricTestRunner.class)
public class BuyBulkTypeActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    private static Activity next(Activity from) throws Exception {
        Activity activity = ScreenTests.next(from);
        idle();
        return activity;
    }

    @Test
    public void usedCondosAndHousesOfACityAreListedTogether() throws Exception {
        // the master data that the first start loads
        ScreenTests.runMasterUpdate(30);
        // as the prefecture choice opens the kind choice of the search by kinds for Tokyo
        Intent intent = ScreenTests.forTokyo(BuyBulkTypeActivity.class, 7, "000");
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, intent).setup().get();
        ScreenTests.tap(kinds, "中古マンション");
        ScreenTests.tap(kinds, "中古一戸建て");
        ScreenTests.tap(kinds, kinds.getString(R.string.label_common_set_button));
        Activity top = next(kinds);
        ScreenTests.tap(top, "エリア");
        Activity cities = next(top);
        ScreenTests.tap(cities, "新宿区");
        ScreenTests.tap(cities, cities.getString(R.string.label_common_search_button));

        Activity result = next(cities);
        // three used condos and two used houses in 新宿区
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "5"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.fragment_buy_buypropertylist_bulk_listitem_property_name_textview)).getText().toString());
    }

    @Test
    public void setButtonWaitsForAKind() throws Exception {
        Intent intent = ScreenTests.forTokyo(BuyBulkTypeActivity.class, 7, "000");
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, intent).setup().get();
        android.view.View set = ScreenTests.withText(kinds.getWindow().getDecorView(),
                kinds.getString(R.string.label_common_set_button));
        // no kind chosen: the screen's own check keeps 設定 off
        assertFalse(set.isEnabled());
        ScreenTests.tap(kinds, "中古マンション");
        assertTrue(set.isEnabled());
        ScreenTests.tap(kinds, "中古マンション");
        assertFalse(set.isEnabled());
    }
}
