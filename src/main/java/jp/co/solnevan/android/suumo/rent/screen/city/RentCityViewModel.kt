/*
 * Holds the cities of one prefecture together with their checked state and the one-shot events the
 * screen reacts to. initialize builds the city rows from jushoMasterDao and pre-checks those
 * already in the incoming request. It then launches a coroutine that fills in hit counts and sends
 * a page-view beacon. Selection changes go through setCityItems so that anyChecked stays in step.
 * buildListParam needs initialize to have stored a request first.
 */
package jp.co.solnevan.android.suumo.rent.screen.city

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityItemVariable
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RentCityViewModel(
    application: Application,
    private val countRepository: RentCityStationCountRepository,
    private val jushoMasterDao: JushoMasterDao,
    private val analytics: RentCityAnalytics
) : BaseViewModel<RentCityParamDto>(application), CoroutineScope {

    /**
     * Assigned only by initialize when the parameter carries a request; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var propertyListRequestDto: PropertyListRequestDto

    val cityItems = MutableLiveData<List<RentCityItemVariable>>()
    val anyChecked = MutableLiveData<Boolean>()
    val conditionsEvent = MutableLiveData<Event<TransitionData<RentConditionsParamDto>>>()
    val listEvent = MutableLiveData<Event<TransitionData<RentListParamDto>>>()
    val resultEvent = MutableLiveData<Event<ConditionResultDto>>()

    /**
     * Updates both LiveData together, so observers of anyChecked see a value consistent with the
     * list.
     */
    fun setCityItems(list: List<RentCityItemVariable>) {
        cityItems.value = list
        anyChecked.value = list.any { it.isChecked }
    }

    /**
     * Keeps the order of cityItems and returns an empty list when no items are loaded.
     */
    fun getSelectedCodes(): List<String> {
        return cityItems.value
            ?.filter { it.isChecked }
            ?.map { it.code }
            ?: emptyList()
    }

    /**
     * Mutates the shared request object: with items A and C checked, city becomes [A, C],
     * replacing any earlier value.
     */
    fun buildListParam(): RentListParamDto {
        propertyListRequestDto.city = getSelectedCodes()

        return RentListParamDto(2, propertyListRequestDto, "60")
    }

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others or the job
     * itself.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun initialize(activity: BaseActivity?, param: RentCityParamDto?) {
        super.initialize(activity, param)
        // Without a request, nothing below runs: no items, no counts, no beacon, and
        // propertyListRequestDto stays uninitialized.
        if (param?.propertyListRequestDto == null) {
            return
        }

        propertyListRequestDto = param.propertyListRequestDto
        val NOTE_DEFAULT = getViewModelString(R.string.label_common_hits_count_default)
        val pref = flowData.prefectureCode ?: ""
        // Each code is the prefecture code followed by the row's shikugunKukuri3Cd; for example,
        // "13" plus "101" gives "13101". A null city list in the request leaves every row
        // unchecked.
        setCityItems(jushoMasterDao.findKukuri3ListByCode(pref)
            .map {
                val code = (flowData.prefectureCode ?: "") + it.shikugunKukuri3Cd
                RentCityItemVariable(
                    code,
                    it.shikugunKukuri3Nm,
                    NOTE_DEFAULT,
                    paramDto.propertyListRequestDto.city?.contains(code) ?: false
                )
            })

        // Fetch the hit count of each city and show it as the item's note
        launch {
            // Stops without changing notes if there is no area code or the response is not a
            // PropertyCountResponseDto.
            val areaCd = jushoMasterDao.getAreaCdByShikugunCd(flowData.prefectureCode ?: "") ?: return@launch
            val info = countRepository.fetchCount(areaCd, flowData.prefectureCode ?: "", RentCityStationCountRepository.Axis.CITY)
                as? PropertyCountResponseDto ?: return@launch
            // Runs on Main and maps the current value, so checks toggled while the fetch was
            // pending are kept. Items are matched by the same code concatenation, and a city
            // absent from the response shows 0. Only notes change here, so anyChecked does not
            // need recomputing.
            cityItems.value = cityItems.value?.map { cityItem ->
                val count = info.item.firstOrNull {
                    it.todofukenCd + it.shikugunKukuri3Cd == cityItem.code
                }?.count?.toInt() ?: 0
                cityItem.copy(note = getViewModelFormattedString(R.string.label_common_hits_count, count))
            }
        }

        // Both fields must be set before the beacon is built, because pageLevel reads
        // analytics.mode and the prefecture params read screenName.
        analytics.screenName = flowData.prefectureCode
        analytics.mode = paramDto.mode

        val param2 = flowData.sessionId
        val beaconData = BeaconData().apply {
            val pageLevel = when (analytics.mode) {
                RentCityParamDto.Mode.SEARCH -> "0000"
                RentCityParamDto.Mode.CONFIGURE -> "0001"

                null -> throw RuntimeException()
            }

            pageId = "06-HON-040-JOKX-$pageLevel"
            pageName = "エリアを選択"

            params.addAll(BeaconUtil.prefectureParams(analytics.screenName))


            val param = Param("dousen", param2)
            params.add(param)
        }
        BkRepository.trackPvBeacon(analytics.bkRepository, beaconData)
    }

    /**
     * Cancelling the context cancels the supervisor job, which stops the count fetch if it is
     * still running.
     */
    override fun cancelJobs() {
        this.coroutineContext.cancel()
    }
}
