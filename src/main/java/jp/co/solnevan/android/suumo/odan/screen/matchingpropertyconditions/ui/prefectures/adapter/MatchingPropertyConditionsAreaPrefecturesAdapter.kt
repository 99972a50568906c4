/*
 * Renders prefecture rows with a check state for the prefectures fragment, which replaces items
 * and refreshes the adapter itself. Each bind fills a row of the expected binding type with its
 * item, a tap handler that flips isChecked and redraws the list, and a CheckedChangeHandler.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.adapter

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import checkedchange.CheckedChangeHandler
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity

class MatchingPropertyConditionsAreaPrefecturesAdapter(
    val context: Context,
    val bindingComponent: SuumoBindingComponent,
    val listener: ActionListener
): RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Entries may be null; a null entry binds an empty item, and taps on it change nothing.
     */
    var items: List<MatchingPropertyConditionsAreaActivity.AreaItemVariable?> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        val view = layoutInflater.inflate(R.layout.matching_property_conditions_area_listitem, parent, false)

        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding

        // Holders whose binding is of another type are left unbound.
        if (binding is MatchingPropertyConditionsAreaPrefecturesItemBinding) {
            binding.apply {
                item = items[position]
                // 行タップでチェック状態を反転する
                clickListener = View.OnClickListener {
                    item?.let { it.isChecked = !it.isChecked }
                    // A full refresh makes every bound row show the flipped isChecked flag.
                    this@MatchingPropertyConditionsAreaPrefecturesAdapter.notifyDataSetChanged()
                }
                // チェック状態を項目と選択中の都道府県に反映する
                checkedChangeListener = CheckedChangeHandler(0, this, this@MatchingPropertyConditionsAreaPrefecturesAdapter)
                executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }


    /**
     * Gives the adapter a reference to its owning fragment.
     */
    interface ActionListener {
        val fragment: MatchingPropertyConditionsPrefecturesFragment
    }
}
