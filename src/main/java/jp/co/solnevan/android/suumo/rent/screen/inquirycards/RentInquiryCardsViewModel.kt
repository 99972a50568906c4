/*
 * Runs a stack of recommended property cards for an inquiry. The view model walks properties by
 * currentIndex, records favorited property codes in favoritedCds, and posts one-shot Events for
 * the screen. onSwipe favorites the current card and onSkip passes it; both log the choice, then
 * either advance or, on the last card, end the flow. Ending or closing leads to confirmEvent with
 * only the favorited properties, or to noFavEvent when there are none. properties must be assigned
 * before any call, and index 0 is the first card.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

class RentInquiryCardsViewModel(
    application: Application,
    val analytics: RentInquiryCardsAnalytics
) : BaseViewModel<RentInquiryCardsParamDto>(application) {

    val openEvent = MutableLiveData<List<RentInquiryCardsItemVariable>>()
    val nextCardEvent = MutableLiveData<Event<Unit>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    /** A tap on the top card opens its detail (CardSwipeTouchListener posts it). */
    val detailEvent = MutableLiveData<Event<RentRecommendDetailParamDto>>()
    val confirmEvent = MutableLiveData<Event<RentInquiryCardsConfirmParamDto>>()
    val noFavEvent = MutableLiveData<Event<Unit>>()
    val favEvent = MutableLiveData<Event<Int>>()

    val favCountLiveData = MutableLiveData<Int>()

    var properties: List<RentInquiryCardProperty> = emptyList()

    /**
     * Holds bukkenCd values in the order they were favorited; favCountLiveData mirrors its size.
     */
    var favoritedCds: MutableList<String> = ArrayList()

    var currentIndex = 0

    /**
     * The next-card event is posted before the index moves, and the impression is then logged for
     * the new current card; getOrNull skips the log once the index passes the end.
     */
    fun showNextCard() {
        nextCardEvent.setValue(Event(Unit))
        currentIndex++
        properties.getOrNull(currentIndex)?.run {
            analytics.logImpSwipeRecommend(bukkenCd, kissCd, source, ruleId)
        }
    }

    fun onSwipe(isSwipe: Boolean) {
        val property = properties.getOrNull(currentIndex) ?: return
        val kissCd = property.kissCd
        val propertyCd = property.bukkenCd
        analytics.logSelectRecommend(propertyCd, kissCd, isSwipe, isSkipped = false)
        favoritedCds.add(propertyCd)
        favCountLiveData.setValue(favoritedCds.size)
        // With 3 properties the last index is 2, so a favorite at index 1 advances while a
        // favorite at index 2 goes to confirm.
        if ((properties.size - 1) > currentIndex) {
            showNextCard()
        } else {
            navigateToConfirm(RentInquiryCardsConfirmParamDto.FlowType.SWIPE, true)
        }
    }

    fun onSkip(isSwipe: Boolean) {
        val property = properties.getOrNull(currentIndex) ?: return
        analytics.logSelectRecommend(property.bukkenCd, property.kissCd, isSwipe, isSkipped = true)
        if ((properties.size - 1) > currentIndex) {
            showNextCard()
        } else {
            // A skip on the last card with no favorites ends without a confirm screen.
            if (favoritedCds.isEmpty()) {
                noFavEvent.setValue(Event(Unit))
            } else {
                navigateToConfirm(RentInquiryCardsConfirmParamDto.FlowType.SWIPE, true)
            }
        }
    }

    fun onClose() {
        val size = favoritedCds.size
        val isFav = size > 0
        BkRepository.trackEventBeacon(
            analytics.bkRepository,
            "TapCloseSwipeRecommend",
            analytics.createBeaconData().apply {
                params.add(Param("close_timing", if (isFav) "fav" else "not_fav"))
            }
        )

        if (favoritedCds.isNotEmpty()) {
            // Carries the current favorite count, for example 2 after two favorites.
            favEvent.setValue(Event(favoritedCds.size))
        } else {
            noFavEvent.setValue(Event(Unit))
        }
    }

    /**
     * Keeps properties in card order rather than favorite order, and includes each one at most
     * once even if its code was added twice. canBackToSwipe is the negation of isFav, so both
     * callers here, which pass true, turn off returning to the swipe screen.
     */
    fun navigateToConfirm(flowType: RentInquiryCardsConfirmParamDto.FlowType, isFav: Boolean) {
        confirmEvent.setValue(
            Event(
                RentInquiryCardsConfirmParamDto(
                    properties = ArrayList(properties.filter { favoritedCds.contains(it.bukkenCd) }),
                    contentCd = paramDto.contentCd,
                    name = paramDto.name,
                    mail = paramDto.mail,
                    tel = paramDto.tel,
                    other = paramDto.other,
                    flowType = flowType,
                    canBackToSwipe = !isFav
                )
            )
        )
    }

    companion object
}
