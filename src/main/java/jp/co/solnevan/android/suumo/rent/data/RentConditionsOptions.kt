/*
 * Builds lists of Option once, on first access, from PropertyListConditionConstants maps. The
 * minimum rent and area lists strip a suffix from their labels; the others keep labels unchanged.
 * Feature options are grouped into categories by scanning their entries in iteration order.
 */
package jp.co.solnevan.android.suumo.rent.data

import java.util.ArrayList

import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants

/**
 * 賃貸条件の選択肢。
 */
object RentConditionsOptions {

    val rentMinOptions =
        PropertyListConditionConstants.priceLowerBoundOptions.toOptionsWithoutSuffix()
    val rentConditionsOptions =
        PropertyListConditionConstants.rentConditionOptions.toOptions()
    val rentOthersConditionsOptions =
        PropertyListConditionConstants.cardPaymentOptions.toOptions()
    val usefulConditionsOptions =
        PropertyListConditionConstants.bargainOptions.toOptions()
    val roomLayoutOptions =
        PropertyListConditionConstants.madoriAdressOptions.toOptions()
    val buildingTypeOptions =
        PropertyListConditionConstants.buildingTypeOptions.toOptions()
    val structureOptions =
        PropertyListConditionConstants.structureOptions.toOptions()
    val walkTimeOptions =
        PropertyListConditionConstants.walkTimeOptions.toOptions()
    val areaMinOptions =
        PropertyListConditionConstants.areaMinOptions.toOptionsWithoutSuffix()
    val buildingAgeOptions =
        PropertyListConditionConstants.buildingAgeOptions.toOptions()
    val orientationOptions =
        PropertyListConditionConstants.directionOptions.toOptions()

    // その他条件のカテゴリ化を行う
    val otherConditionCategories: ArrayList<OtherConditionCategory> = PropertyListConditionConstants.featureOptions.run {
        val result = arrayListOf<OtherConditionCategory>()

        // Both stay null until the first section marker, so entries that come before any marker
        // are dropped by the safe call below.
        var sectionMagicNumber: String? = null
        var conditions: ArrayList<Option>? = null

        for (entry in this) {
            val magicValue = entry.key
            val displayValue = entry.value

            // A key containing __sec marks a section header, and its display text becomes the
            // category name.
            if (magicValue.contains("__sec")) {

                // __sec を含んでいた場合はコンディションがあるなら result に追加する
                if (sectionMagicNumber != null && conditions != null) {
                    // Closes the previous section; a section with no entries still yields a
                    // category with an empty list.
                    result.add(OtherConditionCategory(sectionMagicNumber!!, conditions!!))
                }

                // 新しいセクションの開始を検出したら読み取り用領域を初期化する
                sectionMagicNumber = displayValue.text
                conditions = arrayListOf()
            } else {
                // セクション内のマジック値コンディションであれば conditions に追加する
                conditions?.add(Option(magicValue, displayValue.text))
            }
        }

        // 最後のコンディション まだ残っているので追加する
        if (sectionMagicNumber != null && conditions != null) {
            // Adds the last open section; e.g. keys A__sec, x, y, B__sec, z give two categories
            // holding [x, y] and [z].
            result.add(OtherConditionCategory(sectionMagicNumber!!, conditions!!))
        }

        result
    }
}
