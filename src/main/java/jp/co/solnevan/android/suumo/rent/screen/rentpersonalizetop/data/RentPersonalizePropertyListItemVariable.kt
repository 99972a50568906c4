/*
 * Turns one property-list response item into the display-ready values for a personalized rent list
 * row. The secondary constructor reads the DTO and an Application. It builds styled rent, deposit
 * and key-money text, joins the layout and floor strings, and passes everything to the primary
 * constructor. Both fee fields go through the shared formatFeeText in the companion. The icon
 * resource and the two blank flags are computed from the constructor values once, when an instance
 * is created.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * The icon and blank flags below are body properties, so equals and hashCode ignore them, while
 * copy recomputes them from the new values.
 */
data class RentPersonalizePropertyListItemVariable(
    /** 物件コード */
    val propertyCd: String,

    /**物件名*/
    val propertyName: String,

    /**物件画像URL*/
    val propertyImageUrl: String?,

    /**交通*/
    val access: String?,

    /**賃料・管理費*/
    val rentAndManagementExpense: SpannableStringBuilder,

    /**敷金*/
    val deposit: CharSequence,

    /**礼金*/
    val keyMoney: CharSequence,

    /**間取り・専有面積*/
    val roomLayoutAndOccupiedArea: String,

    /**階数・階建築年数*/
    val floorAndStoryAndBuildingAge: String,

    /**撮影日時*/
    val pict: String?,

    /**マイリスト登録UIの表示可否*/
    val isMylistGone: Boolean,

    /**マイリスト登録状態*/
    val isMylist: Boolean,

    /**写真*/
    var photo: RentJukoCassetteViewHolder.PhotoVariable
) {

    /**
     * The online-status flag becomes isMylist, and the photo holder is keyed by the same property
     * code as propertyCd.
     */
    constructor(
        context: Application,
        item: PropertyListResponseDto.Item,
        pictureDate: String?,
        isOnlineStatus: Boolean,
        isMylistGone: Boolean
    ) : this(
        propertyName = item.chintaiBukkenNm,
        propertyCd = item.bukkenCd,

        // 画像
        propertyImageUrl = item.kanigazoB,

        // 交通
        access = item.kotsu,

        // 賃料・管理費
        rentAndManagementExpense = SpannableStringBuilder().also { sbGetsuRent ->
            SuumoViewUtil.appendRentText(sbGetsuRent, item.getsugaku)
            // Appends after the rent text already in the builder, so the fee always follows the
            // rent; the fee is formatted into the label and the whole label gets the
            // management-expense style.
            SuumoViewUtil.appendTextAppearance(
                context, sbGetsuRent, context
                    .getString(R.string.label_common_rent_management_expense_with_space).format(
                        toDisplayText(item.kanrihi)
                    ), R.style.rent_rentpropertylist_management_expense_textview
            )
        },

        // 敷金・礼金
        deposit = formatFeeText(
            R.string.label_common_rent_deposit_free,
            context,
            item.shikikin
        ),
        keyMoney = formatFeeText(R.string.label_common_rent_keymoney_free, context, item.reikin),

        // 間取り・面積
        roomLayoutAndOccupiedArea =
            toDisplayText(item.madori) + " / " + toDisplayText(item.menseki).replace("平米", "㎡"),

        // 階数・築年数
        floorAndStoryAndBuildingAge = run {
            var chikugonensuDisp = item.chikugonensuDisp
            val kaisuDisp: String? = item.kaisoDisp

            // With no build-age text, falls back to the built-years label formatted with the
            // hyphen string, so the age slot is never left empty.
            if (chikugonensuDisp.isNullOrEmpty()) {
                chikugonensuDisp = context.getString(R.string.label_common_rent_built_years)
                    .format(context.getString(R.string.label_common_rent_hyphen))
            }
            // For example, if toDisplayText gives "2/5", this yields "2 / 5", then a space and the
            // age text.
            toDisplayText(kaisuDisp).replace("/", " / ") + " " + chikugonensuDisp
        },
        pict = pictureDate,
        isMylist = isOnlineStatus,
        isMylistGone = isMylistGone,
        photo = RentJukoCassetteViewHolder.PhotoVariable(item.bukkenCd)
    )

    /**
     * マイリスト登録状態に応じたアイコン
     * マイリスト：true
     */
    val favoriteIconRes: Int = if (isMylist) {
        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
    } else {
        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
    }

    /**
     * 交通が空か
     */
    val isAccessBlank: Boolean = access.isNullOrBlank()

    /**
     * 撮影日時が空か
     */
    val isPictBlank: Boolean = pict.isNullOrBlank()

    companion object {
        /**
         * 敷金・礼金の表示文字列を生成
         */
        fun formatFeeText(strFreeLabel: Int, context: Application, strFeeText: String?): CharSequence {
            // Only an exact "-" gets the label named by strFreeLabel, in bold monospace and the
            // orange color; null and any other text go through toDisplayText.
            return if (strFeeText == "-") {
                SpannableStringBuilder().also { spannableString ->
                    SuumoViewUtil.appendBoldMonospaceColored(
                        spannableString,
                        context.getString(strFreeLabel),
                        ContextCompat.getColor(context, R.color.ui_rent_juicy_orange)
                    )
                }
            } else {
                toDisplayText(strFeeText)
            }
        }
    }
}
