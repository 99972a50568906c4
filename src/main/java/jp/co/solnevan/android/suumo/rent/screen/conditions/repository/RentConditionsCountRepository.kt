/*
 * Computes the total hit count for a property search and, for rent, floor area, walk time and
 * building age, how many extra hits widening that condition by one option step would bring.
 * getCount copies the request and runs six widened counts concurrently with the total count. For
 * each condition it then keeps only the widening with the largest positive gain. CountFetcher
 * turns the callback-based API task into a suspend call that yields null on error, and getCount
 * returns null when the total itself can't be fetched.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.repository

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.data.Option
import jp.co.solnevan.android.suumo.rent.data.RentConditionCountDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RentConditionsCountRepository(val countFetcher: CountFetcher) {
    /**
     * Ordered option lists for each condition. A widening step moves to the neighbouring index in
     * these lists, so their order sets what "one step" means.
     */
    data class OptionsForCount(
        val rent: ArrayList<Option>,
        val walkTime: ArrayList<Option>,
        val area: ArrayList<Option>,
        val buildingAge: ArrayList<Option>
    )

    class CountFetcher(val propertyListApi: PropertyListApi) {

        /**
         * On success it resumes with totalJukoDaihyo, which may be null. On error it resumes with
         * null.
         */
        suspend fun fetch(dto: PropertyListRequestDto): Int? = suspendCancellableCoroutine { k ->
            val task = propertyListApi.createPropertyListTask(
                object : ApiTask.Callback<PropertyListResponseDto> {
                    override fun onSuccess(result: PropertyListResponseDto?) {
                        k.resume(result?.totalJukoDaihyo)
                    }

                    override fun onCancelled() {
                        // empty
                    }

                    override fun onError(errorCode: Int, errorType: Int) {
                        k.resume(null)
                    }
                },
                dto.toParam()
            )
            // Cancelling the coroutine, for example when getCount's scope is cancelled, cancels
            // the running API task.
            k.invokeOnCancellation { task.cancel() }
        }
    }

    suspend fun getCount(
        dto: PropertyListRequestDto,
        count: OptionsForCount,
        overSearchAreaValue: LinkedHashSet<RentConditionCountDto.ExpandParam>,
    ): RentConditionCountDto? = coroutineScope {
        // The copy leaves the caller's dto unchanged. Every widened request is copied again from
        // this one, so it carries the same count and page.
        val countDto = ParamUtil.copyPropertyListRequestDto(dto).apply {
            this.count = "1"
            this.page = "1"
        }

        // Min bounds step one option down (isLess true). Max bounds, walk time and building age
        // step one option up. Example: rent options a, b, c with min b try a.
        val rentMinAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.RENT, countDto.rent.getOrNull(0), count.rent, true, PropertyListRequestDto::setRentMin) }

        val rentMaxAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.RENT, countDto.rent.getOrNull(1), count.rent, false, PropertyListRequestDto::setRentMax) }

        val areaMinAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.OCCUPIED_AREA, countDto.rentArea.getOrNull(0), count.area, true, PropertyListRequestDto::setRentAreaMin) }

        val areaMaxAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.OCCUPIED_AREA, countDto.rentArea.getOrNull(1), count.area, false, PropertyListRequestDto::setRentAreaMax) }

        val accessAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.ACCESS, countDto.walkTime, count.walkTime, false, PropertyListRequestDto::setWalkTime) }

        val buildingAgeAsync =
            async { countDto.fetchCondition(overSearchAreaValue, RentConditionCountDto.ExpandParam.BUILDING_AGE, countDto.buildingAge, count.buildingAge, false, PropertyListRequestDto::setBuildingAge) }

        // On null the block returns null, but coroutineScope still waits for the six child fetches
        // to finish first.
        val totalCount = countFetcher.fetch(countDto) ?: return@coroutineScope null

        // There are four fixed slots in the order rent, area, access and building age. Empty slots
        // are dropped, and toMap keeps this order.
        val expand = arrayOfNulls<Pair<RentConditionCountDto.ExpandParam, RentConditionCountDto.Expand>>(4)

        val rentMin = rentMinAsync.await()
        val rentMax = rentMaxAsync.await()
        // Of the lower-bound and upper-bound widenings, only the one with the larger increment is
        // reported for rent.
        val rentExpand = selectLargestExpand(rentMin, rentMax, totalCount)
        expand[0] = rentExpand?.let { RentConditionCountDto.ExpandParam.RENT to it }

        val areaMin = areaMinAsync.await()
        val areaMax = areaMaxAsync.await()
        val areaExpand = selectLargestExpand(areaMin, areaMax, totalCount)
        expand[1] = areaExpand?.let { RentConditionCountDto.ExpandParam.OCCUPIED_AREA to it }

        // A null limit means the label gets no suffix.
        expand[2] = buildExpand(accessAsync.await(), totalCount, null)
            ?.let { RentConditionCountDto.ExpandParam.ACCESS to it }

        expand[3] = buildExpand(buildingAgeAsync.await(), totalCount, null)
            ?.let { RentConditionCountDto.ExpandParam.BUILDING_AGE to it }

        RentConditionCountDto(totalCount, expand.filterNotNull().toMap())
    }

    // Counts the hits when the condition is widened by one option step (down if isLess, else up).
    private suspend fun PropertyListRequestDto.fetchCondition(
        overSearchAreaValue: LinkedHashSet<RentConditionCountDto.ExpandParam>,
        param: RentConditionCountDto.ExpandParam,
        value: String?,
        options: ArrayList<Option>,
        isLess: Boolean,
        set: (PropertyListRequestDto, String) -> Unit,
    ): Pair<Int, String>? {
        // Returns null when there is no value, when the condition is excluded by
        // overSearchAreaValue, when the value is not among the option codes, or when no
        // neighbouring option exists at the list's edge.
        if (value.isNullOrEmpty()) return null
        if (overSearchAreaValue.contains(param)) return null

        val valueIndex = options.indexOfFirst { it.code == value }
        if (valueIndex < 0) return null

        // Example: codes 5, 10, 15 with value 10 give 5 when isLess is true and 15 when it is
        // false.
        val option = options.getOrNull(valueIndex + if (isLess) -1 else +1) ?: return null

        // The setter is applied to a fresh copy of the receiver, so the concurrent calls never
        // share a request. The !! throws if the copy is null.
        val countDto = ParamUtil.copyPropertyListRequestDto(this)!!.also { set(it, option.code) }
        val count = countFetcher.fetch(countDto) ?: return null
        return count to option.label
    }

    /**
     * Returns null when neither side gives a positive gain. On a tie maxByOrNull keeps the first
     * one, the MIN side.
     */
    private fun selectLargestExpand(
        min: Pair<Number, String>?,
        max: Pair<Number, String>?,
        totalCount: Int,
    ): RentConditionCountDto.Expand? {
        return listOfNotNull(
            buildExpand(min, totalCount, RentConditionCountDto.Limit.MIN),
            buildExpand(max, totalCount, RentConditionCountDto.Limit.MAX),
        ).maxByOrNull { it.increment }
    }

    /**
     * Example: total 100 and widened count 130 give an increment of 30 labelled with the option
     * label plus 以上 for MIN. Gains of zero or less return null.
     */
    private fun buildExpand(
        value: Pair<Number, String>?,
        totalCount: Int,
        limit: RentConditionCountDto.Limit?,
    ): RentConditionCountDto.Expand? {
        if (value == null) return null
        val increment = value.first.toInt() - totalCount

        val suffix = when (limit) {
            RentConditionCountDto.Limit.MIN -> "以上"
            RentConditionCountDto.Limit.MAX -> "以下"
            else -> ""
        }
        return if (increment > 0) {
            RentConditionCountDto.Expand(
                increment,
                value.second + suffix,
                limit
            )
        } else {
            null
        }
    }
}

// Setters for the widened condition: rent and rentArea hold [min, max], the others one code.
private fun PropertyListRequestDto.setRentMin(code: String) { rent = rent.toMutableList().also { it[0] = code } }

/**
 * toMutableList builds a new list, so the old list object is not modified. Index 1 must exist or
 * it throws IndexOutOfBoundsException.
 */
private fun PropertyListRequestDto.setRentMax(code: String) { rent = rent.toMutableList().also { it[1] = code } }

private fun PropertyListRequestDto.setRentAreaMin(code: String) { rentArea = rentArea.toMutableList().also { it[0] = code } }

private fun PropertyListRequestDto.setRentAreaMax(code: String) { rentArea = rentArea.toMutableList().also { it[1] = code } }

private fun PropertyListRequestDto.setWalkTime(code: String) { walkTime = code }

private fun PropertyListRequestDto.setBuildingAge(code: String) { buildingAge = code }
