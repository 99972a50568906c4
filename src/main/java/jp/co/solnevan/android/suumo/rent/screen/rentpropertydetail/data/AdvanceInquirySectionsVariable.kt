/*
 * Holds one nullable RentPropertyDetailInquiryButtonsView.ViewData for each of the summary,
 * feature, basic info and surroundings sections. Each field is mutable and starts as null.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentPropertyDetailInquiryButtonsView

data class AdvanceInquirySectionsVariable(
        var summary: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var feature: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var basicInfo: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var surroundings: RentPropertyDetailInquiryButtonsView.ViewData? = null
) {
    /**
     * An empty companion lets extension functions be declared on the companion elsewhere.
     */
    companion object
}
