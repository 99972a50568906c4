/*
 * A vertical section whose inflated layout is attached to itself when the view is built. setUp
 * passes the whole ViewData, with its rows and lead text, to the binding, and nothing else is
 * stored besides the binding.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.KrRecommendPropertyDetailCommonDescriptionSectionBinding

/**
 * 行テーブルとリード文を表示する共通説明セクション。
 */
class KrRecommendPropertyDetailCommonDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    data class ViewData internal constructor(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val leadText: String?
    ) {
        /**
         * True for a null lead text and for one that is empty or only whitespace, such as "  ";
         * false as soon as any non-space character is present.
         */
        val isLeadBlank = leadText == null || leadText.isBlank()
    }

    // レイアウト用data binding
    internal val binding =
        DataBindingUtil.inflate<KrRecommendPropertyDetailCommonDescriptionSectionBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    /**
     * ビューに情報をセットアップします。
     */
    fun setUp(viewData: ViewData) {
        binding.bind(viewData)
    }
}
