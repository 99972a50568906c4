/*
 * Walks the tutorial's permission pages by finding a page's button by its text and clicking it.
 * Each system permission prompt is answered by hand, since Robolectric only records the request. A
 * first test goes notifications, then location, then login, and checks the page index after each
 * answer and the preferences the login leaves behind. A second test enters the pages through the
 * intent the rent/buy choice starts, and shows that a permission granted once is not requested
 * again on a later pass.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity;

/** The permission pages ask for each permission in turn, whatever the answer, and the login button ends the tutorial for good and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class AcceptPermissionActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals the label; it returns null when
     * none matches, so click would then fail with a NullPointerException.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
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

    private static void click(AcceptPermissionActivity activity, String text) {
        // Pages are looked up by the tag "f" plus the current position, the tag ViewPager2's
        // fragment adapter gives a page whose item id equals its position.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        find(page.requireView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the last permission request as the system would, granting it or not. */
    private static void answer(AcceptPermissionActivity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so the granted path needs
        // no fill.
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            // Granting on the application's shadow makes later permission checks report the
            // permission as held, even from another activity in the same test.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Calls the result callback directly, standing in for the system's reply to the recorded
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionsAreAskedInTurnAndLoginEndsTheTutorial() {
        // The install flag is set first so that the login path can be seen clearing it at the end.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "new_install_user_flg", true);
        AcceptPermissionActivity activity = Robolectric.buildActivity(AcceptPermissionActivity.class).setup().get();

        click(activity, "Next");
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        answer(activity, true);
        // Example: Next on page 0 asks for notifications, and the granted answer moves to page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());

        click(activity, "Next");
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        answer(activity, false);
        // A denial still advances, from page 1 to page 2, so the pages move on whatever the
        // answer.
        assertEquals(2, activity.viewPager.getCurrentItem());

        click(activity, "Login");
        assertTrue(activity.isFinishing());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_tutorial", false));
        // Login records tutorial status 1 in the default preferences, so the tutorial is not shown
        // again.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("tutorial_status", 0));
        assertFalse(PreferenceUtil.getBoolean(activity, "new_install_user_flg", true));
    }

    /** Opens the permission pages from the intent that the rent/buy choice started. */
    private static AcceptPermissionActivity fromChoice(int control) {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RentBuySelectActivity.class).putExtra("skipMasterCheck", true);
        RentBuySelectActivity select = Robolectric.buildActivity(RentBuySelectActivity.class, home).setup().get();
        select.findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the buy path, this path finishes the choice as soon as it opens the permission
        // pages.
        assertTrue(select.isFinishing());
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(AcceptPermissionActivity.class.getName(), next.getComponent().getClassName());
        // The pages are built from the very intent the choice started, so any extras it carries
        // reach them.
        return Robolectric.buildActivity(AcceptPermissionActivity.class, next).setup().get();
    }

    @Test
    public void theRentChoiceOpensThePagesAndAGrantedAnswerIsNotAskedAgain() {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "new_install_user_flg", true);
        AcceptPermissionActivity activity = fromChoice(R.id.rent_buy_select_rent_card);
        // The rent card stores property type 1 and the welcome-skip flag before it leaves.
        assertEquals(1, PreferenceUtil.getInt(activity, 0, "onboarding_property_type"));
        assertTrue(PreferenceUtil.getBoolean(activity, "skip_welcome_flg", false));
        click(activity, "Next");
        answer(activity, true);

        // A new install that skips the choice passes the pages again: the kept grant is not asked for.
        AcceptPermissionActivity again = fromChoice(R.id.submit_button);
        click(again, "Next");
        // A null last request means this activity never asked at all, since notifications were
        // granted in the first pass, yet Next still moves to page 1.
        assertEquals(null, shadowOf(again).getLastRequestedPermission());
        assertEquals(1, again.viewPager.getCurrentItem());
    }
}
