package jp.co.solnevan.android.suumo.legacy.activity.mycondition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** With no saved condition, the saved-conditions screen offers the last search, and tapping it runs that search again. */
@RunWith(RobolectricTestRunner.class)
public class MyconditionActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    @Test
    public void lastSearchIsOfferedAndRunsAgain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiJokenHistoryDto search = new ChintaiJokenHistoryDto();
        search.searchKind = "1";
        search.searchCategory = "040";
        search.todofukenCd = "13";
        search.ekiCd = "0005:00551";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new ChintaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());

        Intent start = IntentUtil.createParcelableIntent(context, MyconditionActivity.class, new MyconditionParamDto());
        MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.binding.searchConditionEmptyView.getVisibility());
        assertEquals("駅", activity.binding.searchPlaceInfoText.getText().toString());

        activity.binding.searchCardView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = next.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        assertEquals(List.of("0005:00551"), param.getPropertyListRequestDto().station);
    }
}
