/*
 * Taps the price mail link of the detail's feature tab and starts MsPriceMailPermissionActivity
 * from the intent it produced. It then checks the URL the web view loaded: the permission URL
 * resource, then bs=010 and nc set to the project code, then further parameters.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The feature tab's price-mail link opens the permission page for this condominium. */
@RunWith(RobolectricTestRunner.class)
public class MsPriceMailPermissionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void priceMailLinkOpensThePermissionPageOfTheCondominium() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsPriceMailPermissionActivity screen = start(MsPriceMailPermissionActivity.class, tap(detail, 0, 1, "priceMailTextView", null));

        String url = shadowOf(screen.getWebView().webView).getLastLoadedUrl();
        // Only the prefix up to the & after the code is compared, so whatever follows is not
        // checked; for code X the URL must start with base?bs=010&nc=X&.
        assertTrue(url, url.startsWith(screen.getString(R.string.ms_price_mail_permission_url) + "?bs=010&nc="
                + MsPropertyDetailActivityTest.PROJECT_CD + "&"));
    }
}
