/*
 * Vertical section that inflates the shared round-table section layout into itself. setUp takes
 * the single row list out of ViewData and assigns it to the binding's rows variable. From there
 * the layout decides how the rows are drawn.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonRoundTableSectionBinding

class KrPropertyDetailLandFeatureSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailCommonRoundTableSectionBinding =
        KrPropertyDetailCommonRoundTableSectionBinding
            .inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    data class ViewData(
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>,
    )

    fun setUp(viewData: ViewData) {
        val (rows) = viewData
        binding.apply {
            // The this qualifier selects the binding property rather than the local val of the
            // same name.
            this.rows = rows
        }
    }
}
