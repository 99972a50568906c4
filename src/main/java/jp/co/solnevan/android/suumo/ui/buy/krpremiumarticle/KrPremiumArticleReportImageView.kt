/*
 * Shows one image with a caption. The binding is inflated at construction, and init gives the
 * image view a rounded clipping outline. Setup binds the ViewData, forwards image clicks with
 * their position to the caller's listener, and sets the caption's top margin.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpremiumarticle

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import databinding.UiBuyKrpremiumarticleKrpremiumarticlereportimageBinding

import jp.co.solnevan.android.suumo.R

import kotlin.jvm.JvmOverloads

import util.DimensionUtil

import viewext.updateMargins

class KrPremiumArticleReportImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val binding = DataBindingUtil.inflate<UiBuyKrpremiumarticleKrpremiumarticlereportimageBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportimage,
        this,
        true,
    )

    init {
        binding.imageView.outlineProvider = RoundOutlineProvider()
    }

    fun setup(viewData: ViewData, listener: OnImageActionListener) {
        binding.viewData = viewData
        binding.onImageClick = { position -> listener.onSelected(position) }
        // The 12dp gap between image and caption drops to 0 when either the image source or the
        // caption is null or blank, so a lone element has no stray space above it.
        binding.captionTextView.updateMargins(
            top = if (viewData.imageSourceEmpty || viewData.captionEmpty) DEFAULT_VALUE else DimensionUtil.dpToPx(context, 12),
        )
    }

    data class ViewData(
        val imageSource: String?,
        val caption: String?,
    ) {
        /**
         * Declared in the class body, so it is left out of the data class's equals, hashCode and
         * copy, and stays mutable.
         */
        var position: Int = 0
        val imageSourceEmpty: Boolean = imageSource.isNullOrBlank()
        val captionEmpty: Boolean = caption.isNullOrBlank()
    }

    interface OnImageActionListener {
        fun onSelected(position: Int)
    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The corner radius is 8dp converted to pixels, e.g. 16px on a screen with density
            // 2.0.
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                8f * view.context.resources.displayMetrics.density,
            )
            view.clipToOutline = true
        }
    }
}
