package jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.ConditionScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The city condition of a new-condo search in Tokyo (a prefecture with designated cities): another city chosen there changes the server's count on the conditions screen. */
@RunWith(RobolectricTestRunner.class)
public class MsMitaTixConditionActivityTest {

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

        // the city row opens this screen (Tokyo has designated cities)
        Intent next = ConditionScreenTests.openRow(conditions, 1);
        MsMitaTixConditionActivity cities = Robolectric.buildActivity(MsMitaTixConditionActivity.class, next).setup().get();
        ExpandableListView list = cities.findViewById(R.id.listview);
        do {
            ScreenTests.idle(1);
        } while (list.getChildAt(2) == null || cities.getString(R.string.label_common_hits_count_default)
                .contentEquals(((TextView) list.getChildAt(2).findViewById(R.id.count_textView)).getText()));
        // 港区 1, 新宿区 (chosen) 4, 渋谷区 2: the server's counts
        assertEquals(cities.getString(R.string.label_common_hits_count, 4), ((TextView) list.getChildAt(2).findViewById(R.id.count_textView)).getText().toString());
        View set = cities.getButtonView().getChildAt(0);
        assertTrue(set.isEnabled());

        // no city left: "set" is off (the code's own check); 渋谷区 instead
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        assertFalse(set.isEnabled());
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity done = shadowOf(cities);
        assertTrue(cities.isFinishing());

        shadowOf(conditions).receiveResult(next, done.getResultCode(), done.getResultIntent());
        ConditionScreenTests.awaitCount(conditions);
        assertEquals(conditions.getString(R.string.label_common_conditions_hits_count, 2), ConditionScreenTests.hits(conditions).getText().toString());
    }

    /** The city choice's and the city condition's footer words read in full; a city added on the condition screen is listed with the chosen one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void citiesAddedFromTheCityChoiceAreListed() throws InterruptedException {
        // Tokyo's city choice as the new-condo top opens it; 新宿区 checked, then "add condition"
        MsMitaTixActivity choice = tokyoCityChoice();
        ScreenTests.idle(20);
        ScreenTests.assertEachReadsInFull(choice.getButtonView());
        ExpandableListView choices = choice.findViewById(R.id.listview);
        choices.performItemClick(choices.getChildAt(2), 2, choices.getItemIdAtPosition(2));
        choice.getButtonView().getChildAt(1).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(MsMitaTixConditionActivity.class.getName(), next.getComponent().getClassName());

        MsMitaTixConditionActivity cities = Robolectric.buildActivity(MsMitaTixConditionActivity.class, next).setup().get();
        ScreenTests.idle(20);
        ScreenTests.assertEachReadsInFull(cities.getButtonView());
        ExpandableListView list = cities.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        cities.getButtonView().getChildAt(0).performClick();
        // the list of 新宿区 and 渋谷区: 4 + 2 new condominiums on the server
        assertEquals(6, totalHits(listOpened(choice, next, cities)));
    }

    /** Clear on the city condition that the city choice opened lists the search without the city narrowing. */
    @Test
    public void clearListsTheSearchWithoutTheCities() throws InterruptedException {
        MsMitaTixActivity choice = tokyoCityChoice();
        ExpandableListView choices = choice.findViewById(R.id.listview);
        do {
            ScreenTests.idle(1);
        } while (choices.getChildAt(2) == null);
        // 新宿区 checked, "add condition", then "clear"
        choices.performItemClick(choices.getChildAt(2), 2, choices.getItemIdAtPosition(2));
        choice.getButtonView().getChildAt(1).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        MsMitaTixConditionActivity cities = Robolectric.buildActivity(MsMitaTixConditionActivity.class, next).setup().get();
        cities.getButtonView().getChildAt(1).performClick();

        // the list without the city narrowing: all the server's 17 new condominiums (the search names no prefecture)
        // (a list given no request finishes at once and goes home)
        MsPropertyListActivity listed = listOpened(choice, next, cities);
        assertFalse(listed.isFinishing());
        assertEquals(17, totalHits(listed));
    }

    /** Tokyo's city choice as the new-condo top opens it. */
    private static MsMitaTixActivity tokyoCityChoice() {
        ScreenTests.loadAddressAndStationMasters();
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MsMitaTixActivity.class, MsTopViewModel.createBuyListParam());
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        return Robolectric.buildActivity(MsMitaTixActivity.class, intent).setup().get();
    }

    /** The list that the city choice opens with the answer of the city condition that it opened by {@code next}. */
    private static MsPropertyListActivity listOpened(MsMitaTixActivity choice, Intent next, MsMitaTixConditionActivity cities) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(choice).receiveResult(next, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Intent listed = shadowOf(choice).getNextStartedActivity();
        assertEquals(MsPropertyListActivity.class.getName(), listed.getComponent().getClassName());
        return Robolectric.buildActivity(MsPropertyListActivity.class, listed).setup().get();
    }

    /** The list's total once its search has answered (waited for, within a bound). */
    private static int totalHits(MsPropertyListActivity listed) throws InterruptedException {
        MsPropertyListViewModel result = listed.viewModel;
        for (int i = 0; i < 100 && !(result.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            ScreenTests.idle(1);
        }
        return result.getTotalHits();
    }
}
