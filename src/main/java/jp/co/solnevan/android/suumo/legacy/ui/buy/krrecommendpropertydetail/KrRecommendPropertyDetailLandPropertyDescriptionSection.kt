/*
 * A vertical LinearLayout that shows a land listing's description block by inflating its own
 * layout and handing a whole ViewData object to the binding. ViewData carries the raw strings and
 * rows, and also precomputed blank/empty flags that the layout can read directly. setUp is the
 * only entry point and can be called again to replace what is shown.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandPropertyDescriptionSectionBinding

class KrRecommendPropertyDetailLandPropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    @VisibleForTesting
    val binding: KrRecommendPropertyDetailLandPropertyDescriptionSectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection,
        this,
        true,
    )

    /**
     * The nullable strings may be null or blank. The rows list may hold null entries.
     */
    data class ViewData(
        val kenpeiRitsuYosekiRitsuDisp: String?,
        val shidoFutanDoro: String?,
        val yotoChiiki: String?,
        val rows: ArrayList<KrRecommendPropertyDetailInfoTable.Row?>,
        val lead: String?,
    ) {
        // Each flag is computed once when the object is constructed. A data-class copy runs the
        // constructor again, so the flags are recomputed from the new values. For example, a lead
        // of "  " gives leadBlank true.
        val kenpeiRitsuYosekiRitsuDispBlank: Boolean =
            kenpeiRitsuYosekiRitsuDisp.isNullOrBlank()
        val shidoFutanDoroBlank: Boolean = shidoFutanDoro.isNullOrBlank()
        val yotoChiikiBlank: Boolean = yotoChiiki.isNullOrBlank()
        val leadBlank: Boolean = lead.isNullOrBlank()
        // Only the list size counts here. A list holding only null rows has a size above zero, so
        // rowsEmpty is false.
        val rowsEmpty: Boolean = rows.isEmpty()
    }

    init {
        orientation = VERTICAL
    }

    /**
     * The whole ViewData object goes to the binding, so the layout reads both the values and their
     * flags from one object.
     */
    fun setUp(viewData: ViewData) {
        binding.data = viewData
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
