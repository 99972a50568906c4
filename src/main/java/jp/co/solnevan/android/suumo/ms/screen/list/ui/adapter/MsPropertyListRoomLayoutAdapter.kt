/*
 * Binds a property's room-layout items to data-binding cards in a ListAdapter and reports taps by
 * position. Items count as the same only when fully equal, so any change replaces the card. Each
 * bind sets the card's margins from its position and wires a click listener that calls
 * roomClickListener with that position.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRoomLayoutBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.PropertyItemVariable

import calvizo.core.util.DisplayUtil

class MsPropertyListRoomLayoutAdapter(
    private val context: Context,
    private val bindingComponent: SuumoBindingComponent,
    val roomClickListener: ((Int) -> Unit)?
) : ListAdapter<PropertyItemVariable.RoomLayoutItem, BindingViewHolder<out MsPropertyListItemRoomLayoutBinding>>(DiffCallback()) {
    interface ActionListener

    class DiffCallback : DiffUtil.ItemCallback<PropertyItemVariable.RoomLayoutItem>() {
        override fun areItemsTheSame(oldItem: PropertyItemVariable.RoomLayoutItem, newItem: PropertyItemVariable.RoomLayoutItem): Boolean {
            // Identity is full equality, so an edited item is treated as removed and inserted
            // rather than changed.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PropertyItemVariable.RoomLayoutItem, newItem: PropertyItemVariable.RoomLayoutItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsPropertyListItemRoomLayoutBinding> {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.activityx_buy_mspropertylist_roomlayout_listitem,
            parent, false
        )
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPropertyListItemRoomLayoutBinding>, position: Int) {
        val binding: MsPropertyListItemRoomLayoutBinding? = holder.binding
        binding?.let {
            val item: PropertyItemVariable.RoomLayoutItem? = getItem(position)
            item?.let {
                binding.item = item

                // With 3 items, position 0 gets a 12dp left margin, position 1 gets 8dp left, and
                // position 2 gets 8dp left and 12dp right, giving 12dp edges and 8dp gaps.
                val leftPadding = if (position == 0) 12 else 8
                val rightPadding = if (position == itemCount - 1) 12 else 0

                binding.roomLayoutCard.setViewMargins(
                    left = DisplayUtil.dpToPx(leftPadding, context),
                    right = DisplayUtil.dpToPx(rightPadding, context)
                )
                binding.clickListener = View.OnClickListener {
                    // Passes the position captured at bind time; a null roomClickListener makes
                    // the tap a no-op.
                    roomClickListener?.invoke(position)
                }
                // Forces the bindings to apply immediately, so the card shows this item before
                // layout.
                binding.executePendingBindings()
            }
        }
    }
}
