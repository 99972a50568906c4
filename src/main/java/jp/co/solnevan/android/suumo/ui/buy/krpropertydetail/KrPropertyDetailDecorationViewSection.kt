/*
 * Shows an exterior (gaikan) image area and an interior (naikan) image area, each driven by a
 * KrPropertyDetailDecorationTabView that picks which ImageAreaData is bound. setUp binds the
 * ViewData and sends image taps to OnImageSelectedListener. For each side, it hides the layout
 * when that side has no images. Otherwise it rounds the image area's corners, wires the tab view
 * and binds the first entry. When both sides have images, it resizes the background after layout
 * and lets a switch button flip the two layouts' visibility. inquiryButtonContainer exposes a
 * container for the caller to fill.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import bindings.KrPropertyDetailDecorationViewSectionBinding
import jp.co.solnevan.android.suumo.R

/**
 * 外観・内観画像のセクションView.
 */
class KrPropertyDetailDecorationViewSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Maps the color codes "1" to "6" to colour and drawable resources; the three light variants
     * pair black text with dark text backgrounds, and the three dark variants pair white text with
     * white text backgrounds.
     */
    enum class DecorationHaikeiKbn(
            val colorCode: String,
            @ColorRes val backgroundColor: Int,
            @ColorRes val textColor: Int,
            @DrawableRes val appearanceTextBackground: Int,
            @DrawableRes val introspectionTextBackground: Int,
            @DrawableRes val tabBackground: Int
    ) {
        LIGHT_GREEN(
                "1", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_green,
                R.color.gl_black, R.drawable.bg_kr_appearance_text_dark,
                R.drawable.bg_kr_introspection_text_dark,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_green
        ),
        LIGHT_BLUE(
                "2", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_blue,
                R.color.gl_black, R.drawable.bg_kr_appearance_text_dark,
                R.drawable.bg_kr_introspection_text_dark,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_blue
        ),
        LIGHT_BROWN(
                "3", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_light_brown,
                R.color.gl_black, R.drawable.bg_kr_appearance_text_dark,
                R.drawable.bg_kr_introspection_text_dark,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_light_brown
        ),
        DARK_GREEN(
                "4", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_green,
                R.color.white, R.drawable.bg_kr_appearance_text_white,
                R.drawable.bg_kr_introspection_text_white,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_green
        ),
        DARK_BLUE(
                "5", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_blue,
                R.color.white, R.drawable.bg_kr_appearance_text_white,
                R.drawable.bg_kr_introspection_text_white,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_blue
        ),
        DARK_BROWN(
                "6", R.color.buy_detail_krpropertydetail_krpropertydetaildecoration_dark_brown,
                R.color.white, R.drawable.bg_kr_appearance_text_white,
                R.drawable.bg_kr_introspection_text_white,
                R.drawable.bg_buy_krpropertydetail_krpropertydetaildecorationtabview_tab_for_dark_brown
        ),
    }

    private val binding = DataBindingUtil.inflate<KrPropertyDetailDecorationViewSectionBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationviewsection,
        this,
        true
    )

    init {
        orientation = VERTICAL
    }

    /**
     * index is the value reported to OnImageSelectedListener when this image is tapped,
     * independent of where the ImageData sits in a list.
     */
    data class ImageData(
            val url: String?,
            val index: Int,
            @DrawableRes val errorImage: Int
    )

    /**
     * isGoneCatchText defaults to true when catchText is null or empty. The default is computed
     * once at construction, so copying the object with a new catchText does not recompute it.
     */
    data class ImageAreaData(
        val catchText: String?,
        val mainImage: ImageData,
        val smallImagesLeft: ImageData? = null,
        val smallImagesRight: ImageData? = null,
        val isGoneCatchText: Boolean = catchText.isNullOrEmpty(),
    )

    /**
     * セクションの表示データ.
     */
    data class ViewData(
        @ColorInt val backgroundColor: Int,
        @ColorInt val textColor: Int,
        @StringRes val gaikanTitle: Int,
        val gaikanTabViewData: KrPropertyDetailDecorationTabView.ViewData,
        val gaikanImages: List<ImageAreaData>,
        @StringRes val naikanTitle: Int,
        val naikanTabViewData: KrPropertyDetailDecorationTabView.ViewData,
        val naikanImages: List<ImageAreaData>,
    )

    interface OnImageSelectedListener {
        fun onImageSelected(index: Int)
    }

    fun setUp(viewData: ViewData, listener: OnImageSelectedListener) {
        binding.setViewData(viewData)
        binding.setOnImageClickListener { imageData: ImageData ->
            listener.onImageSelected(imageData.index)
        }

        // 外観のセットアップ
        if (viewData.gaikanImages.isEmpty()) {
            // With no exterior images, the tab view is never set up and the whole exterior layout
            // is removed from layout.
            binding.gaikanLayout.visibility = View.GONE
        } else {
            binding.gaikanImageLayout.outlineProvider = RoundedCornerOutlineProvider()
            binding.gaikanTabView.setUp(viewData.gaikanTabViewData,
                object : KrPropertyDetailDecorationTabView.OnTabSelectedListener {
                    override fun onTabSelected(index: Int) {
                        // getOrNull ignores a tab whose index has no image entry (for example, the
                        // fourth tab when only three ImageAreaData exist), so the previously shown
                        // image stays.
                        viewData.gaikanImages.getOrNull(index)?.let {
                            binding.setGaikanImageAreaData(it)
                        }
                    }
                }
            )
            // Binds entry 0 to match the tab view, which preselects its first tab.
            viewData.gaikanImages.getOrNull(0)?.let {
                binding.setGaikanImageAreaData(it)
            }
        }

        // 内観のセットアップ
        if (viewData.naikanImages.isEmpty()) {
            binding.naikanLayout.visibility = View.GONE
        } else {
            binding.naikanImageLayout.outlineProvider = RoundedCornerOutlineProvider()
            binding.naikanTabView.setUp(viewData.naikanTabViewData,
                object : KrPropertyDetailDecorationTabView.OnTabSelectedListener {
                    override fun onTabSelected(index: Int) {
                        viewData.naikanImages.getOrNull(index)?.let {
                            binding.setNaikanImageAreaData(it)
                        }
                    }
                }
            )
            viewData.naikanImages.getOrNull(0)?.let {
                binding.setNaikanImageAreaData(it)
            }
        }

        // The switch button only makes sense when both sides have images; if either list is empty,
        // the button layout is hidden and no resizing happens.
        if (viewData.gaikanImages.isEmpty() || viewData.naikanImages.isEmpty()) {
            binding.switchButtonLayout.visibility = View.GONE
        } else {
            // post runs after imageAreaLayout has been laid out, so its height is known. The
            // background becomes that height plus 80dp; for example, 600px at density 2.0 gives
            // 600 + 160 = 760px.
            binding.imageAreaLayout.post {
                binding.backgroundView.let {
                    val layoutParams = it.layoutParams
                    // 高さの調整
                    val adjustHeight = 80 * resources.displayMetrics.density
                    layoutParams.height = binding.imageAreaLayout.height +
                            adjustHeight.toInt()
                    it.layoutParams = layoutParams
                }
            }
            // Each tap inverts the visibility of both layouts.
            binding.setOnSwitchClickListener {
                // 画像の切替を実行する
                binding.naikanLayout.isVisible = !binding.naikanLayout.isVisible
                binding.gaikanLayout.isVisible = !binding.gaikanLayout.isVisible
            }
        }
    }

    /**
     * Gives callers a ViewGroup inside this section to which they can add inquiry buttons.
     */
    val inquiryButtonContainer : ViewGroup
        get() = binding.inquiryButtonContainerLayout

    /**
     * 角丸
     */
    class RoundedCornerOutlineProvider : ViewOutlineProvider() {
        /**
         * The corner radius is 8dp converted to pixels (24px at density 3.0). clipToOutline is
         * turned on whenever the outline is computed, so children are clipped to the rounded
         * shape.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                8 * view.context.resources.displayMetrics.density
            )
            view.clipToOutline = true
        }
    }

    companion object

}
