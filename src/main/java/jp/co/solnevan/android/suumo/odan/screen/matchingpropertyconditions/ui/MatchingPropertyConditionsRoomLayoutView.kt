/*
 * Inflates a data-bound room-layout section into this view and hands it a
 * MatchingPropertyConditionsViewModel so the layout's bindings can read it. RoomLayoutItem is a
 * separate mutable holder of six room-layout flags.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsRoomLayoutViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel

class MatchingPropertyConditionsRoomLayoutView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val binding: MatchingPropertyConditionsRoomLayoutViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.matching_property_conditions_room_layout,
            this,
            true,
            SuumoBindingComponent()
        )

    fun setupViewModel(viewModel: MatchingPropertyConditionsViewModel) {
        // The binding's viewModel variable stays unset until this runs.
        binding.viewModel = viewModel
    }

    /**
     * Every flag starts false, so an item created and left unchanged has none of the six options
     * set.
     */
    class RoomLayoutItem {
        var studio = false
        var oneRoom = false
        var oneK = false
        var oneDK = false
        var oneLDK = false
        var twoOrMore = false
    }
}
