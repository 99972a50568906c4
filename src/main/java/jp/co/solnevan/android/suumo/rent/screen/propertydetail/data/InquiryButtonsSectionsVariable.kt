/*
 * Mirrors AdvanceInquirySectionsVariable, but each slot holds
 * RentPropertyDetailVerticalInquiryButtonsView.ViewData. The four slots are summary, feature,
 * basic info and surroundings. Each is mutable and null until assigned.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView

/**
 * InquiryButtonsSectionsViewから使用するデータを持ったクラスです。
 *
 */
data class InquiryButtonsSectionsVariable(

    var summary: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
    var feature: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
    var basicInfo: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
    var surroundings: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null
) {
    companion object
}
