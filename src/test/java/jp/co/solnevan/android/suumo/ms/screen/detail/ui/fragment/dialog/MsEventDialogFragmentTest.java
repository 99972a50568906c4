/*
 * Opens the detail's model room tab at index 4, scrolls its list to position 4 so the events view
 * is bound, checks the event's title, clicks a button inside it, and then finds the dialog among
 * the fragments of the page's parent manager to check the event's text.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The model room tab lists the server's event; its button opens the event's dialog with the event's text. */
@RunWith(RobolectricTestRunner.class)
public class MsEventDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void modelRoomEventOpensItsDialog() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        detail.tabLayout.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment modelRoom = (Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 4);
        // requireView throws if the page fragment has not yet created its view.
        RecyclerView list = modelRoom.requireView().findViewById(R.id.recyclerView);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(4, 0);
        // 100 ms of looper time lets the scroll lay out the row holding eventsView before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View events = list.findViewById(R.id.eventsView);
        assertTrue(shows(events, "モデルルーム見学会"));

        // With null for both id and text, the button is matched by its class alone within the
        // events view.
        find(events, Button.class, null, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MsEventDialogFragment dialog = null;
        // The dialog is searched in the page's parent fragment manager; if none is found, dialog
        // stays null and the last line throws.
        for (Fragment f : modelRoom.getParentFragmentManager().getFragments()) {
            if (f instanceof MsEventDialogFragment) {
                dialog = (MsEventDialogFragment) f;
            }
        }
        assertTrue(shows(dialog.requireDialog().getWindow().getDecorView(), "東西不動産 新宿店にてザ・新宿1の全タイプをご案内します"));
    }
}
