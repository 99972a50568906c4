/*
 * Serves as the callback for a recommendation load. It turns a successful result into a
 * ContentsOrderData keyed by "recommend_api" and sets it on the given MutableLiveData. It then
 * resumes the suspended caller with that LiveData.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendResponseDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Publishes the recommendation result (or null when loading failed) and resumes the waiting coroutine.
 */
class RecommendLoadHandler(
    model: KrPersonalizeTopViewModel,
    private val continuation: Continuation<LiveData<KrPersonalizeTopUseCase.ContentsOrderData?>>,
    private val liveData: MutableLiveData<KrPersonalizeTopUseCase.ContentsOrderData?>)
    : (Result<Any?>) -> Unit {
    override fun invoke(p1: Result<Any?>) {
        // A failure, or a success whose data is null, gives null. A success holding data of
        // another type throws on the cast.
        val data = (p1 as? Result.Success<*>)?.data as KrPersonalizeTopRecommendResponseDto?
        if (data != null) {
            val beaconName =
                data.meta.beaconName ?: ""
            val promotionBeaconValue =
                data.meta.beaconValue ?: ""
            val recommendationId =
                data.meta.recommendId ?: ""
            val cassettes = data.contents?.cassettes ?: emptyList()
            liveData.value = KrPersonalizeTopUseCase.ContentsOrderData(
                mapOf("recommend_api" to beaconName),
                mapOf("recommend_api" to promotionBeaconValue),
                mapOf("recommend_api" to recommendationId),
                cassettes
            )
        } else {
            liveData.value = null
        }
        // Resuming after the value is set means the caller sees the new value when it continues.
        // Setting value this way must happen on the main thread.
        continuation.resume(liveData)
    }
}
