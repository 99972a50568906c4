/*
 * Adds vertical space in a premium article report by setting a bottom margin on its single spacer
 * view. setup picks the height from the one flag in ViewData, which also decides equality.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportSpacerViewBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins

import calvizo.core.util.DisplayUtil

class KrPremiumArticleReportSpacerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: KrPremiumArticleReportSpacerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer, this, true)

    fun setup(viewData: ViewData) {
        // The margin is 28 dp when the block has an image or body and 40 dp otherwise, converted
        // to pixels through DisplayUtil.dpToPx with this view's context.
        binding.spacerView.setViewMargins(bottom = DisplayUtil.dpToPx(if (viewData.hasImageOrBody) 28 else 40, context))
    }

    /**
     * Two instances are equal exactly when their hasImageOrBody flags match.
     */
    class ViewData(hasImageOrBody: Boolean) {
        val hasImageOrBody: Boolean = hasImageOrBody

        override fun toString(): String {
            return "ViewData(hasImageOrBody=$hasImageOrBody)"
        }
        override fun hashCode(): Int {
            return hasImageOrBody.hashCode()
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (hasImageOrBody != other.hasImageOrBody) return false
            return true
        }
    }
}
