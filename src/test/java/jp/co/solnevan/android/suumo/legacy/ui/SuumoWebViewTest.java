/*
 * Asks a SuumoWebViewClient whether to take over loading for three requests and checks the
 * activities the app started. A URL starting with the white-list entry returns false and starts
 * nothing. Another host returns true and sends a view intent for that URL. After disableUrlCheck,
 * the same host returns false.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages on the white list open inside the view; others go to the browser until the check is off. */
@RunWith(RobolectricTestRunner.class)
public class SuumoWebViewTest {

    /**
     * Builds a main-frame GET request with a gesture and no headers; only the URL differs between
     * the calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void onlyWhiteListedPagesStayInside() {
        Application app = RuntimeEnvironment.getApplication();
        SuumoWebView view = new SuumoWebView(app);
        view.setWhiteLists(new String[] {"http://127.0.0.1:8080/"});
        SuumoWebView.SuumoWebViewClient client = new SuumoWebView.SuumoWebViewClient(view);

        // This URL begins with the white-list entry, so the view loads it itself and no activity
        // is started.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, request("http://127.0.0.1:8080/visit")));
        assertNull(shadowOf(app).getNextStartedActivity());

        // true means the view does not load the page; the ACTION_VIEW intent checked next hands it
        // to another app.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, request("http://example.org/")));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/", browser.getDataString());

        view.disableUrlCheck();
        // With the check off, the same outside URL stays in the view.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, request("http://example.org/")));
    }
}
