/*
 * Runs a city search from a buy top screen, then builds a fresh top and checks the last-search
 * card. The card must be visible, must show the count the server returns, and a click on it must
 * open the property list with that count in its title. The card is found by walking the decor view
 * tree. Every screen step idles through ScreenTests so server answers arrive before the
 * assertions. Each test first runs the master update, and the After method closes the master
 * databases after every test.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTypeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import server.StandInApi;

/** The last search's card on the used-condo top and on the top of several kinds: it shows the server's count and runs the search again. */
@RunWith(RobolectricTestRunner.class)
public class BuyTopSearchHistoryViewTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    /**
     * Every screen step in this class idles by the same amount through ScreenTests.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    /**
     * Takes the activity the previous screen started, then idles so its first load has settled
     * before the next tap.
     */
    private static Activity next(Activity from) throws Exception {
        Activity activity = ScreenTests.next(from);
        idle();
        return activity;
    }

    /** The card's count once the server has answered, and the list that a tap on the card opens. */
    private static Activity rerun(Activity top, String count) throws Exception {
        BuyTopSearchHistoryView card = withCard(top.getWindow().getDecorView());
        assertEquals(View.VISIBLE, card.container.getVisibility());
        // The count string is formatted into the card's label resource, so both the number and the
        // wording must match.
        assertEquals(top.getString(R.string.label_ui_buy_buytopsearchhistoryview_text, count), card.countView.getText().toString());
        card.container.performClick();
        // Idling lets the click's activity start go through before next() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(top);
    }

    /**
     * Searches depth first in child order and returns the first card found, or null when the tree
     * holds none.
     */
    private static BuyTopSearchHistoryView withCard(View view) {
        if (view instanceof BuyTopSearchHistoryView) {
            return (BuyTopSearchHistoryView) view;
        }
        // For a plain View the loop condition fails at once, so a leaf that is not the card
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BuyTopSearchHistoryView found = withCard(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void usedCondoTopRunsTheLastCitySearchAgain() throws Exception {
        ScreenTests.runMasterUpdate(30);
        Intent intent = ScreenTests.forTokyo(KrTopActivity.class, 3, "011");
        Activity top = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        // Opens the area picker by tapping its label on the top screen.
        ScreenTests.tap(top, "エリア");
        Activity cities = next(top);
        ScreenTests.tap(cities, "新宿区");
        // The search from the city screen is what the top's card later offers to run again.
        ScreenTests.tap(cities, cities.getString(R.string.label_common_search_button));
        next(cities);

        // back on a fresh top, the card offers that search with the server's count
        Activity again = Robolectric.buildActivity(KrTopActivity.class, intent).setup().get();
        idle();
        // 3 is the count the server returns for this city search on the used-condo top; the card
        // must show it before the click.
        Activity result = rerun(again, "3");
        // The rerun list's title carries the same count as the card.
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "3"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString());
    }

    @Test
    public void noPastSearchHidesTheCard() throws Exception {
        ScreenTests.runMasterUpdate(30);
        // A fresh master update with no search run beforehand leaves no history for the card.
        Activity top = Robolectric.buildActivity(KrTopActivity.class, ScreenTests.forTokyo(KrTopActivity.class, 3, "011")).setup().get();
        idle();
        // The card stays in the layout with its container hidden; if it were missing, withCard
        // would return null and this line would fail.
        assertEquals(View.GONE, withCard(top.getWindow().getDecorView()).container.getVisibility());
    }

    @Test
    public void topOfSeveralKindsRunsTheLastCitySearchAgain() throws Exception {
        ScreenTests.runMasterUpdate(30);
        // Opens the kind chooser for Tokyo. The two kinds are picked and set, which starts the top
        // for several kinds.
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, ScreenTests.forTokyo(BuyBulkTypeActivity.class, 7, "000")).setup().get();
        ScreenTests.tap(kinds, "中古マンション");
        ScreenTests.tap(kinds, "中古一戸建て");
        ScreenTests.tap(kinds, kinds.getString(R.string.label_common_set_button));
        // Peeking leaves the intent queued for next(), and keeps a copy to rebuild the same top
        // later.
        Intent topIntent = shadowOf(kinds).peekNextStartedActivity();
        Activity top = next(kinds);
        ScreenTests.tap(top, "エリア");
        Activity cities = next(top);
        ScreenTests.tap(cities, "新宿区");
        ScreenTests.tap(cities, cities.getString(R.string.label_common_search_button));
        next(cities);

        // Rebuilding from the same intent gives a top for the same kinds, which should offer the
        // search just run.
        Activity again = Robolectric.buildActivity(BuyBulkTopActivity.class, topIntent).setup().get();
        idle();
        // With both kinds chosen, the server's count for the city is 5.
        Activity result = rerun(again, "5");
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "5"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
    }
}
