/*
 * Lists recommended properties in a RecyclerView, binding each Item into an inflated data-binding
 * card. Only the first card gets a 4dp top margin; the rest are reset to 0 on each bind. Each
 * card's click listener is a ClickDispatcher built from the constant 27, this adapter and the
 * bound item. The listener passed in exposes only a MsPropertyDetailRecommendView.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDetailRecommendViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import calvizo.core.util.DisplayUtil

class MsPropertyDetailRecommendViewAdapter(private val context: Context,
                                           private val bindingComponent: SuumoBindingComponent,
                                           val listener: ActionListener

) : ListAdapter<MsPropertyDetailRecommendVariable.Item, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * Created once from the constructor context and used for every inflation.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Holds no callbacks, only a reference to the recommend view.
     */
    interface ActionListener {
        val view: MsPropertyDetailRecommendView
    }


    /**
     * Equality decides both identity and contents, so any changed field counts as a new item.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPropertyDetailRecommendVariable.Item>() {
        override fun areItemsTheSame(oldItem: MsPropertyDetailRecommendVariable.Item,
                                     newItem: MsPropertyDetailRecommendVariable.Item) = oldItem == newItem

        override fun areContentsTheSame(oldItem: MsPropertyDetailRecommendVariable.Item,
                                        newItem: MsPropertyDetailRecommendVariable.Item) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // Both this cast and the binding cast below throw if the item or binding has another type.
        val item = getItem(position) as MsPropertyDetailRecommendVariable.Item
        (holder.binding as MsDetailRecommendViewItemBinding).let {
            it.item = item


            val layoutParams = it.cardView.layoutParams as ViewGroup.MarginLayoutParams
            // Position 0 gets 4dp and every other row 0, overwriting whatever a recycled view
            // held.
            layoutParams.topMargin = if (position == 0) DisplayUtil.dpToPx(4, context) else 0
            // Assigning the params back makes the card pick up the changed margin.
            it.cardView.layoutParams = layoutParams

            it.setClickListener(ClickDispatcher(27, this, item))
            it.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val view = inflater.inflate(R.layout.ui_mspropertydetail_recommendview_listitem, parent, false)
        // attachToRoot is false in the inflate above because RecyclerView adds the view.
        return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
    }
}
