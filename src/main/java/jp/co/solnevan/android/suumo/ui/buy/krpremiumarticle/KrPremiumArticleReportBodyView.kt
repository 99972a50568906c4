/*
 * Inflates a data-binding layout into this LinearLayout and lets setup pass it a ViewData holding
 * one string. The layout's binding expressions decide how that string is shown.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpremiumarticleKrpremiumarticlereportbodyBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

class KrPremiumArticleReportBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Passing true attaches the inflated root to this view, so the binding exists before setup
     * assigns any data.
     */
    val binding = DataBindingUtil.inflate<UiBuyKrpremiumarticleKrpremiumarticlereportbodyBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportbody,
        this,
        true,
    )

    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }

    data class ViewData(val genchiBlockHonbun: String)
}
