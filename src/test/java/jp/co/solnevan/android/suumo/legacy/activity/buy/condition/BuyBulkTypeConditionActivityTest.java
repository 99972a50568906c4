package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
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
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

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

    static View withText(View view, String text) {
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
    static void tap(android.app.Activity activity, String text) {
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

    @Test
    public void droppingAKindNarrowsTheServersCount() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new EnsenEkiMasterDao(context)}) {
            loader.load();
        }
        // the conditions of a search by kinds (used condos and used houses) in 新宿区, as the city list opens them
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.type.add("021");
        param.propertyListRequestDto.city.add("1313104");
        param.searchType = 7;
        param.isBulkSearch = true;
        Intent intent = IntentUtil.createParcelableIntent(context, BuyConditionsActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "000";
        BeaconFlowManager.putRewriteData(intent, flow);
        BuyConditionsActivity conditions = Robolectric.buildActivity(BuyConditionsActivity.class, intent).setup().get();
        ScreenTests.idle(20);
        TextView hits = conditions.findViewById(R.id.fragment_conditions_hits_count_textview);
        // three used condos and two used houses
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 5), hits.getText().toString());

        // the kind row opens this screen with the kinds checked
        ExpandableListView rows = conditions.findViewById(R.id.fragment_conditions_listview);
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(conditions).getNextStartedActivity();
        BuyBulkTypeConditionActivity kinds = Robolectric.buildActivity(BuyBulkTypeConditionActivity.class,
                new Intent(next).setClass(context, BuyBulkTypeConditionActivity.class)).setup().get();
        tap(kinds, "中古一戸建て");
        tap(kinds, kinds.getString(R.string.label_common_set_button));
        ShadowActivity done = shadowOf(kinds);
        assertTrue(kinds.isFinishing());

        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ScreenTests.idle(20);
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 3), hits.getText().toString());
    }
}
