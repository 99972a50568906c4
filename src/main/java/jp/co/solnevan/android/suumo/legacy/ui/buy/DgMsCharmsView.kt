/*
 * Renders property feature tags as rows inflated into a LinearLayout inside this FrameLayout. The
 * outer layout is inflated through data binding when the view is constructed. setItems then
 * inflates one item binding per Charm, loads its image, sets its title and an optional pictogram
 * label, and attaches a ClickDispatcher carrying this view and the charm. The listener is only
 * stored here.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import app.click.ClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * 物件の特徴タグ
 */
class DgMsCharmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Declared before binding because property initializers run in order and binding's initializer
     * uses it.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        private val defaultMargin: Int = 0
    }

    /**
     * setItems reads title and imageUrl, so they must be assigned first or lateinit access throws
     * UninitializedPropertyAccessException; description and linkUrl are not read in this view.
     */
    class Charm {
        lateinit var title: String
        lateinit var description: String
        lateinit var imageUrl: String
        lateinit var linkUrl: String
        var highlighted: Boolean = false
        var pictText: String? = null
    }

    interface OnCharmClickListener {
        fun onCharmClick(charm: Charm)
    }

    /**
     * Resolved on first use in setItems, after binding has already inflated the layout into this
     * view.
     */
    private val itemsLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.dg_mscharmsview_items)
    }

    private val bindingComponent = SuumoBindingComponent()
    val binding: DgMsCharmsViewBinding =
        DataBindingUtil.inflate(inflater, R.layout.ui_buy_dg_mscharmsview, this, true, bindingComponent)

    /** 特徴タグ一覧 */
    fun setItems(items: List<Charm>) {
        // Rows are appended to whatever itemsLayout already holds, so a second call adds to the
        // earlier rows rather than replacing them.
        for (charm in items) {
            val binding =
                DataBindingUtil.inflate<DgMsCharmsViewItemBinding>(
                    inflater,
                    R.layout.ui_buy_dg_mscharmsview_item,
                    itemsLayout,
                    false,
                    bindingComponent
                )
            // The charm is also kept as the row's tag.
            binding.root.tag = charm

            binding.setListener(ClickDispatcher(19, this, charm))

            ImageViewUtil().loadImage(binding.imageView, charm.imageUrl)
            binding.textView.text = charm.title.orDash()

            val imageText = charm.pictText

            // The pictogram shows only for non-null, non-blank pictText; a value of just spaces
            // hides it.
            val targetPictViewShow = if (imageText.isNullOrBlank()) {
                false
            } else {
                true
            }

            val scopePictView = binding.pictView

            if (!targetPictViewShow) {
                scopePictView.visibility = View.GONE
            } else {
                scopePictView.visibility = View.VISIBLE
                // Highlighted charms get white text and the green6 color; others keep what the
                // freshly inflated item layout defines.
                if (charm.highlighted) {
                    scopePictView.setTextColor(
                        context.getColor(R.color.gl_white)
                    )
                    scopePictView.setColor(context.getColor(R.color.gl_green6))
                }
                scopePictView.setText(charm.pictText)
            }

            // Rows are inflated with attachToParent false and added here, so their layout params
            // come from itemsLayout.
            itemsLayout.addView(binding.root)
        }
    }

    /** タップ時のリスナを設定 */
    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        this.listener = listener
    }

    var listener: OnCharmClickListener? = null
}
