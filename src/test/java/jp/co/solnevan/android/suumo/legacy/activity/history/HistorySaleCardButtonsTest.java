package jp.co.solnevan.android.suumo.legacy.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment;
import server.StandInApi;

/**
 * The History tab's sale cards show only the buttons of their button type. A class of its own (a JVM of its own):
 * the listing that it ends and the ended header's event stay in the server's and the event log's singletons, which
 * HistoryListActivityTest's tests of their own ended rooms would see.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySaleCardButtonsTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The shown card of the browsing list that is titled so; null while there is none. */
    private static View card(ListView list, String title) {
        View titleView = ScreenTests.shown(list, title);
        return titleView == null ? null : (View) titleView.getParent().getParent();
    }

    /** A used house seen (it takes no visits) and one whose listing has ended: the used house's card shows no visit button, the ended card no inquiry button but its words that it has ended. */
    @Test
    @Config(qualifiers = "+h2400dp")
    public void theUsedHouseCardShowsNoVisitButtonAndTheEndedCardNoInquiryButton() throws Exception {
        KrPropertyDetailActivityTest.open("2030000003", "021");
        KrPropertyDetailActivityTest.open("2030000000", "021");
        StandInApi.endListings("2030000000");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ScreenTests.tap(menu, "History");
        HistoryListActivity activity = (HistoryListActivity) ScreenTests.next(menu);
        ListView list = HistoryListActivityTest.fragment(activity, HistoryTopFragment.class).listView;
        String inquiry = activity.getString(R.string.label_history_historytop_buy_inquiry_button);
        View house = null;
        View ended = null;
        // the server's answers are in when the ended header shows and the used house's card its inquiry button
        for (int i = 0; i < 200 && (ended == null || house == null || ScreenTests.shown(house, inquiry) == null
                || ScreenTests.shown(list, activity.getString(R.string.label_history_historytop_publication_end)) == null
                || list.isLayoutRequested()); i++) {
            ScreenTests.idle(1);
            house = card(list, "中古の家横浜4");
            ended = card(list, "中古の家渋谷1");
        }
        assertTrue(ScreenTests.shown(house, inquiry) != null);
        assertEquals(null, ScreenTests.shown(house, activity.getString(R.string.label_common_buy_visit_button)));
        assertEquals(null, ScreenTests.shown(ended, inquiry));
        assertTrue(ScreenTests.shown(ended, activity.getString(R.string.label_history_historytop_publication_end)) != null);
    }
}
