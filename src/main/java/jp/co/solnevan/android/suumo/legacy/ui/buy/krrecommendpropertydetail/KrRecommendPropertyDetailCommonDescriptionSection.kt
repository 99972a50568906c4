/*
 * Vertical LinearLayout that inflates its data-binding layout once during construction and,
 * through setUp, binds a list of info-table rows plus an optional lead text.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonDescriptionSectionBinding

class KrRecommendPropertyDetailCommonDescriptionSection : LinearLayout {

    /**
     * Attached with this view as parent while the view is being constructed.
     */
    private val binding = KrRecommendPropertyDetailCommonDescriptionSectionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    companion object {
        const val INITIAL_VALUE = 0
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.data = viewData
    }

    data class ViewData(
        val rows: List<KrRecommendPropertyDetailInfoTable.Row>,
        val leadText: String?,
    ) {
        /**
         * Null, empty and whitespace-only lead text all count as empty; the flag is fixed when the
         * ViewData is built.
         */
        val isLeadTextEmpty: Boolean = leadText.isNullOrBlank()
    }
}
