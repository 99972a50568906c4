/*
 * Shows search-history entries in a data-bound layout hosted by this FrameLayout, with three click
 * slots. Setup binds empty contact and subtitle texts, gives each slot its own listener and leaves
 * the view INVISIBLE. SearchHistoryItem holds one entry's texts and flags, tagged by
 * SearchHistoryType.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXXViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

/** 検索履歴 */
class KrPersonalizeTopSearchHistoryView(
        context: Context,
        val actionListener: KrPersonalizeTopViewModel.MatchingConditionSearchHistoryViewActionListener
) : FrameLayout(context, null) {

    @VisibleForTesting
    val binding: KrPersonalizeSearchHistoryXXViewBinding

    interface ActionListener

    init {
        // The cast throws ClassCastException unless the context is a FragmentActivity.
        val activity = context as FragmentActivity
        val dataBindingComponent = SuumoBindingComponent()

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_krpersonalizesearchhistoryview_xx, this, true, dataBindingComponent)
        binding.contactText = ""
        binding.subtitleText = ""

        // Each slot's listener is built from this view and a fixed index: 0 primary, 1 secondary,
        // 2 tertiary.
        binding.primaryClickListener = SearchHistoryClickListener(this, 0)
        binding.secondaryClickListener = SearchHistoryClickListener(this, 1)
        binding.tertiaryClickListener = SearchHistoryClickListener(this, 2)

        // INVISIBLE, unlike GONE, keeps the view's space in layout while hidden.
        visibility = View.INVISIBLE
    }

    /**
     * Only historyType and requestType lack defaults, so an item can be built from those two and
     * the rest set later.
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
            var newArrivalCount: Int = 0,
            var titleTextForFloat: String = "",
            var newArrivalTextForFloat: String = "",
            var floatType: String = ""
    ) {
        // isSameData は equals / hashCode の対象外だが toString には含める
        var isSameData: Boolean = false

        /**
         * Written out because the generated toString omits body properties; copy() likewise drops
         * isSameData, so a copy starts with false.
         */
        override fun toString(): String {
            return "SearchHistoryItem(historyType=$historyType, requestType=$requestType, titleText=$titleText, " +
                    "typeText=$typeText, isAreaSearch=$isAreaSearch, areaText=$areaText, conditionText=$conditionText, " +
                    "isShowNewArrival=$isShowNewArrival, newArrivalText=$newArrivalText, newArrivalCount=$newArrivalCount, " +
                    "titleTextForFloat=$titleTextForFloat, newArrivalTextForFloat=$newArrivalTextForFloat, " +
                    "floatType=$floatType, isSameData=$isSameData)"
        }
    }

    enum class SearchHistoryType {
        SEARCH,
        MATCHING,
        SAVE
    }

}
