package jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The people question edited on its own: done stays off until the count changes; done stores it. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionPeopleActivityTest {

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void anAddedAdultIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        MatchingConditionUtil util = new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context));
        util.save(new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", null, null)), null, 50000000, 2, 0));
        // as the answered conditions' people row opens it
        MatchingConditionPeopleActivity activity = Robolectric.buildActivity(MatchingConditionPeopleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MatchingConditionPlanToLiveFragmentBinding people = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            people = DataBindingUtil.getBinding(f.requireView());
        }
        assertEquals("2", people.countView.getText().toString());
        assertFalse(activity.binding.okButton.isEnabled());

        people.secondButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.okButton.isEnabled());
        activity.binding.okButton.performClick();
        assertEquals(3, util.load().getPeopleOtona());
        assertTrue(activity.isFinishing());
    }
}
