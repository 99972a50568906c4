package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;

/** The menu of a logged-out user without home conditions: its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private static Intent tap(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_login_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_logout_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.matching_conditions_not_answered_textView).getVisibility());

        assertEquals(MatchingConditionActivity.class.getName(),
                tap(menu, R.id.menu_matching_conditions_cardView).getComponent().getClassName());
        Intent history = tap(menu, R.id.menu_history_conditions_cardview);
        assertEquals(HistoryListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("selectHistoryTab", -1));
        assertEquals(LoginActivity.class.getName(), tap(menu, R.id.menu_login_layout).getComponent().getClassName());
    }
}
