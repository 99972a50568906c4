/*
 * Shows a list of recommended properties, binding each item to a layout and sending clicks to the
 * screen's ActionListener. ListAdapter diffs each new list on a background thread through
 * DiffCallback and then asks onCreateViewHolder and onBindViewHolder for rows. onBindViewHolder
 * fills the row's binding, sets its top margin by position and attaches a click listener that
 * passes the item's fields to ActionListener.onAction.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDetailRecommendViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.data.MsPropertyDetailRecommendVariable

import calvizo.core.util.DisplayUtil

/**
 * アダプター.
 *
 * @param context          fragment activity.
 * @param bindingComponent binding component.
 * @param listener         listener.
 */
class MsPropertyDetailRecommendViewAdapter(
    context: FragmentActivity,
    bindingComponent: SuumoBindingComponent,
    listener: ActionListener
) : ListAdapter<MsPropertyDetailRecommendVariable.Item, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    private val context = context
    private val bindingComponent = bindingComponent
    private val listener = listener
    /**
     * Built once from the activity so every row is inflated with the same inflater.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val binding = inflater.inflate(
            R.layout.ui_mspropertydetail_recommendview_listitem,
            parent, false
        )

        // The view holder pairs the inflated row with the shared binding component.
        return BindingViewHolder(binding, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val result = getItem(position)
        // The cast throws ClassCastException if the holder's binding is of any other type.
        val binding: MsDetailRecommendViewItemBinding = holder.binding as MsDetailRecommendViewItemBinding

        binding.item = result
        val layoutParams = binding.suumoRecommendViewLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first item gets a top margin
        if (position == 0) {
            layoutParams.topMargin = DisplayUtil.dpToPx(4, context)
        } else {
            // Rows are recycled, so a view that was once at position 0 must have its margin reset
            // here.
            layoutParams.topMargin = 0
        }
        // The params are assigned back so the view picks up the new margin on its next layout.
        binding.suumoRecommendViewLayout.layoutParams = layoutParams
        // The lambda captures this bind's item, so a recycled row always reports the item it shows
        // now.
        binding.onClickListener = View.OnClickListener {
            listener.onAction(
                result.bukkenUid,
                result.bukkType,
                result.model
            )
        }
        // Applies the bindings at once so the row shows the new item before it is measured.
        binding.executePendingBindings()
    }

    interface ActionListener {
        /**
         * The item's model value is what arrives here as backDisplayName.
         */
        fun onAction(bukkenUid: String, bukkType: String, backDisplayName: String)
    }

    /**
     * Both checks use equality, so an item whose fields change counts as removed and inserted
     * rather than updated.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPropertyDetailRecommendVariable.Item>() {
        override fun areItemsTheSame(
            oldItem: MsPropertyDetailRecommendVariable.Item,
            newItem: MsPropertyDetailRecommendVariable.Item
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MsPropertyDetailRecommendVariable.Item,
            newItem: MsPropertyDetailRecommendVariable.Item
        ): Boolean = oldItem == newItem
    }
}
