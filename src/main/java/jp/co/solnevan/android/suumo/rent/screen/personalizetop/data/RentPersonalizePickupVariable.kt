/*
 * Turns one RentPersonalizePickup into the ready-to-show strings, resources and flags for a pickup
 * property card. Every value is worked out once in the constructor from the Application's strings
 * and colors, and only photo can be replaced later. Equality, hashing and toString cover the shown
 * values, so two instances built from the same data compare equal. The companion extension
 * toDisplayText handles deposit and key money, swapping a "-" value for a bold colored replacement
 * text.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.data

import android.app.Application
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentUtil

class RentPersonalizePickupVariable(
    context: Application,
    pickup: RentPersonalizePickup,
    isMylist: Boolean,
    labelType: LabelType
) {

    val propertyCd: String = pickup.item.bukkenCd

    val propertyName: String = pickup.item.chintaiBukkenNm

    val propertyImageUrl: String? = pickup.item.kanigazoB

    val roomLayoutImageUrl: String? = pickup.item.madorigazoB

    val access: String? = pickup.item.kotsu

    val rent: String = pickup.item.getsugaku

    /**
     * The string resource is a format template, filled with kanrihi or its orDash value.
     */
    val managementExpense: String = context.getString(R.string.label_common_rent_management_expense)
        .format(pickup.item.kanrihi.orDash())

    /**
     * Through toDisplayText, a deposit of exactly "-" becomes the deposit-free resource text,
     * styled bold and colored; any other value, null included, goes through orDash.
     */
    val deposit: CharSequence = pickup.item.shikikin
        .toDisplayText(context, R.string.label_common_rent_deposit_free)

    val keyMoney: CharSequence = pickup.item.reikin
        .toDisplayText(context, R.string.label_common_rent_keymoney_free)

    /**
     * For example, madori "1K" and menseki "25.5平米" give "1K / 25.5㎡", with the unit swapped to
     * the single square-metre sign.
     */
    val roomLayoutAndOccupiedArea: String =
        "${pickup.item.madori.orDash()} " +
                "/ " +
                "${pickup.item.menseki.orDash().replace("平米", "㎡")}"

    /**
     * Uses chikugonensuDisp when it is neither null nor empty; otherwise fills the built-years
     * template with the hyphen resource. It is private because it is only shown as part of
     * floorAndStoryAndBuildingAge.
     */
    private val buildingAge: String =
        pickup.item.chikugonensuDisp.takeUnless { it.isNullOrEmpty() } ?:
            context.getString(R.string.label_common_rent_built_years).format(
                context.getString(R.string.label_common_rent_hyphen)
            )

    /**
     * Spaces out the slash in the floor text, so "3/5" becomes "3 / 5", then adds a space and
     * buildingAge.
     */
    val floorAndStoryAndBuildingAge: String =
        "${pickup.item.kaisoDisp.orDash().replace("/", " / ")} $buildingAge"

    val isMylist: Boolean = isMylist

    /**
     * The when covers all three LabelType values, so it needs no else branch. Only RETENTION
     * centers its text; the other two align to the start.
     */
    val label = when (labelType) {
        LabelType.RETENTION -> {
            Label(
                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_retention_label),
                text = context.getString(R.string.label_common_rent_retention_item_label),
                background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                gravity = Gravity.CENTER
            )
        }

        LabelType.THREE_VISIT -> {
            Label(
                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_three_visit_label),
                text = context.getString(R.string.label_common_rent_three_visit_item_label),
                background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                gravity = Gravity.START
            )
        }

        LabelType.MYLIST -> {
            Label(
                color = ContextCompat.getColor(context, R.color.ui_rent_pickup_mylist_label),
                text = context.getString(R.string.label_common_rent_pickup_mylist_item_label),
                background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                gravity = Gravity.START
            )
        }
    }


    /**
     * 問い合わせ人数ラベルのテキスト
     */
    val inquiryCountText: String? = RentUtil.formatPeopleCount(pickup.count)

    /**
     * This is the only var, and it takes part in equals and hashCode, so replacing it changes how
     * this instance compares.
     */
    var photo: RentJukoCassetteViewHolder.PhotoVariable = RentJukoCassetteViewHolder.PhotoVariable(propertyCd)

    /**
     * The active favorite icon is chosen only for a mylisted property; any other property gets the
     * inactive blue icon.
     */
    val favoriteIconRes: Int =  if (isMylist) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                                else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue

    val accessEmpty: Boolean = access.isNullOrBlank()

    val inquiryCountEmpty: Boolean = inquiryCountText.isNullOrBlank()

    /**
     * favoriteIconRes, accessEmpty and inquiryCountEmpty are left out here because they follow
     * from isMylist, access and inquiryCountText, which are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPersonalizePickupVariable) return false
        if (propertyCd != other.propertyCd) return false
        if (propertyName != other.propertyName) return false
        if (propertyImageUrl != other.propertyImageUrl) return false
        if (roomLayoutImageUrl != other.roomLayoutImageUrl) return false
        if (access != other.access) return false
        if (rent != other.rent) return false
        if (managementExpense != other.managementExpense) return false
        if (deposit != other.deposit) return false
        if (keyMoney != other.keyMoney) return false
        if (roomLayoutAndOccupiedArea != other.roomLayoutAndOccupiedArea) return false
        if (floorAndStoryAndBuildingAge != other.floorAndStoryAndBuildingAge) return false
        if (isMylist != other.isMylist) return false
        if (label != other.label) return false
        if (photo != other.photo) return false
        if (inquiryCountText != other.inquiryCountText) return false
        return true
    }

    /**
     * Combines the same fields in the same order as equals, using the 31 multiplier, with null
     * fields counted as 0. This keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = propertyCd.hashCode()
        result = 31 * result + propertyName.hashCode()
        result = 31 * result + (propertyImageUrl?.hashCode() ?: 0)
        result = 31 * result + (roomLayoutImageUrl?.hashCode() ?: 0)
        result = 31 * result + (access?.hashCode() ?: 0)
        result = 31 * result + rent.hashCode()
        result = 31 * result + managementExpense.hashCode()
        result = 31 * result + deposit.hashCode()
        result = 31 * result + keyMoney.hashCode()
        result = 31 * result + roomLayoutAndOccupiedArea.hashCode()
        result = 31 * result + floorAndStoryAndBuildingAge.hashCode()
        result = 31 * result + isMylist.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + (inquiryCountText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RentPersonalizePickupVariable(propertyCd=$propertyCd, propertyName=$propertyName, " +
                "propertyImageUrl=$propertyImageUrl, roomLayoutImageUrl=$roomLayoutImageUrl, " +
                "access=$access, rent=$rent, managementExpense=$managementExpense, " +
                "deposit=$deposit, keyMoney=$keyMoney, " +
                "roomLayoutAndOccupiedArea=$roomLayoutAndOccupiedArea, " +
                "floorAndStoryAndBuildingAge=$floorAndStoryAndBuildingAge, " +
                "isMylist=$isMylist, label=$label, photo=$photo, inquiryCount=$inquiryCountText)"

    /**
     * Holds a resolved color int, the label text, a drawable resource id and a Gravity constant
     * for the label view.
     */
    data class Label(
        @param:ColorInt val color: Int,
        val text: String,
        @param:DrawableRes val background: Int,
        val gravity: Int
    )

    enum class LabelType {
        RETENTION,
        THREE_VISIT,
        MYLIST
    }

    companion object {
        /**
         * Defined in the companion so the constructor can call it as an extension on the nullable
         * item fields.
         */
        fun String?.toDisplayText(context: Application, @StringRes equivalentTextId: Int): CharSequence {
            // Only the exact string "-" triggers the replacement. Null, empty or other values are
            // returned as their orDash result without styling.
            return if (this == "-") {
                SpannableStringBuilder().apply {
                    // Appends the resource text to the builder being configured, in bold monospace
                    // and in the orange color resource.
                    SuumoViewUtil.appendBoldMonospaceColored(
                        this,
                        context.getString(equivalentTextId),
                        ContextCompat.getColor(context, R.color.ui_rent_juicy_orange)
                    )
                }
            } else this.orDash()
        }
    }
}
