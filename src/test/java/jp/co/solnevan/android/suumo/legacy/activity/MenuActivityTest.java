/*
 * Checks what the menu shows, and what its rows start, for a signed-out user and for a signed-in
 * user. The tap helper clicks a view, runs the main looper and takes the next intent the menu
 * started, so each tap checks what that click alone started. For the signed-in user, the test
 * finds the logout confirmation dialog by its fragment tag. It presses Cancel and then OK, reading
 * the sign-in state after each press.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;

/** The menu of a logged-out user without home conditions: its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Returns the intent from the click, or null if the click started nothing; each intent is
     * handed out once, so an earlier tap's intent cannot show up here.
     */
    private static Intent tap(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A signed-out user sees the login row but not the logout row, and sees the prompt for
        // unanswered matching conditions.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_login_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_logout_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.matching_conditions_not_answered_textView).getVisibility());

        assertEquals(MatchingConditionActivity.class.getName(),
                tap(menu, R.id.menu_matching_conditions_cardView).getComponent().getClassName());
        Intent history = tap(menu, R.id.menu_history_conditions_cardview);
        assertEquals(HistoryListActivity.class.getName(), history.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of reading as some valid
        // tab.
        assertEquals(1, history.getIntExtra("selectHistoryTab", -1));
        assertEquals(LoginActivity.class.getName(), tap(menu, R.id.menu_login_layout).getComponent().getClassName());
    }

    /** A signed-in user's logout row asks first: Cancel keeps the sign-in, OK ends it. */
    @Test
    public void logoutAsksFirst() {
        // Saving a token before the menu is built makes it set up the signed-in rows.
        RidUtil.saveAccessToken(RuntimeEnvironment.getApplication(), "member-token");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_logout_layout).getVisibility());

        // The intent that tap returns is not used here; the click is expected to show the
        // "confirm" dialog.
        tap(menu, R.id.menu_logout_layout);
        DialogFragment confirm = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("confirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RidUtil.isLoggedIn(menu));

        // The row is tapped again, so the dialog must come back after a cancel, and it is looked
        // up again.
        tap(menu, R.id.menu_logout_layout);
        confirm = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("confirm");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RidUtil.isLoggedIn(menu));
    }
}
