/*
 * Follows the path from the detail to the free premium page and on to the note screen. The free
 * page is started from the detail's モデルルーム item, and its note text view is clicked. The intent
 * that click started opens MsPremiumFreeNoteActivity, whose body must show the note text from the
 * server. Each screen is started by hand from the intent the screen before it requested.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfreenote;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree.MsPremiumFreeActivity;

/** The free premium page's note opens the note screen with the server's note text. */
@RunWith(RobolectricTestRunner.class)
public class MsPremiumFreeNoteActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void freePageNoteOpensTheNoteText() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsPremiumFreeActivity free = start(MsPremiumFreeActivity.class, tap(detail, 2, 0, "title_textView", "モデルルーム"));

        // performClick runs the note's click listener, and the idle lets any posted work finish
        // before the started intent is read.
        free.findViewById(R.id.note_textView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when the click started nothing.
        MsPremiumFreeNoteActivity note = start(MsPremiumFreeNoteActivity.class, shadowOf(free).getNextStartedActivity());

        TextView body = note.findViewById(R.id.buy_detail_mspremiumfreenote_body_textview);
        assertEquals("掲載内容は東西不動産 新宿店の提供です", body.getText().toString());
    }
}
