/*
 * Handles taps in the land top section of KrPropertyDetailActivity, mostly by delegating to view
 * model methods. The constructor's topSection supplies the context for the bookmark lookup, and
 * the two response DTOs are passed to the premium articles call. The reservation and inquiry taps
 * first send YoyakuBeaconSender beacons through runIfReservationAvailable. After that they open
 * the reservation web view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.YoyakuBeaconSender

/**
 * TopSection のイベントリスナー
 */
class TopSectionActionListener(
    private val activity: KrPropertyDetailActivity,
    private val topSection: KrPropertyDetailLandTopSection,
    private val propertyDetail: PropertyListDetailResponseDto,
    private val krDetail: KrDetailResponseDto
) : KrPropertyDetailLandTopSection.ActionListener {

    override fun onPhotoSlideMoreClick() {
        activity.viewModel.run {
            // Two senders with codes 10 and 11 each go through runIfReservationAvailable, while
            // openReservationWebView is called outside those wrappers.
            runIfReservationAvailable(YoyakuBeaconSender(this, 10))
            runIfReservationAvailable(YoyakuBeaconSender(this, 11))
            openReservationWebView(null)
        }
    }

    override fun onPhotoSlideLinkClick() {
        // The item is added with the "topPhoto" tag only when MylistUtil allows the action.
        if (MylistUtil.isActionAllowed(activity)) {
            activity.addToMylist("topPhoto")
        }
    }

    override fun onPhotoSlideFlagClick() {
        activity.viewModel.sendHankyoTopPhotoInquiry()
    }

    override fun onPhotoSlideItemClicked(targetView: BuyPhotoSlideView, position: Int) {
        activity.viewModel.sendPhotoImpression(targetView, position)
    }

    override fun onPhotoSlideItemSelected(
        targetView: BuyPhotoSlideView,
        position: Int,
        isInitialSetup: Boolean
    ) {
        //現在画面にお気に入り済み判定
        val hasBookmark =
            MylistUtil.findBookmark(topSection.context, 2, activity.buyDetailParam?.projectCd) != null
        // When the slide view has no items, the vertical photo view is not opened.
        targetView.items?.let { activity.viewModel.openVerticalPhoto(position, it, hasBookmark) }
    }

    override fun onPremiumBannerClick() {
        activity.viewModel.openPremiumArticles(propertyDetail, krDetail)
    }

    override fun onInquiryClick() {
        activity.viewModel.run {
            // This path sends a single beacon, code 2, before opening the same web view as the
            // more button.
            runIfReservationAvailable(YoyakuBeaconSender(this, 2))
            openReservationWebView(null)
        }
    }

    override fun onReservationClick() {
        val model = activity.viewModel

        // The impression is sent before the URL check, so it is logged on both branches.
        model.sendKengakuImpression()

        // When the visit URL check fails, reservationEvent is posted and openVisitReservation is
        // skipped.
        if (!UrlCheckUtil.isBuyKrVisitUrlSame(model.getApplication<Application>())) {
            model.reservationEvent.value = Event(Unit)
            return
        }

        model.openVisitReservation()
    }

    override fun onPresetAppealInquiryClick() {
        activity.viewModel.sendHankyoContentLog()
    }
}
