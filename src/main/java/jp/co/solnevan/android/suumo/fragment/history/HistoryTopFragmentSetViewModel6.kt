/*
 * Sets the enabled state of the inquiry-tagged button to the received Boolean in both the
 * binding's buttons view and its header buttons view, with identical arguments to each.
 */
package jp.co.solnevan.android.suumo.fragment.history

import jp.co.solnevan.android.suumo.ui.odan.OdanButtonsView

internal class HistoryTopFragmentSetViewModel6 constructor(
    private val fragment: HistoryTopFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.buttons.setButtonEnabled(
            OdanButtonsView.ButtonTags.inquiryTag,
            3,
            p1
        )
        fragment.binding.headerButtons.setButtonEnabled(
            OdanButtonsView.ButtonTags.inquiryTag,
            3,
            p1
        )
    }
}
