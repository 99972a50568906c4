/*
 * Shows a list of table rows through an inflated data-binding layout stacked vertically; callers
 * pass a ViewData to setUp after construction.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.OtherPropertyTableSectionBinding

class KrPropertyDetailOtherPropertyFeatureSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private
    /**
     * Inflated with attachToRoot set to true, so the layout's root becomes a child of this view
     * during construction.
     */
    val binding: OtherPropertyTableSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_other_property_table_section, this, true)

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.viewData = viewData
    }

    data class ViewData(
        val rows: List<KrPropertyDetailInfoTable.RowItem>
    )

    companion object
}
