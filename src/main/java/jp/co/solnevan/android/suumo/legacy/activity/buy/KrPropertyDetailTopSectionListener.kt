/*
 * Handles the actions of a property detail top section by forwarding them to the activity's view
 * model. The handlers send beacons and impressions, open the reservation web view, photo viewers,
 * visit reservation and premium articles, and post Event values to previewEvent, optionalEvent and
 * reservationEvent. The reservation button builds a photo list for a preview, preferring the room
 * layout entries and falling back to images matching a fixed category string. The visit button
 * tracks a beacon and posts a payment simulation URL with a visitor id appended.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import android.text.SpannableStringBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailTopSection
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.YoyakuBeaconSender
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl

class KrPropertyDetailTopSectionListener(
    val activity: KrPropertyDetailActivity,
    val topSection: KrPropertyDetailTopSection,
    val propertyDto: PropertyListDetailResponseDto,
    val detailDto: KrDetailResponseDto
) : KrPropertyDetailTopSection.ActionListener {

    /**
     * The beacon sender with the literal 2 goes through runIfReservationAvailable, but the
     * reservation web view is opened unconditionally afterwards.
     */
    override fun onCatchCopyClicked() {
        activity.viewModel.apply {
            runIfReservationAvailable(YoyakuBeaconSender(this, 2))
            openReservationWebView(null)
        }
    }

    override fun onPhotoSlidePageChanged(view: BuyPhotoSlideView, selectedIndex: Int, byUser: Boolean) {
        // The bookmark lookup passes the literal 2 and buyDetailParam's projectCd, which may be
        // null; a non-null result tells the vertical photo viewer the property is bookmarked.
        val myList = MylistUtil.findBookmark(topSection.context, 2, activity.buyDetailParam?.projectCd)
        // A slide view without items opens nothing.
        view.items?.let { activity.viewModel.openVerticalPhoto(selectedIndex, it, myList != null) }
    }

    override fun onPhotoSlideTapped() {
        // The property is added under the source tag "topPhoto" only when MylistUtil allows the
        // action.
        if (MylistUtil.isActionAllowed(activity)) {
            activity.addToMylist("topPhoto")
        }
    }

    override fun onPhotoSlideLongTapped() = activity.viewModel.sendHankyoTopPhotoInquiry()

    override fun onPhotoSlideItemClicked(view: BuyPhotoSlideView, position: Int) =
        activity.viewModel.sendPhotoImpression(view, position)

    override fun onPhotoSlideGalleryOpened() {
        activity.viewModel.apply {
            // The senders for 10 and 11 each pass through runIfReservationAvailable in turn; the
            // web view below opens regardless.
            runIfReservationAvailable(YoyakuBeaconSender(this, 10))
            runIfReservationAvailable(YoyakuBeaconSender(this, 11))
            openReservationWebView(null)
        }
    }

    override fun onRevisitAppealClicked() {
        activity.viewModel.let {
            // The impression is sent first in both branches, before choosing between opening the
            // visit reservation directly and posting to reservationEvent.
            it.sendKengakuImpression()
            if (UrlCheckUtil.isBuyKrVisitUrlSame(it.getApplication<Application>())) {
                it.openVisitReservation()
            } else {
                it.reservationEvent.value = Event(Unit)
            }
        }
    }

    override fun onPresetAppealInquiryClicked() {
        activity.viewModel.sendHankyoContentLog()
    }

    override fun onReservationButtonClicked() {
        val model = activity.viewModel
        // Beacon page id comes from the view model's flow data page type.
        val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
        BkRepository.trackEventBeacon(model.bkRepository, "TopViewRoomLayoutButtonTap", beaconData)
        val photoList = ArrayList<PhotoDto>()
        val madoriList = model.detailResponse?.madoriList
        if (madoriList != null) {
            for (madori in madoriList) {
                // Caption: title, then "price / layout" when at least one of them is known
                val builder = SpannableStringBuilder()
                builder.append(madori.title ?: "")
                val kakakuDisp = madori.kakakuDisp?.takeUnless { it.isBlank() } ?: "-"
                val madoriDisp = madori.madoriDisp?.takeUnless { it.isBlank() } ?: "-"
                // For example title "A", price "3,000" and blank layout give "A\n3,000 / -"; when
                // both are "-" the caption is just "A", which also happens if a value is literally
                // "-".
                if (kakakuDisp != "-" || madoriDisp != "-") {
                    builder.append("\n").append(kakakuDisp).append(" / ").append(madoriDisp)
                }
                // Every entry is a type 3 PhotoDto of the layout image url, its comment and the
                // built caption.
                photoList.add(PhotoDto(madori.gazoUrl, madori.madoriComment, builder.toString()).apply { type = 3 })
            }
            // A null or empty madori list falls through to the floor plan fallback below.
            if (photoList.isNotEmpty()) {
                val property = model.listDetail
                // The preview starts at index 0; the balloon shows only when reservationType is
                // exactly "IMMEDIATE", and a missing reservation value gives false.
                val photoParam = KrPhotoParamDto(
                    photoList, 0, true,
                    areaCd = property?.areaCd,
                    bukkenCd = property?.bukkenCd,
                    krSnetId = property?.krSnetId,
                    projectCd = property?.projectCd,
                    isShowReservationBalloon = model.reservationListData.value?.reservationType == "IMMEDIATE"
                )
                val snetProperty = model.listDetail
                val snetParam = KrSnetParam(snetProperty?.bukkenCd, snetProperty?.krSnetId, snetProperty?.projectCd)
                    .apply { ncIncluded = true }
                // This sort type and label tag the room layout preview; the fallback path uses its
                // own pair.
                val flowData = BeaconFlowData().apply {
                    sortType = "06-HON-XXX-OTHX-0005"
                    transition = model.getViewModelString(
                        R.string.label_buy_krpropertydetail_roomlayout_pv_title_photo_room_layout
                    )
                    krSnetParam = snetParam
                }
                model.previewEvent.value = Event(TransitionData(photoParam, flowData))
                // Returning here keeps the fallback from appending category images to a preview
                // already posted.
                return
            }
        }
        // Without room layout entries, fall back to the images categorised as floor plans
        val gazoDetail = model.detailResponse
        // listOfNotNull skips missing lists and keeps the order 1 to 4.
        listOfNotNull(
            gazoDetail?.layoutGazoList1,
            gazoDetail?.layoutGazoList2,
            gazoDetail?.layoutGazoList3,
            gazoDetail?.layoutGazoList4
        ).forEach { gazoList ->
            for (gazo in gazoList) {
                if ("\u9593\u53d6\u308a\u56f3" == gazo.gazoCategory) {
                    photoList.add(PhotoDto(gazo.gazoUrl, gazo.gazoCaption, gazo.gazoCategory).apply { type = 3 })
                }
            }
        }
        // The cm image is appended last, after the matching layout images.
        if ("\u9593\u53d6\u308a\u56f3" == model.detailResponse?.cmGazoCategory) {
            val cmDetail = model.detailResponse
            photoList.add(
                PhotoDto(cmDetail?.cmGazoUrl, cmDetail?.cmGazoCaption, cmDetail?.cmGazoCategory).apply { type = 3 }
            )
        }
        // If no image matched either, no preview is posted, and only the beacon above was sent.
        if (photoList.isNotEmpty()) {
            // Unlike the room layout preview, this param carries no area, property or project
            // codes.
            val photoParam = KrPhotoParamDto(
                photoList, 0, true,
                isShowReservationBalloon = model.reservationListData.value?.reservationType == "IMMEDIATE"
            )
            val snetProperty = model.listDetail
            val snetParam = KrSnetParam(snetProperty?.bukkenCd, snetProperty?.krSnetId, snetProperty?.projectCd)
                .apply { ncIncluded = true }
            val flowData = BeaconFlowData().apply {
                sortType = "06-HON-XXX-OTHX-0014"
                transition = model.getViewModelString(R.string.label_buy_krpropertydetail_pv_title_photo_main)
                krSnetParam = snetParam
            }
            model.previewEvent.value = Event(TransitionData(photoParam, flowData))
        }
    }

    /**
     * Tracks a PaymentSimulation beacon, then posts on optionalEvent a URL built from kakakuDisp,
     * kanrihiDisp and shuzenTsumitatekinDisp; with no detail response these are all null.
     */
    override fun onVisitButtonClicked() {
        val model = activity.viewModel
        val beaconData = BeaconData(model.javaClass).apply { setPageIdSegment(model.flowData.pageType) }
        BkRepository.trackEventBeacon(model.bkRepository, "PaymentSimulation", beaconData)
        val detail = model.detailResponse
        val url = RentBuyUrl.buildPaymentSimulationUrl(
            model.getApplication<Application>(),
            detail?.kakakuDisp,
            detail?.kanrihiDisp,
            detail?.shuzenTsumitatekinDisp,
            model.krType?.is011 ?: false
        )
        model.optionalEvent.value = Event(UrlUtil.appendVisitorId(url))
    }

    override fun onPremiumBannerClicked() {
        // Uses the property and detail dtos fixed at construction, not the view model's current
        // ones.
        activity.viewModel.openPremiumArticles(propertyDto, detailDto)
    }
}
