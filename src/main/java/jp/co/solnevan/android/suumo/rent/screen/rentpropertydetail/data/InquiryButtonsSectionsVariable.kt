/*
 * Holds one nullable RentPropertyDetailVerticalInquiryButtonsView.ViewData for each of the
 * summary, feature, basic info and surroundings sections. Every field is mutable and defaults to
 * null.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView

data class InquiryButtonsSectionsVariable(
        var summary: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var feature: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var basicInfo: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var surroundings: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null
) {
    /**
     * An empty companion allows companion extension functions to be declared outside this class.
     */
    companion object
}
