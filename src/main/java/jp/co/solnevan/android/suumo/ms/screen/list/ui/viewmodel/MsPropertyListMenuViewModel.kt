/*
 * Backs the property list menu by posting results through MutableLiveData fields that the host
 * view observes, reading the current search from paramDto and flowData supplied by BaseViewModel.
 * requestProperties and checkConditions both build their request through withDefaultSort, so a
 * missing sort is treated as "0" when adding or comparing conditions. As a
 * DefaultLifecycleObserver, it reruns checkConditions on every onResume. The map and sort actions
 * only post events, and the host acts on them.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultDispatcher
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView

@OpenForTesting
open class MsPropertyListMenuViewModel(
    application: Application,
    val myconditionRepository: MyconditionRepository,
    val bkRepository: BkRepository
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver {

    /**
     * Unlike the other outputs, this holds a plain SortData rather than an Event wrapper.
     */
    val propertyListResult = MutableLiveData<MsPropertyListMenuView.SortData>()
    val conditionCheckResult = MutableLiveData<Event<Boolean>>()

    val loadingState = MutableLiveData<Event<Boolean>>()
    val shareResult = MutableLiveData<Event<Boolean>>()
    val bookmarkResult = MutableLiveData<Event<String>>()
    val historyResult = MutableLiveData<Event<Boolean>>()
    val errorResult = MutableLiveData<Event<TransitionData<*>>>()

    val transitionEvent = MutableLiveData<Event<TransitionData<*>>>()
    val navigationResult = MutableLiveData<Event<Boolean>>()
    val dialogResult = MutableLiveData<Event<String>>()

    /**
     * Returns the DTO from ParamUtil.copyPropertyListRequestDto with sort set to "0" when sort is
     * null or blank; for example, sort "" becomes "0" while sort "3" is kept.
     */
    fun withDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.copyPropertyListRequestDto(requestDto).apply {
            if (sort.isNullOrBlank()) {
                sort = "0"
            }
        }
    }

    fun requestProperties() {
        // Posted before the repository call, so the loading signal comes before any result.
        loadingState.value = Event(true)
        val requestDto = withDefaultSort(paramDto.propertyListRequestDto)

        val targetPrefecture = flowData.prefectureCode
        // The prefecture comes from flowData rather than from the request DTO, and each emitted
        // result is passed to a ResultDispatcher built with this view model.
        myconditionRepository.addCondition(targetPrefecture, requestDto).observeForever { ResultDispatcher(this, 23).invoke(it) }
    }

    fun sendMapBeacon(beaconData: BeaconData) {
        // beaconData is changed in place: its page id segment is replaced with the current screen
        // id before tracking.
        beaconData.replacePageIdSegment(flowData.screenId)
        bkRepository.trackEventBeacon("MapView", beaconData)
        // After the beacon is tracked, the host receives paramDto wrapped in a TransitionData.
        transitionEvent.value = Event(TransitionData(paramDto))
    }

    /**
     * The sort in paramDto has already been changed by the caller; the host applies it and
     * searches again.
     */
    fun restartSearch() {
        dialogResult.value = Event(paramDto.propertyListRequestDto.sort)
    }

    fun showMap() {
        sendMapBeacon(BeaconData(MsPropertyListActivity::class.java))
    }

    /**
     * Asks the host to save the current conditions. The pair holds the selected sort and whether
     * it differs from the default sort "0".
     */
    fun applySearchCondition(sortPair: Pair<String, Boolean>) {
        // Only the Boolean is posted; the sort string in sortPair.first is not used here.
        navigationResult.value = Event(sortPair.second)
    }

    // 保存検索
    fun checkConditions() {
        val requestDto = paramDto.propertyListRequestDto

        // Any non-empty query posts false without consulting the repository.
        if (!requestDto.query.isNullOrEmpty()) {
            conditionCheckResult.value = Event(false)
            return
        }

        val defaultDto = withDefaultSort(paramDto.propertyListRequestDto)
        // The duplicate check uses the default-sort DTO with photo forced to "2", so the
        // comparison does not depend on the current photo value.
        defaultDto.photo = "2"
        val isDuplicate = myconditionRepository.isDuplicate(defaultDto)
        // Posts true only when the repository reports no duplicate.
        conditionCheckResult.value = Event(!isDuplicate)
    }

    /**
     * Final, so the open subclasses cannot drop the check that runs on each resume.
     */
    final override fun onResume(owner: LifecycleOwner) {
        checkConditions()
    }

    // region Factory
    class FactoryKey {
        open class FIXEDMENU protected constructor() :
            MsPropertyListMenuViewModel(null as Application, null as MyconditionRepository, null as BkRepository)

        open class LISTMENU protected constructor() :
            MsPropertyListMenuViewModel(null as Application, null as MyconditionRepository, null as BkRepository)
    }
    // endregion Factory
}
