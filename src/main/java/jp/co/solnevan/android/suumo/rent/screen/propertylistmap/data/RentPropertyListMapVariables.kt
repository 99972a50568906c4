/*
 * Holds the immutable row models for the rent property list shown beside the map: a property row,
 * a load-more row, and the save-condition button state. PropertyItemVariable derives its favorite
 * icon and its access-blank flag once, at construction, from its constructor values.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data

import jp.co.solnevan.android.suumo.R

class RentPropertyListMapVariables {

    sealed class ItemVariable

    data class PropertyItemVariable(
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val roomLayoutImageUrl: String?,
        val access: String?,
        val rent: String,
        val managementExpense: String,
        val deposit: CharSequence,
        val keyMoney: CharSequence,
        val roomLayoutAndOccupiedArea: String,
        val floorAndStoryAndBuildingAge: String,
        val isMylist: Boolean,
        val isBrowsed: Boolean,
        val lt: Double,
        val lg: Double,
        val jukoCount:String?,
        val label: Label?,
        val labelType: LabelType?
    ) : ItemVariable() {
        /**
         * Chosen once from isMylist when the object is built, so a changed mylist state needs a
         * new instance. The adapter's diff compares this value to decide whether to rebind.
         */
        val favoriteIconRes: Int =
            if (isMylist) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
            else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue

        /**
         * True for a null, empty or whitespace-only access, for example " ".
         */
        val isAccessBlank: Boolean = access.isNullOrBlank()

        enum class LabelType {
            RETENTION,
            THREE_VISIT
        }

        /**
         * Equality still comes from the generated equals over all four properties, the same fields
         * the custom hashCode mixes, so equal labels hash equally.
         */
        data class Label(
            val color: Int,
            val background: Int,
            val gravity: Int,
            val text: String
        ) {
            // toString and hashCode list text right after color
            override fun hashCode(): Int =
                ((color.hashCode() * 31 + text.hashCode()) * 31 + background.hashCode()) * 31 + gravity.hashCode()

            override fun toString(): String =
                "Label(color=$color, text=$text, background=$background, gravity=$gravity)"
        }

        companion object
    }

    data class LoadMoreItemVariable(
        val isProgress: Boolean
    ) : ItemVariable()

    data class ConditionSaveButtonVariable(
        val isSaveEnable: Boolean,
        val isSaved: Boolean
    )
}
