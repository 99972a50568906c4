/*
 * Shows the description section for a used house. The layout is inflated into this vertical
 * LinearLayout, and setup hands a ViewData to the binding. ViewData carries the text fields and
 * info rows and derives flags that the layout can read.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailUsedHousePropertyDescriptionSectionBinding

class KrPropertyDetailUsedHousePropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailUsedHousePropertyDescriptionSectionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection,
            this,
            true
        )

    init {
        orientation = VERTICAL
    }

    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }

    companion object

    data class ViewData(
        /** 入居可能日・引渡し可能日 */
        val occupancyDate: String?,
        /** 私道負担 */
        val privateRoadBurden: String,

        /** リフォーム */
        val reform: String?,

        val rows: List<KrPropertyDetailInfoTable.Row>,
        /** リード文 */
        val lead: String?,
    ) {
        /**
         * Each has-flag is true when its field is null or blank; for example, a lead of only
         * spaces gives hasLead true. rowsEmpty is true for an empty row list.
         */
        val hasOccupancyDate = occupancyDate.isNullOrBlank()
        val hasReform = reform.isNullOrBlank()
        val hasLead = lead.isNullOrBlank()
        val rowsEmpty = rows.isEmpty()
    }
}
