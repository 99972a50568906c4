package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

/** The transfer row of the used-condo commute search: "0回" chosen there keeps the search to the stations of the destination's own line. */
@RunWith(RobolectricTestRunner.class)
public class BuyTransferNumberActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once, before the conditions screen makes any requests.
        server.StandInApi.start();
    }

    @Test
    public void noTransferKeepsTheSearchOnTheDestinationsLine() throws InterruptedException {
        BuyCommuteConditionsActivity activity = BuyCommuteConditionsActivityTest.openFromUsedMansionTop();
        EditText station = activity.conditionsFragment.defaultPartLayout.findViewById(R.id.commuting_input_eki_text);
        station.setText("渋谷");
        // Enter is what commits the typed destination; the idle lets the screen process it.
        station.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        // the transfer row opens the transfer choice; 0回 (the second choice) is set there and comes back
        activity.conditionsFragment.defaultPartLayout.findViewById(R.id.commuting_input_norikae_area).performClick();
        Intent transferIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyTransferNumberActivity.class.getName(), transferIntent.getComponent().getClassName());
        BuyTransferNumberActivity transfer = Robolectric.buildActivity(BuyTransferNumberActivity.class, transferIntent).setup().get();
        ChoiceFragment choice = (ChoiceFragment) transfer.getSupportFragmentManager().findFragmentById(R.id.fragment_choice);
        // The set button finishes the choice screen with the checked row as its result.
        choice.listView.setItemChecked(1, true);
        choice.buttonsView.findViewWithTag(ButtonsView.Tag.setTag).performClick();
        assertTrue(transfer.isFinishing());
        // Robolectric does not route results between activities by itself, so the choice's result
        // intent is delivered to the conditions screen here.
        shadowOf(activity).receiveResult(transferIntent, Activity.RESULT_OK, shadowOf(transfer).getResultIntent());
        assertEquals("0回", ((TextView) activity.conditionsFragment.defaultPartLayout
                .findViewById(R.id.commuting_input_norikae_text)).getText().toString());

        activity.conditionsFragment.footerButtons.findViewWithTag(ButtonsView.Tag.searchTag).performClick();
        Intent list = null;
        // The search finishes asynchronously. Each round sleeps 50 ms and idles the main looper,
        // giving up after 200 rounds, about 10 seconds, so the assertNotNull below reports a
        // search that never started.
        for (int i = 0; i < 200 && list == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(list);
        BuyListParamDto param = list.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        // the server's stations within 30 minutes without a transfer: Shibuya's line (0010) only
        assertFalse(param.propertyListRequestDto.station.isEmpty());
        for (String code : param.propertyListRequestDto.station) {
            // The code itself is the failure message, so a stray station shows which one it was.
            assertTrue(code, code.startsWith("0010:"));
        }
    }
}
