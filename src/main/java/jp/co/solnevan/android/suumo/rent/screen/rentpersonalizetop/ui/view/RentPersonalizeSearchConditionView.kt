/*
 * Shows the search-condition panel on the personalized top screen. The layout is inflated into
 * this FrameLayout with its own SuumoBindingComponent. The init block wires the change, save and
 * delete buttons to SearchConditionClickListener instances that hold this view and an action code.
 * The view starts INVISIBLE, so it keeps its layout space while hidden.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizeSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.SearchHistoryViewListener

import listeners.SearchConditionClickListener

class RentPersonalizeSearchConditionView(context: RentPersonalizeTopActivity, private val listener: SearchHistoryViewListener) : FrameLayout(context, null) {
    /**
     * attachToRoot is true, so the inflated layout is added as this view's only child here.
     */
    private val binding: RentPersonalizeSearchHistoryViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.rent_personalize_searchconditionview,
                    this,
                    true,
                    SuumoBindingComponent()
            )

    // =========================================================================
    // <editor-fold desc="Constructors">
    // =========================================================================

    init {
        // Codes 0, 1 and 2 tell change, save and delete apart inside the shared listener class;
        // the binding is already set because the property initializer above runs before init.
        binding.changeClickListener = SearchConditionClickListener(this, 0)
        binding.saveClickListener = SearchConditionClickListener(this, 1)
        binding.deleteClickListener = SearchConditionClickListener(this, 2)
        visibility = View.INVISIBLE
    }

    // =========================================================================
    // </editor-fold>
    // =========================================================================

    interface ActionListener
}
