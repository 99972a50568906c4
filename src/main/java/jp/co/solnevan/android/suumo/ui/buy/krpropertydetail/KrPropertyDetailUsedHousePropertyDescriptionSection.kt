/*
 * Shows a used-house description section in a vertical LinearLayout bound to a ViewData, which
 * also carries emptiness flags for its optional texts and its rows.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import p6.UsedHousePropertyDescriptionSectionBinding

class KrPropertyDetailUsedHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private
    val binding: UsedHousePropertyDescriptionSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection, this, true)

    init {
        orientation = VERTICAL
    }

    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }

    /**
     * As a data class, its equality and copy use only the five constructor properties, and copy
     * recomputes the flags from the new values.
     */
    data class ViewData(
        val occupancyDate: String?,
        val privateRoadBurden: String,
        val reform: String?,
        val rows: List<KrPropertyDetailInfoTable.RowItem>,
        val lead: String?
    ) {
        /**
         * The flags are computed once in the body from the constructor values; null, empty and
         * whitespace-only strings all count as empty, and privateRoadBurden has no flag.
         */
        val occupancyDateEmpty: Boolean = occupancyDate.isNullOrBlank()
        val reformEmpty: Boolean = reform.isNullOrBlank()
        val leadEmpty: Boolean = lead.isNullOrBlank()
        val rowsEmpty: Boolean = rows.isEmpty()
    }

    companion object
}
