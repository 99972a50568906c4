/*
 * Turns the one-feed repository result into ContentsOrderData and stores it in the LiveData. A
 * failure stores null. It then resumes the suspended caller with that LiveData, whichever branch
 * ran. The caller tells success from failure only by the LiveData's value.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendResponseDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopUseCase.ContentsOrderData
import kotlin.coroutines.Continuation

internal class SuspendLoadOneFeedRecommendCallback(
    model: KrPersonalizeTopViewModel,
    private val continuation: Continuation<MutableLiveData<ContentsOrderData?>>,
    private val liveData: MutableLiveData<ContentsOrderData?>
) : Function1<Result<*>, Unit> {

    override fun invoke(result: Result<*>) {
        val outerResult = result as? Result.Success<*>
        // Data of any other type throws ClassCastException here. Null data is treated like a
        // failed result.
        val dto = outerResult?.data as KrPersonalizeTopOneFeedRecommendResponseDto?
        if (outerResult != null && dto != null) {
            val meta = dto.meta
            val contents = dto.contents
            // Missing meta strings become "" and missing contents become an empty cassette list. A
            // success with no contents therefore yields an entry with no cassettes, which
            // loadRecommendContentsOrder does not merge.
            val contentsOrderData = ContentsOrderData(
                beaconName = mapOf(
                    "onefeed_recommend_api" to (meta.beaconName ?: "")
                ),
                beaconValue = mapOf(
                    "onefeed_recommend_api" to (meta.beaconValue ?: "")
                ),
                recommendId = mapOf(
                    "onefeed_recommend_api" to (meta.recommendId ?: "")
                ),
                cassettes = contents?.cassettes ?: emptyList()
            )
            liveData.value = contentsOrderData
        } else {
            liveData.value = null
        }
        continuation.resumeWith(kotlin.Result.success(liveData))
    }
}
