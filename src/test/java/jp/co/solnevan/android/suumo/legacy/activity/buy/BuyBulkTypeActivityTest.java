package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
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

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or the view that shows the text, as a user does. */
    private static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle();
        return activity;
    }

    @Test
    public void usedCondosAndHousesOfACityAreListedTogether() throws Exception {
        // the master data that the first start loads
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            idle();
        }
        // as the prefecture choice opens the kind choice of the search by kinds for Tokyo
        FlowTypeParamDto type = new FlowTypeParamDto();
        type.flowType = 7;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyBulkTypeActivity.class, type);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "000";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, intent).setup().get();
        tap(kinds, "中古マンション");
        tap(kinds, "中古一戸建て");
        tap(kinds, kinds.getString(R.string.label_common_set_button));
        Activity top = next(kinds);
        tap(top, "エリア");
        Activity cities = next(top);
        tap(cities, "新宿区");
        tap(cities, cities.getString(R.string.label_common_search_button));

        Activity result = next(cities);
        // three used condos and two used houses in 新宿区
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "5"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.fragment_buy_buypropertylist_bulk_listitem_property_name_textview)).getText().toString());
    }
}
