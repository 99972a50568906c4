package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoLoginWebView;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;

/** The login screen drops an earlier sign-in, loads the sign-in page, and closing it leaves the user signed out; a sign-in on the page is kept. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void closingReturnsSignedOut() {
        RidUtil.saveAccessToken(RuntimeEnvironment.getApplication(), "earlier-token");
        assertTrue(RidUtil.isLoggedIn(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.rid_login_url), shadowOf(activity.loginWebView.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.label_login_title),
                ((TextView) activity.findViewById(R.id.ui_pullupheaderview_title_textview)).getText().toString());

        activity.findViewById(R.id.ui_pullupheaderview_close_button).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(RidUtil.isLoggedIn(activity));
    }

    @Test
    public void aSignInFromTheTutorialKeepsTheTokenAndOpensNoMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // What the sign-in page calls once the member has signed in.
        SuumoLoginWebView.LoginBridge page = (SuumoLoginWebView.LoginBridge) shadowOf(activity.loginWebView.webView).getJavascriptInterface("SuumoLogin");
        page.loginSuccess("member-token", "hash1", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(RidUtil.isLoggedIn(activity));
        assertEquals("member-token", RidUtil.getLoginInfo(activity).accessToken);
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
