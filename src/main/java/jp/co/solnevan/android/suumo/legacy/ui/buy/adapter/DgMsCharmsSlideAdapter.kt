/*
 * Binds DgMsCharmsSlideView.Charm items into rows inflated from a data-binding layout, loading
 * each item's image from its URL and showing its text through toDisplayText. The horizontal
 * margins are rewritten on every bind, so the first and last rows get a wider outer margin than
 * the gaps between rows. Taps pass the item at the bound position to itemClickListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDgCharmSlideViewItemBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import calvizo.core.util.DisplayUtil

class DgMsCharmsSlideAdapter(
    val context: Context,
    var items: List<DgMsCharmsSlideView.Charm>,
): RecyclerView.Adapter<BindingViewHolder<MsDgCharmSlideViewItemBinding>>() {

    interface OnItemClickListener {
        fun onItemClick(charm: DgMsCharmsSlideView.Charm)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<MsDgCharmSlideViewItemBinding> {
        val view = inflater.inflate(R.layout.ui_buy_dg_mscharmsslideview_listitem, parent, false)
        return BindingViewHolder(view, SuumoBindingComponent())
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MsDgCharmSlideViewItemBinding>, position: Int) {
        holder.binding?.also { binding ->
            val item = items[position]

            // Set on each bind because recycled holders keep the margins of their previous
            // position. With three items, position 0 gets 16dp left and 4dp right, position 1 gets
            // 4dp on each side, and position 2 gets 4dp left and 16dp right, so neighbours sit 8dp
            // apart; a single item gets 16dp on both sides.
            val layoutParams = (binding.container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = if (position == 0) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(4, context)
                rightMargin = if (position == items.size-1) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(4, context)
            }
            binding.container.layoutParams = layoutParams

            ImageViewUtil().loadImage(
                binding.imageView,
                item.imageUrl
            )

            val title = toDisplayText(item.text)
            binding.textView.text = title
            // The position is captured at bind time, and items is read at that index only when the
            // row is tapped.
            binding.setOnClick {
                itemClickListener?.onItemClick(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
