/*
 * Shows a rounded table section in a vertical LinearLayout, taking the ViewData type of
 * KrPropertyDetailFeatureSection as its input.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.CommonRoundTableSectionBinding2

class KrPropertyDetailPropertyDescriptionSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private
    val binding: CommonRoundTableSectionBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_common_round_table_section, this, true)

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: KrPropertyDetailFeatureSection.ViewData) {
        // Only the rows property of the given ViewData reaches the binding.
        binding.viewData = viewData.rows
    }

    companion object
}
