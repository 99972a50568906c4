/*
 * Shows a heading and title for one block of a premium article report. The layout is inflated into
 * this LinearLayout when the view is built, and setup passes a ViewData to the data binding for
 * the layout to read.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportTitleViewBinding

class KrPremiumArticleReportTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: KrPremiumArticleReportTitleViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpremiumarticle_krpremiumarticlereporttitle, this, true)
    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }
    /**
     * The constructor parameters are stored under shorter property names, but toString still
     * prints the parameter names. equals and hashCode use both strings, midashi first and then
     * title.
     */
    class ViewData(genchiBlockMidashi: String, genchiBlockTitle: String) {
        val midashi: String = genchiBlockMidashi
        val title: String = genchiBlockTitle
        override fun toString(): String {
            return "ViewData(genchiBlockMidashi=$midashi, genchiBlockTitle=$title)"
        }
        override fun hashCode(): Int {
            var result = midashi.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (midashi != other.midashi) return false
            if (title != other.title) return false
            return true
        }
    }
    companion object
}
