/*
 * Loads the matching property list from its API and returns the response as LiveData. fetchList
 * creates a MatchingPropertyListDataResult, whose init writes the logged-in member id into the
 * request, sends it, and maps the callback onto result. A non-null body becomes Success. A null
 * body or an error becomes an error result with code 1.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListApi
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto

class MatchingPropertyListRepository(
    private val context: Context,
    private val matchingPropertyListApi: MatchingPropertyListApi
) {
    fun fetchList(
        requestDto: MatchingPropertyListRequestDto
    ) =
        MatchingPropertyListDataResult(matchingPropertyListApi, requestDto, context).result

    class MatchingPropertyListDataResult(
        matchingPropertyListApi: MatchingPropertyListApi,
        requestDto: MatchingPropertyListRequestDto,
        context: Context
    ) {
        val result = MutableLiveData<Result<MatchingPropertyListResponseDto>>()

        init {
            // This changes the caller's request DTO. A non-null member id overwrites cusUserId,
            // and a null one leaves the value the DTO already held.
            RidUtil.getLoginInfo(context).memberId?.let {
                requestDto.cusUserId = it
            }
            // Sent from the constructor, so each fetchList call issues one request. The parameter
            // result inside onSuccess shadows the property, hence the qualified reference.
            matchingPropertyListApi.get(object : ApiTask.Callback<MatchingPropertyListResponseDto> {
                override fun onError(errorCode: Int, subErrorCode: Int) {
                    SharedHelpers.setErrorResult(1, result)
                }

                override fun onSuccess(result: MatchingPropertyListResponseDto?) {
                    if (result is MatchingPropertyListResponseDto)
                        this@MatchingPropertyListDataResult.result.setValue(
                            Result.Success(result))
                    else
                        SharedHelpers.setErrorResult(1, this@MatchingPropertyListDataResult.result)
                }

                // Nothing is emitted on cancel, so result stays unset.
                override fun onCancelled() {
                }

            }, requestDto)

        }
    }
}
