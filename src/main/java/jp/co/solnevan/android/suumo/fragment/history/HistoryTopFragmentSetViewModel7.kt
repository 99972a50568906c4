/*
 * Sets the visibility of the inquiry-tagged button in both the buttons view and the header buttons
 * view to the received Int, so the two button bars always match.
 */
package jp.co.solnevan.android.suumo.fragment.history

import jp.co.solnevan.android.suumo.ui.odan.OdanButtonsView

internal class HistoryTopFragmentSetViewModel7 constructor(
    private val fragment: HistoryTopFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.binding.buttons.setButtonVisibility(
            OdanButtonsView.ButtonTags.inquiryTag,
            p1
        )
        fragment.binding.headerButtons.setButtonVisibility(
            OdanButtonsView.ButtonTags.inquiryTag,
            p1
        )
    }
}
