/*
 * Sends analytics event beacons for the matching property list screen. Each public method builds a
 * BeaconData tagged with this class, adds named Param values, and hands it with an event name to
 * bkRepository.trackEventBeacon. Most events go through the private track helper, which takes any
 * number of parameters. The mylist, search bar and suggest impression methods build their data
 * inline instead. The top-level extension toSuggestParamList turns a suggest DTO into parameters
 * for the suggest impression beacon.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

/**
 * Every beacon in this class is sent through bkRepository, and each one is labelled with this
 * class rather than the caller's class.
 */
class MatchingPropertyListAnalytics(
    val bkRepository: BkRepository,
    private val matchingConditionUtil: MatchingConditionUtil,
) {
    /**
     * The event name is AddMylist for both adding and removing, and isAdd only switches
     * action_type between "add" and "delete". The type and code values go out unchanged as se and
     * nc.
     */
    fun trackMylistAction(type: String, code: String, isAdd: Boolean) {
        val data = BeaconData(MatchingPropertyListAnalytics::class.java)
        data.addParam(Param("se", type))
        data.addParam(Param("nc", code))
        data.addParam(Param("action_type", if (isAdd) "add" else "delete"))
        this.bkRepository.trackEventBeacon("AddMylist", data)
    }

    /**
     * The type is appended to a fixed prefix, so type "Top" sends the event
     * "ImpressionSearchbarTop", with no parameters.
     */
    fun trackImpressionSearchbar(type: String) {
        this.bkRepository.trackEventBeacon(
            "ImpressionSearchbar$type",
            BeaconData(MatchingPropertyListAnalytics::class.java)
        )
    }

    /**
     * The event name is built the same way as the impression event, so a tap and an impression for
     * the same type differ only in prefix.
     */
    fun trackTapSearchbar(type: String) {
        this.bkRepository.trackEventBeacon(
            "TapSearchbar$type",
            BeaconData(MatchingPropertyListAnalytics::class.java)
        )
    }

    /**
     * Parameters are added in the order they are given, and a call with no parameters sends a
     * beacon that carries none.
     */
    private fun track(event: String, vararg params: Param) {
        val data = BeaconData(MatchingPropertyListAnalytics::class.java)
        params.forEach { data.addParam(it) }
        this.bkRepository.trackEventBeacon(event, data)
    }

    fun trackEventBeaconChangeSort(sort: String) = track("ChangeSort", Param("sort", sort))

    fun trackEventBeaconTapSortClose() = track("TapSortClose")

    fun trackEventBeaconConditionButton() = track("ConditionButton")

    fun trackEventBeaconAddCondition() = track("AddCondition")

    fun trackEventBeaconSearchConditionTapConditionPartsOpen(partsName: String) =
        track("SearchConditionTapConditionPartsOpen", Param("parts", partsName))

    fun trackEventBeaconSearchConditionTapDeleteButton(partsName: String) =
        track("SearchConditionTapDeleteButton", Param("parts", partsName))

    /**
     * The suggest parameters come first, then search_id and the two positions, which are sent as
     * decimal strings: suggestPosition 2 becomes "2".
     */
    fun trackEventBeaconSearchSuggestImpression(
        dto: MatchingPropertySuggestParamDto,
        searchId: String,
        suggestPosition: Int,
        position: Int,
    ) {
        val data = BeaconData(MatchingPropertyListAnalytics::class.java)
        dto.toSuggestParamList().forEach { data.addParam(it) }
        data.addParam(Param("search_id", searchId))
        data.addParam(Param("suggest_position", suggestPosition.toString()))
        data.addParam(Param("position", position.toString()))
        this.bkRepository.trackEventBeacon("SearchSuggestImpression", data)
    }

    /**
     * A null cassetteInfo still sends an nc parameter, but its value is null because projectCd is
     * read through a safe call.
     */
    fun trackEventBeaconPlcm2serpsImpression(
        injectionPropertyIndex: Int,
        cassetteInfo: MatchingPropertyListResponseDto.Item?,
    ) = track(
        "Plcm2serpsImpression",
        Param("nc", cassetteInfo?.projectCd),
        Param("cassette_position", injectionPropertyIndex.toString()),
    )

    fun trackNotificationImpression() = track("NotificationImpression")
}

/**
 * Builds the suggest parameters from three parts: a suggest type label, the pv_based flag, and
 * parameters drawn only from the first entry of suggestParams.
 */
fun MatchingPropertySuggestParamDto.toSuggestParamList(): ArrayList<Param> {
    val array = arrayListOf<Param>()
    // suggestType 1 maps to "Refinement" and 3 maps to "RelaxingCondition". Any other value yields
    // null, so the run block is skipped and no suggest_type is added.
    when (this.suggestSearch.suggestType) {
        1 -> "Refinement"
        3 -> "RelaxingCondition"
        else -> null
    }?.run {
        SharedHelpers.addBeaconParamToList("suggest_type", this, array)
    }
    // pv_based is added whatever the suggest type, so it is present even when suggestParams is
    // empty.
    array.add(Param("pv_based", this.suggestSearch.pvBased.toString()))
    // Only the first map entry is read. An empty map returns early with just the type and pv_based
    // parameters.
    val (key, value) = this.suggestSearch.suggestParams.entries.firstOrNull() ?: return array
    // For the list-valued keys (SE, M and SC), each element becomes its own parameter, and a
    // non-String element gives a null value. If one of these keys does not hold a list, nothing is
    // added. For the other known keys, the value gives one parameter, whose value is null unless
    // it is an Int. For example, KAMIN mapped to 50 adds price_low "50".
    when (key) {
        "SE" -> {
            (value as? List<*>)?.run {
                array.addAll(
                    this.map {
                        Param("se", it as? String)
                    }
                )
            }
        }
        "KAMIN" -> {
            array.add(Param("price_low", (value as? Int)?.toString()))
        }
        "KAMAX" -> {
            array.add(Param("price_high", (value as? Int)?.toString()))
        }
        "M" -> {
            (value as? List<*>)?.run {
                array.addAll(
                    this.map {
                        Param("Madori", it as? String)
                    }
                )
            }
        }
        "MENMIN" -> {
            array.add(Param("MenMin", (value as? Int)?.toString()))
        }
        "MENMAX" -> {
            array.add(Param("MenMax", (value as? Int)?.toString()))
        }
        "ET" -> {
            array.add(Param("Ekitoho", (value as? Int)?.toString()))
        }
        "CN" -> {
            array.add(Param("Chikunen", (value as? Int)?.toString()))
        }
        "SC" -> {
            (value as? List<*>)?.run {
                array.addAll(
                    this.map {
                        Param("sc", it as? String)
                    }
                )
            }
        }
        else -> {

        }
    }

    // An unrecognised key falls through the empty else branch, so the list keeps only the
    // parameters added before it.
    return array
}
