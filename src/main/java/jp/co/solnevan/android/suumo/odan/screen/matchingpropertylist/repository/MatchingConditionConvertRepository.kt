/*
 * Posts a matching condition to a conversion API and exposes the outcome as LiveData.
 * convertCondition builds a MatchingConditionConvertDataResult, whose init sends the request at
 * once, and returns its result without waiting. The request combines fields of the condition DTO,
 * city codes derived by MatchingConditionUtil, the uuId, the third element of authParam and the
 * logged-in member id. The LiveData gets a Success only when the response carries searchParams.
 * Any other reply, and any error, is handed to SharedHelpers.setErrorResult with code 1.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertApi
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertResponseDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class MatchingConditionConvertRepository(
    private val context: Context,
    private val matchingConditionConvertApi: MatchingConditionConvertApi,
    private val matchingConditionUtil: MatchingConditionUtil
) {

    /**
     * Each call sends a new request and returns a new LiveData. Nothing is cached or shared
     * between calls, so observers must subscribe to each returned value.
     */
    fun convertCondition(
        conditionDto: MatchingConditionDto,
        authParam: Triple<String, String, String>,
        uuId: String
    ) =
        MatchingConditionConvertDataResult(
            matchingConditionConvertApi,
            conditionDto,
            authParam,
            context,
            uuId,
            matchingConditionUtil
        ).result


    class MatchingConditionConvertDataResult(
        private val matchingConditionConvertApi: MatchingConditionConvertApi,
        conditionDto: MatchingConditionDto,
        private val authParam: Triple<String, String, String>,
        private val context: Context,
        private val uuId: String,
        matchingConditionUtil: MatchingConditionUtil,
    ) {


        /**
         * Declared before the init block so that it already exists when the request is sent, since
         * Kotlin runs property initializers and init blocks in order.
         */
        val result = MutableLiveData<Result<MatchingConditionConvertResponseDto>>()

        private fun requestConditionConvert(
            conditionDto: MatchingConditionDto,
            matchingConditionUtil: MatchingConditionUtil
        ) {
            with(conditionDto) {
                // toCityCodes yields pairs that become CityCodes. An empty list is sent as null,
                // not as an empty array.
                val request = MatchingConditionConvertRequestDto.OnboardingOuchiRequest(
                    areaCode,
                    priceLow,
                    priceHigh,
                    types,
                    matchingConditionUtil.toCityCodes(this).map { MatchingConditionConvertRequestDto.CityCodes(it.first,it.second) }.ifEmpty { null },
                    peopleKodomo,
                    peopleOtona,
                    apiPrefCodes
                )
                // authParam.third goes into the body, and the whole triple is also passed to post
                // below.
                val dto = MatchingConditionConvertRequestDto(
                    request,
                    uuId,
                    authParam.third,
                    RidUtil.getLoginInfo(context).memberId
                )
                matchingConditionConvertApi.post(object : ApiTask.Callback<MatchingConditionConvertResponseDto> {
                    // Cancellation emits nothing, so observers of result receive no value in that
                    // case.
                    override fun onCancelled() {
                    }

                    // The parameter named result shadows the LiveData property, which is why the
                    // property is reached through the qualified this@ reference.
                    override fun onSuccess(result: MatchingConditionConvertResponseDto?) {
                        val responseDto = result
                        val searchParams = responseDto?.searchParams
                        // A response without searchParams counts as a failure, the same as a null
                        // response.
                        if (responseDto != null && searchParams != null) {
                            this@MatchingConditionConvertDataResult.result.setValue(
                                Result.Success(
                                    responseDto
                                )
                            )
                        } else {
                            SharedHelpers.setErrorResult(1, this@MatchingConditionConvertDataResult.result)
                        }
                    }

                    override fun onError(errorCode: Int, subErrorCode: Int) {
                        // errorCode and subErrorCode are dropped, and every error reaches
                        // observers as code 1.
                        SharedHelpers.setErrorResult(1, this@MatchingConditionConvertDataResult.result)
                    }

                }, authParam, dto)

            }


        }

        init {
            requestConditionConvert(conditionDto, matchingConditionUtil)
        }
    }
}
