/*
 * Shows an article image with a caption, clipped to rounded corners, and sends clicks to an
 * ActionListener. The corner outline is installed once in init. setup then binds ViewData and a
 * ClickDispatcher built from the listener, and sets the caption's bottom margin from the
 * ViewData's emptiness flags. ViewData works out those flags once, when it is built.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import app.listeners.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportImageViewBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins

import calvizo.core.util.DisplayUtil

class KrPremiumArticleReportImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: KrPremiumArticleReportImageViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportimage, this, true)
    init {
        // The provider only supplies the shape; clipping is switched on inside getOutline, which
        // the framework calls when it needs the outline.
        binding.imageView.outlineProvider = ImageCornerRadiusOutlineProvider()
    }
    fun setup(viewData: ViewData, listener: ActionListener) {
        binding.setViewData(viewData)
        binding.setClickListener(ClickDispatcher(listener, 19))
        // The caption's bottom margin is 0 when either the image or the caption is blank.
        // Otherwise it is DisplayUtil.dpToPx(12, context).
        if (viewData.imageEmpty || viewData.captionEmpty) {
            binding.titleView.setViewMargins(bottom = 0)
        } else {
            binding.titleView.setViewMargins(bottom = DisplayUtil.dpToPx(12, context))
        }
    }
    class ViewData(imageSource: String?, caption: String?) {
        /**
         * Null and whitespace-only values both count as empty, so an imageSource of "  " gives
         * imageEmpty true.
         */
        val imageEmpty: Boolean = imageSource == null || imageSource.isBlank()
        val captionEmpty: Boolean = caption == null || caption.isBlank()
        val imageSource: String? = imageSource
        val caption: String? = caption
        /**
         * index is left out of equals, hashCode and toString, so ViewData that differ only in
         * index compare equal.
         */
        var index = 0
        override fun toString(): String {
            return "ViewData(imageSource=$imageSource, caption=$caption)"
        }
        override fun hashCode(): Int {
            var result = imageSource?.hashCode() ?: 0
            result = 31 * result + (caption?.hashCode() ?: 0)
            return result
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewData) return false
            if (imageSource != other.imageSource) return false
            if (caption != other.caption) return false
            return true
        }
    }

    private class ImageCornerRadiusOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // 8 dp in pixels, taken from the view's own display density; at density 3 the radius
            // is 24 px.
            val cornerRadius = 8f * view.context.resources.displayMetrics.density
            // The rectangle spans the view's current width and height, so the rounded shape
            // matches whatever size the view has when the outline is requested.
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            view.clipToOutline = true
        }
    }

    interface ActionListener {
        fun onActionSelected(value: Int)
    }
}
