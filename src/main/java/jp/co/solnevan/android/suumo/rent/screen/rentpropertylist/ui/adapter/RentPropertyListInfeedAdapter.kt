package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityInfeedItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * 賃貸用 一覧表示 インフィード表示用adapter
 */
class RentPropertyListInfeedAdapter constructor(
  val context: Context,
  val bindingComponent: SuumoBindingComponent,
  val infeedItemList: List<RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable?>,
  val listener: ActionListener
) : RecyclerView.Adapter<BindingViewHolder<out RentPropertyListActivityInfeedItemBinding>>() {

  interface ActionListener {
    fun onPropertyClick(propertyCd: String?)
  }

  /**
   * The count includes null entries. Those rows are created and bound with no item, so they
   * show the layout's empty state.
   */
  override fun getItemCount(): Int = infeedItemList.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out RentPropertyListActivityInfeedItemBinding> {
    // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
    // still applies its layout params.
    val itemView = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentpropertylistinfeedview_listitem, parent, false)
    return BindingViewHolder(itemView, bindingComponent)
  }

  override fun onBindViewHolder(holder: BindingViewHolder<out RentPropertyListActivityInfeedItemBinding>, position: Int) {
    // A holder without a binding is skipped. A position with a null or missing item is bound with
    // no item and no click listener.
    holder.binding?.let { binding ->
      infeedItemList.getOrNull(position)?.let { item ->
        (binding as RentPropertyListActivityInfeedItemBinding).setItem(item)
        // The listener captures this item's propid at bind time, so a recycled row reports the
        // item it was last bound to.
        binding.setClickListener(View.OnClickListener { listener.onPropertyClick(item.propid) })
        // データバインディング重要
        binding.h()
      } ?: run {
        (binding as RentPropertyListActivityInfeedItemBinding).setItem(null)
        binding.setClickListener(null)
        binding.h()
      }
    }
  }
}
