/*
 * Shows a list of city items in a RecyclerView. Each row is a checkbox with a labeled note, and
 * its background turns green when the item is checked. Items arrive through ListAdapter submission
 * and are diffed with DiffCallback. Tapping a row passes the item at that moment's position to
 * onClick, and the caller is left to change any checked state.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentCityActivityItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentCityActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSearchFlowUtil

class RentCityAdapter(private val context: Context, private val onClick: (RentCityActivity.ItemVariable) -> Unit) : ListAdapter<RentCityActivity.ItemVariable, BindingViewHolder<RentCityActivityItemBinding>>(DiffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Two items count as the same row when their code matches, and as unchanged only when equals
     * holds. A row with the same code but different content is therefore rebound in place rather
     * than removed and re-added.
     */
    class DiffCallback : DiffUtil.ItemCallback<RentCityActivity.ItemVariable>() {
        override fun areItemsTheSame(oldItem: RentCityActivity.ItemVariable, newItem: RentCityActivity.ItemVariable): Boolean {
            return (oldItem.code == newItem.code)
        }

        override fun areContentsTheSame(oldItem: RentCityActivity.ItemVariable, newItem: RentCityActivity.ItemVariable): Boolean {
            return oldItem.equals(newItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RentCityActivityItemBinding> {
        val view = inflater.inflate(R.layout.activityx_rentcity_item, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RentCityActivityItemBinding>, position: Int) {
        val item = getItem(position)

        holder.binding?.checkBox?.isChecked = item.checked
        holder.binding?.root?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (item.checked) R.color.gl_green2 else R.color.white
            )
        )

        holder.binding?.cityText?.text = RentSearchFlowUtil.createLabeledNote(context, item.label, item.note)

        holder.binding?.root?.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because the
            // list may have shifted since binding. NO_POSITION means the holder is no longer tied
            // to an item, so the click is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onClick(getItem(currentPosition))
            }
        }
    }
}
