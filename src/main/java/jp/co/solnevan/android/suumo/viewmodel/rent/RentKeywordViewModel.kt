/*
 * Backs a rent keyword search screen. onSearch splits the typed text into keywords, looks up
 * matching cities and stations for the target prefecture, stores them in result and rebuilds the
 * list posted to items. The property count for the keywords and the per-city and per-station
 * counts are fetched through countRepository inside f_2.c blocks, and each completion calls
 * buildItems again so the list fills in as data arrives. City and station counts live in two
 * CountState fields that outlive a single search, while the property count belongs to the current
 * Result. initialize must run before the click handlers because it sets requestDto, which each
 * handler's request is built from.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import android.app.Application

import androidx.lifecycle.q_2

import com.google.gson.internal.j_2

import java.util.Locale
import java.util.regex.Pattern

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.RentKeywordActivity
import jp.co.solnevan.android.suumo.activity.rent.RentKeywordActivity.ItemVariable
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.repository.rent.RentKeywordCountRepository

import d5.DialogUtils

import ka.f_2
import ka.h1_2
import ka.y_2
import ka.z_2

import kotlin.coroutines.CoroutineContext

import n9.KeywordConverter
import n9.KrType

import na.l_2

import p9.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory

import x6.AreaNameResolver
import x6.StationMasterReader

class RentKeywordViewModel(
    application: Application,
    private val bkRepository: BkRepository,
    private val countRepository: RentKeywordCountRepository,
    private val jushoMasterDao: AreaNameResolver,
    private val ensenEkiMasterDao: StationMasterReader
) : BaseViewModel<RentListParamDto>(application), z_2 {
    /**
     * Created once, and joined with l_2.a each time coroutineContext is read.
     */
    private val job = j_2.a() as h1_2

    override val coroutineContext: CoroutineContext
        get() = l_2.a + job

    /**
     * Receives a fresh Items value on every buildItems call, including an empty one when there is
     * no search.
     */
    val items = q_2<RentKeywordActivity.Items>()

    private lateinit var requestDto: PropertyListRequestDto

    /**
     * Receives paramDto each time a city, station or keyword click goes through updateRequest.
     */
    val searchParam = q_2<RentListParamDto>()

    /**
     * Idle means not requested yet, or the last request returned no items. Loading blocks a second
     * request for the same axis. Counts holds summed counts keyed by city or station code.
     */
    private sealed class CountState(val counts: Map<String, Int>?) {
        object Idle : CountState(null)
        object Loading : CountState(null)
        class Counts(value: Map<String, Int>) : CountState(value)
    }

    /**
     * keywords から取得した一時的な結果を保持する。
     * 非同期で取得した件数が現在の検索に対するものか判定するためにも使う
     * @see onSearch
     */
    private var result: Result? = null

    /**
     * propertyCount sits outside the constructor, so data class equality ignores it. Two searches
     * with the same keywords produce equal Results, which is why onSearch compares them by
     * identity.
     */
    private data class Result(
        val keywords: List<String>,
        val keywordsForStation: List<String>,
        val cities: List<JushoMasterDto>,
        val stations: List<EnsenEkiMasterDto>
    ) {
        /**
         * Keywords of one character are dropped. For example, ["AB", "X"] gives ["AB"], and an
         * empty list makes buildItems show the input error.
         */
        fun validKeywords(): List<String> = keywords.filter { it.length > 1 }
        var propertyCount: Int? = null
    }

    private var cityCountState: CountState = CountState.Idle
    private var stationCountState: CountState = CountState.Idle

    private fun buildItems() {
        items.j(
            result?.let { result ->
                val cities = if (result.cities.isNotEmpty()) {
                    // A city's count stays null until cityCountState holds Counts, and also when
                    // the code is absent from the map.
                    result.cities.map { city ->
                        ItemVariable.CityOrStation(
                            city.shikugunKukuri3Nm,
                            cityCountState.counts?.get(city.shikugunKukuri3Cd),
                            result.keywords
                        )
                    }
                } else {
                    listOf(
                        ItemVariable.Empty(
                            result.keywords,
                            ItemVariable.Empty.Label.CITY
                        )
                    )
                }
                val stations = if (result.stations.isNotEmpty()) {
                    // Collects station names that appear more than once. For example, two stations
                    // named "A" yield ["A"], so both get their railway company name appended.
                    val duplicatedNames = result
                        .stations
                        .mapNotNull(EnsenEkiMasterDto::ekiNm)
                        .groupingBy { it }
                        .eachCount()
                        .filter { (_, count) -> count > 1 }
                        .keys
                        .toList()
                    result.stations.map { station ->
                        val postfix = if (duplicatedNames.contains(station.ekiNm)) {
                            " (${station.tetsudoKaishaNm})"
                        } else {
                            ""
                        }
                        // The label is the station name plus 駅 plus any postfix, for example "A駅
                        // (company)". Its keywords are the ones with a trailing 駅 removed.
                        ItemVariable.CityOrStation(
                            "${station.ekiNm}駅$postfix",
                            stationCountState.counts?.get(station.ekiCd),
                            result.keywordsForStation
                        )
                    }
                } else {
                    listOf(
                        ItemVariable.Empty(
                            result.keywords,
                            ItemVariable.Empty.Label.STATION
                        )
                    )
                }
                RentKeywordActivity.Items(
                    cities = cities,
                    stations = stations,
                    propertyName = ItemVariable.PropertyName(
                        keywords = result.keywords,
                        count = result.propertyCount,
                        errorMessage = if (result.validKeywords().isEmpty()) {
                            // Shown only when no keyword is longer than one character.
                            DialogUtils.getString(this, R.string.msg_common_keyword_error_input)
                        } else {
                            null
                        }
                    )
                )
            } ?: RentKeywordActivity.Items(emptyList(), emptyList(), null)
        )
    }

    private fun getCityAndStationCountIfNeeded() {
        val prefecture = flowData.targetPrefecture
        // Both axes are queried with the same area code derived from the prefecture.
        jushoMasterDao.getAreaCode(prefecture).let { code ->
            if (cityCountState == CountState.Idle) {
                // Set before f_2.c is called, so a repeated call from onSearch skips this axis
                // while it is still in progress.
                cityCountState = CountState.Loading
                f_2.c(this) {
                    // If getCount returns Idle, the next onSearch requests this axis again.
                    cityCountState = getCount(code, RentKeywordCountRepository.Axis.CITY) {
                        it.shikugunKukuri3Cd
                    }
                    buildItems()
                }
            }
            if (stationCountState == CountState.Idle) {
                stationCountState = CountState.Loading
                f_2.c(this) {
                    stationCountState = getCount(code, RentKeywordCountRepository.Axis.STATION) {
                        it.ekiCd
                    }
                    buildItems()
                }
            }
        }
    }

    /**
     * Groups the response items by the selector's code and sums their counts. For example, items
     * for code "1" with counts "3" and "x" give {"1": 3}, since non-numeric counts are skipped. A
     * null response or null item list gives Idle.
     */
    private suspend fun getCount(
        areaCode: String,
        axis: RentKeywordCountRepository.Axis,
        selector: (PropertyCountResponseDto.Item) -> String
    ): CountState =
        countRepository.getCount(flowData.targetPrefecture, areaCode, axis)?.item?.let<List<PropertyCountResponseDto.Item>, CountState> { items ->
            CountState.Counts(items.groupBy(selector).mapValues {
                it.value.mapNotNull { item ->
                    item.count.toIntOrNull()
                }.sum()
            })
        } ?: CountState.Idle

    /**
     * requestDto is lateinit, so this must run before updateRequest is used. It sets the sort and
     * the prefecture once, and later clicks build on that value.
     */
    override fun initialize(activity: BaseActivity, dto: RentListParamDto) {
        super.initialize(activity, dto)
        requestDto = paramDto.propertyListRequestDto.apply {
            sort = "19"
            prefectureCd = flowData.targetPrefecture
        }
        // Starts the city and station count requests before any keyword is entered.
        getCityAndStationCountIfNeeded()
        BeaconData(RentKeywordViewModel::class.java).also { data ->
            data.params.addAll(BeaconParamFactory.createParams(flowData.condition))
            data.params.add(Param("dousen", flowData.dousen))
            bkRepository.trackPageView(data)
        }
    }

    /**
     * Does nothing without a result or when the index is out of range. The city code sent is
     * shikugunKukuri1Cd followed directly by shikugunKukuri3Cd.
     */
    private fun onClickCity(index: Int) {
        result?.cities?.getOrNull(index)?.let { city ->
            updateRequest { dto ->
                dto.city = listOf(city.shikugunKukuri1Cd + city.shikugunKukuri3Cd)
            }
        }
    }

    /**
     * With no current result, query is set to null.
     */
    private fun onClickKeyword() {
        val keywords = result?.keywords
        updateRequest { dto ->
            dto.query = keywords
        }
    }

    /**
     * The station filter is the line code and station code joined by a colon, for example ensenCd
     * "L" and ekiCd "E" give "L:E".
     */
    private fun onClickStation(index: Int) {
        result?.stations?.getOrNull(index)?.let { station ->
            updateRequest { dto ->
                dto.station = listOf(station.ensenCd + ":" + station.ekiCd)
            }
        }
    }

    /**
     * Splits on control characters, ASCII spaces and full-width spaces, drops blank pieces, then
     * upper-cases each piece and passes it to KeywordConverter.
     */
    private fun onSearch(keyword: String) {
        val keywords =
            keyword.split(Pattern.compile("[\\p{C} 　]")).filterNot { key -> key.isBlank() }.map { key ->
                KeywordConverter.convert(key.toUpperCase(Locale.ENGLISH))
            }
        // Clearing result here also makes any pending count for an earlier search fail the
        // identity check.
        if (keywords.isEmpty()) {
            result = null
            buildItems()
            return
        }
        // Strips one trailing 駅 for the station lookup. For example, converted keywords ["AB駅",
        // "X"] give ["AB", "X"], while validKeywords keeps only "AB駅".
        val keywordsForStation = keywords.map { keyword ->
            Regex("""^(.+)駅$""").replace(keyword) { it.groupValues[1] }
        }
        val prefecture = flowData.targetPrefecture
        // Published and rendered at once, with counts still missing. They arrive later through
        // f_2.c.
        val result = Result(
            keywords,
            keywordsForStation,
            jushoMasterDao.findByKeywords(prefecture, keywords),
            ensenEkiMasterDao.findByKeywords(prefecture, *keywordsForStation.toTypedArray())
        ).also {
            this.result = it
            buildItems()
        }
        // No count request is made when every keyword has one character. In that case the error
        // message shows and propertyCount stays null.
        if (result.validKeywords().isNotEmpty()) {
            f_2.c(this) {
                val count = countRepository.getCounts(result.validKeywords(), flowData.targetPrefecture)
                // 現在の結果と同一であれば検索と一致していると判定してUIに反映する
                if (this@RentKeywordViewModel.result === result) {
                    // Reached only when no newer onSearch has replaced result, so a stale count is
                    // never shown for a different search.
                    result.propertyCount = count
                    buildItems()
                }
            }
        }
        // Retries any axis whose earlier count request left it Idle.
        getCityAndStationCountIfNeeded()
    }

    /**
     * block runs on the object that KrType.copy returns for requestDto. That object replaces
     * paramDto.propertyListRequestDto, and paramDto is then posted to searchParam.
     */
    private fun updateRequest(block: (PropertyListRequestDto) -> Unit) {
        searchParam.j(
            paramDto.apply {
                propertyListRequestDto = KrType.copy(requestDto).also(block)
            }
        )
    }

    /**
     * Hands the same coroutineContext used by the f_2.c calls to y_2.c.
     */
    override fun onCleared() {
        y_2.c(coroutineContext)
    }
}
