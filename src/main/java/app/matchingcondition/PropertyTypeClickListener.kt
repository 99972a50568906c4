/*
 * Handles a tap on one property-type row. It branches on the row's checked flag as it was before
 * the tap, updates the row background and check icon, then removes or adds the row's property type
 * in the adapter's view model. Finally it flips the stored flag.
 */
package app.matchingcondition

import android.view.View
import androidx.annotation.DrawableRes
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBinding
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPropertyTypeItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.adapter.MatchingConditionPropertyTypeAdapter

internal class PropertyTypeClickListener(
    private val propertyTypeDataSet: MatchingConditionPropertyTypeItem,
    private val binding: MatchingConditionPropertyTypeItemBinding,
    private val adapter: MatchingConditionPropertyTypeAdapter,
    @DrawableRes private val selectedDrawable: Int,
    @DrawableRes private val unselectedDrawable: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dataSet = propertyTypeDataSet
        val data = dataSet.propertyTypeDataSet
        val viewModel = adapter.viewModel
        val binding = binding
        val activity = adapter.activity
        // A checked row gets selectedDrawable, a hidden check icon and removal; an unchecked row
        // gets unselectedDrawable, a visible icon and addition.
        if (dataSet.isChecked) {
            binding.linearLayout.background = activity.getDrawable(selectedDrawable)
            binding.checkImageView.visibility = View.GONE
            viewModel.removePropertyType(data.propertyType)
        } else {
            binding.linearLayout.background = activity.getDrawable(unselectedDrawable)
            binding.checkImageView.visibility = View.VISIBLE
            viewModel.addPropertyType(data.propertyType)
        }
        // The flag flips last, so the branch above always sees the state from before this tap.
        dataSet.isChecked = !dataSet.isChecked
    }
}
