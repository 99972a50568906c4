/*
 * Opens the area screen for Tokyo and Kanagawa, then checks that the resumed city page heads its
 * list with its own prefecture: 東京都 first, then 神奈川県 after the footer's search-tagged button.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;
import server.StandInApi;

/** Each city page of the matching area heads its list with the name of its prefecture. */
@RunWith(RobolectricTestRunner.class)
public class MatchingPropertyConditionsCityFragmentTest {

    /**
     * Runs once before this class's test, so StandInApi is up before the screen fetches anything.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after the test, pass or fail, so app data is closed for the next test class.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Only a resumed city page is read, so a city page that is attached but not resumed is
     * skipped. Returns null when no city page is resumed.
     */
    private static String shownPrefecture(MatchingPropertyConditionsAreaActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingPropertyConditionsCityFragment && f.isResumed()) {
                return ((MatchingPropertyConditionsCityFragment) f).binding.prefectureView.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void eachCityPageShowsItsPrefecture() throws InterruptedException {
        // The address master is loaded before the activity is built, because each page shows a
        // prefecture name taken from the codes 13 and 14.
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        // as the conditions screen's area row opens it: used condominiums in Tokyo and Kanagawa
        MatchingPropertyListRequestDto request = new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of("011"), "", List.of("13", "14"), List.of(), "", "", "", "", "", "", "5000", List.of());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingPropertyConditionsAreaActivity.class);
        intent.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), request);
        MatchingPropertyConditionsAreaActivity activity = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class, intent).setup().get();
        ScreenTests.idle(30);
        assertEquals("東京都", shownPrefecture(activity));

        // On the first of the two city pages, the search-tagged button moves on to the next
        // prefecture's page. Only the page change is asserted, not whether the activity finishes.
        activity.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        ScreenTests.idle(30);
        assertEquals("神奈川県", shownPrefecture(activity));
    }
}
