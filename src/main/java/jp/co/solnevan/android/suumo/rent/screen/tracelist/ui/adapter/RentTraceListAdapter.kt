/*
 * Shows a list of property rows followed by a footer row, built with data binding. getItemViewType
 * sorts each item into NORMAL or FOOTER, and onCreateViewHolder inflates the matching layout into
 * a BindingViewHolder. onBindViewHolder then fills the variables of whichever binding class the
 * holder carries. DiffCallback lets submitted lists be compared, so only rows whose identity or
 * watched flags changed are rebound. Row clicks are handed to RentTraceListClickListener instances
 * created during binding.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityFooterBinding
import jp.co.solnevan.android.suumo.databinding.RentTraceListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity

import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables.ItemVariable

class RentTraceListAdapter(
    val context: RentTraceListActivity,
    val listener: ActionListener,
    val bindingComponent: SuumoBindingComponent
) : ListAdapter<ItemVariable, BindingViewHolder<*>>(RentTraceListAdapter.DiffCallback()) {

    /**
     * Created once from the activity and reused for every view holder the adapter inflates.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These values are the only ones onCreateViewHolder accepts; any other view type throws there.
     */
    object ViewType {
        const val NORMAL = 1
        const val FOOTER = 2
    }

    interface ActionListener {
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a property nor a footer throws, so submitted lists may hold
        // only those two kinds.
        return when (val item = getItem(position)) {
            is RentTraceListVariables.PropertyVariable -> ViewType.NORMAL
            is RentTraceListVariables.FooterItemVariable -> ViewType.FOOTER
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val binding = holder.binding
        // The branch is picked by the binding's class, not by view type; a binding of another
        // class gets no variables but still has its pending bindings executed.
        when (binding) {
            is RentTraceListItemBinding -> {
                // If the item at this position is not a property, the method returns before
                // executePendingBindings runs.
                val property = (getItem(position) as? RentTraceListVariables.PropertyVariable) ?: return
                binding.property = property
                // 0: 詳細遷移, 1: マイリスト切り替え, 2: 問い合わせ選択切り替え
                binding.clickListener = RentTraceListClickListener(this, property, 0)
                // Each listener keeps this adapter and the row's item; the number selects the
                // branch taken in RentTraceListClickListener.onClick.
                binding.detailListener = RentTraceListClickListener(this, property, 1)
                binding.callListener = RentTraceListClickListener(this, property, 2)
            }
            is RentPropertyListActivityFooterBinding -> {
                val footer = (getItem(position) as? RentTraceListVariables.FooterItemVariable) ?: return
                // The footer is shown while isProgress is true and hidden otherwise.
                binding.setFooterVisible(footer.isProgress)
            }
        }
        // Applies the new values right away rather than waiting for the next frame, so a recycled
        // row does not briefly show the previous item's data.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            ViewType.NORMAL -> {
                val view = inflater.inflate(R.layout.activity_renttracelist_listitem, parent, false)
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.FOOTER -> {
                val view = inflater.inflate(R.layout.ui_rentlistfooter, parent, false)
                BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            else -> throw IllegalStateException()
        }
    }

    class DiffCallback
 : DiffUtil.ItemCallback<ItemVariable>() {

        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Two property rows count as the same row when their propertyCd values match, and any
            // two footers always match. Items of different kinds never match, so the row is
            // removed and inserted rather than changed.
            return if (oldItem is RentTraceListVariables.PropertyVariable && newItem is RentTraceListVariables.PropertyVariable) {
                oldItem.propertyCd == newItem.propertyCd
            } else if (oldItem is RentTraceListVariables.FooterItemVariable && newItem is RentTraceListVariables.FooterItemVariable) {
                true
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            return if (oldItem is RentTraceListVariables.PropertyVariable && newItem is RentTraceListVariables.PropertyVariable) {
                // Only these three flags are compared. For example, if isChecked goes from false
                // to true for the same propertyCd, the row is rebound, but other changed fields
                // alone do not trigger a rebind.
                oldItem.isMylisted == newItem.isMylisted && oldItem.isBrowsed == newItem.isBrowsed && oldItem.isChecked == newItem.isChecked
            } else if (oldItem is RentTraceListVariables.FooterItemVariable && newItem is RentTraceListVariables.FooterItemVariable) {
                oldItem.isProgress == newItem.isProgress
            } else {
                false
            }
        }
    }
}
