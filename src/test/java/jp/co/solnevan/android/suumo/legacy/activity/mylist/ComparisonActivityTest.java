/*
 * Drives ComparisonActivity under Robolectric against StandInApi's server. Each test keeps the
 * first two rooms of a rent list through their rows' mylist buttons, opens the mylist, taps its
 * comparison button and builds ComparisonActivity by hand from the intent the mylist started. The
 * tests then check the compared rows, taking a column out, the header's layout, each column's
 * Detail and Inquiry buttons, and the other-access dialog. The server starts once for the class,
 * and app data is closed after each test, so every test keeps its rooms afresh.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The mylist's comparison button opens the comparison table of the selected properties. */
@RunWith(RobolectricTestRunner.class)
public class ComparisonActivityTest {

    /**
     * Runs once before any test, since every test loads its lists from this server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after each test, so the rooms one test keeps are not left for the next.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /** The rows' mylist buttons under {@code view}, top to bottom. */
    private static void collect(View view, List<View> buttons) {
        // Depth-first in child order, so buttons are gathered top to bottom as laid out. A
        // matching view's own children are not searched, and a leaf that does not match adds
        // nothing.
        if (view.getId() == R.id.mylist_button) {
            buttons.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    /**
     * All waits in this class go through here, so each settles for the same count.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    /** The first two rooms of 新宿区's rent list kept by their rows' mylist buttons, compared from the mylist. */
    private static ComparisonActivity comparisonOfTwoKeptRooms() throws InterruptedException {
        // Null leaves the mylist's answer as the server sent it.
        return comparisonOfTwoKeptRooms(null);
    }

    /** The same, the mylist's answer giving its first room {@code secondAccess} as its second access line when it is set. */
    private static ComparisonActivity comparisonOfTwoKeptRooms(String secondAccess) throws InterruptedException {
        // Starts from the rent top's default list request and narrows it to the one city code.
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent list = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentPropertyListActivity.class,
                new RentListParamDto(2, request, "60", null, null, false));
        // Attached before the activity is built, because setup() runs onCreate, which reads this
        // intent.
        BeaconFlowManager.putRewriteData(list, new BeaconFlowData().prefecture("13"));
        RentPropertyListActivity rents = Robolectric.buildActivity(RentPropertyListActivity.class, list).setup().get();
        idle();
        List<View> buttons = new ArrayList<>();
        collect(rents.getWindow().getDecorView(), buttons);
        // The first row is kept before the second; the first test's expected order shows the
        // comparison then lists the later-kept room first.
        buttons.get(0).performClick();
        buttons.get(1).performClick();
        // Lets the two keeps finish before the mylist, built next, loads what is kept.
        idle();
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // Written into the view model's loaded list after it has loaded but before the comparison
        // is tapped, so the room reaches the comparison with a second access line.
        if (secondAccess != null) {
            mylist.viewModel.getRentProperties().get(0).kotsu2 = secondAccess;
        }
        // The comparison button is found by its tag among the mylist's filter buttons, not by its
        // text.
        mylist.binding.filterButtons.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getComparisonTag()).performClick();
        idle();
        // Robolectric records the started intent rather than launching it, so the test builds
        // ComparisonActivity from the intent itself.
        Intent next = shadowOf(mylist).getNextStartedActivity();
        assertEquals(ComparisonActivity.class.getName(), next.getComponent().getClassName());

        ComparisonActivity comparison = Robolectric.buildActivity(ComparisonActivity.class, next).setup().get();
        idle();
        return comparison;
    }

    /**
     * Runs on a screen 1600dp tall, which every test here asks for.
     */
    @Test
    @Config(qualifiers = "+h1600dp")
    public void comparisonButtonComparesTheSelectedProperties() throws InterruptedException {
        ComparisonActivity comparison = comparisonOfTwoKeptRooms();
        List<String> rows = new ArrayList<>();
        // Reads the view model's shared state rather than the views, so the check does not depend
        // on how many columns are laid out.
        for (ComparisonActivity.ItemVariable item : comparison.viewModel.getShareState().getValue()) {
            // Each entry is the name and the price joined by a space, for example "新宿ハイツ1 50000".
            rows.add(item.getPropertyName() + " " + item.getPrice());
        }
        // the names and rents of the server's two rooms, last kept first
        assertEquals(List.of("新宿ハイツ11 120000", "新宿ハイツ1 50000"), rows);
    }

    @Test
    @Config(qualifiers = "+h1600dp")
    public void aColumnsRemoveWordTakesItOutOfTheComparison() throws InterruptedException {
        ComparisonActivity comparison = comparisonOfTwoKeptRooms();
        // Lays out the table first, so a tap by text can find the word on screen.
        ScreenTests.layout(comparison.binding.recyclerView);
        // the first column's remove word, tapped: the frame around it takes the tap
        ScreenTests.tap(comparison, comparison.getString(R.string.label_activityx_mylist_buy_listitem_remove_button));
        idle();

        List<String> rows = new ArrayList<>();
        for (ComparisonActivity.ItemVariable item : comparison.viewModel.getShareState().getValue()) {
            rows.add(item.getPropertyName());
        }
        // Only the room kept first is left, so the first column held 新宿ハイツ11.
        assertEquals(List.of("新宿ハイツ1"), rows);
    }

    /** The header stands at the toolbar's height with its title on one line. */
    @Test
    @Config(qualifiers = "+h1600dp")
    public void theHeaderShowsItsTitleOnOneLine() throws InterruptedException {
        ComparisonActivity comparison = comparisonOfTwoKeptRooms();
        TextView title = comparison.findViewById(R.id.ui_headerview_left_textview);
        assertEquals(comparison.getString(R.string.label_comparison_title), title.getText().toString());
        // One line means the title fits without wrapping.
        assertEquals(1, title.getLineCount());
        // The header is exactly the toolbar's minimum height, neither taller nor shorter.
        assertEquals(comparison.binding.headerView.toolbar.getMinimumHeight(), comparison.binding.headerView.getHeight());
    }

    /** Under each column stand its Detail and Inquiry; each opens its own room's screen. */
    @Test
    @Config(qualifiers = "+h1600dp")
    public void eachColumnsButtonsOpenItsRoomsDetailAndInquiry() throws Exception {
        ComparisonActivity comparison = comparisonOfTwoKeptRooms();
        List<ComparisonActivity.ItemVariable> items = comparison.viewModel.getShareState().getValue();
        ViewGroup columns = comparison.binding.actionButtons;
        // One column of buttons for each compared room.
        assertEquals(2, columns.getChildCount());

        // the second column's Detail opens the second room's detail
        ((ViewGroup) columns.getChildAt(1)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // the Inquiry tap starts.
        Intent detail = shadowOf(comparison).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail's parameters travel as a parcelable extra keyed by the DTO's canonical class
        // name.
        RentDetailParamDto room = detail.getParcelableExtra(RentDetailParamDto.class.getCanonicalName());
        assertEquals(items.get(1).getPropertyCd(), room.getPropertyCd());

        // the first column's Inquiry, tapped by its word, opens the inquiry for the first room
        ScreenTests.tap(comparison, comparison.getString(R.string.label_comparison_inquiry_button_text));
        Intent inquiry = shadowOf(comparison).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        RentInquiryInputParamDto rooms = inquiry.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName());
        // The inquiry carries a list that holds only the first room's code.
        assertEquals(List.of(items.get(0).getPropertyCd()), rooms.getPropertyCds());
    }

    /** A column's other-access word shows only while its room has more than one access line; it lists them in its dialog, which its close button shuts. */
    @Test
    @Config(qualifiers = "+h1600dp")
    public void theOtherAccessWordListsAColumnsAccessLines() throws InterruptedException {
        // Gives the mylist's first room a second access line before the comparison opens.
        ComparisonActivity comparison = comparisonOfTwoKeptRooms("都営大江戸線/東新宿 歩9分");
        String word = comparison.getString(R.string.label_comparison_other_access_button);
        // Lays out the columns, so the recycler has children to walk.
        ScreenTests.layout(comparison.binding.recyclerView);
        List<ComparisonActivity.ItemVariable> items = comparison.viewModel.getShareState().getValue();
        List<?> lines = null;
        // Walks only the laid-out columns and maps each back to its item through its adapter
        // position, because child order need not follow item order.
        for (int i = 0; i < comparison.binding.recyclerView.getChildCount(); i++) {
            View column = comparison.binding.recyclerView.getChildAt(i);
            List<?> access = items.get(comparison.binding.recyclerView.getChildAdapterPosition(column)).getAccessList();
            // the server's rooms have one access line each, the first kept room two
            assertEquals(access.size() > 1, ScreenTests.shown(column, word) != null);
            // Keeps the access list of the column that has more than one line; a column with one
            // line leaves the earlier value.
            lines = access.size() > 1 ? access : lines;
        }
        // Only one column shows the word, so the search finds that column's word.
        ScreenTests.touch(ScreenTests.shown(comparison.binding.recyclerView, word));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(lines.get(0), ((TextView) dialog.findViewById(R.id.comparison_access_text)).getText().toString());
        // The dialog's second line is the access line that was set before the comparison opened.
        assertEquals("都営大江戸線/東新宿 歩9分", ((TextView) dialog.findViewById(R.id.comparison_access2_text)).getText().toString());
        ScreenTests.touch(dialog.findViewById(R.id.comparison_access_close));
        // The close button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
