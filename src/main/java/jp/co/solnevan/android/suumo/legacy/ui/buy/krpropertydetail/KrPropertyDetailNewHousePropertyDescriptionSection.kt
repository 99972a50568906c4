/*
 * Vertical section that inflates a data-bound new-house description layout and gives it a ViewData
 * in setup. ViewData holds the occupancy date, area use, rows and lead text, along with flags that
 * tell the layout which parts are missing.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailNewHousePropertyDescriptionSectionBinding

class KrPropertyDetailNewHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val binding: KrPropertyDetailNewHousePropertyDescriptionSectionBinding =
        KrPropertyDetailNewHousePropertyDescriptionSectionBinding
            .inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    data class ViewData(
        val occupancyDate: String?,
        val areaUse: String?,
        val rows: List<KrPropertyDetailInfoTable.Row>,
        val lead: String?
    ) {

        /**
         * Each flag is evaluated once, when ViewData is built. Null or whitespace-only strings
         * count as blank, and an empty rows list sets isRowsEmpty.
         */
        val isOccupancyDateBlank = occupancyDate.isNullOrBlank()
        val isAreaUseBlank = areaUse.isNullOrBlank()
        val isLeadBlank = lead.isNullOrBlank()
        val isRowsEmpty = rows.isEmpty()
    }

    fun setup(viewData: ViewData) {
        // The binding keeps this instance, so the layout updates when a new ViewData is assigned.
        binding.data = viewData
    }
}
