/*
 * Builds a property-purchase search-conditions screen from the request carried in the launching
 * intent. It shows only the condition rows that the krType flags and searchType pick, edits that
 * request in place as controls change, and hands it back when the search button is pressed. Every
 * change calls scheduleSearch, which waits one second and then runs a count-only property-list
 * request; the total hits from that request become the search button's label. propertyListTask
 * lets only one request run at a time, and the callback clears it. Detailed conditions come from
 * option maps split into titled sections at "__sec" keys, and all their checkboxes are read back
 * together into the request's others list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyCityConditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyStationConditionActivity;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsCheckBoxView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsRadioButtonView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsRangeSeekBarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsSeekBarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsTextView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsTitleAndFrameView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.Value;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import org.apache.commons.lang3.StringUtils;

/**
 * 購入条件画面.
 */
public class KrConditionsActivity extends BaseActivity implements HeaderView.OnNavigationIconClickListener, View.OnClickListener, KrConditionsTextView.ActionListener, KrConditionsRangeSeekBarView.ActionListener, KrConditionsSeekBarView.ActionListener, KrConditionsCheckBoxView.ActionListener, KrConditionsRadioButtonView.ActionListener {
    /**
     * Slider option lists pair a request key with a display label, in slider order. In each list
     * the first and last entries both carry an empty key and differ only in their labels. The
     * static block wraps every list and map as unmodifiable, so the views they are passed to
     * cannot alter the shared tables.
     */
    public static final List<Pair<String, String>> AREA_OPTIONS;
    public static final Map<String, Value> BUILDING_RESTRICTION_OPTIONS;
    public static final List<Pair<String, String>> LAND_AREA_OPTIONS;
    public static final List<Pair<String, String>> BUILDING_AREA_OPTIONS;
    public static final List<Pair<String, String>> PRICE_OPTIONS;
    /**
     * Span tables are keyed by the text that follows "__sec" in a detailed-condition option key.
     * onCreate uses A for is011, B for is020, C for is021 and D for is030, and passes each
     * section's value as the third argument of KrConditionsCheckBoxView.setUp. A section number
     * with no entry here looks up as null.
     */
    public static final Map<String, Integer> CONDITION_SECTION_SPANS_A;
    public static final Map<String, Integer> CONDITION_SECTION_SPANS_B;
    public static final Map<String, Integer> CONDITION_SECTION_SPANS_C;
    public static final Map<String, Integer> CONDITION_SECTION_SPANS_D;

    static {
        // Price keys are plain numbers that the labels show in 万円. Steps are 500 apart up to 8000,
        // then 9000, 10000 and 12000, followed by the open-ended entry.
        List<Pair<String, String>> priceOptions = new ArrayList<>();
        priceOptions.add(new Pair("", "0円"));
        priceOptions.add(new Pair("500", "500万円"));
        priceOptions.add(new Pair("1000", "1000万円"));
        priceOptions.add(new Pair("1500", "1500万円"));
        priceOptions.add(new Pair("2000", "2000万円"));
        priceOptions.add(new Pair("2500", "2500万円"));
        priceOptions.add(new Pair("3000", "3000万円"));
        priceOptions.add(new Pair("3500", "3500万円"));
        priceOptions.add(new Pair("4000", "4000万円"));
        priceOptions.add(new Pair("4500", "4500万円"));
        priceOptions.add(new Pair("5000", "5000万円"));
        priceOptions.add(new Pair("5500", "5500万円"));
        priceOptions.add(new Pair("6000", "6000万円"));
        priceOptions.add(new Pair("6500", "6500万円"));
        priceOptions.add(new Pair("7000", "7000万円"));
        priceOptions.add(new Pair("7500", "7500万円"));
        priceOptions.add(new Pair("8000", "8000万円"));
        priceOptions.add(new Pair("9000", "9000万円"));
        priceOptions.add(new Pair("10000", "1億円"));
        priceOptions.add(new Pair("12000", "1億2千万円"));
        priceOptions.add(new Pair("", "上限なし"));
        PRICE_OPTIONS = Collections.unmodifiableList(priceOptions);

        // Area steps run from 20 to 100 in tens; the occupied-area slider for is011 uses them.
        List<Pair<String, String>> areaOptions = new ArrayList<>();
        areaOptions.add(new Pair("", "0㎡"));
        areaOptions.add(new Pair("20", "20㎡"));
        areaOptions.add(new Pair("30", "30㎡"));
        areaOptions.add(new Pair("40", "40㎡"));
        areaOptions.add(new Pair("50", "50㎡"));
        areaOptions.add(new Pair("60", "60㎡"));
        areaOptions.add(new Pair("70", "70㎡"));
        areaOptions.add(new Pair("80", "80㎡"));
        areaOptions.add(new Pair("90", "90㎡"));
        areaOptions.add(new Pair("100", "100㎡"));
        areaOptions.add(new Pair("", "上限なし"));
        AREA_OPTIONS = Collections.unmodifiableList(areaOptions);

        // Land-area steps start at 60 and run in tens to 150, which is a higher range than the
        // other area lists.
        List<Pair<String, String>> landAreaOptions = new ArrayList<>();
        landAreaOptions.add(new Pair("", "0㎡"));
        landAreaOptions.add(new Pair("60", "60㎡"));
        landAreaOptions.add(new Pair("70", "70㎡"));
        landAreaOptions.add(new Pair("80", "80㎡"));
        landAreaOptions.add(new Pair("90", "90㎡"));
        landAreaOptions.add(new Pair("100", "100㎡"));
        landAreaOptions.add(new Pair("110", "110㎡"));
        landAreaOptions.add(new Pair("120", "120㎡"));
        landAreaOptions.add(new Pair("130", "130㎡"));
        landAreaOptions.add(new Pair("140", "140㎡"));
        landAreaOptions.add(new Pair("150", "150㎡"));
        landAreaOptions.add(new Pair("", "上限なし"));
        LAND_AREA_OPTIONS = Collections.unmodifiableList(landAreaOptions);

        // Building-area steps add a 25 step between 20 and 30 that the plain area list lacks.
        List<Pair<String, String>> buildingAreaOptions = new ArrayList<>();
        buildingAreaOptions.add(new Pair("", "0㎡"));
        buildingAreaOptions.add(new Pair("20", "20㎡"));
        buildingAreaOptions.add(new Pair("25", "25㎡"));
        buildingAreaOptions.add(new Pair("30", "30㎡"));
        buildingAreaOptions.add(new Pair("40", "40㎡"));
        buildingAreaOptions.add(new Pair("50", "50㎡"));
        buildingAreaOptions.add(new Pair("60", "60㎡"));
        buildingAreaOptions.add(new Pair("70", "70㎡"));
        buildingAreaOptions.add(new Pair("80", "80㎡"));
        buildingAreaOptions.add(new Pair("90", "90㎡"));
        buildingAreaOptions.add(new Pair("100", "100㎡"));
        buildingAreaOptions.add(new Pair("", "上限なし"));
        BUILDING_AREA_OPTIONS = Collections.unmodifiableList(buildingAreaOptions);

        // Keys are inserted in display order, "0" then "1". onCreate uses "0" as the default
        // selection when the request has no buildingRestriction.
        Map<String, Value> buildingRestrictionOptions = new LinkedHashMap<>();
        buildingRestrictionOptions.put("0", new Value("指定なし"));
        buildingRestrictionOptions.put("1", new Value("条件あり"));
        BUILDING_RESTRICTION_OPTIONS = com.salesforce.marketingcloud.SharedHelpers.putOptionReturnUnmodifiable("条件なし", buildingRestrictionOptions, "2", buildingRestrictionOptions);
        
        // One variable is reused for all four tables. Each map is wrapped before the variable
        // points at a new map, so the four tables never share entries.
        Map<String, Integer> sectionSpans = new LinkedHashMap<>();
        sectionSpans.put("1", 2);
        sectionSpans.put("2", 2);
        sectionSpans.put("3", 1);
        sectionSpans.put("4", 1);
        sectionSpans.put("5", 1);
        sectionSpans.put("6", 1);
        sectionSpans.put("7", 2);
        sectionSpans.put("8", 1);
        sectionSpans.put("9", 1);
        sectionSpans.put("10", 1);
        sectionSpans.put("11", 1);
        sectionSpans.put("12", 1);
        sectionSpans.put("13", 1);
        sectionSpans.put("14", 1);
        sectionSpans.put("15", 1);
        sectionSpans.put("16", 1);
        sectionSpans.put("17", 1);
        sectionSpans.put("18", 1);
        sectionSpans.put("19", 2);
        CONDITION_SECTION_SPANS_A = Collections.unmodifiableMap(sectionSpans);

        // In every table sections 1, 2 and 7 (where present) and the last section get span 2, and
        // all others get 1. B ends at section 15, C at 17 and A at 19.
        sectionSpans = new LinkedHashMap<>();
        sectionSpans.put("1", 2);
        sectionSpans.put("2", 2);
        sectionSpans.put("3", 1);
        sectionSpans.put("4", 1);
        sectionSpans.put("5", 1);
        sectionSpans.put("6", 1);
        sectionSpans.put("7", 2);
        sectionSpans.put("8", 1);
        sectionSpans.put("9", 1);
        sectionSpans.put("10", 1);
        sectionSpans.put("11", 1);
        sectionSpans.put("12", 1);
        sectionSpans.put("13", 1);
        sectionSpans.put("14", 1);
        sectionSpans.put("15", 2);
        CONDITION_SECTION_SPANS_B = Collections.unmodifiableMap(sectionSpans);

        sectionSpans = new LinkedHashMap<>();
        sectionSpans.put("1", 2);
        sectionSpans.put("2", 2);
        sectionSpans.put("3", 1);
        sectionSpans.put("4", 1);
        sectionSpans.put("5", 1);
        sectionSpans.put("6", 1);
        sectionSpans.put("7", 2);
        sectionSpans.put("8", 1);
        sectionSpans.put("9", 1);
        sectionSpans.put("10", 1);
        sectionSpans.put("11", 1);
        sectionSpans.put("12", 1);
        sectionSpans.put("13", 1);
        sectionSpans.put("14", 1);
        sectionSpans.put("15", 1);
        sectionSpans.put("16", 1);
        sectionSpans.put("17", 2);
        CONDITION_SECTION_SPANS_C = Collections.unmodifiableMap(sectionSpans);

        // D, used for is030, has only five sections, and its last one takes span 2.
        sectionSpans = new LinkedHashMap<>();
        sectionSpans.put("1", 2);
        sectionSpans.put("2", 2);
        sectionSpans.put("3", 1);
        sectionSpans.put("4", 1);
        sectionSpans.put("5", 2);
        CONDITION_SECTION_SPANS_D = Collections.unmodifiableMap(sectionSpans);
    }

    /**
     * 条件定義.
     */
    public static class ConditionId {
        /**
         * These ids are stored as view tags. Each listener method reads the tag back in a switch
         * to decide which request field to update. CITY and STATION also decide which child
         * activity onConditionClick opens.
         */
        public static final int CITY = 1;
        public static final int STATION = 2;
        public static final int PRICE = 3;
        public static final int AREA = 4;
        public static final int LAND_AREA = 5;
        public static final int BUILDING_AREA = 6;
        public static final int ROOM_LAYOUT = 7;
        public static final int STATION_WALK_MINUTES = 8;
        public static final int STATION_FACILITIES = 9;
        public static final int BUILDING_RESTRICTION = 10;
        public static final int OLD_HOUSE = 11;
        public static final int OWNERSHIP = 12;
        public static final int BUILDING_AGE = 13;
        public static final int SCHEDULE_MOVE_IN = 14;
        public static final int SCALE = 15;
        public static final int STORIES = 16;
        public static final int HOUSING_OPTION = 17;
        public static final int BUILDING_OPTION = 18;
        public static final int SEARCH_TARGET = 19;
        public static final int OTHERS = 20;
    }

    /**
     * リクエストコード.
     */
    public static class ActivityRequestCode {
        /**
         * Passed to startActivityForResult. onActivityResult tests the literals 1 and 2, which
         * equal these values.
         */
        public static final int CITY = 1;
        public static final int STATION = 2;
    }
        
    /**
     * Holds only the detailed-condition checkboxes, one per section. An OTHERS change rebuilds the
     * whole others list from every entry here, not just from the view that changed.
     */
    public final ArrayList<KrConditionsCheckBoxView> checkBoxViews = new ArrayList<>();

    /**
     * 物件条件検索用パラメータ.
     */
    public BuyListParamDto buyListParam;

    /**
     * 物件条件検索API.
     */
    public ApiTask propertyListTask;

    /**
     * 項目エリア.
     */
    public ViewGroup conditionContainer;

    /**
     * 項目エリア(詳細条件用).
     */
    public ViewGroup otherConditionContainer;

    /**
     * 項目エリア(詳細条件ボタン).
     */
    public ViewGroup otherConditionButtonLayout;

    /**
     * 項目エリア(詳細条件ボタン用テキスト).
     */
    public TextView otherConditionTextView;

    /**
     * ボタンエリア.
     */
    public ButtonsView buttonsView;

    /**
     * 物件条件API リクエストDto.
     */
    public PropertyListRequestDto propertyListRequest;

    /**
     * 検索用.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is a debounced count-only search. It removes any other pending copy of itself first. If
     * a request is still running, it starts no new one and tries again after the delay. page
     * "1" and count "1" are set on the shared request so the API returns just the total hit count.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public final void run() {
            KrConditionsActivity.this.handler.removeCallbacks(KrConditionsActivity.this.searchRunnable);
            if (null != KrConditionsActivity.this.propertyListTask) {
                KrConditionsActivity.this.scheduleSearch();
                return;
            }
            
            // This is the same object the screen edits, so page and count stay at "1" until the
            // search button replaces them with empty strings.
            PropertyListRequestDto requestDto = KrConditionsActivity.this.propertyListRequest;
            requestDto.page = "1";
            requestDto.count = "1";
            KrConditionsActivity.this.propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(KrConditionsActivity.this, new PropertyListTaskCallback(), requestDto.toParam());
        }
    };
    
    /**
     * 物件種別.
     */
    public ParamUtil.KrType krType;

    /**
     * 沿線/市区.
     */
    public KrConditionsTextView cityConditionView;

    /**
     * 駅.
     */
    public KrConditionsTextView stationConditionView;
    
    /**
     * Copied from the incoming parameters. The value 7 adds the city row and selects the city
     * branch of getAreaName; 6 or 10 does the same for the station row and branch.
     */
    public int searchType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Inflates the layout before any findViewById below; those lookups would return null
        // without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_krconditions);

        // On first start the parameters come from the intent. After recreation they come from the
        // saved bundle, which onSaveInstanceState fills with the same object, edits included.
        if (null == savedInstanceState) {
            final Intent intent = getIntent();
            buyListParam = intent.getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        } else {
            buyListParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }

        // Only a reference is taken, not a copy. Every edit made through propertyListRequest
        // therefore lands inside buyListParam, which is what gets saved and restored.
        this.propertyListRequest = this.buyListParam.propertyListRequestDto;

        // ヘッダ部
        HeaderView headerView = (HeaderView)findViewById(R.id.buy_krconditions_headerview);
        headerView.setTitle(R.string.label_buy_krconditions_title);
        // Passing this as listener routes the close icon to onNavigationIconClick.
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);

        conditionContainer = (ViewGroup) findViewById(R.id.buy_krconditions_condition_container_layout);
        otherConditionContainer = (ViewGroup) findViewById(R.id.buy_krconditions_other_condition_container_layout);
        otherConditionButtonLayout = (ViewGroup) findViewById(R.id.buy_krconditions_other_condition_button_layout);
        // The toggle row routes to onClick, which compares the view against this field to open or
        // close the detailed section.
        otherConditionButtonLayout.setOnClickListener(this);
        otherConditionTextView = (TextView) findViewById(R.id.buy_krconditions_other_condition_textview);

        this.buttonsView = (ButtonsView)findViewById(R.id.buy_krconditions_buttonsview);
        // The button starts with default text, which PropertyListTaskCallback.onSuccess replaces
        // with the hit count. Its searchTag tag is how onClick recognises it.
        this.buttonsView.addWeightedButton(getString(R.string.label_buy_krconditions_hits_count_default), 2, ButtonsView.Tag.searchTag, this);

        searchType = buyListParam.searchType;

        // Only the first type code decides krType. get(0) throws on an empty list, so the caller
        // must supply at least one code.
        String kyoujyuushuBetsuCd = buyListParam.propertyListRequestDto.type.get(0);
        krType = new ParamUtil.KrType(kyoujyuushuBetsuCd, false);

        // For is020, the first key of buildingConditionOptions (in that map's iteration order) is
        // dropped from others. The search-target checkbox controls that option through includeLand
        // instead.
        if (krType.is020) {
            final Map<String, Value> buildingRequest = PropertyListConditionConstants.buildingConditionOptions;
            this.propertyListRequest.others.remove(buildingRequest.keySet().iterator().next());
        }

        this.propertyListRequest.removeAreaAndConvertToLandAreaIfNeeded();
        
        // 沿線/市区
        if (7 == searchType) {
            // The label joins the area name and the city label through a format string;
            // getAreaName reads the first city code to find the area.
            String title = getString(R.string.label_buy_krconditions_ruled_line, getAreaName(), ConditionUtil.getCityLabel(this, this.propertyListRequest.city));
            cityConditionView = new KrConditionsTextView(this);
            cityConditionView.setUp(new KrConditionsTextView.ViewData(title), this);
            cityConditionView.setTag(ConditionId.CITY);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_area, cityConditionView));
        }

        // 駅
        if (6 == searchType || 10 == searchType) {
            // Station labels go through getStationLabel, which adds a suffix and shortens the text
            // when more than one station is selected.
            String title = getString(R.string.label_buy_krconditions_ruled_line, getAreaName(), getStationLabel(this.propertyListRequest.station));
            stationConditionView = new KrConditionsTextView(this);
            stationConditionView.setUp(new KrConditionsTextView.ViewData(title), this);
            stationConditionView.setTag(ConditionId.STATION);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_station, stationConditionView));
        }

        // 価格
        {
            KrConditionsRangeSeekBarView priceConditionView = new KrConditionsRangeSeekBarView(this);
            KrConditionsRangeSeekBarView.ViewData viewData = new KrConditionsRangeSeekBarView.ViewData();
            viewData.items = PRICE_OPTIONS;
            // A saved price range is restored only when it has exactly two entries, min and max.
            // Any other size leaves the slider at its own defaults.
            if (2 == this.propertyListRequest.price.size()) {
                viewData.minKey = this.propertyListRequest.price.get(0);
                viewData.maxKey = this.propertyListRequest.price.get(1);                    
            }
            viewData.upperBoundKey ="10000";
            viewData.lowerBoundKey = "500";
            // Only is020 and is030 get the price-undecided switch. onRangeChanged checks the same
            // flags, so priceUndecided is written only for those types.
            if (krType.is020 || krType.is030) {
                viewData.hasSwitch = true;
                viewData.switchLabel = getString(R.string.label_buy_krconditions_include_price_undecided);
                viewData.switchChecked = this.propertyListRequest.priceUndecided;
            }
            priceConditionView.setUp(viewData, this);
            priceConditionView.setTag(ConditionId.PRICE);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_price, priceConditionView));
        }
        
        // 専有面積/間取り
        if (krType.is011) {
            // For is011, the occupied-area slider and the room-layout checkboxes share one row,
            // built by passing both views to createConditionRow.
            KrConditionsRangeSeekBarView areaConditionView = new KrConditionsRangeSeekBarView(this);
            KrConditionsRangeSeekBarView.ViewData viewData = new KrConditionsRangeSeekBarView.ViewData();
            viewData.items = AREA_OPTIONS;
            if (2 == this.propertyListRequest.area.size()) {
                viewData.minKey = this.propertyListRequest.area.get(0);
                viewData.maxKey = this.propertyListRequest.area.get(1);
            }
            viewData.upperBoundKey = "100";
            viewData.lowerBoundKey = "40";
            areaConditionView.setUp(viewData, this);
            areaConditionView.setTag(ConditionId.AREA);
            KrConditionsCheckBoxView layoutConditionView = createRoomLayoutCheckBox();
            layoutConditionView.setTag(ConditionId.ROOM_LAYOUT);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_occupied_area_and_room_layout, areaConditionView, layoutConditionView));
        }

        // 土地面積
        if (krType.is020 || krType.is021 || krType.is030) {
            KrConditionsRangeSeekBarView landAreaConditionView = new KrConditionsRangeSeekBarView(this);
            KrConditionsRangeSeekBarView.ViewData viewData = new KrConditionsRangeSeekBarView.ViewData();
            viewData.items = LAND_AREA_OPTIONS;
            if (2 == this.propertyListRequest.landArea.size()) {
                viewData.minKey = this.propertyListRequest.landArea.get(0);
                viewData.maxKey = this.propertyListRequest.landArea.get(1);
            }
            viewData.upperBoundKey = "150";
            viewData.lowerBoundKey = "60";
            landAreaConditionView.setUp(viewData, this);
            landAreaConditionView.setTag(ConditionId.LAND_AREA);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_land_area, landAreaConditionView));
        }

        // 建物面積
        if (krType.is020 || krType.is021) {
            KrConditionsRangeSeekBarView buildingAreaConditionView = new KrConditionsRangeSeekBarView(this);
            KrConditionsRangeSeekBarView.ViewData viewData = new KrConditionsRangeSeekBarView.ViewData();
            viewData.items = BUILDING_AREA_OPTIONS;
            // The building-area slider reads the same area field as the occupied-area slider, and
            // onRangeChanged writes its range back to area as well.
            if (2 == this.propertyListRequest.area.size()) {
                viewData.minKey = this.propertyListRequest.area.get(0);
                viewData.maxKey = this.propertyListRequest.area.get(1);
            }
            viewData.upperBoundKey = "100";
            viewData.lowerBoundKey = "20";
            buildingAreaConditionView.setUp(viewData, this);
            buildingAreaConditionView.setTag(ConditionId.BUILDING_AREA);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_building_area, buildingAreaConditionView));
        }

        // 間取り
        if (krType.is020 || krType.is021) {
            // This is a separate room-layout row for is020 and is021. Both layout rows carry the
            // ROOM_LAYOUT tag, so either one writes roomLayout.
            KrConditionsCheckBoxView layoutConditionView = createRoomLayoutCheckBox();
            layoutConditionView.setTag(ConditionId.ROOM_LAYOUT);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_room_layout, layoutConditionView));
        }

        // 駅までの所要時間/設備・条件(駅)
        {
            KrConditionsSeekBarView stationWalkMinutesConditionView = new KrConditionsSeekBarView(this);
            KrConditionsSeekBarView.ViewData viewData2 = new KrConditionsSeekBarView.ViewData();
            // Items are put into a fresh LinkedHashMap so the view gets its own ordered map.
            viewData2.items = new LinkedHashMap<>(ConditionUtil.getCheckedValues(PropertyListConditionConstants.walkMinutesReadOnlyOptions));
            viewData2.selectedKey = this.propertyListRequest.walkTime; 
            viewData2.hasSwitch = true;
            viewData2.switchLabel = getString(R.string.label_buy_krconditions_include_bus);
            viewData2.switchChecked = this.propertyListRequest.includeBus;
            stationWalkMinutesConditionView.setUp(viewData2, this);
            stationWalkMinutesConditionView.setTag(ConditionId.STATION_WALK_MINUTES);

            KrConditionsCheckBoxView stationFacilitiesView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData3 = new KrConditionsCheckBoxView.ViewData();
            // Starts as an empty map, so if none of the four flags is set the facilities checkbox
            // shows no options.
            Map<String, Value> stationFacilitiesRequest = new HashMap<>();
            if (krType.is011) {
                stationFacilitiesRequest = PropertyListConditionConstants.startStationOptions1;
            } else if (krType.is020) {
                stationFacilitiesRequest = PropertyListConditionConstants.startStationOptions2;
            } else if (krType.is021) {
                stationFacilitiesRequest = PropertyListConditionConstants.startStationOptions3;
            } else if (krType.is030) {
                stationFacilitiesRequest = PropertyListConditionConstants.startStationOptions4;
            }
            viewData3.items = ConditionUtil.getCheckedValues(stationFacilitiesRequest);
            viewData3.selectedValues = this.propertyListRequest.stationConvenience;
            // The third setUp argument is 2 for most checkbox groups here. It is 1 for room layout
            // and search target, and comes from the span tables for the detailed sections.
            stationFacilitiesView.setUp(viewData3, this, 2);
            stationFacilitiesView.setTag(ConditionId.STATION_FACILITIES);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_walk_time_and_station_convenience, stationWalkMinutesConditionView, stationFacilitiesView));
        }

        {
            // 建て替え
            if (krType.is030) {
                KrConditionsRadioButtonView buildingRestrictionConditionView = new KrConditionsRadioButtonView(this);
                KrConditionsRadioButtonView.ViewData viewData = new KrConditionsRadioButtonView.ViewData();
                viewData.items = ConditionUtil.getCheckedValues(BUILDING_RESTRICTION_OPTIONS);
                // defaultIfEmpty turns both null and "" into "0", so a radio option is always
                // selected.
                viewData.selectedKey = StringUtils.defaultIfEmpty(this.propertyListRequest.buildingRestriction, "0");
                buildingRestrictionConditionView.setUp(viewData, this, 2, true);
                buildingRestrictionConditionView.setTag(ConditionId.BUILDING_RESTRICTION);
                conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_building_restriction, buildingRestrictionConditionView));
            }

            // ステータス
            if (krType.is030) {
                KrConditionsRadioButtonView oldHouseConditionView = new KrConditionsRadioButtonView(this);
                KrConditionsRadioButtonView.ViewData viewData = new KrConditionsRadioButtonView.ViewData();
                viewData.items = ConditionUtil.getCheckedValues(PropertyListConditionConstants.oldHouseOptions);

                List<String> requestLandStatusDto = this.propertyListRequest.landStatus;
                // Only a single-entry landStatus restores a selection. A null list, a list of
                // another size, or an empty string falls back to "003".
                if (null != requestLandStatusDto && 1 == requestLandStatusDto.size()) { 
                    String value = requestLandStatusDto.get(0);
                    viewData.selectedKey = StringUtils.defaultIfEmpty(value, "003");
                } else {
                    viewData.selectedKey = "003";
                }

                oldHouseConditionView.setUp(viewData, this, 2, true);
                oldHouseConditionView.setTag(ConditionId.OLD_HOUSE);
                conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_status, oldHouseConditionView));
            }

            // 権利形態
            KrConditionsCheckBoxView ownershipView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData3 = new KrConditionsCheckBoxView.ViewData();
            // is030 gets fixedTermLeaseholdOptions; every other type gets leaseholdLandOptions.
            // Both write the ownership field.
            viewData3.items = ConditionUtil.getCheckedValues(krType.is030 ? PropertyListConditionConstants.fixedTermLeaseholdOptions : PropertyListConditionConstants.leaseholdLandOptions);
            viewData3.selectedValues = this.propertyListRequest.ownership;
            ownershipView.setUp(viewData3, this, 2);
            ownershipView.setTag(ConditionId.OWNERSHIP);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_ownership, ownershipView));
        }

        // 築年数
        if (krType.is011 || krType.is021) {      
            KrConditionsSeekBarView buildingAgeConditionView = new KrConditionsSeekBarView(this);
            KrConditionsSeekBarView.ViewData viewData = new KrConditionsSeekBarView.ViewData();
            // The building-age slider has no switch, so onSelectionChanged ignores switchChecked
            // for BUILDING_AGE.
            viewData.items = new LinkedHashMap<>(ConditionUtil.getCheckedValues(PropertyListConditionConstants.buildingAgeFilter));
            viewData.selectedKey = this.propertyListRequest.buildingAge;
            viewData.hasSwitch = false;
            buildingAgeConditionView.setUp(viewData, this);
            buildingAgeConditionView.setTag(ConditionId.BUILDING_AGE);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_building_age, buildingAgeConditionView));
        }

        // 入居可能時期
        if (krType.is020) {
            KrConditionsRadioButtonView scheduleMoveInConditionView = new KrConditionsRadioButtonView(this);
            KrConditionsRadioButtonView.ViewData viewData = new KrConditionsRadioButtonView.ViewData();
            viewData.items = ConditionUtil.getCheckedValues(PropertyListConditionConstants.moveInTimingOptions);
            // Missing or empty occupancyDate falls back to "0".
            viewData.selectedKey = StringUtils.defaultIfEmpty(this.propertyListRequest.occupancyDate, "0");
            scheduleMoveInConditionView.setUp(viewData, this, 2);
            scheduleMoveInConditionView.setTag(ConditionId.SCHEDULE_MOVE_IN);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_occupancy_date, scheduleMoveInConditionView));
        }

        // 総区画数/物件図面区画数
        if (krType.is020 || krType.is030) {
            KrConditionsRadioButtonView scaleConditionView = new KrConditionsRadioButtonView(this);
            KrConditionsRadioButtonView.ViewData viewData = new KrConditionsRadioButtonView.ViewData();
            // is030 uses drawingCountOptions and is020 uses unitCountOptions. Both write the scale
            // field, which defaults to "0".
            viewData.items = ConditionUtil.getCheckedValues(krType.is030 ? PropertyListConditionConstants.drawingCountOptions : PropertyListConditionConstants.unitCountOptions);
            viewData.selectedKey = StringUtils.defaultIfEmpty(this.propertyListRequest.scale, "0");
            scaleConditionView.setUp(viewData, this, 1);
            scaleConditionView.setTag(ConditionId.SCALE);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_scale, scaleConditionView));
        }

        // 構造・階建て
        if (krType.is020 || krType.is021) {
            KrConditionsCheckBoxView storiesConditionView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData3 = new KrConditionsCheckBoxView.ViewData();
            // is020 uses structureStoryOptions and is021 uses structureStoryOptions2.
            Map<String, Value> structureStoryOptionsRequest = krType.is020 ? PropertyListConditionConstants.structureStoryOptions : PropertyListConditionConstants.structureStoryOptions2;
            viewData3.items = ConditionUtil.getCheckedValues(structureStoryOptionsRequest);
            viewData3.selectedValues = this.propertyListRequest.stories;
            storiesConditionView.setUp(viewData3, this, 2);
            storiesConditionView.setTag(ConditionId.STORIES);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_stories, storiesConditionView));
        }

        // 住宅設備
        if (krType.is011) {
            KrConditionsCheckBoxView houseStoryConditionView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData3 = new KrConditionsCheckBoxView.ViewData();
            viewData3.items = ConditionUtil.getCheckedValues(PropertyListConditionConstants.houseStoryOptions);
            viewData3.selectedValues = this.propertyListRequest.housingOption;
            houseStoryConditionView.setUp(viewData3, this, 2);
            houseStoryConditionView.setTag(ConditionId.HOUSING_OPTION);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_housing_option, houseStoryConditionView));
        }

        // 部屋設備等
        if (krType.is011) {
            KrConditionsCheckBoxView buildingOptionConditionView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData4 = new KrConditionsCheckBoxView.ViewData();
            Map<String, Value> unitCountOptionsRequest2 = PropertyListConditionConstants.unitCountOptions2;
            viewData4.items = ConditionUtil.getCheckedValues(unitCountOptionsRequest2);
            viewData4.selectedValues = this.propertyListRequest.buildingOption;
            buildingOptionConditionView.setUp(viewData4, this, 2);
            buildingOptionConditionView.setTag(ConditionId.BUILDING_OPTION);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_building_option, buildingOptionConditionView));
        }

        // 検索対象
        if (krType.is020) {
            KrConditionsCheckBoxView searchTargetConditionView = new KrConditionsCheckBoxView(this);
            KrConditionsCheckBoxView.ViewData viewData5 = new KrConditionsCheckBoxView.ViewData();
            final Map<String, Value> buildingRequest = PropertyListConditionConstants.buildingConditionOptions;
            viewData5.items = ConditionUtil.getCheckedValues(buildingRequest);
            // The request keeps only a boolean for this option. When it is true every key of the
            // map is shown checked; when it is false the selection is null.
            viewData5.selectedValues = this.propertyListRequest.includeLand ? new ArrayList<>(buildingRequest.keySet()) : null;
            searchTargetConditionView.setUp(viewData5, this, 1);
            searchTargetConditionView.setTag(ConditionId.SEARCH_TARGET);
            conditionContainer.addView(createConditionRow(R.string.label_buy_krconditions_condition_title_search_target, searchTargetConditionView));
        }

        // 所在階/詳細条件
        {
            // With no type flag set, request stays empty, no sections are built, and the loops
            // below do nothing.
            Map<String, String> request = new LinkedHashMap<>();
            Map<String, Integer> spans = new LinkedHashMap<>();
            if (krType.is011)  {
                // The is011, is020 and is021 maps go through copyWithoutPlaceholders before
                // sectioning. The is030 map is used as getCheckedValues returns it.
                request = copyWithoutPlaceholders(ConditionUtil.getCheckedValues(PropertyListConditionConstants.detailedConditionOptions));
                spans = CONDITION_SECTION_SPANS_A;
            } else if (krType.is020) {
                request = copyWithoutPlaceholders(ConditionUtil.getCheckedValues(PropertyListConditionConstants.detailedConditionOptions2));
                spans = CONDITION_SECTION_SPANS_B;
            } else if (krType.is021) {
                request = copyWithoutPlaceholders(ConditionUtil.getCheckedValues(PropertyListConditionConstants.detailedConditionOptions3));
                spans = CONDITION_SECTION_SPANS_C;
            } else if (krType.is030) {
                request = ConditionUtil.getCheckedValues(PropertyListConditionConstants.rentalListingOptions);
                spans = CONDITION_SECTION_SPANS_D;
            }

            final ArrayList<String> sectionTitles = new ArrayList<>();
            final ArrayList<Map<String /* key */, String /* value */>> optionsList = new ArrayList<>();
            Map<String, String> same = new LinkedHashMap<>();
            final List<Integer> rowSpansList = new ArrayList<>();
            // This splits the flat ordered map into sections at "__sec" keys. Example: entries
            // __sec1→T1, a, b, __sec2→T2, c give titles [T1, T2], groups [{a, b}, {c}] and spans
            // [spans["1"], spans["2"]].
            for (final Map.Entry<String, String> entry : request.entrySet()) {
                if (entry.getKey().startsWith("__sec")) {
                    sectionTitles.add(entry.getValue());
                    // substring(5) drops the five-character "__sec" prefix, so "__sec12" looks up
                    // "12" in the span table.
                    rowSpansList.add(spans.get(entry.getKey().substring(5)));
                    // The options gathered since the previous header are pushed only when a new
                    // header arrives and the group is non-empty, so the current header's options
                    // collect into a fresh map.
                    if (!same.isEmpty()) {
                        optionsList.add(same);
                        same = new LinkedHashMap<>();
                    }
                } else {
                    same.put(entry.getKey(), entry.getValue());
                }
            }

            // The last section has no header after it, so its group is pushed here once the loop
            // ends.
            optionsList.add(same);

            // Builds one checkbox view per title. Group i and span i were recorded in the same
            // order as title i, which pairs them.
            for (int i = 0, sectionTitlesSize = sectionTitles.size(); i < sectionTitlesSize; i++) {
                KrConditionsCheckBoxView checkBoxView = new KrConditionsCheckBoxView(this);                    
                KrConditionsCheckBoxView.ViewData checkBoxViewData = new KrConditionsCheckBoxView.ViewData();

                checkBoxViewData.items = optionsList.get(i);
                checkBoxViewData.selectedValues = new ArrayList<>();
                for (final Map.Entry<String, String> entry : optionsList.get(i).entrySet()) {
                    // For is011, option "999" is shown checked when the request's pet field is
                    // non-blank, instead of being looked up in others. This mirrors the pet
                    // mapping in onValuesChanged.
                    if (krType.is011 && "999".equals(entry.getKey())) {
                        if (StringUtils.isNotBlank(this.propertyListRequest.pet)) {
                            checkBoxViewData.selectedValues.add("999");
                            continue;
                        } 
                    }
                    // Every other option is checked when its key is in the request's others list.
                    if (this.propertyListRequest.others.contains(entry.getKey())) {
                        checkBoxViewData.selectedValues.add(entry.getKey());
                    }
                }
                
                checkBoxView.setUp(checkBoxViewData, this, rowSpansList.get(i));
                checkBoxView.setTag(ConditionId.OTHERS);
                checkBoxViews.add(checkBoxView);
                // Detailed sections go into otherConditionContainer, which onClick shows or hides
                // as a block.
                otherConditionContainer.addView(createTitleAndFrameView(sectionTitles.get(i), checkBoxView));
            }
        }

        // 物件条件検索API実行
        if(null == propertyListTask){
            // The first hit count is fetched at once, without the one-second scheduleSearch delay,
            // so the button shows a number right away.
            PropertyListRequestDto requestDto = this.propertyListRequest;
            requestDto.page = "1"; // 検索件数取得用
            requestDto.count = "1"; // 検索件数取得用
            propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this, new PropertyListTaskCallback(), requestDto.toParam());
        }

        // ビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /**
     * Copies the map and removes from the copy each entry that ConditionFilterPredicate(0)
     * accepts, so the caller's map is left unchanged and entry order is kept.
     */
    public static LinkedHashMap<String, String> copyWithoutPlaceholders(final LinkedHashMap<String, String> request) {
        LinkedHashMap<String, String> copy = new LinkedHashMap<String, String>(request);
        copy.entrySet().removeIf(new ConditionFilterPredicate(0));
        return copy;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the running request and removing any queued searchRunnable stops a callback
        // or a new request from reaching this activity's views after it is destroyed.
        TaskUtil.cancel(this.propertyListTask);
        handler.removeCallbacks(this.searchRunnable);
    }

    /**
     * The header's close icon closes the screen without a result.
     */
    @Override
    public final void onNavigationIconClick() {
        finish();
    }

    /**
     * Any result other than RESULT_OK is ignored, and the current lists stay as they were. On OK,
     * the chosen values replace city or station, the row label is rebuilt, and a count search is
     * queued.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK != resultCode){
            return ;
        } else if (1 == requestCode) { // 路線/市区
            ConditionResultDto dto = data.getParcelableExtra(ConditionResultDto.class.getCanonicalName());
            this.propertyListRequest.city = dto.values;
            this.cityConditionView.setLabel(getString(R.string.label_buy_krconditions_ruled_line, getAreaName(), ConditionUtil.getCityLabel(this, this.propertyListRequest.city)));
            scheduleSearch();
        } else if (2 == requestCode) { // 駅
            ConditionResultDto dto = data.getParcelableExtra(ConditionResultDto.class.getCanonicalName());
            this.propertyListRequest.station = dto.values;
            this.stationConditionView.setLabel(getString(R.string.label_buy_krconditions_ruled_line, getAreaName(), getStationLabel(this.propertyListRequest.station)));
            scheduleSearch();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saving buyListParam also saves the edited request, because propertyListRequest refers to
        // the object inside it.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), buyListParam);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * 物件条件検索APIコールバック.
     */
    public class PropertyListTaskCallback implements jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback<PropertyListResponseDto> {
        /**
         * Each outcome sets propertyListTask to null, which is what lets the next searchRunnable
         * start a request. Only success updates the button. Errors and cancellations leave the
         * previous count showing.
         */
        @Override
        public final void onSuccess(PropertyListResponseDto responseDto) {
            propertyListTask = null;
            buttonsView.setButtonText(ButtonsView.Tag.searchTag, getString(R.string.label_buy_krconditions_hits_count, responseDto.totalhits));
        }

        @Override
        public final void onCancelled() {
            propertyListTask = null;

        }

        @Override
        public final void onError(int status, int recruitStatus) {
            propertyListTask = null;
        }        
    }

    /**
     * Passes the current list and the whole request to the child screen. The child's result comes
     * back through onActivityResult under the matching request code.
     */
    @Override
    public void onConditionClick(View view) {
        int conditionId = (Integer)view.getTag();

        if (ConditionId.CITY == conditionId) {
            // 沿線/市区
            CityConditionParamDto dto = new CityConditionParamDto();
            dto.values = this.propertyListRequest.city;
            dto.propertyListRequestDto = this.propertyListRequest;
            Intent intent = new Intent(this, BuyCityConditionActivity.class);
            intent.putExtra(CityConditionParamDto.class.getCanonicalName(), dto);
            startActivityForResult(intent, ActivityRequestCode.CITY);
        } else if (ConditionId.STATION == conditionId) {
            // 駅
            StationConditionParamDto dto = new StationConditionParamDto();
            dto.values = this.propertyListRequest.station;
            dto.propertyListRequestDto = this.propertyListRequest;
            Intent intent = new Intent(this, BuyStationConditionActivity.class);
            intent.putExtra(StationConditionParamDto.class.getCanonicalName(), dto);
            startActivityForResult(intent, ActivityRequestCode.STATION);
        }
    }

    /**
     * The tag is cast to String before the branches, so any view routed here needs a String tag or
     * none.
     */
    @Override
    public void onClick(View view) {
        String tag = (String)view.getTag();

        // 詳細条件ボタンをクリック
        if (view == otherConditionButtonLayout) {
            if (otherConditionContainer.getVisibility() == View.VISIBLE) {
                // 開いているので閉じる
                otherConditionTextView.setText(getString(R.string.label_buy_krconditions_show_other_conditions));
                otherConditionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_b, 0);
                otherConditionContainer.setVisibility(View.GONE);

                findViewById(R.id.buy_krconditions_other_condition_title_textview).setVisibility(View.GONE);
            } else {
                // 開く
                otherConditionTextView.setText(getString(R.string.label_buy_krconditions_close_other_conditions));
                otherConditionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_u, 0);
                otherConditionContainer.setVisibility(View.VISIBLE);
                
                findViewById(R.id.buy_krconditions_other_condition_title_textview).setVisibility(View.VISIBLE);
            }

        } else if (ButtonsView.Tag.searchTag.equals(tag)) {            
            Intent data = new Intent();
            // Page and count are set back to empty strings, replacing the "1"/"1" used for
            // count-only searches, before the request is returned to the caller.
            this.propertyListRequest.page = "";
            this.propertyListRequest.count = "";
            data.putExtra(PropertyListRequestDto.class.getCanonicalName(), this.propertyListRequest);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Each case copies the new selection into its request field. Every case, including unknown
     * tags, ends by queueing a debounced count search.
     */
    @Override
    public final void onValuesChanged(jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions.KrConditionsCheckBoxView view, List values) {
        switch ((Integer)view.getTag()) {
        case ConditionId.STATION_FACILITIES:
            this.propertyListRequest.stationConvenience = values;
            break;
        case ConditionId.ROOM_LAYOUT:
            this.propertyListRequest.roomLayout = values;
            break;
        case ConditionId.OWNERSHIP:
            this.propertyListRequest.ownership = values;
            break;
        case ConditionId.STORIES:
            this.propertyListRequest.stories = values;
            break;
        case ConditionId.HOUSING_OPTION:
            this.propertyListRequest.housingOption = values;
            break;
        case ConditionId.BUILDING_OPTION:
            this.propertyListRequest.buildingOption = values;
            break;
        case ConditionId.SEARCH_TARGET: 
            // includeLand becomes true when any box in this group is checked, and false for a null
            // or empty list.
            this.propertyListRequest.includeLand = !(null == values || values.isEmpty());
            break;
        case ConditionId.OTHERS:
            // others and pet are rebuilt from scratch across every detailed section. Unchecking in
            // one section therefore cannot leave stale keys, and an unchecked "999" leaves pet
            // null.
            this.propertyListRequest.others.clear();
            this.propertyListRequest.pet = null;
            for (final KrConditionsCheckBoxView checkBoxView : checkBoxViews) {
                List<String> selectedOptions = checkBoxView.getValues();
                // For is011, "999" is taken out of the section's values and recorded as pet = "1",
                // so it never reaches others.
                if (krType.is011 && selectedOptions.contains("999")) {
                    selectedOptions.remove("999");
                    this.propertyListRequest.pet = "1";
                }
                this.propertyListRequest.others.addAll(selectedOptions);
            }
            break;
        default:
        }
        scheduleSearch();
    }

    /**
     * Both range ends are stored as a two-element list, the size onCreate checks when it restores
     * a slider.
     */
    @Override
    public final void onRangeChanged(KrConditionsRangeSeekBarView view, String minKey, String maxKey, boolean switchChecked) {
        switch ((Integer)view.getTag()) {
        case ConditionId.PRICE:
            this.propertyListRequest.price = Arrays.asList(minKey, maxKey);
            if (krType.is020 || krType.is030) {
                this.propertyListRequest.priceUndecided = switchChecked;
            }
            break;
        case ConditionId.AREA:
            this.propertyListRequest.area = Arrays.asList(minKey, maxKey);
            break;
        case ConditionId.LAND_AREA:
            this.propertyListRequest.landArea = Arrays.asList(minKey, maxKey);
            break;
        case ConditionId.BUILDING_AREA:
            this.propertyListRequest.area = Arrays.asList(minKey, maxKey);
            break;
        }
        scheduleSearch();
    }

    /**
     * Walk time and the include-bus switch are stored together. The building-age case ignores the
     * switch value.
     */
    @Override
    public final void onSelectionChanged(KrConditionsSeekBarView view, String selectedKey, boolean switchChecked) {
        switch ((Integer)view.getTag()) {
        case ConditionId.STATION_WALK_MINUTES:
            this.propertyListRequest.walkTime = selectedKey;
            this.propertyListRequest.includeBus = switchChecked;
            break;
        case ConditionId.BUILDING_AGE:
            this.propertyListRequest.buildingAge = selectedKey;
            break;
        }
        scheduleSearch();
    }

    @Override
    public final void onValueSelected(KrConditionsRadioButtonView view, String selectedKey) {
        switch ((Integer)view.getTag()) {
        case ConditionId.OLD_HOUSE:
            // A blank key leaves landStatus unchanged. A non-blank key replaces it with a
            // single-entry list, which onCreate can restore later.
            if (StringUtils.isNotBlank(selectedKey)) {
                this.propertyListRequest.landStatus = Arrays.asList(selectedKey);
            }
            break;
        case ConditionId.BUILDING_RESTRICTION:
            this.propertyListRequest.buildingRestriction = selectedKey;
            break;
        case ConditionId.SCHEDULE_MOVE_IN:
            this.propertyListRequest.occupancyDate = selectedKey;
            break;
        case ConditionId.SCALE:
            this.propertyListRequest.scale = selectedKey;
            break;
        }
        scheduleSearch();
    }

    /**
     * Shared by the is011 and the is020/is021 layout rows. is011 shows layoutTypeOptions, the
     * other types show oneRoomLayoutFilter, and both start from roomLayout.
     */
    public final KrConditionsCheckBoxView createRoomLayoutCheckBox() {
        KrConditionsCheckBoxView checkBoxView = new KrConditionsCheckBoxView(this);
        KrConditionsCheckBoxView.ViewData viewData = new KrConditionsCheckBoxView.ViewData();
        Map<String, Value> layoutTypeOptionsRequest = krType.is011 ? PropertyListConditionConstants.layoutTypeOptions : PropertyListConditionConstants.oneRoomLayoutFilter;
        viewData.items = ConditionUtil.getCheckedValues(layoutTypeOptionsRequest);
        viewData.selectedValues = this.propertyListRequest.roomLayout;
        checkBoxView.setUp(viewData, this, 1);
        return checkBoxView;
    }

    /**
     * Wraps the views under a title taken from a string resource. createTitleAndFrameView does the
     * same with a title string read from the option maps.
     */
    public final KrConditionsTitleAndFrameView createConditionRow(int titleId, View... views) {
        KrConditionsTitleAndFrameView titleAndFrameView = new KrConditionsTitleAndFrameView(this);
        titleAndFrameView.setUp(titleId, views);
        return titleAndFrameView;
    }

    private KrConditionsTitleAndFrameView createTitleAndFrameView(String title, View... views) {
        KrConditionsTitleAndFrameView titleAndFrameView = new KrConditionsTitleAndFrameView(this);
        titleAndFrameView.setUp(title, views);
        return titleAndFrameView;
    }

    /**
     * Returns "" when the list is empty, when the first code is null or shorter than five
     * characters, and for search types other than 7, 6 and 10. A city code "ABCDE" is split into
     * "AB" and "CDE" for the address lookup.
     */
    public final String getAreaName() {
        // 市区条件の検索種別
        if (7 == searchType) {
            if (this.propertyListRequest.city.isEmpty()) {
                return "";
            }
            String temp = this.propertyListRequest.city.get(0);
            if (null == temp || temp.length() < 5) {
                return "";
            }
            String kukuri1Cd = temp.substring(0, 2);
            String kukuri3Cd = temp.substring(2);
            return new JushoMasterDao(this).findByKukuri1AndKukuri3Cd(kukuri1Cd, kukuri3Cd).shikugunKukuri1Nm;
        } else if (6 == searchType || 10 == searchType) {
            // 駅条件の検索種別
            if (this.propertyListRequest.station.isEmpty()) {
                return "";
            }
            
            // For station searches only the first station is used. Its line code is looked up as
            // the area key, and the other stations are ignored.
            String temp = ConditionUtil.getLineCode(this, this.propertyListRequest.station.get(0));
            return new JushoMasterDao(this).findByKukuri1Cd(temp).shikugunKukuri1Nm;
        }
        return "";
    }

    public final String getStationLabel(List<String> station) {
        // An empty label returns "" with no suffix. With two or more stations, the last two
        // characters of the label are cut off before the suffix; a 10-character label keeps its
        // first 8.
        String label = ConditionUtil.getStationLabel(this, station);
        if (label.isEmpty()) {
            return "";
        }
        
        if (station.size() >= 2) {
            return label.substring(0, label.length() - 2) + "駅　他";
        }
        return label + "駅";
    }

    /**
     * Each call removes the pending run and restarts the one-second wait. Three changes 300 ms
     * apart send a single request one second after the last change.
     */
    public final void scheduleSearch() {
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 1000);
    }
}
