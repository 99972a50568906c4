/*
 * Tests MatchingConditionTypeActivity against the StandInApi server, which is started once for the
 * class. The test saves an answer with one property kind and opens the screen. It checks that only
 * that card shows checked and that the button is off, ticks a second card, and stores the answer.
 * It then opens MatchingPropertyListActivity to check that both kinds are requested and that the
 * returned list grows. App data is closed after each test.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import server.StandInApi;

/** The kind question edited on its own: a kind added is stored with the saved one and searched. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionTypeActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Scrolls the list to the position, then lays it out at 1080×1920 so that position's holder
     * exists, and returns the row's binding. The layout runs on every call, so the helper can be
     * used repeatedly for different rows.
     */
    private static MatchingConditionPropertyTypeItemBinding row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void anAddedKindIsStoredAndWidensTheMatchedList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        MatchingConditionUtil util = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        util.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 50000000, 2, 0));
        // as the answered conditions' kind row opens it
        MatchingConditionTypeActivity activity = Robolectric.buildActivity(MatchingConditionTypeActivity.class).setup().get();
        // 500 ms of looper time lets the type fragment attach and mark the saved kind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MatchingConditionPropertyTypeFragmentBinding types = null;
        // Keeps the binding of the last fragment, which the test expects to be the property type
        // page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            types = DataBindingUtil.getBinding(f.requireView());
        }
        RecyclerView list = types.propertyTypeBottomRecyclerView;
        // the saved used condominiums show checked (the third card)
        assertEquals(View.VISIBLE, row(list, 2).checkImageView.getVisibility());
        // Card 1 is not checked at the start, so the tap below adds a kind rather than removing
        // one.
        assertEquals(View.GONE, row(list, 1).checkImageView.getVisibility());
        // The button is off while the selection still matches the saved answer.
        assertFalse(activity.binding.button.isEnabled());
        MatchingConditionPropertyTypeItemBinding usedHouse = row(list, 1);
        usedHouse.getClickListener().onClick(usedHouse.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.button.isEnabled());
        activity.binding.button.performClick();
        // The stored list puts the saved kind first and the added one after it: "011" then "021".
        assertEquals(List.of("011", "021"), util.load().getTypes());
        assertTrue(activity.isFinishing());

        // the matched list, as the personalised top opens it, asks the server for both kinds
        Intent intent = new Intent(context, MatchingPropertyListActivity.class);
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity matched = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        ScreenTests.idle(40);
        assertEquals(List.of("011", "021"), matched.viewModel.getRequestDto().getTypes());
        List<String> names = new ArrayList<>();
        for (Object item : matched.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's eight used condominiums in Tokyo up to 50 million yen, now with its six used houses
        assertEquals(14, names.size());
        // The second name is already a used house, so the returned list is not grouped by kind.
        assertEquals("中古の家渋谷1", names.get(1));
    }
}
