/*
 * Builds a form of purchase-search conditions, lets the user edit it, and hands the edited request
 * back to the caller. onCreate reads a BuyListParamDto and takes property-type flags from the
 * first entry of its request's type list. It then adds only the condition views that fit those
 * flags and the search type, and tags each view with an integer. The view callbacks switch on that
 * tag, write the new value into the shared PropertyListRequestDto and restart a one-second timer;
 * when the timer fires, a one-item list request is sent and its total hit count is shown on the
 * search button. City and station picks go through child activities whose results arrive in
 * onActivityResult, and the search button returns the request with RESULT_OK.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gb.StringUtils;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyCityConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyStationConditionActivity;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsCheckBoxView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsRadioButtonView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsRangeSeekBarView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsSeekBarView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsTextView;
import jp.co.solnevan.android.suumo.ui.buy.krconditions.KrConditionsTitleAndFrameView;

import m6.CodeTables;

import n9.ConditionUtil;
import n9.KrType;
import n9.RequestCanceller;
import n9.SortOption;

import r0.Pair;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import x6.AreaNameResolver;

/**
 * Acts as the host for every condition view it creates, so each view reports changes through one
 * of the interfaces implemented here; the view's integer tag tells the callback which request
 * field to update.
 */
public class KrConditionsActivity extends BaseActivity implements HeaderView.HeaderClickListener, View.OnClickListener,
		KrConditionsTextView.ConditionListener, KrConditionsRangeSeekBarView.RangeSeekBarHost, KrConditionsSeekBarView.SeekBarHost,
		KrConditionsCheckBoxView.CheckBoxHost, KrConditionsRadioButtonView.RadioButtonHost {
	/**
	 * Read in onCreate from the launching intent or from saved state, and written out again in
	 * onSaveInstanceState. Because request points at its propertyListRequestDto, edits made on
	 * this screen are kept across a state save.
	 */
	public BuyListParamDto searchParam;
	public ViewGroup conditionContainer;
	public ButtonsView buttonsView;
	public KrConditionsTextView cityConditionView;
	public KrConditionsTextView stationConditionView;
	public ViewGroup otherConditionButton;
	public ViewGroup otherConditionContainer;
	public TextView otherConditionTextView;
	/**
	 * Copied from searchParam in onCreate. The value 7 adds the city row and 6 or 10 add the
	 * station row; getAreaLabel checks the same values to choose its lookup.
	 */
	public int searchType;
	/**
	 * Flags built from the first type code of the request. They decide which condition rows
	 * onCreate adds and which code tables those rows use.
	 */
	public KrType.KrTypeFlags conditionType;
	/**
	 * The same object as searchParam.propertyListRequestDto, not a copy. Every callback changes it
	 * in place, and the search button returns it to the caller.
	 */
	public PropertyListRequestDto request;
	/**
	 * Holds the checkbox views of the other-conditions sections, in the order they are added to
	 * otherConditionContainer.
	 */
	public final ArrayList<KrConditionsCheckBoxView> conditionViews = new ArrayList<>();
	/**
	 * Price range choices as key and label pairs in ascending order. The first and last entries
	 * both have an empty key, unlike every key in between.
	 */
	public static final List<Pair<String, String>> priceOptions;
	/**
	 * Same layout as priceOptions for occupied area, with keys 20 to 100 between two entries that
	 * have empty keys.
	 */
	public static final List<Pair<String, String>> occupiedAreaOptions;
	/**
	 * Same layout for land area, with keys 60 to 150 in steps of 10.
	 */
	public static final List<Pair<String, String>> landAreaOptions;
	/**
	 * Same layout for building area, with keys 20 to 100 that include an extra 25 step.
	 */
	public static final List<Pair<String, String>> buildingAreaOptions;
	/**
	 * Radio choices for the building-restriction row, read through ConditionUtil.toLabelMap in
	 * onCreate. It is built from an ordered map that holds keys "0" and "1".
	 */
	public static final Map<String, SortOption> buildingRestrictionOptions;
	/**
	 * Non-null only while a count request is in flight. requestPropertyCount sets it and every
	 * PropertyListCallback path sets it back to null, which lets the next count be sent.
	 */
	public ApiRequest<PropertyListResponseDto> listRequest;
	/**
	 * Bound to the main looper, so the delayed count runs on the UI thread, where the views and
	 * the request are also used.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The delayed task posted by scheduleSearch. It removes any other pending copy of itself
	 * before asking for a new count.
	 */
	public final Runnable searchRunnable = new Runnable() {
		@Override
		public void run() {
			handler.removeCallbacks(searchRunnable);
			requestPropertyCount();
		}
	};
	/**
	 * Keyed by the text after the "__sec" prefix of a section header in the used-mansion
	 * other-conditions table. Each value is passed as the third argument to
	 * KrConditionsCheckBoxView.setUp for that section.
	 */
	public static final Map<String, Integer> layoutSpanForType1;
	/**
	 * Same role for the new-house other-conditions table, with section keys "1" to "15".
	 */
	public static final Map<String, Integer> layoutSpanForType2;
	/**
	 * Same role for the used-house other-conditions table, with section keys "1" to "17".
	 */
	public static final Map<String, Integer> layoutSpanForType3;
	/**
	 * Same role for the land other-conditions table, with section keys "1" to "5".
	 */
	public static final Map<String, Integer> layoutSpanForType4;
	static {
		// The range seek bar gets this list as it stands, so the insertion order sets the order of
		// the positions, from the lowest entry to the "上限なし" entry.
		final List<Pair<String, String>> priceItems = new ArrayList<>();
		priceItems.add(new Pair<>("", "0円"));
		priceItems.add(new Pair<>("500", "500万円"));
		priceItems.add(new Pair<>("1000", "1000万円"));
		priceItems.add(new Pair<>("1500", "1500万円"));
		priceItems.add(new Pair<>("2000", "2000万円"));
		priceItems.add(new Pair<>("2500", "2500万円"));
		priceItems.add(new Pair<>("3000", "3000万円"));
		priceItems.add(new Pair<>("3500", "3500万円"));
		priceItems.add(new Pair<>("4000", "4000万円"));
		priceItems.add(new Pair<>("4500", "4500万円"));
		priceItems.add(new Pair<>("5000", "5000万円"));
		priceItems.add(new Pair<>("5500", "5500万円"));
		priceItems.add(new Pair<>("6000", "6000万円"));
		priceItems.add(new Pair<>("6500", "6500万円"));
		priceItems.add(new Pair<>("7000", "7000万円"));
		priceItems.add(new Pair<>("7500", "7500万円"));
		priceItems.add(new Pair<>("8000", "8000万円"));
		priceItems.add(new Pair<>("9000", "9000万円"));
		priceItems.add(new Pair<>("10000", "1億円"));
		priceItems.add(new Pair<>("12000", "1億2千万円"));
		priceItems.add(new Pair<>("", "上限なし"));
		// Wrapped as unmodifiable, so any attempt to change this shared static list through a view
		// that receives it throws.
		priceOptions = Collections.unmodifiableList(priceItems);

		final List<Pair<String, String>> occupiedAreaItems = new ArrayList<>();
		occupiedAreaItems.add(new Pair<>("", "0㎡"));
		occupiedAreaItems.add(new Pair<>("20", "20㎡"));
		occupiedAreaItems.add(new Pair<>("30", "30㎡"));
		occupiedAreaItems.add(new Pair<>("40", "40㎡"));
		occupiedAreaItems.add(new Pair<>("50", "50㎡"));
		occupiedAreaItems.add(new Pair<>("60", "60㎡"));
		occupiedAreaItems.add(new Pair<>("70", "70㎡"));
		occupiedAreaItems.add(new Pair<>("80", "80㎡"));
		occupiedAreaItems.add(new Pair<>("90", "90㎡"));
		occupiedAreaItems.add(new Pair<>("100", "100㎡"));
		occupiedAreaItems.add(new Pair<>("", "上限なし"));
		occupiedAreaOptions = Collections.unmodifiableList(occupiedAreaItems);

		final List<Pair<String, String>> landAreaItems = new ArrayList<>();
		landAreaItems.add(new Pair<>("", "0㎡"));
		landAreaItems.add(new Pair<>("60", "60㎡"));
		landAreaItems.add(new Pair<>("70", "70㎡"));
		landAreaItems.add(new Pair<>("80", "80㎡"));
		landAreaItems.add(new Pair<>("90", "90㎡"));
		landAreaItems.add(new Pair<>("100", "100㎡"));
		landAreaItems.add(new Pair<>("110", "110㎡"));
		landAreaItems.add(new Pair<>("120", "120㎡"));
		landAreaItems.add(new Pair<>("130", "130㎡"));
		landAreaItems.add(new Pair<>("140", "140㎡"));
		landAreaItems.add(new Pair<>("150", "150㎡"));
		landAreaItems.add(new Pair<>("", "上限なし"));
		landAreaOptions = Collections.unmodifiableList(landAreaItems);

		final List<Pair<String, String>> buildingAreaItems = new ArrayList<>();
		buildingAreaItems.add(new Pair<>("", "0㎡"));
		buildingAreaItems.add(new Pair<>("20", "20㎡"));
		buildingAreaItems.add(new Pair<>("25", "25㎡"));
		buildingAreaItems.add(new Pair<>("30", "30㎡"));
		buildingAreaItems.add(new Pair<>("40", "40㎡"));
		buildingAreaItems.add(new Pair<>("50", "50㎡"));
		buildingAreaItems.add(new Pair<>("60", "60㎡"));
		buildingAreaItems.add(new Pair<>("70", "70㎡"));
		buildingAreaItems.add(new Pair<>("80", "80㎡"));
		buildingAreaItems.add(new Pair<>("90", "90㎡"));
		buildingAreaItems.add(new Pair<>("100", "100㎡"));
		buildingAreaItems.add(new Pair<>("", "上限なし"));
		buildingAreaOptions = Collections.unmodifiableList(buildingAreaItems);

		// The LinkedHashMap keeps insertion order, "0" before "1".
		final LinkedHashMap<String, SortOption> opts = new LinkedHashMap<>();
		opts.put("0", new SortOption("指定なし"));
		opts.put("1", new SortOption("条件あり"));
		buildingRestrictionOptions = n_2.d("条件なし", opts, "2", opts);

		// Sections "1", "2", "7" and "19" get 2 here and every other section gets 1. The other
		// tables follow the same pattern: the first two sections, section "7" where it exists, and
		// the last section get 2.
		final Map<String, Integer> m1 = new LinkedHashMap<>();
		m1.put("1", 2);
		m1.put("2", 2);
		m1.put("3", 1);
		m1.put("4", 1);
		m1.put("5", 1);
		m1.put("6", 1);
		m1.put("7", 2);
		m1.put("8", 1);
		m1.put("9", 1);
		m1.put("10", 1);
		m1.put("11", 1);
		m1.put("12", 1);
		m1.put("13", 1);
		m1.put("14", 1);
		m1.put("15", 1);
		m1.put("16", 1);
		m1.put("17", 1);
		m1.put("18", 1);
		m1.put("19", 2);
		layoutSpanForType1 = Collections.unmodifiableMap(m1);

		final Map<String, Integer> m2 = new LinkedHashMap<>();
		m2.put("1", 2);
		m2.put("2", 2);
		m2.put("3", 1);
		m2.put("4", 1);
		m2.put("5", 1);
		m2.put("6", 1);
		m2.put("7", 2);
		m2.put("8", 1);
		m2.put("9", 1);
		m2.put("10", 1);
		m2.put("11", 1);
		m2.put("12", 1);
		m2.put("13", 1);
		m2.put("14", 1);
		m2.put("15", 2);
		layoutSpanForType2 = Collections.unmodifiableMap(m2);

		final Map<String, Integer> m3 = new LinkedHashMap<>();
		m3.put("1", 2);
		m3.put("2", 2);
		m3.put("3", 1);
		m3.put("4", 1);
		m3.put("5", 1);
		m3.put("6", 1);
		m3.put("7", 2);
		m3.put("8", 1);
		m3.put("9", 1);
		m3.put("10", 1);
		m3.put("11", 1);
		m3.put("12", 1);
		m3.put("13", 1);
		m3.put("14", 1);
		m3.put("15", 1);
		m3.put("16", 1);
		m3.put("17", 2);
		layoutSpanForType3 = Collections.unmodifiableMap(m3);

		final Map<String, Integer> m4 = new LinkedHashMap<>();
		m4.put("1", 2);
		m4.put("2", 2);
		m4.put("3", 1);
		m4.put("4", 1);
		m4.put("5", 2);
		layoutSpanForType4 = Collections.unmodifiableMap(m4);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_krconditions);
		// On a fresh launch the parameters come from the intent. After recreation the copy saved
		// in onSaveInstanceState is used, and it already holds this screen's edits.
		if (null == savedInstanceState) {
			searchParam = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
		} else {
			searchParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
		}
		final PropertyListRequestDto originRequest = searchParam.propertyListRequestDto;
		// No copy is made here, so every later change to request also changes searchParam.
		request = originRequest;

		final HeaderView headerView = (HeaderView) findViewById(R.id.buy_krconditions_headerview);
		headerView.setTitle(R.string.label_buy_krconditions_title);
		headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);
		conditionContainer = (ViewGroup) findViewById(R.id.buy_krconditions_condition_container_layout);
		otherConditionContainer = (ViewGroup) findViewById(R.id.buy_krconditions_other_condition_container_layout);
		otherConditionButton = (ViewGroup) findViewById(R.id.buy_krconditions_other_condition_button_layout);
		otherConditionButton.setOnClickListener(this);
		otherConditionTextView = (TextView) findViewById(R.id.buy_krconditions_other_condition_textview);

		buttonsView = (ButtonsView) findViewById(R.id.buy_krconditions_buttonsview);
		// The search button shows a default label until the first count returns, and it is given a
		// weight of 2.
		buttonsView.addButtonWithDefaultWeight(getString(R.string.label_buy_krconditions_hits_count_default), 2, ButtonsView.ButtonType.SEARCH, this);

		searchType = searchParam.searchType;
		// Only the first type code decides the layout; any further codes in the list are not read
		// here.
		final String typeStr = searchParam.propertyListRequestDto.type.get(0);
		conditionType = new KrType.KrTypeFlags(typeStr, false);

		if (conditionType.newHouse) {
			// 検索対象の条件は「その他条件」から外す
			request.others.remove(CodeTables.SEARCH_TARGET.keySet().iterator().next());
		}

		request.removeAreaAndConvertToLandAreaIfNeeded();

		// 行政区
		if (7 == searchType) {
			// The row label joins the area name from getAreaLabel with the chosen cities. Tag 1
			// makes onConditionClick open BuyCityConditionActivity.
			final String label = getString(R.string.label_buy_krconditions_ruled_line, getAreaLabel(), ConditionUtil.getCityLabel(this, request.city));
			cityConditionView = new KrConditionsTextView(this);
			cityConditionView.setUp(new KrConditionsTextView.TextOptions(label), this);
			cityConditionView.setTag(1);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_area, cityConditionView));
		}

		// 駅
		if (6 == searchType || 10 == searchType) {
			// Same layout as the city row, but the label lists the chosen stations, and tag 2
			// opens BuyStationConditionActivity.
			final String label = getString(R.string.label_buy_krconditions_ruled_line, getAreaLabel(), getStationLabel(request.station));
			stationConditionView = new KrConditionsTextView(this);
			stationConditionView.setUp(new KrConditionsTextView.TextOptions(label), this);
			stationConditionView.setTag(2);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_station, stationConditionView));
		}

		// 価格
		{
			final KrConditionsRangeSeekBarView view = new KrConditionsRangeSeekBarView(this);
			final KrConditionsRangeSeekBarView.RangeSeekBarOptions options = new KrConditionsRangeSeekBarView.RangeSeekBarOptions();
			options.rangeItems = priceOptions;
			// The seek bar is preselected only when both bounds are stored; a list of any other
			// size leaves it at its defaults.
			if (request.price.size() == 2) {
				options.selectedMinKey = request.price.get(0);
				options.selectedMaxKey = request.price.get(1);
			}
			// Both limit keys, "10000" and "500", are keys of priceOptions.
			options.upperLimitKey = "10000";
			options.lowerLimitKey = "500";
			if (conditionType.newHouse || conditionType.land) {
				// 価格未定を含めるスイッチ
				options.showSwitch = true;
				options.switchLabel = getString(R.string.label_buy_krconditions_include_price_undecided);
				// The switch starts from request.priceUndecided. onPriceOrAreaChanged writes it
				// back only for the same two type flags that show it.
				options.switchChecked = request.priceUndecided;
			}
			view.setUp(options, this);
			// Tag 3 tells onPriceOrAreaChanged to write request.price.
			view.setTag(3);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_price, view));
		}
		// 専有面積
		if (conditionType.usedMansion) {
			// The occupied-area seek bar and the room-layout checkboxes share one titled frame,
			// and tag 4 writes request.area.
			final KrConditionsRangeSeekBarView view = new KrConditionsRangeSeekBarView(this);
			final KrConditionsRangeSeekBarView.RangeSeekBarOptions options = new KrConditionsRangeSeekBarView.RangeSeekBarOptions();
			options.rangeItems = occupiedAreaOptions;
			if (request.area.size() == 2) {
				options.selectedMinKey = request.area.get(0);
				options.selectedMaxKey = request.area.get(1);
			}
			options.upperLimitKey = "100";
			options.lowerLimitKey = "40";
			view.setUp(options, this);
			view.setTag(4);
			// 間取り
			final View roomLayoutView = createRoomLayoutView();
			roomLayoutView.setTag(7);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_occupied_area_and_room_layout, view, roomLayoutView));
		}
		// 土地面積
		if (conditionType.newHouse || conditionType.usedHouse || conditionType.land) {
			// Shown for new houses, used houses and land; tag 5 writes request.landArea.
			final KrConditionsRangeSeekBarView view = new KrConditionsRangeSeekBarView(this);
			final KrConditionsRangeSeekBarView.RangeSeekBarOptions options = new KrConditionsRangeSeekBarView.RangeSeekBarOptions();
			options.rangeItems = landAreaOptions;
			if (request.landArea.size() == 2) {
				options.selectedMinKey = request.landArea.get(0);
				options.selectedMaxKey = request.landArea.get(1);
			}
			options.upperLimitKey = "150";
			options.lowerLimitKey = "60";
			view.setUp(options, this);
			view.setTag(5);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_land_area, view));
		}
		// 建物面積
		if (conditionType.newHouse || conditionType.usedHouse) {
			// Reads and writes request.area, the same field the occupied-area bar uses, under tag
			// 6.
			final KrConditionsRangeSeekBarView view = new KrConditionsRangeSeekBarView(this);
			final KrConditionsRangeSeekBarView.RangeSeekBarOptions options = new KrConditionsRangeSeekBarView.RangeSeekBarOptions();
			options.rangeItems = buildingAreaOptions;
			if (request.area.size() == 2) {
				options.selectedMinKey = request.area.get(0);
				options.selectedMaxKey = request.area.get(1);
			}
			options.upperLimitKey = "100";
			options.lowerLimitKey = "20";
			view.setUp(options, this);
			view.setTag(6);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_building_area, view));
		}
		// 間取り
		if (conditionType.newHouse || conditionType.usedHouse) {
			// For houses, room layout gets its own frame; createRoomLayoutView picks the house
			// table.
			final View roomLayoutView = createRoomLayoutView();
			roomLayoutView.setTag(7);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_room_layout, roomLayoutView));
		}
		// 徒歩時間・駅機能
		{
			final KrConditionsSeekBarView view = new KrConditionsSeekBarView(this);
			final KrConditionsSeekBarView.SeekBarOptions options = new KrConditionsSeekBarView.SeekBarOptions();
			// The walk-time labels are copied into a new LinkedHashMap before they are given to
			// the seek bar.
			options.choices = new LinkedHashMap<>(ConditionUtil.toLabelMap(CodeTables.WALK_TIME));
			options.selectedKey = request.walkTime;
			// With tag 8, onWalkTimeChanged stores both the chosen key in walkTime and the bus
			// switch in includeBus.
			options.hasSwitch = true;
			options.switchLabel = getString(R.string.label_buy_krconditions_include_bus);
			options.switchChecked = request.includeBus;
			view.setUp(options, this);
			view.setTag(8);

			final KrConditionsCheckBoxView view2 = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options2 = new KrConditionsCheckBoxView.CheckBoxOptions();
			// The first matching flag wins, checked in the order used mansion, new house, used
			// house, land. If no flag is set, the view gets an empty map.
			Map<String, SortOption> choices = new HashMap<>();
			if (conditionType.usedMansion) {
				choices = CodeTables.STATION_CONVENIENCE_USED_MANSION;
			} else if (conditionType.newHouse) {
				choices = CodeTables.STATION_CONVENIENCE_NEW_HOUSE;
			} else if (conditionType.usedHouse) {
				choices = CodeTables.STATION_CONVENIENCE_USED_HOUSE;
			} else if (conditionType.land) {
				choices = CodeTables.STATION_CONVENIENCE_LAND;
			}
			options2.choices = ConditionUtil.toLabelMap(choices);
			options2.selectedValues = request.stationConvenience;
			view2.setUp(options2, this, 2);
			view2.setTag(9);
			// The walk-time bar and the station-convenience checkboxes share one frame.
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_walk_time_and_station_convenience, view, view2));
		}
		// 建築条件
		if (conditionType.land) {
			final KrConditionsRadioButtonView view = new KrConditionsRadioButtonView(this);
			final KrConditionsRadioButtonView.RadioButtonOptions options = new KrConditionsRadioButtonView.RadioButtonOptions();
			options.choices = (LinkedHashMap) ConditionUtil.toLabelMap(buildingRestrictionOptions);
			// An empty restriction value selects key "0" of buildingRestrictionOptions.
			options.selectedKey = StringUtils.defaultIfEmpty(request.buildingRestriction, "0");
			view.setUp(options, this, 2, true);
			view.setTag(10);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_building_restriction, view));
		}
		// 状態
		if (conditionType.land) {
			final KrConditionsRadioButtonView view = new KrConditionsRadioButtonView(this);
			final KrConditionsRadioButtonView.RadioButtonOptions options = new KrConditionsRadioButtonView.RadioButtonOptions();
			options.choices = (LinkedHashMap) ConditionUtil.toLabelMap(CodeTables.LAND_STATUS);
			// A stored status is used only when the list holds exactly one value. A null list, an
			// empty list or several values all select "003".
			if (request.landStatus != null && request.landStatus.size() == 1) {
				options.selectedKey = StringUtils.defaultIfEmpty(request.landStatus.get(0), "003");

			} else {
				options.selectedKey = "003";
			}
			view.setUp(options, this, 2, true);
			view.setTag(11);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_status, view));
		}
		// 所有権
		{
			final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
			// Land uses its own ownership table; every other type uses CodeTables.OWNERSHIP.
			final Map<String, SortOption> choices = conditionType.land ? CodeTables.OWNERSHIP_LAND : CodeTables.OWNERSHIP;
			options.choices = ConditionUtil.toLabelMap(choices);
			options.selectedValues = request.ownership;
			view.setUp(options, this, 2);
			view.setTag(12);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_ownership, view));
		}
		// 築年数
		if (conditionType.usedMansion || conditionType.usedHouse) {
			final KrConditionsSeekBarView view = new KrConditionsSeekBarView(this);
			final KrConditionsSeekBarView.SeekBarOptions options = new KrConditionsSeekBarView.SeekBarOptions();
			options.choices = new LinkedHashMap<>(ConditionUtil.toLabelMap(CodeTables.BUILDING_AGE));
			// Tag 13 shares onWalkTimeChanged with the walk-time bar; hasSwitch is false, so only
			// the key matters.
			options.selectedKey = request.buildingAge;
			options.hasSwitch = false;
			view.setUp(options, this);
			view.setTag(13);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_building_age, view));
		}
		// 入居時期
		if (conditionType.newHouse) {
			final KrConditionsRadioButtonView view = new KrConditionsRadioButtonView(this);
			final KrConditionsRadioButtonView.RadioButtonOptions options = new KrConditionsRadioButtonView.RadioButtonOptions();
			options.choices = (LinkedHashMap) ConditionUtil.toLabelMap(CodeTables.OCCUPANCY_DATE);
			// An empty occupancy value selects key "0".
			options.selectedKey = StringUtils.defaultIfEmpty(request.occupancyDate, "0");
			view.setUp(options, this, 2);
			view.setTag(14);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_occupancy_date, view));
		}
		// 規模
		if (conditionType.newHouse || conditionType.land) {
			final KrConditionsRadioButtonView view = new KrConditionsRadioButtonView(this);
			final KrConditionsRadioButtonView.RadioButtonOptions options = new KrConditionsRadioButtonView.RadioButtonOptions();
			// Land and new houses use different scale tables, chosen by the land flag.
			options.choices = (LinkedHashMap) ConditionUtil.toLabelMap(conditionType.land ? CodeTables.SCALE_LAND : CodeTables.SCALE_NEW_HOUSE);
			options.selectedKey = StringUtils.defaultIfEmpty(request.scale, "0");
			view.setUp(options, this, 1);
			view.setTag(15);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_scale, view));
		}
		// 階建て
		if (conditionType.newHouse || conditionType.usedHouse) {
			final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
			// The new-house flag picks the stories table; used houses get the other one.
			options.choices = ConditionUtil.toLabelMap(conditionType.newHouse ? CodeTables.STORIES_NEW_HOUSE : CodeTables.STORIES_USED_HOUSE);
			options.selectedValues = request.stories;
			view.setUp(options, this, 2);
			view.setTag(16);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_stories, view));
		}
		// 住宅性能
		if (conditionType.usedMansion) {
			final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
			options.choices = ConditionUtil.toLabelMap(CodeTables.HOUSING_OPTION);
			options.selectedValues = request.housingOption;
			view.setUp(options, this, 2);
			view.setTag(17);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_housing_option, view));
		}
		// 建物仕様
		if (conditionType.usedMansion) {
			final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
			options.choices = ConditionUtil.toLabelMap(CodeTables.BUILDING_OPTION);
			options.selectedValues = request.buildingOption;
			view.setUp(options, this, 2);
			view.setTag(18);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_building_option, view));
		}
		// 検索対象
		if (conditionType.newHouse) {
			final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
			final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
			final Map<String, SortOption> choices = CodeTables.SEARCH_TARGET;
			options.choices = ConditionUtil.toLabelMap(choices);
			// All keys are checked when includeLand is true. Otherwise null is passed, so nothing
			// is preselected.
			options.selectedValues = request.includeLand ? new ArrayList<>(choices.keySet()) : null;
			view.setUp(options, this, 1);
			view.setTag(19);
			conditionContainer.addView(wrapInTitleFrame(R.string.label_buy_krconditions_condition_title_search_target, view));
		}
		// その他条件
		{
			// The table and its section spans follow the same flag order as station convenience;
			// only the land table is not passed through filterEmptyOptions.
			Map<String, String> choices = new LinkedHashMap<>();
			Map<String, Integer> layoutSpan = new LinkedHashMap<>();
			if (conditionType.usedMansion) {
				choices = filterEmptyOptions(ConditionUtil.toLabelMap(CodeTables.OTHERS_USED_MANSION));
				layoutSpan = layoutSpanForType1;
			} else if (conditionType.newHouse) {
				choices = filterEmptyOptions(ConditionUtil.toLabelMap(CodeTables.OTHERS_NEW_HOUSE));
				layoutSpan = layoutSpanForType2;
			} else if (conditionType.usedHouse) {
				choices = filterEmptyOptions(ConditionUtil.toLabelMap(CodeTables.OTHERS_USED_HOUSE));
				layoutSpan = layoutSpanForType3;
			} else if (conditionType.land) {
				choices = ConditionUtil.toLabelMap(CodeTables.OTHERS_LAND);
				layoutSpan = layoutSpanForType4;
			}
			final ArrayList<String> titleList = new ArrayList<>();
			final ArrayList<Map<String, String>> choiceList = new ArrayList<>();
			Map<String, String> buf = new LinkedHashMap<>();
			final ArrayList<Integer> spanList = new ArrayList<>();
			// "__sec" で始まるキーはセクション見出しで、以降の項目をまとめる
			for (Map.Entry<String, String> entry : choices.entrySet()) {
				// Example: the entries __sec1, A, B, __sec2, C give titles [t1, t2] and groups
				// [{A, B}, {C}]. A header closes the current group only when it holds items, and
				// the final add after the loop closes the last group. Titles and groups therefore
				// match by index as long as every header is followed by at least one item.
				if (entry.getKey().startsWith("__sec")) {
					titleList.add(entry.getValue());
					// substring(5) removes the five-character "__sec" prefix, so "__sec7" looks up
					// span key "7".
					final Integer span = layoutSpan.get(entry.getKey().substring(5));
					spanList.add(span);
					if (!buf.isEmpty()) {
						choiceList.add(buf);
						buf = new LinkedHashMap<>();
					}
				} else {
					buf.put(entry.getKey(), entry.getValue());
				}
			}
			choiceList.add(buf);
			for (int i = 0; i < titleList.size(); i++) {
				final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
				final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
				options.choices = choiceList.get(i);
				final Map<String, String> choicesForView = choiceList.get(i);
				final ArrayList<String> selectedValues = new ArrayList<>();
				for (Map.Entry<String, String> entry : choicesForView.entrySet()) {
					// For used mansions the "999" box follows request.pet rather than
					// request.others, and continue skips the others check for that key.
					if (conditionType.usedMansion && "999".equals(entry.getKey()) && StringUtils.isNotEmpty(request.pet)) {
						selectedValues.add("999");
						continue;
					}
					// Every other box is checked when its key appears in request.others.
					if (request.others.contains(entry.getKey())) {
						selectedValues.add(entry.getKey());
					}
				}
				options.selectedValues = selectedValues;
				view.setUp(options, this, spanList.get(i));
				// All section views share tag 20.
				view.setTag(20);
				conditionViews.add(view);
				final KrConditionsTitleAndFrameView frameView = new KrConditionsTitleAndFrameView(this);
				frameView.setUp(titleList.get(i), new View[] { view });
				// These frames go into otherConditionContainer, which onClick shows or hides as a
				// whole.
				otherConditionContainer.addView(frameView);
			}
		}

		// The first count is sent at once, without the one-second delay that later edits go
		// through.
		requestPropertyCount();

		{
			// ビーコン
			final BeaconData beaconData = new BeaconData(getClass());
			beaconData.setCategory(AppConstants.BEACON_CATEGORY);
			// Records a view beacon for this activity class under AppConstants.BEACON_CATEGORY,
			// once for each onCreate.
			BeaconTracker.trackView(this, beaconData, 0);
		}
	}

	/**
	 * Returns a new ordered copy without the entries whose label is null or empty; the map passed
	 * in is not changed.
	 */
	public final Map<String, String> filterEmptyOptions(final Map<String, String> choices) {
		final Map<String, String> map = new LinkedHashMap<>(choices);
		map.entrySet().removeIf(entry -> TextUtils.isEmpty(entry.getValue()));
		return map;
	}

	/**
	 * Resolves an area name for the first chosen city or station. It returns "" when nothing is
	 * chosen or when the search type is neither the city type nor a station type.
	 */
	public final String getAreaLabel() {
		String label = "";
		if (7 == searchType) {
			if (request.city.isEmpty()) {
				return label;
			}
			final String city = request.city.get(0);
			// A city code shorter than five characters gives "". For "13101", the first two
			// characters "13" and the rest "101" are passed to resolveCity.
			if (null == city || city.length() < 5) {
				return label;
			}
			final String shi = city.substring(0, 2);
			final String ku = city.substring(2);
			label = new AreaNameResolver(this).resolveCity(shi, ku).shikugunKukuri1Nm;
		} else if (6 == searchType || 10 == searchType) {
			if (request.station.isEmpty()) {
				return label;
			}
			// Only the first station is resolved, by its name, even when several stations are
			// chosen.
			final String stationName = ConditionUtil.getStationName(this, request.station.get(0));
			label = new AreaNameResolver(this).resolveStation(stationName).shikugunKukuri1Nm;
		}
		return label;
	}

	/**
	 * Builds a room-layout checkbox set preselected from request.roomLayout. Used mansions get
	 * their own table and every other type uses ROOM_LAYOUT_HOUSE. onCreate calls it from both
	 * room-layout branches.
	 */
	public final View createRoomLayoutView() {
		final KrConditionsCheckBoxView view = new KrConditionsCheckBoxView(this);
		final KrConditionsCheckBoxView.CheckBoxOptions options = new KrConditionsCheckBoxView.CheckBoxOptions();
		options.choices = ConditionUtil.toLabelMap(conditionType.usedMansion ? CodeTables.ROOM_LAYOUT_USED_MANSION : CodeTables.ROOM_LAYOUT_HOUSE);
		options.selectedValues = request.roomLayout;
		view.setUp(options, this, 1);
		return view;
	}

	public final String getStationLabel(final List<String> selectedCodeList) {
		final String stationName = ConditionUtil.getStationNames(this, selectedCodeList);
		if (stationName.isEmpty()) {
			return "";
		}
		if (selectedCodeList.size() >= 2) {
			return stationName.substring(0, stationName.length() - 2) + "駅　他";
		}
		return stationName + "駅";
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		// Saving searchParam also saves request, because they are the same object.
		outState.putParcelable(BuyListParamDto.class.getCanonicalName(), searchParam);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onDestroy() {
		// Cancelling the request in flight and removing the pending runnable stops any count from
		// starting or reporting after the screen is destroyed.
		super.onDestroy();
		RequestCanceller.cancel(listRequest);
		handler.removeCallbacks(searchRunnable);
	}

	@Override
	public void onClick(final View v) {
		final String click = (String) v.getTag();
		// The other-conditions button switches the container, its title, the button label and the
		// arrow icon together, so the four always agree.
		if (v == otherConditionButton) {
			if (otherConditionContainer.getVisibility() == View.VISIBLE) {
				otherConditionTextView.setText(getString(R.string.label_buy_krconditions_show_other_conditions));
				otherConditionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
				otherConditionContainer.setVisibility(View.GONE);
				findViewById(R.id.buy_krconditions_other_condition_title_textview).setVisibility(View.GONE);
			} else {
				otherConditionTextView.setText(getString(R.string.label_buy_krconditions_close_other_conditions));
				otherConditionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
				otherConditionContainer.setVisibility(View.VISIBLE);
				findViewById(R.id.buy_krconditions_other_condition_title_textview).setVisibility(View.VISIBLE);
			}
		} else if (ButtonsView.ButtonType.SEARCH.equals(click)) {
			// 条件を確定して呼び出し元へ返す
			final Intent intent = new Intent();
			// Count requests set page and count to "1". They are cleared here so the caller gets
			// the conditions without that paging.
			request.page = "";
			request.count = "";
			intent.putExtra(PropertyListRequestDto.class.getCanonicalName(), request);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onConditionClick(View v) {
		// Tags 1 and 2 mark the city and station rows. Each tag opens its picker with the same
		// number as the request code, which onActivityResult checks.
		int tag = (int) v.getTag();
		if (tag == 1) {
			// 行政区
			final CityConditionParamDto param = new CityConditionParamDto();
			param.values = request.city;
			// The whole request goes to the picker together with the current selection.
			param.propertyListRequestDto = request;
			final Intent intent = new Intent(this, BuyCityConditionActivity.class);
			intent.putExtra(CityConditionParamDto.class.getCanonicalName(), param);
			startActivityForResult(intent, 1);
		} else if (tag == 2) {
			// 駅
			final StationConditionParamDto param = new StationConditionParamDto();
			param.values = request.station;
			// As with the city picker, the current station list and the whole request are passed
			// along.
			param.propertyListRequestDto = request;
			final Intent intent = new Intent(this, BuyStationConditionActivity.class);
			intent.putExtra(StationConditionParamDto.class.getCanonicalName(), param);
			startActivityForResult(intent, 2);
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker that returns without RESULT_OK leaves the request unchanged.
		if (RESULT_OK != resultCode) {
			return;
		}
		if (1 == requestCode) {
			// 行政区
			final ConditionResultDto dto = data.getParcelableExtra(ConditionResultDto.class.getCanonicalName());
			// The picker's values replace the city list. The row label is then rebuilt, and a
			// count is scheduled.
			request.city = dto.values;

			final String label = getString(R.string.label_buy_krconditions_ruled_line, getAreaLabel(), ConditionUtil.getCityLabel(this, request.city));
			cityConditionView.setLabel(label);
			scheduleSearch();
		} else if (2 == requestCode) {
			// 駅
			final ConditionResultDto dto = data.getParcelableExtra(ConditionResultDto.class.getCanonicalName());
			// The picker's values replace the station list, and then the label and the count are
			// refreshed the same way.
			request.station = dto.values;
			final String label = getString(R.string.label_buy_krconditions_ruled_line, getAreaLabel(), getStationLabel(request.station));
			stationConditionView.setLabel(label);
			scheduleSearch();
		}
	}

	/**
	 * Shared callback for all four range seek bars. The view's tag picks the field, and the chosen
	 * keys are stored as a fixed-size two-element list of min and max.
	 */
	public final void onPriceOrAreaChanged(final View view, final String selectedMinKey, final String selectedMaxKey, final boolean switchChecked) {
		final int tag = (int) view.getTag();
		if (tag == 3) {
			// 価格
			request.price = Arrays.asList(new String[] { selectedMinKey, selectedMaxKey });
			// The switch value is kept only for the types that showed the switch.
			if (conditionType.newHouse || conditionType.land) {
				request.priceUndecided = switchChecked;
			}
		} else if (tag == 4) {
			// 専有面積
			request.area = Arrays.asList(new String[] { selectedMinKey, selectedMaxKey });
		} else if (tag == 5) {
			// 土地面積
			request.landArea = Arrays.asList(new String[] { selectedMinKey, selectedMaxKey });
		} else if (tag == 6) {
			// 建物面積
			request.area = Arrays.asList(new String[] { selectedMinKey, selectedMaxKey });
		}
		// Every call restarts the count timer, whatever the tag.
		scheduleSearch();
	}

	/**
	 * Shared by the walk-time bar (tag 8) and the building-age bar (tag 13); for building age,
	 * switchChecked is not used.
	 */
	public final void onWalkTimeChanged(final View v, final String key, final boolean switchChecked) {
		final int tag = (int) v.getTag();
		if (tag == 8) {
			// 徒歩時間
			request.walkTime = key;
			request.includeBus = switchChecked;
		} else if (tag == 13) {
			request.buildingAge = key;
		}
		scheduleSearch();
	}

	/**
	 * Each call drops the pending count and posts a new one 1000 ms later, so a burst of changes
	 * sends one request one second after the last change.
	 */
	public final void scheduleSearch() {
		handler.removeCallbacks(searchRunnable);
		handler.postDelayed(searchRunnable, 1000);
	}

	/**
	 * Only one count request runs at a time. A call made while listRequest is set sends nothing
	 * and schedules another try. The callback clears listRequest on success, error and cancel, so
	 * the next call can send again.
	 */
	public final void requestPropertyCount() {
		if (null != listRequest) {
			scheduleSearch();
			return;
		}
		// Page "1" and count "1" ask for a single item, which is enough to read totalhits.
		request.page = "1";
		request.count = "1";
		listRequest = ApiClient.PropertyListApi.fetch(this, new PropertyListCallback(), request.toParam());
	}

	@Override
	public final void onHeaderClose() {
		// Closing from the header finishes without setting a result, so the caller receives
		// RESULT_CANCELED and none of this screen's edits.
		finish();
	}

	/**
	 * Wraps one or more child views in a titled frame; several children share a single frame, as
	 * the occupied-area and walk-time rows do.
	 */
	public final View wrapInTitleFrame(final int titleMessageId, final View... childViews) {
		final KrConditionsTitleAndFrameView view = new KrConditionsTitleAndFrameView(this);
		view.setUp(titleMessageId, childViews);
		return view;
	}

	/**
	 * An inner class, so it writes the activity's listRequest directly; each of its three paths
	 * sets it to null.
	 */
	public final class PropertyListCallback implements ApiRequest.Callback {
		@Override
		public final void onCancel() {
			listRequest = null;
		}

		@Override
		public final void onError(final int statusCode, final int errorCode) {
			listRequest = null;
		}

		@Override
		public final void onSuccess(final Object result) {
			final PropertyListResponseDto response = (PropertyListResponseDto) result;
			listRequest = null;
			// The hit count from the response replaces the search button label. On error or cancel
			// the label keeps its last value.
			buttonsView.setButtonText(ButtonsView.ButtonType.SEARCH, getString(R.string.label_buy_krconditions_hits_count, response.totalhits));
		}
	}
}
