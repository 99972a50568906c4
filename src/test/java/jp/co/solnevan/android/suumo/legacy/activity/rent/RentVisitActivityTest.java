/*
 * Starts RentVisitActivity as the rent detail opens it, with a RentVisitParamDto naming the source
 * display and property code. The test polls until the activity's link field is set from the
 * server's property list. It then checks the response item, the link and the web view's unfinished
 * load, and that neither the "alertBack" nor the "progressBack" fragment remains.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** Booking a visit, as the rent detail opens it: the property is looked up on the server and its visit page opened. */
@RunWith(RobolectricTestRunner.class)
public class RentVisitActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void visitPageOpensForTheServersProperty() throws InterruptedException {
        RentVisitParamDto param = new RentVisitParamDto();
        param.srcDisp = RentVisitParamDto.SRC_DISP_RENT_DETAIL;
        param.propertyCd = "1000000002";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentVisitActivity.class, param);
        RentVisitActivity activity = Robolectric.buildActivity(RentVisitActivity.class, intent).setup().get();
        // Each of up to 200 rounds sleeps 50 ms of real time, so the request on its own thread can
        // progress, then advances the main looper by 100 ms to deliver its result. The loop stops
        // once link is set.
        for (int i = 0; i < 200 && activity.link == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs whatever the last round posted, such as dismissing the progress
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1000000002", activity.propertyListResponse.item.get(0).bukkenCd);
        assertEquals("1000000002", activity.link);
        // loadFinished still false shows the page load was started but not completed.
        assertFalse(activity.webView.loadFinished);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("alertBack"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progressBack"));
    }
}
