/*
 * Binds AreaItemVariable rows to a check-box list item for the city fragment, which sets items and
 * triggers redraws. Every view holder uses one layout. Only
 * MatchingPropertyConditionsAreaPrefecturesItemBinding is handled on bind; holders of any other
 * binding type are left unbound. The RecyclerView reference is kept only while the adapter is
 * attached.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CheckedChangeDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment

/**
 * 都道府県の「市」選択画面のアダプタ.
 */
class MatchingPropertyConditionsAreaCityAdapter(
    val context: Context,
    private val bindingComponent: SuumoBindingComponent,
    val listener: ActionListener
) : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * whenever the adapter is detached.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Assigning a new list does not notify the view; the caller must call notifyDataSetChanged.
     */
    var items: List<MatchingPropertyConditionsAreaActivity.AreaItemVariable> = listOf()

    /**
     * Gives the adapter the owning fragment and nothing else.
     */
    interface ActionListener {
        val fragment: MatchingPropertyConditionsCityFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        with(holder) {
            when(binding) {
                is MatchingPropertyConditionsAreaPrefecturesItemBinding -> {
                    // position indexes items directly, so items must not shrink between notify and
                    // bind.
                    binding.item = items[position]
                    binding.clickListener = View.OnClickListener {
                        // The tap flips only the row's check box. The entry in items is not
                        // written.
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }
                    // The check stores the city in the selected area (at most 15) and asks for the count.
                    binding.checkedChangeListener = CheckedChangeDispatcher(this@MatchingPropertyConditionsAreaCityAdapter, position, binding, 0)
                    // Applies the bindings at once, so a recycled row shows its new item before it
                    // is drawn.
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        // viewType is ignored; every row uses the same layout.
        val view = inflater.inflate(R.layout.matching_property_conditions_area_listitem, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
