/*
 * Handles taps on the rental property detail screen: each listener is built with a context and an
 * int type, and onClick dispatches on that type. Every type from 0 to 25 has a branch that casts
 * ctx to RentPropertyDetailActivity and calls into its binding, its viewModel or
 * PhotoSlideActionListener, so passing another context type for those values throws
 * ClassCastException. The panorama and report branches request a screen change by setting a value
 * on one of the view model's LiveData holders. Some types share one action, such as 6 and 12 for
 * shop detail or 13 and 14 for the shop list.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentShopMistakeReportParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.rent.screen.panorama.data.RentPanoramaParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.constant.RentPropertyDetailTelButtonType
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

//* type ごとに詳細画面のクリック処理を振り分けるリスナー
//* type が一覧にない値の場合は ctx を VisibilityAnimationController として扱う
class RentPropertyDetailClickListener(val ctx: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Opening the popup only sets its open state on the activity's binding.
            TYPE_OPEN_POPUP -> (ctx as RentPropertyDetailActivity)
                .binding.setIsPopupOpen(true)
            // The tag separates the menu entry from the summary entry, which passes
            // "detail_summary" below.
            TYPE_MYLIST_IN_MENU -> (ctx as RentPropertyDetailActivity)
                .viewModel.toggleMylist("detail_popup")
            // submitInquiry gets false for the NOW type and true for the RESERVE type in the next
            // branch.
            TYPE_NOW_INQUIRY -> (ctx as RentPropertyDetailActivity)
                .submitInquiry(false)
            TYPE_RESERVE_INQUIRY -> (ctx as RentPropertyDetailActivity)
                .submitInquiry(true)
            TYPE_GO_TO_MOVIE -> (ctx as RentPropertyDetailActivity)
                .viewModel.openMovie()
            // Each openInquiry call pairs a placement tag with a code; the footer and top buttons
            // share "001" and differ only in the tag.
            TYPE_NOW_INQUIRY_FOOTER -> (ctx as RentPropertyDetailActivity)
                .viewModel.openInquiry("hankyo_btm", "001")
            TYPE_NOW_INQUIRY_TOP -> {
                val activity = (ctx as RentPropertyDetailActivity)
                // Only this branch passes the activity's inquiryRequireCount as a third argument.
                activity.viewModel.openInquiry("hankyo_top", "001", activity.inquiryRequireCount)
            }
            TYPE_FEE_TSUKIYASU -> (ctx as RentPropertyDetailActivity)
                .viewModel.openInquiry("hankyo_in_summary_shokihiyo", "102")
            // Both image types open the photo slide at index 0.
            TYPE_IMAGE -> {
                PhotoSlideActionListener(ctx as RentPropertyDetailActivity).onPhotoClicked(0)
            }
            TYPE_OPEN_IMAGE -> {
                PhotoSlideActionListener(ctx as RentPropertyDetailActivity).onPhotoClicked(0)
            }
            TYPE_PANORAMA -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                // The tap does nothing when the property or its panorama URL is null.
                // paramDto must be a RentDetailParamDto, or the cast throws.
                vm.property?.basic?.panoramaUrl?.let { panoramaUrl ->
                    val isJukoTop = (vm.paramDto as RentDetailParamDto).isJukoTop
                    // 住戸TOP 経由かどうかでページ ID を切り替える
                    val pageId = if (isJukoTop) "06-HON-040-OTHX-0027" else "06-HON-040-OTHX-0002"
                    // The URL and the chosen page ID travel in a RentPanoramaParamDto wrapped in
                    // TransitionData, posted to shareNavLiveData for its observer.
                    vm.shareNavLiveData.setValue(TransitionData(RentPanoramaParamDto(panoramaUrl, pageId)))
                }
            }
            // The store menu and the footer button below share onTelClicked and differ only in the
            // button tag.
            TYPE_TEL_IN_MENU -> {
                (ctx as RentPropertyDetailActivity).viewModel.onTelClicked(RentPropertyDetailTelButtonType.STORE.tag)
            }
            TYPE_SHOP_DETAIL -> {
                (ctx as RentPropertyDetailActivity).viewModel.openShopDetail()
            }
            TYPE_SHOP_DETAIL_ICON -> {
                (ctx as RentPropertyDetailActivity).viewModel.openShopDetail()
            }
            TYPE_SHOP_LIST -> {
                (ctx as RentPropertyDetailActivity).viewModel.openShopList()
            }
            TYPE_GO_TO_STORE_LIST -> {
                (ctx as RentPropertyDetailActivity).viewModel.openShopList()
            }
            TYPE_TEL_FOOTER -> {
                (ctx as RentPropertyDetailActivity).viewModel.onTelClicked(RentPropertyDetailTelButtonType.FOOTER.tag)
            }
            // The top and basic-section visit buttons share code "03" with different tags, while
            // the second top button uses "402".
            TYPE_RESERVE_INQUIRY_TOP -> {
                (ctx as RentPropertyDetailActivity).viewModel.openInquiry("hankyo_top_button_kengaku", "03")
            }
            TYPE_RESERVE_INQUIRY_TOP2 -> {
                (ctx as RentPropertyDetailActivity).viewModel.openInquiry("hankyo_top_button_nyukyokano", "402")
            }
            TYPE_RESERVE_INQUIRY_BTM -> {
                (ctx as RentPropertyDetailActivity).viewModel.openInquiry("hankyo_basic_top_kengaku", "03")
            }
            TYPE_VISIT_SUMMARY -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                // The visit beacon is sent before openVisit, with a tag naming where the tap came
                // from; the shop branch differs only in that tag.
                vm.analytics.sendKengakuLog("kengaku_summary")
                vm.openVisit()
            }
            TYPE_VISIT_SHOP -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                vm.analytics.sendKengakuLog("kengaku_store")
                vm.openVisit()
            }
            TYPE_MYLIST_IN_SUMMARY -> {
                (ctx as RentPropertyDetailActivity).viewModel.toggleMylist("detail_summary")
            }
            TYPE_CUSTOMER_PROPERTY_MISTAKE -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                // With no property loaded, neither the beacon nor the transition happens. The beacon
                // is sent before the transition.
                vm.property?.basic?.let {
                    val analytics = vm.analytics
                    // Options 1 adds KISS parameters and, when smapicId is set, SMAPIC parameters.
                    analytics.bkRepository.trackEventBeacon("CustomerPropertyMistake",
                        RentPropertyDetailAnalytics.buildBeacon(analytics, 1))
                    vm.historyLiveData.setValue(
                        vm.createCustomerContactUrl(it, RentPropertyDetailViewModel.CustomerContactType.MISTAKE))
                }
            }
            // Same flow as the customer mistake report, with its own event name and the CONTRACTED
            // contact type.
            TYPE_CUSTOMER_PROPERTY_CONTRACTED -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                vm.property?.basic?.let {
                    val analytics = vm.analytics
                    analytics.bkRepository.trackEventBeacon("CustomerPropertyContracts",
                        RentPropertyDetailAnalytics.buildBeacon(analytics, 1))
                    vm.historyLiveData.setValue(
                        vm.createCustomerContactUrl(it, RentPropertyDetailViewModel.CustomerContactType.CONTRACTED))
                }
            }
            TYPE_SHOP_PROPERTY_MISTAKE -> {
                val vm = (ctx as RentPropertyDetailActivity).viewModel
                // Unlike the two customer reports, this guard checks only property and then reads
                // property.basic directly.
                vm.property?.let {
                    val analytics = vm.analytics
                    analytics.bkRepository.trackEventBeacon("ShopPropertyMistake",
                        RentPropertyDetailAnalytics.buildBeacon(analytics, 1))
                    val dto = RentShopMistakeReportParamDto()
                    val detail = it.basic
                    // A null code or link becomes an empty string in the report DTO, while the
                    // KissParam below receives the raw, possibly null, bukkenCd.
                    dto.propertyCd = detail.bukkenCd ?: ""
                    dto.url = detail.smpLink ?: ""
                    val flowData = BeaconFlowData()
                    flowData.kissParam = KissParam(detail.bukkenCd, detail.kissCd)
                    // The KISS parameter travels in BeaconFlowData alongside the report DTO.
                    vm.browseLiveData.setValue(TransitionData(dto, flowData))
                }
            }
            else -> (ctx as VisibilityAnimationController)
                .hideWithAnimation()
        }
    }

    /**
     * Each value from 0 to 25 selects one branch of onClick; any other int reaches the
     * VisibilityAnimationController branch.
     */
    companion object {
        private const val TYPE_OPEN_POPUP = 0
        private const val TYPE_MYLIST_IN_MENU = 1
        private const val TYPE_NOW_INQUIRY = 2
        private const val TYPE_RESERVE_INQUIRY = 3
        private const val TYPE_NOW_INQUIRY_FOOTER = 4
        private const val TYPE_TEL_FOOTER = 5
        private const val TYPE_SHOP_DETAIL = 6
        private const val TYPE_TEL_IN_MENU = 7
        private const val TYPE_NOW_INQUIRY_TOP = 8
        private const val TYPE_RESERVE_INQUIRY_TOP = 9
        private const val TYPE_RESERVE_INQUIRY_TOP2 = 10
        private const val TYPE_PANORAMA = 11
        private const val TYPE_SHOP_DETAIL_ICON = 12
        private const val TYPE_SHOP_LIST = 13
        private const val TYPE_GO_TO_STORE_LIST = 14
        private const val TYPE_CUSTOMER_PROPERTY_MISTAKE = 15
        private const val TYPE_CUSTOMER_PROPERTY_CONTRACTED = 16
        private const val TYPE_SHOP_PROPERTY_MISTAKE = 17
        private const val TYPE_OPEN_IMAGE = 18
        private const val TYPE_FEE_TSUKIYASU = 19
        private const val TYPE_GO_TO_MOVIE = 20
        private const val TYPE_VISIT_SUMMARY = 21
        private const val TYPE_VISIT_SHOP = 22
        private const val TYPE_RESERVE_INQUIRY_BTM = 23
        private const val TYPE_IMAGE = 24
        private const val TYPE_MYLIST_IN_SUMMARY = 25
    }
}
