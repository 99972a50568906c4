/*
 * Shows the description area for a used-house recommended property by inflating a data-binding
 * layout into a vertical LinearLayout. setUp passes the whole ViewData to the binding, including
 * the blank and empty flags derived when the data object is built.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.UsedHousePropertyDescriptionSectionBinding

/**
 * Recommended매물상세 매물설명 영역(중고)
 */
class KrRecommendPropertyDetailUsedHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Public, and attached to this view during construction. Property initializers run before init
     * sets the orientation.
     */
    val binding: UsedHousePropertyDescriptionSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection,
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
     * @property privateRoadBurden 사도부담
     * @property reform 개장
     * @property rows 기본정보
     */
    data class ViewData(
        val occupancyDate: String?,
        val privateRoadBurden: String,
        val reform: String?,
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val lead: String?
    ) {

        /**
         * Each flag is fixed when the object is built, and null or whitespace-only text counts as
         * blank. privateRoadBurden is non-null and has no flag.
         */
        internal val occupancyDateBlank = occupancyDate.isNullOrBlank()

        internal val reformBlank = reform.isNullOrBlank()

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
