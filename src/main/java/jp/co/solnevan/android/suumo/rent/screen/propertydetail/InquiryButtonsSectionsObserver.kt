/*
 * Used as a function taking the section data. By kind, it casts both the data and the held
 * listener to one of two type pairs, then fills each of the four sections (summary, feature, basic
 * info, surroundings) of the activity's binding on its own. The listener is stored as Any and cast
 * only when data arrives. A kind that does not match the listener therefore fails with a
 * ClassCastException at the first call, not at construction.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.AdvanceInquirySectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.InquiryButtonsSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView

/**
 * Binds the inquiry buttons of the detail screen's sections. Kind 28 takes the advance inquiry
 * buttons (AdvanceInquirySectionsVariable), any other kind the vertical inquiry buttons
 * (InquiryButtonsSectionsVariable). A section whose data is null keeps what it shows.
 */
class InquiryButtonsSectionsObserver(
    val kind: Int,
    val activity: RentPropertyDetailActivity,
    val listener: Any
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // The binding is read on every call, so the activity's binding must exist before the first
        // value is delivered.
        val binding = activity.binding
        when (kind) {
            28 -> {
                // A null arg also fails this cast, because the target type is non-null.
                arg as AdvanceInquirySectionsVariable
                val actionListener = listener as RentPropertyDetailInquiryButtonsView.ActionListener
                arg.summary?.let { binding.summarySectionInquiryButtonsView.bind(it, actionListener) }
                arg.feature?.let { binding.featureView.inquiryButtonsView.bind(it, actionListener) }
                arg.basicInfo?.let { binding.basicInfoView.basicSectionInquiryButtonsView.bind(it, actionListener) }
                arg.surroundings?.let { binding.surroundingsView.surroundingsSectionInquiryButtonsView.bind(it, actionListener) }
            }
            else -> {
                arg as InquiryButtonsSectionsVariable
                val actionListener = listener as RentPropertyDetailVerticalInquiryButtonsView.ActionListener
                // Sections are handled one by one, so a null summary does not stop feature, basic
                // info or surroundings from being filled.
                arg.summary?.let { binding.summarySectionAdvanceExtraButtonsView.addButtons(it, actionListener) }
                arg.feature?.let { binding.featureView.verticalButtonsView.addButtons(it, actionListener) }
                arg.basicInfo?.let { binding.basicInfoView.basicSectionAdvanceExtraButtonsView.addButtons(it, actionListener) }
                arg.surroundings?.let { binding.surroundingsView.surroundingsSectionAdvanceExtraButtonsView.addButtons(it, actionListener) }
            }
        }
    }
}
