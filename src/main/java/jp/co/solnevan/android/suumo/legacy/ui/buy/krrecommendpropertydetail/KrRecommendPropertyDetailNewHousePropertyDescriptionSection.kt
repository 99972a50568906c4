/*
 * A vertical LinearLayout for a new-house listing's description block. It inflates its own layout
 * and binds a single ViewData holding the occupancy date, area use, lead text and table rows.
 * ViewData also precomputes blank/empty flags so the layout can read them directly. setUp pushes
 * the data into the binding and can be called again to replace it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBinding

class KrRecommendPropertyDetailNewHousePropertyDescriptionSection @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
): LinearLayout(context, attributeSet) {

    /**
     * Unlike the land section, rows is a read-only List rather than an ArrayList, and it may
     * contain null entries.
     */
    data class ViewData(
        val occupancyDate: String?,
        val areaUse: String?,
        val rows: List<KrRecommendPropertyDetailInfoTable.Row?>,
        val lead: String?,
    ) {
        /**
         * Null and whitespace-only strings both count as blank. For example, occupancyDate "   "
         * gives occupancyDateBlank true.
         */
        val occupancyDateBlank: Boolean = occupancyDate.isNullOrBlank()
        val areaUseBlank: Boolean = areaUse.isNullOrBlank()
        val leadBlank: Boolean = lead.isNullOrBlank()
        /**
         * A list of only nulls has a size above zero, so rowsEmpty is false for it.
         */
        val rowsEmpty: Boolean = rows.isEmpty()
    }

    @VisibleForTesting
    val binding: KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBinding =
            DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection,
        this,
        true
    )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.data = viewData
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
