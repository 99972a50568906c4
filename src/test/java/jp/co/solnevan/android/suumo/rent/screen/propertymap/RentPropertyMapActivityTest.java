/*
 * The detail screen for property "1000000000" is opened loaded, and its address row's map button
 * is clicked, once without Play services and once with run.PlayServicesHost installed first.
 * Without it, the click shows the "googlePlayServicesError" dialog, and the map screen is built
 * straight from the param DTO the detail's view model still holds. With it, the click's own intent
 * builds the map screen, whose map is fetched through getMapAsync and whose pins are read by
 * reflection.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;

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

    /**
     * Runs once before any test in the class, because both tests open a detail that loads its
     * property from this server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void addressMapButtonChecksPlayServicesAndTheMapScreenOpens() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");

        // The row is found by its view tag, and its data binding is taken from the view, which is
        // how the test reaches the nested map button's root.
        View addressRow = detail.binding.basicInfoView.basicSectionInfoTable.findViewWithTag("propertyAddress");
        RentInfoTableTextAndMapButtonRowBinding row = DataBindingUtil.getBinding(addressRow);
        row.mapButtonBinding.getRoot().performClick();
        // Idling the main looper runs the work the click posted, so the dialog fragment and any
        // started intent exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("googlePlayServicesError"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Even when the check stops the navigation, the view model's map LiveData still holds the
        // param; it is cast and reused to build the map screen's intent directly.
        RentPropertyMapParamDto param = (RentPropertyMapParamDto) detail.viewModel.getMapNavLiveData().getValue().getParamDto();
        assertEquals("35.68638", param.getLatitude());
        RentPropertyMapActivity map = Robolectric.buildActivity(RentPropertyMapActivity.class,
                IntentUtil.createParcelableIntent(detail, RentPropertyMapActivity.class, param)).setup().get();
        assertEquals("1000000000", map.getParamDto().getPropertyCd());
        // A click on the inquiry button view finishes the map screen.
        map.findViewById(R.id.inquiryButtonview).performClick();
        assertTrue(map.isFinishing());
    }

    /** With Play services on the device, the same button opens the map, which pins the server's point of the property. */
    @Test
    @SuppressWarnings("unchecked")
    public void addressMapButtonOpensTheMapPinnedAtTheServersPoint() throws Exception {
        // The host is installed before the detail opens and its button is clicked, so that the
        // click starts the map screen instead of the error dialog.
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000000");
        View addressRow = detail.binding.basicInfoView.basicSectionInfoTable.findViewWithTag("propertyAddress");
        RentInfoTableTextAndMapButtonRowBinding row = DataBindingUtil.getBinding(addressRow);
        row.mapButtonBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMap = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentPropertyMapActivity.class.getName(), toMap.getComponent().getClassName());

        RentPropertyMapActivity map = Robolectric.buildActivity(RentPropertyMapActivity.class, toMap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The one-slot array lets the callback lambda store the map, since a lambda can only
        // capture effectively final locals; the slot stays null until the idle below runs the
        // callback.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // the maps stand-in keeps its pins in a private list (the library has no getter for them)
        Field markers = GoogleMap.class.getDeclaredField("markers");
        // The field is private, so reflection must make it accessible before it can be read.
        markers.setAccessible(true);
        List<Marker> pins = (List<Marker>) markers.get(ready[0]);
        assertEquals(1, pins.size());
        assertEquals(35.68638, pins.get(0).getPosition().latitude, 1e-9);
        assertEquals(139.70380, pins.get(0).getPosition().longitude, 1e-9);
        // The camera's target equals the single pin's position, so the map opened centred on the
        // pin.
        assertEquals(pins.get(0).getPosition(), ready[0].getCameraPosition().target);
    }
}
