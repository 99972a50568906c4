package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentShopMistakeReportParamDto;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;

/**
 * The shop's mistake link of the rent detail opens the report form for the property, with its code
 * and its page from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RentShopMistakeReportActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void mistakeLinkOfTheDetailPostsThePropertyToTheReportForm() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");

        detail.binding.linkSectionShopPropertyMistakeTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reportIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentShopMistakeReportActivity.class.getName(), reportIntent.getComponent().getClassName());

        RentShopMistakeReportParamDto param = reportIntent.getParcelableExtra(RentShopMistakeReportParamDto.class.getCanonicalName());
        assertEquals("1000000000", param.propertyCd);
        assertEquals("http://127.0.0.1:8080/chintai/bc_1000000000/", param.url);

        // it posts the form into its web view (which loads nothing here) and stays open
        RentShopMistakeReportActivity report = Robolectric.buildActivity(RentShopMistakeReportActivity.class, reportIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.isFinishing());
    }
}
