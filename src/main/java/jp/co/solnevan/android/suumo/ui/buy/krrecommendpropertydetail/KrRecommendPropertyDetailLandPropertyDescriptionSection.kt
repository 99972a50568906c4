/*
 * Shows a land-property description section that inflates its data-bound layout into itself as a
 * vertical list, then fills it when setUp hands a ViewData to the binding. ViewData computes its
 * blank and empty flags once, when it is constructed.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import databinding.UiBuyKrrecommendpropertydetailKrpropertydetaillandpropertydescriptionsectionBinding
import jp.co.solnevan.android.suumo.R

/**
 * 上物無し物件詳細 物件説明セクション
 *
 * @import ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection
 */
class KrRecommendPropertyDetailLandPropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Passing this with attach set to true adds the inflated root as a child of this view, so the
     * binding exists before setUp is ever called.
     */
    val binding: UiBuyKrrecommendpropertydetailKrpropertydetaillandpropertydescriptionsectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    /**
     * Nothing is bound until this runs, and each call replaces the previous ViewData.
     */
    fun setUp(viewData: ViewData) {
        binding.setViewData(viewData)
    }

    companion object

    /**
     * @property kenpeiRitsuYosekiRitsuDisp 建ぺい率・容積率
     * @property shidoFutanDoro 私道負担・道路
     * @property yotoChiiki 用途地域
     * @property rows 付加情報テーブルの行リスト
     * @property lead リードコメント
     */
    data class ViewData(
        val kenpeiRitsuYosekiRitsuDisp: String?,
        val shidoFutanDoro: String?,
        val yotoChiiki: String?,
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val lead: String?
    ) {
        /**
         * A null, empty or whitespace-only value such as "  " gives true.
         */
        val kenpeiRitsuBlank: Boolean = kenpeiRitsuYosekiRitsuDisp.isNullOrBlank()
        val shidoFutanDoroBlank: Boolean = shidoFutanDoro.isNullOrBlank()
        val yotoChiikiBlank: Boolean = yotoChiiki.isNullOrBlank()
        val leadBlank: Boolean = lead.isNullOrBlank()

        /**
         * Rows cannot be null, so only emptiness is checked.
         */
        val rowsEmpty: Boolean = rows.isEmpty()
    }
}
