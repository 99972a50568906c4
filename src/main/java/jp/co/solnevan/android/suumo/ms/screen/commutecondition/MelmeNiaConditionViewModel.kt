/*
 * Builds a commute-based property search: the user picks destination stations with a time and
 * transfer limit, and the view model turns them into line-and-station codes for the property list
 * request. On a button press, fetchStationList sends each destination to the commute repository
 * and folds the replies into one map of station code to shortest travel time. It then narrows that
 * map against the station master for the request's prefecture and stores the codes on the shared
 * BuyListParamDto. Only after that does it run the search or open the condition screen. Results,
 * dialogs and loading state reach the screen through one-shot Event values on LiveData. initialize
 * must run first, because every other method reads destinations[0] and getParamDto().
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getFormattedString
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CodeNameSetDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.data.MelmeNiaConditionFlowTypeParamDto
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.data.MelmeNiaConditionVariables
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.repository.MelmeNiaConditionRepository

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs its own coroutines on the main dispatcher under a SupervisorJob, so one failed launch does
 * not cancel the others; onCleared cancels them all.
 */
class MelmeNiaConditionViewModel(
    application: Application,
    val commuteConditionRepository: MelmeNiaConditionRepository,
    val propertyRepository: MsPropertyRepository,
    val analytics: MelmeNiaConditionAnalytics,
    val ensenEkiMasterDao: EnsenEkiMasterDao
) : BaseViewModel<BuyListParamDto>(application), CoroutineScope {

    companion object {

        // 検索APIに送信する沿線駅コードの上限数
        private const val STATION_CODE_MAX_SIZE = 50

        /**
         * Lives in the companion and takes the model as an argument, so both searchProperties and
         * the coroutine in fetchStationList can raise the same dialog. The prefecture named in the
         * message is selectedPrefecture if set, else the app's target prefecture.
         */
        fun showPrefectureDialog(model: MelmeNiaConditionViewModel) {
            model.prefectureDialogEvent.setValue(
                Event(
                    MelmeNiaConditionVariables.PrefectureDialogVariable(
                        title = model.getString(R.string.msg_mscommutecondition_change_prefecture_title),
                        body = model.getFormattedString(
                            R.string.msg_mscommutecondition_change_prefecture_message,
                            Prefectures.getByCode(
                                model.selectedPrefecture ?: model.getAppSetting().targetPrefecture
                            ).name
                        ),
                        paramDto = model.flowTypeParam
                    )
                )
            )
        }

    }

    /**
     * One commute destination: an optional station plus time and transfer conditions, each holding
     * a display label and a code.
     */
    class Destination(
        var station: CommuteStationDto? = null,
        val time: ConditionDto,
        val transfer: ConditionDto
    ) {

        /**
         * Default destination with no station, the constants' entries at index 2 for time and
         * index 0 for transfer; the transfer label has one word in its text replaced before
         * display.
         */
        constructor() : this(
            station = null,
            time = ConditionDto(
                displayName = CommutingTimeConstants.getDefValue(2),
                value = CommutingTimeConstants.getDefCode(2)
            ),
            transfer = ConditionDto(
                displayName = CommutingTransferNumberConstants.getDefValue(0).replace("指定しない", "指定なし"),
                value = CommutingTransferNumberConstants.getDefCode(0)
            )
        )

        data class ConditionDto(
            var displayName: String,
            var value: String
        )

        /**
         * Equality and hashing are by value over station, time and transfer; ConditionDto is a
         * data class, so two conditions with the same label and code compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Destination) return false

            if (station != other.station) return false
            if (time != other.time) return false
            if (transfer != other.transfer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = station?.hashCode() ?: 0
            result = 31 * result + time.hashCode()
            result = 31 * result + transfer.hashCode()
            return result
        }

        override fun toString(): String {
            return "Destination(station=$station, time=$time, transfer=$transfer)"
        }

    }

    /**
     * Null until set elsewhere; readers fall back to the app setting's target prefecture.
     */
    var selectedPrefecture: String? = null
    /**
     * Replaced with a single default Destination by initialize; later code indexes element 0 and
     * assumes the list is non-empty.
     */
    var destinations = mutableListOf<Destination>()
    val flowTypeParam: MelmeNiaConditionFlowTypeParamDto =
        MelmeNiaConditionFlowTypeParamDto().apply { flowType = 2 }
    val destinationList = MutableLiveData<List<MelmeNiaConditionVariables.DestinationVariable>>()
    val stationSelectable = MutableLiveData<Boolean>()
    val destinationEvent =
        MutableLiveData<Event<MelmeNiaConditionVariables.DestinationVariable?>>()
    val searchEvent = MutableLiveData<Event<Any>>()
    val conditionEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    val dataEvent = MutableLiveData<Event<Any>>()
    val listEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    val resultEvent = MutableLiveData<Event<Any>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<Any>>()
    val navigationEvent = MutableLiveData<Event<Any>>()
    val prefectureDialogEvent =
        MutableLiveData<Event<MelmeNiaConditionVariables.PrefectureDialogVariable?>>()
    val alertDialogEvent =
        MutableLiveData<Event<MelmeNiaConditionVariables.AlertDialogVariable?>>()

    /**
     * Computed on each access from the job field, so declaring job after this getter is harmless.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private val job: CompletableJob = SupervisorJob()

    public override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * Queries the property list with the request built by fetchStationList. The loading flag is
     * cleared before any branch runs.
     */
    fun searchProperties() {
        loadingEvent.postValue(Event(true))
        propertyRepository.getPropertyList(
            getParamDto().propertyListRequestDto
        ).observeForever {
            loadingEvent.postValue(Event(false))
            when (it) {
                is Result.Success -> {
                    // On hits, the first destination's station name, time code and transfer code
                    // are copied onto the param DTO before it is sent to the list screen; later
                    // destinations are not copied.
                    if (it.data.totalhits > 0) {
                        getParamDto().commuteStationNm =
                            destinations[0].station?.ekiNm
                        getParamDto().commuteTime =
                            destinations[0].time.value
                        getParamDto().transferNumber =
                            destinations[0].transfer.value
                        val prefecture =
                            selectedPrefecture ?: getAppSetting().targetPrefecture
                        listEvent.setValue(
                            Event(
                                TransitionData(
                                    transitionParam = getParamDto(),
                                    beaconData = BeaconFlowData().apply {
                                        searchPrefectureCd = prefecture
                                        prefectureCd = prefecture
                                    }
                                )
                            )
                        )
                    } else {
                        // A successful reply with zero hits asks the user to change prefecture,
                        // not to retry.
                        showPrefectureDialog(this)
                    }
                }
                else -> {
                    // Every non-success Result shows the generic network error with an empty
                    // title.
                    alertDialogEvent.setValue(
                        Event(
                            MelmeNiaConditionVariables.AlertDialogVariable(
                                title = "",
                                body = getString(R.string.msg_common_network_error_dialog_body)
                            )
                        )
                    )
                }
            }
        }
    }

    fun updateStationSelectable() {
        // Selectable only when the first destination has a station name; other destinations do not
        // affect it.
        stationSelectable.setValue(destinations[0].station?.ekiNm != null)
    }

    override fun initialize(activity: BaseActivity, dto: BuyListParamDto?) {
        super.initialize(activity, dto)
        // The request's prefecture is reset to the app setting here, and the station master
        // lookups in fetchStationList filter by this value.
        getParamDto().propertyListRequestDto.prefectureCd =
            getAppSetting().targetPrefecture
        val destination = Destination()
        destinations = mutableListOf(destination)
        destinationEvent.setValue(
            Event(
                MelmeNiaConditionVariables.DestinationVariable(0, destination)
            )
        )
        updateStationSelectable()
        analytics.bkRepository.sendBeacon(BeaconData(MelmeNiaConditionAnalytics::class.java))
    }

    /**
     * Rebuilds the whole list of row models from destinations, carrying each row's index so the
     * screen can refer back to its position.
     */
    fun refreshDestinations() {
        destinationList.setValue(
            destinations.mapIndexed { index, destination ->
                MelmeNiaConditionVariables.DestinationVariable(
                    destination.station?.ekiNm,
                    index,
                    destination.time.displayName,
                    destination.transfer.displayName
                )
            }
        )
        updateStationSelectable()
    }

    /**
     * The search runs only after station codes have been stored; if none matched, the prefecture
     * dialog shows instead of the search.
     */
    fun onClickSearchButton() {
        fetchStationList {
            searchProperties()
        }
    }

    fun onClickConditionButton() {
        fetchStationList {
            conditionEvent.setValue(
                Event(
                    TransitionData(
                        transitionParam = getParamDto()
                    )
                )
            )
        }
    }

    /**
     * Does all the work for both buttons: it builds the request, waits for the commute replies,
     * builds the station list, then calls onSuccess only when that list is non-empty.
     */
    private fun fetchStationList(
        onSuccess: () -> Unit
    ) {
        launch {
            loadingEvent.postValue(Event(true))
            val result = withContext(coroutineContext) {
                val paramArray = arrayListOf<CommuteTimeRequestDto>()
                // Destinations without a station code are skipped, so the request may hold fewer
                // entries than destinations.
                destinations.forEach {
                    val code = it.station?.ekiCd
                    if (code != null) {
                        paramArray.add(
                            CommuteTimeRequestDto(
                                value = it.time.value,
                                transferNumber = it.transfer.value,
                                code = code
                            )
                        )
                    }
                }
                // Bridges the LiveData reply into the coroutine; null emissions are ignored, so
                // the coroutine waits until a non-null list arrives.
                suspendCoroutine<List<CommuteTimeResponseDto>> { continuation ->
                    commuteConditionRepository.getCommute(paramArray).observeForever {
                        it?.let { result ->
                            continuation.resume(result)
                        }
                    }
                }
            }
            loadingEvent.postValue(Event(false))

            // An empty reply list is treated as a network failure, and onSuccess is not called.
            if (result.isEmpty()) {
                alertDialogEvent.setValue(
                    Event(
                        MelmeNiaConditionVariables.AlertDialogVariable(
                            title = "",
                            body = getString(R.string.msg_common_network_error_dialog_body)
                        )
                    )
                )
                return@launch
            }
            val stationList = ArrayList<String>()
            val trainDocMap =
                LinkedHashMap<String, String>() // <(IC)沿線駅コード, (通勤／通学)駅までの時間>

            // 通勤時間取得APIレスポンスから(IC)沿線駅コード,(通勤／通学)駅までの時間を取得する

            result.filter {
                it.trainDoc.condition != null
                        && it.trainDoc.stationListItem != null
            }.forEach {
                // The origin station gets time "0", so it always ranks as nearest. A reply whose
                // condition has no origin code is skipped whole.
                val code = it.trainDoc.condition?.stationFrom?.attribute?.code ?: return@forEach
                trainDocMap[code] = ("0")
                it.trainDoc.stationListItem?.stationToList?.forEach { to ->
                    val costTimes = to.costTime
                    // One destination entry may carry several comma-separated codes, and each gets
                    // the same cost time.
                    to.attribute.code.split(",".toRegex()).forEach { stationCode ->

                        if (trainDocMap.containsKey(stationCode)) {
                            // When replies overlap, the smaller time is kept. Removing before
                            // re-inserting moves the key to the end of the LinkedHashMap's order.
                            // Example: a stored "20" versus a new "15" keeps "15"; a new "25"
                            // leaves "20".
                            val oldTime = trainDocMap[stationCode]?.toInt() ?: 0
                            if (oldTime > costTimes.toInt()) {
                                trainDocMap.remove(stationCode)
                                trainDocMap[stationCode] = costTimes
                            }
                        } else {
                            trainDocMap[stationCode] = costTimes
                        }
                    }
                }
            }

            //(IC)沿線駅コード→エリア・沿線コード
            val ensenEkiBean = ArrayList<String>()

            // Large result sets are trimmed by commute time. The !! means a null master lookup
            // throws inside the coroutine.
            if (trainDocMap.size >= STATION_CODE_MAX_SIZE) {
                //マスター沿線駅コード取得
                val ensenEkiMaster =
                    ensenEkiMasterDao.findByPrefectureCd(getParamDto().propertyListRequestDto.prefectureCd)!!

                val ensenCodeMap =
                    ArrayList<CodeNameSetDto>() // <(IC)沿線駅コード, (通勤／通学)駅までの時間>

                val ensenEkiCodeBean =
                    ensenEkiMaster.map {
                        return@map it.ekiCd
                    }

                // Keeps only codes known to the prefecture's station master and drops the "-1"
                // code; the time string goes into name.
                trainDocMap.entries.filter {
                    (ensenEkiCodeBean.contains(it.key) && it.key != "-1")
                }.map {
                    val ic = CodeNameSetDto()
                    ic.code = it.key
                    ic.name = it.value
                    return@map ic
                }.forEach(ensenCodeMap::add)

                // 通勤時間の短い順(0〜90分)に上限数に達するまで駅を集める
                val nearStationList = ArrayList<CodeNameSetDto>()
                var byteTime: String? = null
                // Gathers stations minute by minute from 0 to 90, matching the time text against
                // the minute's string form, and stops at the first minute where the total reaches
                // the cap. Times outside 0–90, or written another way, are never gathered. If the
                // cap is never reached, byteTime stays null and every gathered station is used.
                for (i in 0 until 91) {
                    ensenCodeMap.forEach {
                        if (TextUtils.equals(i.toString(), it.name)) {
                            nearStationList.add(it)
                        }
                    }
                    if (nearStationList.size >= STATION_CODE_MAX_SIZE) {
                        byteTime = i.toString() //最終の通勤時間
                        break
                    }
                }
                // Overshoot happens only when the last minute added several stations. Example: 45
                // stations under 12 minutes plus 8 at 12 gives 53; the 45 are kept, and the 8 at
                // 12 are sorted by code so the first 5 fill the list to 50.
                if (nearStationList.size > STATION_CODE_MAX_SIZE) {
                    //最終の通勤時間に該当する駅が複数存在する場合

                    val byteTimeBean =
                        ArrayList<String>()    //最終の通勤時間のArrayList
                    nearStationList.forEach {
                        if (TextUtils.equals(it.name, byteTime)) {
                            byteTimeBean.add(it.code)
                        } else {
                            ensenEkiBean.add(it.code)
                        }
                    }
                    byteTimeBean.sort()
                    val index =
                        STATION_CODE_MAX_SIZE - ensenEkiBean.size
                    for (i in 0 until index) {
                        ensenEkiBean.add(byteTimeBean[i])
                    }
                } else {
                    nearStationList.forEach {
                        ensenEkiBean.add(it.code)
                    }
                }

                //検索APIに送信する沿線駅コードの作成
                val ensenEki = ensenEkiMasterDao.findByEkiCds(ensenEkiBean)!!

                val addedEkiCodes = ArrayList<String>()
                ensenEki.forEach {
                    if (!addedEkiCodes.contains(it.ekiCd)) {
                        addedEkiCodes.add(it.ekiCd)
                        stationList.add(it.ensenCd + ":" + it.ekiCd)
                    }
                }

            } else {
                val ensenEkiMaster =
                    ensenEkiMasterDao.findByPrefectureCd(getParamDto().propertyListRequestDto.prefectureCd)!!
                // Below the cap, every code except "-1" is sent, including codes outside the
                // prefecture's master, unless none of them match the master at all.
                trainDocMap.keys.filter {
                    it != "-1"
                }.forEach(ensenEkiBean::add)
                if (ensenEkiMaster.none { master ->
                        ensenEkiBean.any { code ->
                            TextUtils.equals(code, master.ekiCd)
                        }
                    }) {
                    // IC沿線駅に該当するマスター沿線コードが1つもなかった
                    ensenEkiBean.clear()
                }

                //検索APIに送信する沿線駅コードの作成
                val ensenEki = ensenEkiMasterDao.findByEkiCds(ensenEkiBean)!!

                val addedEkiCodes = ArrayList<String>()
                ensenEki.forEach {
                    if (!addedEkiCodes.contains(it.ekiCd)) {
                        addedEkiCodes.add(it.ekiCd)
                        stationList.add(it.ensenCd + ":" + it.ekiCd)
                    }
                }

            }
            // Stored even when empty, so an empty list overwrites any earlier station selection
            // before the prefecture dialog shows.
            getParamDto().propertyListRequestDto.station = stationList
            if (stationList.isEmpty()) {
                showPrefectureDialog(this@MelmeNiaConditionViewModel)
            } else {
                onSuccess()
            }
        }
    }

}
