/*
 * Builds the search-condition screen for property purchase listings from a BuyListParamDto and
 * writes the user's edits back into one shared PropertyListRequestDto. onCreate derives
 * property-kind flags from the first type code and the search type, then builds ConditionDto
 * entries with numeric ids and hands them to ConditionsFragment. The fragment calls saveConditions
 * or applyConditions, and both go through applyConditions2, which maps each id back to request
 * fields. The ids set in onCreate must therefore match the branches in applyConditions2.
 * saveConditions also starts a one-result count request whose total updates the hit count.
 * applyConditions instead returns the request as RESULT_OK and closes.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyBulkTypeConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyCityConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyOthersConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.BuyStationConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.MsMitaTixConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.MsCityConditionActivity;
import jp.co.solnevan.android.suumo.activity.buy.condition.MsStationConditionActivity;
import jp.co.solnevan.android.suumo.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.fragment.ConditionsFragment;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;

import m6.CodeTables;

import n9.ConditionUtil;
import n9.RequestCanceller;
import n9.SortOption;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import r0.ListUtils;

import gb.StringUtils;

import x6.AreaNameResolver;

public class BuyConditionsActivity extends BaseActivity implements ConditionsFragment.ConditionsListener,
        PullupHeaderView.CloseListener {

    /**
     * Read from the launching intent on first creation and from saved state after recreation;
     * onSaveInstanceState writes it back.
     */
    public BuyListParamDto listParam;
    public int searchType;
    /**
     * The same object as listParam.propertyListRequestDto, so every edit made here is also saved
     * with listParam. The city, station and other condition params are given this same object as
     * well.
     */
    public PropertyListRequestDto propertyListRequest;
    public ConditionsFragment conditionsFragment;
    /**
     * Non-null only while a hit-count request is pending; the callback sets it back to null on
     * every outcome, and onDestroy cancels it.
     */
    public ApiRequest<PropertyListResponseDto> searchCall;
    /**
     * When true, all five kind flags below stay false, because onCreate sets them only for
     * non-bulk searches. Otherwise exactly one of them is true for the five known type codes.
     */
    public boolean isBulkSearch;
    public boolean isNewMansion;
    public boolean isNewHouse;
    public boolean isUsedHouse;
    public boolean isLand;
    public boolean isUsedMansion;
    /**
     * True when the screen was opened with a "fromList" extra; it hides the sort condition.
     */
    public boolean fromList;

    /**
     * Picks the sort-option table from the bulk flag or the first type code, using the distance
     * variant when searchType is 9. Example: searchType 9 with type ["011"] gives
     * SORT_USED_MANSION_DISTANCE, while searchType 6 with ["011"] gives SORT_USED_MANSION. An
     * unrecognised type code returns an empty LinkedHashMap. type is only read for non-bulk
     * searches and must then be non-empty.
     */
    public static Map<String, SortOption> getSortOptionsFor(final int searchType, final List<String> type,
            final boolean isBulkSearch) {
        Map<String, SortOption> options = new LinkedHashMap<String, SortOption>();
        // 検索種別 9 は駅からの距離を条件に持つ検索
        if (isBulkSearch) {
            options = 9 == searchType ? CodeTables.SORT_BULK_DISTANCE : CodeTables.SORT_BULK;
        } else {
            final String mySearchType = type.get(0);
            if ("010".equals(mySearchType)) {
                options = 9 == searchType ? CodeTables.SORT_NEW_MANSION_DISTANCE : CodeTables.SORT_NEW_MANSION;
            } else if ("011".equals(mySearchType)) {
                options = 9 == searchType ? CodeTables.SORT_USED_MANSION_DISTANCE : CodeTables.SORT_USED_MANSION;
            } else if ("020".equals(mySearchType)) {
                options = 9 == searchType ? CodeTables.SORT_NEW_HOUSE_DISTANCE : CodeTables.SORT_NEW_HOUSE;
            } else if ("021".equals(mySearchType)) {
                options = 9 == searchType ? CodeTables.SORT_USED_HOUSE_DISTANCE : CodeTables.SORT_USED_HOUSE;
            } else if ("030".equals(mySearchType)) {
                options = 9 == searchType ? CodeTables.SORT_LAND_DISTANCE : CodeTables.SORT_LAND;
            }
        }
        return options;
    }

    @Override
    public final void saveConditions(final List<ConditionDto> conditions) {
        // Writes the edits into the request first, so the count query reflects them. A new count
        // request starts only when none is pending, so at most one runs at a time.
        applyConditions2(conditions);
        if (searchCall == null) {
            // Asks for page 1 with a single item; the callback uses only totalhits from the
            // response.
            propertyListRequest.page = "1";
            propertyListRequest.count = "1";
            searchCall = ApiClient.PropertyListApi.request(this, new SearchResultCallback(),
                    propertyListRequest.toParam());
        }
    }

    @Override
    public final void applyConditions(final List<ConditionDto> conditions) {
        applyConditions2(conditions);

        final Intent intent = new Intent();
        // Blanks the page and count values that saveConditions may have set, so they are not
        // carried in the returned request.
        propertyListRequest.page = "";
        propertyListRequest.count = "";
        intent.putExtra(PropertyListRequestDto.class.getCanonicalName(), propertyListRequest);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void setStationCondition(final StationConditionParamDto param) {
        // The station screen's param gets this activity's request object itself, so its changes
        // land in the shared request.
        param.propertyListRequestDto = propertyListRequest;
    }

    @Override
    public final void setCityCondition(final CityConditionParamDto param) {
        param.propertyListRequestDto = propertyListRequest;
    }

    @Override
    public final void setOtherCondition(final OtherConditionParamDto param) {
        // The other-conditions param also needs searchType along with the shared request.
        param.searchType = searchType;
        param.propertyListRequestDto = propertyListRequest;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_conditions);

        // A null bundle means first launch. fromList is taken from whether the "fromList" extra is
        // present, not from its value, and is later saved under the different key "isFromList".
        if (savedInstanceState == null) {
            listParam = (BuyListParamDto) getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
            fromList = getIntent().hasExtra("fromList");
        } else {
            listParam = (BuyListParamDto) savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
            fromList = savedInstanceState.getBoolean("isFromList");
        }

        // 引数をフィールドにセット
        propertyListRequest = listParam.propertyListRequestDto;

        final PullupHeaderView headerView = (PullupHeaderView) findViewById(R.id.common_conditions_pullupheaderview);
        headerView.setTitle(R.string.label_buy_buyconditions_title);
        headerView.setOnCloseButtonListener(this);

        // searchType and the kind flags must be set before the condition list is built, since
        // every section below is chosen by them.
        searchType = listParam.searchType;
        isBulkSearch = listParam.isBulkSearch;
        if (!isBulkSearch) {
            // Only the first type code decides the kind; the codes "010", "011", "020", "021" and
            // "030" each set one flag.
            final String mySearchType = listParam.propertyListRequestDto.type.get(0);
            isNewMansion = "010".equals(mySearchType);
            isUsedMansion = "011".equals(mySearchType);
            isNewHouse = "020".equals(mySearchType);
            isUsedHouse = "021".equals(mySearchType);
            isLand = "030".equals(mySearchType);
        }

        if (!isBulkSearch) {
            // Runs before the conditions are built, so the area values shown below already reflect
            // this change.
            propertyListRequest.removeAreaAndConvertToLandAreaIfNeeded(); // エリア削除
        }

        conditionsFragment = (ConditionsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_conditions);
        conditionsFragment.hitsCountView.setVisibility(View.VISIBLE);
        final String searchLabel = getString(R.string.label_common_search_button);
        conditionsFragment.topButtonsView.setButtonText(ButtonsView.ButtonKey.MAIN, searchLabel);
        conditionsFragment.bottomButtonsView.setButtonText(ButtonsView.ButtonKey.MAIN, searchLabel);
        // Called with -1 before any count request has returned.
        conditionsFragment.updateHitsCount(-1);

        final List<ConditionDto> conditions = new ArrayList<ConditionDto>();
        if (isBulkSearch) {
            // Condition 24 (bulk type) is shown only for bulk searches. values and clearValues
            // both point at the request's type list.
            final ConditionDto condition = new ConditionDto(24,
                    getString(R.string.label_buy_buyconditions_bulk_type));
            final ActionConditionItemDto item = new ActionConditionItemDto(6);
            item.clearValues = item.values = propertyListRequest.type;
            item.activityClass = BuyBulkTypeConditionActivity.class;
            condition.items.add(item);
            conditions.add(condition);
        }

        // 市区町村
        if (7 == searchType) {
            final ConditionDto condition = new ConditionDto(1,
                    getString(R.string.label_buy_buyconditions_city));
            final ActionConditionItemDto item = new ActionConditionItemDto(3);
            item.clearValues = item.values = propertyListRequest.city;
            if (isNewMansion && MsMitaTixActivity.adminPrefectures.contains(AppConstants.targetPrefecture)) { // 新築ＭＳ
                item.activityClass = MsMitaTixConditionActivity.class;
            } else if (isNewMansion) { // 新築ＭＳ
                item.activityClass = MsCityConditionActivity.class;
            } else { // 新築以外
                item.activityClass = BuyCityConditionActivity.class;
            }
            condition.items.add(item);
            conditions.add(condition);
        }

        // 駅
        if (6 == searchType || 10 == searchType) {
            final ConditionDto condition = new ConditionDto(2,
                    getString(R.string.label_buy_buyconditions_station));
            final ActionConditionItemDto item = new ActionConditionItemDto(4);
            item.clearValues = item.values = propertyListRequest.station;
            if (isNewMansion) { // 新築ＭＳ
                item.activityClass = MsStationConditionActivity.class;
            } else { // 新築以外
                item.activityClass = BuyStationConditionActivity.class;
            }
            condition.items.add(item);
            conditions.add(condition);
        }

        // 駅からの距離
        if (9 == searchType && (isBulkSearch || isNewMansion)) {
            final ConditionDto condition = new ConditionDto(3,
                    getString(R.string.label_buy_buyconditions_distance));
            final ActionConditionItemDto item = new ActionConditionItemDto(1);
            item.values = ConditionUtil.toValueList(propertyListRequest.distance);
            item.keyValue1 = CodeTables.DISTANCE;
            // clearValues is built by a second toValueList call on the same distance value,
            // separate from values.
            item.clearValues = ConditionUtil.toValueList(propertyListRequest.distance);
            condition.items.add(item);
            conditions.add(condition);
        }

        // 価格
        final ConditionDto priceCondition = new ConditionDto(4,
                getString(R.string.label_buy_buyconditions_price));
        final ActionConditionItemDto priceActionItem = new ActionConditionItemDto(2);
        priceActionItem.values = propertyListRequest.price;
        priceActionItem.keyValue1 = CodeTables.PRICE_MIN;
        priceActionItem.keyValue2 = CodeTables.PRICE_MAX;
        priceCondition.items.add(priceActionItem);
        if (isNewMansion || isNewHouse || isLand) {
            final String displayName = ConditionUtil.getItemLabel("1", CodeTables.PRICE_UNDECIDED);
            final CheckConditionItemDto checkConditionItem = new CheckConditionItemDto("1", displayName,
                    propertyListRequest.priceUndecided, true);
            priceCondition.items.add(checkConditionItem);
        }
        conditions.add(priceCondition);

        // 専有面積
        if (isNewMansion || isUsedMansion) {
            final ConditionDto condition = new ConditionDto(5,
                    getString(R.string.label_buy_buyconditions_occupied_area));
            final ActionConditionItemDto item = new ActionConditionItemDto(2);
            // The minimum-area table differs between new and used mansions, while the maximum
            // table is shared.
            if (isNewMansion) {
                item.keyValue1 = CodeTables.OCCUPIED_AREA_MIN_NEW_MANSION;
            } else {
                item.keyValue1 = CodeTables.OCCUPIED_AREA_MIN_USED_MANSION;
            }
            item.keyValue2 = CodeTables.OCCUPIED_AREA_MAX;
            item.values = propertyListRequest.area;
            condition.items.add(item);
            conditions.add(condition);
        }

        // 土地面積
        if (isNewHouse || isUsedHouse || isLand) {
            final ConditionDto condition = new ConditionDto(6,
                    getString(R.string.label_buy_buyconditions_land_area));
            final ActionConditionItemDto item = new ActionConditionItemDto(2);
            item.values = propertyListRequest.landArea;
            item.keyValue1 = CodeTables.LAND_AREA_MIN;
            item.keyValue2 = CodeTables.LAND_AREA_MAX;
            condition.items.add(item);
            conditions.add(condition);
        }

        // 建物面積
        if (isNewHouse || isUsedHouse) {
            final ConditionDto condition = new ConditionDto(7,
                    getString(R.string.label_buy_buyconditions_building_area));
            final ActionConditionItemDto item = new ActionConditionItemDto(2);
            item.values = propertyListRequest.area;
            item.keyValue1 = CodeTables.BUILDING_AREA_MIN;
            item.keyValue2 = CodeTables.BUILDING_AREA_MAX;
            condition.items.add(item);
            conditions.add(condition);
        }

        // 面積
        if (isBulkSearch) {
            final ConditionDto condition = new ConditionDto(8,
                    getString(R.string.label_buy_buyconditions_area));
            final ActionConditionItemDto item = new ActionConditionItemDto(2);
            item.values = propertyListRequest.area;
            item.keyValue1 = CodeTables.AREA_MIN;
            item.keyValue2 = CodeTables.AREA_MAX;
            condition.items.add(item);
            conditions.add(condition);
        }

        // 間取り
        if (!isLand) {
            final ConditionDto condition = new ConditionDto(9,
                    getString(R.string.label_buy_buyconditions_room_layout));
            final Map<String, SortOption> m = (isNewHouse || isUsedHouse) ? CodeTables.ROOM_LAYOUT_HOUSE
                    : CodeTables.ROOM_LAYOUT_MANSION;
            condition.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.roomLayout, m));
            conditions.add(condition);
        }

        // 駅から徒歩
        final ConditionDto condition = new ConditionDto(10,
                getString(R.string.label_buy_buyconditions_walk_time));
        final ActionConditionItemDto item = new ActionConditionItemDto(1);
        item.values = ConditionUtil.toValueList(propertyListRequest.walkTime);
        item.keyValue1 = CodeTables.WALK_TIME;
        condition.items.add(item);
        final String busDisplayName = ConditionUtil.getItemLabel("1", CodeTables.INCLUDE_BUS);
        final CheckConditionItemDto checkConditionItem = new CheckConditionItemDto("1", busDisplayName,
                propertyListRequest.includeBus);
        condition.items.add(checkConditionItem);
        conditions.add(condition);

        // 駅からの利便性
        if (isUsedMansion || isNewHouse || isUsedHouse || isLand) {
            final ConditionDto stationCondition = new ConditionDto(11,
                    getString(R.string.label_buy_buyconditions_station_convenience));
            // The empty HashMap is only a starting value; the enclosing guard ensures one of the
            // four branches replaces it.
            Map<String, SortOption> m = new HashMap<String, SortOption>();
            if (isUsedMansion) {
                m = CodeTables.STATION_CONVENIENCE_USED_MANSION;
            } else if (isNewHouse) {
                m = CodeTables.STATION_CONVENIENCE_NEW_HOUSE;
            } else if (isUsedHouse) {
                m = CodeTables.STATION_CONVENIENCE_USED_HOUSE;
            } else if (isLand) {
                m = CodeTables.STATION_CONVENIENCE_LAND;
            }
            stationCondition.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.stationConvenience, m));
            conditions.add(stationCondition);
        }

        // 建築条件
        if (isLand) {
            final ConditionDto buildCondition = new ConditionDto(12,
                    getString(R.string.label_buy_buyconditions_building_restriction));
            final ActionConditionItemDto buildItem = new ActionConditionItemDto(1);
            buildItem.values = ConditionUtil.toValueList(propertyListRequest.buildingRestriction);
            buildItem.keyValue1 = CodeTables.BUILDING_RESTRICTION;
            buildCondition.items.add(buildItem);
            conditions.add(buildCondition);
        }

        // 条件
        if (isNewMansion || isLand) {
            final ConditionDto ken = new ConditionDto(13,
                    getString(R.string.label_buy_buyconditions_status));
            if (isNewMansion) {
                ken.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.propertyStatus,
                        CodeTables.PROPERTY_STATUS));
            } else if (isLand) {
                final ActionConditionItemDto kenItem = new ActionConditionItemDto(1);
                kenItem.values = propertyListRequest.landStatus;
                kenItem.keyValue1 = CodeTables.LAND_STATUS;
                ken.items.add(kenItem);
            }
            conditions.add(ken);
        }

        // 権利形態
        if (isUsedMansion || isNewHouse || isUsedHouse || isLand) {
            final ConditionDto rightCondition = new ConditionDto(14,
                    getString(R.string.label_buy_buyconditions_ownership));
            // Land uses its own ownership table; used mansions and both house kinds share
            // OWNERSHIP.
            final Map<String, SortOption> m = isLand ? CodeTables.OWNERSHIP_LAND : CodeTables.OWNERSHIP;
            rightCondition.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.ownership, m));
            conditions.add(rightCondition);
        }

        // 築年数
        if (isUsedMansion || isUsedHouse || isBulkSearch) {
            final ConditionDto ageCondition = new ConditionDto(15,
                    getString(R.string.label_buy_buyconditions_building_age));
            final ActionConditionItemDto ageItem = new ActionConditionItemDto(1);
            ageItem.values = ConditionUtil.toValueList(propertyListRequest.buildingAge);
            ageItem.keyValue1 = CodeTables.BUILDING_AGE;
            ageCondition.items.add(ageItem);
            conditions.add(ageCondition);
        }

        // 入居可能時期
        if (isNewMansion || isNewHouse) {
            final ConditionDto entryCondition = new ConditionDto(16,
                    getString(R.string.label_buy_buyconditions_occupancy_date));
            final ActionConditionItemDto entryItem = new ActionConditionItemDto(1);
            entryItem.values = ConditionUtil.toValueList(propertyListRequest.occupancyDate);
            entryItem.keyValue1 = CodeTables.OCCUPANCY_DATE;
            entryCondition.items.add(entryItem);
            conditions.add(entryCondition);
        }

        // 規模
        if (isNewHouse || isLand) {
            final ConditionDto scaleCondition = new ConditionDto(17,
                    getString(R.string.label_buy_buyconditions_scale));
            // Scale (id 17) uses the land table for land and the new-house table otherwise.
            final Map<String, SortOption> m = isLand ? CodeTables.SCALE_LAND : CodeTables.SCALE_NEW_HOUSE;
            final ActionConditionItemDto scaleItem = new ActionConditionItemDto(1);
            scaleItem.values = ConditionUtil.toValueList(propertyListRequest.scale);
            scaleItem.keyValue1 = m;
            scaleCondition.items.add(scaleItem);
            conditions.add(scaleCondition);
        }

        // 階建て/総階数
        if (isNewHouse || isUsedHouse) {
            final ConditionDto countCondition = new ConditionDto(18,
                    getString(R.string.label_buy_buyconditions_stories));
            Map<String, SortOption> m = new HashMap<String, SortOption>();
            if (isNewHouse) {
                m = CodeTables.STORIES_NEW_HOUSE;
            } else if (isUsedHouse) {
                m = CodeTables.STORIES_USED_HOUSE;
            }
            countCondition.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.stories, m));
            conditions.add(countCondition);
        }

        // こだわり(住戸)
        if (isUsedMansion) {
            final ConditionDto star = new ConditionDto(19,
                    getString(R.string.label_buy_buyconditions_housing_option));
            star.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.housingOption,
                    CodeTables.HOUSING_OPTION));
            conditions.add(star);
        }

        // こだわり(建物)
        if (isUsedMansion) {
            final ConditionDto mansionStar = new ConditionDto(20,
                    getString(R.string.label_buy_buyconditions_building_option));
            mansionStar.items.addAll(ConditionUtil.toCheckItems(propertyListRequest.buildingOption,
                    CodeTables.BUILDING_OPTION));
            conditions.add(mansionStar);
        }

        // 検索対象（土地を含む）
        if (isNewHouse) {
            final ConditionDto others = new ConditionDto(21,
                    getString(R.string.label_buy_buyconditions_search_target));
            final Map<String, SortOption> m = CodeTables.SEARCH_TARGET;
            // The checkbox value is the first key in SEARCH_TARGET's iteration order; any checked
            // value sets includeLand.
            final String otherValue = (String) m.keySet().toArray()[0];
            final String otherDisplayName = ConditionUtil.getItemLabel(otherValue, m);
            final CheckConditionItemDto otherItem = new CheckConditionItemDto(otherValue, otherDisplayName,
                    propertyListRequest.includeLand, true);
            others.items.add(otherItem);
            conditions.add(others);
        }

        // その他条件（一括検索時は配置しない）
        if (!isBulkSearch) {
            final ConditionDto others = new ConditionDto(22,
                    getString(R.string.label_buy_buyconditions_other));
            Map<String, SortOption> m = new HashMap<String, SortOption>();

            if (isNewMansion) {
                // For new mansions the table depends on the area code of the first master row
                // found for the target prefecture. "030" selects the AREA_030 table, "040" or
                // "050" selects AREA_040_050, and any other code selects OTHERS_NEW_MANSION. With
                // no rows, m stays the empty map.
                final List<JushoMasterDto> dtos = new AreaNameResolver(getApplicationContext())
                        .findByPrefecture(AppConstants.targetPrefecture);
                if (ListUtils.isNotEmpty(dtos)) {
                    final String areaCode  = dtos.get(0).areaCd;
                    m = "030".equals(areaCode) ? CodeTables.OTHERS_NEW_MANSION_AREA_030
                            : ("040".equals(areaCode)) || ("050".equals(areaCode))
                                    ? CodeTables.OTHERS_NEW_MANSION_AREA_040_050 : CodeTables.OTHERS_NEW_MANSION;
                }
            } else if (isUsedMansion) {
                // For used mansions and both house kinds, the table is used without the option
                // removed by withoutExcludedOption.
                m = withoutExcludedOption(CodeTables.OTHERS_USED_MANSION);
            } else if (isNewHouse) {
                m = withoutExcludedOption(CodeTables.OTHERS_NEW_HOUSE);
            } else if (isUsedHouse) {
                m = withoutExcludedOption(CodeTables.OTHERS_USED_HOUSE);
            } else if (isLand) {
                m = CodeTables.OTHERS_LAND;
            }
            final ActionConditionItemDto otherItem = new ActionConditionItemDto(5);
            // values is the request's own others list, so adding "999" below also adds it to
            // propertyListRequest.others.
            otherItem.values = propertyListRequest.others;
            // 中古マンションのpetはその他条件の"999"として表示する
            if (isUsedMansion && StringUtils.isNotEmpty(propertyListRequest.pet) && !otherItem.values.contains("999")) {
                otherItem.values.add("999");
            }
            otherItem.keyValue1 = m;
            otherItem.activityClass = BuyOthersConditionActivity.class;
            others.items.add(otherItem);
            conditions.add(others);
        }

        // 並び替え
        if (!fromList) {
            final ConditionDto sorting = new ConditionDto(23,
                    getString(R.string.label_buy_buyconditions_sort));
            final ActionConditionItemDto sortingItem = new ActionConditionItemDto(1);
            sortingItem.values = ConditionUtil.toValueList(propertyListRequest.sort);
            sortingItem.keyValue1 = getSortOptionsFor(searchType, listParam.propertyListRequestDto.type, isBulkSearch);
            sorting.items.add(sortingItem);
            conditions.add(sorting);
        }

        conditionsFragment.setConditions(conditions);

        final BeaconData data = new BeaconData(getClass());
        data.setCommonParams(AppConstants.commonBeaconParams);
        BeaconTracker.trackView(this, data, 0);
    }

    /**
     * 件数取得の通信をキャンセルする.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending count request so its callback does not run against a destroyed
        // screen.
        RequestCanceller.cancel(searchCall);
    }

    /**
     * Copies the table into a LinkedHashMap, which keeps the given iteration order, and removes
     * every entry whose displayName equals the fixed label. The caller's map is not modified.
     * Example: for a table with entries A, label and B, it returns A and B in that order.
     */
    public final Map<String, SortOption> withoutExcludedOption(final Map<String, SortOption> m) {
        final String excludedDisplayName = "制震・免震・耐震";
        final Map<String, SortOption> map = new LinkedHashMap<String, SortOption>(m);
        for (final Iterator<Map.Entry<String, SortOption>> it = map.entrySet().iterator(); it.hasNext();) {
            if (excludedDisplayName.equals(it.next().getValue().displayName)) {
                it.remove();
            }
        }
        return map;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // listParam holds the shared request, so edits made but not yet applied survive
        // recreation.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), listParam);
        outState.putBoolean("isFromList", fromList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Writes each condition back into the shared request by id. getActionValues fills list fields
     * and getActionValue fills single-value fields. Check items become lists of checked values, or
     * booleans when only emptiness matters. Ids with no branch here are ignored.
     */
    public final void applyConditions2(final List<ConditionDto> conditions) {
        for (final ConditionDto condition : conditions) {
            final int conditionId = condition.conditionId;

            if (24 == conditionId) {
                propertyListRequest.type = ConditionUtil.getActionValues(condition);
            }

            // 市区町村
            else if (1 == conditionId) {
                propertyListRequest.city = ConditionUtil.getActionValues(condition);
            }

            // 駅
            else if (2 == conditionId) {
                propertyListRequest.station = ConditionUtil.getActionValues(condition);
            }

            // 駅からの距離
            else if (3 == conditionId) {
                propertyListRequest.distance = ConditionUtil.getActionValue(condition);
            }

            // 価格
            else if (4 == conditionId) {
                propertyListRequest.price = ConditionUtil.getActionValues(condition);
                // priceUndecided is written only for the kinds that showed its checkbox, so other
                // kinds keep whatever value the request already had.
                if (isNewMansion || isNewHouse || isLand) {
                    propertyListRequest.priceUndecided = ListUtils.isNotEmpty(ConditionUtil.getCheckedValues(condition));
                }
            }

            // 専有面積
            else if (5 == conditionId) {
                propertyListRequest.area = ConditionUtil.getActionValues(condition);
            }

            // 土地面積
            else if (6 == conditionId) {
                propertyListRequest.landArea = ConditionUtil.getActionValues(condition);
            }

            // 建物面積
            else if (7 == conditionId) {
                // Ids 5, 7 and 8 all target area; only one of them is ever built for a given
                // search.
                propertyListRequest.area = ConditionUtil.getActionValues(condition);
            }

            // 面積
            else if (8 == conditionId) {
                propertyListRequest.area = ConditionUtil.getActionValues(condition);
            }

            // 間取り
            else if (9 == conditionId) {
                propertyListRequest.roomLayout = ConditionUtil.getCheckedValues(condition);
            }

            // 駅から徒歩
            else if (10 == conditionId) {
                propertyListRequest.walkTime = ConditionUtil.getActionValue(condition);
                propertyListRequest.includeBus = ListUtils.isNotEmpty(ConditionUtil.getCheckedValues(condition));
            }

            // 駅利便
            else if (11 == conditionId) {
                propertyListRequest.stationConvenience = ConditionUtil.getCheckedValues(condition);
            }

            // 建築条件
            else if (12 == conditionId) {
                propertyListRequest.buildingRestriction = ConditionUtil.getActionValue(condition);
            }

            // 条件: 新築マンションはpropertyStatus、土地はlandStatusに入る。
            else if (13 == conditionId) {
                if (isNewMansion) {
                    propertyListRequest.propertyStatus = ConditionUtil.getCheckedValues(condition);
                } else if (isLand) {
                    propertyListRequest.landStatus = ConditionUtil.getActionValues(condition);
                }
            }

            // 権利形態
            else if (14 == conditionId) {
                propertyListRequest.ownership = ConditionUtil.getCheckedValues(condition);
            }

            // 築年数
            else if (15 == conditionId) {
                propertyListRequest.buildingAge = ConditionUtil.getActionValue(condition);
            }

            // 入居可能時期
            else if (16 == conditionId) {
                propertyListRequest.occupancyDate = ConditionUtil.getActionValue(condition);
            }

            // 規模
            else if (17 == conditionId) {
                propertyListRequest.scale = ConditionUtil.getActionValue(condition);
            }

            // 階建て/総階数
            else if (18 == conditionId) {
                propertyListRequest.stories = ConditionUtil.getCheckedValues(condition);
            }

            // こだわり(住戸)
            else if (19 == conditionId) {
                propertyListRequest.housingOption = ConditionUtil.getCheckedValues(condition);
            }

            // こだわり(建物)
            else if (20 == conditionId) {
                propertyListRequest.buildingOption = ConditionUtil.getCheckedValues(condition);
            }

            // 検索対象: 土地を含むかどうか.
            else if (21 == conditionId) {
                propertyListRequest.includeLand = ListUtils.isNotEmpty(ConditionUtil.getCheckedValues(condition));

                // その他
            } else if (22 == conditionId) {
                // Rebuilds others from scratch and resets pet, then sorts each key back. For used
                // mansions "999" becomes pet = "1" and is not stored in others. Example: ["003",
                // "999"] gives others ["003"] and pet "1", while for other kinds both keys go into
                // others.
                final List<String> other = ConditionUtil.getActionValues(condition);
                propertyListRequest.others.clear();
                propertyListRequest.pet = null;
                for (final String conditionKey : other) {
                    // 中古マンションの場合は"999"キーをpetフィールドにセットする。
                    if (isUsedMansion && "999".equals(conditionKey)) {
                        propertyListRequest.pet = "1";
                    } else {
                        propertyListRequest.others.add(conditionKey);
                    }
                }

                // 並び替え
            } else if (23 == conditionId) {
                propertyListRequest.sort = ConditionUtil.getActionValue(condition);
            }
        }
    }

    @Override
    public final void onClose() {
        finish();
    }

    /**
     * Each outcome clears searchCall, which lets the next saveConditions start a new count
     * request.
     */
    public final class SearchResultCallback implements ApiRequest.Callback {
        @Override
        public final void onSuccess(final Object result) {
            final PropertyListResponseDto outValue = (PropertyListResponseDto) result;
            searchCall = null;
            // Shows the total hit count from the response, which is the only field read from it.
            conditionsFragment.updateHitsCount(outValue.totalhits);
        }

        @Override
        public final void onSearchCancelled() {
            searchCall = null;
        }

        @Override
        public final void onSearchError(final int result, final int statusCode) {
            // An error or cancellation leaves the last shown count unchanged.
            searchCall = null;
        }
    }
}
