/*
 * Supplies a RecyclerView with one data-bound row per entry of infeedItemList. Each row is
 * inflated from a fixed layout and wrapped in a BindingViewHolder with the shared binding
 * component. It is then given its item and a ClickDispatchListener that receives this adapter and
 * that item. The row count is the list size, so changes to the list appear only after the adapter
 * is notified.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityInfeedItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

class RentPropertyListInfeedAdapter(val context: Context, val bindingComponent: SuumoBindingComponent, val infeedItemList : ArrayList<RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable>, val listener: ActionListener) : RecyclerView.Adapter<BindingViewHolder<out RentPropertyListActivityInfeedItemBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out RentPropertyListActivityInfeedItemBinding> {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.ui_rent_rentpropertylistinfeedview_listitem, parent, false)
        return BindingViewHolder<RentPropertyListActivityInfeedItemBinding>(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out RentPropertyListActivityInfeedItemBinding>, position: Int) {
        // A holder without a binding is left as it is.
        val binding = holder.binding ?: return
        // getOrNull turns a position past the end of the list into a skipped bind instead of an
        // exception.
        val item = infeedItemList.getOrNull(position) ?: return
        binding.infeedItem = item
        // 19 は ClickDispatchListener 内の処理種別
        binding.clickListener = ClickDispatchListener(19, this, item)
        // Applies the new item at once, so a recycled row does not keep showing its previous item
        // until the next frame.
        binding.executePendingBindings()
    }



    override fun getItemCount(): Int = infeedItemList.size

    interface ActionListener{
        fun onPropertyClick(propertyCd :String)
    }
}
