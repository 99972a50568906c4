/*
 * Shows the property-feature part of the detail screen as a vertical section. It inflates the
 * shared round-table layout and uses that layout's binding to display the table rows passed to
 * setUp.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonRoundTableSectionBinding

/**
 * 詳細画面、物件の特徴全体のViewGroup
 */
class KrPropertyDetailFeatureSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: KrPropertyDetailCommonRoundTableSectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_common_round_table_section,
        this,
        true,
        DataBindingUtil.getDefaultComponent()
    )

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Passes the rows to the shared round-table layout's binding; this section adds no other setup
     * of its own.
     */
    fun setUp(viewData: ViewData) {
        binding.apply {
            setRows(viewData.rows)
        }
    }

    /**
     * The rows are kept as an ArrayList and handed unchanged to the binding.
     */
    data class ViewData(
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>
    )
}
