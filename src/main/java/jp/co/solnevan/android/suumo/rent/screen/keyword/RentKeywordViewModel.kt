/*
 * Holds the state of the rent keyword search screen and turns it into list rows for cities,
 * stations and a property-name row, each with a property count where one is known. Callers set
 * searchResult and call configureList or onSearch; initialize prepares the base list request,
 * starts the city and station count fetches and sends a page-view beacon. Count fetches run as
 * coroutines on the main dispatcher, store their outcome in cityCountResult and
 * stationCountResult, and rebuild the list when they finish. Row taps copy the base request, apply
 * one condition and emit an Intent to the property list through transitionLiveData.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository.Axis
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItems
import jp.co.solnevan.android.suumo.rent.screen.keyword.repository.RentKeywordCountRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 賃貸版キーワード検索画面のViewModel
 */
class RentKeywordViewModel(
    application: Application,
    private val keywordCountRepository: RentKeywordCountRepository,
    private val stationCityCountRepository: RentCityStationCountRepository,
    private val analytics: RentKeywordAnalytics,
    val jushoMasterDao: JushoMasterDao,
    val ensenEkiMasterDao: EnsenEkiMasterDao
) : BaseViewModel<RentListParamDto>(application), CoroutineScope {

    /**
     * A SupervisorJob lets one failed count coroutine end without cancelling the other or later
     * launches; onCleared cancels it with all its children.
     */
    private val job = SupervisorJob()

    /**
     * Read by configureList, onSearch and onSpecificPropertyNameClicked; countProperties compares
     * against it by identity to drop stale counts.
     */
    var searchResult: Result? = null

    /**
     * Base request set in initialize with sort and prefecture applied; openPropertyList copies it
     * for each tap.
     */
    private var listRequest: PropertyListRequestDto? = null

    val itemsLiveData: MutableLiveData<RentKeywordItems> = MutableLiveData()

    val statusLiveData: MutableLiveData<Any> = MutableLiveData()

    val transitionLiveData: MutableLiveData<Intent> = MutableLiveData()

    /**
     * Moves from StandBy to Loading when a fetch starts, so repeated calls do not fetch twice; a
     * fetch that ends in StandBy lets the next call retry.
     */
    private var cityCountResult: GetCountResult = GetCountResult.StandBy.STAND_BY

    private var stationCountResult: GetCountResult = GetCountResult.StandBy.STAND_BY

    override fun onCleared() = coroutineContext.cancel()

    /**
     * Each access builds a new context, but the same job is always used, so cancelling it stops
     * every coroutine launched here.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * キーワード検索画面用のリストアイテムを組み立てる
     */
    fun configureList() {
        val result = searchResult

        val itemsLiveListItems: RentKeywordItems
        // With no searchResult all sections are empty and there is no property-name row.
        if (result != null) {
            val cities = result.cities
            val keywords = result.keywords
            // 市区町村
            val cityItems = when {
                // 有効な市区町村の入力があったときは件数も設定する
                cities.isNotEmpty() -> cities.map {
                    val name = it.shikugunKukuri3Nm
                    // Counts are keyed by shikugunKukuri3Cd alone; the row's code is
                    // shikugunKukuri1Cd plus shikugunKukuri3Cd joined, and that joined code is
                    // what onCityClicked passes on. A null count means the counts are still
                    // loading or unavailable.
                    val count = cityCountResult.countsByCode?.get(it.shikugunKukuri3Cd)
                    RentKeywordItemVariable.CityOrStation(name, count, keywords, it.shikugunKukuri1Cd + it.shikugunKukuri3Cd)
                }
                // 有効な市区町村の入力がないときは「市区町村名で検索していないことを知らせる箱」を追加する
                else -> listOf(RentKeywordItemVariable.Empty(keywords, RentKeywordItemVariable.Empty.Label.CITY))
            }

            // 駅
            val stationItems = if (result.stations.isNotEmpty()) {
                // 路線が複数から出力されることがある駅名を抽出する
                val duplicableStationNames = result.stations
                    .mapNotNull { it.ekiNm }
                    .groupingBy { it }
                    .eachCount()
                    .filter { it.value > 1 }
                    .keys
                    .toList()

                // Example: two entries named 新宿 from different companies both become "新宿駅
                // (company)", while a name seen once stays "渋谷駅". Names that are null are never
                // counted, so they never get a company label.
                result.stations.map {
                    // 路線が複数から出力されることがある駅名の場合鉄道会社名を付加する
                    val label = if (duplicableStationNames.contains(it.ekiNm)) {
                        " (${it.tetsudoKaishaNm})"
                    } else {
                        ""
                    }
                    val name = "${it.ekiNm}駅$label"
                    val count = stationCountResult.countsByCode?.get(it.ekiCd)
                    // The row code is ensenCd and ekiCd joined by a colon, the form
                    // onStationClicked puts in the request's station list.
                    RentKeywordItemVariable.CityOrStation(name, count, result.keywordsForStation, it.ensenCd + ":" + it.ekiCd)
                }
            } else {
                listOf(RentKeywordItemVariable.Empty(keywords, RentKeywordItemVariable.Empty.Label.STATION))
            }

            // フリーワード, 件数
            val name = (if (result.getValidKeywords().isEmpty()) {
                getViewModelString(R.string.msg_common_keyword_error_input)
            } else {
                null
            })
            val propertyCount = RentKeywordItemVariable.PropertyName(keywords, result.propertyCount, name)

            itemsLiveListItems = RentKeywordItems(cityItems, stationItems, propertyCount)
        } else {
            itemsLiveListItems = RentKeywordItems(emptyList(), emptyList(), null)
        }
        // postValue hands the value to the main thread, and several posts before it runs may reach
        // observers as only the last one.
        itemsLiveData.postValue(itemsLiveListItems)
    }

    fun onSearch() {
        val result = searchResult ?: return
        launch {
            countProperties(result)
        }
    }

    /**
     * Only keywords longer than one character are sent, together with the prefecture code from the
     * flow.
     */
    suspend fun countProperties(result: Result) {
        val keywords = result.getValidKeywords()
        val conditionSelect = flowData.prefectureCode
        val propertyCount = keywordCountRepository.getCounts(keywords, conditionSelect)
        // 取得中に検索条件が変わっていたら反映しない
        if (searchResult === result) {
            // Identity, not equality, is checked: Result equality ignores propertyCount, so a new
            // but equal Result still counts as a changed search and the count is dropped.
            result.propertyCount = propertyCount
            configureList()
        }
    }

    /**
     * 画面表示に使う市区町村・駅ごとの物件数を非同期で取得する
     */
    fun getCityAndStationCountIfNeeded() {
        val conditionSelect = flowData.prefectureCode
        val shikugunCd = conditionSelect
        // Looked up on every call, even when neither count is fetched; a null area code makes
        // fetchCounts return StandBy.
        val areaCd = jushoMasterDao.getAreaCdByShikugunCd(shikugunCd)

        if (cityCountResult is GetCountResult.StandBy) {
            cityCountResult = GetCountResult.Loading.LOADING
            // Each axis runs in its own child coroutine, so whichever finishes first rebuilds the
            // list with its counts while the other section still shows none.
            this@RentKeywordViewModel.launch {
                val result = fetchCounts(this@RentKeywordViewModel, areaCd, conditionSelect, Axis.CITY) {
                    it.shikugunKukuri3Cd
                }
                cityCountResult = result
                configureList()
            }
        }
        if (stationCountResult is GetCountResult.StandBy) {
            stationCountResult = GetCountResult.Loading.LOADING
            this@RentKeywordViewModel.launch {
                val result = fetchCounts(this@RentKeywordViewModel, areaCd, conditionSelect, Axis.STATION) {
                    it.ekiCd
                }
                stationCountResult = result
                configureList()
            }
        }
    }

    override fun initialize(
        activity: BaseActivity?,
        paramDto: RentListParamDto?
    ) {
        // The base class is expected to set paramDto and flowData here; the lines below read both.
        super.initialize(activity, paramDto)
        val request = this.paramDto.propertyListRequestDto
        request.sort = "19"
        request.prefectureCd = flowData.prefectureCode
        listRequest = request

        // Must follow the flowData setup above, since the fetch reads the prefecture code from it.
        getCityAndStationCountIfNeeded()

        // The flow carries the prefecture code and, in sessionId, the search route.
        val keyword = flowData.prefectureCode
        val keywordEki = flowData.sessionId
        analytics.keyword = keyword
        analytics.keywordEki = keywordEki
        val data = BeaconData(RentKeywordAnalytics::class.java)
        data.params.addAll(BeaconUtil.prefectureParams(analytics.keyword))
        data.params.add(Param("dousen", analytics.keywordEki))
        // Sends a page-view beacon with the prefecture params and the "dousen" param taken from
        // the flow.
        BkRepository.trackPvBeacon(analytics.bkRepository, data)
    }

    /**
     * 市区郡の行をタップ: その市区郡で物件一覧へ
     */
    fun onCityClicked(city: String, cityCode: String?, keywords: ArrayList<String>) {
        // A null code leaves the screen as it is; nothing is emitted.
        val code = cityCode ?: return
        openPropertyList { it.city = listOf(code) }
    }

    /**
     * 駅の行をタップ: その駅 (沿線コード:駅コード) で物件一覧へ
     */
    fun onStationClicked(station: String, stationCode: String?, keywords: ArrayList<String>) {
        val code = stationCode ?: return
        openPropertyList { it.station = listOf(code) }
    }

    /**
     * 物件名の行をタップ: 入力したキーワードで物件一覧へ
     */
    fun onSpecificPropertyNameClicked() {
        // Does nothing when no search has been set; an empty keyword list still opens the list.
        val keywords = searchResult?.getValidKeywords() ?: return
        openPropertyList { it.query = keywords }
    }

    private fun openPropertyList(update: (PropertyListRequestDto) -> Unit) {
        // Each tap starts from the request set up in initialize, so one tap's condition does not
        // carry over to the next.
        val request = ParamUtil.copyPropertyListRequestDto(listRequest ?: paramDto.propertyListRequestDto).also(update)
        // paramDto's request is replaced with the copy, but listRequest stays unchanged as the
        // base for the next tap.
        paramDto.propertyListRequestDto = request
        val intent = IntentUtil.createParcelableIntent(getApplication(), RentPropertyListActivity::class.java, paramDto)
        BeaconFlowManager.putClearData(intent, flowData)
        // Assigning value, unlike postValue, must happen on the main thread, which the click
        // handlers are assumed to run on.
        transitionLiveData.value = intent
    }

    /**
     * Loading and StandBy are shared instances with no map, so their countsByCode is null; only
     * Available carries counts.
     */
    private sealed class GetCountResult(val countsByCode: LinkedHashMap<String, Int>?) {

        class Loading(map: LinkedHashMap<String, Int>?) : GetCountResult(map) {
            companion object {
                val LOADING = Loading(null)
            }
        }

        class StandBy(map: LinkedHashMap<String, Int>?) : GetCountResult(map) {
            companion object {
                val STAND_BY = StandBy(null)
            }
        }

        class Available(map: LinkedHashMap<String, Int>) : GetCountResult(map)
    }

    data class Result(
        val keywords: ArrayList<String>,
        val keywordsForStation: ArrayList<String>,
        val cities: ArrayList<JushoMasterDto>,
        val stations: ArrayList<EnsenEkiMasterDto>
    ) {
        /**
         * Declared outside the constructor, so it is left out of equals, hashCode and copy;
         * countProperties fills it in later.
         */
        var propertyCount: Int? = null

        fun getValidKeywords(): ArrayList<String> {
            val result = ArrayList<String>()
            for (keyword in keywords) {
                // Single-character keywords are dropped: ["渋", "渋谷"] gives ["渋谷"].
                if (keyword.length > 1) {
                    result.add(keyword)
                }
            }
            return result
        }
    }

    private companion object {
        /**
         * 件数を取得し、[group]で得たコードごとに合計する
         */
        private suspend fun fetchCounts(
            vm: RentKeywordViewModel,
            areaCode: String?,
            conditionSelect: String,
            axis: Axis,
            group: (PropertyCountResponseDto.Item) -> String
        ): GetCountResult {
            // Returns StandBy when no area code was found for the prefecture.
            val code = areaCode ?: return GetCountResult.StandBy.STAND_BY
            // The cast accepts a null response, which leads to the StandBy branch below.
            val response = vm.stationCityCountRepository.fetchCount(code, conditionSelect, axis) as PropertyCountResponseDto?

            val items = response?.item
            if (items != null) {
                // Example: items (A,"3"), (A,"2"), (B,"x") give A=5 and B=0, because counts that
                // do not parse are skipped and an empty sum is zero. LinkedHashMap keeps codes in
                // the order they first appear.
                val itemsByCode = items.groupBy(group)
                val countMap = itemsByCode.mapValues { (_, values) ->
                    values.mapNotNull { it.count.toIntOrNull() }.sum()
                }
                return GetCountResult.Available(LinkedHashMap(countMap))
            } else {
                return GetCountResult.StandBy.STAND_BY
            }
        }
    }
}
