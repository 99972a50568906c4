/*
 * Shows a banner whose image, labels and title come from a property detail response, with one of
 * two label patterns chosen by a report flag. setup gives the image a rounded outline, binds the
 * ViewData and forwards taps to the caller's Listener.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import d5.flagIsOn
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import p6.PremiumBannerViewBinding

/**
 * プレミアム現地レポートバナー
 */
class KrPropertyDetailPremiumBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private
    val binding: PremiumBannerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview, this, true)

    fun setup(viewData: ViewData, listener: Listener) {
        binding.bannerImage.outlineProvider = RoundOutlineProvider()
        binding.viewData = viewData
        // Wraps the listener so the layout receives a plain View.OnClickListener; calling setup
        // again replaces both the data and the listener.
        binding.clickListener = View.OnClickListener { listener.onClick() }
    }

    /**
     * Values are fixed at construction. When genchiReportPointList is null or empty, the image URL
     * and the title both fall back to an empty string. isReport picks the report or concept string
     * resource for both labels.
     */
    class ViewData(dto: KrDetailResponseDto) {
        val isReport: Boolean = dto.genchiReportPictFlg.flagIsOn()
        val genchiBlockGazoUrl1: String = dto.genchiReportPointList?.firstOrNull()?.genchiBlockGazoUrl1 ?: ""
        @StringRes
        val patternLabel: Int = if (isReport) R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_pattern_label_report else R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_pattern_label_concept
        @StringRes
        val headingLabel: Int = if (isReport) R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_heading_label_report else R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_heading_label_concept
        val titleText: String = dto.genchiReportPointList?.firstOrNull()?.genchiBlockTitle ?: ""
    }

    interface Listener {
        fun onClick();
    }

    class RoundOutlineProvider: ViewOutlineProvider() {
        override
        fun getOutline(view: View, outline: Outline) {
            // The radius is 2 density-independent pixels in pixels, so density 3.0 gives 6px;
            // setting clipToOutline here clips the image content to the rounded rectangle.
            val r = view.context.resources.displayMetrics.density * 2
            outline.setRoundRect(0, 0, view.width, view.height, r)
            view.clipToOutline = true
        }
    }
}
