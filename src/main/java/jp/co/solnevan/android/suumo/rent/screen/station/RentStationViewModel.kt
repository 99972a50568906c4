/*
 * Holds the state for a rent station picker: loadStations reads the line and station master for
 * the prefecture in the flow data, groups the rows into lines of checkable stations and publishes
 * them in stationLines. A coroutine then fetches hit counts per station and writes them into each
 * station's note. setAllSelected and setStationLines republish the same list after mutating its
 * stations, so hasSelectedStation and allSelected stay in step with the checks. buildListParam
 * turns the checked station codes into the property list request, and it needs loadStations to
 * have set propertyListRequestDto first.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationLineVariable
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationStationVariable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RentStationViewModel(
    application: Application,
    val countRepository: RentCityStationCountRepository,
    val jushoMasterDao: JushoMasterDao,
    val ensenEkiMasterDao: EnsenEkiMasterDao,
    val analytics: RentStationAnalytics
) : BaseViewModel<RentStationParamDto>(application), CoroutineScope {

    /**
     * Set only by loadStations, and only when the flow dto carries a request; buildListParam
     * writes the chosen station codes back into this object.
     */
    lateinit var propertyListRequestDto: PropertyListRequestDto

    val stationLines: MutableLiveData<List<RentStationLineVariable>> = MutableLiveData()

    val prefectureName: MutableLiveData<String> = MutableLiveData()
    val allSelected: MutableLiveData<Boolean> = MutableLiveData()
    val hasSelectedStation: MutableLiveData<Boolean> = MutableLiveData()

    val selectionLiveData: MutableLiveData<Event<Any?>> = MutableLiveData()
    val headerLiveData: MutableLiveData<Event<Any?>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Event<Any?>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Event<Any?>> = MutableLiveData()
    val resultLiveData: MutableLiveData<Event<Any?>> = MutableLiveData()

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others; all of them are
     * cancelled together in onCleared.
     */
    private val job: CompletableJob = SupervisorJob()

    companion object

    override fun initialize(activity: BaseActivity, dto: RentStationParamDto) {
        throw NullPointerException()
    }

    override fun onCleared() {
        coroutineContext.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Republishes the list and recomputes hasSelectedStation from every station on every line;
     * callers pass the mutated list back in so observers see the changes.
     */
    fun setStationLines(stationLines: List<RentStationLineVariable>) {
        this.stationLines.value = stationLines
        val selectableStations = this.stationLines.value?.flatMap { it.stations } ?: return

        hasSelectedStation.value = selectableStations.any { it.isChecked }
    }

    fun getSelectedStationCds(): List<String> {
        // Returns the "ensenCd:ekiCd" codes of the checked stations in line order, or an empty
        // list when no lines are loaded.
        return stationLines.value?.flatMap { it.stations }?.filter { it.isChecked }?.map { it.code }.orEmpty()
    }

    fun buildListParam(): RentListParamDto {
        propertyListRequestDto.station = getSelectedStationCds()
        return RentListParamDto(1, propertyListRequestDto, "60")
    }

    fun getPrefectureCd(): String = flowData.prefectureCode.orEmpty()


    fun loadStations(activity: RentStationActivity, dto: RentStationParamDto) {
        // Runs the base initialize, which the code then reads through flowData and paramDto.
        super.initialize(activity, dto)
        // With no request in the dto, nothing is loaded and propertyListRequestDto stays unset.
        propertyListRequestDto = dto.propertyListRequestDto ?: return
        setStationLines(
            (ensenEkiMasterDao.findByEnsenNameInArea(getPrefectureCd()) as List<EnsenEkiMasterDto>)
                .groupBy { dto -> Pair(dto.tetsudoKaishaCd, dto.ensenNm) }
                .map { (_, value) ->
                    val line: EnsenEkiMasterDto? = value.firstOrNull { dto -> dto.ensHomenCd.substring(1) == getPrefectureCd() }
                    // Each station's code is "ensenCd:ekiCd" and it starts checked if the incoming
                    // request already lists that code. It is visible when allSelected is true or
                    // the station lies in the current prefecture.
                    RentStationLineVariable(
                        ensenEkiMaster = value.firstOrNull(),
                        ensenEkiDispMaster = line,
                        stationVariables = value.mapTo(ArrayList()) { dto ->
                            RentStationStationVariable(
                                code = "${dto.ensenCd}:${dto.ekiCd}",
                                prefectureCd = dto.ensHomenCd.substring(1),
                                label = dto.ekiNm,
                                isChecked = propertyListRequestDto.station.contains("${dto.ensenCd}:${dto.ekiCd}"),
                                note = getApplication<Application>().getString(R.string.label_common_hits_count_default),
                                isVisible = allSelected.value == true || getPrefectureCd() == dto.ensHomenCd.substring(1)
                            )
                        }
                    )
                }
                .sortedWith(compareBy({ it.companyDispSeq }, { it.lineDispSeq }))
        )

        // launch returns at once, so the lines after this block run before the counts arrive. The
        // block ends quietly if there is no area code, the count response is missing or of another
        // type, or no lines are loaded.
        launch map@{
            val areaCd = jushoMasterDao.getAreaCdByShikugunCd(getPrefectureCd()) ?: return@map
            val countDto = countRepository.fetchCount(areaCd, null, RentCityStationCountRepository.Axis.STATION)
                as? PropertyCountResponseDto ?: return@map
            val stations = stationLines.value ?: return@map
            val stationCountMap = countDto.item?.associate { it.ekiCd to it.count }.orEmpty()
            stations.flatMap { it.stations }.forEach {
                // station code is "ensenCd:ekiCd"; counts are keyed by ekiCd
                val ekiCd = it.code.split(":").last()
                // A station missing from the response, or with a non-numeric count, shows 0.
                it.note = getViewModelFormattedString(R.string.label_common_hits_count, stationCountMap[ekiCd]?.toIntOrNull() ?: 0)
            }
            setStationLines(stations)
        }

        prefectureName.value = Prefectures.findByCode(getPrefectureCd())?.name.orEmpty()
        // Any checked station outside the prefecture turns allSelected on so that selection stays
        // visible. Otherwise setAllSelected(false) unchecks and hides every out-of-prefecture
        // station.
        setAllSelected(hasSelectionOutsidePrefecture(stationLines.value))
        analytics.beaconPath = getPrefectureCd()
        analytics.mode = paramDto.mode
        BkRepository.trackPvBeacon(analytics.bkRepository, analytics.buildBeaconData())
    }

    fun hasSelectionOutsidePrefecture(stations: List<RentStationLineVariable>?): Boolean {
        // A null or empty list counts as having no outside selection.
        return if (stations.isNullOrEmpty()) {
            false
        } else {
            stations.any { it.stations.any { it.prefectureCd != getPrefectureCd() && it.isChecked } }
        }
    }

    fun setAllSelected(value: Boolean) {
        val stations = stationLines.value ?: return

        // true only reveals the out-of-prefecture stations and leaves their checks alone; false
        // both unchecks and hides them, so their codes drop out of getSelectedStationCds.
        if (value) {
            stations.flatMap { it.stations }.forEach { it.isVisible = true }
        } else {
            stations.flatMap { it.stations }.filter { it.prefectureCd != getPrefectureCd() }.forEach {
                it.isChecked = false
                it.isVisible = false
            }
        }

        setStationLines(stations)
        // allSelected is set only after the stations are republished, so observers of allSelected
        // already see the updated list.
        allSelected.value = value
    }
}
