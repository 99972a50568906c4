/*
 * Starts the trace list with two property codes and a search request of one type. It waits until
 * the view model holds both properties loaded from the test server, then drives the screen. The
 * first test checks the listed names and their order, the inquiry menu that follows a row's check,
 * and the detail opened from a name. The second checks the sort footer and its popup. Both tests
 * share open(), and names() reads the property names from the view model's LiveData, so either can
 * be polled before the load finishes.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentTraceListItemBinding;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables;
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow;
import server.StandInApi;

/** The trace list shows the server's properties of the codes found on the traced map. */
@RunWith(RobolectricTestRunner.class)
public class RentTraceListActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** Starts the list as the trace map's list button does, with the codes of the traced properties and a search of no sort. */
    private static RentTraceListActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentTraceListParamDto param = new RentTraceListParamDto();
        // A mutable list of the two property codes the list is asked for.
        param.labels = new ArrayList<>(List.of("1000000000", "1000000010"));
        PropertyListRequestDto request = new PropertyListRequestDto();
        // The request sets a type but no sort, which the second test relies on.
        request.type.add("040");
        param.propertyRequest = request;
        Intent intent = IntentUtil.createParcelableIntent(app, RentTraceListActivity.class, param);
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentTraceListActivity activity = Robolectric.buildActivity(RentTraceListActivity.class, intent).setup().get();
        // Polls up to 100 rounds until two property rows are in the view model. open() returns
        // either way and leaves a short list for the asserts to catch.
        for (int i = 0; i < 100 && names(activity).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The activity is returned with its data loaded, but its rows may not yet be laid out as
        // views.
        return activity;
    }

    @Test
    public void tracedPropertiesAreListed() throws InterruptedException {
        RentTraceListActivity activity = open();
        // Names come back in list order, so the order of the two codes is checked as well.
        assertEquals(List.of("新宿ハイツ1", "新宿ハイツ11"), names(activity));
        // the list shows the first room once the adapter's differ, on its own thread, has handed it the rows
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows in the view model are not yet views; this loop waits until a view showing the first
        // name is laid out.
        for (int i = 0; i < 100 && ScreenTests.shown(list, "新宿ハイツ1") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenTests.shown(list, "新宿ハイツ1") != null);

        // no room chosen: the inquiry menu stays hidden; a room's check shows it, unchecking hides it again
        View menu = activity.getBinding().menuLayout;
        assertEquals(View.GONE, menu.getVisibility());
        // The recycler view's first child is the first property's row.
        View row = list.getChildAt(0);
        RentTraceListItemBinding binding = DataBindingUtil.getBinding(row);
        // The row's call listener toggles its check, so the second call below unchecks it.
        binding.getCallListener().onClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        binding.getCallListener().onClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu.getVisibility());

        // a room's card, tapped on its name, opens its detail
        ScreenTests.tap(activity, "新宿ハイツ1");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Uses the typed getParcelableExtra that takes the class, with the canonical class name as
        // the key.
        assertEquals("1000000000", detail.getParcelableExtra(RentDetailParamDto.class.getCanonicalName(), RentDetailParamDto.class).getPropertyCd());
    }

    /** With no sort in the search the footer shows the sort's word; tapped, it opens the sort, and a chosen sort takes its place. */
    @Test
    public void sortFooterShowsItsWordAndOpensTheSort() throws InterruptedException {
        RentTraceListActivity activity = open();
        String word = activity.getString(R.string.label_rent_rentconditions_sort);
        // Before any choice is made, the footer shows the sort word.
        assertEquals(word, activity.getBinding().inquiryButton.getText().toString());

        ScreenTests.tap(activity, word);
        // The latest popup shown by the application is the one the tap opened.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort instanceof RentSortPopupWindow && sort.isShowing());

        ListView rows = sort.getContentView().findViewById(R.id.listView);
        // Lays out the popup's content so the list has child views; before layout, getChildAt
        // returns null.
        ScreenTests.layout(sort.getContentView());
        // The text is read before the click, so the footer can later be compared with the row that
        // was chosen.
        String chosen = ((TextView) rows.getChildAt(1).findViewById(R.id.sortText)).getText().toString();
        // Picks row 1 rather than row 0, so the footer's new text differs from its first state.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosen, activity.getBinding().inquiryButton.getText().toString());
    }

    private static List<String> names(RentTraceListActivity activity) {
        // The value may be null before the first load; in that case an empty list is returned, so
        // polling can start at once.
        List<RentTraceListVariables.ItemVariable> items = activity.viewModel.getItemsLiveData().getValue();
        // Keeps only property rows, in their order, and drops every other item kind.
        return items == null ? List.of() : items.stream()
                .filter(item -> item instanceof RentTraceListVariables.PropertyVariable)
                .map(item -> ((RentTraceListVariables.PropertyVariable) item).getPropertyName())
                .collect(Collectors.toList());
    }
}
