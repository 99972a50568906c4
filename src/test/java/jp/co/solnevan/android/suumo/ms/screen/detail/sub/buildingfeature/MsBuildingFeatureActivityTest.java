/*
 * Opens the condominium detail for the shared project code, turns a tap on it into an intent with
 * the shared tap helper, starts the building-feature screen from that intent, and checks that its
 * photo grid holds exactly one AspectImageView. The helpers open, tap, start and count all come
 * from the detail screen's test class, so this test depends on their behavior and on the server
 * being started first.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.count;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The building column of a new condominium's detail opens its building features: the server's one building photo. */
@RunWith(RobolectricTestRunner.class)
public class MsBuildingFeatureActivityTest {

    /**
     * Runs once per class, before the first test, so the screens opened below can fetch from the
     * server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void buildingColumnShowsTheBuildingPhotos() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsBuildingFeatureActivity screen = start(MsBuildingFeatureActivity.class, tap(detail, 0, 5, "button", "building"));

        // Counts image views of that one class inside the grid, so exactly one photo must have
        // been bound.
        assertEquals(1, count(screen.findViewById(R.id.photoGridView), AspectImageView.class));
    }
}
