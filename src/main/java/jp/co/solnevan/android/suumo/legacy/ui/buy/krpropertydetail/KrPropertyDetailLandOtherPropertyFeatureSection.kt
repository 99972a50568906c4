/*
 * Vertical section that inflates the shared round-table section layout and passes the row list
 * from ViewData to that layout's binding. It works like the land feature section, but its entry
 * method is named setup, not setUp.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonRoundTableSectionBinding

class KrPropertyDetailLandOtherPropertyFeatureSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailCommonRoundTableSectionBinding =
        KrPropertyDetailCommonRoundTableSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    data class ViewData(
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>,
    )

    fun setup(viewData: ViewData) {
        val (rows) = viewData

        binding.apply {
            // Qualified with this so that the binding's rows variable is set, not the shadowing
            // local.
            this.rows = rows
        }
    }
}
