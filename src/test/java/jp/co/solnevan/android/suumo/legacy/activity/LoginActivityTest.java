/*
 * Drives the sign-in screen through three outcomes: closing it, a sign-in reported by the page,
 * and a page that fails to load. Each test starts the screen with from_tutorial set and reads the
 * sign-in state back through RidUtil. The tests reach into the screen's web view to check the
 * loaded URL, to call the page's script bridge, and to send a load error to its client. The looper
 * is idled after each step whose effects may be posted before they are checked.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoLoginWebView;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;

/** The login screen drops an earlier sign-in, loads the sign-in page, and closing it leaves the user signed out; a sign-in on the page is kept. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void closingReturnsSignedOut() {
        // A token is saved first, so that the final assertFalse shows the screen removed a sign-in
        // that was really there.
        RidUtil.saveAccessToken(RuntimeEnvironment.getApplication(), "earlier-token");
        assertTrue(RidUtil.isLoggedIn(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The loaded URL must equal the sign-in URL exactly, with nothing added to it.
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
        // The bridge object is called directly, as the page's script would call it after a
        // sign-in; the last argument is false here.
        page.loginSuccess("member-token", "hash1", false);
        // Work the bridge posts to the main looper runs before the finish and token checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(RidUtil.isLoggedIn(activity));
        assertEquals("member-token", RidUtil.getLoginInfo(activity).accessToken);
        // getNextStartedActivity hands out each started intent once and returns null when none are
        // left, so the loop checks every started screen.
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** A sign-in page that cannot be reached shows the communication-error alert; its OK closes the screen signed out. */
    @Test
    public void anUnreachableSignInPageIsReportedAndClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Uri page = Uri.parse(activity.getString(R.string.rid_login_url));
        // The fake request is for the main frame and points at the sign-in URL, so the error below
        // stands for the sign-in page itself failing.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return page; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError refused = new WebResourceError() {
            // ERROR_CONNECT is WebViewClient's code for a failed connection to the server.
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
        // The error is passed straight to the client the screen installed, in the same way a
        // WebView reports a failed load.
        shadowOf(activity.loginWebView.webView).getWebViewClient().onReceivedError(activity.loginWebView.webView, request, refused);
        shadowOf(Looper.getMainLooper()).idle();

        // The alert is looked up by its fragment tag "alertBack"; a different tag would make this
        // null and fail the next line.
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertEquals(activity.getString(R.string.msg_common_communication_error_alert_dialog_body),
                shadowOf((AlertDialog) alert.getDialog()).getMessage().toString());
        // Showing the alert must not close the screen yet; only its positive button does that.
        assertFalse(activity.isFinishing());
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(RidUtil.isLoggedIn(activity));
    }
}
