/*
 * Title view that inflates its data-binding layout into itself and, in setup, passes the binding a
 * ViewData with two strings. The layout decides how each string is displayed, not this class.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpremiumarticleKrpremiumarticlereporttitleBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

class KrPremiumArticleReportTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object

    /**
     * The layout is inflated and attached at construction, so setup only needs to assign the data.
     */
    val binding = DataBindingUtil.inflate<UiBuyKrpremiumarticleKrpremiumarticlereporttitleBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpremiumarticle_krpremiumarticlereporttitle,
        this,
        true,
    )

    fun setup(viewData: ViewData) {
        binding.viewData = viewData
    }

    data class ViewData(val genchiBlockMidashi: String, val genchiBlockTitle: String)
}
