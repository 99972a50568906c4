/*
 * Defines the trace list's row types, a property row and a footer row under one abstract base, so
 * a single list can hold both. Property rows hold display text and flags and derive their blank
 * checks and favorite icon from them.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist.data

import android.text.SpannableStringBuilder
import jp.co.solnevan.android.suumo.R

class RentTraceListVariables {

    abstract class ItemVariable

    data class PropertyVariable(
        val propertyCd: String,
        val kissCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val imageCount: String?,
        val access: String?,
        val address: String?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedArea: String,
        val floorAndStoryAndBuildingAge: String,
        /**
         * 内見マーク表示可否
         */
        val canVisit: Boolean,
        /**
         * 動画アイコン表示可否
         */
        val hasMovie: Boolean,
        /**
         * パノラマアイコン表示可否
         */
        val hasPanorama: Boolean,
        /**
         * 閲覧マーク表示可否
         */
        val isBrowsed: Boolean,
        /**
         * 新マーク表示可否
         */
        val isNew: Boolean,
        /**
         * お気に入りマーク登録状態
         */
        val isMylisted: Boolean,
        val isChecked: Boolean,
        /**
         * 枝番数テキスト
         */
        val itemCountText: String,
    ) : ItemVariable() {

        /**
         * Derived once from constructor values; being outside the constructor, these are not part
         * of equals or hashCode, though copy recomputes them.
         */
        val isAccessBlank = access.isNullOrBlank()
        val isImageCountBlank = imageCount.isNullOrBlank()
        val isItemCountTextBlank = itemCountText.isBlank()

        /**
         * Active icon when isMylisted is true, otherwise the inactive blue one.
         */
        val favoriteIconRes: Int = if (isMylisted) {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
        } else {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
        }

        companion object {}
    }

    /**
     * isProgress true shows loading; false is posted after a failed later load.
     */
    data class FooterItemVariable(val isProgress: Boolean): ItemVariable()
}
