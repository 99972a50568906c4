/*
 * Builds a search-history panel that starts hidden. The constructor inflates a data-binding layout
 * into this FrameLayout and starts both text variables empty. It then gives each of the three
 * click variables its own listener, built from this view and an index, and leaves the panel
 * invisible.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

import listener.SearchHistoryClickListener

class KrPersonalizeTopSearchHistoryViewX(
    context: KrPersonalizeTopActivity,
    actionListener : KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
) : FrameLayout(context, null) {
    /**
     * The constructor argument is stored under the XX view's ActionListener type, so this compiles
     * only while the view-model listener type is a subtype of that interface.
     */
    val actionListener : KrPersonalizeTopSearchHistoryViewXX.ActionListener = actionListener

    @VisibleForTesting
    val binding : KrPersonalizeSearchHistoryXViewBinding


    companion object {
        /**
         * INVISIBLE keeps the panel's layout space while not drawing it, unlike GONE.
         */
        private const val DEFAULT_STATE = View.INVISIBLE
    }

    init {
        val bindingComponent = SuumoBindingComponent()
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout; the
        // binding takes its adapters from bindingComponent.
        binding = DataBindingUtil.inflate<KrPersonalizeSearchHistoryXViewBinding>(inflater, R.layout.ui_krpersonalizesearchhistoryview_x, this, true, bindingComponent)
        binding.conditionSummary = ""
        binding.newArrivalSubText = ""
        // Only the index 0, 1 or 2 differs between the three listeners, and each one also receives
        // this view.
        binding.conditionClickListener = SearchHistoryClickListener(this, 0)
        binding.newArrivalClickListener = SearchHistoryClickListener(this, 1)
        binding.countClickListener = SearchHistoryClickListener(this, 2)

        visibility = DEFAULT_STATE
    }
}
