/*
 * Drives the first-start rent/buy choice under Robolectric by building it with the
 * skip-master-check extra, clicking the buy card and inspecting the intent it starts. The test
 * checks the extras handed to the matching conditions screen and the saved welcome-skip flag. It
 * then feeds a RESULT_OK back for that intent, which shows that the choice finishes only once the
 * conditions return a result.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto;

/** The first start's rent/buy choice: buy opens the matching conditions over it, and an answered one closes it. */
@RunWith(RobolectricTestRunner.class)
public class RentBuySelectActivityTest {

    @Test
    public void buyOpensTheMatchingConditionsAndClosesOnceTheyAreAnswered() {
        // the choice as home opens it on a first start (SplashActivityTest)
        Intent choice = new Intent(RuntimeEnvironment.getApplication(), RentBuySelectActivity.class).putExtra("skipMasterCheck", true);
        RentBuySelectActivity buy = Robolectric.buildActivity(RentBuySelectActivity.class, choice).setup().get();
        buy.findViewById(R.id.rent_buy_select_buy_card).performClick();
        // Runs anything the click posted to the main thread, so the started intent and the saved
        // flag are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent from the shadow's queue, so the same intent
        // object is reused when the result is sent back below.
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(MatchingConditionActivity.class.getName(), next.getComponent().getClassName());
        // The DTO is read back under its class's canonical name; if the screen stored it under
        // another key this would be null and the following asserts would throw.
        MatchingConditionParamDto dto = next.getParcelableExtra(MatchingConditionParamDto.class.getCanonicalName());
        assertEquals(MatchingConditionParamDto.AnswerStatus.FirstResponse, dto.getAnswerStatus());
        assertEquals(MatchingConditionParamDto.FromScreenName.RentBuy, dto.getFromScreenName());
        assertTrue(PreferenceUtil.getBoolean(buy, "skip_welcome_flg", false));
        // the choice stays under the conditions until they are answered
        assertFalse(buy.isFinishing());
        // Delivers the result as if the conditions screen had returned OK with no data.
        shadowOf(buy).receiveResult(next, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buy.isFinishing());
    }
}
