/*
 * Shows feature rows as a table by inflating a shared round-table section layout in a vertical
 * LinearLayout. setUp hands the row list to the binding, which renders it. The class does no row
 * handling of its own.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import bindings.CommonRoundTableSectionBinding2
import jp.co.solnevan.android.suumo.R

/**
 * 特徴を表形式で表示するセクションView.
 */
class KrPropertyDetailFeatureSection @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = DataBindingUtil.inflate<CommonRoundTableSectionBinding2>(
            LayoutInflater.from(context),
            R.layout.ui_buy_krpropertydetail_common_round_table_section,
            this,
            true
    )

    /**
     * Rows reuse KrPropertyDetailInfoTable.RowItem, so the same row type feeds this section's
     * table binding.
     */
    data class ViewData(
            val rows: List<KrPropertyDetailInfoTable.RowItem>
    )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.setRows(viewData.rows)
    }

    companion object

}
