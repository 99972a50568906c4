/*
 * Shows region choices in a RecyclerView, one row per entry of dataList, all rows using the same
 * layout. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the region item at
 * that position. Each row gets a text, an image and a click listener built from the item. If an
 * entry in dataList is not a MatchingConditionRegionItem, binding that row throws
 * ClassCastException.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionRegionItem

class MatchingConditionRegionAdapter(
    val context: FragmentActivity,
    val viewModel: MatchingConditionViewModel,
    val dataList: List<Any>,
    val bindingComponent: SuumoBindingComponent
) : RecyclerView.Adapter<BindingViewHolder<out MatchingConditionRegionItemBinding>>() {

    /**
     * Created once from the activity and reused for every row that onCreateViewHolder inflates.
     */
    val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BindingViewHolder<out MatchingConditionRegionItemBinding>, position: Int) {
        // If the holder has no binding, the row is left empty.
        holder.binding?.run {
            regionItem = dataList[position] as MatchingConditionRegionItem
            regionItem?.run {
                // The text and image come from resource ids held by the item.
                textView.text = context.getString(areaTextResId)
                imageView.setImageResource(areaImageResId)
                // Here this is the region item, so the listener is built from both this adapter
                // and the row's own item.
                clickListener = ClickDispatchListener(29, this@MatchingConditionRegionAdapter, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MatchingConditionRegionItemBinding> {
        // The row is not attached to parent here, because the RecyclerView attaches it itself.
        val view = inflater.inflate(R.layout.matching_condition_region_listitem, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

}
