/*
 * Renders property description rows in a rounded table. The common round-table layout is inflated
 * into this vertical LinearLayout, and setUp passes the rows of a
 * KrPropertyDetailFeatureSection.ViewData to the binding.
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
 * 物件概要
 */
class KrPropertyDetailPropertyDescriptionSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Attached to this view on inflation, so the table views sit directly under this LinearLayout.
     */
    private val binding: KrPropertyDetailCommonRoundTableSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krpropertydetail_common_round_table_section,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: KrPropertyDetailFeatureSection.ViewData) {
        binding.setRows(viewData.rows)
    }

    companion object

    data class ViewData(
        val rows: List<KrPropertyDetailInfoTable.Row?>?
    )
}
