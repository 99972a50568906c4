/*
 * Builds the repeat-visit property list from three sources of project codes: retained projects, up
 * to ten bookmarks and up to ten histories. Bookmark and history entries are skipped when
 * contractFlg is "1", when they are not Ms or are Obi, or when their code is among the inquiry
 * history codes. load concatenates the codes and requests one property list page, and
 * MsPropertyListResultHandler receives the three lists separately. propertyList is the host's
 * output: null when there are no codes, otherwise what result handlers post, such as the
 * RepeatVariable set by ResponseHandler.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository

@OpenForTesting
open class MsPropertyListRepeatViewModel(
    application: Application,
    val msPropertyRepository: MsPropertyRepository,
    val retentionRepository: MsRetentionRepository,
    val buyMylistRepository: BuyMylistRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val ridRepository: RidRepository,
    val bkRepository: BkRepository,
    val balloonRepository: MsBalloonRepository
) :
    BaseViewModel<Parcelable>(application) {

    /**
     * Typed Any? because it carries either null or a value posted by a result handler, such as
     * MsPropertyListRepeatView.RepeatVariable from ResponseHandler.
     */
    val propertyList = MutableLiveData<Any?>()
    val quickVisitResult = MutableLiveData<Event<TransitionData<*>>>()
    val sokujiYoyakuResult = MutableLiveData<Event<TransitionData<*>>>()
    val loadingState = MutableLiveData<Event<TransitionData<*>>>()
    val errorState = MutableLiveData<Event<TransitionData<*>>>()

    fun sendPickupBeacon(retentionType: Int, isMapView: Boolean, balloonId: Int?) {
        // With isMapView true, hankyo_type is "soku_list_pickup"; otherwise it is
        // "kengaku_list_pickup".
        val prefix = if (isMapView) "soku" else "kengaku"
        val value = "${prefix}_list_pickup"
        val data = BeaconData(this.javaClass).apply {
            replacePageIdSegment(flowData.screenId)
            addParam(Param("retention_type", "$retentionType".toString()))
            addParam(Param("hankyo_type", value))
            // parts_type is added only when balloonId is non-null, keyed through
            // MsBalloonRepository.getQuickVisitBalloonKey.
            if (balloonId != null) {
                val balloonKey = MsBalloonRepository.getQuickVisitBalloonKey(balloonId)
                addParam(Param("parts_type", balloonKey))
            }
        }
        bkRepository.trackEventBeacon(
            event = "Kengaku",
            beaconData = data
        )
    }

    fun getHistoryProjectCodes(): List<String> {
        val inquiredCodes = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010")

        // Filtering keeps repository order, so the ten codes returned are the first ten that pass,
        // not a sorted selection.
        val list = buyHistoryRepository.getHistories2().map { it as BaibaiHistoryDto }.filter { history ->
            "1" != history.contractFlg &&
                history.isMs &&
                !history.isObi &&
                !inquiredCodes.contains(history.projectCd)
        }

        return list
            .map { it.projectCd }
            .take(10)
    }

    fun getBookmarkProjectCodes(): List<String> {
        val inquiredCodes = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010")

        // Applies the same filter as getHistoryProjectCodes to mylists fetched with type 4, also
        // capped at ten.
        val list = buyMylistRepository.getMylistsByType(4).map { it as BaibaiBookmarkDto }.filter { bookmark ->
            "1" != bookmark.contractFlg &&
                bookmark.isMs &&
                !bookmark.isObi &&
                !inquiredCodes.contains(bookmark.projectCd)
        }

        return list
            .map { it.projectCd }
            .take(10)
    }

    fun load() {
        val retentionCodes = retentionRepository.getRetainedProjectCds().toMutableList()
        val bookmarkCodes = getBookmarkProjectCodes()
        val historyCodes = getHistoryProjectCodes()

        // The order is retention, then bookmarks, then history; nothing removes duplicates, so a
        // code found in several sources appears more than once.
        val projectCodes: List<String> = mutableListOf<String>().apply {
            addAll(retentionCodes)
            addAll(bookmarkCodes)
            addAll(historyCodes)
        }

        // With no codes at all, propertyList gets null and no request is made.
        if (projectCodes.isEmpty()) {
            propertyList.value = null
            return
        }

        // All codes go into a single request for page "1" with count "30", while up to twenty
        // bookmark and history codes are added to any number of retained codes.
        val propertyListRequestDto = PropertyListRequestDto().apply {
            type.add("010")
            this.projectCd.addAll(projectCodes)
            page = "1"
            count = "30"
        }

        // Besides the response, the handler receives the three source lists separately.
        MsPropertyRepository.fetchPropertyList(msPropertyRepository, propertyListRequestDto, 6).observeForever(MsPropertyListResultHandler(this, retentionCodes, bookmarkCodes, historyCodes))
    }
}
