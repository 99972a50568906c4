/*
 * Walks the whole matching-condition flow under Robolectric from an unanswered state reached from
 * the personalised top, and checks where it ends. Each test loads the address and station masters,
 * opens the activity, then answers each page in turn: kind, region, prefectures, stations or
 * cities, price, people. Every step finds the page's resumed fragment, lays out its list to get a
 * row binding, taps through bound click listeners or the shared next and finish buttons, and idles
 * the looper between pages. One test reads the recommend cassette's title on the personalised top.
 * The other opens the matched list and checks the request built from the saved answers. StandInApi
 * is started once for the class, and app data is closed after each test.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import jp.co.solnevan.android.suumo.databinding.MatchingConditionAskingPriceFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefecturesFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationAndCityFragmentBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.MatchingConditionAskingPriceFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive.MatchingConditionPlanToLiveFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** All the matching questions, answered in turn from the personalised top, lead to the server's matches. */
@RunWith(RobolectricTestRunner.class)
public class MatchingConditionWalkTest {

    /**
     * Started once for the class, so every test has StandInApi running before its activity is
     * built.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // Runs after each test so the master data loaded by one test is closed before the next
        // test opens it.
        ScreenTests.closeAppData();
    }

    /**
     * Twenty rounds of a 30 ms real sleep and 100 ms of looper time: about 600 ms of wall time and
     * 2000 ms of simulated time for responses to arrive and be handled.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MatchingConditionActivity activity, Class<F> type) {
        F found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment counts, because the pager can keep other pages of the same
            // class alive, as it does with the station-and-city page, once per chosen prefecture.
            // The result is null if no such page is resumed.
            if (type.isInstance(f) && f.isResumed()) {
                found = (F) f;
            }
        }
        return found;
    }

    /** The row binding of the list at position, laid out as the screen shows it. */
    private static <B extends ViewDataBinding> B row(RecyclerView list, int position) {
        // The list is scrolled, measured and laid out at a fixed 1080 × 1920 because no layout
        // pass runs by itself under Robolectric; without it findViewHolderForAdapterPosition finds
        // no holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static <B extends ViewDataBinding> B binding(Fragment page) {
        // The binding type is inferred from the variable it is assigned to, so a wrong type fails
        // only at that assignment.
        return DataBindingUtil.getBinding(page.requireView());
    }

    /** Taps the view on the page that shows the text, as a user does. */
    private static void tap(View page, String text) {
        View view = ScreenTests.withText(page, text);
        // Climbs from the view that shows the text to its nearest ancestor with a click listener,
        // so the text must lie inside a clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Ibaraki has its lines as the other prefectures: one of them and Tokyo undecided carry the questions to the top named for both. */
    @Test
    public void ibarakiAndASecondPrefectureReachTheTopNamedForBoth() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        new EnsenEkiMasterDao(context).load();
        // Set before the activity opens, so the screen starts in the state where the top has
        // already been seen.
        PreferenceUtil.putBoolean(context, "skip_welcome_flg", true);
        // Unanswered, coming from KrPersonalize, with the other arguments null or zero.
        MatchingConditionParamDto param = new MatchingConditionParamDto(MatchingConditionParamDto.AnswerStatus.Unanswered,
                MatchingConditionParamDto.FromScreenName.KrPersonalize, null, null, 0, 0, 0, 0, null);
        MatchingConditionActivity activity = Robolectric.buildActivity(MatchingConditionActivity.class,
                IntentUtil.createParcelableIntent(context, MatchingConditionActivity.class, param)).setup().get();
        idle();
        MatchingConditionPropertyTypeFragmentBinding types = binding(page(activity, MatchingConditionPropertyTypeFragment.class));
        // The same kind row as the other test, tapped through its bound listener, with next
        // pressed straight after.
        MatchingConditionPropertyTypeItemBinding used = row(types.propertyTypeBottomRecyclerView, 2);
        used.getClickListener().onClick(used.getRoot());
        activity.binding.s2OdanStatusSetting.performClick();
        idle();
        MatchingConditionRegionFragmentBinding regions = binding(page(activity, MatchingConditionRegionFragment.class));
        // Tapping the region row moves the pager on by itself, so no next press follows.
        MatchingConditionRegionItemBinding kanto = row(regions.regionRecyclerView, 2);
        kanto.getClickListener().onClick(kanto.getRoot());
        idle();
        MatchingConditionPrefecturesFragmentBinding prefectures = binding(page(activity, MatchingConditionPrefecturesFragment.class));
        // Every row is laid out and bound in turn so that each prefecture code can be read, and
        // the rows whose code is listed are tapped.
        for (int i = 0; i < prefectures.prefecturesRecyclerView.getAdapter().getItemCount(); i++) {
            MatchingConditionPrefectureItemBinding prefecture = row(prefectures.prefecturesRecyclerView, i);
            if (List.of("13", "08").contains(prefecture.getPrefectureItem().getPrefectureCode())) {
                prefecture.getClickListener().onClick(prefecture.getRoot());
            }
        }
        activity.binding.s2OdanStatusSetting.performClick();
        idle();

        // Tokyo: not decided yet
        tap(page(activity, MatchingConditionStationAndCityFragment.class).requireView(), activity.getString(R.string.label_matching_condition_station_and_city_undecided));
        // Two prefectures give two station-and-city pages; the undecided choice answers the first
        // page before next moves to the second.
        idle();
        activity.binding.s2OdanStatusSetting.performClick();
        idle();
        // Ibaraki: its page lists its lines; the Joban line's box ticks all its stations, and the page goes on
        MatchingConditionStationAndCityFragment ibaraki = page(activity, MatchingConditionStationAndCityFragment.class);
        // The station list is laid out before it is searched, so the line's row has been created.
        ScreenTests.layout(ibaraki.binding.stationListView);
        View joban = ScreenTests.withText(ibaraki.binding.stationListView, "常磐線");
        assertNotNull(joban);
        ((View) joban.getParent()).findViewById(R.id.checkBox).performClick();
        idle();
        assertTrue(activity.binding.s2OdanStatusSetting.isEnabled());
        // Two next presses follow: the first leaves this station page, the second passes the page
        // before the people page without changing it.
        activity.binding.s2OdanStatusSetting.performClick();
        idle();
        activity.binding.s2OdanStatusSetting.performClick();
        idle();
        MatchingConditionPlanToLiveFragmentBinding people = binding(page(activity, MatchingConditionPlanToLiveFragment.class));
        // One press of the second button is enough to enable s2OdanStatusPrev, which here ends the
        // flow and opens the top.
        people.secondButton.performClick();
        idle();
        activity.binding.s2OdanStatusPrev.performClick();
        idle();

        // The top is read as ScreenTests.next returns it after the flow ends.
        KrPersonalizeTopActivity top = (KrPersonalizeTopActivity) ScreenTests.next(activity);
        String title = null;
        // the cassettes come from the server: the recommend one is looked for again until it shows its title
        for (int i = 0; i < 200 && (title == null || title.isEmpty()); i++) {
            ScreenTests.idle(1);
            // Each round the recommend cassette's position is looked up again; the holder is null
            // while the cassette is absent or not yet laid out. The loop stops when the title has
            // text or after 200 rounds.
            int position = top.getCassettes().indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE);
            RecyclerView.ViewHolder holder = position < 0 ? null : top.binding.recyclerView.findViewHolderForAdapterPosition(position);
            title = holder == null ? null : ((KrPersonalizeTopRecommendView) holder.itemView).getBinding().title;
        }
        // The title joins both chosen prefecture names with a middle dot.
        assertEquals("東京都・茨城県", title);
    }

    @Test
    public void answersLeadToTheMatchedList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the masters as the app's start loads them, and the top already seen
        new JushoMasterDao(context).load();
        new EnsenEkiMasterDao(context).load();
        PreferenceUtil.putBoolean(context, "skip_welcome_flg", true);
        // as the personalised top's appeal opens it for a user who has not answered
        MatchingConditionParamDto param = new MatchingConditionParamDto(MatchingConditionParamDto.AnswerStatus.Unanswered,
                MatchingConditionParamDto.FromScreenName.KrPersonalize, null, null, 0, 0, 0, 0, null);
        Intent intent = IntentUtil.createParcelableIntent(context, MatchingConditionActivity.class, param);
        // setup() takes the activity through create, start and resume, and idle() lets the first
        // page load.
        MatchingConditionActivity activity = Robolectric.buildActivity(MatchingConditionActivity.class, intent).setup().get();
        idle();

        // kind: used condominiums
        MatchingConditionPropertyTypeFragmentBinding types = binding(page(activity, MatchingConditionPropertyTypeFragment.class));
        MatchingConditionPropertyTypeItemBinding used = row(types.propertyTypeBottomRecyclerView, 2);
        used.getClickListener().onClick(used.getRoot());
        activity.binding.s2OdanStatusSetting.performClick();
        idle();

        // region: Kanto (tapping it moves on)
        MatchingConditionRegionFragmentBinding regions = binding(page(activity, MatchingConditionRegionFragment.class));
        MatchingConditionRegionItemBinding kanto = row(regions.regionRecyclerView, 2);
        kanto.getClickListener().onClick(kanto.getRoot());
        idle();

        // prefecture: Tokyo
        MatchingConditionPrefecturesFragmentBinding prefectures = binding(page(activity, MatchingConditionPrefecturesFragment.class));
        // Next stays off until a prefecture is chosen.
        assertFalse(activity.binding.s2OdanStatusSetting.isEnabled());
        // Kanto's five prefectures of the master are all on the page
        assertEquals(5, prefectures.prefecturesRecyclerView.getChildCount());
        for (int i = 0; i < prefectures.prefecturesRecyclerView.getAdapter().getItemCount(); i++) {
            MatchingConditionPrefectureItemBinding prefecture = row(prefectures.prefecturesRecyclerView, i);
            if (prefecture.getPrefectureItem().getPrefectureCode().equals("13")) {
                prefecture.getClickListener().onClick(prefecture.getRoot());
            }
        }
        idle();
        assertTrue(activity.binding.s2OdanStatusSetting.isEnabled());
        activity.binding.s2OdanStatusSetting.performClick();
        idle();

        // city: none chosen yet, so next is off; then Shinjuku
        MatchingConditionStationAndCityFragmentBinding cities = binding(page(activity, MatchingConditionStationAndCityFragment.class));
        assertFalse(activity.binding.s2OdanStatusSetting.isEnabled());
        for (int i = 0; i < cities.cityRecyclerView.getAdapter().getItemCount(); i++) {
            MatchingConditionCityItemBinding city = row(cities.cityRecyclerView, i);
            // Matches the city row by its code and taps it through the bound listener.
            if (city.getItem().getCityCode().equals("104")) {
                city.getClickListener().onClick(city.getRoot());
            }
        }
        idle();
        assertTrue(activity.binding.s2OdanStatusSetting.isEnabled());
        activity.binding.s2OdanStatusSetting.performClick();
        idle();

        // price: up to 50 million yen, as the slider's upper thumb is dragged
        MatchingConditionAskingPriceFragmentBinding price = binding(page(activity, MatchingConditionAskingPriceFragment.class));
        // The selection is set on the slider and then the change listener is called by hand, so
        // the page reacts as it would to a drag.
        price.rangedSlider.setSelection(new RangedSelection(null, 9));
        price.rangedSlider.getChangeListener().onChange();
        activity.binding.s2OdanStatusSetting.performClick();
        idle();

        // people: two adults; finishing needs at least one
        MatchingConditionPlanToLiveFragmentBinding people = binding(page(activity, MatchingConditionPlanToLiveFragment.class));
        // s2OdanStatusPrev finishes the flow and is off until the people count is at least one.
        assertFalse(activity.binding.s2OdanStatusPrev.isEnabled());
        people.secondButton.performClick();
        // Two presses of the second button, which the other test's single press shows is enough to
        // enable finishing.
        people.secondButton.performClick();
        idle();
        assertTrue(activity.binding.s2OdanStatusPrev.isEnabled());
        activity.binding.s2OdanStatusPrev.performClick();
        idle();
        // Finishing starts the personalised top, read as the next intent the shadow recorded.
        Intent top = shadowOf(activity).getNextStartedActivity();
        assertEquals(KrPersonalizeTopActivity.class.getName(), top.getComponent().getClassName());

        // the personalised top opens the matched list with the saved answers
        Intent list = new Intent(context, MatchingPropertyListActivity.class);
        // The list is built by hand with the extra the top would send, so it reads the saved
        // answers itself.
        list.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity matched = Robolectric.buildActivity(MatchingPropertyListActivity.class, list).setup().get();
        idle();
        // Two idles, about 4000 ms of looper time, for the list's request and response to be
        // handled.
        idle();
        List<String> names = new ArrayList<>();
        // The item list mixes kinds of rows, and only the property rows are collected, in the
        // order shown.
        for (Object item : matched.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's conversion of the answers: Shinjuku, 50 million yen at most, 30 m² for two
        assertEquals(List.of("13104"), matched.viewModel.getRequestDto().getCities());
        assertEquals("5000", matched.viewModel.getRequestDto().getPriceHigh());
        assertEquals("30", matched.viewModel.getRequestDto().getMenMin());
        // The names must match in this exact order.
        assertEquals(List.of("パーク大久保1", "パーク新宿10", "パーク大久保11"), names);
    }
}
