/*
 * Reuses the round-table layout that KrRecommendPropertyDetailLandFeatureSection also inflates,
 * attaching it to this vertical LinearLayout on construction. setUp then hands the row list, not
 * the ViewData, to the binding.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import databinding.CommonRoundTableSectionBinding

/**
 * CommonRoundTableSection のラッパー。
 */
class KrRecommendPropertyDetailFeatureSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    data class ViewData(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>
    )

    // レイアウト用data binding
    internal val binding =
        DataBindingUtil.inflate<CommonRoundTableSectionBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section,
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
        // The binding receives the list itself, so a field added to ViewData would not reach the
        // layout unless this call changes.
        binding.bind(viewData.rows)
    }
}
