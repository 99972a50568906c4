/*
 * Opens the about screen the way the settings top does, by building it from the Intent that the
 * row's tap recorded. The test checks the version text and the developer-screen link. It then
 * sends eight flicks through the flick helper, which must make the command A button visible.
 * Tapping B and then A must add a "share" dialog fragment, whose cancel view removes it again
 * without starting any activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ShareDialogFragment;

/** The about screen shows the app's version and opens the developer screen; its hidden flick code and two taps offer the share dialog, which Cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    /** A flick on the flick space from (x1, y1) to (x2, y2). */
    private static void flick(View space, float x1, float y1, float x2, float y2) {
        // Both events share one downTime, and the up event is stamped 50 ms later, so the pair
        // forms one short gesture with metaState 0.
        long now = SystemClock.uptimeMillis();
        space.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void versionDeveloperScreenAndHiddenShare() {
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();
        top.findViewById(R.id.setting_settingtop_about_layout).performClick();
        // The about screen is built from the Intent the settings top recorded, so it starts
        // exactly as that tap launches it.
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.setting_settingabout_version_textview)).getText().toString());

        // The developer row must start SettingApiUrlActivity.
        about.findViewById(R.id.setting_settingabout_meijika_page_linearlayout).performClick();
        assertEquals(SettingApiUrlActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // up, up, down, down, left, right, left, right
        View space = about.findViewById(R.id.setting_settingabout_flickspace_linearlayout);
        // A vertical flick moves y by 300 and x by only 10. For example, (210, 400) to (200, 100)
        // is 300 upward and 10 leftward, so the vertical motion clearly dominates.
        flick(space, 210, 400, 200, 100);
        flick(space, 210, 400, 200, 100);
        flick(space, 210, 100, 200, 400);
        flick(space, 210, 100, 200, 400);
        // A horizontal flick moves x by 300 and y by 10. For example, (400, 210) to (100, 200) is
        // 300 leftward.
        flick(space, 400, 210, 100, 200);
        flick(space, 100, 210, 400, 200);
        flick(space, 400, 210, 100, 200);
        flick(space, 100, 210, 400, 200);
        View commandA = about.findViewById(R.id.setting_settingabout_conamicommand_a_button);
        assertEquals(View.VISIBLE, commandA.getVisibility());
        // B is tapped before A; the order of the two taps is part of what unlocks the dialog.
        about.findViewById(R.id.setting_settingabout_conamicommand_b_button).performClick();
        commandA.performClick();
        // Polls up to 100 rounds of 200 ms of looper time until the "share" fragment is added.
        for (int i = 0; i < 100 && about.getSupportFragmentManager().findFragmentByTag("share") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        ShareDialogFragment share = (ShareDialogFragment) about.getSupportFragmentManager().findFragmentByTag("share");
        // The dialog and both of its share buttons must be shown together.
        assertTrue(share.getDialog().isShowing() && share.twitterButton.isShown() && share.facebookButton.isShown());
        // Cancel closes it and nothing is opened.
        share.cancelTextView.performClick();
        // Idling lets the dismissal transaction commit, so the tag lookup sees the fragment gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(about.getSupportFragmentManager().findFragmentByTag("share"));
        // Null means the cancel tap started no activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
