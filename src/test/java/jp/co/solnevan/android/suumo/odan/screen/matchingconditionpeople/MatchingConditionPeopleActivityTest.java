/*
 * Tests MatchingConditionPeopleActivity against the StandInApi server, which is started once for
 * the class. The test saves an answer with two adults and opens the screen. It checks that the
 * count shows 2 and that ok stays off, adds an adult, and stores the answer. It then opens
 * MatchingPropertyListActivity and checks that the request's minimum area and the returned
 * properties follow from the new count. App data is closed after each test.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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

import jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import server.StandInApi;

/** The people question edited on its own: done stays off until the count changes; done stores it and it is searched. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionPeopleActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void anAddedAdultIsStoredAndNarrowsTheMatchedList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        MatchingConditionUtil util = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        util.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 50000000, 2, 0));
        // as the answered conditions' people row opens it
        MatchingConditionPeopleActivity activity = Robolectric.buildActivity(MatchingConditionPeopleActivity.class).setup().get();
        // 500 ms of looper time lets the people fragment attach and bind the saved count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MatchingConditionPlanToLiveFragmentBinding people = null;
        // Keeps the binding of the last fragment in the manager, which the test expects to be the
        // only page, the people question.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            people = DataBindingUtil.getBinding(f.requireView());
        }
        assertEquals("2", people.countView.getText().toString());
        // Nothing has changed yet, so ok is off.
        assertFalse(activity.binding.okButton.isEnabled());

        // secondButton raises the adult count from 2 to 3, as the stored value checked below
        // confirms.
        people.secondButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.okButton.isEnabled());
        activity.binding.okButton.performClick();
        // The stored answer is read straight after the click without idling, so the test relies on
        // the save happening inside the click.
        assertEquals(3, util.load().getPeopleOtona());
        assertTrue(activity.isFinishing());

        // the matched list, as the personalised top opens it, has the server convert the answers again (15 m² a person)
        Intent intent = new Intent(context, MatchingPropertyListActivity.class);
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity matched = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        ScreenTests.idle(40);
        List<String> names = new ArrayList<>();
        for (Object item : matched.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // Three adults at 15 m² each gives 3 × 15 = 45, sent as the minimum area string "45".
        assertEquals("45", matched.viewModel.getRequestDto().getMenMin());
        // of the server's eight used condominiums in Tokyo, パーク大久保1 (40 m²) no longer fits
        assertEquals(7, names.size());
        assertEquals("パーク新宿10", names.get(0));
    }
}
