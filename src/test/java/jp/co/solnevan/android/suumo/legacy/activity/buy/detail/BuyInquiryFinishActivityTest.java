package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryFinishParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendParam;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryRecommendsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** After a sent inquiry, the bulk-inquiry footer stays hidden until one of the server's recommendations is ticked. */
@RunWith(RobolectricTestRunner.class)
public class BuyInquiryFinishActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    // a test before this one in the same JVM may leave the app's database helpers open on its data
    @Before
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void bulkInquiryFooterShowsOnlyWhileARecommendationIsTicked() throws InterruptedException {
        // as the confirm screen hands on a sent inquiry about パーク大久保1 (its shop: 東西不動産 新宿店)
        BuyInquiryFinishParamDto param = new BuyInquiryFinishParamDto();
        BuyInquiryFinishParamDto.Property property = new BuyInquiryFinishParamDto.Property();
        property.propertyType = "011";
        property.propertyCd = "2010000000";
        property.areaCd = "030";
        property.kaishaCd = "0100000001";
        property.madoCd = "001";
        param.properties.add(property);
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyInquiryFinishActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        // and, as the confirm screen rewrites it, the one property that the inquiry was about
        BeaconFlowData sent = new BeaconFlowData();
        sent.krInquiryRecommendParam = new KrInquiryRecommendParam();
        sent.krInquiryRecommendParam.add(new KrInquiryRecommendParam.Entry("orig", ""));
        BeaconFlowManager.putRewriteData(intent, sent);
        BuyInquiryFinishActivity finish = Robolectric.buildActivity(BuyInquiryFinishActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && finish.recommendsView.itemsLayout.getChildCount() == 0; i++) {
            ScreenTests.idle(2);
        }
        View footer = finish.findViewById(R.id.buy_detail_buyinquiryfinish_footer_layout);
        assertEquals(View.GONE, footer.getVisibility());

        // a tap on the first recommendation's row ticks it
        finish.recommendsView.itemsLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<BuyInquiryRecommendsView.Recommend> ticked = finish.recommendsView.getCheckedItems();
        assertEquals("パーク大久保11", ticked.get(0).bukkenName);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, finish.findViewById(R.id.buy_detail_buyinquiryfinish_back_and_move_layout).getVisibility());

        // untick it: none left, the footer goes again
        finish.recommendsView.itemsLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, footer.getVisibility());
    }
}
