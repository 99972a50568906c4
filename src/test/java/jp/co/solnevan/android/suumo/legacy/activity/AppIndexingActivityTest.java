package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;

/** A web link opens the screen that its path names: home, the prefecture choice of a kind, or the kind's top. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingActivityTest {

    private static Intent opened(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AppIndexingActivity activity = Robolectric.buildActivity(AppIndexingActivity.class, link).create().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int flowType(Intent intent) {
        FlowTypeParamDto param = intent.getParcelableExtra(FlowTypeParamDto.class.getCanonicalName());
        return param.flowType;
    }

    @Test
    public void linkOpensTheScreenItsPathNames() {
        assertEquals(HomeActivity.class.getName(), opened("https://m.listing.example/").getComponent().getClassName());

        Intent choice = opened("https://m.listing.example/chintai/");
        assertEquals(PrefectureActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals(1, flowType(choice));

        Intent rentTop = opened("https://m.listing.example/chintai/tokyo/");
        assertEquals(RentTopActivity.class.getName(), rentTop.getComponent().getClassName());
        assertEquals(1, flowType(rentTop));

        Intent msTop = opened("https://m.listing.example/mansion/tokyo/");
        assertEquals(MsTopActivity.class.getName(), msTop.getComponent().getClassName());
        assertEquals(2, flowType(msTop));
    }
}
