/*
 * Opens the quick-visit screen for a project code and checks what its web view loaded. open fills
 * a parcelable param with the code, a fixed type and a URL from the resources, then builds the
 * activity and lets it run; webView finds the WebView in a view tree. One test expects the booking
 * page for the code and no alert. The other, for a code StandInApi lacks, expects nothing loaded
 * and the "alertBack" dialog.
 */
package jp.co.solnevan.android.suumo.ms.screen.visit.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto;

/** The quick visit screen looks the property up on the server and opens the visit booking page for it. */
@RunWith(RobolectricTestRunner.class)
public class MsQuickVisitActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    private static MsQuickVisitActivity open(String projectCd) throws InterruptedException {
        MsQuickVisitParamDto param = new MsQuickVisitParamDto();
        param.projectCd = projectCd;
        param.type = "010";
        param.url = RuntimeEnvironment.getApplication().getString(R.string.buy_ms_visit_url);
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MsQuickVisitActivity.class, param);
        MsQuickVisitActivity activity = Robolectric.buildActivity(MsQuickVisitActivity.class, intent).setup().get();
        // A fixed 40 rounds with no early exit, each sleeping 50 ms of real time and advancing the
        // looper by 100 ms, since either outcome, a loaded page or the alert, has to be waited
        // for.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /**
     * Returns the view itself when it is a WebView, so callers can pass the view found by id
     * whether it is the web view or a container around it.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensTheBookingPageOfTheServersProperty() throws InterruptedException {
        MsQuickVisitActivity activity = open("2000000000");
        String url = shadowOf(webView(activity.findViewById(R.id.buy_detail_msquickvisit_webview))).getLastLoadedUrl();
        Uri page = Uri.parse(url);
        assertEquals("/buy/ms/visit", page.getPath());
        // The bsnc value is the type followed by the code: "010" + "2000000000" gives
        // "0102000000000".
        assertEquals("0102000000000", page.getQueryParameter("bsnc"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("alertBack"));
    }

    @Test
    public void aPropertyThatTheServerNoLongerHasGetsTheNoticeInstead() throws InterruptedException {
        MsQuickVisitActivity activity = open("2999999999");
        // A null last-loaded URL shows the web view was never asked to load anything.
        assertNull(shadowOf(webView(activity.findViewById(R.id.buy_detail_msquickvisit_webview))).getLastLoadedUrl());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("alertBack"));
    }
}
