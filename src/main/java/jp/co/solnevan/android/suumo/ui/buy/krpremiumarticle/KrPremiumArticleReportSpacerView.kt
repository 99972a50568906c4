/*
 * Spacer view whose only behaviour is to set the top margin of its inner spacer view from a single
 * ViewData flag during setup.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpremiumarticleKrpremiumarticlereportspacerBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

import util.DimensionUtil

import viewext.updateMargins

class KrPremiumArticleReportSpacerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding = DataBindingUtil.inflate<UiBuyKrpremiumarticleKrpremiumarticlereportspacerBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer,
        this,
        true,
    )

    fun setup(viewData: ViewData) {
        // When an image or body is present the gap is smaller: true gives 28dp and false gives
        // 40dp, and both are converted to pixels before they are applied.
        val marginDp = if (viewData.hasImageOrBody) 28 else 40
        binding.spacerView.updateMargins(top = DimensionUtil.dpToPx(context, marginDp))
    }

    data class ViewData(val hasImageOrBody: Boolean)
}
