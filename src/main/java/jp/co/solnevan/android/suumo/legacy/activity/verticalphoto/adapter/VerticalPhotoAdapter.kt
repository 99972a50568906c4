/*
 * Shows a list of ItemVariable entries in a RecyclerView, each drawn as either a photo row or an
 * action row. getItemViewType picks the row kind from the item's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the data-binding variables and click
 * listeners. The host gets its callbacks through listener, and the footer is shown or hidden as
 * action rows attach to and detach from the window. DiffCallback matches photo items by
 * propertyImageUrl only, so any pair involving a non-photo item is treated as a different item.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listeners2.MultiClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.VerticalPhotoActionBinding
import jp.co.solnevan.android.suumo.databinding.VerticalPhotoItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder

/**
 * VerticalPhotoごとのitemのadapter.
 * @param bindingComponent バインディングに必要な依存注入
 */
class VerticalPhotoAdapter(
    val context: VerticalPhotoActivity,
    val listener: VerticalPhotoListener, // action有り無しでfooterの出し分けが必要
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * Built from the activity passed in and shared by both layouts in onCreateViewHolder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * setFooterVisible is called from the attach and detach hooks below; the click methods are not
     * called directly in this class.
     */
    interface VerticalPhotoListener {
        fun onClickPhoto(position: Int)
        fun onClickFirstAction()
        fun onClickSecondAction()
        fun onClickThirdAction()
        fun setFooterVisible(isVisible: Boolean)
    }

    /**
     * Any item that is not a PhotoItemVariable gets the action layout, including any other
     * ItemVariable subtype.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is PhotoItemVariable) ViewType.PHOTO_ITEM else ViewType.ACTION_ITEM

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // Nothing is bound when the holder has no binding. If the item's class does not match the
        // binding's class, the as? cast gives null and the variables are left as they were.
        holder.binding?.let { binding ->
            when (binding) {
                is VerticalPhotoItemBinding -> {
                    (getItem(position) as? PhotoItemVariable)?.let { item ->
                        binding.photoItem = item
                        // A new listener is made on every bind, given the position at bind time,
                        // the adapter and the value 3.
                        binding.clickListener = MultiClickListener(position, this, 3)
                    }
                }
                is VerticalPhotoActionBinding -> {
                    (getItem(position) as? ActionItemVariable)?.let { item ->
                        binding.actionItem = item
                        // Each of the three action controls gets its own listener, tagged 0, 1 or
                        // 2. The third is assigned through a setter call instead of a property.
                        binding.firstClickListener = VerticalPhotoClickListener(this, 0)
                        binding.secondClickListener = VerticalPhotoClickListener(this, 1)
                        binding.setActionItemListener(VerticalPhotoClickListener(this, 2))
                    }
                }
            }
        }
        // Applies the bindings at once instead of on the next frame, so a recycled view does not
        // briefly show the previous item's data.
        holder.binding?.executePendingBindings()
    }

    /**
     * BindingViewHolderを生成する.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val component = bindingComponent
        // Any viewType other than PHOTO_ITEM inflates the action layout. Both branches build the
        // same holder type, and the concrete binding class comes from the inflated layout and is
        // checked later with is.
        return when (viewType) {
            ViewType.PHOTO_ITEM -> {
                val view = inflater.inflate(R.layout.activityx_verticalphoto_verticalphoto_photoitem, parent, false)
                BindingViewHolder<ViewDataBinding>(view, component)
            }
            else -> {
                val view = inflater.inflate(R.layout.activityx_verticalphoto_verticalphoto_actionitem, parent, false)
                BindingViewHolder<ViewDataBinding>(view, component)
            }
        }
    }

    // actionのitemが表示されている間footerを表示するためのListener
    override fun onViewAttachedToWindow(holder: BindingViewHolder<out ViewDataBinding>) {
        // Only action-row holders change the footer: attaching one sets it visible, and detaching
        // one hides it.
        val clazz = holder.binding
        if (clazz is VerticalPhotoActionBinding) {
            listener.setFooterVisible(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<out ViewDataBinding>) {
        val clazz = holder.binding
        if (clazz is VerticalPhotoActionBinding) {
            listener.setFooterVisible(false)
        }
    }

    /**
     * Called by ListAdapter when a new list is submitted. Non-photo items never match, so DiffUtil
     * treats them as removed and re-inserted each time.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {

        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            return if (oldItem is PhotoItemVariable && newItem is PhotoItemVariable) {
                // For example, two photo items with the same image URL count as the same item even
                // if their other fields differ.
                oldItem.propertyImageUrl == newItem.propertyImageUrl
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            return if (oldItem is PhotoItemVariable && newItem is PhotoItemVariable) {
                // Compares the same field as areItemsTheSame, which DiffUtil calls first. Items
                // that pass that check therefore also pass this one, and matched photo rows are
                // not rebound.
                oldItem.propertyImageUrl == newItem.propertyImageUrl
            } else {
                false
            }
        }
    }

    class ViewType {
        companion object {
            @JvmField
            val PHOTO_ITEM = 0
            @JvmField
            val ACTION_ITEM = 1
        }
    }
}
