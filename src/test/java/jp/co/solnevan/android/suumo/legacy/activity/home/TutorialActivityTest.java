/*
 * Robolectric tests that drive TutorialActivity's pager page by page: each helper finds the view
 * showing a given text inside the fragment for the pager's current item. It either clicks that
 * view or sends a touch to the window, then idles the main looper so page changes, permission
 * requests and finishing have happened before the assertions read them.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity;

/** The tutorial's pages advance one by one, asking for the permissions on the way, and a tap on Skip finishes it without the login. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /** The first text view under {@code root} that shows {@code text}. */
    static View find(View root, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches too; the
        // search is depth-first, so a matching view is returned before its children are searched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Children are searched in index order, so the first match in that order wins; null comes
        // back when nothing under root shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(TutorialActivity activity, String text) {
        // The page fragment is looked up by the tag "f" followed by the pager's current position,
        // so only the page on screen is searched.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        // performClick runs the listener directly with no hit testing, so an overlapping view
        // cannot take this click.
        find(page.requireView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of the view that shows {@code text}, given to the window as a touch. */
    private static void tap(TutorialActivity activity, String text) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        View view = find(page.requireView(), text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner in window coordinates; for example, a view
        // at (100, 40) sized 200×60 is tapped at (200, 70).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Sending the touch through the decor view lets hit testing pick whichever view is on top
        // at that point, which is what the Skip-versus-Login check depends on.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point, 50 ms later, so the pair is a short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAdvanceAndSkipFinishes() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(0, activity.viewPager.getCurrentItem());

        click(activity, "Start");
        assertEquals(1, activity.viewPager.getCurrentItem());
        click(activity, "Next");
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, activity.viewPager.getCurrentItem());
        click(activity, "Next");
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, activity.viewPager.getCurrentItem());

        // A tap where Skip shows reaches Skip, not the Login button.
        tap(activity, "Skip");
        assertTrue(activity.isFinishing());
        // Every started activity is drained, not just the first, so a later start of the login
        // screen would still fail the test.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(activity, LoginActivity.class), started.getComponent());
        }
        // getInt returns 0 when the key is absent, so 1 shows the activity stored it.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("tutorial_status", 0));
    }

    /** Skipped from the first page, the tutorial asks for notifications and location together as it finishes. */
    @Test
    public void skipFromTheStartAsksForNotificationsAndLocationAtTheEnd() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // On the first page, Skip jumps to the last page (index 3) instead of finishing; the
        // second Skip, given as a touch, finishes and asks for both permissions.
        click(activity, "Skip");
        assertEquals(3, activity.viewPager.getCurrentItem());
        tap(activity, "Skip");
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.POST_NOTIFICATIONS));
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
