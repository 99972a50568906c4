/*
 * Displays a carousel of property rows plus a load-more row, driven by a ListAdapter whose list
 * diffing is decided by DiffCallback. Each item's ViewType ordinal is its view type, and
 * onCreateViewHolder turns that ordinal back into the layout to inflate, so the binding cast in
 * onBindViewHolder matches the item being bound. Binding sets the item on the data-binding class
 * and attaches listener objects built from this adapter, the item or position, and a numeric
 * argument. ActionListener is the callback set the host supplies through the listener property.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselLoadItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.adapter.CommuteConditionClickListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrDetailClickListener
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables
import listener.CommuteConditionChoiceListener

class MsPropertyListMapCarouselAdapter(
    private val context: Context,
    private val bindingComponent: SuumoBindingComponent,
    val listener: ActionListener
) : ListAdapter<MsPropertyListMapVariables.Item, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * Created once from the constructor context and reused for every inflated row.
     */
    private val layoutInflater = LayoutInflater.from(context)
    var selectable = false

    override fun getItemViewType(position: Int): Int {
        // The ordinal is read back with ViewType.values() in onCreateViewHolder, so both sides
        // rely on the same enum order.
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        holder.run {
            val item = getItem(position)
            // The binding casts below hold because the holder was created from this same item's
            // view type: Property items get the item-layout binding and LoadMore items the
            // load-item binding.
            when (item) {
                is MsPropertyListMapVariables.Item.Property -> (binding as MsPropertyListMapCarouselItemBinding).apply {
                    setItem(item)
                    // Listeners are rebuilt on every bind so a recycled row refers to the item now
                    // bound rather than to the one shown before.
                    setOnMapClick(CommuteConditionTouchListener(this@MsPropertyListMapCarouselAdapter, item, 0))
                    checkBox.apply {
                        setOnTouchListener(CommuteConditionClickListener(this@MsPropertyListMapCarouselAdapter, 2))
                        // The position passed is the adapter position at bind time.
                        setOnCheckedChangeListener(CommuteConditionChoiceListener(this@MsPropertyListMapCarouselAdapter, position, item, 3))
                    }
                    setOnItemClick(CommuteConditionTouchListener(this@MsPropertyListMapCarouselAdapter, item, 1))
                    setOnDetailClick(CommuteConditionTouchListener(this@MsPropertyListMapCarouselAdapter, item, 2))
                    setOnContactClick(CommuteConditionTouchListener(this@MsPropertyListMapCarouselAdapter, item, 3))
                    // Because holders are recycled, the GONE branch is needed to hide an icon left
                    // visible by a previous row whose iconResId was set.
                    item.iconResId?.let {
                        iconImageView.visibility = View.VISIBLE
                        iconImageView.setImageResource(it)
                    } ?: run {
                        iconImageView.visibility = View.GONE
                    }
                    item.secondIconResId?.let {
                        secondIconImageView.visibility = View.VISIBLE
                        secondIconImageView.setImageResource(it)
                    } ?: run {
                        secondIconImageView.visibility = View.GONE
                    }
                    // Applies the new variables right away so the recycled view shows this item
                    // before it is drawn.
                    executePendingBindings()
                }
                is MsPropertyListMapVariables.Item.LoadMore -> (binding as MsPropertyListMapCarouselLoadItemBinding).apply {
                    setItem(item)
                    setOnClick(KrDetailClickListener(this@MsPropertyListMapCarouselAdapter, 17))
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        // Only receives values produced by getItemViewType, so the index stays within values().
        return when (MsPropertyListMapVariables.ViewType.values()[viewType]) {
            MsPropertyListMapVariables.ViewType.PROPERTY -> {
                BindingViewHolder(
                    layoutInflater.inflate(
                        R.layout.ui_mspropertylistmap_carouselview_listitem,
                        parent,
                        false),
                    bindingComponent)
            }
            MsPropertyListMapVariables.ViewType.LOADMORE -> {
                BindingViewHolder(
                    layoutInflater.inflate(
                        R.layout.ui_mspropertylistmap_carouselview_loaditem,
                        parent,
                        false),
                    bindingComponent)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MsPropertyListMapVariables.Item>() {
        override fun areContentsTheSame(
            oldItem: MsPropertyListMapVariables.Item,
            newItem: MsPropertyListMapVariables.Item
        ): Boolean {
            // Only selected, favorite, labelType, iconResId and secondIconResId are compared, so a
            // change limited to other fields does not rebind the row.
            return if (oldItem is MsPropertyListMapVariables.Item.Property
                && newItem is MsPropertyListMapVariables.Item.Property
            ) {
                oldItem.selected == newItem.selected
                    && oldItem.favorite == newItem.favorite
                    && oldItem.labelType == newItem.labelType
                    && oldItem.iconResId == newItem.iconResId
                    && oldItem.secondIconResId == newItem.secondIconResId
            } else if (oldItem is MsPropertyListMapVariables.Item.LoadMore
                && newItem is MsPropertyListMapVariables.Item.LoadMore
            ) {
                // A LoadMore row is rebound only when isLoading flips, for example false to true.
                oldItem.isLoading == newItem.isLoading
            } else false
        }

        override fun areItemsTheSame(
            oldItem: MsPropertyListMapVariables.Item,
            newItem: MsPropertyListMapVariables.Item
        ): Boolean {
            // Property rows are matched by id and two LoadMore rows count as the same item; every
            // other pair counts as different items.
            return if (oldItem is MsPropertyListMapVariables.Item.Property
                && newItem is MsPropertyListMapVariables.Item.Property
            ) {
                // Equal ids mark the same row even when other fields differ, so DiffUtil moves or
                // updates it instead of removing and inserting it.
                oldItem.id == newItem.id
            } else if (oldItem is MsPropertyListMapVariables.Item.LoadMore
                && newItem is MsPropertyListMapVariables.Item.LoadMore
            ) {
                true
            } else false
        }
    }

    /**
     * Callbacks that the host screen implements; the adapter exposes the instance as listener for
     * the listener objects built during binding.
     */
    interface ActionListener {
        fun onMapClick(id: String)
        fun onItemClick(id: String)
        fun onDetailClick(id: String)
        fun onContactClick(id: String)
        fun onClick()
        fun onConditionChanged(position: Int, propertyType: String): Boolean?
    }
}
