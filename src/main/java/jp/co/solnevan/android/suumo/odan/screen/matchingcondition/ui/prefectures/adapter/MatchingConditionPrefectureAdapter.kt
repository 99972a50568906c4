/*
 * RecyclerView adapter that shows each prefecture item as a tile whose background and check icon
 * reflect its checked state. The caller fills items, each bind styles one row from its item, and a
 * new PrefectureItemClickListener is attached that receives the item, the row binding, this
 * adapter, both drawable ids and the position.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPrefectureItem
import app.matchingcondition.prefectures.PrefectureItemClickListener

class MatchingConditionPrefectureAdapter(activity: FragmentActivity,
                            val viewModel: MatchingConditionViewModel,
                            bindingComponent: SuumoBindingComponent)
    : RecyclerView.Adapter<BindingViewHolder<out MatchingConditionPrefectureItemBinding>>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself, so the caller must call a
     * notify method after replacing it.
     */
    var items: List<MatchingConditionPrefectureItem> = emptyList()

    val activity = activity
    private val inflater = LayoutInflater.from(activity)
    private val bindingComponent = bindingComponent

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MatchingConditionPrefectureItemBinding>, position: Int) {
        // If the holder has no binding, the row is left unstyled and gets no click listener.
        holder.binding?.let {
            it.prefectureItem = items[position]
            it.prefectureItem?.let { item ->

                val pressedKey = R.drawable.shape_ui_matching_condition_property_type_button_select
                val shapeKey = R.drawable.shape_ui_matching_condition_property_type_button_unselect

                it.textView.text = item.prefectureName
                // Checked items use the select drawable and unchecked ones the unselect drawable,
                // and the check icon is shown only when checked.
                it.linearLayout.background = if (item.isChecked) activity.getDrawable(pressedKey) else activity.getDrawable(shapeKey)
                it.checkImageView.visibility = if (item.isChecked) View.VISIBLE else View.GONE
                // A fresh listener is built on every bind, so a recycled row never keeps a
                // listener tied to its previous item or position.
                it.clickListener = PrefectureItemClickListener(item, it, this, shapeKey, pressedKey, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MatchingConditionPrefectureItemBinding> {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val v = inflater.inflate(R.layout.matching_condition_prefecture_listitem, parent, false)
        return BindingViewHolder(v, bindingComponent)
    }
}
