/*
 * Shows an exterior (gaikan) image area and an interior (naikan) image area, each with its own tab
 * view that swaps the displayed image when a tab is selected. setUp hides an area whose image list
 * is empty. Otherwise it rounds the area's corners, wires the tab view to look up the image by the
 * selected index, and shows the image at defaultIndex. The collapse height and the inquiry click
 * listener are set up only when both areas are present; otherwise the expand button area is
 * hidden. Nested types supply the colour and drawable schemes, the view data and the
 * rounded-corner outline.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import app.listeners.ClickDispatcher

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationViewSectionBinding

/**
 * 詳細画面、内装イメージセクション全体のViewGroup
 */
class KrPropertyDetailDecorationViewSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: KrPropertyDetailDecorationViewSectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationviewsection,
        this,
        true,
        DataBindingUtil.getDefaultComponent()
    )

    companion object {
        const val defaultIndex = 0
        // Sets the scroll view's height to the exterior target layout's measured height plus 80 dp
        // converted to pixels, for example 400 px + 160 px at density 2. The measured height is
        // only valid after layout, which is why setUp posts this call.
        fun setContainerHeight(view: KrPropertyDetailDecorationViewSection) {
            val layoutParams = view.binding.collapseScrollView.layoutParams
            layoutParams.height =
                view.binding.gaikanCollapseTargetLayout.height + (80 * view.resources.displayMetrics.density).toInt()
            view.binding.collapseScrollView.layoutParams = layoutParams
        }
    }
    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Exposes the inquiry button container so code outside this class can place views into it.
     */
    fun getInquiryButtonContainer(): ViewGroup {
        return binding.inquiryButtonContainerLayout
    }

    fun setUp(viewData: ViewData, listener: ActionListener) {
        this.binding.apply {
            this.viewData = viewData
            this.imageClickListener = ClickDispatcher(listener, 21)
            // An empty exterior list hides the whole exterior area and skips its tab setup.
            if (viewData.gaikanImages.isEmpty()) {
                gaikanRootLayout.visibility = View.GONE
            } else {
                gaikanImageView.outlineProvider = ImageCornerRadiusOutlineProvider()
                val gaikanListener = object : KrPropertyDetailDecorationTabView.ActionListener {
                    override fun onTabSelected(index: Int) {
                        // getOrNull ignores an index past the end of the image list, so a tab
                        // without a matching image leaves the current image shown.
                        viewData.gaikanImages.getOrNull(index)?.let {
                            setGaikanImageData(it)
                        }
                    }
                }
                val gaikanTabViewData = viewData.gaikanTabViewData
                gaikanDecorationTabView.setUp(gaikanTabViewData, gaikanListener)
                // Shows the first image so the content matches the tab that the tab view checks by
                // default.
                viewData.gaikanImages.getOrNull(defaultIndex)?.let { data ->
                    setGaikanImageData(data)
                }
            }
            if (viewData.naikanImages.isEmpty()) {
                naikanRootLayout.visibility = View.GONE
            } else {
                naikanImagesContainerLayout.outlineProvider = ImageCornerRadiusOutlineProvider()
                val naikanListener = object : KrPropertyDetailDecorationTabView.ActionListener {
                    override fun onTabSelected(index: Int) {
                        viewData.naikanImages.getOrNull(index)?.let {
                            setNaikanImageData(it)
                        }
                    }
                }
                val naikanTabViewData = viewData.naikanTabViewData
                naikanDecorationTabView.setUp(naikanTabViewData, naikanListener)
                viewData.naikanImages.getOrNull(defaultIndex)?.let { data ->
                    setNaikanImageData(data)
                }
            }
            // The collapse height and inquiry listener are set only when both areas exist; with
            // either list empty, the expand button area is removed instead.
            if (viewData.gaikanImages.isNotEmpty() && viewData.naikanImages.isNotEmpty()) {
                gaikanCollapseTargetLayout.post { setContainerHeight(this@KrPropertyDetailDecorationViewSection) }
                setInquiryClickListener(ClickDispatcher(this@KrPropertyDetailDecorationViewSection, 22))
            } else {
                expandButtonArea.visibility = View.GONE
            }
        }
    }

    /**
     *
     * KrPropertyDetailDecorationViewSectionを構成するenum
     *
     */
    enum class DecorationHaikeiKbn(
        val decorationHaikeiKbn: String,
        @ColorRes val backgroundColor: Int,
        @ColorRes val textColor: Int,
        @DrawableRes val gaikanTitle: Int,
        @DrawableRes val naikanTitle: Int,
        @DrawableRes val tabDrawableResource: Int
    ) {
        /**
         * Codes 1 to 3 are the light schemes, pairing black text with the dark title drawables;
         * codes 4 to 6 use white text and the white title drawables. Each scheme also has its own
         * tab drawable.
         */
        LIGHT_GREEN(
            "1",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_green,
            R.color.gl_black,
            R.drawable.bg_kr_appearance_text_dark,
            R.drawable.bg_kr_introspection_text_dark,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_green
        ),
        LIGHT_BLUE(
            "2",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_blue,
            R.color.gl_black,
            R.drawable.bg_kr_appearance_text_dark,
            R.drawable.bg_kr_introspection_text_dark,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_blue
        ),
        LIGHT_BROWN(
            "3",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_brown,
            R.color.gl_black,
            R.drawable.bg_kr_appearance_text_dark,
            R.drawable.bg_kr_introspection_text_dark,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_brown
        ),
        DARK_GREEN(
            "4",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_green,
            R.color.white,
            R.drawable.bg_kr_appearance_text_white,
            R.drawable.bg_kr_introspection_text_white,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_green
        ),
        DARK_BLUE(
            "5",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_blue,
            R.color.white,
            R.drawable.bg_kr_appearance_text_white,
            R.drawable.bg_kr_introspection_text_white,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_blue
        ),
        DARK_BROWN(
            "6",
            R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_brown,
            R.color.white,
            R.drawable.bg_kr_appearance_text_white,
            R.drawable.bg_kr_introspection_text_white,
            R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_brown

        )
    }

    /**
     * Tab indexes are used directly on the image lists, so each tabs list must line up with its
     * image list position by position.
     */
    data class ViewData(
        val backgroundColor: Int,
        val textColor: Int,
        val gaikanTitle: Int,
        val gaikanTabViewData: KrPropertyDetailDecorationTabView.ViewData,
        val gaikanImages: List<ImageAreaData>,
        val naikanTitle: Int,
        val naikanTabViewData: KrPropertyDetailDecorationTabView.ViewData,
        val naikanImages: List<ImageAreaData>
    )

    /**
     * isGoneCatchText is computed from catchText when the object is built. copy() with a new
     * catchText keeps the old flag unless the flag is passed as well.
     */
    data class ImageAreaData(
        val catchText: String?,
        val mainImage: ImageData,
        val smallImagesLeft: ImageData? = null,
        val smallImagesRight: ImageData? = null,
        val isGoneCatchText: Boolean = catchText.isNullOrEmpty()
    )

    data class ImageData(
        val url: String?,
        val index: Int,
        val errorImage: Int
    ) {
        /**
         * Falls back to the common no-image drawable as the error image.
         */
        constructor(url: String?, index: Int) : this(url, index, R.drawable.img_common_no_image_24_with_bg)
    }

    class ImageCornerRadiusOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The radius is 8 dp in pixels, for example 24 px at density 3; the clipping flag is
            // set each time the outline is computed.
            outline.setRoundRect(0, 0, view.width, view.height, 8 * view.context.resources.displayMetrics.density)
            view.clipToOutline = true
        }
    }

    interface ActionListener {
        fun onItemSelected(pos: Int)
    }
}
