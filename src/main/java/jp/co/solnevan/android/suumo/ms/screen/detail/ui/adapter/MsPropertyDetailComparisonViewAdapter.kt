/*
 * Shows comparison targets as a RecyclerView list, binding each ItemVariable into an inflated
 * data-binding row whose look depends on whether it is the last row. The last row gets a 16dp
 * right margin and its own background, and the others reset both, so recycled rows never keep the
 * last-row styling. Action and detail taps on a row are each wrapped in a
 * ComparisonItemClickListener that is given this adapter, the row's item and the index 0 or 1. The
 * public listener declares the callbacks for adding and removing a comparison target.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewTargetItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import calvizo.core.util.DisplayUtil

class MsPropertyDetailComparisonViewAdapter(private val context: Context,
                                            private val bindingComponent: SuumoBindingComponent,
                                            val listener: ActionListener
) :
        ListAdapter<MsPropertyDetailComparisonView.ItemVariable, BindingViewHolder<out MsPropertyDetailComparisonViewTargetItemBinding>>(DiffCallback()) {

    /**
     * Built once from the constructor context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Add and remove callbacks; each receives the area, station, walk time and group code strings
     * of a target.
     */
    interface ActionListener {
        fun onTargetAdded(mainTargetArea: String,
                          mainTargetStation: String,
                          mainTargetWalkTime: String,
                          mainTargetBukkenCsGroupCd: String)
        fun onTargetRemoved(targetArea: String,
                            targetStation: String,
                            targetWalkTime: String,
                            targetBukkenCsGroupCd: String)
    }

    /**
     * Both checks use full equality, so an item whose fields change is treated as a different item
     * rather than as the same item with new contents.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPropertyDetailComparisonView.ItemVariable>() {
        override fun areItemsTheSame(oldItem: MsPropertyDetailComparisonView.ItemVariable,
                                     newItem: MsPropertyDetailComparisonView.ItemVariable) = oldItem == newItem

        override fun areContentsTheSame(oldItem: MsPropertyDetailComparisonView.ItemVariable,
                                        newItem: MsPropertyDetailComparisonView.ItemVariable) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPropertyDetailComparisonViewTargetItemBinding>, position: Int) {
        // A holder without a binding is left unbound.
        val binding = holder.binding ?: return
        getItem(position)?.let { variable ->

            binding.itemVariable = variable

            // Measured against the current list size; with three items, only position 2 counts as
            // last.
            val isLast = position == itemCount - 1

            binding.contentLayout.let { layout ->
                layout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Set explicitly for every row, 16dp for the last and 0 otherwise, because a
                    // recycled view may still carry the margin from an earlier bind.
                    rightMargin = if (isLast) DisplayUtil.dpToPx(16, context) else 0
                }

                // Chosen on every bind for the same recycling reason as the margin.
                layout.background = context.getDrawable(
                        if (isLast)
                            R.drawable.shape_buy_mspropertydetail_comparisonview_target_item_last_layout
                        else
                            R.drawable.shape_buy_mspropertydetail_comparisonview_target_item_layout
                )
            }

            ImageViewUtil().loadImage(binding.thumbnailView, variable.imageUrl)

            // Index 0 marks the action tap and index 1 the detail tap, both with the same adapter
            // and item.
            binding.setActionClickListener(ComparisonItemClickListener(this, variable, 0))
            binding.setDetailClickListener(ComparisonItemClickListener(this, variable, 1))

            // Applies the new bindings now instead of on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPropertyDetailComparisonViewTargetItemBinding> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.ui_buy_mspropertydetail_comparisonview_target_listitem, parent, false)
        return BindingViewHolder<MsPropertyDetailComparisonViewTargetItemBinding>(view, bindingComponent)
    }

}
