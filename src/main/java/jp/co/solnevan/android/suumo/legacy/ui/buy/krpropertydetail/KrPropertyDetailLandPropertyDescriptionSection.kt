/*
 * Vertical section that inflates a data-bound description layout and gives it a ViewData in setup.
 * ViewData carries the raw strings and rows, plus blank and empty flags that are computed up
 * front. The layout can use these flags without null checks of its own.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailLandPropertyDescriptionSectionBinding

class KrPropertyDetailLandPropertyDescriptionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailLandPropertyDescriptionSectionBinding =
        KrPropertyDetailLandPropertyDescriptionSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    data class ViewData(
        val kenpeiRitsuYosekiRitsuDisp: String?,
        val shidoFutanDoro: String?,
        val yotoChiiki: String?,
        val rows: ArrayList<KrPropertyDetailInfoTable.Row>,
        val lead: String?,
    ) {
        /**
         * Each flag is worked out once, at construction. Null, empty or whitespace-only text such
         * as "  " gives true, and an empty rows list gives isRowsEmpty true.
         */
        val isKenpeiRitsuBlank: Boolean = kenpeiRitsuYosekiRitsuDisp.isNullOrBlank()
        val isShidoFutanBlank: Boolean = shidoFutanDoro.isNullOrBlank()
        val isYotoChiikiBlank: Boolean = yotoChiiki.isNullOrBlank()
        val isLeadBlank: Boolean = lead.isNullOrBlank()
        val isRowsEmpty: Boolean = rows.isEmpty()
    }

    fun setup(viewData: ViewData) {
        // The binding holds the object itself, so a fresh ViewData is needed to change the flags.
        binding.data = viewData
    }
}
