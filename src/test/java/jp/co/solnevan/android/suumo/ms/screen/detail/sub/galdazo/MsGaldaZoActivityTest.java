/*
 * Opens the condominium detail for the shared project code, turns a tap on it into an intent with
 * the shared tap helper, starts the interior-feature screen from that intent, and checks that its
 * photo grid holds exactly one AspectImageView. It relies on the detail test's helpers and on the
 * server being started before the test.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo;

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

/** The interior column of a new condominium's detail opens its interior features: the server's one interior photo. */
@RunWith(RobolectricTestRunner.class)
public class MsGaldaZoActivityTest {

    /**
     * Runs once per class, before the first test, so the detail and the interior screen can fetch
     * from the server.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void interiorColumnShowsTheInteriorPhotos() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsGaldaZoActivity screen = start(MsGaldaZoActivity.class, tap(detail, 0, 6, "button", "interior"));

        assertEquals(1, count(screen.findViewById(R.id.photoGridView), AspectImageView.class));
    }
}
