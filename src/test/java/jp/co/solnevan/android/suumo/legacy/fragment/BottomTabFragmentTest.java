/*
 * Opens the home screen and the menu screen with Robolectric and taps their bottom tabs, checking
 * which screen each tap starts and what extra it carries. Before each test a preference marks the
 * start as not the first. The tap helper ensures that the intent it returns came from the tap
 * alone.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** The bottom tabs switch screens: each tab opens its screen, and the tab of the screen shown opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class BottomTabFragmentTest {

    @Before
    public void laterStart() {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
    }

    private static Intent tap(Activity activity, int tabId) {
        // getNextStartedActivity removes the intent it returns, so the empty loop drains whatever
        // the screen started while opening. Without the loop, the read after the click could
        // return one of those intents.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started on its own
        }
        activity.findViewById(tabId).performClick();
        // The click's work may be posted to the main looper; idling runs it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.fragment_bottomtab_search_linearLayout).isSelected());
        // The selected tab belongs to the screen already shown, so tapping it starts nothing and
        // the result is null.
        assertNull(tap(home, R.id.fragment_bottomtab_search_linearLayout));

        Intent menu = tap(home, R.id.fragment_bottomtab_menu_linearLayout);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing TabTransition extra fails here instead of
        // passing silently.
        assertEquals(3, menu.getIntExtra("TabTransition", 0));
        assertEquals(PersonalizeTopActivity.class.getName(),
                tap(home, R.id.fragment_bottomtab_my_page_linearLayout).getComponent().getClassName());
        assertEquals(NewArrivalActivity.class.getName(),
                tap(home, R.id.fragment_bottomtab_notification_frameLayout).getComponent().getClassName());

        // The menu screen is built from the very intent the home tab produced, so it sees the same
        // extras.
        MenuActivity menuScreen = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        assertTrue(menuScreen.findViewById(R.id.fragment_bottomtab_menu_linearLayout).isSelected());
        Intent back = tap(menuScreen, R.id.fragment_bottomtab_search_linearLayout);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("TabTransition", 0));
    }
}
