/*
 * Builds page-view and event beacons for the matching-condition screens and sends them through the
 * repository. Every beacon starts from createBeaconData, which maps a page type to the fragment
 * class it is logged under. For a given page, fillBeaconData then adds params taken from a
 * MatchingConditionDto, and buildPrefectureParams condenses the prefecture selections into city,
 * station and not-decided params. The instance methods add event-specific params and pass the
 * beacon to trackEventBeacon. sendReferrerBeacon sends a page-view beacon that carries a referrer
 * only on some pages, and the companion functions keep no state of their own.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.MatchingConditionAskingPriceFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive.MatchingConditionPlanToLiveFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class MatchingConditionAnalytics constructor(
        val repository: BkRepository,
        private val matchingConditionUtil: MatchingConditionUtil
) {

    companion object {
        // Cities take precedence over stations; prefectures with neither are reported as not decided.
        fun buildPrefectureParams(prefectures: List<MatchingConditionDto.Prefecture>): ArrayList<Param> {
            val params = ArrayList<Param>()

            // Example: prefecture "13" with cities ["101","102"] yields city keywords "13101" and
            // "13102", while a prefecture with stations ["a:b"] yields station keyword "ab" with
            // its colons stripped.
            val stationKeywords = ArrayList<String>()
            val cityKeywords = ArrayList<String>()
            val undecidedCodes = ArrayList<String>()

            // A prefecture lands in exactly one of the three lists, and its cities win even if it
            // also has stations.
            prefectures.forEach { prefecture ->
                if (!prefecture.cities.isNullOrEmpty()) {
                    prefecture.cities?.forEach { keyword ->
                        cityKeywords.add(prefecture.code + keyword)
                    }
                } else if (!prefecture.stations.isNullOrEmpty()) {
                    prefecture.stations?.forEach { keyword ->
                        stationKeywords.add(keyword.replace(":", ""))
                    }
                } else {
                    undecidedCodes.add(prefecture.code)
                }
            }

            // Only one kind is reported for the whole list: if any prefecture had cities, station
            // keywords gathered from other prefectures are dropped, and those prefectures are not
            // counted as not decided either.
            if (cityKeywords.isNotEmpty()) {
                params.add(Param("CityStation_type", "city"))
                cityKeywords.forEach { keyword -> SharedHelpers.addBeaconParamToList("sc", keyword, params) }
            } else if (stationKeywords.isNotEmpty()) {
                params.add(Param("CityStation_type", "Station"))
                stationKeywords.forEach { keyword -> SharedHelpers.addBeaconParamToList("e", keyword, params) }
            } else {
                SharedHelpers.addBeaconParamToList("CityStation_type", "none", params)
            }

            // Not-decided codes are appended after the type params, one per prefecture, whichever
            // branch ran above.
            if (undecidedCodes.isNotEmpty()) {
                undecidedCodes.forEach { code -> SharedHelpers.addBeaconParamToList("not_decided", code, params) }
            }

            return params
        }

        /**
         * Because this when is an expression with no else, a new page type will not compile until
         * it gets a branch here; City matches by type because it carries a prefectureIndex.
         */
        fun createBeaconData(pageType: MatchingConditionPageType): BeaconData = when (pageType) {
            MatchingConditionPageType.PropertyType -> BeaconData(MatchingConditionPropertyTypeFragment::class.java)
            MatchingConditionPageType.Region -> BeaconData(MatchingConditionRegionFragment::class.java)
            MatchingConditionPageType.Prefecture -> BeaconData(MatchingConditionPrefecturesFragment::class.java)
            is MatchingConditionPageType.City -> BeaconData(MatchingConditionStationAndCityFragment::class.java)
            MatchingConditionPageType.AskingPrice -> BeaconData(MatchingConditionAskingPriceFragment::class.java)
            MatchingConditionPageType.PlanToLive -> BeaconData(MatchingConditionPlanToLiveFragment::class.java)
        }

        fun fillBeaconData(pageType: MatchingConditionPageType, dto: MatchingConditionDto): BeaconData {
            val beaconData = createBeaconData(pageType)

            // Each page logs only the selections made on that page; PlanToLive, the last step,
            // repeats all of them.
            when (pageType) {
                MatchingConditionPageType.PropertyType -> {
                    dto.types.forEach { SharedHelpers.addBeaconParam("se", it, beaconData) }
                }
                MatchingConditionPageType.Region -> {
                    beaconData.addParam(Param("ar", dto.areaCode))
                }
                MatchingConditionPageType.Prefecture -> {
                    dto.prefectures.forEach { prefecture -> beaconData.addParam(Param("ta", prefecture.code)) }
                }
                is MatchingConditionPageType.City -> {
                    // prefectureIndex must be a valid index into dto.prefectures, or the list
                    // access throws; only that one prefecture goes through buildPrefectureParams,
                    // so its CityStation_type reflects it alone.
                    val prefecture = dto.prefectures[pageType.prefectureIndex]
                    buildPrefectureParams(listOf(prefecture)).forEach { param -> beaconData.addParam(param) }
                }
                MatchingConditionPageType.AskingPrice -> {
                    // A null bound is logged as "none" rather than being omitted, so both price
                    // params are always present.
                    beaconData.addParam(Param("price_low", dto.priceLow?.toString() ?: "none"))
                    beaconData.addParam(Param("price_high", dto.priceHigh?.toString() ?: "none"))
                }
                // The params are marked onb_complete_type "new", unlike trackTapEditDone's "edit",
                // and the counts are logged with toString.
                MatchingConditionPageType.PlanToLive -> {
                    beaconData.addParam(Param("onb_complete_type", "new"))
                    dto.types.forEach { SharedHelpers.addBeaconParam("se", it, beaconData) }
                    beaconData.addParam(Param("ar", dto.areaCode))
                    dto.prefectures.forEach { prefecture -> beaconData.addParam(Param("ta", prefecture.code)) }
                    // All prefectures are passed here together, so cities chosen in one prefecture
                    // hide stations chosen in another.
                    buildPrefectureParams(dto.prefectures).forEach { param -> beaconData.addParam(param) }
                    beaconData.addParam(Param("price_low", dto.priceLow?.toString() ?: "none"))
                    beaconData.addParam(Param("price_high", dto.priceHigh?.toString() ?: "none"))
                    beaconData.addParam(Param("otona", dto.peopleOtona.toString()))
                    beaconData.addParam(Param("kodomo", dto.peopleKodomo.toString()))
                }
            }

            return beaconData
        }

        /**
         * This takes an analytics instance because it needs that instance's repository.
         */
        fun sendReferrerBeacon(analytics: MatchingConditionAnalytics, currentPage: MatchingConditionPageType, paramDto: MatchingConditionParamDto) {
            val fromScreenName = paramDto.fromScreenName
            val beaconData = createBeaconData(currentPage)

            // From SelnoLio, four pages get a referrer; from any other source, only PropertyType
            // does.
            val targetPageTypes = when (fromScreenName) {
                MatchingConditionParamDto.FromScreenName.SelnoLio ->
                    listOf(MatchingConditionPageType.PropertyType, MatchingConditionPageType.Region,
                            MatchingConditionPageType.AskingPrice, MatchingConditionPageType.PlanToLive)
                else -> listOf(MatchingConditionPageType.PropertyType)
            }

            if (currentPage in targetPageTypes) {
                // Exhaustive over the source screens, so each source maps to one label; Welcome
                // and RentBuy share "onboarding".
                val referrer = when (fromScreenName) {
                    MatchingConditionParamDto.FromScreenName.Welcome -> "onboarding"
                    MatchingConditionParamDto.FromScreenName.KrPersonalize -> "kr_personalize"
                    MatchingConditionParamDto.FromScreenName.RentBuy -> "onboarding"
                    MatchingConditionParamDto.FromScreenName.Menu -> "menu"
                    MatchingConditionParamDto.FromScreenName.SelnoLio -> "edit"
                    MatchingConditionParamDto.FromScreenName.BuyPropertyList -> "buy_property_list"
                    MatchingConditionParamDto.FromScreenName.UsedMansion -> "list_used_mansion"
                    MatchingConditionParamDto.FromScreenName.NewHouse -> "list_new_house"
                    MatchingConditionParamDto.FromScreenName.UsedHouse -> "list_used_house"
                    MatchingConditionParamDto.FromScreenName.Land -> "list_land"
                }

                beaconData.addParam(Param("referrer", referrer))
            }

            // The page view is sent on every call; on pages outside targetPageTypes it simply
            // carries no referrer.
            analytics.repository.trackPvBeacon(beaconData)
        }
    }

    /**
     * Passes this so the companion version can reach the repository.
     */
    fun sendReferrerBeacon(currentPage: MatchingConditionPageType, paramDto: MatchingConditionParamDto) =
            sendReferrerBeacon(this, currentPage, paramDto)

    /**
     * Back-tap and cancel events carry only the page identity that createBeaconData sets.
     */
    fun trackTapBack(currentPageType: MatchingConditionPageType) {
        val beaconData = createBeaconData(currentPageType)
        repository.trackEventBeacon("TapBack", beaconData)
    }

    fun trackConditionCancel(currentPageType: MatchingConditionPageType) {
        val beaconData = createBeaconData(currentPageType)
        repository.trackEventBeacon("ConditionCancelShow", beaconData)
    }

    fun trackTapEditDone(currentPageType: MatchingConditionPageType) {
        val beaconData = createBeaconData(currentPageType)
        SharedHelpers.addBeaconParam("onb_complete_type", "edit", beaconData)
        // The condition params come from matchingConditionUtil.buildParams, not from a dto passed
        // in, so they reflect whatever the util holds at the time of the call.
        matchingConditionUtil.buildParams().forEach { param -> beaconData.addParam(param) }
        repository.trackEventBeacon("TapEditDone", beaconData)
    }

    fun trackSetMra(priceMra: Float?, availableAmount: Int?, priceReputableHigh: Int?, priceReputableLow: Int?) {
        val beaconData = createBeaconData(MatchingConditionPageType.AskingPrice)

        beaconData.addParam(Param("price_mra", priceMra?.toString() ?: "none"))
        beaconData.addParam(Param("available_amount", availableAmount?.toString() ?: "none"))
        // Integer division truncates: 35999999 becomes 3599, and a null value is logged as "none".
        SharedHelpers.addBeaconParam("price_reputable_high", (priceReputableHigh?.div(10000))?.toString() ?: "none", beaconData)
        SharedHelpers.addBeaconParam("price_reputablelow_low", (priceReputableLow?.div(10000))?.toString() ?: "none", beaconData)

        repository.trackEventBeacon("SetMra", beaconData)
    }

}
