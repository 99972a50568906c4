/*
 * Builds and runs the buy-property search-conditions screen. onCreate reads a BuyListParamDto and
 * sets the property-type flags from the first type code of the request. It then assembles the
 * condition rows, whose contents depend on those flags, the search type, bulk mode and whether the
 * screen was opened from a list. The ConditionsFragment shows the rows and reports edits back
 * through the listener methods, and applyConditions writes each report into the shared
 * PropertyListRequestDto. Edits trigger a one-page, one-item property-list request whose totalhits
 * feed the fragment's hit count, with at most one request in flight and the latest edit queued.
 * Confirming returns the edited request as the activity result, while closing finishes without
 * one.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyBulkTypeConditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyCityConditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyOthersConditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.condition.BuyStationConditionActivity;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ConditionsFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.Value;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.ms.screen.search.city.condition.MsCityConditionActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition.MsMitaTixConditionActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.station.condition.MsStationConditionActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts both as the fragment's conditions listener and as the header's close listener; the screen's
 * state lives in the public fields that onCreate fills.
 */
public class BuyConditionsActivity extends BaseActivity implements ConditionsFragment.ConditionsListener,
        PullupHeaderView.OnCloseButtonClickListener {
    /**
     * Looked up from the layout in onCreate; its hit-count view, button texts and showConditions
     * are driven from here, and the task callback updates its count.
     */
    public ConditionsFragment conditionsFragment;

    /**
     * Comes from the launching intent on first creation and from the saved bundle after
     * recreation; it must be non-null, because onCreate dereferences it at once.
     */
    public BuyListParamDto param;
    /**
     * The same object as param.propertyListRequestDto, so every edit applyConditions makes is also
     * carried by param when it is saved; this object is handed to child condition screens and
     * returned as the result.
     */
    public PropertyListRequestDto requestDto;
    /**
     * True when the launching intent had a fromList extra; when true, the sort row is left out of
     * the list.
     */
    public boolean isFromList;

    /**
     * Copied from param; the values 6, 7, 9 and 10 decide which location rows and which sort
     * options appear.
     */
    public int searchType;
    /**
     * In bulk mode no type flag is set, so only rows guarded by isBulkSearch or by no type flag at
     * all appear.
     */
    public boolean isBulkSearch;

    /**
     * Non-null only while a hit-count request is in flight; each callback path sets it back to
     * null.
     */
    public ApiTask propertyListTask;

    /**
     * Latest conditions changed while a hit-count request was in flight, counted when it finishes.
     */
    private ArrayList<ConditionDto> pendingConditions;

    /**
     * 物件種別判定フラグ。
     */
    public boolean isType010;
    public boolean isType011;
    public boolean isType020;
    public boolean isType021;
    public boolean isType030;

    /**
     * Row IDs shared by the row builder in onCreate and the switch in applyConditions; they must
     * stay distinct, since duplicate case labels would not compile and a reused ID would send a
     * row's values to another request field.
     */
    public static class ConditionId {
        public static final int TYPE        = 24;    // 検索カテゴリ（＝一括条件指定）
        public static final int CITY        = 1;    // 市区町村
        public static final int STATION     = 2;    // 沿線駅
        public static final int DISTANCE    = 3;    // 距離
        public static final int PRICE       = 4;    // 価格
        public static final int AREA        = 5;    // 専有面積
        public static final int LAND_AREA   = 6;    // 土地面積
        /**
         * Despite its name, this ID marks the building-area row, whose values are stored in
         * requestDto.area.
         */
        public static final int AREA_DISPLAY_CHANGED = 7;       // 建物面積
        public static final int AREA_SEARCHCONDITION = 8;       // 面積（一括条件指定）
        public static final int ROOM_LAYOUT = 9;    // 間取り
        public static final int WALK_TIME   = 10;   // 駅徒歩
        public static final int STATION_CONVENIENCE = 11;   // 最寄駅
        public static final int BUILDING_RESTRICTION = 12;  // 建築条件
        public static final int PROPERTY_STATUS     = 13;   // 物件の状態
        public static final int OWNERSHIP   = 14;   // 権利
        public static final int BUILDING_AGE= 15;   // 築年数
        public static final int OCCUPANCY_DATE   = 16;   // 入居時期
        public static final int SCALE = 17;   // 総戸数（一括条件：販売戸数）
        public static final int STORIES = 18;   // 階
        public static final int HOUSING_OPTION = 19;   // 物件のこだわり
        public static final int BUILDING_OPTION= 20;   // 建物のこだわり
        public static final int SEARCH_TARGET= 21;   // 検索対象
        public static final int OTHER       = 22;   // その他条件
        public static final int SORT_TYPE   = 23;   // 並び替え
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_conditions);

        // リクエストパラメータ取得
        if (savedInstanceState == null) {
            // On first creation the param comes from the intent extra keyed by the DTO's canonical
            // class name; isFromList depends only on whether the fromList extra is present, not on
            // its value.
            param  = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
            // 一覧画面からの遷移かどうか（一覧からでない場合のみ並び替えを表示）
            isFromList = getIntent().hasExtra("fromList");
        } else {
            // After recreation both values come from the bundle written in onSaveInstanceState, so
            // edits applied before the recreation survive through param.
            param = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
            isFromList = savedInstanceState.getBoolean("isFromList");
        }
        // Every later step reads and writes this alias rather than param.propertyListRequestDto
        // directly; both name the same object.
        requestDto = param.propertyListRequestDto;

        // ヘッダ
        PullupHeaderView pullupHeaderView = (PullupHeaderView) findViewById(R.id.common_conditions_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_buy_buyconditions_title);
        // Registering this activity makes onClose run when the header's close button is pressed.
        pullupHeaderView.setOnCloseButtonListener(this);

        //================================================================
        // 物件種別判定フラグ
        //================================================================
        searchType = param.searchType;
        isBulkSearch = param.isBulkSearch;
        if(!isBulkSearch){
            // Only the first entry of the type list decides the flags; a non-bulk request must
            // carry at least one type code, otherwise get(0) throws.
            String searchCategory = param.propertyListRequestDto.type.get(0);
            // The five codes are distinct, so at most one flag becomes true; an unmatched code
            // leaves all five false, which hides every type-specific row.
            isType010 = "010".equals(searchCategory);
            isType011 = "011".equals(searchCategory);
            isType020 = "020".equals(searchCategory);
            isType021 = "021".equals(searchCategory);
            isType030 = "030".equals(searchCategory);
        }

        // 一括検索でない場合は面積条件を必要に応じて土地面積へ変換
        if(!isBulkSearch){
            // Runs before the rows are built, so the area and landArea lists read below already
            // reflect the conversion.
            requestDto.removeAreaAndConvertToLandAreaIfNeeded();
        }
        
        // The fragment must sit in R.layout.common_conditions under fragment_conditions; its
        // hit-count view is made visible because this screen reports counts.
        conditionsFragment = (ConditionsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_conditions);
        conditionsFragment.hitsCountTextView.setVisibility(View.VISIBLE);

        String btnText = getString(R.string.label_common_search_button);
        // The top button bar and the footer bar both get the same search label.
        conditionsFragment.buttonsView.setButtonText(ButtonsView.Tag.searchTag, btnText);
        conditionsFragment.footerButtonsView.setButtonText(ButtonsView.Tag.searchTag, btnText);
        // Passes -1 as the initial hit count, since no count request has been made yet.
        conditionsFragment.updateHitsCount(-1);

        // 条件リスト構築
        ArrayList<ConditionDto> conditionList = new ArrayList<ConditionDto>();
        // These three locals are reused by every block, so each block must assign them afresh
        // before use.
        ConditionDto conditionDto = null;
        ActionConditionItemDto actionConditionItemDto = null;
        CheckConditionItemDto checkConditionItemDto = null;

        // 一括 「検索カテゴリ」
        if(isBulkSearch){
            conditionDto = new ConditionDto(ConditionId.TYPE, getString(R.string.label_buy_buyconditions_bulk_type));
            actionConditionItemDto = new ActionConditionItemDto(6);
            // values and clearValues refer to the very same list object, requestDto.type, not to
            // copies.
            actionConditionItemDto.clearValues = actionConditionItemDto.values = requestDto.type;
            actionConditionItemDto.activityClass = BuyBulkTypeConditionActivity.class;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 市区町村
        if (7 == searchType) {
            conditionDto = new ConditionDto(ConditionId.CITY, getString(R.string.label_buy_buyconditions_city));
            actionConditionItemDto = new ActionConditionItemDto(3);
            actionConditionItemDto.clearValues = actionConditionItemDto.values = requestDto.city;

            // Type 010 in a prefecture listed in MsMitaTixActivity.prefectureCodes opens
            // MsMitaTixConditionActivity, type 010 elsewhere opens MsCityConditionActivity, and
            // every other type, bulk search included, opens BuyCityConditionActivity; the
            // prefecture is taken from beaconFlowData.
            if(isType010 && MsMitaTixActivity.prefectureCodes.contains(beaconFlowData.prefectureCode)) {
                // 政令指定都市を持つ都道府県の場合
                actionConditionItemDto.activityClass = MsMitaTixConditionActivity.class;
            } else {
                if(isType010) {
                    actionConditionItemDto.activityClass = MsCityConditionActivity.class;
                } else {
                    actionConditionItemDto.activityClass = BuyCityConditionActivity.class;
                }
            }
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 沿線駅
        if(6 == searchType || 10 == searchType){
            conditionDto = new ConditionDto(ConditionId.STATION, getString(R.string.label_buy_buyconditions_station));
            actionConditionItemDto = new ActionConditionItemDto(4);
            actionConditionItemDto.clearValues = actionConditionItemDto.values = requestDto.station;

            if(isType010){
                actionConditionItemDto.activityClass = MsStationConditionActivity.class;
            }else{
                actionConditionItemDto.activityClass = BuyStationConditionActivity.class;
            }
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 距離
        if(9 == searchType
                && (isBulkSearch || isType010)
                ){
            conditionDto = new ConditionDto(ConditionId.DISTANCE, getString(R.string.label_buy_buyconditions_distance));
            actionConditionItemDto = new ActionConditionItemDto(1);
            // distance is a single value wrapped into a list for the item; values and clearValues
            // each get their own toSingletonList call.
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.distance);
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.searchRadiusOptions;
            actionConditionItemDto.clearValues = ConditionUtil.toSingletonList(requestDto.distance);
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 価格
        conditionDto = new ConditionDto(ConditionId.PRICE, getString(R.string.label_buy_buyconditions_price));
        actionConditionItemDto = new ActionConditionItemDto(2);
        actionConditionItemDto.values = requestDto.price;
        actionConditionItemDto.keyValue1 = PropertyListConditionConstants.priceRangeOptions;
        actionConditionItemDto.keyValue2 = PropertyListConditionConstants.priceRangeUpperOptions;
        conditionDto.items.add(actionConditionItemDto);

        // 価格-未定
        if(isType010 || isType020 || isType030) {
            // The checkbox code is "1" and its label is looked up under that code; its checked
            // state starts from requestDto.priceUndecided.
            String label = ConditionUtil.getLabel("1", PropertyListConditionConstants.priceUndecidedOptions);
            checkConditionItemDto = new CheckConditionItemDto("1", label, requestDto.priceUndecided, true);
            conditionDto.items.add(checkConditionItemDto);
        }
        conditionList.add(conditionDto);

        // 専有面積
        if(isType010 || isType011) {
            conditionDto = new ConditionDto(ConditionId.AREA, getString(R.string.label_buy_buyconditions_occupied_area));
            actionConditionItemDto = new ActionConditionItemDto(2);
            if(isType010){
                actionConditionItemDto.keyValue1  = PropertyListConditionConstants.minAreaFilter1;
            }else{
                actionConditionItemDto.keyValue1  = PropertyListConditionConstants.minAreaFilter2;
            }

            actionConditionItemDto.keyValue2  = PropertyListConditionConstants.maxAreaFilter1;
            actionConditionItemDto.values     = requestDto.area;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 土地面積
        if(isType020 || isType021 || isType030){
            conditionDto = new ConditionDto(ConditionId.LAND_AREA, getString(R.string.label_buy_buyconditions_land_area));
            actionConditionItemDto = new ActionConditionItemDto(2);
            actionConditionItemDto.values = requestDto.landArea;
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.landAreaMinOptions;
            actionConditionItemDto.keyValue2 = PropertyListConditionConstants.landAreaMinUpperOptions;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 建物面積（リクエスト項目はarea）
        if(isType020 || isType021){
            conditionDto = new ConditionDto(ConditionId.AREA_DISPLAY_CHANGED, getString(R.string.label_buy_buyconditions_building_area));
            actionConditionItemDto = new ActionConditionItemDto(2);
            actionConditionItemDto.values = requestDto.area;
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.minAreaFilter3;
            actionConditionItemDto.keyValue2 = PropertyListConditionConstants.maxAreaFilter2;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        //一括の面積
        if(isBulkSearch){
            conditionDto = new ConditionDto(ConditionId.AREA_SEARCHCONDITION, getString(R.string.label_buy_buyconditions_area));
            actionConditionItemDto = new ActionConditionItemDto(2);
            actionConditionItemDto.values = requestDto.area;
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.minAreaFilter5;
            actionConditionItemDto.keyValue2 = PropertyListConditionConstants.maxAreaFilter4;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 間取り
        if(!isType030){
            conditionDto = new ConditionDto(ConditionId.ROOM_LAYOUT, getString(R.string.label_buy_buyconditions_room_layout));
            Map layoutOptions = isType020 || isType021 ? PropertyListConditionConstants.oneRoomLayoutFilter
                                                        : PropertyListConditionConstants.layoutTypeOptions;
            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.roomLayout, layoutOptions));

            conditionList.add(conditionDto);
        }

        // 駅徒歩
        conditionDto = new ConditionDto(ConditionId.WALK_TIME, getString(R.string.label_buy_buyconditions_walk_time));
        actionConditionItemDto = new ActionConditionItemDto(1);
        actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.walkTime);
        actionConditionItemDto.keyValue1 = PropertyListConditionConstants.walkMinutesReadOnlyOptions;
        conditionDto.items.add(actionConditionItemDto);

        String label = ConditionUtil.getLabel("1", PropertyListConditionConstants.busIncludedOptions);
        checkConditionItemDto = new CheckConditionItemDto("1", label, requestDto.includeBus);
        conditionDto.items.add(checkConditionItemDto);
        conditionList.add(conditionDto);

        // 最寄駅
        if(isType011 || isType020 || isType021 || isType030){
            conditionDto = new ConditionDto(ConditionId.STATION_CONVENIENCE, getString(R.string.label_buy_buyconditions_station_convenience));
            // Starts as an empty map and is replaced by the option map of whichever type flag is
            // true; inside this block exactly one of the four always is.
            Map stationCodes = new HashMap();
            if (isType011)
                stationCodes = PropertyListConditionConstants.startStationOptions1;
            if (isType020)
                stationCodes = PropertyListConditionConstants.startStationOptions2;
            if (isType021)
                stationCodes = PropertyListConditionConstants.startStationOptions3;
            if (isType030)
                stationCodes = PropertyListConditionConstants.startStationOptions4;

            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.stationConvenience, stationCodes));
            conditionList.add(conditionDto);
        }

        // 建築条件
        if(isType030){
            conditionDto = new ConditionDto(ConditionId.BUILDING_RESTRICTION, getString(R.string.label_buy_buyconditions_building_restriction));
            actionConditionItemDto = new ActionConditionItemDto(1);
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.buildingRestriction);
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.parkingOptions;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 販売状況、物件の状態
        if(isType010 || isType030){
            conditionDto = new ConditionDto(ConditionId.PROPERTY_STATUS, getString(R.string.label_buy_buyconditions_status));
            // Type 010 gets status checkboxes over propertyStatus and type 030 a single action
            // item over landStatus; applyConditions branches the same way to write the matching
            // field back.
            if(isType010) {
                conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.propertyStatus, PropertyListConditionConstants.salesStatusOptions));
            } else if(isType030){
                actionConditionItemDto = new ActionConditionItemDto(1);
                actionConditionItemDto.values = requestDto.landStatus;
                actionConditionItemDto.keyValue1 = PropertyListConditionConstants.oldHouseOptions;
                conditionDto.items.add(actionConditionItemDto);
            }
            
            conditionList.add(conditionDto);
        }

        // 権利
        if(isType011 || isType020 || isType021 || isType030){
            conditionDto = new ConditionDto(ConditionId.OWNERSHIP, getString(R.string.label_buy_buyconditions_ownership));
            // Type 030 uses fixedTermLeaseholdOptions; types 011, 020 and 021 use
            // leaseholdLandOptions.
            Map ownerShipOptions = isType030 ? PropertyListConditionConstants.fixedTermLeaseholdOptions
                                               : PropertyListConditionConstants.leaseholdLandOptions;

            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.ownership, ownerShipOptions));
            conditionList.add(conditionDto);
        }

        // 築年数
        if(isType011 || isType021 || isBulkSearch) {
            conditionDto = new ConditionDto(ConditionId.BUILDING_AGE, getString(R.string.label_buy_buyconditions_building_age));
            actionConditionItemDto = new ActionConditionItemDto(1);
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.buildingAge);
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.buildingAgeFilter;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }
        
        // 入居時期
        if(isType010 || isType020) {
            conditionDto = new ConditionDto(ConditionId.OCCUPANCY_DATE, getString(R.string.label_buy_buyconditions_occupancy_date));
            actionConditionItemDto = new ActionConditionItemDto(1);
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.occupancyDate);
            actionConditionItemDto.keyValue1 = PropertyListConditionConstants.moveInTimingOptions;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }
        
        // 総戸数（一括条件：販売戸数）
        if(isType020 || isType030) {
            conditionDto = new ConditionDto(ConditionId.SCALE, getString(R.string.label_buy_buyconditions_scale));
            // Type 030 picks drawingCountOptions and type 020 unitCountOptions; both write a
            // single value back to requestDto.scale.
            Map scaleOptions = isType030 ? PropertyListConditionConstants.drawingCountOptions
                                          : PropertyListConditionConstants.unitCountOptions;
            actionConditionItemDto = new ActionConditionItemDto(1);
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.scale);
            actionConditionItemDto.keyValue1 = scaleOptions;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 階
        if(isType020 || isType021){
            conditionDto = new ConditionDto(ConditionId.STORIES, getString(R.string.label_buy_buyconditions_stories));
            // Starts empty and is replaced by structureStoryOptions for 020 or
            // structureStoryOptions2 for 021; one of them always applies inside this block.
            Map searchCodes = new HashMap();
            if (isType020) {
                searchCodes = PropertyListConditionConstants.structureStoryOptions;
            } else if (isType021) {
                searchCodes = PropertyListConditionConstants.structureStoryOptions2;
            }
            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.stories, searchCodes));
            conditionList.add(conditionDto);
        }

        //物件のこだわり
        if(isType011){
            conditionDto = new ConditionDto(ConditionId.HOUSING_OPTION, getString(R.string.label_buy_buyconditions_housing_option));
            Map houseCodes = PropertyListConditionConstants.houseStoryOptions;
            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.housingOption, houseCodes));
            conditionList.add(conditionDto);
        }

        //建物のこだわり
        if(isType011){
            conditionDto = new ConditionDto(ConditionId.BUILDING_OPTION, getString(R.string.label_buy_buyconditions_building_option));
            Map buildingCodes = PropertyListConditionConstants.unitCountOptions2;
            conditionDto.items.addAll(ConditionUtil.toCheckItems(requestDto.buildingOption, buildingCodes));
            conditionList.add(conditionDto);
        }

        // 検索対象
        if(isType020){
            conditionDto = new ConditionDto(ConditionId.SEARCH_TARGET, getString(R.string.label_buy_buyconditions_search_target));
            //「検索対象」は先頭の選択肢のみ表示
            Map searchCodes = PropertyListConditionConstants.buildingConditionOptions;
            Set<String> searchCodeSet = searchCodes.keySet();
            String[] searchCodeArray = searchCodeSet.toArray(new String[]{});
            // Takes the first key in the order that the keySet of buildingConditionOptions yields;
            // the map must not be empty, or index 0 throws. The checkbox state starts from
            // requestDto.includeLand.
            String searchCode = searchCodeArray[0];
            String searchLabel = ConditionUtil.getLabel(searchCode, searchCodes);
            checkConditionItemDto = new CheckConditionItemDto(searchCode, searchLabel, requestDto.includeLand, true);
            conditionDto.items.add(checkConditionItemDto);
            conditionList.add(conditionDto);
        }
        
        // その他条件
        if(!isBulkSearch) {
            conditionDto = new ConditionDto(ConditionId.OTHER, getString(R.string.label_buy_buyconditions_other));
            Map otherCodes = new HashMap();
            if (isType010) { // 都道府県コードのエリアにより選択肢を切り替える

                JushoMasterDao jushoMasterDao = new JushoMasterDao(getApplicationContext());
                // The area code comes from the first JushoMasterDto found for
                // beaconFlowData.prefectureCode; area 030 gives equipmentOptions, area 040 or 050
                // gives newMansionFeatureFilter1, and any other code gives
                // newMansionFeatureFilter2. With no rows found, otherCodes stays the empty
                // HashMap.
                List<JushoMasterDto> jushoMasterDtoList = jushoMasterDao.findKukuri3ListByCode(beaconFlowData.prefectureCode);
                String area_cd = "";
                if (ArrayUtil.isNotEmpty(jushoMasterDtoList)) {
                    area_cd = jushoMasterDtoList.get(0).areaCd;
                    if ("030".equals(area_cd)) {
                        otherCodes = PropertyListConditionConstants.equipmentOptions;
                    } else if (!("040".equals(area_cd) || "050".equals(area_cd))) {
                        otherCodes = PropertyListConditionConstants.newMansionFeatureFilter2;
                    } else {
                        otherCodes = PropertyListConditionConstants.newMansionFeatureFilter1;
                    }
                }

            } else if (isType011) {
                // Types 011, 020 and 021 use copies made by copyWithoutEntriesByValue, so the
                // shared constant maps themselves stay unchanged.
                otherCodes = copyWithoutEntriesByValue(PropertyListConditionConstants.detailedConditionOptions);
            } else if (isType020) {
                otherCodes = copyWithoutEntriesByValue(PropertyListConditionConstants.detailedConditionOptions2);
            } else if (isType021) {
                otherCodes = copyWithoutEntriesByValue(PropertyListConditionConstants.detailedConditionOptions3);
            } else if(isType030) {
                otherCodes = PropertyListConditionConstants.rentalListingOptions;
            }
            actionConditionItemDto = new ActionConditionItemDto(5);
            // values is the request's own others list, not a copy.
            actionConditionItemDto.values = requestDto.others;

            // ペット条件は選択肢コード"999"として扱う
            if (isType011 && StringUtils.isNotEmpty(requestDto.pet) && !actionConditionItemDto.values.contains("999")) {
                actionConditionItemDto.values.add("999");
            }
            
            actionConditionItemDto.keyValue1  = otherCodes;
            actionConditionItemDto.activityClass = BuyOthersConditionActivity.class;
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        // 並び替え
        if (!isFromList) {
            conditionDto = new ConditionDto(ConditionId.SORT_TYPE, getString(R.string.label_buy_buyconditions_sort));
            actionConditionItemDto = new ActionConditionItemDto(1);
            actionConditionItemDto.values = ConditionUtil.toSingletonList(requestDto.sort);
            actionConditionItemDto.keyValue1 = getSortConditions(searchType, param.propertyListRequestDto.type, isBulkSearch);
            conditionDto.items.add(actionConditionItemDto);
            conditionList.add(conditionDto);
        }

        conditionsFragment.showConditions(conditionList);

        // Beaconトラッキング
        BeaconData beaconData = new BeaconData(getClass());
        // The view is tracked with a page ID whose segment is replaced by the screen ID from
        // beaconFlowData.
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Hands any hit-count request that may still be in flight to TaskUtil.cancel when the
        // screen goes away.
        TaskUtil.cancel(propertyListTask);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // param already holds every applied edit, because requestDto is its own
        // propertyListRequestDto; the flag is saved under isFromList, a different key from the
        // intent's fromList extra.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), param);
        outState.putBoolean("isFromList", isFromList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onCityConditionRequested(CityConditionParamDto dto) {
        // Child condition screens get the same requestDto object, carrying the edits applied so
        // far.
        dto.propertyListRequestDto = requestDto;
    }

    @Override
    public final void onStationConditionRequested(StationConditionParamDto dto) {
        dto.propertyListRequestDto = requestDto;
    }

    @Override
    public final void onOtherConditionRequested(OtherConditionParamDto dto) {
        // The other-conditions screen also receives searchType besides the request.
        dto.searchType = searchType;
        dto.propertyListRequestDto = requestDto;
    }

    @Override
    public final void onConditionsChanged(ArrayList<ConditionDto> conditions) {
        applyConditions(conditions);

        // Only one hit-count request runs at a time. While one is in flight, the edited conditions
        // are still applied to requestDto, and the latest ones are counted when it finishes. The callback
        // clears propertyListTask on success, error and cancel, so the next change can start a
        // request again.
        if (null != propertyListTask) {
            // Only the latest list is kept: if edits A, B and C arrive while the request for A
            // runs, B is overwritten by C, and only C is counted next.
            pendingConditions = conditions;
            return;
        }

        // Page 1 with count 1 asks for the smallest result page, since only totalhits is read from
        // the response; onConditionsConfirmed clears both values again.
        requestDto.page = "1";
        requestDto.count = "1";
        // The coordinates are converted in this parameter list only; requestDto keeps its stored
        // latitude and longitude.
        final List<ApiTask.Param> params = requestDto.toParam();
        // 緯度経度を変換してリクエストに設定
        for (ApiTask.Param param : params) {
            if ("LT".equalsIgnoreCase(param.getName())) {
                // Both conversions take requestDto's longitude first and latitude second, whatever
                // value the parameter held before; parameter names are matched case-insensitively.
                param.setValue(String.valueOf(GeoUtil.inverseConvertLatitude(requestDto.longitude, requestDto.latitude)));
            }
            if ("LG".equalsIgnoreCase(param.getName())) {
                param.setValue(String.valueOf(GeoUtil.inverseConvertLongitude(requestDto.longitude, requestDto.latitude)));
            }
        }

        // Storing the task is what marks a request as in flight for the check at the top of this
        // method.
        propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this, new PropertyListTaskCallback(), params);
    }

    @Override
    public final void onConditionsConfirmed(ArrayList<ConditionDto> conditions) {
        // Confirmation applies the final edits even while a count request runs; that request is
        // handed to TaskUtil.cancel in onDestroy once finish takes effect.
        applyConditions(conditions);

        Intent intent = new Intent();
        // The count-only page and count values set in onConditionsChanged are cleared to empty
        // strings before the request goes back to the caller.
        requestDto.page = "";
        requestDto.count = "";
        intent.putExtra(PropertyListRequestDto.class.getCanonicalName(), requestDto);

        // The caller receives the whole request under the DTO's canonical class name, together
        // with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The header's close button closes the screen without a result.
     */
    @Override
    public final void onClose() {
        finish();
    }

    /**
     * Writes each row back to its request field by conditionId; IDs not listed fall to the default
     * branch and are ignored. Three IDs write requestDto.area, but onCreate builds at most one of
     * those rows. It also runs again for queued edits through requestPendingHitsCount, and each
     * case replaces its fields instead of accumulating.
     */
    public final void applyConditions(ArrayList<ConditionDto> conditions) {
        for (ConditionDto conditionDto : conditions) {

            switch (conditionDto.conditionId) {

                // タイプ（一括のみ）
                case ConditionId.TYPE:
                    requestDto.type = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 市区町村
                case ConditionId.CITY:
                    requestDto.city = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 沿線駅
                case ConditionId.STATION:
                    requestDto.station = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 距離
                case ConditionId.DISTANCE:
                    requestDto.distance = ConditionUtil.firstActionValue(conditionDto);
                    break;

                // 価格
                case ConditionId.PRICE:
                    requestDto.price = ConditionUtil.getActionValues(conditionDto);
                    // 価格-未定
                    if(isType010 || isType020 || isType030) {
                        // Any checked code in the price row turns undecided on, and none checked
                        // turns it off; types without the checkbox keep their previous
                        // priceUndecided.
                        requestDto.priceUndecided = ArrayUtil.isNotEmpty(ConditionUtil.getCheckedCodes(conditionDto));
                    }
                    break;

                // 面積
                case ConditionId.AREA:
                    requestDto.area = ConditionUtil.getActionValues(conditionDto);
                    break;
                // 土地面積
                case ConditionId.LAND_AREA:
                    requestDto.landArea = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 建物面積
                case ConditionId.AREA_DISPLAY_CHANGED:
                    requestDto.area = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 面積（一括）
                case ConditionId.AREA_SEARCHCONDITION:
                    requestDto.area = ConditionUtil.getActionValues(conditionDto);
                    break;

                // 間取り
                case ConditionId.ROOM_LAYOUT:
                    requestDto.roomLayout = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                // 駅徒歩
                case ConditionId.WALK_TIME:
                    requestDto.walkTime = ConditionUtil.firstActionValue(conditionDto);
                    // includeBus becomes true when the row's only checkbox, the bus one, is
                    // checked.
                    requestDto.includeBus = ArrayUtil.isNotEmpty(ConditionUtil.getCheckedCodes(conditionDto));
                    break;

                // 最寄駅
                case ConditionId.STATION_CONVENIENCE:
                    requestDto.stationConvenience = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                // 建築条件
                case ConditionId.BUILDING_RESTRICTION:
                    requestDto.buildingRestriction = ConditionUtil.firstActionValue(conditionDto);
                    break;

                // 販売状況
                case ConditionId.PROPERTY_STATUS:
                    // Only types 010 and 030 build this row, and each writes back the field its
                    // row was built from.
                    if (isType010) {
                       requestDto.propertyStatus = ConditionUtil.getCheckedCodes(conditionDto);
                    }else if (isType030) {
                        requestDto.landStatus = ConditionUtil.getActionValues(conditionDto);
                    }
                    break;

                // 権利
                case ConditionId.OWNERSHIP:
                    requestDto.ownership = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                // 築年数
                case ConditionId.BUILDING_AGE:
                    requestDto.buildingAge = ConditionUtil.firstActionValue(conditionDto);
                    break;

                // 入居時期
                case ConditionId.OCCUPANCY_DATE:
                    requestDto.occupancyDate = ConditionUtil.firstActionValue(conditionDto);
                    break;

                // 総戸数&販売戸数
                case ConditionId.SCALE:
                    requestDto.scale = ConditionUtil.firstActionValue(conditionDto);
                    break;

                // 階
                case ConditionId.STORIES:
                    requestDto.stories = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                //物件のこだわり
                case ConditionId.HOUSING_OPTION:
                    requestDto.housingOption = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                //建物のこだわり
                case ConditionId.BUILDING_OPTION:
                    requestDto.buildingOption = ConditionUtil.getCheckedCodes(conditionDto);
                    break;

                // 検索対象
                case ConditionId.SEARCH_TARGET:
                    // True when the single search-target checkbox is checked, false otherwise.
                    requestDto.includeLand = ArrayUtil.isNotEmpty(ConditionUtil.getCheckedCodes(conditionDto));
                    break;

                // その他
                case ConditionId.OTHER:
                    // otherarray is read before requestDto.others is cleared below.
                    final List<String> otherarray = ConditionUtil.getActionValues(conditionDto);

                    // otherコードを空にし、ペット設定部分をリセット
                    requestDto.others.clear();
                    requestDto.pet = null;
                    for (String s : otherarray) {
                        // Example for type 011: values ["A", "999", "B"] give others ["A", "B"]
                        // and pet "1"; without 999, pet stays null. For other types, 999 is kept
                        // as an ordinary code.
                        if (isType011 && "999".equals(s)) {
                            // ペット条件は別項目に設定
                            requestDto.pet = "1";
                        } else {
                            requestDto.others.add(s);
                        }
                    }
                    break;

                // 並び替え
                case ConditionId.SORT_TYPE:
                    requestDto.sort = ConditionUtil.firstActionValue(conditionDto);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 並び替えのsort条件取得
     * @param searchType 検索種別
     * @param searchCategorys 物件種別リスト
     * @param isBulkSearch 一括検索かどうか
     * @return 並び替えの選択肢
     */
    public static Map getSortConditions(int searchType, List<String> searchCategorys, boolean isBulkSearch){
        // Starts as an empty LinkedHashMap, which is returned when no branch matches, such as for
        // an unknown non-bulk type code.
        Map sortConditions= new LinkedHashMap();

        // Every branch splits on search type 9 versus anything else; for example, bulk with type 9
        // gives sortOrderFilter12, and non-bulk type 021 with search type 7 gives
        // sortOrderFilter9.
        if(isBulkSearch){
            // 一括
            if(9 == searchType){
                sortConditions = PropertyListConditionConstants.sortOrderFilter12;
            } else {
                sortConditions = PropertyListConditionConstants.sortOrderFilter13;
            }
        } else {
            // Non-bulk calls need a non-empty type list, as in onCreate.
            String searchCategory = searchCategorys.get(0);
            if ("010".equals(searchCategory)) {
                if(9 == searchType) {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter2;
                } else {
                    sortConditions = PropertyListConditionConstants.sortOrderRoomCountOptions;
                }
            } else if ("011".equals(searchCategory)) {
                if(9 == searchType) {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter4;
                } else {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter5;
                }
            } else if ("020".equals(searchCategory)) {
                if(9 == searchType) {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter6;
                } else {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter7;
                }
            } else if ("021".equals(searchCategory)) {
                if(9 == searchType) {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter8;
                } else {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter9;
                }
            } else if ("030".equals(searchCategory)) {
                if (9 == searchType) {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter10;
                } else {
                    sortConditions = PropertyListConditionConstants.sortOrderFilter11;
                }
            }
        }

        return sortConditions;
    }

    /**
     * Takes the queued conditions and nulls the field before re-entering onConditionsChanged,
     * which now starts a new request because the callback cleared propertyListTask first; a null
     * field means nothing is waiting.
     */
    private void requestPendingHitsCount() {
        if (null != pendingConditions) {
            ArrayList<ConditionDto> conditions = pendingConditions;
            pendingConditions = null;
            onConditionsChanged(conditions);
        }
    }

    /**
     * Mapから「制震・免震・耐震」を値に持つエントリーを除いたマップを返します。
     *
     * @param base コピー元のマップ
     * @return 新しいマップ
     */
    public static LinkedHashMap copyWithoutEntriesByValue(Map base) {
        //  マップを複製
        LinkedHashMap newMap = new LinkedHashMap(base);
        // 新しいマップからvalueが一致するエントリーを削除する
        for (Iterator i = newMap.entrySet().iterator(); i.hasNext();) {
            // Every value must be a non-null Value, or the cast or the text access throws; for
            // example, three entries where one Value's text matches give a two-entry map in the
            // original order.
            Map.Entry pairs = (Map.Entry) i.next();
            Value value = (Value) pairs.getValue();
            if ("制震・免震・耐震".equals(value.text))
                i.remove();
        }
        return newMap;
    }

    /**
     * As an inner class it reaches the activity's fields directly; every path nulls
     * propertyListTask first so that a new request can start.
     */
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {

        @Override
        public final void onSuccess(PropertyListResponseDto data) {
            propertyListTask = null;
            // totalhits from the one-item page is passed to the fragment as the hit count.
            conditionsFragment.updateHitsCount(data.totalhits);
            requestPendingHitsCount();
        }

        @Override
        public final void onError(int apiId, int statusCode) {
            propertyListTask = null;
            // On error the fragment's count is left as it was, but a queued edit is still counted.
            requestPendingHitsCount();
        }

        @Override
        public final void onCancelled() {
            // Unlike the other two paths, cancellation does not start a queued count.
            propertyListTask = null;
        }

    }
}
