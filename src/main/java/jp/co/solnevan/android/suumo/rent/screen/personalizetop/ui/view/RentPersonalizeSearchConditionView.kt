/*
 * A FrameLayout that inflates the search-condition layout with data binding and connects its
 * delete, edit and title areas to click listeners built from this view. The view starts invisible,
 * so it keeps its layout space until something shows it.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizeSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.SearchHistoryActionListener

import app.personalize.PersonalizeSearchConditionClickListener

class RentPersonalizeSearchConditionView(
    context: RentPersonalizeTopActivity,
    val listener: SearchHistoryActionListener
) : FrameLayout(context, null) {

    val binding: RentPersonalizeSearchHistoryViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.rent_personalize_searchconditionview,
        this,
        true,
        SuumoBindingComponent()
    )

    /**
     * Runs after the binding initializer because that property is declared above; moving this
     * block above it would leave binding unset here.
     */
    init {
        // The three listeners differ only by integer argument: 0 for delete, 1 for edit, 2 for the
        // title.
        binding.setDeleteClickListener(PersonalizeSearchConditionClickListener(this, 0))
        binding.setEditClickListener(PersonalizeSearchConditionClickListener(this, 1))
        binding.setTitleClickListener(PersonalizeSearchConditionClickListener(this, 2))
        // INVISIBLE, unlike GONE, still reserves the view's space in the layout.
        visibility = View.INVISIBLE
    }

    interface ActionListener
}
