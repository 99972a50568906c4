/*
 * Renders a list of CharmItem entries as rows inflated into the items container of its own layout,
 * filling each row's image, formatted title and optional subtitle. setItems builds the rows. A tap
 * on a row's root goes to whichever OnCharmClickListener is registered through
 * setOnCharmClickListener at the time of the tap, so the listener can be set before or after
 * setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import charm.CharmClickListener
import common.DialogUtils
import component.BindingComponent
import databinding.DgMsCharmsItemBinding
import databinding.DgMsCharmsViewBinding
import image.ImageLoader
import jp.co.solnevan.android.suumo.R

class DgMsCharmsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object

    private val inflater = LayoutInflater.from(context)

    private val binding: DgMsCharmsViewBinding

    private var bindingComponent: BindingComponent = BindingComponent()

    private val itemsLayout by lazy { binding.itemsLayout }

    private var charmClickListener: OnCharmClickListener? = null

    init {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_dg_mscharmsview, this, true, bindingComponent)
    }

    /**
     * Each call appends one row per item, and rows from earlier calls stay in the container. An
     * empty list adds nothing.
     */
    fun setItems(items: List<CharmItem>) {
        for (item in items) {
            val view = DataBindingUtil.inflate<DgMsCharmsItemBinding>(inflater, R.layout.ui_buy_dg_mscharmsview_item, itemsLayout, false, bindingComponent)
            tag = item
            view.clickListener = CharmClickListener(this, item, 7)
            // The lambda reads charmClickListener only when the row is tapped, so with no listener
            // set the tap does nothing.
            view.root.setOnClickListener { charmClickListener?.onCharmClick(item) }
            ImageLoader().load(view.imageView, item.imageUrl)
            view.title.text = DialogUtils.format(item.title)
            // A null, empty or whitespace-only subtitle is hidden with GONE so it takes no space
            // in the row.
            if (item.subtitle.isNullOrBlank()) {
                view.subtitle.setVisibility(View.GONE)
            } else {
                view.subtitle.text = item.subtitle
                view.subtitle.setVisibility(View.VISIBLE)
            }
            itemsLayout.addView(view.root)
        }
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        this.charmClickListener = listener
    }

    interface OnCharmClickListener {
        fun onCharmClick(charmItem: CharmItem)
    }

    class CharmItem {
        var label: String = ""
        var title: String? = null
        var imageUrl: String? = null
        var code: String? = null
        var subtitle: String? = null
    }
}
