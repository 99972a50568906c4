/*
 * Shows rental properties on the map screen as a list that holds two kinds of rows: property rows
 * and a load-more row at the end. Each entry is an Item whose ViewType picks the layout and
 * binding in onCreateViewHolder. onBindViewHolder then fills that binding and sends each row's
 * taps to the RentPropertyListMapActivityListener. DiffCallback lets ListAdapter work out which
 * rows changed when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertylistmapLoadingitemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentPropertyListMapActivityListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder

/**
 * <p>
 * 賃貸物件リスト（マップ）リストアダプター
 * </p>
 *
 */
class RentPropertyListMapAdapter(
        context: RentPropertyListMapActivity,
        private val bindingComponent: SuumoBindingComponent,
        private val listener: RentPropertyListMapActivityListener
) : ListAdapter<RentPropertyListMapAdapter.Item, BindingViewHolder<*>>(RentPropertyListMapAdapter.DiffCallback()) {

    /**
     * Both getItemViewType and onCreateViewHolder go through the ordinal, so the constants can be
     * reordered safely. A new constant, though, needs its own branch in both when blocks.
     */
    enum class ViewType {
        LOADMORE,
        PROPERTY
    }

    /**
     * Built once from the activity context and shared by every view holder this adapter inflates.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * RecyclerView の Item View Type を ViewType に戻す
     */
    override fun getItemViewType(position: Int): Int {
        // For example, a LoadMore item returns 0 and a Property item returns 1, which matches the
        // order of the ViewType constants.
        return getItem(position).viewType.ordinal
    }

    /**
     * ViewHolder を生成する
     * @see RecyclerView.Adapter.onCreateViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (ViewType.values()[viewType]) {
            ViewType.PROPERTY -> {
                val view = layoutInflater.inflate(R.layout.rent_propertylistmap_listitem, parent, false)
                BindingViewHolder<RentPropertyListMapListItemBinding>(view, bindingComponent)
            }
            ViewType.LOADMORE -> {
                val view = layoutInflater.inflate(R.layout.rent_propertylistmap_loadingitem, parent, false)
                BindingViewHolder<RentPropertylistmapLoadingitemBinding>(view, bindingComponent)
            }
        }
    }

    /**
     * ViewHolder に ViewModel を割り当てる
     * @see RecyclerView.Adapter.onBindViewHolder
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The binding casts below work only because the holder was created for this item's view
        // type. A Property item bound to a loading-row holder would throw ClassCastException.
        when (val item = getItem(position)) {
            is Item.Property -> {
                (holder.binding as RentPropertyListMapListItemBinding).run {
                    setItem(item.item)

                    // The click listeners are made again on every bind and capture the current
                    // item. A recycled row therefore reports the property it shows now, not the
                    // one it showed before.
                    setOnClickMemberDetail(View.OnClickListener {
                        listener.onClickMemberDetail(item.item.propertyCd)
                    })
                    setOnClickPropertyLabel(View.OnClickListener {
                        listener.onClickPropertyLabel(item.item)
                    })
                    setOnClickRemovePublishingRequest(View.OnClickListener {
                        listener.onClickRemovePublishingRequest(item.item)
                    })
                    setOnClickHinkakuBaloon(View.OnClickListener {
                        listener.onClickHinkakuBaloon(item.item)
                    })
                    // Applies the bound values right away instead of on the next frame, so the row
                    // shows its data before RecyclerView measures it.
                    executePendingBindings()
                }
            }
            is Item.LoadMore -> {
                (holder.binding as RentPropertylistmapLoadingitemBinding).run {
                    setIsError(item.isError)
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Adapter がもつアイテム.
     * @param viewType ViewHolder に対応する ViewType
     */
    sealed class Item(val viewType: ViewType) {
        data class Property(val item: RentPropertyListMapActivity.ListItem) : Item(ViewType.PROPERTY)
        /**
         * A data class, so two LoadMore items with the same isError flag are equal.
         */
        data class LoadMore(val isError: Boolean) : Item(ViewType.LOADMORE)
    }

    interface ActionListener {

    }

    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Only mylistResourceId and label are compared. A change to any other field of the
            // same property will not redraw the row.
            return oldItem is Item.Property && newItem is Item.Property
                    && oldItem.item.mylistResourceId == newItem.item.mylistResourceId && oldItem.item.label == newItem.item.label
        }

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Rows match by propertyCd. A LoadMore item never matches anything, so DiffUtil treats
            // it as removed and inserted again on every update.
            return oldItem is Item.Property && newItem is Item.Property
                    && oldItem.item.propertyCd == newItem.item.propertyCd
        }
    }
}
