/*
 * Checks that a feature ticked on BuyOthersConditionActivity reaches the server count, survives a
 * cancelled clear, and goes back to the caller in a ConditionResultDto. The test opens
 * BuyConditionsActivity for a used-condo search and finds its "other" row with tapFirstOf. It
 * builds the started screen from the captured intent and drives that screen's expandable list.
 * tapFirstOf serves both lists and matches groups by ConditionDto title, so both adapters must
 * hand out ConditionDto groups.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

/** The other conditions of a used-condo search: the checked features go back to the conditions, the server's count is asked for them. */
@RunWith(RobolectricTestRunner.class)
public class BuyOthersConditionActivityTest {

    /**
     * Runs once for the class, before the first screen asks the server for a count.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * After each test, closes the master databases so they are not left open for the next test.
     */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    /** Taps the first row of the group with the title, scrolled to as a user does. */
    private static void tapFirstOf(ExpandableListView rows, String title) {
        // Walks group indexes from 0 until a title matches. The title must be one of the group
        // titles, because the loop has no other stop.
        int group = 0;
        while (!title.equals(((ConditionDto) rows.getExpandableListAdapter().getGroup(group)).title)) {
            group++;
        }
        // The flat position counts group headers plus the children of expanded groups. For
        // example, with groups 0 and 1 collapsed and group 2 expanded, child 0 of group 2 sits at
        // flat position 3.
        int position = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // Scrolls the row into view first, since only rows on screen have child views to click.
        rows.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes the views on screen, so the flat position is shifted by the first
        // visible one. For example, position 12 with first visible 8 is child 4.
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, rows.getItemIdAtPosition(position));
        // Idles again so the click's handlers, such as starting the next screen, have run before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedFeatureGoesBackToTheConditions() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.loadAddressAndStationMasters();
        // the conditions of a used-condo search in 新宿区
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.city.add("13104");
        param.searchType = 7;
        BuyConditionsActivity conditions = ConditionScreenTests.openBuyConditions(param, "011");

        // the row under "other conditions" opens this screen with the features of a used condo
        ExpandableListView rows = conditions.findViewById(R.id.fragment_conditions_listview);
        tapFirstOf(rows, conditions.getString(R.string.label_buy_buyconditions_other));
        // The tap only records the started intent; the test builds the next screen itself.
        Intent next = shadowOf(conditions).getNextStartedActivity();
        // setClass fixes the component to this activity while the copy keeps the extras of the
        // intent the row started.
        BuyOthersConditionActivity others = Robolectric.buildActivity(BuyOthersConditionActivity.class,
                new Intent(next).setClass(context, BuyOthersConditionActivity.class)).setup().get();
        ScreenTests.idle(20);
        ExpandableListView features = others.findViewById(R.id.fragment_conditions_listview);
        // Ticks the first feature of that group; the checks below read its value from
        // requestDto.others.
        tapFirstOf(features, "情報公開日　新着・更新物件");
        ScreenTests.idle(20);
        // the count of the search with the feature, from the server (it keeps no features: all three)
        TextView hits = others.findViewById(R.id.fragment_conditions_hits_count_textview);
        assertEquals(others.getString(R.string.label_common_conditions_hits_count, 3), hits.getText().toString());
        assertEquals(List.of("025"), others.requestDto.others);
        // The feature lands in others only: pet stays null, so this tick sets no other request
        // field checked here.
        assertNull(others.requestDto.pet);

        // クリア asks first; cancelled, the feature stays chosen
        features.setSelection(features.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        others.findViewById(R.id.fragment_conditions_listfooter_clear_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is the latest dialog Robolectric recorded; its message is compared with
        // the string resource.
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(others.getString(R.string.msg_common_conditions_clear_dialog_body),
                shadowOf(confirm).getMessage().toString());
        // After the negative button, the idle lets any pending work run, so an unchanged others
        // list shows that cancel keeps the choice.
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenTests.idle(20);
        assertEquals(List.of("025"), others.requestDto.others);

        // The search button is found by its tag inside the buttons view; its click sets the screen
        // result read below.
        others.findViewById(R.id.fragment_conditions_buttonsview).findViewWithTag(
                jp.co.solnevan.android.suumo.legacy.ui.ButtonsView.Tag.searchTag).performClick();
        // The result holds a ConditionResultDto under its class's canonical name; its values carry
        // the ticked feature's value.
        ConditionResultDto chosen = shadowOf(others).getResultIntent().getParcelableExtra(ConditionResultDto.class.getCanonicalName());
        assertEquals(List.of("025"), chosen.values);
    }
}
