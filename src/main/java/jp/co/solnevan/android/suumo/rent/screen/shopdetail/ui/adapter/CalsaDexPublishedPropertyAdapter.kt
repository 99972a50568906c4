/*
 * Lists published properties through a ListAdapter whose entries are property, loading or error
 * items. getItemViewType maps an item's class to a ViewType raw value, and onCreateViewHolder maps
 * that value back to a layout wrapped in a BindingViewHolder. onBindViewHolder then picks its
 * branch by the holder's binding class and fills only property rows, setting the item and a card
 * click listener. DiffCallback matches entries by propertyCd, so list submissions update rows per
 * property.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyErrorBinding
import jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyItemBinding
import jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyLoadingBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder

class CalsaDexPublishedPropertyAdapter(val context: CalsaDexActivity, val bindingComponent: SuumoBindingComponent, val listener: CalsaDexPublishedPropertyAdapter.ActionListener) : ListAdapter<CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {
    interface ActionListener {
        fun onPropertyClick(propertyCd: String, kissCd: String)
    }
    /**
     * Only two PropertyVariable items can ever match. Any loading or error item counts as
     * different, so swapping one loading row for another is treated as a remove plus an insert.
     */
    class DiffCallback : DiffUtil.ItemCallback<CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable>() {
        override fun areItemsTheSame(oldItem: CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable, newItem: CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable): Boolean {
            val oldVariable = oldItem as? CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable
            val newVariable = newItem as? CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable
            if (oldVariable != null && newVariable != null) {
                return (oldVariable.propertyCd == newVariable.propertyCd)
            }
            return false
        }

        override fun areContentsTheSame(oldItem: CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable, newItem: CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable): Boolean {
            val oldVariable = oldItem as? CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable
            val newVariable = newItem as? CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable
            if (oldVariable != null && newVariable != null) {
                // Contents are compared with PropertyVariable's equals, and the row is rebound
                // only when this returns false.
                return (oldVariable == newVariable)
            }
            return false
        }
    }

    /**
     * rawValue is the int passed from getItemViewType to onCreateViewHolder, so the three values
     * must stay distinct and both methods must agree on them.
     */
    enum class ViewType(val rawValue: Int) {
        PROPERTY(0),
        LOADING(1),
        ERROR(2)
    }

    override fun getItemViewType(position: Int): Int {
        // Any other ItemVariable subtype throws IllegalStateException. A new item kind therefore
        // needs a branch here and in onCreateViewHolder.
        return when (getItem(position)) {
            is CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable -> ViewType.PROPERTY.rawValue
            is CalsaDexPublishedPropertyCassetteViewHolder.LoadingVariable -> ViewType.LOADING.rawValue
            is CalsaDexPublishedPropertyCassetteViewHolder.ErrorVariable -> ViewType.ERROR.rawValue
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // Loading and error rows carry no data, so their branches bind nothing.
        when (val binding = holder.binding) {
            is CalsaDexPublishedPropertyItemBinding -> {
                val item = getItem(position)
                // If the item at this position is not a property, the property row is left as it
                // was.
                if (item is CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable) {
                    // The listener is built again on every bind, so a recycled card always refers
                    // to the item it now shows.
                    val actionListener = PublishedPropertyActionListener(this, item)
                    binding.setPublishedProperty(item)
                    val clickListener = InquiryConfirmClickListener(actionListener, 27)
                    binding.cardView.setOnClickListener(clickListener)
                    // Applies the bindings at once rather than on the next frame, so the row shows
                    // the new item before it is measured and drawn.
                    binding.executePendingBindings()
                }
            }
            is CalsaDexPublishedPropertyLoadingBinding -> {
            }
            is CalsaDexPublishedPropertyErrorBinding -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val layoutId = when (viewType) {
            ViewType.PROPERTY.rawValue -> R.layout.uix_rentshopdetailpublishedproperty_listitem
            ViewType.LOADING.rawValue -> R.layout.uix_rentshopdetailpublishedproperty_loadingitem
            ViewType.ERROR.rawValue -> R.layout.uix_rentshopdetailpublishedproperty_erroritem
            else -> throw IllegalStateException()
        }
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
    }
}
