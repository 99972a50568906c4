/*
 * Starts the visit booking screen the way a new-condo detail's visit button would, with a project
 * code, a kind and a beacon flow in the intent. It waits for the screen to receive its property
 * listing from the server, then checks the URL its web view loaded last. The check covers the form
 * address, the kind and code that come from that listing, and the source parameter that ends them.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** The visit booking of a property: the web form that the screen builds from the server's listing of it. */
@RunWith(RobolectricTestRunner.class)
public class BuyVisitActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void visitFormOfTheServersPropertyIsLoaded() throws Exception {
        // as the new-condo detail's visit button opens it
        BuyVisitParamDto param = new BuyVisitParamDto();
        param.from = BuyVisitParamDto.FROM_DETAIL;
        param.projectCd = "2000000000";
        param.type = "010";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyVisitActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.pageType = "010";
        BeaconFlowManager.putFlowData(intent, flow);
        BuyVisitActivity visit = Robolectric.buildActivity(BuyVisitActivity.class, intent).setup().get();
        // Polls in up to 40 rounds of `idle(2)` and stops as soon as `propertyList` is set. If the
        // listing never arrives, the checks below fail when they read `propertyList`.
        for (int i = 0; i < 40 && visit.propertyList == null; i++) {
            ScreenTests.idle(2);
        }

        // the new-condo form, for the kind and code of the server's listing
        String url = shadowOf(visit.webView.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(visit.getString(R.string.buy_ms_visit_url) + "?"));
        // The `bsnc` value is the kind glued to the listing's project code, so for code
        // `2000000000` the URL must contain `bsnc=0102000000000`.
        assertTrue(url, url.contains("&bs=010&bsnc=" + "010" + visit.propertyList.item.get(0).projectCd + "&senimotokbn=2"));
        // Proves that the code in the URL came back from the server's listing for the code that
        // was sent, rather than some other item.
        assertEquals("2000000000", visit.propertyList.item.get(0).projectCd);
    }
}
