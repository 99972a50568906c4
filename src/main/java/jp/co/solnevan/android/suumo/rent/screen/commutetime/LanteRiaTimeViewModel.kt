/*
 * Runs a rental search by commute time. It keeps a list of destinations, each a station with a
 * time condition and a transfer condition, and sends their display values to the screen through
 * LiveData. initializeFromParams must run first: it builds the property-list request held in
 * listParamDto and seeds one empty destination. fetchStationList asks the commute repository which
 * stations reach every destination, keeps at most 50, and writes them into that same request.
 * fetchPropertyList then sends the request. Coroutines run on the main dispatcher under one job,
 * which onCleared cancels.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeFlowTypeParamDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeParamDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables
import jp.co.solnevan.android.suumo.rent.screen.commutetime.repository.LanteRiaTimeRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanteRiaTimeViewModel(
    application: Application,
    private val commuteTimeRepository: LanteRiaTimeRepository,
    private val rentPropertyRepository: RentPropertyRepository,
    val analytics: LanteRiaTimeAnalytics,
    val ensenEkiMasterDao: EnsenEkiMasterDao,
) : BaseViewModel<LanteRiaTimeParamDto>(application), CoroutineScope {

    /**
     * Set only in initializeFromParams. Reading it earlier throws. fetchStationList fills in its
     * station list and fetchPropertyList sends it, so that order of calls gives the search its
     * stations.
     */
    lateinit var listParamDto: RentListParamDto

    /**
     * When non-null, it replaces flowData.prefectureCode in two places: the prefecture dialog's
     * message and the master lookup that trims long station lists in fetchStationList.
     */
    var targetPrefecture: String? = null

    /**
     * With a supervisor job, one failed coroutine from launch does not cancel the others.
     * onCleared cancels the whole job.
     */
    private val job = SupervisorJob()

    /**
     * Dispatchers.Main lets code inside launch call setValue on the LiveData fields directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, dto: LanteRiaTimeParamDto?) {
        // The generic entry point always throws. Setup must go through initializeFromParams, which
        // calls the base initialize itself.
        throw NullPointerException()
    }

    /**
     * The default time and transfer conditions come from the constants tables at indexes 2 and 0.
     * The value field of each condition is what requestCommuteStation sends. The displayName field
     * is what publishDestinations shows.
     */
    data class Destination(
        var station: CommuteStationDto? = null,
        val time: ConditionDto = ConditionDto(
            CommutingTimeConstants.getDefValue(2),
            CommutingTimeConstants.getDefCode(2)
        ),
        val transfer: ConditionDto = ConditionDto(
            CommutingTransferNumberConstants.getDefValue(0),
            CommutingTransferNumberConstants.getDefCode(0)
        ),
    ) {
        data class ConditionDto(
            var displayName: String,
            var value: String
        )
    }

    /**
     * updateCanSearch reads index 0 without a size check. Any code that replaces this list must
     * leave at least one entry.
     */
    var destinations: MutableList<Destination> = ArrayList()

    // region LiveData
    /**
     * 画面に表示する目的地の一覧
     */
    val destinationsData = MutableLiveData<List<LanteRiaTimeVariables.DestinationVariable>>()

    /**
     * 先頭の目的地に駅が選択されているか
     */
    val stationSelectedData = MutableLiveData<Boolean>()

    /**
     * 目的地に変更があった場合
     */
    val destinationVariableData = MutableLiveData<Event<LanteRiaTimeVariables.DestinationVariable>>()

    val stationsData = MutableLiveData<Event<Any?>>()

    val timeConditionData = MutableLiveData<Event<Any?>>()

    val transferConditionData = MutableLiveData<Event<Any?>>()

    val destinationErrorData = MutableLiveData<Event<Any?>>()

    val conditionDialogData = MutableLiveData<Event<Any?>>()

    /**
     * 通信中の表示
     */
    val loadingData = MutableLiveData<Event<Boolean>>()

    val networkErrorData = MutableLiveData<Event<Any?>>()

    val selectedStationData = MutableLiveData<Event<Any?>>()

    /**
     * 都道府県変更ダイアログ
     */
    val prefectureDialogData = MutableLiveData<Event<LanteRiaTimeVariables.PrefectureDialogVariable>>()

    /**
     * アラートダイアログ
     */
    val alertDialogData = MutableLiveData<Event<LanteRiaTimeVariables.AlertDialogVariable>>()
    // endregion

    fun initializeFromParams(
        activity: LanteRiaTimeActivity,
        paramDto: LanteRiaTimeParamDto,
    ) {
        // Runs first, so flowData is set from paramDto before the lines below read
        // flowData.prefectureCode and flowData.searchType.
        super.initialize(activity, paramDto)

        // 物件一覧の検索APIパラメータを生成
        val propertyListReq = PropertyListRequestDto()
        // Of the incoming request, only type is copied. The prefecture comes from flowData. The
        // station list stays unset until fetchStationList writes it.
        propertyListReq.touNayoseKbn = "1"
        propertyListReq.nayoseKbn = null
        propertyListReq.type = paramDto.propertyListRequestDto.type
        propertyListReq.sort = "25"
        propertyListReq.prefectureCd = flowData.prefectureCode
        listParamDto = RentListParamDto(3, propertyListReq)

        // 目的地の初期配置
        val item = Destination()
        // Replaces any earlier list, so every call starts over with a single empty destination at
        // index 0, and the event below reports it.
        destinations = mutableListOf(item)
        destinationVariableData.setValue(
            Event(
                LanteRiaTimeVariables.DestinationVariable(
                    0,
                    item
                )
            )
        )

        // 検索可否の更新
        updateCanSearch()

        // ビーコン送信
        analytics.screenName = flowData.prefectureCode
        // The beacon gets an added dousen param that carries flowData.searchType, and is then
        // passed to trackPvBeacon.
        analytics.createBeaconData().apply {
            params.add(Param("dousen", flowData.searchType))
        }.also { analytics.bkRepository.trackPvBeacon(it) }
    }

    fun showPrefectureDialog() {
        // The prefecture named in the message follows targetPrefecture when it is set, else
        // flowData.prefectureCode. fetchStationList calls this when no station survives its
        // filters.
        prefectureDialogData.setValue(
            Event(
                LanteRiaTimeVariables.PrefectureDialogVariable(
                    title = getViewModelString(R.string.msg_rentcommutetime_change_prefecture_title),
                    message = getViewModelFormattedString(
                        R.string.msg_rentcommutetime_change_prefecture_message,
                        Prefectures.findByCode(targetPrefecture ?: flowData.prefectureCode).name
                    ),
                    paramDto = LanteRiaTimeFlowTypeParamDto().apply {
                        flowType = 1
                    }
                )
            )
        )
    }

    fun updateCanSearch() {
        // Relies on destinations holding at least one entry, which initializeFromParams guarantees.
        // Search is allowed only when the first destination has a station name.
        stationSelectedData.setValue(destinations[0].station?.ekiNm != null)
    }

    fun publishDestinations() {
        // Builds new display values, so observers never hold the mutable destinations list.
        val copy = destinations.mapIndexed { index, destination ->
            LanteRiaTimeVariables.DestinationVariable(
                index,
                destination.station?.ekiNm,
                destination.time.displayName,
                destination.transfer.displayName,
            )
        }

        // Sends the whole list again on each call, then recomputes whether search is allowed.
        // Every edit to destinations should end with this call.
        destinationsData.setValue(copy)

        updateCanSearch()
    }

    fun fetchPropertyList() {
        loadingData.postValue(Event(true))

        // Registers a new forever observer on the repository result on every call. The handler
        // gets each emitted value.
        rentPropertyRepository.getProperties(
            listParamDto.propertyListRequestDto
        ).observeForever {
            // Hides the loading and goes on to the list, or offers a change of prefecture or
            // reports the error.
            LanteRiaTimeActionHandler(this, 13).invoke(it)
        }
    }

    private suspend fun requestCommuteStation(): List<CommuteTimeResponseDto> {
        // Each entry sends the destination's time value, transfer value and station code, in
        // destination order. So result index i matches the i-th destination that has a station,
        // not the i-th destination.
        val list = ArrayList<CommuteTimeRequestDto>()
        // Destinations without a selected station are left out of the request, so the request may
        // hold fewer entries than destinations.
        destinations.forEach { target ->
            val dto = CommuteTimeRequestDto(
                target.time.value,
                target.transfer.value,
                target.station?.ekiCd ?: return@forEach,
            )
            list.add(dto)
        }
        // Suspends until the repository emits its first non-null list. Null emissions are ignored,
        // so the coroutine waits until a non-null one arrives.
        return suspendCoroutine { cont ->
            commuteTimeRepository.getCommute(list).observeForever {
                if (it != null) { cont.resume(it) }
            }
        }
    }

    fun fetchStationList(
        onStationsLoaded: () -> Unit,
    ) {
        launch {
            // postValue is used here although this code already runs on the main dispatcher. The
            // loading flag is hidden again right after the request returns, whatever the outcome.
            loadingData.postValue(Event(true))
            val responseDtos = withContext(coroutineContext) {
                requestCommuteStation()
            }
            loadingData.postValue(Event(false))

            // An empty result shows an alert with an empty title and the network-error body, then
            // stops. This check also keeps transformed[0] below from failing on an empty list.
            if (responseDtos.isEmpty()) {
                alertDialogData.setValue(
                    Event(
                        LanteRiaTimeVariables.AlertDialogVariable(
                            "",
                            getViewModelString(R.string.msg_common_network_error_dialog_body)
                        )
                    )
                )
                return@launch
            }

            // API結果集約
            // 各結果の stationTo/stationFrom から
            // <code, 必要時間> を生成
            // 同じcodeは、時間が最小のものを利用
            val transformed = responseDtos.map { dto ->
                val stationCodes = dto.trainDoc.stationListItem?.let { stationListItem ->
                    val stationTos = stationListItem.stationToList
                        .map { stationTo ->
                            stationTo.attribute.code.split(",").map {
                                // One stationTo entry can list several comma-separated codes, and
                                // all of them share its costTime. For example, "100,200" with time
                                // 12 gives (100,12) and (200,12).
                                CdAndTime(it, stationTo.costTime.toInt())
                            }
                        }.flatten()
                    stationTos
                } ?: emptyList()

                val stationFromCode = dto.trainDoc.condition?.let {
                    // The departure station of each result is added with time 0. After grouping it
                    // therefore keeps time 0, whatever the stationTo entries say for the same
                    // code.
                    listOf(CdAndTime(it.stationFrom.attribute.code, 0))
                }
                    ?: emptyList()

                val itemsByCodes: List<CdAndTime> = stationCodes + stationFromCode

                // 駅に対して最短の必要時間のみを抽出
                itemsByCodes.groupBy { it.code }
                    .map { kv ->
                        kv.value.minByOrNull { it.time }
                    }.filterNotNull()
            }
            // 全ての結果に含まれる駅のみを抽出
            val stationsAvailableForAllCarriers: List<CdAndTime> = run {
                val result = ArrayList<CdAndTime>()
                // Only codes in the first result can pass, and each must also appear in every
                // other result. For example, results {A,B} and {B,C} leave only B.
                val first = transformed[0].map { it.code }
                label1@ for (targetCode in first) {
                    for (items in transformed) {
                        if (items.map { it.code }.contains(targetCode).not()) {
                            continue@label1
                        }
                    }
                    // A code that passes keeps its smallest time across all results, not a sum or
                    // a maximum. For example, B at 10 and 25 is kept as (B,10).
                    val item = transformed.flatten()
                        .filter { cur ->
                            cur.code.equals(targetCode)
                        }.minByOrNull {
                            it.time
                        }
                    if (item != null) {
                        result.add(item)
                    }
                }
                result
            }

            // The list is sorted by time, and ties are broken by code. For example, (A,5), (C,3),
            // (B,3) becomes B, C, A, so take(50) below keeps the quickest stations.
            val stationCodes: List<CdAndTime> = stationsAvailableForAllCarriers
                .filter { it.code != "-1" }
                .sortedWith(
                    compareBy<CdAndTime> { it.time }
                        .thenBy { it.code }
                )

            val all = stationCodes.map { it.code }
            // Up to 50 codes pass as they are, with no prefecture check. Above 50, only codes
            // listed in the master for targetPrefecture (or flowData's prefecture) are kept, and
            // then the first 50. For example, 60 codes with 45 in the prefecture leave 45.
            val top50 = if (all.size > 50) {
                val entries = (ensenEkiMasterDao.findByHomenCode(
                    targetPrefecture ?: flowData.prefectureCode
                ) as List<EnsenEkiMasterDto>).map { it.ekiCd }

                val www = all.filter {
                    entries.contains(it)
                }.take(50)
                www
            } else {
                all
            }

            // 駅コードの重複を除いて「路線コード:駅コード」を生成
            val addedEkiCds = ArrayList<String>()
            val stations = ArrayList<String>()
            // The master can return more than one row for a station code, one per line. Only the
            // first row returned for each ekiCd is used, so each station appears once as
            // "line:station".
            for (eki in ensenEkiMasterDao.findByEkiCodesSorted(ArrayList(top50)) as List<EnsenEkiMasterDto>) {
                if (!addedEkiCds.contains(eki.ekiCd)) {
                    addedEkiCds.add(eki.ekiCd)
                    stations.add("${eki.ensenCd}:${eki.ekiCd}")
                }
            }
            // This overwrites the station list of the request that fetchPropertyList sends, even
            // when the list is empty.
            listParamDto.propertyListRequestDto.station = stations

            if (stations.isEmpty()) {
                // When no station is left, the user is offered a change of prefecture, and
                // onStationsLoaded is not called.
                showPrefectureDialog()
            } else {
                onStationsLoaded()
            }
        }
    }

    /**
     * time is in the units of the response's costTime. A departure station gets 0. A code is one
     * station code as it appears in the response.
     */
    data class CdAndTime(
        val code: String,
        val time: Int,
    )
}
