package jp.co.solnevan.android.suumo.legacy.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import server.StandInApi;

/** The used-condo top's history slide: the used condos seen last, each a card that opens its property's detail. */
@RunWith(RobolectricTestRunner.class)
public class BuyHistorySlideViewTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The property of the used-condo detail that the top started last. */
    private static String opened(Activity top) {
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(KrPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.<BuyDetailParamDto>getParcelableExtra(BuyDetailParamDto.class.getCanonicalName()).projectCd;
    }

    @Test
    public void aTapOnACardOpensThatPropertysDetail() throws Exception {
        // three used condos seen, each until its detail shows the property (and has kept it in the history)
        for (String code : new String[] {"2010000000", "2010000001", "2010000002"}) {
            Toolbar title = KrPropertyDetailActivityTest.open(code, "011").findViewById(R.id.buy_krpropertydetail_toolbar);
            for (int i = 0; i < 200 && TextUtils.isEmpty(title.getTitle()); i++) {
                ScreenTests.idle(1);
            }
        }
        KrTopActivity top = Robolectric.buildActivity(KrTopActivity.class, ScreenTests.forTokyo(KrTopActivity.class, 3, "011")).setup().get();
        BuyHistorySlideView slide = top.binding.historyList;
        for (int i = 0; i < 200 && slide.getAdapter() == null; i++) {
            ScreenTests.idle(1);
        }

        // the last seen first, tapped on its price
        ScreenTests.tap(top, "3462万円");
        assertEquals("2010000002", opened(top));
        // the card after it, swiped into sight, touched on its picture
        slide.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.touch(slide.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_thumbnail_imageview));
        assertEquals("2010000001", opened(top));
    }
}
