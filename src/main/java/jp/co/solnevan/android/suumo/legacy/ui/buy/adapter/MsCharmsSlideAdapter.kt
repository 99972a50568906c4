/*
 * Binds MsCharmsSlideView.Charm items into rows whose width is fixed when each holder is created,
 * loading each image from its URL and showing the title through toDisplayText. Taps pass the item
 * at the bound position to itemClickListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCharmSlideViewItemBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsCharmsSlideAdapter(
    context: Context,
    var items: List<MsCharmsSlideView.Charm>,
): RecyclerView.Adapter<BindingViewHolder<MsCharmSlideViewItemBinding>>() {

    interface OnItemClickListener {
        fun onItemClick(charm: MsCharmsSlideView.Charm)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<MsCharmSlideViewItemBinding> {
        val view = inflater.inflate(R.layout.ui_buy_mscharmsslideview_listitem, parent, false)
        // Inflating with the parent but without attaching gives the view layout params from the
        // parent, which are then widened to twice the size dimension. Doing this here sets the
        // width once per holder instead of on every bind.
        val lp = view.layoutParams
        lp.width = parent.context.resources.getDimensionPixelSize(R.dimen.ui_buy_mscharmsslideview_size)*2
        view.layoutParams = lp
        return BindingViewHolder(view, SuumoBindingComponent())
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MsCharmSlideViewItemBinding>,
        position: Int,
    ) {
        holder.binding?.also { binding ->
            val item = items[position]

            // Holders are reused, so the image and title are set again on every bind.
            SuumoViewUtil.loadImage(binding.imageView, item.imageUrl)

            val title = toDisplayText(item.title)
            binding.textView.text = title
            // The position is captured at bind time, and the item is read from items only when the
            // row is tapped.
            binding.setOnClick {
                itemClickListener?.onItemClick(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
