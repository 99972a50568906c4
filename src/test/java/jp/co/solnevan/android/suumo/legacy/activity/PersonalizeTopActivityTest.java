package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeChangeTypeView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeCounterView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** The my-page top, opened from home's tab, lays out its cassettes in order; a new user's history and mylist stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizeTopActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void cassettesAreLaidOutInOrder() throws InterruptedException {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "initial_boot_flg", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home started on its own
        }
        home.findViewById(R.id.fragment_bottomtab_my_page_linearLayout).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalizeTopActivity.class.getName(), tab.getComponent().getClassName());

        PersonalizeTopActivity top = Robolectric.buildActivity(PersonalizeTopActivity.class, tab).setup().get();
        ViewGroup content = top.findViewById(R.id.personalizetop_content_layout);
        for (int i = 0; i < 100 && content.getChildCount() < 12; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(12, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof PersonalizeSearchHistoryView);
        assertTrue(content.getChildAt(1) instanceof PersonalizeRetentionView);
        assertTrue(content.getChildAt(2) instanceof PersonalizeHistoryView);
        assertTrue(content.getChildAt(3) instanceof PersonalizeMylistView);
        assertTrue(content.getChildAt(10) instanceof PersonalizeChangeTypeView);
        assertTrue(content.getChildAt(11) instanceof PersonalizeCounterView);
        assertEquals(View.GONE, content.getChildAt(2).getVisibility());
        assertEquals(View.GONE, content.getChildAt(3).getVisibility());
    }
}
