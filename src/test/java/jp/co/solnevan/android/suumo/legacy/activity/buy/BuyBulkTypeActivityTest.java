package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The search of several kinds at once: used condos and used houses of a city, listed together. */
@RunWith(RobolectricTestRunner.class)
public class BuyBulkTypeActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    private static Activity next(Activity from) throws Exception {
        Activity activity = ScreenTests.next(from);
        idle();
        return activity;
    }

    /** 新宿区's used condos and used houses, listed as the user reaches them: kinds, Set, エリア, 新宿区, Search. */
    private static Activity usedCondosAndHousesOfShinjuku() throws Exception {
        return usedCondosAndHousesOf("新宿区");
    }

    private static Activity usedCondosAndHousesOf(String... cityNames) throws Exception {
        // the master data that the first start loads
        ScreenTests.runMasterUpdate(30);
        // as the prefecture choice opens the kind choice of the search by kinds for Tokyo
        Intent intent = ScreenTests.forTokyo(BuyBulkTypeActivity.class, 7, "000");
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, intent).setup().get();
        ScreenTests.tap(kinds, "中古マンション");
        ScreenTests.tap(kinds, "中古一戸建て");
        ScreenTests.tap(kinds, kinds.getString(R.string.label_common_set_button));
        Activity top = next(kinds);
        ScreenTests.tap(top, "エリア");
        Activity cities = next(top);
        for (String city : cityNames) {
            ScreenTests.tap(cities, city);
        }
        ScreenTests.tap(cities, cities.getString(R.string.label_common_search_button));
        return next(cities);
    }

    @Test
    public void usedCondosAndHousesOfACityAreListedTogether() throws Exception {
        Activity result = usedCondosAndHousesOfShinjuku();
        // three used condos and two used houses in 新宿区
        assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "5"),
                ((Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        assertEquals("パーク大久保1", ((TextView) result.findViewById(
                R.id.fragment_buy_buypropertylist_bulk_listitem_property_name_textview)).getText().toString());
    }

    /** 13 hits: the list scrolls to its end past the count row after the tenth, which reads the rest's places; its search appeal opens the conditions. */
    @Test
    public void theListScrollsPastItsCountRowWhoseAppealOpensTheConditions() throws Exception {
        BuyPropertyListActivity list = (BuyPropertyListActivity) usedCondosAndHousesOf("新宿区", "渋谷区", "港区");
        BuyPropertyListFragment rows = list.propertyListFragment;
        for (int i = 0; i < 100 && rows.propertyAdapter.getCount() < 11; i++) {
            ScreenTests.idle(1);
        }
        // the last row, under the count row
        rows.listView.setSelection(rows.propertyAdapter.getCount() - 1);
        ScreenTests.idle(1);
        assertTrue(rows.listView.getLastVisiblePosition() >= rows.propertyAdapter.getCount() - 1);
        View border = rows.propertyAdapter.getView(10, null, rows.listView);
        assertEquals("11～13件目", ((TextView) border.findViewById(R.id.buy_buypropertylist_border_listitem_count_textview)).getText().toString());
        border.findViewById(R.id.buy_buypropertylist_border_listitem_search_appeal).performClick();
        assertEquals(BuyConditionsActivity.class.getName(), org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachRowsKindReadsWholeInItsBoxAndTheTwoKindsReadApart() throws Exception {
        BuyPropertyListActivity list = (BuyPropertyListActivity) usedCondosAndHousesOfShinjuku();
        BuyPropertyListFragment rows = list.propertyListFragment;
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < rows.propertyAdapter.getCount(); i++) {
            View row = rows.propertyAdapter.getView(i, null, rows.listView);
            PictGrid grid = row.findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_type_pictgrid);
            if (grid != null) {
                ScreenTests.layout(row);
                TextView kind = (TextView) grid.views.get(0);
                // the one line that its 90 dp box shows holds the whole word
                assertEquals(kind.getText().toString(), 1, kind.getLayout().getLineCount());
                kinds.add(kind.getText().subSequence(0, kind.getLayout().getLineEnd(0)).toString());
            }
        }
        // the used condos' and the used houses' words read apart
        assertEquals(2, kinds.size());
    }

    /** A row's mylist control reads + Mylist; its tap keeps the condo and reads ✓ Mylist. */
    @Test
    public void aRowsMylistControlReadsItsStateAndItsTapTurnsIt() throws Exception {
        Activity list = usedCondosAndHousesOfShinjuku();
        android.widget.ImageView mylist = list.findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_mylist_imageview);
        assertEquals("+ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) mylist.getBackground()).getWord().toString());
        ((View) mylist.getParent()).performClick();
        assertEquals("✓ Mylist", ((jp.co.solnevan.android.suumo.legacy.ui.WordDrawable) mylist.getBackground().getCurrent()).getWord().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVisitFeatureReadsWholeInItsBox() throws Exception {
        BuyPropertyListActivity list = (BuyPropertyListActivity) usedCondosAndHousesOfShinjuku();
        BuyPropertyListFragment rows = list.propertyListFragment;
        String visit = list.getString(R.string.label_common_property_feature_pict_visit);
        int seen = 0;
        for (int i = 0; i < rows.propertyAdapter.getCount(); i++) {
            View row = rows.propertyAdapter.getView(i, null, rows.listView);
            PictGrid grid = row.findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_feature_pictgrid);
            TextView feature = grid == null ? null : (TextView) ScreenTests.withText(grid, visit);
            if (feature != null) {
                ScreenTests.layout(row);
                // the one line that its 90 dp box shows holds the whole word
                assertEquals(1, feature.getLayout().getLineCount());
                seen++;
            }
        }
        assertTrue(seen > 0);
    }

    @Test
    public void setButtonWaitsForAKind() throws Exception {
        Intent intent = ScreenTests.forTokyo(BuyBulkTypeActivity.class, 7, "000");
        Activity kinds = Robolectric.buildActivity(BuyBulkTypeActivity.class, intent).setup().get();
        android.view.View set = ScreenTests.withText(kinds.getWindow().getDecorView(),
                kinds.getString(R.string.label_common_set_button));
        // no kind chosen: the screen's own check keeps 設定 off
        assertFalse(set.isEnabled());
        ScreenTests.tap(kinds, "中古マンション");
        assertTrue(set.isEnabled());
        ScreenTests.tap(kinds, "中古マンション");
        assertFalse(set.isEnabled());
    }
}
