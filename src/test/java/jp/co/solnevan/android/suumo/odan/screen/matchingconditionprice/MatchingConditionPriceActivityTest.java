/*
 * Tests MatchingConditionPriceActivity against the StandInApi server, which is started once for
 * the class. The first test saves an answer with a 50 million yen upper price and opens the
 * screen. It checks the slider position and that submit is off, moves the upper thumb, and stores
 * the new price. It then opens MatchingPropertyListActivity to check the price in the request and
 * the properties returned. The second test checks only that the submit button sits fully inside
 * the window. App data is closed after each test.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice;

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

import jp.co.solnevan.android.suumo.databinding.MatchingConditionAskingPriceFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import server.StandInApi;

/** The price question edited on its own: the slider shows the saved upper price; a lower one is stored and searched. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionPriceActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void aLowerUpperPriceIsStoredAndNarrowsTheMatchedList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        MatchingConditionUtil util = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        util.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 50000000, 2, 0));
        // as the answered conditions' price row opens it
        MatchingConditionPriceActivity activity = Robolectric.buildActivity(MatchingConditionPriceActivity.class).setup().get();
        // 500 ms of looper time lets the price fragment attach and place the slider at the saved
        // price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MatchingConditionAskingPriceFragmentBinding price = null;
        // Keeps the binding of the last fragment, which the test expects to be the price page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            price = DataBindingUtil.getBinding(f.requireView());
        }
        // the saved 50 million yen is the tenth option
        assertEquals(Integer.valueOf(9), price.rangedSlider.getSelection().getMax());
        // Submit stays off while the slider still shows the saved price.
        assertFalse(activity.binding.submitButton.isEnabled());

        // the upper thumb dragged to 30 million yen
        price.rangedSlider.setSelection(new RangedSelection(null, 5));
        // onChange is called by hand so the screen reacts to the new selection the way it would to
        // a drag.
        price.rangedSlider.getChangeListener().onChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.submitButton.isEnabled());
        activity.binding.submitButton.performClick();
        // The answer is stored in yen, as 30,000,000.
        assertEquals(Integer.valueOf(30000000), util.load().getPriceHigh());
        assertTrue(activity.isFinishing());

        // the matched list, as the personalised top opens it, asks the server with the edited answer
        Intent intent = new Intent(context, MatchingPropertyListActivity.class);
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity list = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        ScreenTests.idle(40);
        // The request carries the price in units of 10,000 yen: 30,000,000 ÷ 10,000 = 3000.
        assertEquals("3000", list.viewModel.getRequestDto().getPriceHigh());
        List<String> names = new ArrayList<>();
        for (Object item : list.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's used condominiums in Tokyo at 30 million yen or less
        assertEquals(List.of("パーク大久保1", "パーク新宿10", "パーク中野2"), names);
    }

    /**
     * Nothing is saved here; this test checks only the layout after 500 ms of looper time.
     */
    @Test
    public void theFinishButtonStandsOnTheScreenUnderThePrice() throws InterruptedException {
        MatchingConditionPriceActivity activity = Robolectric.buildActivity(MatchingConditionPriceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.binding.getRoot();
        // Both heights must be above zero, which shows a real layout pass ran; otherwise the
        // position check below would pass trivially.
        assertTrue(activity.binding.rootLayout.getHeight() > 0);
        assertTrue(activity.binding.submitButton.getHeight() > 0);
        // getLocationInWindow fills the array with x and y, where at[1] is the button's top edge.
        // Top plus height must not pass the window's height, so the whole button is on screen.
        int[] at = new int[2];
        activity.binding.submitButton.getLocationInWindow(at);
        assertTrue(at[1] + activity.binding.submitButton.getHeight() <= root.getRootView().getHeight());
    }
}
