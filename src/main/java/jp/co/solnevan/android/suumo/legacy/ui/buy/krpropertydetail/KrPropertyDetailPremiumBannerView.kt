/*
 * Shows a banner with an image, two labels and a title taken from one property detail response,
 * and forwards taps to a listener supplied by the caller. ViewData reads the response once, at
 * construction: the report flag picks between the report and concept label strings, and the first
 * report point supplies the image URL and title. setup must be called after construction to attach
 * the rounded-corner outline to the image, bind the data and wire the click.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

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
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailPremiumBannerViewBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto

class KrPropertyDetailPremiumBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailPremiumBannerViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview,
            this,
            true
        )

    fun setup(viewData: ViewData, listener: ActionListener) {
        with(binding) {
            imageView.outlineProvider = ImageCornerRadiusOutlineProvider()
            setData(viewData)
            // The layout binds a plain OnClickListener; the dispatcher hands the click to the caller's ActionListener.
            setOnClick(ClickDispatcher(listener, 24))
        }
    }

    /**
     * Built from one detail response. Only the first genchiReportPointList entry feeds the image
     * URL and title. A null or empty list or a null field gives an empty string.
     */
    class ViewData(
        krDetailResponseDto: KrDetailResponseDto
    ) {

        /**
         * Only the exact string "1" counts as set; null or any other value gives false, and the
         * two label resource choices below use the same test.
         */
        val reportFlag = krDetailResponseDto.genchiReportPictFlg == "1"
        val genchiBlockGazoUrl1 = krDetailResponseDto.genchiReportPointList?.firstOrNull()?.genchiBlockGazoUrl1.orEmpty()
        val patternLabelRes = if (krDetailResponseDto.genchiReportPictFlg == "1")
            R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_pattern_label_report
        else
            R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_pattern_label_concept
        val headingLabelRes = if (krDetailResponseDto.genchiReportPictFlg == "1")
            R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_heading_label_report
        else
            R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_heading_label_concept
        val titleText = krDetailResponseDto.genchiReportPointList?.firstOrNull()?.genchiBlockTitle.orEmpty()
    }

    fun interface ActionListener {
        fun onAction()
    }

    /**
     * 画像の角丸用アウトラインプロバイダ
     */
    private class ImageCornerRadiusOutlineProvider : ViewOutlineProvider() {
        /**
         * The corner radius is 2dp converted to pixels, so on a screen with density 3.0 the
         * corners get a 6px radius; the bounds follow the view's current width and height each
         * time the outline is asked for.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                2 * view.context.resources.displayMetrics.density
            )
            // Without clipToOutline the outline would only shape shadows; setting it makes the
            // image content itself clip to the rounded rectangle.
            view.clipToOutline = true
        }
    }
}
