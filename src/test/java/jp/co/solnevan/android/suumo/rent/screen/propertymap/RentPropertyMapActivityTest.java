package jp.co.solnevan.android.suumo.rent.screen.propertymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.databinding.RentInfoTableTextAndMapButtonRowBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertymap.data.RentPropertyMapParamDto;

/**
 * The map button of the detail's address row checks for Play services (missing here: the app's own
 * error dialog, no map); the map screen it would open, with the server's point of the property,
 * still opens around its map.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void addressMapButtonChecksPlayServicesAndTheMapScreenOpens() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");

        View addressRow = detail.binding.basicInfoView.basicSectionInfoTable.findViewWithTag("propertyAddress");
        RentInfoTableTextAndMapButtonRowBinding row = DataBindingUtil.getBinding(addressRow);
        row.mapButtonBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("googlePlayServicesError"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        RentPropertyMapParamDto param = (RentPropertyMapParamDto) detail.viewModel.getMapNavLiveData().getValue().getParamDto();
        assertEquals("35.68638", param.getLatitude());
        RentPropertyMapActivity map = Robolectric.buildActivity(RentPropertyMapActivity.class,
                IntentUtil.createParcelableIntent(detail, RentPropertyMapActivity.class, param)).setup().get();
        assertEquals("1000000000", map.getParamDto().getPropertyCd());
        map.findViewById(jp.co.solnevan.android.suumo.R.id.inquiryButtonview).performClick();
        assertTrue(map.isFinishing());
    }
}
