/*
 * Checks the panorama screen reached from a layout card on the detail's second tab. tapPanorama
 * selects that tab and finds the card showing Aタイプ by climbing from its type label to the view
 * bound by MsRoomLayoutsViewBinding. It then clicks the card's image and returns the intent the
 * detail started. One test starts MsPanoramaActivity from that intent and checks the toolbar title
 * and the web view's loaded URL. The other removes the active network first and checks that the
 * network error alert shows and no URL is loaded.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewBinding;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** A layout card's panorama image opens the panorama page of the layout, marked as opened from the detail. */
@RunWith(RobolectricTestRunner.class)
public class MsPanoramaActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** Taps the panorama image of the detail's Aタイプ card and returns the intent that this started. */
    private static Intent tapPanorama(MsPropertyDetailActivity detail) {
        // Tab 1 is selected and the looper idled so that the pager's page for it exists before its
        // fragment is looked up.
        detail.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem on the pager's adapter gives the fragment for position 1, and that
        // fragment's view holds the layout cards.
        View page = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 1)).getView();
        View card = find(page, TextView.class, R.id.type_textView, "Aタイプ");
        // DataBindingUtil.getBinding returns a binding only for a binding's root view, so climbing
        // parents from the label stops at the card's root; the loop relies on the label lying
        // inside such a card.
        while (!(DataBindingUtil.getBinding(card) instanceof MsRoomLayoutsViewBinding)) {
            card = (View) card.getParent();
        }
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((MsRoomLayoutsViewBinding) DataBindingUtil.getBinding(card)).imageLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching it, so
        // getNextStartedActivity pops it and the caller starts the screen itself.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void layoutPanoramaOpensItsPage() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsPanoramaActivity screen = start(MsPanoramaActivity.class, tapPanorama(detail));

        assertEquals(screen.getString(R.string.label_buy_detail_mspanorama_title),
                ((Toolbar) screen.findViewById(R.id.buy_detail_mspanorama_toolbar)).getTitle().toString());
        String url = shadowOf(((SuumoWebView) screen.findViewById(R.id.buy_detail_mspanorama_suumowebview)).webView).getLastLoadedUrl();
        // The URL is also the assertion message, so a failure prints it; site_type=2 at the end
        // marks the detail as the opener, while the premium sheet's test expects site_type=1.
        assertTrue(url, url.contains("kind=panorama") && url.endsWith("site_type=2"));
    }

    @Test
    public void withoutANetworkThePanoramaShowsTheNoticeAndLoadsNoPage() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // The intent is taken while the network is still up, so only the panorama screen meets the
        // lost connection.
        Intent next = tapPanorama(detail);
        // With a null active network info, the connectivity manager reports no network to the
        // screen started next.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MsPanoramaActivity screen = start(MsPanoramaActivity.class, next);

        DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alertBack");
        assertTrue(MsPropertyDetailActivityTest.shows(alert.requireDialog().getWindow().getDecorView(),
                screen.getString(R.string.msg_common_network_error_dialog_body)));
        // A null last loaded URL shows the web view was never asked to load a page.
        assertNull(shadowOf(((SuumoWebView) screen.findViewById(R.id.buy_detail_mspanorama_suumowebview)).webView).getLastLoadedUrl());
    }
}
