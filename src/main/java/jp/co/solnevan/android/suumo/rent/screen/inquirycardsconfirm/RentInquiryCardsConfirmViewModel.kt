/*
 * Holds the state of the inquiry-card confirm screen: the cards shown, the property codes the user
 * selected, a sending flag, and the LiveData channels the activity observes. The click listener
 * reads selectedCodes, paramDto and the repositories, and it writes to the event fields.
 * Coroutines launched on this scope run on Main under a SupervisorJob. One failing child therefore
 * does not cancel the others, and onCleared cancels every request still running. closeAndTrack
 * ends the flow by sending a beacon, broadcasting finish and emitting closeEvent.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryCardsFinishBroadcast
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmVariable
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class RentInquiryCardsConfirmViewModel(
    application: Application,

    val retentionRepository: RentInquiryRetentionRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    val inquiryRepository: RentInquiryRepository,
    val analytics: RentInquiryCardsConfirmAnalytics
) : BaseViewModel<RentInquiryCardsConfirmParamDto>(application), CoroutineScope {

    /**
     * The click listener sets and clears this flag to stop duplicate inquiry sends.
     */
    internal var isSending = false

    internal val selectedCountLiveData = MutableLiveData<List<RentInquiryCardsConfirmVariable>>()

    /**
     * These two carry plain values rather than Event wrappers: the selection count, and a pair of
     * card position and whether that card is now selected.
     */
    val selectedCountEvent = MutableLiveData<Int>()
    val selectionChangedEvent = MutableLiveData<Pair<Int, Boolean>>()

    val loadingEvent = MutableLiveData<Event<RentRecommendDetailParamDto>>()
    val showDialogEvent = MutableLiveData<Event<Unit>>()
    val showUrlEvent = MutableLiveData<Event<Int>>()
    val inquiryFinishEvent = MutableLiveData<Event<RentInquiryFinishParamDto>>()
    val selectedListEvent = MutableLiveData<Event<ArrayList<String>>>()
    val closeEvent = MutableLiveData<Event<Unit>>()

    var cards: List<RentInquiryCardProperty> = listOf()
    val sendingStateEvent = MutableLiveData<Event<Boolean>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()

    /**
     * Holds the bukkenCd of the selected cards in the order they were tapped. toggleSelection
     * never adds a duplicate, because it removes a code that is already present.
     */
    var selectedCodes = mutableListOf<String>()

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * position must be a valid index into cards. Example: with nothing selected, toggling position
     * 0 (code "A") adds it, sets the count to 1 and emits (0, true). Toggling it again removes "A"
     * and emits 0 and (0, false).
     */
    fun toggleSelection(position: Int) {
        if (selectedCodes.contains(cards[position].bukkenCd)) {
            selectedCodes.remove(cards[position].bukkenCd)
        } else {
            selectedCodes.add(cards[position].bukkenCd)
        }

        selectedCountEvent.value = selectedCodes.size
        selectionChangedEvent.value = Pair(position, selectedCodes.contains(cards[position].bukkenCd))
    }

    /**
     * Back returns the current selection to the cards screen while it can still be reached (as the
     * selected-list button does); otherwise it closes the card flow.
     */
    fun onBackPressed(canBackToSwipe: Boolean) {
        if (canBackToSwipe) {
            selectedListEvent.value = Event(ArrayList(selectedCodes))
        } else {
            closeAndTrack()
        }
    }

    /**
     * The beacon is tagged with close_timing "confirm". The finish broadcast uses postValue and is
     * delivered later, while closeEvent is set right away.
     */
    fun closeAndTrack() {
        BkRepository.trackEventBeacon(analytics.repository, "TapCloseSwipeRecommend", analytics.buildBeacon().apply {
            params.add(
                Param("close_timing", "confirm")
            )
        })
        RentInquiryCardsFinishBroadcast.cardsFinishEvent.postValue(Unit)

        closeEvent.value = Event(Unit)
    }
}
