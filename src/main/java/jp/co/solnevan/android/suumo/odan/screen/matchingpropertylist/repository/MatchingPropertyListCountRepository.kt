/*
 * Fetches the total hit count for a matching property list request and exposes it as
 * LiveData<Result<Int>>. fetchCount constructs a MatchingPropertyListDataResult, whose init either
 * rejects the request or sends it, and returns the LiveData immediately. Results arrive through
 * the API callback: the hit count on success, and setErrorResult with code 1 on an error or an
 * empty body.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountApi
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountResponseDto

class MatchingPropertyListCountRepository(
    private val countApi: MatchingPropertyListCountApi
) {

    fun fetchCount(
        requestDto: MatchingPropertyListCountRequestDto
    ) = MatchingPropertyListDataResult(countApi, requestDto).result

    class MatchingPropertyListDataResult(
        countApi: MatchingPropertyListCountApi,
        requestDto: MatchingPropertyListCountRequestDto
    ) {
        val result = MutableLiveData<Result<Int>>()

        init {
            // A request with no property types is never sent. The error is handed to
            // setErrorResult with code 1 inside the constructor, before fetchCount returns.
            if (requestDto.types.isEmpty()) {
                SharedHelpers.setErrorResult(1, result)
            } else {
                countApi.get(object : ApiTask.Callback<MatchingPropertyListCountResponseDto> {
                    override fun onError(errorCode: Int, subErrorCode: Int) {
                        SharedHelpers.setErrorResult(1, result)
                    }

                    override fun onSuccess(result: MatchingPropertyListCountResponseDto?) {
                        // The is check also rejects null, so a null body counts as an error. Only
                        // totalhits is emitted; for example, a response with totalhits 42 yields
                        // Success(42).
                        if (result is MatchingPropertyListCountResponseDto)
                            this@MatchingPropertyListDataResult.result.setValue(Result.Success(
                                result.totalhits
                            )) else
                            SharedHelpers.setErrorResult(1, this@MatchingPropertyListDataResult.result)
                    }

                    // Cancellation leaves result without a value.
                    override fun onCancelled() {
                    }

                }, requestDto)
            }
        }
    }
}
