/*
 * Holds the state of a list of juko rows and turns user actions on them into mylist changes,
 * beacon events and navigation events. Row data comes in through jukoListData, which initialize
 * mirrors into jukoVariables. The mylist and photo operations then rebuild jukoVariables by
 * copying rows, and the activity observes the Event LiveData fields to show dialogs or start
 * screens. initialize is expected to run first: it registers the mirroring observer and fills
 * analytics from flowData and paramDto.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.jukolist.data.RentJukoListParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

@OpenForTesting
open class RentJukoListViewModel(
    application: Application,
    val propertyRepository: RentPropertyRepository,
    val mylistRepository: MylistRepository,
    val browsedRepository: BrowsedRepository,
    val historyRepository: HistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val analytics: RentJukoListAnalytics
) : BaseViewModel<RentJukoListParamDto>(application) {

    /**
     * The rows as shown. The observer copies jukoListData values here, and refreshJukoVariables
     * sets it directly; it is null until a value arrives.
     */
    val jukoVariables = MutableLiveData<List<RentJukoCassetteViewHolder.JukoVariable>?>()

    /**
     * The input side for row data: every value set here is copied into jukoVariables once
     * initialize has registered its observer.
     */
    val jukoListData = MutableLiveData<List<RentJukoCassetteViewHolder.JukoVariable>?>()

    /**
     * Posted only when addRents reports result code 2.
     */
    val mylistLimitEvent = MutableLiveData<Event<Unit>>()

    val detailTransitionEvent = MutableLiveData<Event<TransitionData<*>>>()

    val photoTransitionEvent = MutableLiveData<Event<TransitionData<*>>>()

    val inquiryTransitionEvent = MutableLiveData<Event<TransitionData<*>>>()

    val networkErrorEvent = MutableLiveData<Event<Unit>>()

    val pendingItems = ArrayList<Any>()

    /**
     * super.initialize runs first because the lines below read flowData and this.paramDto.
     * observeForever takes no lifecycle owner, so the mirror stays active until it is removed.
     */
    override fun initialize(legacyActivity: BaseActivity?, paramDto: RentJukoListParamDto?) {
        super.initialize(legacyActivity, paramDto)
        analytics.pageName = flowData.prefectureCode
        analytics.pageInfo = this.paramDto.pageInfo
        jukoListData.observeForever { jukoVariables.value = it }
    }

    fun startInquiry(jukoInfo: PropertyListResponseDto.Item.JukoInfo, planTitle: String, attachedFile: Pair<String, String?>) {
        val bc = jukoInfo.bukkenCd
        val kiss = jukoInfo.kissCd

        analytics.buildBeaconData().apply {
            addParam(KissParam(bc, kiss))
            addParam(Param("hankyo_type", planTitle))
        }.also { analytics.bkRepository.trackEventBeacon("Hankyo", it) }

        // The single property code fills both list parameters. attachedFile supplies its first and
        // second values in that order, and the second may be null.
        val paramDto = RentInquiryInputParamDto(listOf(bc), listOf(bc), null, null, attachedFile.first, attachedFile.second, planTitle, null, null)
        val flowData =
            BeaconFlowData().also { it.kissParam = KissParam(bc, kiss) }
        val transitionData = TransitionData(paramDto, flowData)
        inquiryTransitionEvent.value = Event(transitionData)
    }

    fun toggleMylist(jukoIndex: Int, pickedUpName: String) {
        // jukoIndex indexes paramDto's juko info list, and an index outside it throws. The add
        // call gets a one-entry map from that juko to paramDto.item.
        val jukoInfo = paramDto.getJukoInfoList()[jukoIndex]
        val item = paramDto.item
        val jukoToItemMap = mapOf(jukoInfo to item)
        // The mylisted state is read from the repository at call time, not from the row's
        // isMylisted flag.
        val isMylisted = mylistRepository.findBookmark(1, jukoInfo.bukkenCd) != null

        if (isMylisted) {
            mylistRepository.removeChintai(jukoInfo.bukkenCd)
            refreshJukoVariables()
            analytics.buildBeaconData().apply {
                addParam(Param("bc", jukoInfo.bukkenCd))
                addParam(Param("mylist_type", pickedUpName))
            }.also { analytics.bkRepository.trackEventBeacon("RemoveMylist", it) }
        } else {
            // Result codes 1 and 3 change nothing and log nothing, and 2 posts mylistLimitEvent.
            // Any other code counts as success: the rows are refreshed and the AddMylist beacon is
            // sent.
            when (mylistRepository.addRents(jukoToItemMap).resultCode) {
                1 -> {
                }
                2 -> {
                    mylistLimitEvent.value = Event(Unit)
                }
                3 -> {
                }
                else -> {
                    refreshJukoVariables()
                    analytics.buildBeaconData().apply {
                        addParam(BeaconUtil.buildKissParamFromJukoInfos(listOf(jukoInfo)))
                        addParam(Param("mylist_type", pickedUpName))
                    }.also { analytics.bkRepository.trackEventBeacon("AddMylist", it) }
                }
            }
        }
    }

    fun findJukoVariable(chintaiJukoId: String?): RentJukoCassetteViewHolder.JukoVariable? {
        // Null when jukoVariables has no value or when no entry has a matching propertyCd.
        return jukoVariables.value?.firstOrNull { variable -> variable.propertyCd == chintaiJukoId }
    }

    fun getMylistBukkenCds(): List<String> {
        // Each bookmark from listMylists(1) is cast to ChintaiBookmarkDto, so an entry of another
        // type throws ClassCastException.
        return mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd }
    }

    fun refreshJukoVariables() {
        // Recomputes isMylisted on every row from the repository. For bookmarks [A] and rows A and
        // B, A becomes true and B false. A null jukoVariables stays null, and the new list
        // bypasses jukoListData.
        val bookmarkedBukkenCds = getMylistBukkenCds()
        val jukoVariables = this.jukoVariables.value?.map { variable ->
            variable.copy(isMylisted = variable.propertyCd in bookmarkedBukkenCds)
        }
        this.jukoVariables.value = jukoVariables
    }

    fun createPhotoTransition(
        variable: RentJukoCassetteViewHolder.PhotoVariable,
        index: Int
    ): TransitionData<RentListPhotoParamDto> {
        // The photo's property code must match a juko info in paramDto, or first throws
        // NoSuchElementException.
        val jukoInfo = paramDto.getJukoInfoList().first { jukoInfo ->
            jukoInfo.bukkenCd == variable.propertyCd
        }

        val chintaiJukoId = jukoInfo.bukkenCd
        // A row with no gazoList passes an empty photo list, while findOriginalIndex still
        // receives the null list.
        val photoArray = variable.gazoList ?: emptyList()
        val propertySummary = RentListPhotoParamDto.PropertySummary(jukoInfo, variable.jushoTotalDisp)
        val touNayoseFlow = RentListPhotoParamDto.Flow.TouNayose(paramDto.item, jukoInfo)
        val originalImageIndex = RentJukoUtil.findOriginalIndex(index, variable.gazoList)
        val logParams = RentListPhotoParamDto.LogParams.LIST
        val transitionDto =
            RentListPhotoParamDto(chintaiJukoId, photoArray, propertySummary, touNayoseFlow, originalImageIndex, true, logParams)

        // The kiss param is built from the same juko info; the handler's code 3 branch attaches
        // this flow to the photo screen intent.
        val flow = BeaconFlowData().also { it.kissParam = BeaconUtil.buildKissParamFromJukoInfos(listOf(jukoInfo)) }
        return TransitionData(transitionDto, flow)
    }

    /**
     * Replaces the photo state of the row with the photo's property code; the row is copied so
     * the list observers see a change.
     */
    fun updatePhoto(photo: RentJukoCassetteViewHolder.PhotoVariable) {
        // The value is set through jukoListData, so the change reaches jukoVariables only through
        // the observer registered in initialize.
        jukoListData.value = jukoVariables.value?.map {
            if (it.propertyCd == photo.propertyCd) it.copy(photo = photo) else it
        }
    }

    /**
     * The property detail requested for an opened row: its photos and address go into the row's
     * photo state. A failed request leaves the photo lists empty.
     */
    fun onPropertyPhotosLoaded(propertyCd: String, resource: Resource<PropertyDetailResponseDto.Result>?) {
        val detail = resource?.data
        // Returns with no change when no row matches propertyCd or the matching row has no photo
        // state.
        val photo = findJukoVariable(propertyCd)?.photo ?: return
        updatePhoto(
            photo.copy(
                photoUrlList = RentJukoUtil.getSortedPhoto(detail?.gazoList),
                gazoList = detail?.gazoList,
                jushoTotalDisp = detail?.jushoTotalDisp
            )
        )
    }
}
