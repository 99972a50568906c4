/*
 * Returns one view from the binding of a MsPropertyDetailComparisonView, picked by the integer
 * given at construction: 0–2 are history views, 3–4 nearby views, and any other value the nearby
 * list.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

internal class ComparisonViewSupplier(private val thisRef: MsPropertyDetailComparisonView, private val propProvider: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (propProvider) {
        0 -> thisRef.binding.comparisonHistoryRadioButton
        1 -> thisRef.binding.bottomLines.comparisonHistoryBottomLine
        2 -> thisRef.binding.historyRecyclerView
        3 -> thisRef.binding.comparisonNearbyRadioButton
        4 -> thisRef.binding.bottomLines.comparisonNearbyBottomLine
        else -> thisRef.binding.nearbyRecyclerView
    }
}
