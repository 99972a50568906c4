/*
 * A vertical LinearLayout that inflates the shared round-table section layout and binds a list of
 * possibly-null table rows to it. Callers create the view and then call setUp with a ViewData.
 * Unlike the land feature section, its binding is private.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonRoundTableSectionBinding

/**
 * 物件概要
 */
class KrRecommendPropertyDetailPropertyDescriptionSection @JvmOverloads constructor(
        context: Context?,
        attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    data class ViewData(
        val rows: java.util.ArrayList<KrRecommendPropertyDetailInfoTable.Row?>,
    )

    private val binding: KrRecommendPropertyDetailCommonRoundTableSectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section,
        this,
        true
    )

    init {
        orientation = VERTICAL
    }

    /**
     * Each call replaces the rows in the binding, and the shared layout renders them.
     */
    fun setUp(viewData: ViewData) {
        binding.rows = viewData.rows
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
