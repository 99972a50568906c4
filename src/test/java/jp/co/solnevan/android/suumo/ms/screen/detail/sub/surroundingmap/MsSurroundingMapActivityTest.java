/*
 * Starts the surroundings map with a parameter built from the opened detail's response and centred
 * on the property, then checks its title and, with a Play services host installed, its facility
 * markers. The first test builds the activity with Robolectric's setup; the second uses the shared
 * start helper, clicks the surroundings button, polls getPointsLoaded, then picks the first
 * category checkbox before reading the marker handler's map.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;


import androidx.appcompat.widget.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import com.google.android.gms.maps.model.Marker;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsSurroundingMapParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingMarkerHandler;

/** The surroundings map, started with the server's detail centred on the property, opens with its title (the map itself needs Play services). */
@RunWith(RobolectricTestRunner.class)
public class MsSurroundingMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void opensOnTheServersDetail() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // The parameter carries the detail response just loaded and the CENTER_LOCAL centre;
        // createParcelableIntent wraps it in the intent for the screen.
        MsSurroundingMapParamDto dto = new MsSurroundingMapParamDto();
        dto.msDetailResponseDto = detail.getDetailResponse();
        dto.center = MsSurroundingMapParamDto.CENTER_LOCAL;
        Intent intent = IntentUtil.createParcelableIntent(detail, MsSurroundingMapActivity.class, dto);

        // setup takes the activity through create, start and resume, so a screen that rejected its
        // parameter would already be finishing when checked.
        MsSurroundingMapActivity screen = Robolectric.buildActivity(MsSurroundingMapActivity.class, intent).setup().get();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.label_buy_detail_mssurroundingmap_title),
                ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The surroundings button loads the server's facilities around the condominium; a picked category shows its points alone. */
    @Test
    public void pickedCategoryPutsItsPointsOnTheMap() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsSurroundingMapParamDto dto = new MsSurroundingMapParamDto();
        dto.msDetailResponseDto = detail.getDetailResponse();
        dto.center = MsSurroundingMapParamDto.CENTER_LOCAL;
        // Installed before the screen starts; the first test goes without it and checks only the
        // title.
        run.PlayServicesHost.install(detail.getApplication());
        MsSurroundingMapActivity screen = MsPropertyDetailActivityTest.start(MsSurroundingMapActivity.class,
                IntentUtil.createParcelableIntent(detail, MsSurroundingMapActivity.class, dto));

        screen.getBinding().surroundingButton.performClick();
        // Up to 100 rounds of a 50 ms sleep and 100 ms of looper time, stopping as soon as the
        // points are loaded.
        for (int i = 0; i < 100 && !screen.getPointsLoaded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.getPointsLoaded());
        ((CheckBox) screen.getBinding().surroundingDrawerView.getItemsLayout().getChildAt(0)).performClick(); // コンビニ

        Map<Marker, MsSurroundingMarkerHandler.MarkerInfo> markers = screen.getSurroundingMarkerHandler().getMarkers();
        // A named convenience store and a bank marker both exist, so the visibility check below
        // covers markers that should show and markers that should not.
        assertTrue(markers.values().stream().anyMatch(m -> "新宿コンビニ".equals(m.getName())));
        assertTrue(markers.values().stream().anyMatch(m -> "bank".equals(m.getCategory())));
        // Each marker must be visible exactly when its category is conveni; the marker's name is
        // the failure message, naming the one at fault.
        markers.forEach((marker, info) -> assertEquals(info.getName(), "conveni".equals(info.getCategory()), marker.isVisible()));
    }
}
