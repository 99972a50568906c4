/*
 * Coordinates the matching property list's data through its repositories and utils, and keeps no
 * mutable state of its own. convertCondition sends the saved matching answers for conversion.
 * createRequest turns a convert response into a list request. That request is the input both
 * fetchMatchingPropertyList and saveMatchingCondition accept.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertResponseDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingConditionConvertRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertySuggestRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil

class MatchingPropertyListUseCase(
    private val context: Context,
    private val matchingConditionConvertRepository: MatchingConditionConvertRepository,
    private val matchingPropertyListRepository: MatchingPropertyListRepository,
    private val matchingPropertySuggestRepository: MatchingPropertySuggestRepository,
    private val matchingPropertyListCountRepository: MatchingPropertyListCountRepository,
    private val beaconRepository: BeaconRepository,
    val matchingConditionUtil: MatchingConditionUtil,
    private val matchingPropertyConditionUtil: MatchingPropertyConditionUtil,
    private val matchingPropertySaveConditionUtil: MatchingPropertySaveConditionUtil
) {
    /**
     * Returns a new live data on each call and mirrors into it every value the repository's live
     * data emits. observeForever needs no lifecycle owner, so forwarding continues for later
     * values too. Its callbacks run on the main thread, which is why the value can be set
     * directly.
     */
    fun fetchMatchingPropertyList(requestDto: MatchingPropertyListRequestDto): MutableLiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            matchingPropertyListRepository.fetchList(
                requestDto
            ).let { resultLiveData ->
                // Forward every result of the repository into the returned live data
                resultLiveData.observeForever(Observer { liveData.value = it })
            }
        }

    /**
     * Sends the saved matching answers to the server, which converts them into the list's conditions.
     */
    fun convertCondition(authParam: Triple<String, String, String>, uuId: String) =
        matchingConditionConvertRepository.convertCondition(matchingConditionUtil.load(), authParam, uuId)

    /**
     * The list request for the conditions that the server converted the answers into.
     */
    fun createRequest(response: MatchingConditionConvertResponseDto, uuId: String): MatchingPropertyListRequestDto =
        with(response.searchParams) {
            // Nullable lists become empty lists, and numeric ends become strings. For example,
            // priceLow null, priceHigh 80000 and areaLow null give priceLow "1", priceHigh "80000"
            // and menMin "0".
            MatchingPropertyListRequestDto(
                uuId = uuId,
                types = types.orEmpty(),
                prefectures = prefectures.orEmpty(),
                cities = cities.orEmpty(),
                roomLayout = roomLayouts.orEmpty(),
                // an end that the server leaves open takes the code of an open end, as the
                // conditions' texts and modal read them
                priceLow = priceLow?.toString() ?: "1",
                priceHigh = priceHigh?.toString() ?: "9999999",
                menMin = areaLow?.toString() ?: "0",
                menMax = areaHigh?.toString() ?: "9999999",
            )
        }

    /**
     * The whole request is handed to the condition util, and whatever it returns is passed back to
     * the caller.
     */
    fun saveMatchingCondition(dto: MatchingPropertyListRequestDto) = matchingPropertyConditionUtil.saveCondition(dto)
}
