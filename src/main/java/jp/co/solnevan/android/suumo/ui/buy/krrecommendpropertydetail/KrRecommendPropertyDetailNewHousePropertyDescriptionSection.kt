/*
 * Shows the description area for a new-house recommended property by inflating a data-binding
 * layout into a vertical LinearLayout. Callers build a ViewData and pass it to setUp, which hands
 * the whole object to the binding, so the derived blank and empty flags travel with it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.NewHousePropertyDescriptionSectionBinding

/**
 * 추천매물상세 매물설명 영역(신축)
 */
class KrRecommendPropertyDetailNewHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The layout is inflated and attached to this view during construction. Property initializers
     * run before init, so the layout exists before the orientation is set.
     */
    val binding: NewHousePropertyDescriptionSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    /**
     * 뷰 데이터
     *
     * @property occupancyDate 입주가능일
     * @property rows 기본정보
     */
    data class ViewData(
        val occupancyDate: String?,
        val areaUse: String?,
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val lead: String?
    ) {

        /**
         * Computed once from the constructor values. Null and whitespace-only strings both count
         * as blank.
         */
        internal val occupancyDateBlank = occupancyDate.isNullOrBlank()

        internal val areaUseBlank = areaUse.isNullOrBlank()

        internal val leadBlank = lead.isNullOrBlank()

        internal val rowsEmpty = rows.isEmpty()
    }

    /**
     * 데이터 설정
     */
    fun setUp(viewData: ViewData) {
        binding.setViewData(viewData)
    }

    companion object
}
