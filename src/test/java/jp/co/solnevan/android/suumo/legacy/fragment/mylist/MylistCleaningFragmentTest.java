/*
 * Fills the rent mylist to its limit and then adds a viewed property from the history list, which
 * brings up the clean-up dialog. The two tests answer that dialog with yes and with no, and check
 * which bookmarks remain. fullMylistOffersTheCleaning writes 50 bookmarks and one history row,
 * opens HistoryListActivity, and clicks the mylist button of the first row that is on screen.
 * After each test, closeAppData runs so the next test's writes start over.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.mylist;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** A full rent mylist offers the clean-up when a viewed property is kept; "yes" drops the kept properties that the server no longer lists, "no" keeps all. */
@RunWith(RobolectricTestRunner.class)
public class MylistCleaningFragmentTest {

    /**
     * Runs once, so the clean-up can ask the server which of the kept properties it still lists.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after each test, so the stored bookmarks and history of one test do not reach the next.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Forty idle steps cover the list load, the button's work and the server round trip.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    /**
     * Builds a list item with the given code, also used as its name, and stores it as a rent
     * bookmark through MylistUtil.
     */
    private static void keep(Context context, String code) {
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        item.shubetsu = "040";
        item.bukkenCd = code;
        item.chintaiBukkenNm = code;
        MylistUtil.addChintaiBookmark(context, MylistUtil.toChintaiBookmark(item));
    }

    /** Keeps 50 rents and taps the mylist button of a viewed one on the history list: the clean-up dialog. */
    private static AlertDialog fullMylistOffersTheCleaning(Context context) throws InterruptedException {
        // the mylist's limit of 50: one property the server lists, 49 it does not
        keep(context, "1000000001");
        // Adds codes 9000000000 through 9000000048, 49 in all, bringing the kept properties to 50.
        for (int i = 0; i < 49; i++) {
            keep(context, String.valueOf(9000000000L + i));
        }
        ChintaiHistoryDto viewed = new ChintaiHistoryDto();
        viewed.bukkenCd = "1000000000";
        viewed.bukkenNm = "新宿ハイツ1";
        viewed.todofuken = "東京都";
        // Saves the viewed property into the history with both flags set, so the history list has
        // a row for it.
        new HistoryRepository(context, new ChintaiHistoryDao(context), new PropertyListApi(context)).saveHistory(viewed, true, true);

        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        idle();
        ListView list = null;
        // Picks up the list of the HistoryTopFragment; if no such fragment is present, list stays
        // null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryTopFragment) {
                list = ((HistoryTopFragment) f).listView;
            }
        }
        // the viewed property's row, as the list lays it out on the screen once scrolled past its header
        list.setSelection(list.getHeaderViewsCount());
        idle();
        View button = null;
        // Takes the first row whose top lies above the list's height and that holds the rent
        // mylist button.
        for (int i = 0; button == null && i < list.getChildCount(); i++) {
            // a row that starts inside the list's height (one that the user sees)
            button = list.getChildAt(i).getTop() < list.getHeight() ? list.getChildAt(i).findViewById(R.id.ui_historytopcardview_item_rent_mylist_button) : null;
        }
        button.performClick();
        idle();
        // The clean-up dialog is the most recent dialog shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cleaningDropsTheKeptPropertiesTheServerNoLongerLists() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Answers the clean-up with the positive button.
        fullMylistOffersTheCleaning(context).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        List<String> kept = new ArrayList<>();
        for (Object bookmark : MylistUtil.loadAllBookmarks(context)) {
            kept.add(((ChintaiBookmarkDto) bookmark).bukkenCd);
        }
        // Only 1000000001 remains: the 49 codes the server does not list are dropped, and the
        // viewed 1000000000 is not in the list either.
        assertEquals(List.of("1000000001"), kept);
    }

    @Test
    public void declinedCleaningKeepsAllAndAddsNone() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        fullMylistOffersTheCleaning(context).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After "no", all 50 bookmarks remain and the viewed property is not added as a 51st.
        assertEquals(50, MylistUtil.loadAllBookmarks(context).size());
    }
}
