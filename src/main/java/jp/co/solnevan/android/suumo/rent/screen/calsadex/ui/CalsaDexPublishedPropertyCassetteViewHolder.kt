/*
 * Defines the item states of a published-property list as a sealed ItemVariable with loading,
 * error and property variants, plus a single-callback ActionListener for taps on a cassette.
 * PropertyVariable.fromItem is the only path from a PropertyListResponseDto.Item to display-ready
 * values. It returns null when bukkenCd is null and otherwise builds every text field once, at
 * construction. Hand-written equals and hashCode compare all nine fields, so two variables built
 * from identical items compare equal.
 */
package jp.co.solnevan.android.suumo.rent.screen.calsadex.ui

import android.app.Application
import android.text.SpannableStringBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * Holds only nested types; the class itself has no state or behaviour.
 */
class CalsaDexPublishedPropertyCassetteViewHolder {

    /**
     * リストに表示する項目の状態
     */
    sealed class ItemVariable

    class LoadingVariable : ItemVariable()

    class ErrorVariable : ItemVariable()

    /**
     * Every display string is built before construction, so a bound view only copies these fields
     * and formats nothing itself.
     */
    class PropertyVariable(
        val propertyCd: String,
        val kissCd: String,
        val propertyImageUrl: String?,
        val propertyName: String,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedArea: String,
        val floorAndStoryAndBuildingAge: String
    ) : ItemVariable() {

        companion object {
            /**
             * Returns null only when bukkenCd is missing, so callers must treat null as an item
             * that cannot be shown.
             */
            internal fun fromItem(
                context: Application,
                item: PropertyListResponseDto.Item
            ): PropertyVariable? {
                // bukkenCd is the one field whose absence rejects the whole item; the other
                // nullable inputs go through toDisplayText or fallbacks instead.
                val propertyCd: String = item.bukkenCd ?: return null
                val kissCd: String = item.kissCd
                val propertyImageUrl: String? = item.gaikangazoB

                // 物件名
                val propertyName: String = toDisplayText(item.chintaiBukkenNm)

                // 賃料・管理費
                val rentAndManagementExpense = SpannableStringBuilder()
                // The rent text is appended first, and the management-expense label is then
                // appended after it in its own text style, giving one styled string.
                SuumoViewUtil.appendText(rentAndManagementExpense, toDisplayText(item.getsugaku))
                SuumoViewUtil.appendTextAppearance(
                    context,
                    rentAndManagementExpense,
                    String.format(
                        context.getString(R.string.label_common_rent_management_expense),
                        toDisplayText(item.kanrihi)
                    ),
                    R.style.rent_rentshopdetailpublishedproperty_listitem_management_expense_textview
                )

                // 敷金
                val deposit: String = toDisplayText(item.shikikin)

                // 礼金
                val keyMoney: String = toDisplayText(item.reikin)

                // 間取り・専有面積
                val roomLayoutAndOccupiedArea: String =
                    "${toDisplayText(item.madori)} / ${formatArea(toDisplayText(item.menseki))}"

                // 所在階・築年数
                val floorAndStoryAndBuildingAge: String =
                    item.kaisoDisp.let { floor ->
                        item.chikugonensuDisp
                            .let {
                                // A null or empty chikugonensuDisp is replaced by the built-years
                                // label formatted with the hyphen string, so the age part is never
                                // empty.
                                if (!it.isNullOrEmpty()) it
                                else String.format(
                                    context.getString(R.string.label_common_rent_built_years),
                                    context.getString(R.string.label_common_rent_hyphen)
                                )
                            }
                            .let {
                                if (floor.isNullOrBlank()) it
                                else "$floor　$it"
                            }
                    }

                return PropertyVariable(
                    propertyCd,
                    kissCd,
                    propertyImageUrl,
                    propertyName,
                    rentAndManagementExpense,
                    deposit,
                    keyMoney,
                    roomLayoutAndOccupiedArea,
                    floorAndStoryAndBuildingAge
                )
            }
        }

        /**
         * Compares every constructor field, including the styled rent builder, so equality depends
         * on all displayed content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PropertyVariable) return false

            if (propertyCd != other.propertyCd) return false
            if (kissCd != other.kissCd) return false
            if (propertyImageUrl != other.propertyImageUrl) return false
            if (propertyName != other.propertyName) return false
            if (rentAndManagementExpense != other.rentAndManagementExpense) return false
            if (deposit != other.deposit) return false
            if (keyMoney != other.keyMoney) return false
            if (roomLayoutAndOccupiedArea != other.roomLayoutAndOccupiedArea) return false
            return floorAndStoryAndBuildingAge == other.floorAndStoryAndBuildingAge
        }

        /**
         * Combines the same nine fields as equals with the 31-multiplier scheme; a null image URL
         * contributes 0, keeping the result consistent with equals.
         */
        override fun hashCode(): Int {
            var result = propertyCd.hashCode()
            result = 31 * result + kissCd.hashCode()
            result = 31 * result + (propertyImageUrl?.hashCode() ?: 0)
            result = 31 * result + propertyName.hashCode()
            result = 31 * result + rentAndManagementExpense.hashCode()
            result = 31 * result + deposit.hashCode()
            result = 31 * result + keyMoney.hashCode()
            result = 31 * result + roomLayoutAndOccupiedArea.hashCode()
            result = 31 * result + floorAndStoryAndBuildingAge.hashCode()
            return result
        }

        override fun toString(): String {
            return "PropertyVariable(propertyCd=$propertyCd, kissCd=$kissCd, " +
                "propertyImageUrl=$propertyImageUrl, propertyName=$propertyName, " +
                "rentAndManagementExpense=$rentAndManagementExpense, deposit=$deposit, " +
                "keyMoney=$keyMoney, roomLayoutAndOccupiedArea=$roomLayoutAndOccupiedArea, " +
                "floorAndStoryAndBuildingAge=$floorAndStoryAndBuildingAge)"
        }

    }

    /**
     * このViewに対するアクションリスナー
     */
    interface ActionListener {

        /**
         * カセット押下時
         */
        fun onClick()

    }

}
