/*
 * Picks which properties the personalize retention section should request. On resume, load first
 * tries retention codes derived from the newest history entry's kind and sends a non-empty request
 * to PersonalizeRetentionRepository with RetentionLoadCallback. Otherwise it falls to
 * fetchPickupProperties, which tries frequently visited history entries and then bookmarks, each
 * time dropping codes already displayed or already inquired about. When no candidate is left, null
 * is handed to viewState. The public mode field is never assigned here and is read only by
 * buildPageName.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import helper.BeaconUserDataHelper
import helper.RetentionLoadCallback

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PersonalizeRetentionView

import config.PreferenceConfig

import banner.BannerListener

import inquiry.InquiryHistoryRepository
import inquiry.PersonalizeRetentionRepository

import history.HistoryRepository

import base.BaseViewModel

import pickup.PickupSaveCallback

import mycondition.MyconditionRepository

import mylist.MylistRepository

import rentinquiry.RentInquiryRetentionRepository

import searchhistory.SearchHistoryRepository

import transition.TransitionData

class PersonalizeRetentionViewModel(
    mApplication: Application,
    private val historyRepository: HistoryRepository,
    private val preferenceConfig: PreferenceConfig,
    private val personalizeRetentionRepository: PersonalizeRetentionRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val bkRepository: BkRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val mylistRepository: MylistRepository,
    private val rentInquiryRetentionRepository: RentInquiryRetentionRepository,
) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {

    var mode = 0
    /**
     * When true, load hands null to viewState and skips every repository lookup.
     */
    var isSuppressed = false

    val viewState =
        MutableLiveData<PersonalizeRetentionView.RetentionData?>()

    /**
     * These are typed transition events, one per destination parameter type; none of them is
     * posted within this class.
     */
    val rentInquiryEvent = MutableLiveData<TransitionData<RentInquiryInputParamDto>>()
    val buyInquiryEvent = MutableLiveData<TransitionData<BuyInquiryInputParamDto>>()
    var ralvoVelEvent = MutableLiveData<TransitionData<RalvoVelInputParamDto>>()
    val rentDetailEvent = MutableLiveData<TransitionData<RentDetailParamDto>>()
    val buyDetailEvent = MutableLiveData<TransitionData<BuyDetailParamDto>>()
    val buyDetailBookmarkEvent = MutableLiveData<TransitionData<BuyDetailParamDto>>()
    val buyDetailHistoryEvent = MutableLiveData<TransitionData<BuyDetailParamDto>>()

    val msQuickVisitEvent = MutableLiveData<TransitionData<MsQuickVisitParamDto>>()
    val buyVisitEvent = MutableLiveData<TransitionData<BuyVisitParamDto>>()

    /**
     * Joins a mode prefix with a type suffix. For example, mode 2 with "010" gives "etsuran_ms",
     * and mode 1 with "040" gives "retention_fr". Mode 0 with "020" gives just "_kr", because any
     * unlisted mode yields an empty prefix and any unlisted type yields "_kr".
     */
    fun buildPageName(type: String): String {
        val mode = when (mode) {
            1 -> "retention"
            2 -> "etsuran"
            3 -> "mylist"
            else -> ""
        }
        val shubetsu = when (type) {
            "040" -> "_fr"
            "010" -> "_ms"
            else -> "_kr"
        }
        return "$mode$shubetsu"
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun load() {

        // This check comes first so that a suppressed section never queries a repository.
        if (isSuppressed) {
            viewState.l(null)
            return
        }

        val mycondition = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition()

        // With no condition at all, the retention path is skipped and only the pickup logic
        // decides what to show.
        if (mycondition != null) {

            // Only the newest entry matters. With no history this returns without calling
            // fetchPickupProperties.
            val history = historyRepository.getHistories(17).firstOrNull()

            if (history == null) {
                viewState.l(null)
                return
            }

            val propertyListRequestDto = PropertyListRequestDto()

            // A history of neither kind sets no codes here, so the check below sends load on to
            // fetchPickupProperties.
            when (history) {

                is ChintaiHistoryDto -> {
                    // listOfNotNull yields a single code, or an empty list when the repository
                    // returns null.
                    propertyListRequestDto.propertyCd =
                        listOfNotNull(rentInquiryRetentionRepository.getPropertyCode())
                    propertyListRequestDto.type.add("040")
                }

                is BaibaiHistoryDto -> {
                    // Buy candidates come from a stored preference list keyed per shubetsu, which
                    // defaults to empty.
                    val key = BeaconUserDataHelper.getKey(history.shubetsu)
                    propertyListRequestDto.projectCd = preferenceConfig.getStringList(key, emptyList())
                    propertyListRequestDto.type.add(history.shubetsu)
                }
            }

            propertyListRequestDto.gik = "1"

            // Any code means the retention request is made and pickup is skipped; with no codes,
            // control falls through to fetchPickupProperties.
            if (propertyListRequestDto.propertyCd.isNotEmpty() || propertyListRequestDto.projectCd.isNotEmpty()) {
                personalizeRetentionRepository.fetch(propertyListRequestDto).subscribe(RetentionLoadCallback(this, 4))
                return
            }
        }

        // ピックアップ
        fetchPickupProperties()
    }

    fun fetchPickupProperties() {

        // Uses the same history source as load, and an empty result ends with null for viewState.
        val histories = historyRepository.getHistories(17)

        if (histories.isEmpty()) {
            viewState.l(null)
            return
        }

        // Codes already shown in pickup and codes with an inquiry are both excluded from every
        // candidate list below, including the bookmark fallback.
        val displayedCodes = preferenceConfig.getStringList("pickup_parts_displayed_code", emptyList())

        val inquiries = inquiryHistoryRepository.getAll()

        val inquiryCodes = inquiries.map { it.code }.toCollection(ArrayList())

        val history = histories.firstOrNull()

        val propertyListRequestDto = PropertyListRequestDto()

        // The newest entry's kind chooses between rent and buy candidates, and history entries of
        // the other kind are ignored.
        when (history) {

            is ChintaiHistoryDto -> {

                propertyListRequestDto.propertyCd =
                    histories.filterIsInstance<ChintaiHistoryDto>().filter {
                        // The condition "> 2" means at least three visits, so a count of 3
                        // qualifies and 2 does not.
                        it.visitCountSum > 2
                                && !displayedCodes.contains(it.bukkenCd)
                                && !inquiryCodes.contains(it.bukkenCd)
                    }.map { it.bukkenCd }.toCollection(ArrayList())

                propertyListRequestDto.type.add("040")
            }

            is BaibaiHistoryDto -> {

                propertyListRequestDto.projectCd =
                    histories.filterIsInstance<BaibaiHistoryDto>().filter {
                        // Buy candidates must also share the newest entry's shubetsu, so a request
                        // never mixes buy types.
                        it.shubetsu == history.shubetsu
                                && it.visitCount > 2
                                && !displayedCodes.contains(it.projectCd)
                                && !inquiryCodes.contains(it.projectCd)
                    }.map { it.projectCd }.toCollection(ArrayList())

                propertyListRequestDto.type.add(history.shubetsu)
            }
        }

        propertyListRequestDto.gik = "1"

        // When no history candidate survives, the code falls back to bookmarks of the same kind as
        // the newest history entry.
        if (propertyListRequestDto.propertyCd.isEmpty() && propertyListRequestDto.projectCd.isEmpty()) {

            // ブックマーク
            val historyBookmark = historyRepository.getHistories(17).firstOrNull()

            if (historyBookmark != null) {

                val displayedCodesBookmark =
                    preferenceConfig.getStringList("pickup_parts_displayed_code", emptyList())

                val inquiriesBookmark = inquiryHistoryRepository.getAll()

                val inquiryCodesBookmark =
                    inquiriesBookmark.map { it.code }.toCollection(ArrayList())

                val propertyListRequestDtoBookmark = PropertyListRequestDto()

                when (historyBookmark) {

                    is ChintaiHistoryDto -> {

                        // Rent bookmarks come from getBookmarks(1) and buy bookmarks from
                        // getBookmarks(2); bookmarks have no visit-count threshold.
                        propertyListRequestDtoBookmark.propertyCd =
                            mylistRepository.getBookmarks(1)
                                .filterIsInstance<ChintaiBookmarkDto>().filter {
                                    !displayedCodesBookmark.contains(it.bukkenCd)
                                            && !inquiryCodesBookmark.contains(it.bukkenCd)
                                }.map { it.bukkenCd }.toCollection(ArrayList())

                        propertyListRequestDtoBookmark.type.add("040")
                    }

                    is BaibaiHistoryDto -> {

                        propertyListRequestDtoBookmark.projectCd =
                            mylistRepository.getBookmarks(2)
                                .filterIsInstance<BaibaiBookmarkDto>().filter {
                                    it.shubetsu == historyBookmark.shubetsu
                                            && !it.isObi()
                                            && !displayedCodesBookmark.contains(it.projectCd)
                                            && !inquiryCodesBookmark.contains(it.projectCd)
                                }.map { it.projectCd }.toCollection(ArrayList())

                        propertyListRequestDtoBookmark.type.add(historyBookmark.shubetsu)
                    }
                }

                propertyListRequestDtoBookmark.gik = "1"

                // An empty bookmark request ends with null for viewState. Bookmark results go to
                // PickupSaveCallback, while history results at the end go to BannerListener.
                if (propertyListRequestDtoBookmark.propertyCd.isEmpty()
                    && propertyListRequestDtoBookmark.projectCd.isEmpty()
                ) {
                    viewState.l(null)
                } else {

                    personalizeRetentionRepository.fetch(
                        propertyListRequestDtoBookmark
                    ).subscribe(PickupSaveCallback(
                        this, 2))
                }

            } else {
                viewState.l(null)
            }

        } else {

            personalizeRetentionRepository.fetch(
                propertyListRequestDto
            ).subscribe(BannerListener(this, 4))
        }
    }
}
