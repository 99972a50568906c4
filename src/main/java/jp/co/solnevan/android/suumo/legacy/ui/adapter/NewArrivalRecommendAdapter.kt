/*
 * Shows property cards and an optional trailing more card for NewArrivalRecommendView through
 * ListAdapter. getItemViewType maps each ItemVariable subclass to a ViewType. onCreateViewHolder
 * inflates the layout for that type into a BindingViewHolder using the shared
 * DataBindingComponent, and onBindViewHolder fills the binding and attaches click handlers. Unlike
 * MyconditionMaedashiAdapter, the card handlers carry the bound position. DiffCallback matches
 * property items by full equality and treats their contents as unchanged while imageUrl stays
 * equal.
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
import jp.co.solnevan.android.suumo.databinding.NewArrivalRecommendViewMoreListItemBinding
import jp.co.solnevan.android.suumo.databinding.NewArrivalRecommendViewPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView
import app.listeners.ClickDispatcher
import calvizo.core.util.DisplayUtil

/**
 * listener is public, and each click object built in onBindViewHolder is given the adapter itself.
 */
class NewArrivalRecommendAdapter(
    private val context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener) : ListAdapter<NewArrivalRecommendView.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * These values serve only as view type keys. An item of any other subclass throws in
     * getItemViewType, and an unknown viewType throws in onCreateViewHolder.
     */
    object ViewType {
        const val PROPERTY = 1
        const val MORE = 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NewArrivalRecommendView.PropertyItemVariable -> ViewType.PROPERTY
            is NewArrivalRecommendView.MoreItemVariable -> ViewType.MORE
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when {
            // The branch follows the binding's runtime class, which comes from the inflated
            // layout. A mismatched item at position returns early and skips
            // executePendingBindings.
            binding is NewArrivalRecommendViewPropertyListItemBinding -> {
                val itemVariable = getItem(position) as? NewArrivalRecommendView.PropertyItemVariable ?: return

                binding.let {
                    it.propertyItem = itemVariable
                    it.cardView.layoutParams = (it.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // With two property items followed by a more item, getItemViewType(2) is
                        // MORE, so both cards get 12dp. Without the more item, position 0 gets
                        // 12dp and position 1, the last, gets 0.
                        rightMargin = when {
                            getItemViewType(itemCount - 1) == ViewType.MORE -> DisplayUtil.dpToPx(12, context)
                            position != itemCount - 1 -> DisplayUtil.dpToPx(12, context)
                            else -> 0
                        }
                    }
                    // Both handlers capture position as of this bind, not the item, and differ
                    // only in the kind argument, 0 or 1.
                    it.cardClickHandler = NewArrivalRecommendClickListener(this, position, 0)
                    it.frameClickHandler = NewArrivalRecommendClickListener(this, position, 1)
                }
            }
            binding is NewArrivalRecommendViewMoreListItemBinding -> {
                getItem(position) as? NewArrivalRecommendView.MoreItemVariable ?: return
                binding.let {
                    // The more card binds no item data and gets only a ClickDispatcher with kind
                    // 15.
                    it.clickHandler = ClickDispatcher(this, 15)
                }
            }
        }
        // Applies the handlers and data set above at once, so a recycled view shows this item's
        // values before it is measured and drawn.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val db = bindingComponent
        val inflater = inflater
        return when (viewType) {
            ViewType.PROPERTY -> {
                val rootView = inflater.inflate(R.layout.ui_newarrival_recommend_property_listitem, parent, false)
                BindingViewHolder<ViewDataBinding>(rootView, db)
            }
            ViewType.MORE -> {
                val rootView = inflater.inflate(R.layout.ui_newarrival_recommend_more_listitem, parent, false)
                BindingViewHolder<ViewDataBinding>(rootView, db)
            }
            else -> throw IllegalStateException()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<NewArrivalRecommendView.ItemVariable>() {

        /**
         * Property items count as the same only when they are equal (the resource ids included);
         * more items compare by equality; mixed kinds never match.
         */
        override fun areItemsTheSame(oldItem: NewArrivalRecommendView.ItemVariable, newItem: NewArrivalRecommendView.ItemVariable): Boolean {
            return if (oldItem is NewArrivalRecommendView.PropertyItemVariable && newItem is NewArrivalRecommendView.PropertyItemVariable) {
                oldItem == newItem
            } else if (oldItem is NewArrivalRecommendView.MoreItemVariable && newItem is NewArrivalRecommendView.MoreItemVariable) {
                oldItem == newItem
            } else {
                false
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame already matched. A property card
         * counts as unchanged, and is not rebound, while its imageUrl stays equal.
         */
        override fun areContentsTheSame(oldItem: NewArrivalRecommendView.ItemVariable, newItem: NewArrivalRecommendView.ItemVariable): Boolean {
            return if (oldItem is NewArrivalRecommendView.PropertyItemVariable && newItem is NewArrivalRecommendView.PropertyItemVariable) {
                oldItem.imageUrl == newItem.imageUrl
            } else if (oldItem is NewArrivalRecommendView.MoreItemVariable && newItem is NewArrivalRecommendView.MoreItemVariable) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Card taps pass the adapter position (NewArrivalRecommendClickListener); the "more" card calls
     * [onClick] through ClickDispatcher kind 15.
     */
    interface ActionListener {
        fun onThumbnailClicked(position: Int)
        fun onMylistClicked(position: Int)
        fun onClick()
    }
}
