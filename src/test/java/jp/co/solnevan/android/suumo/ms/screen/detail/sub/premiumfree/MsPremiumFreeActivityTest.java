/*
 * Opens the free premium page from the detail's premium tab item titled モデルルーム and checks what
 * MsPremiumFreeActivity shows. The first test expects the page title from the server to be on
 * screen. The second test drives the web view's client by hand with a connection error followed by
 * the page finish. It then expects the network error alert under the tag alertBack and the web
 * view left invisible.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** A free premium page (content kind 2) of the premium tab opens the free page with its title, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsPremiumFreeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void freePremiumItemOpensTheFreePage() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPremiumFreeActivity screen = start(MsPremiumFreeActivity.class, tap(detail, 2, 0, "title_textView", "モデルルーム"));

        assertTrue(shows(screen.getWindow().getDecorView(), "ザ・新宿1のモデルルーム"));
    }

    @Test
    public void aPageThatFailsToLoadShowsTheNoticeAndStaysHidden() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsPremiumFreeActivity screen = start(MsPremiumFreeActivity.class, tap(detail, 2, 0, "title_textView", "モデルルーム"));

        // The server refuses the page: the web view reports the error, then the finish.
        WebView web = screen.findViewById(R.id.webview);
        // The shadow returns the WebViewClient the activity set, so its callbacks can be called
        // directly in place of the web view.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", web.getUrl());
        // The finish is sent after the error, the order in which a web view reports a failed load.
        client.onPageFinished(web, web.getUrl());
        // Idling lets the alert's fragment transaction run before the alert is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertTrue(shows(alert.requireDialog().getWindow().getDecorView(),
                screen.getString(R.string.msg_common_network_error_dialog_body)));
        // INVISIBLE rather than GONE: the web view keeps its layout space but shows nothing.
        assertEquals(View.INVISIBLE, web.getVisibility());
    }
}
