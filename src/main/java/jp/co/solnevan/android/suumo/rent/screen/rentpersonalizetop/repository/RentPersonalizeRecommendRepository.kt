/*
 * Loads data for the rent personalize top screen into LiveData that starts with no value and is
 * filled once by API callbacks. fetchRentRecommendData posts to the recommend API, feeds the
 * returned property codes into a property list request and combines both answers into
 * RecommendData. fetchNewArrivals issues a single property list request with fixed paging and sort
 * values. Each fetch builds a new result holder whose init block starts the request. Errors at any
 * step go through SharedHelpers.setErrorResult(1, liveData), while empty answers still produce
 * Result.Success with empty lists.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeResponseDto

@OpenForTesting
open class RentPersonalizeRecommendRepository(
    open val context: Context,
    open val propertyListApi: PropertyListApi,
    open val recommendApi: RentRecommendPersonalizeApi
) {

    /**
     * Returns the LiveData of a new RentRecommendDataResult, whose constructor has already started
     * the recommend request; the second request and the final value come later from its callbacks.
     */
    fun fetchRentRecommendData(
        propertyCd: String
    ): MutableLiveData<Result<RecommendData>> {
        return RentRecommendDataResult(
            context,
            propertyCd,
            propertyListApi,
            recommendApi
        ).liveData
    }

    fun fetchNewArrivals(
        propertyListRequestDto: PropertyListRequestDto
    ): MutableLiveData<Result<RecommendData>> {
        // NewArrivalRecommendDataResult overwrites paging, sort and other fields on the DTO it
        // receives, so it is handed the object returned by ParamUtil.deepCopy instead of the
        // caller's propertyListRequestDto.
        val propertyListRequestDtoCopy = ParamUtil.deepCopy(propertyListRequestDto)
        return NewArrivalRecommendDataResult(
            propertyListApi,
            propertyListRequestDtoCopy
        ).liveData
    }

    /**
     * ruleId and recommendItems are null when no recommendation step produced them, as in the
     * new-arrivals path; listResponseItems is never null and is empty when the list API returned
     * nothing.
     */
    data class RecommendData(
        val ruleId: String?,
        val recommendItems: List<RentRecommendPersonalizeResponseDto.Content.Bukken>?,
        val listResponseItems: List<PropertyListResponseDto.Item>
    )

    class NewArrivalRecommendDataResult(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto
    ) {

        val liveData = MutableLiveData<Result<RecommendData>>()

        init {
            // These values replace whatever the caller set, so the request always asks for the
            // first page of 20 items with the fixed sort and filter codes.
            propertyListRequestDto.page = "1"
            propertyListRequestDto.sort = "11"
            propertyListRequestDto.gik = "1"
            propertyListRequestDto.photo = "2"
            propertyListRequestDto.nayoseKbn = "1"
            propertyListRequestDto.touNayoseKbn = "0"
            propertyListRequestDto.count = 20.toString()
            propertyListApi.createPropertyListTask(PropertyListRentTaskCallback(), propertyListRequestDto.toParam())
        }

        inner class PropertyListRentTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {}

            override fun onError(httpStatusCode: Int, returnCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onSuccess(responseDto: PropertyListResponseDto) {
                val listResponseItems = responseDto.item
                // A null or empty item list is reported as success with an empty list rather than
                // as an error; in both branches the rule ID is the fixed FAA009N1 and
                // recommendItems stays null.
                if (listResponseItems.isNullOrEmpty()) {
                    val recommendData = RecommendData("FAA009N1", null, emptyList())
                    liveData.setValue(Result.Success(recommendData))
                    return
                }
                val recommendData = RecommendData(
                    "FAA009N1",
                    null,
                    listResponseItems
                )
                liveData.setValue(Result.Success(recommendData))
            }

        }
    }

    class RentRecommendDataResult(
        context: Context,
        propertyCd: String,
        val propertyListApi: PropertyListApi,
        recommendApi: RentRecommendPersonalizeApi
    ) {

        val liveData = MutableLiveData<Result<RecommendData>>()

        init {
            recommendApi.post(RecommendTaskCallback(), RentRecommendPersonalizeRequestDto(context,
                propertyCd))
        }

        inner class RecommendTaskCallback :
            ApiTask.Callback<RentRecommendPersonalizeResponseDto> {
            override fun onStart() {}

            override fun onError(httpStatusCode: Int, returnCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onSuccess(responseDto: RentRecommendPersonalizeResponseDto) {
                // Only the first content's bukkens are used; a missing or empty contents list
                // gives null here, which ends the chain with an empty success and no property list
                // request.
                val responseRecommendItems = responseDto.contents?.firstOrNull()?.bukkens
                if (responseRecommendItems.isNullOrEmpty()) {
                    liveData.setValue(Result.Success(RecommendData(null, null, emptyList())))
                    return
                }
                val ruleId = responseDto.meta.recommendId
                // Fetch the listing details of the recommended properties
                val propertyListRequestDto = PropertyListRequestDto().apply {
                    // The recommended codes go into propertyCd and count is set to their number,
                    // so one page can hold every recommended property, e.g. 7 codes give count 7.
                    type.add("040")
                    propertyCd = responseRecommendItems.map { it.bc }
                    page = "1"
                    gik = "1"
                    photo = "2"
                    nayoseKbn = "0"
                    count = responseRecommendItems.size.toString()
                }
                // The rule ID and the recommendation list are captured in the nested callback so
                // they are still available when the property list answer arrives.
                propertyListApi.createPropertyListTask(
                    PropertyListTaskCallback(responseRecommendItems, ruleId),
                    propertyListRequestDto.toParam()
                )
            }

            inner class PropertyListTaskCallback(
                val recommendBukken: List<RentRecommendPersonalizeResponseDto.Content.Bukken>,
                val recommendId: String?
            ) : ApiTask.Callback<PropertyListResponseDto> {
                override fun onStart() {}

                override fun onError(httpStatusCode: Int, returnCode: Int) {
                    SharedHelpers.setErrorResult(1, liveData)
                }

                override fun onSuccess(responseDto: PropertyListResponseDto) {
                    val ruleId = recommendId
                    val listResponseItems = responseDto.item
                    if (listResponseItems.isNullOrEmpty()) {
                        liveData.setValue(Result.Success(RecommendData(recommendId, null, emptyList())))
                        return
                    }
                    // Keep only the recommended properties that were returned by the list API
                    val recommendItems = mutableListOf<RentRecommendPersonalizeResponseDto.Content.Bukken>()
                    // Keeps the recommendation order and drops recommendations whose bc has no
                    // matching bukkenCd in the list response; e.g. recommendations A, B, C with
                    // list items C and A give recommendItems A, C.
                    recommendBukken.forEach { item ->
                        if (listResponseItems.map { itemResponse -> itemResponse.bukkenCd }.contains(item.bc)) {
                            recommendItems.add(item)
                        }
                    }
                    val recommendData = RecommendData(ruleId, recommendItems, listResponseItems)
                    liveData.setValue(Result.Success(recommendData))
                }
            }
        }
    }
}
