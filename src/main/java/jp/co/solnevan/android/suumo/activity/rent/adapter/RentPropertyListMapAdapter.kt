/*
 * Feeds a RecyclerView with property rows and a load-more row, letting ListAdapter diff each
 * submitted list. The ViewType ordinal of a row is its view type int. onCreateViewHolder turns
 * that int back into the enum to pick the layout, and onBindViewHolder casts the holder's binding
 * to the class of that layout. Taps on a property row go to ItemListener with the row's
 * propertyCd, and a load-more row shows only whether loading failed.
 */
package jp.co.solnevan.android.suumo.activity.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertylistmapLoadingitemBinding
import viewholder.BindingViewHolder

/**
 * 賃貸建物の一覧・地図表示のAdapter
 */
class RentPropertyListMapAdapter(
        context: Context, val bindingComponent: DataBindingComponent, val listener: ItemListener
) : ListAdapter<RentPropertyListMapAdapter.ListRow, BindingViewHolder<ViewDataBinding>>(ItemDiffCallback()) {

    enum class ViewType {
        LOADMORE,
        PROPERTY
    }


    interface ItemListener {
        fun onItemClick(propertyCd: String)
        fun onItemDetailClick(propertyCd: String)
        fun onLabelClick(propertyCd: String, labelType: RentPropertyListMapActivity.ListItem.LabelType?)
        fun onLabelDetailClick(propertyCd: String, labelType: RentPropertyListMapActivity.ListItem.LabelType?)
    }


    val inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * The ordinal is read back by index in onCreateViewHolder, so both ends use the same enum
     * order.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val r = getItem(position)
        when (r) {
            is ListRow.Property -> {
                // This cast holds because a PROPERTY row was inflated from
                // rent_propertylistmap_listitem. A row whose viewType disagreed with its layout
                // would throw ClassCastException here.
                val b = holder.binding as RentPropertyListMapListItemBinding
                b.item = r.item
                // Photo taps, room-layout taps and report taps all open the detail and ignore the
                // path argument, while a tap on the row itself goes to onItemClick.
                b.setMsPhotoClickHandler { _, rawPath ->
                    listener.onItemDetailClick(r.item.propertyCd)
                }
                b.setRoomLayoutClickHandler { v, rawPath ->
                    listener.onItemDetailClick(r.item.propertyCd)
                }
                b.setBindingClickListener {
                    listener.onItemClick(r.item.propertyCd)
                }
                b.setReportClickCallback {
                    listener.onItemDetailClick(r.item.propertyCd)
                }
                // Applies the new values at once, so a recycled holder does not keep the previous
                // row's data until the next frame.
                b.executePendingBindings()
            }
            is ListRow.LoadMore -> {
                val b = holder.binding as RentPropertylistmapLoadingitemBinding
                b.isError = r.isError
                b.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // Any int outside the enum's range throws here.
        return when (ViewType.values()[viewType]) {
            ViewType.LOADMORE -> {
                val b = inflater.inflate(R.layout.rent_propertylistmap_loadingitem, parent, false)
                BindingViewHolder(b, bindingComponent)
            }
            ViewType.PROPERTY -> {
                val b = inflater.inflate(R.layout.rent_propertylistmap_listitem, parent, false)
                BindingViewHolder(b, bindingComponent)
            }
        }
    }


    /**
     * Each subclass fixes its viewType, so a row's layout follows from its class alone.
     */
    abstract class ListRow(val viewType: ViewType) {
        data class LoadMore(val isError: Boolean) : ListRow(ViewType.LOADMORE)
        data class Property(val item: RentPropertyListMapActivity.ListItem) : ListRow(ViewType.PROPERTY)
    }


    class ItemDiffCallback : DiffUtil.ItemCallback<ListRow>() {

        /**
         * Only two Property rows with equal propertyCd match, and LoadMore rows never match, even
         * each other. So going from [Property A, LoadMore(false)] to [Property A, LoadMore(true)]
         * removes and reinserts the load-more row.
         */
        override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            return oldItem is ListRow.Property && newItem is ListRow.Property &&
                    oldItem.item.propertyCd == newItem.item.propertyCd
        }

        /**
         * Only mylistResourceId and label are compared, so a change to any other field of a
         * matching item does not rebind it.
         */
        override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            return oldItem is ListRow.Property && newItem is ListRow.Property &&
                    oldItem.item.mylistResourceId == newItem.item.mylistResourceId && oldItem.item.label == newItem.item.label
        }

    }
}
