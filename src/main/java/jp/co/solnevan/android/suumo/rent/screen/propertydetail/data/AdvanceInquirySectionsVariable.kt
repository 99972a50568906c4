/*
 * Holds optional RentPropertyDetailInquiryButtonsView.ViewData for four sections: summary,
 * feature, basic info and surroundings. Every slot is mutable and null by default, so an instance
 * can start empty and be filled one section at a time.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView

/**
 * AdvanceInquirySectionsViewから使用するデータを持ったクラスです。
 *
 */
data class AdvanceInquirySectionsVariable(

    var summary: RentPropertyDetailInquiryButtonsView.ViewData? = null,
    var feature: RentPropertyDetailInquiryButtonsView.ViewData? = null,
    var basicInfo: RentPropertyDetailInquiryButtonsView.ViewData? = null,
    var surroundings: RentPropertyDetailInquiryButtonsView.ViewData? = null
) {
    companion object
}
