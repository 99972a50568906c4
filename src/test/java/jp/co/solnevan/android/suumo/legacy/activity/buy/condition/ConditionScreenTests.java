package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ConditionsFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** What the tests of the condition screens share: the conditions screens that open them, and their rows. */
public final class ConditionScreenTests {

    private ConditionScreenTests() {
    }

    /** The conditions of the search in Tokyo, as the list of the screen {@code screenId} opens them. */
    public static BuyConditionsActivity openBuyConditions(BuyListParamDto param, String screenId) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyConditionsActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = screenId;
        BeaconFlowManager.putRewriteData(intent, flow);
        BuyConditionsActivity conditions = Robolectric.buildActivity(BuyConditionsActivity.class, intent).setup().get();
        awaitCount(conditions);
        return conditions;
    }

    /** Idles until the count that the conditions ask the server for a second after a change has come in. */
    public static void awaitCount(BuyConditionsActivity conditions) throws InterruptedException {
        ConditionsFragment list = conditions.conditionsFragment;
        do {
            ScreenTests.idle(1);
        } while (list.handler.hasCallbacks(list.refreshRunnable) || conditions.propertyListTask != null);
    }

    public static TextView hits(BuyConditionsActivity conditions) {
        return conditions.findViewById(R.id.fragment_conditions_hits_count_textview);
    }

    /** Taps the row at {@code position} of the conditions and gives the intent of the screen that it opens. */
    public static Intent openRow(BuyConditionsActivity conditions, int position) {
        ExpandableListView rows = conditions.findViewById(R.id.fragment_conditions_listview);
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(conditions).getNextStartedActivity();
    }

    /** The used-condo conditions of the search in Tokyo, as the list opens them after the master data is loaded. */
    static Activity openKrConditions(BuyListParamDto param) throws InterruptedException {
        ScreenTests.runMasterUpdate(30);
        Intent intent = ScreenTests.forTokyo(KrConditionsActivity.class, param, "011");
        Activity conditions = Robolectric.buildActivity(KrConditionsActivity.class, intent).setup().get();
        ScreenTests.idle(30);
        return conditions;
    }

    static TextView searchButton(Activity conditions) {
        return conditions.findViewById(R.id.buy_krconditions_buttonsview).findViewWithTag(ButtonsView.Tag.searchTag);
    }

    /** Taps the row of the used-condo conditions and gives the intent of the screen that it opens. */
    static Intent openKrRow(Activity conditions, int row) {
        conditions.getWindow().getDecorView().findViewWithTag(row)
                .findViewById(R.id.ui_buy_krconditions_krconditionstextview_label_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(conditions).getNextStartedActivity();
    }
}
