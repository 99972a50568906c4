package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** A room layout card of the room layout tab (the 2K group's, its list's fourth row) opens that layout (the second of two), from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsRoomLayoutActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void secondLayoutCardOpensTheSecondLayout() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsRoomLayoutActivity screen = start(MsRoomLayoutActivity.class, tap(detail, 1, 3, "type_textView", "Bタイプ"));

        assertTrue(shows(screen.getWindow().getDecorView(), "Bタイプ"));
        assertTrue(shows(screen.getWindow().getDecorView(), "3800万円"));
    }

    /** At 320 dp the second layout's arrow reads ‹ Previous, whole at the left; its tap shows the first, whose arrow reads Next › at the right. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void pageArrowsReadTheWayTheyPageAtThatSide() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsRoomLayoutActivity screen = start(MsRoomLayoutActivity.class, tap(detail, 1, 3, "type_textView", "Bタイプ"));
        int middle = screen.getWindow().getDecorView().getWidth() / 2;

        ImageView previous = screen.findViewById(R.id.next_imageView);
        assertEquals("‹ Previous", ((WordDrawable) previous.getDrawable()).getWord().toString());
        assertTrue(previous.getWidth() >= previous.getDrawable().getIntrinsicWidth() && ScreenTests.onScreen(previous).right < middle);
        // The screen drops a tap that comes within its page animation's time of the page that it showed last.
        for (int i = 0; i < 20 && !shows(screen.getWindow().getDecorView(), "Aタイプ"); i++) {
            ScreenTests.touch(previous);
            ScreenTests.idle(1);
        }
        assertTrue(shows(screen.getWindow().getDecorView(), "Aタイプ"));

        ImageView next = screen.findViewById(R.id.prev_imageView);
        assertEquals("Next ›", ((WordDrawable) next.getDrawable()).getWord().toString());
        assertTrue(next.getWidth() >= next.getDrawable().getIntrinsicWidth() && ScreenTests.onScreen(next).left > middle);
    }
}
