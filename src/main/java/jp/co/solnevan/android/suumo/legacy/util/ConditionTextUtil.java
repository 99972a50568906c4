/*
 * Builds the readable summary of a property search from a PropertyListRequestDto, as a three-part
 * array: property type names, prefecture plus city or station text, and the remaining filter
 * conditions. buildConditionStrings does the work. It looks up prefecture, city and station names
 * through JushoMasterDao and EnsenEkiMasterDao, and turns option codes into labels by passing the
 * tables in PropertyListConditionConstants to formatRange, formatSingle and joinCheckedLabels.
 * buildConditionTitle flattens the array into one line. describeHistory first turns a saved rental
 * or sale history entry into a request DTO through ConditionHistoryUtil, then reuses the same
 * builder. Requests whose type list holds "040" take their own filter branch, and all other
 * requests share a branch that picks its tables by per-type flags.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

import calvizo.core.util.StringUtil;

public class ConditionTextUtil {

    /**
     * Joins the three parts as "types area" and appends " | filters" only when the filter part is
     * not blank. For example, parts {"土地", "P | C", ""} give "土地 P | C" with no trailing
     * separator. An empty area part still leaves the single space after the type names.
     */
    public static String buildConditionTitle(Context ctx, PropertyListRequestDto propertyListRequestDto, String todofukenCd,
                                             boolean isMultipleType, boolean stationHeader) {
        // 3グループにわけて文字列を組み立てる
        String[] conditions = buildConditionStrings(ctx, propertyListRequestDto, todofukenCd, isMultipleType, stationHeader);

        StringBuilder sb = new StringBuilder();

        // 物件種別 + 都道府県・エリア
        sb.append(conditions[0]).append(" ").append(conditions[1]);

        if (StringUtil.isNotBlank(conditions[2])) {
            sb.append(" | ").append(conditions[2]);
        }

        return sb.toString();
    }

    /**
     * Returns the three-part array from buildConditionStrings, or null when history is null or is
     * neither the rental nor the sale subclass. Rental histories always pass isMultipleType false.
     * Sale histories count as multi-type when the converted request carries more than one type
     * code. Both pass stationHeader false, so station groups are shown as "line/station" and
     * keywords are left out.
     */
    public static String[] describeHistory(Activity ctx, JokenHistoryDto history) {
        if(history instanceof ChintaiJokenHistoryDto) {
            ChintaiJokenHistoryDto cast = (ChintaiJokenHistoryDto) history;
            return buildConditionStrings(ctx, ConditionHistoryUtil.toRentListParam(ctx, cast).getPropertyListRequestDto(), cast.todofukenCd, false, false);
        }

        if(history instanceof BaibaiJokenHistoryDto) {
            BaibaiJokenHistoryDto cast = (BaibaiJokenHistoryDto) history;
            PropertyListRequestDto propertyListRequestDto = ConditionHistoryUtil.toBuyListParam(ctx, cast).propertyListRequestDto;
            return buildConditionStrings(ctx, propertyListRequestDto, cast.todofukenCd, propertyListRequestDto.type.size() > 1, false);
        }

        return null;
    }

    public static String[] buildConditionStrings(Context ctx, PropertyListRequestDto propertyListRequestDto, String todofukenCd,
                                                 boolean isMultipleType, boolean stationHeader) {
        // Index 0 holds the type names, 1 the area text and 2 the filter text. Index 0 is filled
        // last, after both blocks, but does not depend on them.
        String[] strings = new String[3];

        {
            StringBuilder sb = new StringBuilder();

            // Without a prefecture code the whole area part stays empty, including cities,
            // stations and keywords, even when the request lists them.
            if (StringUtil.isNotBlank(todofukenCd)) {

                // 都道府県
                JushoMasterDao jushoMasterDao = new JushoMasterDao(ctx);
                sb.append(jushoMasterDao.getKukuri1Name(todofukenCd));


                // 市区町村 / 駅

                sb.append(" | ");

                List<String> city = propertyListRequestDto.city;
                List<String> lines = propertyListRequestDto.station;

                StringBuilder sbCityLine = new StringBuilder();
                {
                    if (ArrayUtil.isNotEmpty(city)) {

                        // Each city code is a 2-character prefecture part followed by the city
                        // part. Only the first entry's prefix is used, so every listed city is
                        // looked up in that prefecture; for example "12345" gives prefCd "12" and
                        // lookup code "345".
                        String prefCd = city.get(0).substring(0, 2);

                        ArrayList<String> argCd = new ArrayList<String>();
                        for (String cd : city) {
                            argCd.add(cd.substring(2));
                        }
                        JushoMasterDao cityDao = new JushoMasterDao(ctx);
                        ArrayList<JushoMasterDto> citys = cityDao.findByKukuri3CdList(argCd, prefCd);

                        // Names are joined in the order the DAO returns them, which may differ
                        // from the request order.
                        for (int i = 0; i < citys.size(); i++) {
                            if (i != 0) {
                                sbCityLine.append(",  ");
                            }
                            sbCityLine.append(citys.get(i).shikugunKukuri3Nm);
                        }
                    }

                    if (ArrayUtil.isNotEmpty(lines)) {

                        // Keyed "ensenCd:ekiCd", the same form as the request's station entries,
                        // so each request entry can be matched to its master row below.
                        HashMap<String, EnsenEkiMasterDto> argStationMap = new HashMap<String, EnsenEkiMasterDto>();

                        EnsenEkiMasterDao lineDao = new EnsenEkiMasterDao(ctx);
                        ArrayList<EnsenEkiMasterDto> lineSet = lineDao.findByEnsenEkiPairs(lines);

                        for (EnsenEkiMasterDto dto : lineSet) {
                            argStationMap.put(dto.ensenCd + ":" + dto.ekiCd, dto);
                        }

                        //key=会社コード##路線  value=駅
                        LinkedHashMap<String, ArrayList<String>> stationTree = new LinkedHashMap<String, ArrayList<String>>();
                        // Iterating the request list rather than the DAO result keeps the user's
                        // station order. Entries with no master row, or with a blank line, station
                        // or operator name, are dropped without notice.
                        for (String key : lines) {
                            EnsenEkiMasterDto dto = argStationMap.get(key);
                            if (dto == null || !SuumoStringUtil.allNotBlank(dto.ensenNm, dto.ekiNm, dto.tetsudoKaishaCd)) {
                                continue;
                            }
                            String line = dto.ensenNm;
                            String eki = dto.ekiNm;
                            // Grouping by operator code plus line name keeps same-named lines of
                            // different operators apart. The LinkedHashMap keeps each line in the
                            // order of its first appearance.
                            String lineKey = dto.tetsudoKaishaCd + "##" + line;
                            ArrayList<String> ekiList = stationTree.get(lineKey);
                            if (ekiList == null) {
                                ekiList = new ArrayList<String>();
                                stationTree.put(lineKey, ekiList);
                            }
                            ekiList.add(eki);
                        }
                        // Each line group is preceded by a space, so the station text after the
                        // city names begins with " ". With stationHeader, each station gets a "駅"
                        // suffix and the line name is omitted, e.g. "A駅,  B駅"; otherwise the line
                        // name leads, e.g. "L/A,  B".
                        for (Map.Entry<String, ArrayList<String>> entry : stationTree.entrySet()) {
                            sbCityLine.append(" ");
                            String line = entry.getKey().split("##")[1];
                            ArrayList<String> list = new ArrayList<String>(entry.getValue());
                            if (stationHeader) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (i != 0) {
                                        sbCityLine.append(",  ");
                                    }
                                    sbCityLine.append(list.get(i)).append("駅");
                                }
                            } else {
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == 0) {
                                        sbCityLine.append(line).append("/");
                                    } else {
                                        sbCityLine.append(",  ");
                                    }

                                    sbCityLine.append(list.get(i));
                                }
                            }
                        }
                    }
                }
                sb.append(sbCityLine.toString());


                // キーワード
                if (stationHeader) {
                    // Assumes query is non-null whenever stationHeader is true and a prefecture is
                    // given. Keywords are appended directly after the city/station text with no
                    // separator, e.g. "キーワード：x,  y".
                    List<String> query = propertyListRequestDto.query;

                    StringBuilder sbQuery = new StringBuilder();

                    int size = query.size();
                    for (int i = 0; i < size; i++) {
                        String prefix = (i == 0) ? "キーワード：" : ",  ";
                        String queryValue = new StringBuilder(prefix).append(query.get(i)).toString();

                        sbQuery.append(queryValue);
                    }
                    sb.append(sbQuery.toString());
                }


            }


            strings[1] = sb.toString();
        }

        {
            ArrayList<String> items = new ArrayList<String>();

            // Any type list containing "040" takes this branch, even when other codes are also
            // present.
            if (propertyListRequestDto.type.contains("040")) {
                {
                    List<String> rent = propertyListRequestDto.rent;
                    List<String> rentConditions = propertyListRequestDto.rentConditions;

                    StringBuilder sb = new StringBuilder();

                    // Rent range and rent conditions share one item and are joined by " | " only
                    // when both are non-empty.
                    if (ArrayUtil.isNotEmpty(rent)) {
                        sb.append(formatRange("", rent, PropertyListConditionConstants.priceLowerBoundOptions,
                                PropertyListConditionConstants.priceUpperBoundOptions));
                    }

                    if (ArrayUtil.isNotEmpty(rentConditions)) {
                        if (sb.length() > 0) {
                            sb.append(" | ");
                        }

                        sb.append(joinCheckedLabels(rentConditions, PropertyListConditionConstants.rentConditionOptions));
                    }

                    items.add(sb.toString());
                }
                // Every call here appends an item even when its field is empty, so empty strings
                // reach joinFiltered. The order of these calls sets the order in the output.
                items.add(joinCheckedLabels(propertyListRequestDto.rentRoomLayout, PropertyListConditionConstants
                        .madoriAdressOptions));
                items.add(joinCheckedLabels(propertyListRequestDto.buildingType, PropertyListConditionConstants
                        .buildingTypeOptions));
                items.add(joinCheckedLabels(propertyListRequestDto.structure, PropertyListConditionConstants
                        .structureOptions));
                items.add(formatSingle("",
                        propertyListRequestDto.walkTime,
                        PropertyListConditionConstants.walkTimeOptions));
                // area and rentArea are both formatted with the same pair of land-area tables.
                items.add(formatRange("", propertyListRequestDto.area, PropertyListConditionConstants
                        .landAreaOptions, PropertyListConditionConstants.landAreaUpperOptions));
                items.add(formatRange("", propertyListRequestDto.rentArea, PropertyListConditionConstants
                        .landAreaOptions, PropertyListConditionConstants.landAreaUpperOptions));
                items.add(formatSingle("",
                        propertyListRequestDto.buildingAge,
                        PropertyListConditionConstants.buildingAgeOptions));
                items.add(joinCheckedLabels(propertyListRequestDto.orientation, PropertyListConditionConstants
                        .directionOptions));
                items.add(joinCheckedLabels(propertyListRequestDto.others, PropertyListConditionConstants
                        .featureOptions));

                // The coordinates are turned into strings so GeoUtil can check them. Valid
                // coordinates switch the sort labels to sortOrderFilter1; otherwise the
                // recommended-order table is used.
                String lat = Double.toString(propertyListRequestDto.latitude);
                String lng = Double.toString(propertyListRequestDto.longitude);
                items.add(formatSingle("", propertyListRequestDto.sort, (GeoUtil.isValidCoordinateString(lat, lng))
                        ? PropertyListConditionConstants.sortOrderFilter1
                        : PropertyListConditionConstants.sortOrderRecommendedOptions));

                strings[2] = SuumoStringUtil.joinFiltered(items, " | ", true);
            } else {
                // 賃貸以外
                final boolean isMansionShinchiku;
                final boolean isMansionChuko;
                final boolean isHouseShinchiku;
                final boolean isHouseChuko;
                final boolean isTochi;

                // With a single type only the first code is read, so type must be non-empty here.
                // A code other than 010, 011, 020, 021 or 030 leaves every flag false, and the
                // per-type items below are skipped.
                if (!isMultipleType) {
                    String type = propertyListRequestDto.type.get(0);
                    isMansionShinchiku = "010".equals(type);
                    isMansionChuko = "011".equals(type);
                    isHouseShinchiku = "020".equals(type);
                    isHouseChuko = "021".equals(type);
                    isTochi = "030".equals(type);
                } else {
                    // For multi-type searches every per-type flag is false, so only the branches
                    // that test isMultipleType, or that test no flag at all, add items.
                    isMansionShinchiku = isMansionChuko = isHouseShinchiku = isHouseChuko = isTochi = false;
                }

                // The price-undecided note applies only to the 新築マンション, 新築一戸建て and 土地 codes, and
                // never to multi-type searches. When no price range is set, the note becomes an
                // item on its own.
                boolean isPriceUndecidedIncluded = (isMansionShinchiku || isHouseShinchiku || isTochi)
                                                        && propertyListRequestDto.priceUndecided;

                // 価格
                if (ArrayUtil.isNullOrEmpty(propertyListRequestDto.price)) {
                    // 空の場合は、価格未定要素が指定されたかどうかを見て追加の要否を判定。
                    if (isPriceUndecidedIncluded) {
                        items.add("価格未定含む");
                    }
                } else {
                    // 非空の通常の価格を作成して追加。また、価格未定要素が指定されたかどうかを見て、追加の要否を判定して追加。
                    StringBuilder builder = new StringBuilder();
                    // formatRange can return "" (e.g. when both codes are empty). In that case the
                    // undecided note is appended without a leading " | ".
                    builder.append(formatRange("",
                            propertyListRequestDto.price,
                            PropertyListConditionConstants.priceRangeOptions,
                            PropertyListConditionConstants.priceRangeUpperOptions));

                    if (isPriceUndecidedIncluded) {
                        if (builder.length() > 0) {
                            builder.append(" | ");
                        }
                        builder.append("価格未定含む");
                    }

                    items.add(builder.toString());
                }

                // 面積
                if (isMansionShinchiku) {
                    // 面積
                    items.add(formatRange("",
                            propertyListRequestDto.area,
                            PropertyListConditionConstants.minAreaFilter1,
                            PropertyListConditionConstants.maxAreaFilter1));

                } else if (isMansionChuko) {
                    // 面積
                    items.add(formatRange("",
                            propertyListRequestDto.area,
                            PropertyListConditionConstants.minAreaFilter2,
                            PropertyListConditionConstants.maxAreaFilter1));
                } else if (isHouseShinchiku || isHouseChuko) {
                    // 面積(土地面積)
                    items.add(formatRange("土地面積",
                            propertyListRequestDto.landArea,
                            PropertyListConditionConstants.landAreaMinOptions,
                            PropertyListConditionConstants.landAreaMinUpperOptions));

                    // 面積(建物面積)
                    items.add(formatRange("建物面積",
                            propertyListRequestDto.area,
                            PropertyListConditionConstants.minAreaFilter1,
                            PropertyListConditionConstants.maxAreaFilter1));

                } else if (isTochi) {
                    // 面積
                    items.add(formatRange("",
                            propertyListRequestDto.area,
                            PropertyListConditionConstants.minAreaFilter4,
                            PropertyListConditionConstants.maxAreaFilter3));

                    // 面積2
                    items.add(formatRange("",
                            propertyListRequestDto.landArea,
                            PropertyListConditionConstants.landAreaMinOptions,
                            PropertyListConditionConstants.landAreaMinUpperOptions));
                } else if (isMultipleType) {
                    // 面積
                    items.add(formatRange("",
                            propertyListRequestDto.area,
                            PropertyListConditionConstants.minAreaFilter5,
                            PropertyListConditionConstants.maxAreaFilter4));
                }

                // 間取り
                if (isMansionShinchiku || isMansionChuko || isMultipleType) {
                    // Mansion types and multi-type searches share one layout table, houses use
                    // another, and land shows no layout.
                    items.add(joinCheckedLabels(propertyListRequestDto.roomLayout,
                            PropertyListConditionConstants.layoutTypeOptions));
                } else if (isHouseShinchiku || isHouseChuko) {
                    items.add(joinCheckedLabels(propertyListRequestDto.roomLayout,
                            PropertyListConditionConstants.oneRoomLayoutFilter));
                }

                // 駅徒歩
                if (StringUtil.isNotEmpty(propertyListRequestDto.walkTime)) {
                    // Walk time is shown only when set. "(バス含む)" is added to the same item when
                    // includeBus is true, e.g. "X(バス含む)".
                    StringBuilder builder = new StringBuilder();
                    builder.append(formatSingle("",
                            propertyListRequestDto.walkTime,
                            PropertyListConditionConstants.walkMinutesReadOnlyOptions));

                    if (propertyListRequestDto.includeBus) {
                        builder.append("(バス含む)");
                    }

                    items.add(builder.toString());
                }

                // 駅の条件
                if (isMansionChuko) {
                    // Each type takes station-convenience labels from its own table. New mansions
                    // and multi-type searches show none.
                    items.add(joinCheckedLabels(propertyListRequestDto.stationConvenience,
                            PropertyListConditionConstants.startStationOptions1));
                } else if (isHouseShinchiku) {
                    items.add(joinCheckedLabels(propertyListRequestDto.stationConvenience,
                            PropertyListConditionConstants.startStationOptions2));
                } else if (isHouseChuko) {
                    items.add(joinCheckedLabels(propertyListRequestDto.stationConvenience,
                            PropertyListConditionConstants.startStationOptions3));
                } else if (isTochi) {
                    items.add(joinCheckedLabels(propertyListRequestDto.stationConvenience,
                            PropertyListConditionConstants.startStationOptions4));
                }

                // 建築条件(土地のみ)
                if (isTochi && StringUtil.isNotEmpty(propertyListRequestDto.buildingRestriction)) {
                    // Reached only for land with a non-empty value. A value of "0" is not shown.
                    if (propertyListRequestDto.buildingRestriction == null
                            || !propertyListRequestDto.buildingRestriction.equals("0")) {
                        items.add(formatSingle("建築条件",
                                propertyListRequestDto.buildingRestriction,
                                PropertyListConditionConstants.parkingOptions));
                    }
                }

                // 販売状況(新築マンション) / 土地の状況(土地)
                if (isMansionShinchiku) {
                    items.add(joinCheckedLabels(propertyListRequestDto.propertyStatus,
                            PropertyListConditionConstants.salesStatusOptions));
                } else if (isTochi && (propertyListRequestDto.landStatus.size() > 1
                        || (ArrayUtil.isNotEmpty(propertyListRequestDto.landStatus) && !"003"
                                .equals(propertyListRequestDto.landStatus.get(0))))) {
                    // Reached for land only when more than one status is selected, or when the
                    // single selected status is not "003".
                    items.add(joinCheckedLabels(propertyListRequestDto.landStatus,
                            PropertyListConditionConstants.oldHouseOptions));
                }

                // 所有権( 中古マンション/新築戸建て/中古戸建て/土地 )
                if (isMansionChuko || isHouseShinchiku || isHouseChuko) {
                    // Ownership uses one table for the mansion and house types and another for
                    // land.
                    items.add(joinCheckedLabels(propertyListRequestDto.ownership,
                            PropertyListConditionConstants.leaseholdLandOptions));
                } else if (isTochi) {
                    items.add(joinCheckedLabels(propertyListRequestDto.ownership,
                            PropertyListConditionConstants.fixedTermLeaseholdOptions));
                }

                // 築年数( 中古マンション/中古戸建て/複数種別)
                if (isMansionChuko || isHouseChuko || isMultipleType) {
                    items.add(formatSingle("",
                            propertyListRequestDto.buildingAge,
                            PropertyListConditionConstants.buildingAgeFilter));
                }

                // 入居時期(新築マンション/新築戸建て)
                if (!"0".equals(propertyListRequestDto.occupancyDate) && (isMansionShinchiku || isHouseShinchiku)) {
                    // The value "0" counts as unset and is skipped, both here for occupancyDate
                    // and below for scale.
                    items.add(formatSingle("",
                            propertyListRequestDto.occupancyDate,
                            PropertyListConditionConstants.moveInTimingOptions));
                }

                // 規模(新築戸建て/土地)
                if (!"0".equals(propertyListRequestDto.scale)) {
                    if (isHouseShinchiku) {
                        items.add(formatSingle("", propertyListRequestDto.scale, PropertyListConditionConstants
                                .unitCountOptions));
                    } else if (isTochi) {
                        items.add(formatSingle("",
                                propertyListRequestDto.scale,
                                PropertyListConditionConstants.drawingCountOptions));
                    }
                }

                // 階数(新築戸建て)
                if (isHouseShinchiku) {
                    items.add(joinCheckedLabels(propertyListRequestDto.stories,
                            PropertyListConditionConstants.structureStoryOptions));
                }

                // 階数(中古戸建て)
                if (isHouseChuko) {
                    items.add(joinCheckedLabels(propertyListRequestDto.stories,
                            PropertyListConditionConstants.structureStoryOptions2));
                }

                // 住宅オプション(中古マンションのみ)
                if (isMansionChuko)
                    items.add(joinCheckedLabels(propertyListRequestDto.housingOption,
                            PropertyListConditionConstants.houseStoryOptions));

                // 建物オプション(中古マンションのみ)
                if (isMansionChuko)
                    items.add(joinCheckedLabels(propertyListRequestDto.buildingOption,
                            PropertyListConditionConstants.unitCountOptions2));

                // 建築条件付き土地(新築戸建てのみ)
                if (isHouseShinchiku && propertyListRequestDto.includeLand)
                    items.add("建築条件付き土地");

                // その他の条件
                if (isMansionShinchiku) {
                    // Each type reads others against its own feature table. For used mansions, a
                    // set pet value adds an extra code before the lookup.
                    items.add(joinCheckedLabels(propertyListRequestDto.others, PropertyListConditionConstants
                            .equipmentOptions));
                } else if (isMansionChuko) {
                    if (StringUtil.isNotEmpty(propertyListRequestDto.pet)) {
                        // The list is copied so that adding the extra code leaves the request's
                        // own others list unchanged.
                        ArrayList<String> forDisplay = new ArrayList<String>(propertyListRequestDto.others);

                        // ペット可の項目を "020"、無ければ "070" の位置に差し込む
                        int petInsertPos = forDisplay.indexOf("020");
                        if (petInsertPos == -1) {
                            petInsertPos = forDisplay.indexOf("070");
                        }

                        if (petInsertPos == -1) {
                            forDisplay.add("999");
                        } else {
                            forDisplay.add(petInsertPos, "999");
                        }

                        // joinCheckedLabels emits labels in the table's order. "999" shows up as a
                        // label only if detailedConditionOptions contains that key.
                        items.add(joinCheckedLabels(forDisplay, PropertyListConditionConstants.detailedConditionOptions));
                    } else {
                        items.add(joinCheckedLabels(propertyListRequestDto.others, PropertyListConditionConstants
                                .detailedConditionOptions));
                    }
                } else if (isHouseShinchiku) {
                    items.add(joinCheckedLabels(propertyListRequestDto.others,
                            PropertyListConditionConstants.detailedConditionOptions2));
                } else if (isHouseChuko) {
                    items.add(joinCheckedLabels(propertyListRequestDto.others,
                            PropertyListConditionConstants.detailedConditionOptions3));
                } else if (isTochi) {
                    items.add(joinCheckedLabels(propertyListRequestDto.others,
                            PropertyListConditionConstants.rentalListingOptions));
                }

                // 並び順
                if (StringUtil.isNotEmpty(propertyListRequestDto.sort) && !"0".equals(propertyListRequestDto.sort)) {
                    // Sort is shown only when set and not "0". Each type uses its own label table,
                    // and with no flag set nothing is added.
                    if (isMansionShinchiku) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderRoomCountOptions));
                    } else if (isMansionChuko) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderFilter5));
                    } else if (isHouseShinchiku) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderFilter7));
                    } else if (isHouseChuko) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderFilter9));
                    } else if (isTochi) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderFilter11));
                    } else if (isMultipleType) {
                        items.add(formatSingle("",
                                propertyListRequestDto.sort,
                                PropertyListConditionConstants.sortOrderFilter13));
                    }
                }

                strings[2] = SuumoStringUtil.joinFiltered(items, " | ", true);
            }
        }

        // Filled from the type list whichever branch ran.
        strings[0] = propertyTypeNames(propertyListRequestDto.type);

        return strings;
    }

    /**
     * Maps each known type code to its Japanese name, joined by ",  ". Unknown codes add no name
     * but still get a separator, so {"010","999","030"} gives "新築マンション,  ,  土地". A null list
     * throws on size().
     */
    public static String propertyTypeNames(List<String> types) {
        StringBuilder sb = new StringBuilder();

        final int NUM_TYPES = types.size();
        for(int i = 0; i < NUM_TYPES; i++) {
            if (i != 0) { sb.append(",  "); }
            String type = types.get(i);
            if("010".equals(type)) {
                sb.append("新築マンション");
            } else if("011".equals(type)) {
                sb.append("中古マンション");
            } else if("020".equals(type)) {
                sb.append("新築一戸建て");
            } else if("021".equals(type)) {
                sb.append("中古一戸建て");
            } else if("030".equals(type)) {
                sb.append("土地");
            } else if("040".equals(type)) {
                sb.append("賃貸物件");
            }
        }

        return sb.toString();
    }

    /**
     * Turns a one- or two-element code list into "label lower~upper". Codes missing from their
     * table render as "", so ["A","Z"] with Z unknown gives "A-text~". With only the upper code,
     * e.g. ["", "B"], just the upper text appears, without "~".
     */
    public static String formatRange(String label, List<String> range, Map<String, Value> lowerMap, Map<String, Value> upperMap) {
        if(ArrayUtil.isNullOrEmpty(range)) { return ""; }

        String lowerCode = range.get(0);
        // A second element, when present, is the upper bound, and any further elements are
        // ignored. A one-element list counts as a lower bound only.
        String upperCode = (range.size() > 1) ? range.get(1) : null;

        if(StringUtil.isEmpty(lowerCode) && StringUtil.isEmpty(upperCode)) { return ""; }

        StringBuilder builder = new StringBuilder();
        builder.append(StringUtil.defaultIfEmpty(label, ""));


        if (StringUtil.isNotEmpty(lowerCode) && StringUtil.isNotEmpty(upperCode)) {
            builder.append(lowerMap.get(lowerCode) == null ? "" : lowerMap.get(lowerCode).text)
                    .append("~")
                    .append(upperMap.get(upperCode) == null ? "" : upperMap.get(upperCode).text);
        } else if (StringUtil.isNotEmpty(lowerCode)) {
            builder.append(lowerMap.get(lowerCode) == null ? "" : lowerMap.get(lowerCode).text);
        } else if (StringUtil.isNotEmpty(upperCode)) {
            builder.append(upperMap.get(upperCode) == null ? "" : upperMap.get(upperCode).text);
        }

        return builder.toString();
    }

    /**
     * Returns the label plus the code's text. An empty code gives "", and a code not in the map
     * gives the label alone.
     */
    public static String formatSingle(String label, String code, Map<String, Value> map) {
        if (StringUtil.isEmpty(code)) { return ""; }

        return new StringBuilder()
                .append(StringUtil.defaultIfEmpty(label, ""))
                .append(map.get(code) == null ? "" : map.get(code).text)
                .toString();
    }

    /**
     * Returns the texts of the table entries whose keys are in checkedValues, in the table's
     * iteration order rather than the list's. Duplicate checked codes therefore give one label,
     * and codes absent from the table are ignored. Each label is followed by ",  ", and the result
     * goes through HistoryUtil.stripLastComma.
     */
    public static String joinCheckedLabels(List<String> checkedValues, Map<String, Value> specTable) {
        if(ArrayUtil.isNullOrEmpty(checkedValues)) { return ""; }

        StringBuilder builder = new StringBuilder();
        builder.append(StringUtil.defaultIfEmpty("", ""));

        Set<Map.Entry<String, Value>> entrySet = specTable.entrySet();
        for(Map.Entry<String, Value> entry : entrySet) {
            if(checkedValues.contains(entry.getKey())) {
                builder.append(entry.getValue().text).append(",  ");
            }
        }

        return HistoryUtil.stripLastComma(builder.toString()).toString();
    }

    /**
     * An instance entry point that only delegates to the static buildConditionTitle, so callers
     * can hold it as an object.
     */
    public static class Wrapper {
        public String buildConditionTitle(Context ctx, PropertyListRequestDto propertyListRequestDto, String todofukenCd,
                                          boolean isMultipleType, boolean stationHeader) {
            return ConditionTextUtil.buildConditionTitle(ctx, propertyListRequestDto, todofukenCd, isMultipleType, stationHeader);
        }
    }
}
