/*
 * Section view that sets vertical orientation and full-width, content-height layout parameters in
 * init. It then binds a ViewData of table rows, a status code and optional info text through
 * setUp. The ViewData derives a sold-out flag once at construction, and the binding can read it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpropertydetailKrpropertydetailbaseinfosectionBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

class KrPropertyDetailBaseInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        private const val SOLD_OUT_SALE_STATUS_KBN = "4"
    }

    val binding = DataBindingUtil.inflate<UiBuyKrpropertydetailKrpropertydetailbaseinfosectionBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection,
        this,
        true,
    )

    init {
        orientation = VERTICAL
        // Width matches the parent and height wraps the content from the moment of construction.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    fun setUp(viewData: ViewData) {
        binding.viewData = viewData
    }

    data class ViewData(
        val rows: List<KrPropertyDetailInfoTable.RowItem>,
        val hanbaiJotaiKbn: String?,
        val infoText: String?,
    ) {
        /**
         * This is an exact string comparison with the constant, so a null or any other value
         * yields false.
         */
        val isSoldOut = SOLD_OUT_SALE_STATUS_KBN == hanbaiJotaiKbn
    }

    interface BaseInfoListener {
        fun onTap()
    }
}
