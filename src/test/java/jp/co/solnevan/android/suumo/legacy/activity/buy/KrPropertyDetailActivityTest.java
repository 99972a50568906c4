package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** A used condo's detail, opened as the list opens it, shows the server's property and its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class KrPropertyDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void detailShowsThePropertyAndItsNearestRecommendation() throws InterruptedException {
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = "2010000000";
        param.type = "011";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyDetailActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        BeaconFlowManager.putFlowData(intent, flow);
        BeaconFlowData rewrite = new BeaconFlowData();
        rewrite.pageType = "011";
        BeaconFlowManager.putRewriteData(intent, rewrite);
        KrPropertyDetailActivity detail = Robolectric.buildActivity(KrPropertyDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("パーク大久保1", ((Toolbar) detail.findViewById(R.id.buy_krpropertydetail_toolbar)).getTitle().toString());
        BuyKrRecommendsView recommends = detail.findViewById(R.id.buy_krpropertydetail_buykrrecommendsview_section_buykrrecommendsview);
        // the nearest of its kind: the other used condo at the same station
        assertEquals("パーク大久保11", recommends.getItems().get(0).getPropertyName());
        assertEquals(View.VISIBLE, recommends.getVisibility());
    }
}
