/*
 * View model for the commute-condition screen. It is also a coroutine scope on the main
 * dispatcher, backed by a supervisor job that onCleared cancels. It holds the editable destination
 * list and exposes one-shot Event LiveData for the screen to observe. initialize seeds the
 * prefecture and a single default destination, and refreshDestinations republishes the list as
 * display variables. fetchStationList drives its repository, DAO, loading and alert streams.
 * fetchProperties hands the property-list result to CommuteConditionEventHandler.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaConditionFlowTypeParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.DestinationVariable
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.PrefectureDialogVariable
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository.MelmeNiaConditionRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 *
 * 通勤条件ロジック・画面遷移
 *
 */
class MelmeNiaConditionViewModel(
        application: Application,
        val commuteConditionRepository: MelmeNiaConditionRepository,
        val propertyRepository: MsPropertyRepository,
        val analytics: MelmeNiaConditionAnalytics,
        val ensenEkiMasterDao: EnsenEkiMasterDao)
    : BaseViewModel<BuyListParamDto>(application), CoroutineScope {

    /**
     * Evaluated on each access. Coroutines launched in this scope run on the main thread as
     * children of job, and because job is a SupervisorJob, one failing child does not cancel the
     * others.
     */
    override val coroutineContext: CoroutineContext get() {
        return Dispatchers.Main + job
    }

    // フロー種別DTO
    val flowTypeParamDto = MelmeNiaConditionFlowTypeParamDto().apply {
        // This same instance goes into every prefecture dialog event built by
        // showChangePrefectureDialog.
        flowType = 2
    }

    /**
     * Replaced in initialize with a one-element list. Index 0 must exist before updateHasStation
     * is called.
     */
    var destinations: MutableList<Destination> = ArrayList()
    val destinationListLiveData = MutableLiveData<List<DestinationVariable>>()
    val hasStationLiveData = MutableLiveData<Boolean>()
    val addDestinationLiveData = MutableLiveData<Event<Any?>>()
    val removeDestinationLiveData = MutableLiveData<Event<Any?>>()
    val stationSelectLiveData = MutableLiveData<Event<Any?>>()
    val timeSelectLiveData = MutableLiveData<Event<Any?>>()
    val transferSelectLiveData = MutableLiveData<Event<Any?>>()
    val conditionChangeLiveData = MutableLiveData<Event<Any?>>()

    /**
     * fetchStationList and fetchProperties post Event(true) before their requests, and
     * fetchStationList posts Event(false) after its response arrives.
     */
    val loadingLiveData = MutableLiveData<Event<Any?>>()
    val propertyListLiveData = MutableLiveData<Event<Any?>>()
    val noPropertyLiveData = MutableLiveData<Event<Any?>>()

    val prefectureDialogLiveData = MutableLiveData<Event<Any?>>()
    val alertDialogLiveData = MutableLiveData<Event<Any?>>()

    /**
     * When non-null, this code names the prefecture in the change-prefecture message instead of
     * flowData.prefectureCode.
     */
    var targetPrefecture: String? = null

    val job: CompletableJob = SupervisorJob()

    /**
     * Cancelling the context cancels job, which stops every coroutine still running in this scope.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, paramDto: BuyListParamDto?) {
        // The lines after it write into this.paramDto and read flowData, so they rely on the base
        // setup having run first.
        super.initialize(activity, paramDto)
        // 都道府県の初期設定
        this.paramDto.propertyListRequestDto.prefectureCd = flowData.prefectureCode

        // Discards any earlier destinations and emits an add event for the single new destination
        // at index 0.
        val rem = Destination().also { destinations = mutableListOf(it) }
        addDestinationLiveData.setValue(Event(DestinationVariable(0, rem)))
        updateHasStation()

        analytics.sendBeaconWithEnquete()
    }

    fun fetchProperties() {
        // Posted with postValue, so it is safe from any thread. The result path then runs through
        // onFetchPropertyCount.
        loadingLiveData.postValue(Event(true))
        MsPropertyRepository
                .fetchPropertyList(propertyRepository, paramDto.propertyListRequestDto, 0)
                .observeForever { onFetchPropertyCount(it) }
    }

    private fun onFetchPropertyCount(value: Any?) {
        // Hides the loading and goes on to the list, or reports no hits or the error.
        CommuteConditionEventHandler(this, 13).invoke(value)
    }

    fun showChangePrefectureDialog() {
        val title = getViewModelString(R.string.msg_mscommutecondition_change_prefecture_title)
        // Prefectures.findByCode supplies the prefecture name that is formatted into the message
        // string resource.
        val message =
                getViewModelFormattedString(
                        R.string.msg_mscommutecondition_change_prefecture_message,
                        Prefectures.findByCode(targetPrefecture ?: flowData.prefectureCode).name
                )

        val prefectureDialogVariable = PrefectureDialogVariable(title, message, flowTypeParamDto)
        prefectureDialogLiveData.setValue(Event(prefectureDialogVariable))
    }

    /**
     * 先頭の目的地に駅が設定済みかを更新する
     */
    private fun updateHasStation() {
        // Throws if destinations is empty. True only when the first destination has a station with
        // a non-null name.
        hasStationLiveData.setValue(destinations[0].station?.ekiNm != null)
    }

    /**
     * 目的地情報更新
     */
    fun refreshDestinations() {
        // Each variable carries its list position as its index. A destination without a station
        // yields a null station name.
        val list = destinations
                .mapIndexed { index, destination -> DestinationVariable(
                        index,
                        destination.station?.ekiNm,
                        destination.time.displayName,
                        destination.transfer.displayName
                ) }
        destinationListLiveData.setValue(list)

        // 先頭の目的地に駅が設定済みかを更新する
        updateHasStation()
    }

    /**
     * A new destination has no station and the default time and transfer options. In the default
     * transfer label, "指定しない" is replaced with "指定なし" for display.
     */
    data class Destination(
            var station: CommuteStationDto? = null,
            val time: ConditionDto = ConditionDto(
                    displayName = CommutingTimeConstants.getDefValue(2),
                    value = CommutingTimeConstants.getDefCode(2)),
            val transfer: ConditionDto = ConditionDto(
                    displayName = CommutingTransferNumberConstants.getDefValue(0)
                            .replace("指定しない", "指定なし"),
                    value = CommutingTransferNumberConstants.getDefCode(0)
            )
    ) {
        /**
         * The fields are mutable, so a selection can update the label and code in place.
         * fetchStationList sends the value field in its requests.
         */
        data class ConditionDto(
                var displayName: String,
                var value: String
        )
    }
}
