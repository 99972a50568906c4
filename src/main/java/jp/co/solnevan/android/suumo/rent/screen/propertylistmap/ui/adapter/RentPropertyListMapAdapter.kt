/*
 * Feeds a RecyclerView two kinds of row, property rows and a load-more row, from lists submitted
 * to the ListAdapter. DiffCallback decides which rows changed. getItemViewType maps each item to
 * its ViewType ordinal, onCreateViewHolder inflates the layout for that ordinal, and
 * onBindViewHolder casts the holder's binding to that layout's binding type and fills it. The view
 * type number is the pivot, so the item, the inflated layout and the binding cast must agree on
 * it.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertylistmapLoadingitemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables

class RentPropertyListMapAdapter(
    val context: RentPropertyListMapActivity,
    private val bindingComponent: SuumoBindingComponent,
    val listener: ActionListener
) : ListAdapter<RentPropertyListMapAdapter.Item, BindingViewHolder<out ViewDataBinding>>(
    DiffCallback()
) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Uses the enum ordinal, not the type field, and onCreateViewHolder turns it back with
     * entries[viewType]. For a LoadMore item the value is 1, so the LOADMORE layout is inflated.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    sealed class Item(val viewType: ViewType) {
        data class Property(val item: RentPropertyListMapVariables.PropertyItemVariable) : Item(ViewType.PROPERTY)
        data class LoadMore(val isProgress: Boolean) : Item(ViewType.LOADMORE)
    }

    interface ActionListener

    enum class ViewType(val type: Int) {
        PROPERTY(0), LOADMORE(1)
    }

    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Only two property rows with the same propertyCd count as the same row. Any pair
         * involving LoadMore is never the same, so the load-more row is replaced rather than
         * updated on each submit.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return if (oldItem is Item.Property && newItem is Item.Property) {
                oldItem.item.propertyCd == newItem.item.propertyCd
            } else {
                false
            }
        }

        /**
         * Compares only the favorite icon and the label, so a row with a matching propertyCd but a
         * different rent or name is not rebound. If isMylist flips, the icon resource changes and
         * the row is redrawn.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return if (oldItem is Item.Property && newItem is Item.Property) {
                oldItem.item.favoriteIconRes == newItem.item.favoriteIconRes &&
                    oldItem.item.label == newItem.item.label
            } else {
                false
            }
        }

    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val item = getItem(position)
        when (item) {
            is Item.Property -> {
                // The cast holds because onCreateViewHolder inflated the property layout for this
                // view type; a mismatch would throw ClassCastException.
                holder.binding.let {
                    (it as RentPropertyListMapListItemBinding).also { binding ->
                        binding.propertyItem = item.item
                        // The last argument picks the listener's action: 0 the row's detail, 1 the
                        // inquiry (detail layout), 2 the mylist (favorite icon), 3 the unit list.
                        binding.itemListener = PropertyListMapItemClickListener(this, item, 0)
                        binding.favoriteListener = PropertyListMapItemClickListener(this, item, 2)
                        binding.detailListener = PropertyListMapItemClickListener(this, item, 1)
                        binding.mapListener = PropertyListMapItemClickListener(this, item, 3)

                        // Applies the bound values immediately rather than at the next frame, so
                        // the row is measured with this item's data.
                        binding.executePendingBindings()
                    }
                }
            }
            is Item.LoadMore -> {
                holder.binding.let {
                    (it as RentPropertylistmapLoadingitemBinding).also { binding ->
                        binding.loading = item.isProgress

                        binding.executePendingBindings()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<out ViewDataBinding> {
        // Indexes by ordinal to mirror getItemViewType; a number outside the enum would throw
        // IndexOutOfBoundsException.
        val type = ViewType.entries[viewType]
        return when (type) {
            ViewType.PROPERTY -> BindingViewHolder<RentPropertyListMapListItemBinding>(
                inflater.inflate(R.layout.rent_propertylistmap_listitem, parent, false),
                bindingComponent
            )

            ViewType.LOADMORE -> BindingViewHolder<RentPropertylistmapLoadingitemBinding>(
                inflater.inflate(R.layout.rent_propertylistmap_loadingitem, parent, false),
                bindingComponent
            )
        }
    }

}
