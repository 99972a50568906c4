/*
 * Renders recommended-property description rows in a vertical LinearLayout through a shared
 * round-table data-binding layout. setUp passes only the ViewData's row list to the binding, so
 * the binding never sees the wrapper object.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.CommonRoundTableSectionBinding

/**
 * Recommended매물상세 매물설명 영역
 */
class KrRecommendPropertyDetailPropertyDescriptionSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Private, so rows reach the layout only through setUp. Inflation attaches the layout to this
     * view before init runs.
     */
    private val binding: CommonRoundTableSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    /**
     * 뷰 데이터
     *
     * @property rows 기본정보
     */
    data class ViewData(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>
    )

    /**
     * 데이터 설정
     */
    fun setUp(viewData: ViewData) {
        binding.setRows(viewData.rows)
    }

    companion object
}
