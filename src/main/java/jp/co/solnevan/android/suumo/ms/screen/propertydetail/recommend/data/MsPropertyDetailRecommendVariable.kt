/*
 * Turns one recommended-property entry from the detail-recommendation response into a
 * display-ready Item. The secondary constructor picks the first picture with a non-empty name and
 * normalizes the price text. It chooses the price colour with the same test, joins layout and area
 * with a separator, trims the period and access text, and concatenates the three address parts.
 * Flags computed at construction record which optional text fields are null or empty.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.data

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.toAreaText
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

/**
 * Acts only as a namespace for Item.
 */
object MsPropertyDetailRecommendVariable {
    /**
     * リストに表示する物件情報
     *
     * @param projectCd 物件コード
     * @param projectName 物件名称
     * @param pict 写真（クロス物件は使用しない）
     * @param thumbnailUrl スマートフォン版サムネイルのUrl（クロス物件で使用）
     * @param price 価格
     * @param priceColor 価格文字色
     * @param roomLayoutAndOccupiedArea 間取り・専有面積
     * @param salePeriod 販売期間
     * @param access 交通手段
     * @param address 住所
     * @param baseKbn 基本参画区分
     */
    data class Item(
        val projectCd: String?,
        val projectName: String?,
        val pict: String?,
        val thumbnailUrl: String?,
        val price: String?,
        @ColorInt val priceColor: Int,
        val roomLayoutAndOccupiedArea: String?,
        val salePeriod: String?,
        val access: String?,
        val address: String?,
        val ruleId: String?,
        val baseKbn: String?
    ) {
        /**
         * Builds an Item from a Bukken DTO; the Context is used only to resolve the price colour
         * resources.
         */
        constructor(
            context: Context,
            ruleId: String?,
            item: MsPropertyDetailRecommendResponseDto.Content.Bukken
        ) : this(
            projectCd = item.projectCd,
            projectName = item.bukkenNm,
            pict = item.picts.firstOrNull { ! it.name.isNullOrEmpty() }?.name,
            thumbnailUrl = item.kanigazoB,
            price = item.msIchiranKakakuDisp?.let {
                // An empty string, "未定" or "価格未定" all become "价格未定" in the displayed sense of
                // "価格未定", and a null value reaches the same text through the elvis; any other text
                // passes through unchanged.
                if (it.isEmpty() || it == "未定" || it == "価格未定") {
                    "価格未定"
                } else {
                    it
                }
            } ?: "価格未定",
            priceColor = item.msIchiranKakakuDisp?.let {
                // Uses the same three-way test as the price text, so an undecided or missing price
                // gets gl_gray7 and any concrete price gets color_red_1; the two conditions must
                // be kept in step.
                if (it.isEmpty() || it == "未定" || it == "価格未定") {
                    ContextCompat.getColor(context, R.color.gl_gray7)
                } else {
                    ContextCompat.getColor(context, R.color.color_red_1)
                }
            } ?: ContextCompat.getColor(context, R.color.gl_gray7),
            roomLayoutAndOccupiedArea = "${item.madori.toDisplayText()} ／ ${item.menseki.toAreaText().toDisplayText()}",
            salePeriod = item.hanbaiki?.trim(),
            access = item.kotsu?.trim(),
            address = "${item.todofuken.orEmpty()}${item.shigunku.orEmpty()}${item.choson.orEmpty()}",
            ruleId = ruleId,
            baseKbn = item.basicSankakuKbn
        )

        // 各項目が空かどうかの判定用
        val isPictEmpty: Boolean = pict.isNullOrEmpty()
        /**
         * These initializers run from the primary constructor's values, so copy() recomputes them.
         * Because the secondary constructor trims, a whitespace-only period counts as empty here.
         */
        val isSalePeriodEmpty: Boolean = salePeriod.isNullOrEmpty()
        val isAccessEmpty: Boolean = access.isNullOrEmpty()
        /**
         * The address is built from orEmpty parts, so it is never null here and is empty only when
         * all three parts are null or empty.
         */
        val isAddressEmpty: Boolean = address.isNullOrEmpty()

        companion object
    }
}
