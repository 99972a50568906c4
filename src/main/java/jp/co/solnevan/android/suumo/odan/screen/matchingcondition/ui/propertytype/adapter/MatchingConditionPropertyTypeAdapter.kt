/*
 * Shows a list of property-type choices, one row per entry in items, each with an image, a title
 * and a background and check icon that reflect whether it is checked. onCreateViewHolder inflates
 * a row and wraps it in a BindingViewHolder. onBindViewHolder fills the row from the item at that
 * position and attaches a PropertyTypeClickListener. That listener is given the item, the row
 * binding, this adapter and both background drawable ids.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPropertyTypeItem
import app.matchingcondition.PropertyTypeClickListener

class MatchingConditionPropertyTypeAdapter(
    val activity: FragmentActivity,
    val viewModel: MatchingConditionViewModel,
    val bindingComponent: SuumoBindingComponent
) : RecyclerView.Adapter<BindingViewHolder<out MatchingConditionPropertyTypeItemBinding>>() {
    /**
     * Replaced from outside, and both getItemCount and onBindViewHolder read it directly.
     * Assigning it does not notify the RecyclerView, so rows are not redrawn by this alone.
     */
    var items: List<MatchingConditionPropertyTypeItem> = listOf()

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(activity)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MatchingConditionPropertyTypeItemBinding>, position: Int) {

        // The unchecked cast narrows the out-projected holder so its binding can be written to. If
        // the binding is null, the row keeps whatever content it was last bound with.
        val binding = (holder as BindingViewHolder<MatchingConditionPropertyTypeItemBinding>).binding ?: return

        val item = items[position]

        val selectRowBackResId = R.drawable.shape_ui_matching_condition_property_type_button_select
        val unSelectRowBackResId = R.drawable.shape_ui_matching_condition_property_type_button_unselect

        binding.imageView.setImageResource(item.propertyTypeDataSet.imageResId)

        binding.textView.text = activity.getString(item.propertyTypeDataSet.titleResId)

        // A checked item gets the select shape and a visible check icon. An unchecked item gets
        // the unselect shape and its check icon is GONE, so a recycled row never keeps the
        // previous item's state.
        binding.linearLayout.background = activity.getDrawable(
            if (item.isChecked) selectRowBackResId else unSelectRowBackResId)

        binding.checkImageView.visibility =  if (item.isChecked) View.VISIBLE else View.GONE

        // The unselect id is passed before the select id, so this argument order has to match the
        // listener's constructor.
        binding.clickListener = PropertyTypeClickListener(
            item,
            binding,
            this,
            unSelectRowBackResId,
            selectRowBackResId
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MatchingConditionPropertyTypeItemBinding> {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = layoutInflater.inflate(
            R.layout.matching_condition_property_type_listitem,
            parent, false
        )

        return BindingViewHolder<MatchingConditionPropertyTypeItemBinding>(binding, bindingComponent)
    }
}
