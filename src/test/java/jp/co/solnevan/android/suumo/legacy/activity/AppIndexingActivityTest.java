/*
 * Each test hands AppIndexingActivity a view intent carrying a web link and reads the intent it
 * started next through opened; the assertions then check that intent's target class and the
 * parcelable parameters stored under their classes' canonical names. Two tests go further and run
 * the started screen: the city test idles until the rent list's view model holds eight property
 * items, and the rent test taps the top screen's area entry to read the prefecture code in the
 * flow data it hands on. The server is started once for the class, before any test.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;
import server.StandInApi;

/** A web link opens the screen that its path names: home, the prefecture choice of a kind, the kind's top, a city's list or a property's detail. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before every test of the class, so the list screen's requests in the city test
        // have a server to answer them.
        StandInApi.start();
    }

    private static Intent opened(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only create is run, and the started intent is read right after it, so the link is turned
        // into a started screen by the end of onCreate; null comes back if nothing was started.
        AppIndexingActivity activity = Robolectric.buildActivity(AppIndexingActivity.class, link).create().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int flowType(Intent intent) {
        // The parameter is looked up under its class's canonical name; when the intent carries
        // none, param is null and the next line's dereference fails the test.
        FlowTypeParamDto param = intent.getParcelableExtra(FlowTypeParamDto.class.getCanonicalName());
        return param.flowType;
    }

    @Test
    public void cityLinkListsTheServersPropertiesOfTheCityAndPropertyLinkOpensItsDetail() throws InterruptedException {
        Intent list = opened("https://m.listing.example/chintai/tokyo/sc_104/");
        // The path's city segment sc_104 must come out as the single city code 13104 in the list
        // request.
        RentListParamDto param = list.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        assertEquals(List.of("13104"), param.getPropertyListRequestDto().city);
        RentPropertyListActivity activity = Robolectric.buildActivity(RentPropertyListActivity.class, list).setup().get();
        // Up to 100 rounds, each 50 ms of real sleep for background loading and then 100 ms of
        // main-looper time, about 5 s of wall clock at most; it stops as soon as eight properties
        // are in.
        for (int i = 0; i < 100 && properties(activity) < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked again after the loop, so a time-out with fewer items, or a load that overshoots
        // eight, fails here.
        assertEquals(8, properties(activity));

        Intent detail = opened("https://m.listing.example/chukomansion/tokyo/sc_104/bk_2010000000/");
        assertEquals(KrPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        BuyDetailParamDto detailParam = detail.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
        assertEquals("2010000000", detailParam.projectCd);
        assertEquals("011", detailParam.type);
    }

    private static long properties(RentPropertyListActivity activity) {
        // Only property rows are counted; the list's items may hold other kinds of row besides
        // them.
        return activity.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable).count();
    }

    @Test
    public void rentLinkOpensTheTopOfItsPrefecture() {
        // the user chose Tokyo before
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "prefecture_cd", "13");
        // The link names another prefecture than the stored choice of 13, so the assertions show
        // that the link's prefecture wins.
        Intent link = opened("https://m.listing.example/chintai/kanagawa/");
        RentTopActivity top = Robolectric.buildActivity(RentTopActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenTests.shows(top.findViewById(android.R.id.content), "神奈川県"));

        // Tapping the area entry starts the next screen, whose flow data must carry the link's
        // prefecture code 14, not the stored 13.
        ScreenTests.tap(top, "エリア");
        assertEquals("14", BeaconFlowManager.fromIntent(shadowOf(top).getNextStartedActivity()).prefectureCode);
    }

    @Test
    public void linkOpensTheScreenItsPathNames() {
        // The bare root path goes to home, whose flow type is not checked.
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
