/*
 * Binds a diffed list of ItemVariable values to inflated data-binding cards. Lists given to
 * submitList are diffed by DiffCallback, which matches items by projectCd and compares their
 * contents by equality. onBindViewHolder then sets the item, sizes each card from the current item
 * count, and adds an end margin to the last card.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListInquiredPropertyViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView.ItemVariable

import calvizo.core.util.DisplayUtil

class MsPropertyListInquiredPropertyViewAdapter(
    private val context: FragmentActivity,
    private val bindingComponent: SuumoBindingComponent,
    val itemListener: ActionListener?
) : ListAdapter<ItemVariable, BindingViewHolder<out MsPropertyListInquiredPropertyViewListItemBinding>>(DiffCallback()) {
    interface ActionListener {
        val view: MsPropertyListInquiredPropertyView
    }

    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Items with the same projectCd count as the same card, so an item edited under a kept
            // code is rebound in place rather than replaced.
            return oldItem.projectCd == newItem.projectCd
        }

        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Relies on ItemVariable's equals; full equality decides whether a matched card needs
            // rebinding.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsPropertyListInquiredPropertyViewListItemBinding> {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem,
            parent, false
        )
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPropertyListInquiredPropertyViewListItemBinding>, position: Int) {
        val binding: MsPropertyListInquiredPropertyViewListItemBinding? = holder.binding
        binding?.let {
            val item: ItemVariable? = getItem(position)
            item?.let {
                binding.itemVariable = item
                run {
                    // With 3 items, each card gets the fixed dimen width and only position 2 gets
                    // the 12dp right margin; with 1 item the card is MATCH_PARENT and, being last,
                    // also gets 12dp.
                    val itemCount: Int = this.itemCount
                    val cardView: View = binding.itemCardView
                    val isSingle: Boolean = itemCount == 1
                    // A single card fills the row; several cards use a fixed width
                    cardView.layoutParams.apply {
                        width = if (isSingle) {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            context.resources.getDimensionPixelSize(R.dimen.mspropertylist_inquiredview_width)
                        }
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Reassigning layoutParams requests a new layout, so the width change
                        // takes effect.
                        cardView.layoutParams = this
                    }
                    (cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Cards that are not last are set to 0 explicitly, because recycled views
                        // keep the margin from earlier binds.
                        rightMargin = DisplayUtil.dpToPx(if (position == itemCount - 1) 12 else 0, context)
                        cardView.layoutParams = this
                    }
                }
                // Both listeners are empty, so taps on the card or its detail view have no effect
                // here.
                binding.setItemClickListener(View.OnClickListener { })
                binding.setDetailClickListener(View.OnClickListener { })
                // Applies the bindings now rather than on the next frame, so the recycled view
                // shows the new item before it is measured.
                binding.executePendingBindings()
            }
        }
    }
}
