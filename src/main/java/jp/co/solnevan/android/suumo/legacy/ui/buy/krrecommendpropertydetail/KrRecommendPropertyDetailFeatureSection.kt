/*
 * Shows a list of text rows by handing them to the rows variable of a shared round-table binding
 * layout, inflated once at construction; ViewData carries nothing but that list.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.util.ArrayList
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonRoundTableSectionBinding

class KrRecommendPropertyDetailFeatureSection : LinearLayout {

    private val binding = KrRecommendPropertyDetailCommonRoundTableSectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    companion object {
        const val INITIAL_VALUE = 0
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        // Only the rows are bound; the ViewData object itself is not kept.
        binding.rows = viewData.rows
    }

    data class ViewData(val rows: ArrayList<KrRecommendPropertyDetailInfoTable.TextRow>,
    )
}
