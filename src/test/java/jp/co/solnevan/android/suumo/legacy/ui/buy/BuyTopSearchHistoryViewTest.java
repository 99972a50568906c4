package jp.co.solnevan.android.suumo.legacy.ui.buy;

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
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTypeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** The last search's card on the used-condo top and on the top of several kinds: it shows the server's count and runs the search again. */
@RunWith(RobolectricTestRunner.class)
public class BuyTopSearchHistoryViewTest {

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

    private static void loadMasters() throws InterruptedException {
        Activity master = Robolectric.buildActivity(MasterUpdateActivity.class).setup().get();
        for (int i = 0; i < 200 && !master.isFinishing(); i++) {
            idle();
        }
    }

    /** An intent as the prefecture choice gives it for Tokyo. */
    private static Intent forTokyo(Class<? extends Activity> screen, int flowType, String screenId) {
        FlowTypeParamDto type = new FlowTypeParamDto();
        type.flowType = flowType;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), screen, type);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = screenId;
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        return intent;
    }

    /** The card's count once the server has answered, and the list that a tap on the card opens. */
    private static Activity rerun(Activity top, String count) throws Exception {
        BuyTopSearchHistoryView card = withCard(top.getWindow().getDecorView());
        assertEquals(View.VISIBLE, card.container.getVisibility());
        assertEquals(top.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, count), card.countView.getText().toString());
        card.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(top);
    }

    private static BuyTopSearchHistoryView withCard(View view) {
        if (view instanceof BuyTopSearchHistoryView) {
            return (BuyTopSearchHistoryView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BuyTopSearchHistoryView found = withCard(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void usedCondoTopRunsTheLastCitySearchAgain() throws Exception {
        loadMasters();
        Intent intent = forTokyo(KrTopActivity.class, 3, "011");
        Activity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        tap(top, "エリア");
        Activity cities = next(top);
        tap(cities, "新宿区");
        tap(cities, cities.getString(R.string.label_common_search_button));
        next(cities);

        // back on a fresh top, the card offers that search with the server's count
        Activity again = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        idle();
        Activity result = rerun(again, "3");
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "3"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString());
    }

    @Test
    public void noPastSearchHidesTheCard() throws Exception {
        loadMasters();
        Activity top = Robolectric.buildActivity(KrTopActivity.class, forTokyo(KrTopActivity.class, 3, "011")).setup().get();
        idle();
        assertEquals(View.GONE, withCard(top.getWindow().getDecorView()).container.getVisibility());
    }

    @Test
    public void topOfSeveralKindsRunsTheLastCitySearchAgain() throws Exception {
        loadMasters();
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, forTokyo(BuyBulkTypeActivity.class, 7, "000")).setup().get();
        tap(kinds, "中古マンション");
        tap(kinds, "中古一戸建て");
        tap(kinds, kinds.getString(R.string.label_common_set_button));
        Intent topIntent = shadowOf(kinds).peekNextStartedActivity();
        Activity top = next(kinds);
        tap(top, "エリア");
        Activity cities = next(top);
        tap(cities, "新宿区");
        tap(cities, cities.getString(R.string.label_common_search_button));
        next(cities);

        Activity again = Robolectric.buildActivity(BuyBulkTopActivity.class, topIntent).setup().get();
        idle();
        Activity result = rerun(again, "5");
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "5"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
    }
}
