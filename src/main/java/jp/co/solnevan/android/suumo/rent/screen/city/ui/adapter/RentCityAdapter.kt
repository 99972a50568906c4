/*
 * Shows city rows in a RecyclerView by binding each RentCityItemVariable to an inflated row
 * layout. Each submitted list is diffed with DiffCallback. Each row's check box and background
 * follow isChecked, and a tap sends the row's position to the action handler supplied with the
 * activity.
 */
package jp.co.solnevan.android.suumo.rent.screen.city.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentCityActivityItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActionHandler
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityItemVariable
import jp.co.solnevan.android.suumo.rent.util.RentSearchFlowUtil

private typealias RentCityListAdapter = ListAdapter<RentCityItemVariable, BindingViewHolder<out RentCityActivityItemBinding>>

class RentCityAdapter(private val context: RentCityActivity, val onClick: RentCityActionHandler) : RentCityListAdapter(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out RentCityActivityItemBinding> {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val view = inflater.inflate(R.layout.activityx_rentcity_item, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out RentCityActivityItemBinding>, position: Int) {
        val data = getItem(position)
        // The binding may be null, so each access is null-safe; with a null binding the row is
        // left unfilled.
        holder.binding.let { binding ->
            binding?.checkBox?.isChecked = data.isChecked
            // Checked rows get the gl_green2 background and unchecked rows get white, so the color
            // is reset when a recycled view is reused.
            binding?.root?.setBackgroundColor(
                ContextCompat.getColor(context, if (data.isChecked) R.color.gl_green2 else R.color.white)
            )
            binding?.titleText?.text = RentSearchFlowUtil.buildLabelWithNote(context, data.label, data.note)
            // The listener passes the position captured when this row was last bound, not a
            // position looked up at tap time.
            binding?.root?.setOnClickListener { onClick(position) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RentCityItemVariable>() {
        /**
         * Rows are the same item when their codes match. Content equality compares only note and
         * isChecked, so a change in label alone does not rebind the row.
         */
        override fun areItemsTheSame(oldItem: RentCityItemVariable, newItem: RentCityItemVariable) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: RentCityItemVariable, newItem: RentCityItemVariable) =
            oldItem.note == newItem.note && oldItem.isChecked == newItem.isChecked
    }
}
