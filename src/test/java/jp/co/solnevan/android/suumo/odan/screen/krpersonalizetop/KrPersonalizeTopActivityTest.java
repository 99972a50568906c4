package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import server.StandInApi;

/** The personalised top shows the server's recommendations for the matching answers. */
@RunWith(RobolectricTestRunner.class)
public class KrPersonalizeTopActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void theAnswersBringTheServersRecommendations() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the answers as the matching questions save them: used condominiums in Shinjuku, up to 50 million yen
        MatchingConditionDto answers = new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("13104"), null)), null, 50000000, 2, 0);
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(answers);
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(40);

        int position = activity.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE);
        KrPersonalizeTopRecommendView recommend = (KrPersonalizeTopRecommendView)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, recommend.getBinding().rootLayout.getVisibility());
        assertEquals("東京都", recommend.getBinding().title);
        List<String> codes = new ArrayList<>();
        for (Object item : ((ListAdapter<?, ?>) recommend.getBinding().recyclerView.getAdapter()).getCurrentList()) {
            codes.add(((KrPersonalizeTopRecommendView.ItemVariable) item).getProjectCode());
        }
        // the server's used condominiums in Shinjuku at 50 million yen or less (as the matched list finds them)
        assertEquals(List.of("2010000000", "2010000009", "2010000010"), codes);
    }

    @Test
    public void theConditionsChangedFromTheTopOpenTheMatchedList() throws InterruptedException {
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        KrPersonalizeTopActivity activity = Robolectric.buildActivity(KrPersonalizeTopActivity.class).setup().get();
        ScreenTests.idle(10);
        // the saved matching request (used condominiums in Tokyo, 50 million yen at most), as the search
        // history cassette's condition button hands it to the router
        MatchingPropertyListRequestDto saved = new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of("011"), "", List.of("13"), List.of(), "", "", "", "", "", "", "5000", List.of());
        activity.viewModel.router.showMatchingPropertyConditions(saved);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatchingPropertyConditionsActivity.class.getName(), started.intent.getComponent().getClassName());

        // on the conditions screen the user adds used houses and searches
        MatchingPropertyConditionsActivity conditions =
                Robolectric.buildActivity(MatchingPropertyConditionsActivity.class, started.intent).setup().get();
        ScreenTests.idle(30);
        conditions.binding.typeView.getBinding().oldHouseCheck.performClick();
        ScreenTests.idle(30);
        conditions.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());

        // the top opens the matched list with the changed conditions
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchingPropertyListActivity.class.getName(), list.getComponent().getClassName());
        MatchingPropertyListRequestDto searched = list.getParcelableExtra(MatchingPropertyListRequestDto.class.getCanonicalName());
        assertEquals(List.of("011", "021"), searched.getTypes());
    }
}
