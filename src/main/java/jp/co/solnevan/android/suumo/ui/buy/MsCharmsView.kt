/*
 * Stacks charm cards into a container inflated from a layout, each card showing an image, a
 * formatted title and an optional theme pictogram, with taps sent to one listener. setItems
 * appends one card per Charm and never removes earlier cards. When a theme name is present, the
 * title allows three lines at 1.2x spacing and a pictogram is added; otherwise it allows four
 * lines at 1.3x and the pictogram is hidden. This Charm type is separate from
 * MsCharmsSlideView.Charm and adds themePictName.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import d5.DialogUtils
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView
import n9.ToastHelper
import p6.CharmsItemBinding
import p6.CharmsViewBinding

/**
 * チャーム
 */
class MsCharmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var dataBindingComponent: BindingComponent = BindingComponent()
    private val inflater = LayoutInflater.from(context)
    /**
     * Attached at construction; cards are added to its itemsLayout.
     */
    private val binding = DataBindingUtil.inflate<CharmsViewBinding>(inflater, R.layout.ui_buy_mscharmsview, this, true, dataBindingComponent)

    private var charmClickListener: OnCharmClickListener? = null

    fun setItems(items: List<Charm>) {
        items.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<CharmsItemBinding>(inflater, R.layout.ui_buy_mscharmsview_item, binding.itemsLayout, false, dataBindingComponent)
            tag = item
            // The lambda captures this item, so each card reports its own Charm.
            itemBinding.clickHandler = View.OnClickListener { charmClickListener?.onCharmClick(item) }

            // チャームイメージ
            ToastHelper.loadImage(itemBinding.imageView, item.imageUrl)

            // チャームタイトル
            itemBinding.titleText.text = DialogUtils.formatText(item.title)

            // テーマピクト
            val themePictName = item.themePictName
            // A null, empty or whitespace-only name counts as absent and takes the four-line
            // branch.
            if (themePictName.isNullOrBlank().not()) {
                itemBinding.titleText.maxLines = 3
                itemBinding.titleText.setLineSpacing(0f, 1.2f)
                // Each card has a freshly inflated PictsView, so this call gives a card at most
                // one pictogram, styled with the premium frame and the green text colour.
                itemBinding.pictsView.addItem(themePictName, PictsView.PictStyle(R.color.color_green_3, R.drawable.shape_ui_pictgrid_frame_premium))
                itemBinding.pictsView.visibility = View.VISIBLE
            } else {
                itemBinding.titleText.maxLines = 4
                itemBinding.titleText.setLineSpacing(0f, 1.3f)
                itemBinding.pictsView.visibility = View.GONE
            }

            binding.itemsLayout.addView(itemBinding.root)
        }
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        this.charmClickListener = listener
    }

    /**
     * チャームアイテムの定義
     */
    class Charm {
        var title: String? = null
        var imageUrl: String? = null
        var planCd: String? = null
        /**
         * Defaults to an empty string rather than null, unlike the other fields.
         */
        var contentKbn: String = ""
        var themePictName: String? = null
    }

    /**
     * チャームアイテムのクリックリスナー
     */
    interface OnCharmClickListener {
        fun onCharmClick(item: Charm)
    }

    companion object {
    }
}
