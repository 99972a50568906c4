/*
 * Feeds a RecyclerView with history rows of KrPersonalizeTopHistoryView.ItemVariable through
 * ListAdapter, whose DiffCallback uses itemId and contents to decide which rows to move or rebind.
 * onCreateViewHolder inflates the same row layout for every holder. onBindViewHolder sets the item
 * on the row binding, picks which of two buttons to show from buttonType, and attaches four click
 * listeners tagged 0 to 3.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewListItemXBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView

class KrPersonalizeTopHistoryViewAdapterX(context: KrPersonalizeTopActivity, val bindingComponent : DataBindingComponent, listener : KrPersonalizeTopHistoryViewAdapter.ActionListener)
    : ListAdapter<KrPersonalizeTopHistoryView.ItemVariable, BindingViewHolder<out KrPersonalizeTopHistoryViewListItemXBinding>>(DiffCallback()) {
    val listener : KrPersonalizeTopHistoryViewAdapter.ActionListener = listener
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: BindingViewHolder<out KrPersonalizeTopHistoryViewListItemXBinding>, position: Int) {
        // The nullable cast lets a holder with no binding pass through as null, which the check
        // below skips; a binding of any other type would throw ClassCastException.
        val binding : KrPersonalizeTopHistoryViewListItemXBinding? = holder.native as KrPersonalizeTopHistoryViewListItemXBinding?
        val itemData = getItem(position)

        if (binding != null && itemData != null) {
            binding.itemVariable = itemData
            // Button type 1 shows the inquiry button, button type 0 shows the detail button
            if ((itemData.buttonType)==1) {
                binding.inquiryButton.visibility = View.VISIBLE
            } else {
                binding.inquiryButton.visibility = View.GONE
            }

            // The two checks are independent, so a buttonType of 2, for example, hides both
            // buttons.
            if ( (itemData.buttonType != 0) ) {
                binding.detailButton.visibility = View.GONE
            } else {
                binding.detailButton.visibility = View.VISIBLE
            }

            // The indexes follow assignment order, not the names: secondary is 0, quaternary 1,
            // primary 2 and tertiary 3.
            binding.secondaryClickListener =  CommuteConditionClickListener(this, itemData, 0)
            binding.quaternaryClickListener =  CommuteConditionClickListener(this, itemData, 1)
            binding.primaryClickListener =  CommuteConditionClickListener(this, itemData, 2)
            binding.tertiaryClickListener =  CommuteConditionClickListener(this, itemData, 3)

            // Applying the bindings now, not on the next frame, keeps a recycled row from briefly
            // showing the previous item.
            binding.executePendingBindings()
        }
    }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): BindingViewHolder<KrPersonalizeTopHistoryViewListItemXBinding> {
        // attachToParent is false because RecyclerView adds the row view itself. The view type i
        // is ignored, so all rows share this layout.
        val inflate: View = inflater.inflate(R.layout.ui_krpersonalizetophistoryview_listitem_x, parent, false)
        return BindingViewHolder(inflate, this.bindingComponent)
    }

    /**
     * An equal itemId with unequal contents makes the row rebind in place, while a different
     * itemId counts as one removal and one insertion.
     */
    class DiffCallback : DiffUtil.ItemCallback<KrPersonalizeTopHistoryView.ItemVariable>() {
        override fun areItemsTheSame(oldItem: KrPersonalizeTopHistoryView.ItemVariable, newItem: KrPersonalizeTopHistoryView.ItemVariable): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: KrPersonalizeTopHistoryView.ItemVariable, newItem: KrPersonalizeTopHistoryView.ItemVariable)
                :Boolean {
            return oldItem.contents == newItem.contents
        }
    }
}
