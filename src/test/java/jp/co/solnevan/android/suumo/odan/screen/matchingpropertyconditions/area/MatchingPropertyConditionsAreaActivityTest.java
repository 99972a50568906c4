package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsCityFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsPrefecturesFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The area of the matching conditions: a city chosen gives the server's count and is handed back. */
@RunWith(RobolectricTestRunner.class)
public class MatchingPropertyConditionsAreaActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    private static String text(OdanButtonsView buttons) {
        return ((TextView) buttons.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag())
                .findViewById(R.id.ui_odan_odanbuttonsview_textview)).getText().toString();
    }

    /** Whether a beacon stored for sending carries {@code parameter}. */
    private static boolean beaconStored(String parameter) {
        return ScreenTests.storedBeacons().stream().anyMatch(data -> data.contains(parameter));
    }

    /** Opens the area as the conditions screen's area row does: used condominiums in Tokyo, 50 million yen at most. */
    private static MatchingPropertyConditionsAreaActivity openForTokyo() throws InterruptedException {
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        MatchingPropertyListRequestDto request = new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of("011"), "", List.of("13"), List.of(), "", "", "", "", "", "", "5000", List.of());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingPropertyConditionsAreaActivity.class);
        intent.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), request);
        MatchingPropertyConditionsAreaActivity activity = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row of {@code code}, laying the list out row by row as a user scrolls to it. */
    private static void tapRow(RecyclerView list, String code) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            MatchingPropertyConditionsAreaPrefecturesItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            if (row.getItem().getCode().equals(code)) {
                row.container.performClick();
            }
        }
    }

    @Test
    public void aCityChosenIsCountedAndHandedBack() throws InterruptedException {
        MatchingPropertyConditionsAreaActivity activity = openForTokyo();
        // opened on the city page of the conditions' prefecture (Tokyo), nothing chosen yet
        String noCount = activity.getString(R.string.label_matching_property_conditions_area_footer_search, "-");
        assertEquals(noCount, text(activity.binding.prefectureButtonsView));
        MatchingPropertyConditionsCityFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingPropertyConditionsCityFragment) {
                page = (MatchingPropertyConditionsCityFragment) f;
            }
        }
        MatchingPropertyConditionsCityFragmentBinding cities = DataBindingUtil.getBinding(page.requireView());
        tapRow(cities.recyclerView, "104");
        // Shinjuku chosen: the server's count for it, once the footer shows a count in place of "-"
        for (int i = 0; i < 600 && noCount.equals(text(activity.binding.prefectureButtonsView)); i++) {
            ScreenTests.idle(1);
        }
        assertEquals(List.of("104"), activity.viewModel.getSelectedArea().getPrefectureList().get(0).getCities());
        assertEquals(activity.getString(R.string.label_matching_property_conditions_area_footer_search, "3"), text(activity.binding.prefectureButtonsView));
        activity.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MatchingConditionArea area = shadowOf(activity).getResultIntent().getParcelableExtra(MatchingConditionArea.class.getCanonicalName());
        assertEquals(List.of("104"), area.getPrefectureList().get(0).getCities());
    }

    @Test
    public void aPrefectureTickedAfterARegionIsSelected() throws InterruptedException {
        MatchingPropertyConditionsAreaActivity activity = openForTokyo();
        // the region dialog's choice, Kanto: the selection is cleared and the prefecture page shows
        activity.onChoiceConfirmed("areaSetting", "030");
        idle();
        assertTrue(activity.viewModel.getSelectedArea().getPrefectureList().isEmpty());
        // the choice is logged and stored for sending, though no page id is listed for the area's analytics
        for (int i = 0; i < 200 && !(ScreenTests.logged("area_cd=030") && beaconStored("area_cd=030")); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.logged("area_cd=030"));
        assertTrue(beaconStored("area_cd=030"));
        MatchingPropertyConditionsPrefecturesFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingPropertyConditionsPrefecturesFragment) {
                page = (MatchingPropertyConditionsPrefecturesFragment) f;
            }
        }
        MatchingPropertyConditionsPrefecturesFragmentBinding prefectures = DataBindingUtil.getBinding(page.requireView());
        // Kanto's five prefectures of the master are all on the page, one row each
        assertEquals(5, prefectures.recyclerView.getChildCount());
        tapRow(prefectures.recyclerView, "13");
        idle();
        // Tokyo ticked is the selected prefecture, whose city page comes next
        assertEquals(1, activity.viewModel.getSelectedArea().getPrefectureList().size());
        assertEquals("13", activity.viewModel.getSelectedArea().getPrefectureList().get(0).getPrefectureCode());
    }

    @Test
    public void aPrefectureAddedOnTheFootersPrefecturePageAddsItsCityPage() throws InterruptedException {
        MatchingPropertyConditionsAreaActivity activity = openForTokyo();
        // the footer's prefecture button: Kanto's prefectures with Tokyo ticked
        activity.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getBackTag()).performClick();
        idle();
        MatchingPropertyConditionsPrefecturesFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingPropertyConditionsPrefecturesFragment) {
                page = (MatchingPropertyConditionsPrefecturesFragment) f;
            }
        }
        RecyclerView list = ((MatchingPropertyConditionsPrefecturesFragmentBinding) DataBindingUtil.getBinding(page.requireView())).recyclerView;
        // Chiba's row tapped as shown; the window's next layout rebinds the rows
        for (int i = 0; i < list.getChildCount(); i++) {
            MatchingPropertyConditionsAreaPrefecturesItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row.getItem().getCode().equals("12")) {
                row.container.performClick();
            }
        }
        idle();
        assertEquals(2, activity.viewModel.getSelectedArea().getPrefectureList().size());
        // the prefecture page and one city page for each of Chiba and Tokyo
        assertEquals(3, activity.binding.pagerView.getAdapter().getItemCount());
    }
}
