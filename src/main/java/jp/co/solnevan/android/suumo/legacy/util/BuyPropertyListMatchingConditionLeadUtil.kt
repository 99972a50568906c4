/*
 * Builds three display strings for a buy-property search request: the joined property type labels,
 * an address summary and a price range. When the request has city codes, the address comes from
 * JushoMasterDao. Otherwise it comes from station codes through EnsenEkiMasterDao and
 * JushoMasterDao, and falls back to the prefecture name. The price text is assembled from option
 * tables and string resources. The static suffix stripper can be used without an instance.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants

/**
 * 購入物件一覧マッチング条件構築ユーティリティクラス
 *
 */
class BuyPropertyListMatchingConditionLeadUtil(
    val context: Context,
    val jushoMasterDao: JushoMasterDao,
    val ensenEkiMasterDao: EnsenEkiMasterDao
) {

    companion object {
        /**
         * "以上"/"未満"削除をする
         * @param priceString "1,000万以上"でなく"1,000万"になる
         * @return 削除後返す
         */
        @JvmStatic
        fun removePriceBoundSuffix(priceString: String?): String {
            // Both markers are removed wherever they occur, not only at the end, and a null input
            // gives an empty string.
            return priceString?.replace("以上", "")?.replace("未満", "") ?: ""
        }
    }

    /**
     *
     * @param prefectureCd  都道府県コード
     * @param requestDto 購入物件一覧取得RequestDto
     * @return マッチング条件情報 物件種別一覧/住所/価格帯
     */
    fun buildLeadTexts(
        prefectureCd: String,
        requestDto: PropertyListRequestDto
    ): List<String> {

        // 1．物件種別一覧
        val oMatchingPropertyTypeList = requestDto.type
            .map { MatchingPropertyListConditionConstants.propertyTypes[it] }
            .joinToString(separator = "、")

        // 2．住所
        val oMatchingAddress = requestDto.city.firstOrNull()?.let { cityCd ->
            val ken = cityCd.take(2)
            // The first two characters of the first city code are taken as the prefecture code and
            // reused for every city; its Kukuri1 name becomes the receiver used in the template
            // below.
            jushoMasterDao.getKukuri1Name(ken).run {
                val shikuguns = requestDto.city.mapNotNull {
                    // The last three characters of each city code are the Kukuri3 code, and codes
                    // with no match are dropped. When none match, only the Kukuri1 name is shown,
                    // without the " | " part.
                    jushoMasterDao.findByKukuri1AndKukuri3Cd(
                        ken,
                        it.takeLast(3)
                    )?.shikugunKukuri3Nm
                }.joinToString(", ")

                "$this${" | $shikuguns".let { s -> if (shikuguns.isNotEmpty()) s else null } ?: ""}"

            }
        } ?: run {
            // Reached only when the city list is empty; the cast assumes the DAO returns
            // EnsenEkiMasterDto elements.
            @Suppress("UNCHECKED_CAST")
            val ekiDtos = ensenEkiMasterDao.findByEkiCodes(ArrayList(requestDto.station)) as List<EnsenEkiMasterDto>
            // Stations are grouped by distinct Kukuri1 code in first-seen order, and each group's
            // distinct Kukuri3 codes are looked up in one query.
            val jushos = ekiDtos.mapNotNull { it.shikugunKukuri1Cd }
                .distinct()
                .flatMap { cd1 ->
                    val dtos2 = ekiDtos.filter { it.shikugunKukuri1Cd == cd1 }
                    jushoMasterDao.findByKukuri3CdList(
                        ArrayList(dtos2.mapNotNull { it.shikugunKukuri3Cd }.toSet()),
                        cd1
                    )
                }

            // 同じ区切り1名の下に区切り3名を並べる
            jushos.fold("") { acc, jushoDto ->
                var text = acc
                // A new Kukuri1 heading is opened only when its name is not yet a substring of the
                // text built so far.
                if (!text.contains(jushoDto.shikugunKukuri1Nm)) {
                    // Before a new heading, the previous group's trailing ", " is dropped and "、"
                    // is put between groups.
                    if (text.endsWith(", ")) {
                        text = text.dropLast(2)
                    }
                    if (text.isNotEmpty()) {
                        text += "、"
                    }
                    text += "${jushoDto.shikugunKukuri1Nm} | "
                }
                // For example, entries (X,a), (X,b), (Y,c) give "X | a, b、Y | c, ", and the
                // trailing separator is trimmed next.
                text + "${jushoDto.shikugunKukuri3Nm}, "
            }
                .let {
                    if (it.endsWith(", ")) {
                        it.dropLast(2)
                    } else it
                }
                .let {
                    // When no station resolves to an address, the name for the prefectureCd
                    // parameter is used instead.
                    if (it.isEmpty()) {
                        jushoMasterDao.getKukuri1Name(prefectureCd)
                    } else it
                }
        }

        // 3．価格帯
        val priceLower = requestDto.price.getOrNull(0)
        // Index 0 holds the lower bound code and index 1 the upper; a missing or empty entry
        // counts as unselected.
        val priceUpper = requestDto.price.getOrNull(1)
        val oMatchingPriceRange: String =
            //(1)下限、上限ともに未選択の場合
            if ((priceLower?.isEmpty() ?: true) && (priceUpper?.isEmpty() ?: true)) {
                sequenceOf(
                    context.getString(R.string.label_ui_buy_buypropertylistmatchingconditionleadview_price_no_low_limit),
                    context.getString(R.string.label_matching_property_conditions_slider_tilde),
                    context.getString(R.string.label_ui_buy_buypropertylistmatchingconditionleadview_price_no_high_limit)
                ).joinToString("")

            } else {
                // The both-unselected case is handled above, so the else branch is reached only
                // when the lower bound is unselected and the upper bound is selected.
                when {
                    // （2）下限、上限ともに選択されている場合
                    (priceLower?.isNotEmpty() ?: false) && (priceUpper?.isNotEmpty() ?: false) -> {
                        val priceLowerStr =
                            PropertyListConditionConstants.priceRangeOptions[priceLower]?.text ?: ""
                        val priceUpperStr =
                            PropertyListConditionConstants.priceRangeUpperOptions[priceUpper]?.text ?: ""
                        // Suffixes are stripped from the joined string, so both bounds lose them;
                        // an unknown code contributes an empty string.
                        removePriceBoundSuffix("$priceLowerStr" + context.getString(R.string.label_matching_property_conditions_slider_tilde) + priceUpperStr)
                    }
                    // （3）下限選択有りかつ上限は未選択の場合
                    (priceLower?.isNotEmpty() ?: false) && (priceUpper?.isEmpty() ?: true) -> {
                        // An unknown lower code yields an empty string, because
                        // removePriceBoundSuffix maps null to an empty string.
                        val priceLowerStr =
                            removePriceBoundSuffix(PropertyListConditionConstants.priceRangeOptions[priceLower]?.text)
                        sequenceOf(
                            priceLowerStr,
                            context.getString(R.string.label_matching_property_conditions_slider_tilde),
                            context.getString(R.string.label_ui_buy_buypropertylistmatchingconditionleadview_price_no_high_limit)
                        ).joinToString("")
                    }
                    // （4）下限未選択かつ上限選択有りの場合
                    else -> {
                        val priceUpperStr =
                            removePriceBoundSuffix(PropertyListConditionConstants.priceRangeUpperOptions[priceUpper]?.text)
                        sequenceOf(
                            context.getString(R.string.label_ui_buy_buypropertylistmatchingconditionleadview_price_no_low_limit),
                            context.getString(R.string.label_matching_property_conditions_slider_tilde),
                            priceUpperStr
                        ).joinToString("")
                    }

                }
            }

        // The list order is types, address, then price.
        return listOf(oMatchingPropertyTypeList, oMatchingAddress, oMatchingPriceRange)
    }
}
