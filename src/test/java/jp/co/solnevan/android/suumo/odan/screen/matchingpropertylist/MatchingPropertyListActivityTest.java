/*
 * Opens MatchingPropertyListActivity under Robolectric, either with a request in the intent or
 * from matching answers saved beforehand. It checks what the screen shows from the server's
 * responses: title count, property rows, empty and error panels, sort order, the notification and
 * the conditions row. Tests that edit conditions build the conditions or area screen from the
 * intent the list started, drive it, then hand its result code and intent back with receiveResult
 * and idle so the list can refetch. open() and request() fix the source screen name and most
 * request fields, so the expected counts (8, 14, 10 and so on) depend on them.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsPrefecturesFragmentBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListActivityBindingImpl;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemPropertyBinding;
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListSortBinding;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalType;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The matched-properties screen lists what the server finds for the matching conditions. */
@RunWith(RobolectricTestRunner.class)
public class MatchingPropertyListActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after each test, failed or not, so app data from one test does not reach the next.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /**
     * Every wait in this class uses this one value, so changing it changes all of them.
     */
    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    /**
     * Puts the request under the DTO's canonical class name and the source screen
     * Plcm2_personalize in the intent, sets the activity up and idles, so the first page has
     * loaded before any assertion.
     */
    private static MatchingPropertyListActivity open(MatchingPropertyListRequestDto request) throws InterruptedException {
        // as the personalised top opens it for a saved matching request
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingPropertyListActivity.class);
        intent.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), request);
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        MatchingPropertyListActivity activity = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Only the type, the prefecture and the upper price vary. The other fields match the saved
     * request the conditions tests use. An empty priceHigh is passed where a test wants any price.
     */
    private static MatchingPropertyListRequestDto request(String type, String prefecture, String priceHigh) {
        return new MatchingPropertyListRequestDto("uu", "", "", "", "20", "", "", List.of(),
                List.of(type), "", List.of(prefecture), List.of(), "", "", "", "", "", "", priceHigh, List.of());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheServersMatchesForTheConditions() throws InterruptedException {
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        List<String> names = new ArrayList<>();
        // Only PropertyItemVariable rows are kept, because the item list also holds the sort row
        // at its head.
        for (Object item : activity.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's used condominiums in Tokyo at 50 million yen or less
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "8"), activity.binding.toolbar.getTitle().toString());
        // the title shows whole, its count too, on the default 320dp screen
        ScreenTests.assertTitleShowsWhole(activity.binding.toolbar);
        assertEquals("パーク大久保1", names.get(0));
        assertEquals(8, names.size());
        // the conditions row above the list names the request's area
        assertEquals("東京都", ((TextView) activity.binding.conditionsView.findViewById(R.id.area_condition_textView)).getText().toString());
        // Every listed name must begin with the three characters パーク.
        for (String name : names) {
            assertEquals("パーク", name.substring(0, 3));
        }
    }

    @Test
    public void savedAnswersAreConvertedByTheServerIntoTheList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the answers as the matching questions save them: used condominiums, Tokyo (one of its
        // cities), up to 50 million yen, two adults
        MatchingConditionDto answers = new MatchingConditionDto(List.of("011"), "030",
                List.of(new MatchingConditionDto.Prefecture("13", List.of("104"), null)), null, 50000000, 2, 0);
        // The answers are saved before the activity is built, because the list reads them when its
        // intent has no request.
        new MatchingConditionUtil(context, new JushoMasterDao(context), new EnsenEkiMasterDao(context)).save(answers);
        // as the personalised top opens it, with no request
        Intent intent = new Intent(context, MatchingPropertyListActivity.class);
        intent.putExtra("key_from_screen_name", "Plcm2_personalize");
        // No request extra is given, so the list has to build its own request from the saved
        // answers.
        MatchingPropertyListActivity activity = Robolectric.buildActivity(MatchingPropertyListActivity.class, intent).setup().get();
        idle();

        // The request the view model built is checked field by field against the converted
        // answers.
        MatchingPropertyListRequestDto request = activity.viewModel.getRequestDto();
        assertEquals(List.of("011"), request.getTypes());
        assertEquals(List.of("13104"), request.getCities());
        assertEquals("5000", request.getPriceHigh());
        assertEquals("30", request.getMenMin());
        List<String> names = new ArrayList<>();
        for (Object item : activity.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's used condominiums in Shinjuku at 50 million yen or less
        assertEquals(List.of("パーク大久保1", "パーク新宿10", "パーク大久保11"), names);
    }

    @Test
    public void noMatchGivesAnEmptyFirstPage() throws InterruptedException {
        // An upper price of 100 leaves no match.
        MatchingPropertyListActivity activity = open(request("011", "13", "100"));
        // An empty result is a SUCCESS state with a count of 0, an empty list and true as its
        // third argument, not an error state.
        assertEquals(new MatchingPropertyListViewModel.State.SUCCESS(0, List.of(), true), activity.viewModel.getState().getValue());
        // the user sees the no-result panel (its button changes the conditions), not the list or the retry panel
        MatchingPropertyListActivityBindingImpl binding = (MatchingPropertyListActivityBindingImpl) activity.binding;
        // Exactly one of the three is visible: the empty panel. The error panel and the list are
        // GONE.
        assertEquals(View.VISIBLE, binding.emptyLayoutBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.errorLayoutBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "0"), activity.binding.toolbar.getTitle().toString());
        // the panel's button, tapped on its word, opens the conditions screen
        ScreenTests.withText(binding.emptyLayoutBinding.getRoot(), activity.getString(R.string.label_ui_odan_matchinglistmenuview_condition_button)).performClick();
        // Lets the tap start the conditions screen, which the shadow records as started for a
        // result.
        idle();
        assertEquals(MatchingPropertyConditionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theServersRowsShowInTheListAlone() throws InterruptedException {
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        MatchingPropertyListActivityBindingImpl binding = (MatchingPropertyListActivityBindingImpl) activity.binding;
        // The list is visible and both panels are gone. Its adapter holds nine items: the sort row
        // and the eight properties.
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, binding.emptyLayoutBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.errorLayoutBinding.getRoot().getVisibility());
        // the sort row and the server's eight properties
        assertEquals(9, binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theListsRowsStandOneUnderAnother() throws InterruptedException {
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        RecyclerView list = activity.binding.recyclerView;
        // The list is laid out first, because getChildCount only counts rows that have been laid
        // out.
        ScreenTests.layout(list);
        // the sort row, then properties, each below the one before
        assertTrue(list.getChildCount() > 2);
        // Starts at 1 so that each row is compared with the one above it. A row's top may touch
        // the previous row's bottom but not rise above it.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i).getTop() >= list.getChildAt(i - 1).getBottom());
        }
    }

    /** A listed property's card holds its photo in a place of its own. */
    @Test
    public void aListedPropertysCardShowsItsPhoto() throws InterruptedException {
        RecyclerView list = open(request("011", "13", "5000")).binding.recyclerView;
        MatchingPropertyListItemPropertyBinding row = null;
        // Stops at the first child bound as a property card. The sort row at the top has a
        // different binding and is skipped.
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof MatchingPropertyListItemPropertyBinding) {
                row = DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        ScreenTests.assertPhotoShows(row.featureImageView);
    }

    @Test
    public void theNotificationShowsOnceForAConditionDate() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // the date the matching answers were last changed
        PreferenceUtil.putLong(context, "matching_condition_updated_date", 1700000000000L);
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        View notification = activity.getMatchingNotificationView();
        assertEquals(View.VISIBLE, notification.getVisibility());
        // its word is on the screen
        String word = activity.getString(R.string.label_matchingpropertylist_notification);
        // The word's text view sits two parents below the notification view, so the view returned
        // by getMatchingNotificationView() is the one on screen.
        assertSame(notification, ScreenTests.shown(activity.getWindow().getDecorView(), word).getParent().getParent());
        assertEquals(1700000000000L, PreferenceUtil.getLong(context, "notification_condition_date"));
        // the next fetch, for the same date, shows no other
        activity.viewModel.fetchList(false);
        idle();
        assertSame(notification, activity.getMatchingNotificationView());
        assertEquals(View.VISIBLE, notification.getVisibility());
    }

    @Test
    public void allConditionsChangedOnTheConditionsScreenReloadTheList() throws InterruptedException {
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        // Tapping the set-all label starts the conditions screen for a result. Robolectric only
        // records the start, so the test builds that screen itself from the recorded intent.
        ScreenTests.tap(activity, activity.getString(R.string.label_ui_matchingpropertylist_conditionsview_settingall));
        idle();
        // the conditions screen opens with the list's conditions, no modal over the list
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatchingPropertyConditionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // No condition modal is attached over the list, since the modal view has no parent.
        assertEquals(null, activity.getConditionModalView().getParent());

        // there the user adds used houses and searches
        MatchingPropertyConditionsActivity conditions =
                Robolectric.buildActivity(MatchingPropertyConditionsActivity.class, started.intent).setup().get();
        idle();
        // Adding used houses mirrors the conditions screen's own test, where the count rises to
        // 14.
        conditions.binding.typeView.getBinding().oldHouseCheck.performClick();
        idle();
        conditions.binding.buttonsFooterView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        // receiveResult delivers the conditions screen's result code and intent to the list as if
        // that screen had returned. The idle after it lets the refetch finish.
        shadowOf(activity).receiveResult(started.intent, shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
        idle();

        // the list searches the returned conditions from page 1: the server's 14 used condominiums and houses
        assertEquals(List.of("011", "021"), activity.viewModel.getRequestDto().getTypes());
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "14"), activity.binding.toolbar.getTitle().toString());
        // a cancelled screen leaves the list as it is
        ScreenTests.tap(activity, activity.getString(R.string.label_ui_matchingpropertylist_conditionsview_settingall));
        idle();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_CANCELED with a null intent must leave the request as the previous search left
        // it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of("011", "021"), activity.viewModel.getRequestDto().getTypes());
    }

    @Test
    public void aPriceChangedOnItsConditionButtonNarrowsTheList() throws InterruptedException {
        MatchingPropertyListRequestDto request = request("011", "13", "5000");
        // the open ends as the converted answers give them
        request.setPriceLow("1");
        request.setMenMin("0");
        request.setMenMax("9999999");
        MatchingPropertyListActivity activity = open(request);
        // the conditions row's buttons: a set condition's value in bold, an unset one's name
        View row = activity.binding.conditionsView;
        // A set condition shows its value in bold: type 011 appears as 中古マンション.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) ScreenTests.withText(row, "中古マンション")).getTypeface());
        assertTrue(ScreenTests.shows(row, activity.getString(R.string.label_ui_matchingpropertylist_condition_modal_area)));
        // the price button opens the price modal
        ScreenTests.tap(activity, "5000万円" + activity.getString(R.string.label_matching_property_conditions_under));
        idle();
        MatchingPropertyListConditionModalView modal = activity.getConditionModalView();
        assertTrue(ScreenTests.shows(modal, activity.getString(R.string.label_ui_matchingpropertylist_condition_modal_price)));
        // the search row counts the server's matches for the modal's conditions
        String count = modal.getBinding().searchTextView.getText().toString();
        // The modal's search row shows the server's count for the unchanged conditions, 8.
        assertEquals(activity.getString(R.string.label_ui_matchingpropertylist_condition_modal_count, "8"), count);
        assertTrue(count.contains("8"));
        // the upper thumb dragged to 3000万円, then search
        modal.getBinding().priceSliderView.getBinding().slider.setValues(0f, 6f);
        idle();
        // This idle lets the modal's recount arrive before its text is read.
        assertTrue(modal.getBinding().searchTextView.getText().toString().contains("3"));
        // Tapping layoutContainer applies the modal's values to the list's request and refetches,
        // as the asserts after the idle show.
        modal.getBinding().layoutContainer.performClick();
        idle();
        assertEquals("3000", activity.viewModel.getRequestDto().getPriceHigh());
        List<String> names = new ArrayList<>();
        for (Object item : activity.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // the server's used condominiums in Tokyo at 30 million yen or less
        assertEquals(List.of("パーク大久保1", "パーク新宿10", "パーク中野2"), names);
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "3"), activity.binding.toolbar.getTitle().toString());
        // The conditions row now shows the new cap, 3000万円 plus the "under" string.
        assertTrue(ScreenTests.shows(row, "3000万円" + activity.getString(R.string.label_matching_property_conditions_under)));
    }

    @Test
    public void aSortChosenOnTheSortRowReordersTheList() throws InterruptedException {
        MatchingPropertyListActivity activity = open(request("011", "13", "5000"));
        // the sort row above the properties, as the list binds it
        RecyclerView list = activity.binding.recyclerView;
        // Measured and laid out at 1080x1920 so that the view holder at position 0, the sort row,
        // exists to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        MatchingPropertyListSortBinding sort = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("並び替え", sort.titleView.getText().toString());
        // Tapping the sort row's title opens a SingleChoiceDialogFragment tagged sort.
        sort.titleView.performClick();
        idle();

        // the highest price first, set in the sort dialog
        SingleChoiceDialogFragment dialog = (SingleChoiceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sort");
        // Checking index 2 makes the request carry sort "2", and the sort row then reads 価格高い順.
        dialog.choiceListView.setItemChecked(2, true);
        // The choice only applies once the dialog's ButtonsView button tagged setTag is pressed.
        dialog.requireDialog().findViewById(R.id.fragment_singlechoicedialog_buttonsview).findViewWithTag(ButtonsView.Tag.setTag).performClick();
        idle();
        assertEquals("2", activity.viewModel.getRequestDto().getSort());
        assertEquals(View.VISIBLE, list.getVisibility());
        List<Double> prices = new ArrayList<>();
        for (Object item : activity.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                // Everything but digits and dots is stripped before parsing, so units and
                // separators drop out. For example, 4,980万円 becomes 4980.0.
                prices.add(Double.valueOf(((MatchingPropertyListActivity.PropertyItemVariable) item).getPrice().toString().replaceAll("[^0-9.]", "")));
            }
        }
        // the server's eight matches, the dearest first
        assertEquals(8, prices.size());
        List<Double> descending = new ArrayList<>(prices);
        descending.sort(Collections.reverseOrder());
        // The prices must equal their reverse-sorted copy, so they never rise down the list. The
        // assertNotEquals on the first and last rules out a list of equal prices, which would pass
        // trivially.
        assertEquals(descending, prices);
        assertNotEquals(prices.get(0), prices.get(7));
        assertEquals("価格高い順", ((MatchingPropertyListActivity.SortItemVariable) activity.viewModel.getItemList().getValue().get(0)).getSort());
    }

    /**
     * A list of a city (Yokohama's, 14103) and Tokyo: on the area screen, Tokyo unticked leaves the city, which the screen
     * hands back by its three digits under its prefecture; the list joins them again (14103) and reloads with that city's matches.
     */
    @Test
    public void aCityKeptOnTheAreaScreenGivesItsMatches() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        // The request starts from Tokyo alone, then is widened to 13 and 14, with Yokohama's 14103
        // as its only city.
        MatchingPropertyListRequestDto request = request("011", "13", "");
        request.setPrefectures(List.of("13", "14"));
        request.setCities(List.of("14103"));
        MatchingPropertyListActivity activity = open(request);
        // The area row's text joins Tokyo, which has no city chosen, with Kanagawa and its city,
        // separated by 、.
        ScreenTests.tap(activity, "東京都、神奈川県横浜市西区");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MatchingPropertyConditionsAreaActivity area = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class, started.intent).setup().get();
        idle();
        // The taps go in order: the footer's prefecture button, Tokyo's row (unticking it), next,
        // then search showing a count of 1. Each tap is followed by an idle so the screen can
        // settle.
        for (String word : new String[] {area.getString(R.string.label_matching_property_conditions_area_footer_prefecture), "東京都",
                area.getString(R.string.label_matching_property_conditions_area_footer_next),
                area.getString(R.string.label_matching_property_conditions_area_footer_search, "1")}) {
            ScreenTests.tap(area, word);
            idle();
        }
        shadowOf(activity).receiveResult(started.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle();

        // The area screen hands the city back as 103 under prefecture 14, and the list joins them
        // into 14103 again.
        assertEquals(List.of("14103"), activity.viewModel.getRequestDto().getCities());
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "1"), activity.binding.toolbar.getTitle().toString());
        assertEquals("パーク横浜6", ((MatchingPropertyListActivity.PropertyItemVariable) activity.viewModel.getItemList().getValue().stream()
                .filter(item -> item instanceof MatchingPropertyListActivity.PropertyItemVariable).findFirst().get()).getPropertyName());
    }

    /** On the area screen, back tapped at once after next to the last prefecture leaves the footer at next, with no count. */
    @Test
    public void backAtOnceFromTheLastPrefectureKeepsTheNextFooter() throws InterruptedException {
        new JushoMasterDao(RuntimeEnvironment.getApplication()).load();
        MatchingPropertyListRequestDto request = request("011", "13", "");
        request.setPrefectures(List.of("13", "14"));
        request.setCities(List.of("14103"));
        MatchingPropertyListActivity activity = open(request);
        ScreenTests.tap(activity, "東京都、神奈川県横浜市西区");
        MatchingPropertyConditionsAreaActivity area = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        idle();
        String next = area.getString(R.string.label_matching_property_conditions_area_footer_next);
        // Next and then back are tapped with no idle between, so back runs before next's work has
        // settled.
        ScreenTests.tap(area, next);
        area.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getBackTag()).performClick();
        idle();
        // The footer must still read next, and the search label with a count of 1 must not appear.
        assertTrue(ScreenTests.shows(area.binding.prefectureButtonsView, next));
        assertFalse(ScreenTests.shows(area.binding.prefectureButtonsView, area.getString(R.string.label_matching_property_conditions_area_footer_search, "1")));
    }

    /** Whether the area screen shows the city's row ticked. */
    private static boolean ticked(Activity area, String city) {
        // Climbs from the text's view to the first ancestor bound as an area-list item, whose
        // check box is the row's tick. The loop relies on the text lying inside such a row.
        View row = ScreenTests.withText(area.getWindow().getDecorView(), city);
        while (!(DataBindingUtil.getBinding(row) instanceof MatchingPropertyConditionsAreaPrefecturesItemBinding)) {
            row = (View) row.getParent();
        }
        return ((MatchingPropertyConditionsAreaPrefecturesItemBinding) DataBindingUtil.getBinding(row)).checkBox.isChecked();
    }

    /**
     * A list of two cities, Shinjuku and Yokohama's: the area screen shows both ticked among their prefectures' cities;
     * Shinjuku unticked, the search gives Yokohama's count and the list reloads with its matches alone.
     */
    @Test
    public void theRequestsCitiesShowTickedAndOneUntickedGivesANewCount() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        MatchingPropertyListRequestDto request = request("011", "13", "");
        request.setPrefectures(List.of("13", "14"));
        request.setCities(List.of("13104", "14103"));
        MatchingPropertyListActivity activity = open(request);
        // Shinjuku and Yokohama's Nishi ward together give the server's count of 4.
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "4"), activity.binding.toolbar.getTitle().toString());
        ScreenTests.tap(activity, "東京都新宿区、神奈川県横浜市西区");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MatchingPropertyConditionsAreaActivity area = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class, started.intent).setup().get();
        idle();
        // Only the request's cities are ticked: Shinjuku is, and Shibuya in the same prefecture is
        // not.
        assertTrue(ticked(area, "新宿区"));
        assertFalse(ticked(area, "渋谷区"));
        ScreenTests.tap(area, "新宿区");
        idle();
        assertFalse(ticked(area, "新宿区"));
        // Next moves on to Kanagawa's city page, where the request's city is still ticked.
        ScreenTests.tap(area, area.getString(R.string.label_matching_property_conditions_area_footer_next));
        idle();
        assertTrue(ticked(area, "横浜市西区"));
        // With Shinjuku unticked, search shows the recount of 1 for the Yokohama ward alone.
        ScreenTests.tap(area, area.getString(R.string.label_matching_property_conditions_area_footer_search, "1"));
        idle();
        shadowOf(activity).receiveResult(started.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle();

        assertEquals(List.of("14103"), activity.viewModel.getRequestDto().getCities());
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "1"), activity.binding.toolbar.getTitle().toString());
    }

    @Test
    public void anAreaChosenOnTheAreaScreenReloadsTheList() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        // the server's used condominiums in Tokyo and Kanagawa, at any price
        MatchingPropertyListRequestDto request = request("011", "13", "");
        request.setPrefectures(List.of("13", "14"));
        MatchingPropertyListActivity activity = open(request);
        // Tokyo and Kanagawa at any price give the server's count of 10.
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "10"), activity.binding.toolbar.getTitle().toString());
        // the area on the conditions row opens the area screen, started for its result
        ScreenTests.tap(activity, "東京都、神奈川県");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MatchingPropertyConditionsAreaActivity area = Robolectric.buildActivity(MatchingPropertyConditionsAreaActivity.class, started.intent).setup().get();
        idle();
        // the footer's prefecture page: Tokyo unticked leaves Kanagawa; its city page, then search
        area.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getBackTag()).performClick();
        idle();
        MatchingPropertyConditionsPrefecturesFragment page = null;
        for (Fragment f : area.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchingPropertyConditionsPrefecturesFragment) {
                page = (MatchingPropertyConditionsPrefecturesFragment) f;
            }
        }
        RecyclerView rows = ((MatchingPropertyConditionsPrefecturesFragmentBinding) DataBindingUtil.getBinding(page.requireView())).recyclerView;
        // Only rows that are currently laid out are searched, so Tokyo's row must be among them
        // for the click to happen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            MatchingPropertyConditionsAreaPrefecturesItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (row.getItem().getCode().equals("13")) {
                row.container.performClick();
            }
        }
        idle();
        // The first search-tagged tap moves on to Kanagawa's city page, and the second one
        // searches. The idle between them lets the page change settle.
        area.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        idle();
        area.binding.prefectureButtonsView.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getSearchTag()).performClick();
        // Hands the area screen's result back to the list, which then refetches for the new area.
        shadowOf(activity).receiveResult(started.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle();

        // the request holds the new area, is saved, and the list is the server's for it
        assertEquals(List.of("14"), activity.viewModel.getRequestDto().getPrefectures());
        // A fresh MatchingPropertyConditionUtil loads the saved condition back, showing that the
        // new area was stored as well as applied.
        assertEquals(List.of("14"), new MatchingPropertyConditionUtil(context).loadCondition().getMatchingPropertyListRequestDto().getPrefectures());
        assertEquals("神奈川県", ((TextView) activity.binding.conditionsView.findViewById(R.id.area_condition_textView)).getText().toString());
        assertEquals(activity.getString(R.string.label_matching_property_list_title_with_number, "2"), activity.binding.toolbar.getTitle().toString());
        List<String> names = new ArrayList<>();
        for (Object item : activity.viewModel.getItemList().getValue()) {
            if (item instanceof MatchingPropertyListActivity.PropertyItemVariable) {
                names.add(((MatchingPropertyListActivity.PropertyItemVariable) item).getPropertyName());
            }
        }
        // Only Kanagawa's two matches remain, in the order the server returned them.
        assertEquals(List.of("パーク横浜6", "パーク川崎7"), names);
    }
}
