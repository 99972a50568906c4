/*
 * Drives RecommendListActivity under Robolectric against the StandInApi server, which is started
 * once for the class. Each test builds the launch Intent from a RecommendListParamDto that holds
 * an ordered map of property code to kind, a map of code to reason text, and null. It then starts
 * the activity and waits on the main looper until the server's answer has filled the adapter. Rows
 * are read back from the adapter's current list as item variables, and row buttons are tapped to
 * check which screen the next started Intent names. A code the server does not list leaves the
 * list empty and raises an alert whose positive button finishes the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityFooterItemBinding;
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityRentItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.dto.param.recommend.RecommendListParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The recommendation list shows the recommended properties as the server describes them, and its footer. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {

    /**
     * Runs once before any test, so the server is already answering when an activity sends its
     * first load request.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after every test, so app data that one test opened is closed before the next test
     * starts.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Single wait for tests that read the list straight after setup; tests that must wait for a
     * specific condition instead poll ScreenTests.idle(1) in their own bounded loop.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    @Test
    public void showsTheRecommendedRentProperties() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // as the new-arrival screen passes its recommendations: code to kind
        Map<String, String> recommended = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so "1000000001" comes before "1000000000". The
        // expected rows follow this recommended order, not numeric order.
        recommended.put("1000000001", "040");
        recommended.put("1000000000", "040");
        // The empty second map means no row carries a reason text, and the third argument is left
        // null.
        RecommendListParamDto param = new RecommendListParamDto(recommended, Map.of(), null);
        Intent intent = IntentUtil.createParcelableIntent(context, RecommendListActivity.class, param);
        // setup() takes the activity through create, start and resume, so its load request is
        // already sent when idle() runs.
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        idle();
        List<String> rows = new ArrayList<>();
        // The unchecked cast holds only while the list contains nothing but
        // RentPropertyItemVariable. With rent codes alone no footer appears here; any other item
        // would throw ClassCastException.
        for (Object item : activity.adapter.getCurrentList()) {
            RecommendListActivity.RentPropertyItemVariable row = (RecommendListActivity.RentPropertyItemVariable) item;
            // Name and address-access are joined with one space, so each row compares as a single
            // string against the expected list.
            rows.add(row.getPropertyName() + " " + row.getAddressAccess());
        }
        // in the order recommended, with the address and access from the server's list items
        assertEquals(List.of("大久保ハイツ2 東京都新宿区 / 中央線/大久保 歩6分", "新宿ハイツ1 東京都新宿区 / 中央線/新宿 歩1分"), rows);
        // the loaded list is on screen
        assertEquals(View.VISIBLE, activity.binding.recyclerView.getVisibility());
        // both rows stand one under the other
        ScreenTests.layout(activity.binding.recyclerView);
        // After ScreenTests.layout gives the views their sizes, a child count of 2 means both rows
        // were actually bound, not just held in the adapter.
        assertEquals(2, activity.binding.recyclerView.getChildCount());
        // The second row's top must be at or below the first row's bottom, which checks that the
        // rows stack vertically without overlap.
        assertTrue(activity.binding.recyclerView.getChildAt(1).getTop() >= activity.binding.recyclerView.getChildAt(0).getBottom());

        // the first row's inquiry word opens the inquiry for its room, and its mylist icon (its frame takes the tap) keeps the room
        RecommendListActivityRentItemBindingImpl row = DataBindingUtil.getBinding(activity.binding.recyclerView.getChildAt(0));
        ((View) ScreenTests.withText(row.getRoot(), context.getString(R.string.label_common_inquiry_vacant_room_button)).getParent()).performClick();
        // getNextStartedActivity removes the Intent that the click recorded, so a later call reads
        // only what is started after it.
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        // Only the tapped row's code is passed on, as a one-element list.
        assertEquals(List.of("1000000001"), IntentUtil.getParamDto(inquiry, RentInquiryInputParamDto.class).getPropertyCds());
        ((View) row.mboundView12.getParent()).performClick();
        // A non-null bookmark for the row's code shows the tap stored the room.
        assertNotNull(MylistUtil.findBookmark(context, 1, "1000000001"));
    }

    /** A recommended room's row shows the room's photo in its own place. */
    @Test
    public void aRecommendedRoomsRowShowsItsPhoto() throws InterruptedException {
        // Uses a single rent code so the only row with this name is the one whose photo is
        // checked.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = IntentUtil.createParcelableIntent(context, RecommendListActivity.class,
                new RecommendListParamDto(Map.of("1000000001", "040"), Map.of(), null));
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        View name = null;
        // Polls up to 200 single idle steps. The condition assigns the found view to name, so the
        // loop ends as soon as the text appears; if it never appears, name stays null and the next
        // assert fails.
        for (int i = 0; i < 200 && (name = ScreenTests.withText(activity.binding.recyclerView, "大久保ハイツ2")) == null; i++) {
            ScreenTests.idle(1);
        }
        assertNotNull(name);
        // Walks up from the text view to the ancestor whose binding is the rent row binding, which
        // is the row's root.
        while (!(DataBindingUtil.getBinding(name) instanceof RecommendListActivityRentItemBindingImpl)) {
            name = (View) name.getParent();
        }
        // The photo check is made on the row binding's shareIcon view.
        ScreenTests.assertPhotoShows(((RecommendListActivityRentItemBindingImpl) DataBindingUtil.getBinding(name)).shareIcon);
    }

    @Test
    public void showsTheRecommendedNewCondominiumsWithTheirReason() throws InterruptedException {
        // Kind "010" marks the codes sent here, unlike the "040" codes of the rent tests.
        Context context = RuntimeEnvironment.getApplication();
        // new condominiums, one with the reason the new-arrival screen passes beside it
        Map<String, String> recommended = new LinkedHashMap<>();
        recommended.put("2000000001", "010");
        recommended.put("2000000000", "010");
        // Only "2000000000" has a reason. The other row's getRecommendText gives null, which
        // string concatenation renders as "null" in the expected text.
        RecommendListParamDto param = new RecommendListParamDto(recommended, Map.of("2000000000", "駅近"), null);
        Intent intent = IntentUtil.createParcelableIntent(context, RecommendListActivity.class, param);
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        // the rows come in one list once the server's answer is in
        for (int i = 0; i < 200 && activity.adapter.getCurrentList().stream().noneMatch(item -> item instanceof RecommendListActivity.MsPropertyItemVariable); i++) {
            ScreenTests.idle(1);
        }
        List<String> rows = new ArrayList<>();
        for (Object item : activity.adapter.getCurrentList()) {
            // The instanceof filter skips the footer, which shares the list with the condominium
            // rows.
            if (item instanceof RecommendListActivity.MsPropertyItemVariable) {
                RecommendListActivity.MsPropertyItemVariable row = (RecommendListActivity.MsPropertyItemVariable) item;
                rows.add(row.getPropertyName() + " " + row.getPrice() + " " + row.getRecommendText());
            }
        }
        // from the server's new-condominium list, in the order recommended
        assertEquals(List.of("ザ・大久保2 3731万円 null", "ザ・新宿1 3000万円 駅近"), rows);
        // the list ends with the footer that it appends for new condominiums; its row binds as the list lays it out
        int footer = activity.adapter.getItemCount() - 1;
        // The footer index is getItemCount() - 1. This relies on the adapter's count matching its
        // current list's size, so the last list entry is the footer.
        assertTrue(activity.adapter.getCurrentList().get(footer) instanceof RecommendListActivity.FooterItemVariable);
        // The holder is created and bound by hand for the footer position. This checks the
        // footer's binding without depending on the RecyclerView having laid out the last row.
        BindingViewHolder<? extends ViewDataBinding> row = activity.adapter.createViewHolder(activity.binding.recyclerView, activity.adapter.getItemViewType(footer));
        activity.adapter.bindViewHolder(row, footer);
        assertTrue(DataBindingUtil.getBinding(row.itemView) instanceof RecommendListActivityFooterItemBinding);
    }

    /** A new condominium's row: its inquiry word opens the inquiry form for that condo, its visit word the visit booking. */
    @Test
    public void aNewCondominiumRowsInquiryAndVisitWordsOpenTheirScreens() throws InterruptedException {
        // A single condominium code, so a tap by text can only hit that row's inquiry and visit
        // words.
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> recommended = new LinkedHashMap<>();
        recommended.put("2000000000", "010");
        Intent intent = IntentUtil.createParcelableIntent(context, RecommendListActivity.class, new RecommendListParamDto(recommended, Map.of(), null));
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        idle();
        // Lays out the whole window, so the views ScreenTests.tap searches by text have sizes
        // before they are tapped.
        ScreenTests.layout(activity.getWindow().getDecorView());

        ScreenTests.tap(activity, context.getString(R.string.label_common_buy_inquiry_button));
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), inquiry.getComponent().getClassName());
        // The inquiry form gets the tapped condominium's code in projectCds.
        assertEquals(List.of("2000000000"), IntentUtil.getParamDto(inquiry, RalvoVelInputParamDto.class).projectCds);

        // The inquiry Intent was already taken off the queue above, so the next started activity
        // here is the visit booking.
        ScreenTests.tap(activity, context.getString(R.string.label_common_buy_visit_button));
        assertEquals(BuyVisitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecommendationTheServerNoLongerListsIsReportedAndCloses() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> recommended = new LinkedHashMap<>();
        // A rent code the server does not list, which drives the publication-end path.
        recommended.put("1999999999", "040");
        RecommendListParamDto param = new RecommendListParamDto(recommended, Map.of(), null);
        Intent intent = IntentUtil.createParcelableIntent(context, RecommendListActivity.class, param);
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        idle();
        // No rows are added for the unlisted code.
        assertEquals(0, activity.adapter.getItemCount());
        // The alert is looked up by its fragment tag "alertBack".
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        // The cast expects the fragment to hold a framework android.app.AlertDialog, whose message
        // view and buttons are read below.
        android.app.AlertDialog dialog = (android.app.AlertDialog) alert.getDialog();
        assertEquals(context.getString(R.string.label_newarrival_newarrivalrecommendlist_publication_end),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the only action that closes the screen here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before isFinishing is checked.
        idle();
        assertTrue(activity.isFinishing());
    }
}
