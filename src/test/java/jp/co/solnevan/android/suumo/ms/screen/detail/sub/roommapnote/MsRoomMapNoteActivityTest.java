/*
 * Checks that the map section's title on the room layout tab opens the notes screen: the test
 * opens the detail, selects tab 1, scrolls the page's list so the section at adapter position 9 is
 * bound, clicks its title, starts the recorded intent and compares the toolbar title with the
 * string resource.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommapnote;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionBinding;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The room layout tab's map section title opens the floor plan notes screen. */
@RunWith(RobolectricTestRunner.class)
public class MsRoomMapNoteActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void mapSectionTitleOpensTheNotes() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        // Selecting the tab and idling lets the pager attach the page fragment before its view is
        // read.
        detail.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(9, 0);
        // A second of looper time lets the scroll lay the row out; without it
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MsPropertyDetailRoomLayoutRoomMapSectionBinding section = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(9).itemView);
        // The title is clicked, not mapLayout, which the room map test uses to open the room map.
        section.mapTitleView.performClick();

        MsRoomMapNoteActivity note = start(MsRoomMapNoteActivity.class, shadowOf(detail).getNextStartedActivity());

        Toolbar toolbar = note.findViewById(R.id.toolbar);
        // The title is compared with the string resource rather than with fixed text.
        assertEquals(note.getString(R.string.label_buy_detail_msroommapnote_title), toolbar.getTitle().toString());
    }
}
