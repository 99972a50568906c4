package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db.DynamicMasterOpenHelper;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The keyword search of used condos counts the properties whose name holds the word and lists them. */
@RunWith(RobolectricTestRunner.class)
public class BuyKeywordActivityTest {

    /**
     * Runs once before any test, so every search in the class has the server to reach.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // Closing first and then nulling the static field makes the next getInstance build a fresh
        // helper. Robolectric gives each test a new Application, so a kept instance would hold the
        // previous test's context. Nulling first would leave the old helper open and out of reach.
        DynamicMasterOpenHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        DynamicMasterOpenHelper.instance = null;
    }

    private static void idle() throws InterruptedException {
        // Every test here waits through this single helper with the same bound of 30, passed on to
        // ScreenTests.idle.
        ScreenTests.idle(30);
    }

    /** The keyword search as the used-condo top of Tokyo opens it, searching prefectureCode (a history search rewrites it). */
    private static BuyKeywordActivity openFromTokyosTop(String prefectureCode) {
        // The parameter is built from scratch instead of taken from a top screen, and only the
        // type code and the search type are set.
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.searchType = 24;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyKeywordActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        // This is the only value that differs between callers.
        // citiesAreThoseOfTheSearchedPrefecture passes "14", and the other tests pass "13".
        flow.prefectureCode = prefectureCode;
        BeaconFlowManager.putFlowData(intent, flow);
        return Robolectric.buildActivity(BuyKeywordActivity.class, intent).setup().get();
    }

    @Test
    public void propertyNameKeywordListsTheMatchingUsedCondos() throws Exception {
        BuyKeywordActivity keyword = openFromTokyosTop("13");
        EditText input = keyword.findViewById(R.id.fragment_keywordsearch_input_edittext);
        input.setText("大久保");
        // Calling onEditorAction with IME_ACTION_SEARCH takes the same path as the keyboard's
        // search key, without needing a keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        ExpandableListView list = keyword.findViewById(R.id.fragment_keywordsearchlist_listview);
        // The expected title is the word in 「」 followed by the suffix resource for a property-name
        // search, so the row found below is the name search and not some other kind of match.
        String byName = "「大久保」" + keyword.getString(R.string.label_fragment_keywordsearch_property_name_search_suffix);
        View row = null;
        // Only children that are currently laid out are scanned. A row outside the visible area
        // stays missed, row stays null, and the next statement throws a NullPointerException. If
        // several rows match, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.fragment_keywordsearchlist_child_listitem_title_textview);
            // The null check skips children whose layout has no title view. contentEquals compares
            // the CharSequence content, so styled text still matches.
            if (title != null && byName.contentEquals(title.getText())) {
                row = list.getChildAt(i);
            }
        }
        assertEquals(keyword.getString(R.string.label_common_keyword_hits_count, 2),
                ((TextView) row.findViewById(R.id.fragment_keywordsearchlist_child_listitem_hitscount_textview)).getText().toString());
        // performItemClick needs the row's flat position and id, and both are read back from the
        // list itself.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));

        Intent next = shadowOf(keyword).getNextStartedActivity();
        // The started intent is replayed into a real activity, so the search result is checked on
        // the list screen rather than only in the intent.
        BuyPropertyListActivity result = Robolectric.buildActivity(BuyPropertyListActivity.class, next).setup().get();
        // The list screen loads its properties asynchronously, so the title and card are read only
        // after this idle.
        idle();
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "2"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString());
    }

    /** A name typed in half-width kana, each voiced mark a character of its own, is searched as the full-width name. */
    @Test
    public void halfWidthKanaKeywordFindsTheFullWidthName() throws Exception {
        BuyKeywordActivity keyword = openFromTokyosTop("13");
        EditText input = keyword.findViewById(R.id.fragment_keywordsearch_input_edittext);
        input.setText("ﾊﾟｰｸ大久保");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        ExpandableListView list = keyword.findViewById(R.id.fragment_keywordsearchlist_listview);
        // The expected title holds the full-width form of the word typed above, so a match shows
        // the half-width input was converted before the search.
        String byName = "「パーク大久保」" + keyword.getString(R.string.label_fragment_keywordsearch_property_name_search_suffix);
        // hits stays null when no row matches, and the assertion then fails with a null actual
        // value rather than throwing.
        String hits = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.fragment_keywordsearchlist_child_listitem_title_textview);
            if (title != null && byName.contentEquals(title.getText())) {
                hits = ((TextView) list.getChildAt(i).findViewById(R.id.fragment_keywordsearchlist_child_listitem_hitscount_textview)).getText().toString();
            }
        }
        assertEquals(keyword.getString(R.string.label_common_keyword_hits_count, 2), hits);
    }

    /** A Kanagawa search, run from the history of the Tokyo top, offers Kanagawa's city with its count, not Tokyo's. */
    @Test
    public void citiesAreThoseOfTheSearchedPrefecture() throws Exception {
        // The shared master update runs before the screen opens. The city title matched below is
        // expected to come from the data it loads.
        ScreenTests.runMasterUpdate(30);
        BuyKeywordActivity keyword = openFromTokyosTop("14");
        EditText input = keyword.findViewById(R.id.fragment_keywordsearch_input_edittext);
        input.setText("横浜");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // There is no idle here. The polling loop below does the waiting, because the counts
        // arrive later than the rows.
        ExpandableListView list = keyword.findViewById(R.id.fragment_keywordsearchlist_listview);
        // This is the placeholder count text. A row showing it is treated as not yet counted.
        String unknown = keyword.getString(R.string.label_common_keyword_hits_count_default);
        String hits = null;
        // the city's row shows its count once the server's counts of the prefecture are in
        for (int round = 0; round < 200 && hits == null; round++) {
            ScreenTests.idle(1);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.fragment_keywordsearchlist_child_listitem_title_textview);
                TextView count = list.getChildAt(i).findViewById(R.id.fragment_keywordsearchlist_child_listitem_hitscount_textview);
                // Both conditions are needed. The city row can appear before its count, and
                // without the second check the placeholder would be taken as the result.
                if (title != null && "横浜市西区".contentEquals(title.getText()) && !unknown.contentEquals(count.getText())) {
                    hits = count.getText().toString();
                }
            }
        }
        assertEquals(keyword.getString(R.string.label_common_keyword_hits_count, 1), hits);
    }

    @Test
    public void blankKeywordIsRefusedWithTheInputMessage() throws Exception {
        BuyKeywordActivity keyword = openFromTokyosTop("13");
        EditText input = keyword.findViewById(R.id.fragment_keywordsearch_input_edittext);
        // only a full-width space: the search's own check shows its input message, no list is opened
        input.setText("\u3000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        TextView error = keyword.findViewById(R.id.fragment_keywordsearchlist_footer_error_textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(keyword.getString(R.string.msg_common_keyword_error_input), error.getText().toString());
        // A null next intent shows that the refused search started no list screen.
        assertEquals(null, shadowOf(keyword).getNextStartedActivity());
    }
}
