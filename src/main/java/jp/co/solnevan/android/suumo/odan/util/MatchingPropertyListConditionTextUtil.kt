/*
 * Turns matching search conditions into display text. Codes are mapped through lookup tables in
 * MatchingPropertyListConditionConstants and SuumoConstants, and joined with string resources.
 * Names for prefectures, cities and railway-line areas that are not in those tables come from the
 * two DAOs. describeRequest builds on describeConditions and getCityNames to summarise a list
 * request. describeCondition builds one line for a MatchingConditionDto, using formatPrice for yen
 * amounts.
 */
package jp.co.solnevan.android.suumo.odan.util

import android.content.Context
import android.text.TextUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto

/**
 * jushoMasterDao resolves prefecture and city names from the address master, and ensenEkiMasterDao
 * resolves line-area names for describeCondition.
 */
class MatchingPropertyListConditionTextUtil(
    private val context: Context,
    val jushoMasterDao: JushoMasterDao,
    val ensenEkiMasterDao: EnsenEkiMasterDao
) {
    /**
     * Returns exactly three entries: the joined type labels, the area text, and the other
     * conditions joined with " | ".
     */
    fun describeRequest(requestDto: MatchingPropertyListRequestDto): List<String?> {

        val elements = mutableListOf<String?>()
        // A code of three characters or fewer is looked up in prefectureNames. A longer code is
        // split into its first two and last three characters for the address master, and the name
        // gets a trailing space. The names of cities whose codes start with the prefecture code
        // then follow. For example, prefectures ["13"] with cities ["13101", "14100"] gives the
        // name for "13" followed by the name of city "101" only.
        val areas = requestDto.prefectures.joinToString(separator = "、") {
            if (it.length <= 3) {
                SuumoConstants.prefectureNames[it] as String? ?: ""
            } else {
                jushoMasterDao.findByKukuri1AndKukuri3Cd(it.take(2), it.takeLast(3))
                    ?.let { master -> "${master.shikugunKukuri3Nm} " } ?: ""
            } + requestDto.cities.filter { city ->
                city.startsWith(it)
            }.let { cities -> getCityNames(it, cities) }
        }

        // drop(1) removes the type label, which describeRequest already puts first. Blank
        // conditions are then removed so the " | " joiner leaves no empty segments; for example, a
        // price label, "", and "1K" become "<price> | 1K".
        val others = describeConditions(requestDto).drop(1).toMutableList()
        others.removeIf { "" == it }
        others.joinToString(" | ").let {
            return listOf(joinTypeLabels(requestDto.types), areas, it)
        }

    }

    /**
     * The request's type labels, price, floor area, layouts, walk time and building age, in that
     * order, each worded as describeRequest words it ("" when the condition is unset).
     */
    fun describeConditions(requestDto: MatchingPropertyListRequestDto): List<String> {
        // 価格
        val prices = listOf(requestDto.priceLow, requestDto.priceHigh)
        val priceLabel = if (prices.isNotEmpty()) {
            val low = prices[0]
            val high =
                if (prices.size > 1) prices[1] else null
            // As the variable names state, "1" as the low value and "9999999" as the high value
            // count as unbounded. When both are unbounded the label is "". When only one end is
            // unbounded, the other bound is shown with the over or under suffix. In that one-sided
            // case, a code missing from priceRanges makes the label "" through orEmpty.
            val isInfinityLow = low == "1"
            val isInfinityHigh = high == "9999999"
            when {
                isInfinityLow && isInfinityHigh -> ""
                !isInfinityLow && !isInfinityHigh -> {
                    MatchingPropertyListConditionConstants.priceRanges[low] + context.getString(R.string.label_matching_property_conditions_over) +
                            context.getString(R.string.label_matching_property_conditions_slider_tilde) +
                            MatchingPropertyListConditionConstants.priceRanges[high] + context.getString(R.string.label_matching_property_conditions_under)
                }
                !isInfinityLow -> MatchingPropertyListConditionConstants.priceRanges[low]?.let {
                    it + context.getString(R.string.label_matching_property_conditions_over)
                }
                else -> MatchingPropertyListConditionConstants.priceRanges[high]?.let {
                    it + context.getString(R.string.label_matching_property_conditions_under)
                }
            }.orEmpty()
        } else {
            ""
        }

        // 広さ
        val floorAreas = listOf(requestDto.menMin, requestDto.menMax)
        val floorAreaLabel = if (floorAreas.isNotEmpty()) {
            val low = floorAreas[0]
            val high = if (floorAreas.size > 1) {
                floorAreas[1]
            } else {
                null
            }
            // The same scheme as the price label, except that the unbounded low value for floor
            // area is "0" rather than "1".
            val isZeroLow = low == "0"
            val isInfinityHigh = high == "9999999"
            when {
                isZeroLow && isInfinityHigh -> ""
                !isZeroLow && !isInfinityHigh -> {
                    MatchingPropertyListConditionConstants.floorAreas[low] + context.getString(R.string.label_matching_property_conditions_over) +
                            context.getString(R.string.label_matching_property_conditions_slider_tilde) +
                            MatchingPropertyListConditionConstants.floorAreas[high] + context.getString(R.string.label_matching_property_conditions_under)
                }
                !isZeroLow -> MatchingPropertyListConditionConstants.floorAreas[low]?.let {
                    it + context.getString(R.string.label_matching_property_conditions_over)
                }
                else -> MatchingPropertyListConditionConstants.floorAreas[high]?.let {
                    it + context.getString(R.string.label_matching_property_conditions_under)
                }
            }.orEmpty()
        } else {
            ""
        }

        // 間取り
        val layouts = if (requestDto.roomLayout.isNotEmpty()) {
            // Each layout code is mapped to its label, and the labels are joined with ", ".
            requestDto.roomLayout.map { MatchingPropertyListConditionConstants.layouts[it] }
                .joinToString(", ")
        } else {
            ""
        }

        // 駅から
        val train = if (!TextUtils.isEmpty(requestDto.walkTime)) {
            (MatchingPropertyListConditionConstants.walkMinutes.get(
                requestDto.walkTime.orEmpty()
            ) ?: "") +
                    if (requestDto.bus == "1") context.getString(R.string.label_matching_property_conditions_include_bus) else ""

        } else {
            ""
        }

        // 築年数
        val construction =
            if (!TextUtils.isEmpty(requestDto.buildingAge)) {
                // A buildingAge code that is not in buildingAges gives "" rather than null.
                MatchingPropertyListConditionConstants.buildingAges[requestDto.buildingAge.orEmpty()] ?: ""
            } else {
                ""
            }
        // The type label is always the first element, which describeRequest relies on when it
        // drops it.
        return listOf(joinTypeLabels(requestDto.types), priceLabel, floorAreaLabel, layouts, train, construction)
    }

    /**
     * Each city is looked up by the given prefecture code plus the last three characters of the
     * city code. Cities the master does not know are dropped by mapNotNull, and an empty list
     * gives "".
     */
    fun getCityNames(prefecturesCd: String, cityCds: List<String>): String {
        return if (cityCds.isNotEmpty()) {
            cityCds.mapNotNull {
                jushoMasterDao.findByKukuri1AndKukuri3Cd(prefecturesCd, it.takeLast(3))?.shikugunKukuri3Nm
            }.joinToString(", ")
        } else {
            ""
        }
    }

    /**
     * The area name of the prefecture's railway lines, from the first line of the station master
     * (its ens_homen_cd is the prefecture code padded to three digits).
     */
    private fun lineStationName(prefecturesCd: String) =
        (ensenEkiMasterDao.findByHomenCode(prefecturesCd).firstOrNull() as EnsenEkiMasterDto?)?.ensHomenNm

    /**
     * 条件文字列の生成
     *
     *
     */
    fun describeCondition(dto: MatchingConditionDto): String {
        //type
        val kind = joinTypeLabels(dto.types)

        //area
        val areaLabel = dto.prefectures.joinToString(separator = "、") { prefNo ->
            val prefectureName = SuumoConstants.prefectureNames[prefNo.code] as String? ?: return@joinToString ""
            // If either the prefecture name or the line area is missing, this prefecture adds an
            // empty string, but the "、" separator is still written around it. A found pair reads
            // "<line area> <prefecture> 沿線".
            val prefectureName2 =
                lineStationName(prefNo.code) ?: return@joinToString ""
            "$prefectureName2 $prefectureName 沿線"
        }

        //価格
        var priceLabel = ""
        val priceLow = dto.priceLow
        val priceHigh = dto.priceHigh
        // When both prices are null the label stays "". Otherwise a range or a single bound is
        // formatted, each with the over or under suffix.
        if (priceLow != null || priceHigh != null) {
            priceLabel = when {
                priceLow != null && priceHigh != null -> formatPrice(
                    priceLow
                ) + context.getString(R.string.label_matching_property_conditions_over) + context.getString(
                    R.string.label_matching_property_conditions_slider_tilde
                ) +
                        formatPrice(
                            priceHigh
                        ) + context.getString(R.string.label_matching_property_conditions_under)
                priceLow != null -> formatPrice(priceLow) +
                        context.getString(R.string.label_matching_property_conditions_over)
                else -> priceHigh?.let { formatPrice(it) } +
                        context.getString(R.string.label_matching_property_conditions_under)
            }.orEmpty()
        }

        //人数
        val peopleLabel = "大人 ${dto.peopleOtona}" +
                if (dto.peopleKodomo > 0) "、子ども ${dto.peopleKodomo}" else ""

        // Empty parts are dropped before joining with "、". peopleLabel always starts with "大人", so
        // the result always contains at least the adult count.
        return mutableListOf(kind, areaLabel, priceLabel, peopleLabel).apply {
            removeIf { it.isEmpty() }
        }.joinToString("、")
    }

    /**
     * Each type code is mapped through propertyTypes and the labels are joined with "、"; an empty
     * list gives "".
     */
    private fun joinTypeLabels(types: List<String>): String =
        types.map { MatchingPropertyListConditionConstants.propertyTypes[it] }.joinToString("、")


    /**
     * Splits a yen amount into units of 100,000,000 and 10,000, and any remainder below 10,000 is
     * dropped. For example, 150,000,000 gives oku 1 and man 5000, so "1億5000万円". 100,000,000 gives
     * "1億円", and 9,999 gives only "円".
     */
    private fun formatPrice(targetPrice: Int): String {
        val price: Int = targetPrice
        val oku: Int = price / 100000000
        val man: Int = (price - 100000000 * oku) / 10000
        val okuStr = if (oku > 0) oku.toString() + "億" else ""
        val manStr = if (man > 0) man.toString() + "万円" else "円"

        return okuStr + manStr
    }

}
