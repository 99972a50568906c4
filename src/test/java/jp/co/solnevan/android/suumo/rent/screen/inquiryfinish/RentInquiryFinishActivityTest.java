package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto;

/** The finish screen after a rent inquiry: its close controls are tapped where the user sees their word. */
@RunWith(RobolectricTestRunner.class)
public class RentInquiryFinishActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
    }

    /** The finish screen as the confirm opens it after an inquiry of 1000000000, its recommendations loaded. */
    private static RentInquiryFinishActivity openFinish() throws InterruptedException {
        RentInquiryFinishParamDto inquired = new RentInquiryFinishParamDto(
                List.of(new RentInquiryFinishParamDto.Property("1000000000", "0100000001001", "orig", null)),
                "01", "Saburo", "saburo@example.com", null, null, false, null, "hankyo_btm", null, List.of());
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryFinishActivity.class, inquired);
        RentInquiryFinishActivity finish = Robolectric.buildActivity(RentInquiryFinishActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && finish.getViewModel().getRecommendData() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return finish;
    }

    @Test
    public void closeWordClosesTheScreenAndTheToolbarsCloseIsDescribed() throws InterruptedException {
        RentInquiryFinishActivity finish = openFinish();
        // the toolbar's close (it opens the cards of the recommended rooms) is the button described as closing
        ArrayList<View> described = new ArrayList<>();
        finish.getWindow().getDecorView().findViewsWithText(described, finish.getString(R.string.label_common_close_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(described.get(0).hasOnClickListeners());

        // the close word, tapped by a finger half a second on (its listener's tap guard), closes the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenTests.touch(ScreenTests.withText(finish.getWindow().getDecorView(), finish.getString(R.string.label_common_rent_close)));
        assertTrue(finish.isFinishing());
    }

    /** Whether a shown word of the tree lies over the area. */
    private static boolean wordOver(View view, Rect area) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0 && Rect.intersects(ScreenTests.onScreen(view), area)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (wordOver(((ViewGroup) view).getChildAt(i), area)) {
                return true;
            }
        }
        return false;
    }

    /** The toolbar's close shows its one word: no other word is drawn over it. */
    @Test
    public void theToolbarsCloseShowsOneWord() throws InterruptedException {
        RentInquiryFinishActivity finish = openFinish();
        ArrayList<View> described = new ArrayList<>();
        finish.getWindow().getDecorView().findViewsWithText(described, finish.getString(R.string.label_common_close_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse(wordOver(finish.getWindow().getDecorView(), ScreenTests.onScreen(described.get(0))));
    }
}
