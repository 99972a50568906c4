/*
 * Shows one block of body text in a premium article report. The layout is inflated and attached to
 * this LinearLayout when the view is built, and setup hands a ViewData to the data binding for the
 * layout to read. ViewData holds one string and compares by value.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportBodyViewBinding

class KrPremiumArticleReportBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * attachToRoot is true, so the layout's views are already children of this view once
     * construction finishes.
     */
    private val binding: KrPremiumArticleReportBodyViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportbody, this, true)
    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }
    /**
     * equals and hashCode use only honbun, so two ViewData with the same text are equal.
     */
    class ViewData(genchiBlockHonbun: String) {
        val honbun: String = genchiBlockHonbun
        override fun toString(): String {
            return "ViewData(genchiBlockHonbun=$honbun)"
        }
        override fun hashCode(): Int {
            return honbun.hashCode()
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (honbun != other.honbun) return false
            return true
        }
    }
}
