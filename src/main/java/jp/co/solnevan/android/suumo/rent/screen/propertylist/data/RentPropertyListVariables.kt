/*
 * Defines the row models of a rent property list, where most nested classes extend ItemVariable so
 * one list can mix condition, banner, header, menu, count and sort, property, PR, other-pickup and
 * footer rows. Rows carry text that is already formatted, plus boolean flags worked out once when
 * the row is built. A few fields are var, so a row can be changed in place after it is built.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.data

import android.text.SpannableStringBuilder
import android.text.SpannedString
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

class RentPropertyListVariables {

    data class ConditionItemVariable(val requestDto: PropertyListRequestDto,
            val prefectureCd: String,
            val searchType: Int
    ) : ItemVariable()

    data class No1BannerItemVariable(val index: Int) : ItemVariable()

    /**
     * A plain class rather than a data class, so two instances are equal only when they are the
     * same object.
     */
    class No1HeaderItemVariable : ItemVariable()

    data class MenuItemVariable(val conditionSaveButtonVariable: ConditionSaveButtonVariable) : ItemVariable()

    /**
     * Both fields are var, so changing them after the row is added to a hashed collection changes
     * its hashCode.
     */
    data class CountSortItemVariable(
        var count: SpannableStringBuilder, var sort: String
    ) : ItemVariable()

    data class FooterItemVariable(val isProgress: Boolean) : ItemVariable()

    /**
     * This is not an ItemVariable, so it is never a row by itself and only appears inside
     * MenuItemVariable.
     */
    data class ConditionSaveButtonVariable(
        var isSaveEnable: Boolean, var isSaved: Boolean
    )

    data class PropertyItemVariable(
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val access: CharSequence?,
        val buildingAgeAndFloor: SpannedString,
        val address: String,
        var jukos: List<RentJukoCassetteViewHolder.JukoVariable>,
        val isShowAllGone: Boolean,
        val jukoCountText: String,
        val itemCountText: String,
        val itemCountVisibleGone: Boolean,
        val isFirstBuilding: Boolean
    ) : ItemVariable() {

        /**
         * Declared in the body, not the constructor, so it is left out of equals, hashCode and
         * toString. A copy recomputes it from the copied access. A null access or one of only
         * whitespace, such as "  ", gives true.
         */
        val isAccessEmpty = access == null || access.isBlank()

        companion object {

        }
    }

    data class OtherPickupItemVariable(
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val roomLayoutImageUrl: String?,
        val access: String?,
        val rent: String,
        val managementExpense: String,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedArea: String,
        val floorAndStoryAndBuildingAge: String,
        val depositKeyMoneyFreeVariable: RentDepositKeyMoneyFreeVariable?,
        var mylistResourceId: Int,
        val popularConditionPicts: List<String?>,
        val label: Label?,
        val type: RentPropertyListOtherPickupType,
        val inquiryCount: String?,
        val largeBottomMargin: Boolean
    ) : ItemVariable() {

        val isAccessEmpty = access == null || access.isBlank()
        val isPopularConditionEmpty = popularConditionPicts.isEmpty()
        val isInquiryCountEmpty = inquiryCount == null || inquiryCount.isBlank()
        /**
         * This is true for every pickup type except POPULAR_HISTORY.
         */
        val isNotPopularHistory = type != RentPropertyListOtherPickupType.POPULAR_HISTORY
        /**
         * Set once at construction, so it stays in step with label only because label is a val.
         */
        val isLabelNull = label == null

        companion object {

        }

        data class Label(
            val color: Int, val text: String, val background: Int, val gravity: Int
        )
    }

    data class PrItemVariable(
        val propertyCd: String,
        val kissCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val access: CharSequence?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedArea: CharSequence,
        val floorAndStoryAndBuildingAge: CharSequence,
        val depositKeyMoneyFreeVariable: RentDepositKeyMoneyFreeVariable?,
        var mylistResourceId: Int,
        val popularConditionPicts: List<String?>,
        val prType: RentListPrType
    ) : ItemVariable() {

        val isAccessEmpty = access == null || access.isBlank()
        /**
         * This is true for every PR type except OSUSUME_TENPO.
         */
        val isNotOsusumeTenpo = prType != RentListPrType.OSUSUME_TENPO
        val isPopularConditionEmpty = popularConditionPicts.isEmpty()

        companion object {

        }
    }

    /**
     * Has no members and serves only as the common supertype, so code that uses a row has to check
     * its concrete class.
     */
    abstract class ItemVariable()
}
