/*
 * Inflates a data-bound property-type section into this view and gives it a
 * MatchingPropertyConditionsViewModel through setupViewModel so the layout's bindings can use it.
 * TypeItem is a separate mutable holder of four type flags.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsTypeViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel

class MatchingPropertyConditionsTypeView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: MatchingPropertyConditionsTypeViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_type,
            this,
            true,
            SuumoBindingComponent()
        )

    fun setupViewModel(viewModel: MatchingPropertyConditionsViewModel) {
        // The binding's viewModel variable stays unset until this runs.
        binding.viewModel = viewModel
    }

    /**
     * All four flags start false, so a new item has no type chosen.
     */
    class TypeItem {
        var apartment = false
        var mansion = false
        var detachedHouse = false
        var other = false
    }
}
