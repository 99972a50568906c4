/*
 * Feeds a carousel of Item rows, either property cards or a load-more card, from lists submitted
 * to ListAdapter. Each item's viewType ordinal serves as the RecyclerView view type.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder's
 * binding to that layout's binding class. Binding wires every tappable view to a handler that is
 * built with this adapter, so taps come back through its listener. DiffCallback decides which rows
 * ListAdapter keeps, moves or rebinds when a new list arrives.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listeners.CheckedChangeDispatcher
import app.touch.TouchDispatchListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselLoadItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.Item
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.ViewType
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView

/**
 * カルーセル型の物件リストのアダプタークラスです。
 *
 */
class MsPropertyListMapCarouselAdapter(
        val context: Context,
        val bindingComponent: DataBindingComponent,
        val listener: ActionListener
) : ListAdapter<Item, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * Receives the carousel's taps. The four projectCd callbacks are reached through
     * CarouselItemClickListener. onLoadMoreClick has an empty default body, so implementers need
     * not override it.
     */
    interface ActionListener {
        /** The carousel that owns this adapter (its checkbox handler, CheckedChangeDispatcher kind 2, asks it). */
        val carouselView: MsPropertyListMapCarouselView

        fun onPropertyClick(projectCd: String)
        fun onInquiryClick(projectCd: String)
        fun onDetailsClick(projectCd: String)
        fun onPinClick(projectCd: String)

        /** Tap on the load-more card (ViewClickListener kind 11). */
        fun onLoadMoreClick() {}
    }

    var selectionEnabled = false
    val layoutInflater = LayoutInflater.from(context)

    /**
     * The ordinal returned here comes back as viewType in onCreateViewHolder, which turns it back
     * into the enum with ViewType.values(). A new ViewType constant makes that exhaustive when
     * fail to compile until it is given a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val type = ViewType.values()[viewType]
        return when (type) {
            ViewType.PROPERTY -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // passed so the layout root's params are resolved against it.
                val view = layoutInflater.inflate(R.layout.ui_mspropertylistmap_carouselview_listitem, parent, false)
                BindingViewHolder<MsPropertyListMapCarouselItemBinding>(view, bindingComponent)
            }
            ViewType.LOADMORE -> {
                val view = layoutInflater.inflate(R.layout.ui_mspropertylistmap_carouselview_loaditem, parent, false)
                BindingViewHolder<MsPropertyListMapCarouselLoadItemBinding>(view, bindingComponent)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val item = getItem(position)
        when (item) {
            is Item.Property -> {
                // The cast holds only if every Item.Property reports ViewType.PROPERTY, since the
                // holder was created from viewType. An item whose subclass and viewType disagree
                // throws ClassCastException here.
                val binding = holder.binding as MsPropertyListMapCarouselItemBinding
                binding.setItem(item)
                // Codes 0 to 3 choose the callback in CarouselItemClickListener.onClick. Code 3,
                // and any value above it, reaches onPinClick. The setters (not the binding's
                // public fields) mark the row for rebinding.
                binding.setFavoriteListener(CarouselItemClickListener(this, item, 0))
                binding.checkBoxView.setOnTouchListener(TouchDispatchListener(this, 2))
                binding.checkBoxView.setOnCheckedChangeListener(CheckedChangeDispatcher(this, position, item, 2))
                binding.setShareListener(CarouselItemClickListener(this, item, 1))
                binding.setDetailListener(CarouselItemClickListener(this, item, 2))
                binding.setClickListener(CarouselItemClickListener(this, item, 3))
                // A null balloon id hides the image with GONE. The explicit hide is needed because
                // a recycled holder keeps the visibility and image of the row it showed before. A
                // card reused for an item without inquiryBalloonId would otherwise still show the
                // old balloon.
                item.inquiryBalloonId?.also {
                    binding.thumbnailView.apply {
                        visibility = View.VISIBLE
                        setImageResource(it)
                    }
                } ?: run {
                    binding.thumbnailView.visibility = View.GONE
                }
                item.quickVisitBalloonId?.also {
                    binding.typeView.apply {
                        visibility = View.VISIBLE
                        setImageResource(it)
                    }
                } ?: run {
                    binding.typeView.visibility = View.GONE
                }
                // Applies the pending setters now rather than on the next frame, so the reused
                // card is measured with this item's values.
                binding.executePendingBindings()
            }
            is Item.LoadMore -> {
                val binding = holder.binding as MsPropertyListMapCarouselLoadItemBinding
                binding.loadMore = item
                binding.setLoadMoreListener(ViewClickListener(this, 11))
                binding.executePendingBindings()
            }
        }
    }

    /**
     * ListAdapter asks areItemsTheSame first and areContentsTheSame only for matched pairs. A
     * false from the second rebinds the row in place, while an unmatched row is removed and
     * inserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Property rows are matched by projectCd and two load-more rows match each other. A row
         * never matches a row of the other type.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when (oldItem) {
                is Item.Property -> {
                    if (newItem is Item.Property) oldItem.projectCd == newItem.projectCd else false
                }
                is Item.LoadMore -> newItem is Item.LoadMore
            }
        }
        /**
         * Only isChecked, isMylisted, buttonType, inquiryBalloonId and quickVisitBalloonId are
         * compared. A matched Property row that differs only in other fields is treated as
         * unchanged and is not rebound.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when (oldItem) {
                is Item.Property -> {
                    if (newItem is Item.Property) {
                        when {
                            // The checks stop at the first differing field. For example, a card
                            // whose isChecked alone flips from false to true returns false and is
                            // rebound.
                            oldItem.isChecked != newItem.isChecked -> false
                            oldItem.isMylisted != newItem.isMylisted -> false
                            oldItem.buttonType != newItem.buttonType -> false
                            oldItem.inquiryBalloonId != newItem.inquiryBalloonId -> false
                            oldItem.quickVisitBalloonId != newItem.quickVisitBalloonId -> false
                            else -> true
                        }
                    } else {
                        false
                    }
                }
                is Item.LoadMore -> {
                    // Only isProgress is compared, so a load-more row is rebound when isProgress
                    // flips and is left alone for any other change.
                    if (newItem is Item.LoadMore) oldItem.isProgress == newItem.isProgress else false
                }
            }
        }
    }

}
