/*
 * Follows a sign-in from LoginActivity's web view to MemberService. The test calls the JavaScript
 * bridge's loginSuccess as the login page would, and picks up the service intent the activity then
 * started. It runs the service's work directly, and reads the member id and nickname that RidUtil
 * then returns from what the service stored.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoLoginWebView;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import server.StandInApi;

/** A sign-in starts the member service, which keeps the member's id and nickname from the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest {

    /**
     * Runs once, so the member service can fetch the member's details.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void signInKeepsTheMembersIdAndNicknameFromTheServer() {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Takes the JavaScript interface object that the activity registered on its web view under
        // that name.
        SuumoLoginWebView.LoginBridge page = (SuumoLoginWebView.LoginBridge) shadowOf(activity.loginWebView.webView).getJavascriptInterface("SuumoLogin");
        // Calls the bridge the way the page's script would after a successful sign-in.
        page.loginSuccess("member-token", "hash1", false);
        // Idling lets the activity act on the callback and start the service.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MemberService.class.getName(), started.getComponent().getClassName());
        // create() alone does not deliver the intent, so onHandleIntent is called here on the test
        // thread with the intent that was started.
        Robolectric.buildService(MemberService.class, started).create().get().onHandleIntent(started);

        RidUtil.LoginInfo member = RidUtil.getLoginInfo(activity);
        // The id must be "U" followed by 10 lowercase hex digits.
        assertTrue(member.memberId.matches("U[0-9a-f]{10}"));
        // The nickname is a fixed prefix plus the four characters after the "U"; for example, the
        // id U1a2b3c4d5e gives the prefix followed by "1a2b".
        assertEquals("会員" + member.memberId.substring(1, 5), member.nickname);
    }
}
