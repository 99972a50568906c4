/*
 * Binds a used-house property description, held in ViewData, to a vertical layout inflated with
 * data binding. The binding is inflated and attached to this view during construction, so setUp
 * can be called at any time after that. setUp hands the whole ViewData over in a single
 * assignment.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBinding

class KrRecommendPropertyDetailUsedHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * Visibility is widened for tests so they can reach the bound views and the viewData variable.
     */
    @VisibleForTesting
    val binding: KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.viewData = viewData
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    data class ViewData(
        val occupancyDate: String?,
        val privateRoadBurden: String,
        val reform: String?,
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val lead: String?
    ) {
        /**
         * These flags are computed once when ViewData is built; every field is a val, so the flags
         * stay consistent with the values. A null string counts as blank, and rows is tested only
         * for emptiness.
         */
        val isOccupancyDateBlank = occupancyDate.isNullOrBlank()
        val isReformBlank = reform.isNullOrBlank()
        val isLeadBlank = lead.isNullOrBlank()
        val isRowsEmpty = rows.isEmpty()
    }
}
