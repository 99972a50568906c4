/*
 * Defines a search-history card panel that starts hidden, along with the types that describe it: a
 * three-callback ActionListener, a mutable SearchHistoryItem record and the SearchHistoryType
 * enum. Construction inflates the card layout into this FrameLayout with SuumoBindingComponent and
 * starts both text variables empty. It wires the three click variables to listeners built from
 * this view and the indexes 0 to 2, then makes the panel invisible.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXXViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

import listener.SearchHistoryCardClickListener

class KrPersonalizeTopSearchHistoryViewXX(
    context: KrPersonalizeTopActivity,
    actionListener : KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
) : FrameLayout(context, null) {
    /**
     * This is held under this file's ActionListener type, which compiles only while the view-model
     * listener type implements it.
     */
    val actionListener : ActionListener = actionListener

    @VisibleForTesting
    val binding : KrPersonalizeSearchHistoryXXViewBinding

    /**
     * There is one callback for each SearchHistoryType value, in the same order: search, matching
     * and save.
     */
    interface ActionListener {
        fun onSearchClicked()
        fun onMatchingClicked()
        fun onSaveClicked()
    }

    /**
     * Only historyType and requestType lack defaults, so SearchHistoryItem(SearchHistoryType.SAVE,
     * 0) is a complete item. Because the fields are var, equals and hashCode follow the current
     * values, and changing a field changes equality.
     */
    data class SearchHistoryItem(
            var historyType: SearchHistoryType,
            var requestType: Int,
            var titleText: String = "",
            var typeText: String = "",
            var isAreaSearch: Boolean = true,
            var areaText: String = "",
            var conditionText: String = "",
            var isShowNewArrival: Boolean = false,
            var newArrivalText: String = "",
            var newArrivalCount: Int = 0
    )
    enum class SearchHistoryType{
        SEARCH,      // 最近の検索条件
        MATCHING,    // マッチング条件
        SAVE         // 保存条件
    }

    companion object {
        private const val DEFAULT_STATE = View.INVISIBLE
    }

    init {
        val bindingComponent = SuumoBindingComponent()
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the card layout is added under this FrameLayout instead of
        // being returned unattached.
        binding = DataBindingUtil.inflate<KrPersonalizeSearchHistoryXXViewBinding>(inflater, R.layout.ui_krpersonalizesearchhistoryview_xx, this, true, bindingComponent)
        binding.conditionSummary = ""
        binding.newArrivalSubText = ""
        binding.conditionClickListener = SearchHistoryCardClickListener(this, 0)
        binding.newArrivalClickListener = SearchHistoryCardClickListener(this, 1)
        binding.countClickListener = SearchHistoryCardClickListener(this, 2)

        visibility = DEFAULT_STATE
    }
}
