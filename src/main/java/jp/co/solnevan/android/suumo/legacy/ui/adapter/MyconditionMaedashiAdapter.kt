/*
 * Shows property cards, optionally followed by a more card, in a RecyclerView through ListAdapter.
 * getItemViewType maps each ItemVariable subclass to a ViewType constant. onCreateViewHolder
 * inflates the matching layout into a BindingViewHolder built with the shared
 * DataBindingComponent, and onBindViewHolder fills that binding and attaches click handlers.
 * DiffCallback lets submitList match property cards by propertyCd, so only changed cards are
 * rebound.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MycondtionMaedashiViewMoreListItemBinding
import jp.co.solnevan.android.suumo.databinding.MycondtionMaedashiViewPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.odan.MyconditionMaedashiView
import app.listeners.ClickDispatcher
import calvizo.core.util.DisplayUtil

/**
 * listener is public, and each click object created in onBindViewHolder receives the adapter
 * itself.
 */
class MyconditionMaedashiAdapter(
    private val context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener) : ListAdapter<MyconditionMaedashiView.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * These values serve only as view type keys. An item that is neither subclass throws in both
     * getItemViewType and onCreateViewHolder.
     */
    object ViewType {
        const val PROPERTY = 1
        const val MORE = 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MyconditionMaedashiView.PropertyItemVariable -> ViewType.PROPERTY
            is MyconditionMaedashiView.MoreItemVariable -> ViewType.MORE
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when {
            // The branch is chosen by the binding's runtime class, which follows from the inflated
            // layout. If the item at position is not the matching subclass, the method returns
            // before executePendingBindings.
            binding is MycondtionMaedashiViewPropertyListItemBinding -> {
                val itemVariable = getItem(position) as? MyconditionMaedashiView.PropertyItemVariable ?: return

                binding.let {
                    it.setData(itemVariable)
                    it.cardView.layoutParams = (it.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // When the list ends with a more item, every property card gets a 12dp
                        // right margin. Otherwise only the final card gets 0. With three property
                        // items and no more item, positions 0 and 1 get 12dp and position 2 gets
                        // 0.
                        rightMargin = when {
                            getItemViewType(itemCount - 1) == ViewType.MORE -> DisplayUtil.dpToPx(12, context)
                            position != itemCount - 1 -> DisplayUtil.dpToPx(12, context)
                            else -> 0
                        }
                    }
                    // Both click objects hold the item itself rather than its position, and they
                    // differ only in the kind argument, 0 or 1.
                    it.itemListener = MyconditionMaedashiClickListener(this, itemVariable, 0)
                    it.moreListener = MyconditionMaedashiClickListener(this, itemVariable, 1)
                }
            }
            binding is MycondtionMaedashiViewMoreListItemBinding -> {
                getItem(position) as? MyconditionMaedashiView.MoreItemVariable ?: return
                binding.let {
                    // The more card binds no item data and gets only a ClickDispatcher with kind
                    // 14.
                    it.setClickListener(ClickDispatcher(this, 14))
                }
            }
        }
        // Applies the bindings set above at once, so the recycled view shows this item's values
        // before it is measured and drawn rather than on a later frame.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val db = bindingComponent
        val inflater = inflater
        return when (viewType) {
            ViewType.PROPERTY -> {
                val rootView = inflater.inflate(R.layout.ui_mycondition_maedashi_property_listitem, parent, false)
                BindingViewHolder<ViewDataBinding>(rootView, db)
            }
            ViewType.MORE -> {
                val rootView = inflater.inflate(R.layout.ui_mycondition_maedashi_more_listitem, parent, false)
                BindingViewHolder<ViewDataBinding>(rootView, db)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * submitList uses this callback to pair old and new items and decide which positions are
     * inserted, removed, moved or rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<MyconditionMaedashiView.ItemVariable>() {

        /**
         * Property items count as the same only when their propertyCd matches; more items compare
         * by equality; mixed kinds never match.
         */
        override fun areItemsTheSame(oldItem: MyconditionMaedashiView.ItemVariable, newItem: MyconditionMaedashiView.ItemVariable): Boolean {
            return if (oldItem is MyconditionMaedashiView.PropertyItemVariable && newItem is MyconditionMaedashiView.PropertyItemVariable) {
                oldItem.propertyCd == newItem.propertyCd
            } else if (oldItem is MyconditionMaedashiView.MoreItemVariable && newItem is MyconditionMaedashiView.MoreItemVariable) {
                oldItem == newItem
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: MyconditionMaedashiView.ItemVariable, newItem: MyconditionMaedashiView.ItemVariable): Boolean {
            return if (oldItem is MyconditionMaedashiView.PropertyItemVariable && newItem is MyconditionMaedashiView.PropertyItemVariable) {
                // Equal property items need no rebind. A more item never needs a rebind once matched.
                oldItem == newItem
            } else if (oldItem is MyconditionMaedashiView.MoreItemVariable && newItem is MyconditionMaedashiView.MoreItemVariable) {
                true
            } else {
                false
            }
        }
    }

    interface ActionListener {
        fun onMoreSeeNewArrival()
        fun onItemImpressClicked(propertyCd: String)
        fun onItemSaveClicked(propertyCd: String)
    }
}
