/*
 * Description section that lays out vertically and binds a ViewData of table rows plus optional
 * lead text through setUp. The ViewData computes in advance whether the lead text is empty, so the
 * binding has a ready Boolean to read.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpropertydetailKrpropertydetailcommondescriptionsectionBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

class KrPropertyDetailCommonDescriptionSection @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object

    val binding = DataBindingUtil.inflate<UiBuyKrpropertydetailKrpropertydetailcommondescriptionsectionBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection,
        this,
        true,
    )

    init {
        orientation = VERTICAL
    }

    fun setUp(viewData: ViewData) {
        binding.viewData = viewData
    }

    data class ViewData(
        val rows: List<KrPropertyDetailInfoTable.RowItem>,
        val leadText: String?,
    ) {
        /**
         * This is true for null, empty or whitespace-only text; for example, "  " counts as empty.
         */
        val leadTextEmpty = leadText.isNullOrBlank()
    }
}
