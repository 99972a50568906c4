package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;

/** The login screen drops an earlier sign-in, loads the sign-in page, and closing it leaves the user signed out. */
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
}
