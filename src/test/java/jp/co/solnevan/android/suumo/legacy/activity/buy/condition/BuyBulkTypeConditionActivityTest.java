package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

/** The kinds of a search by kinds, changed on the conditions screen: the server's count follows the kinds left. */
@RunWith(RobolectricTestRunner.class)
public class BuyBulkTypeConditionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void droppingAKindNarrowsTheServersCount() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.loadAddressAndStationMasters();
        // the conditions of a search by kinds (used condos and used houses) in 新宿区, as the city list opens them
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.type.add("021");
        param.propertyListRequestDto.city.add("13104");
        param.searchType = 7;
        param.isBulkSearch = true;
        BuyConditionsActivity conditions = ConditionScreenTests.openBuyConditions(param, "000");
        TextView hits = ConditionScreenTests.hits(conditions);
        // three used condos and two used houses
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 5), hits.getText().toString());

        // the kind row opens this screen with the kinds checked
        Intent next = ConditionScreenTests.openRow(conditions, 1);
        BuyBulkTypeConditionActivity kinds = Robolectric.buildActivity(BuyBulkTypeConditionActivity.class,
                new Intent(next).setClass(context, BuyBulkTypeConditionActivity.class)).setup().get();
        ScreenTests.tap(kinds, "中古一戸建て");
        // both kinds unticked: the screen's own check keeps 設定 off
        ScreenTests.tap(kinds, "中古マンション");
        assertFalse(ScreenTests.withText(kinds.getWindow().getDecorView(),
                kinds.getString(R.string.label_common_set_button)).isEnabled());
        ScreenTests.tap(kinds, "中古マンション");
        ScreenTests.tap(kinds, kinds.getString(R.string.label_common_set_button));
        ShadowActivity done = shadowOf(kinds);
        assertTrue(kinds.isFinishing());

        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ConditionScreenTests.awaitCount(conditions);
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 3), hits.getText().toString());
    }
}
