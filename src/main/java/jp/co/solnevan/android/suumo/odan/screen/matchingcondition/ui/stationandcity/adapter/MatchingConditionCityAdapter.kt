/*
 * Shows city rows in a RecyclerView through data binding. It reads the public items list for the
 * row count and for each row's data. onCreateViewHolder inflates the same city layout for every
 * view type, and onBindViewHolder fills in the item, the listeners and the separator on each bind.
 * Assigning a new list to items does not refresh the view by itself, because no notify call
 * appears here. The recyclerView field holds the attached list only between the attach and detach
 * callbacks.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionCityItem
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import app.listeners.CheckedChangeDispatcher

class MatchingConditionCityAdapter(
    context: Context,
    val bindingComponent: SuumoBindingComponent,
    val listener: ActionListener,
) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * whenever the adapter is not attached.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Drives both getItemCount and onBindViewHolder, so every bound position must be a valid index
     * into this list.
     */
    var items: List<MatchingConditionCityItem> = listOf()
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Implemented by the host to expose its MatchingConditionStationAndCityFragment to the
     * adapter.
     */
    interface ActionListener {
        val fragment: MatchingConditionStationAndCityFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Each position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // RecyclerView pools holders by view type and onCreateViewHolder ignores the type, so a
        // holder is only reused for the same position.
        return position
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val binding = holder.binding
        when (binding) {
            is MatchingConditionCityItemBinding -> {
                // Listeners are rebuilt on each bind with the current position, so a reused row
                // never reports an old position.
                binding.item = items[position]
                binding.clickListener = InquiryConfirmClickListener(binding, 16)
                binding.checkListener = CheckedChangeDispatcher(binding, this, position, 3)
                // Only the last row hides its separator; with 3 items, position 2 gets GONE and
                // positions 0 and 1 stay VISIBLE.
                binding.cityLayoutSeparatorView.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
                // Applies the binding now rather than on the next frame, so a rebound row does not
                // briefly show its previous item.
                binding.executePendingBindings()
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = inflater.inflate(R.layout.matching_condition_city_listitem, parent, false)
        return BindingViewHolder<MatchingConditionCityItemBinding>(view, bindingComponent)
    }

    companion object {

    }
}
