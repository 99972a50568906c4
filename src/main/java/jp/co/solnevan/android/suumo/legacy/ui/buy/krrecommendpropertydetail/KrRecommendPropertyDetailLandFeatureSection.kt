/*
 * A vertical LinearLayout that inflates the shared round-table section layout into itself and
 * passes a list of table rows to that layout through data binding. Callers construct the view and
 * then call setUp with a ViewData; the binding is the only state it keeps.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonRoundTableSectionBinding

class KrRecommendPropertyDetailLandFeatureSection @JvmOverloads constructor(
        context: Context?,
        attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    data class ViewData(val rows: ArrayList<KrRecommendPropertyDetailInfoTable.Row>)

    /**
     * Inflated with attachToRoot true, so the layout root becomes this view's child during
     * construction, before the init block sets the orientation.
     */
    @VisibleForTesting
    val binding = DataBindingUtil.inflate<KrRecommendPropertyDetailCommonRoundTableSectionBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section,
        this,
        true,
    )

    init {
        orientation = VERTICAL
    }

    /**
     * Each call replaces the rows held by the binding. The layout decides how they are rendered.
     */
    fun setUp(viewData: ViewData) {
        binding.rows = viewData.rows
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
