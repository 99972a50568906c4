/*
 * Groups the item models for a published-property list: a property row, an error row and a loading
 * row, all subclasses of the empty ItemVariable base, plus an empty ActionListener interface.
 * PropertyVariable.create turns one property list response item into display-ready text, using
 * orDash to show a dash for missing fields.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.app.Application
import android.text.SpannableStringBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class CalsaDexPublishedPropertyCassetteViewHolder
{
    data class PropertyVariable(
        val propertyCd: String,
        val kissCd: String,
        val propertyImageUrl: String?,
        val propertyName: String,
        // 家賃・管理費
        val rentAndManagementExpense: SpannableStringBuilder,
        // 敷金
        val deposit: String,
        // 礼金
        val keyMoney: String,
        // 間取・専有面積
        val roomLayoutAndOccupiedArea: String,
        // 所在階・階数・築年数
        val floorAndStoryAndBuildingAge: String
    ) : ItemVariable()
    {
        companion object {
            /**
             * Returns null when bukkenCd is null, so callers can drop items that have no property
             * code; the other text fields fall back to a dash instead of failing.
             */
            fun create(context: Application, item: PropertyListResponseDto.Item): PropertyVariable? =
                item.bukkenCd?.let {
                    PropertyVariable(
                        propertyCd = it,
                        kissCd = item.kissCd,
                        propertyImageUrl = item.gaikangazoB,
                        propertyName = item.chintaiBukkenNm.orDash(),
                        // 家賃
                        rentAndManagementExpense = SpannableStringBuilder().apply {
                            SuumoViewUtil.appendBoldMonospace(this, item.getsugaku.orDash())
                            // 管理費・共益費
                            SuumoViewUtil.appendTextAppearance(context, this, context.getString(R.string.label_common_rent_management_expense).format(item.kanrihi.orDash()),
                                R.style.rent_rentshopdetailpublishedproperty_listitem_management_expense_textview)
                        },
                        // 敷金
                        deposit = item.shikikin.orDash(),
                        // 礼金
                        keyMoney = item.reikin.orDash(),
                        // 間取・専有面積
                        roomLayoutAndOccupiedArea = "%s / %s".format(item.madori.orDash(), item.menseki.orDash().replace("平米", "㎡")),
                        // 所在階・築年数
                        floorAndStoryAndBuildingAge = item.kaisoDisp.let {
                            val buildingAge = item.chikugonensuDisp.let {
                                // Uses isNullOrEmpty, so a whitespace-only age is kept as is,
                                // unlike the floor text, which is checked with isNullOrBlank.
                                if (it.isNullOrEmpty()) // 築年数が存在しない場合ハイフンで表示する
                                    // Fills the built-years label with the hyphen label, so a
                                    // missing age still shows the label with a hyphen instead of
                                    // disappearing.
                                    context.getString(R.string.label_common_rent_built_years).format(context.getString(R.string.label_common_rent_hyphen))
                                else
                                    it
                            }
                            (if (it.isNullOrBlank()) buildingAge else "$it\u3000$buildingAge")
                        }
                    )
                }
        }
    }
    class ErrorVariable : ItemVariable()
    class LoadingVariable : ItemVariable()
    abstract class ItemVariable

    interface ActionListener
}
