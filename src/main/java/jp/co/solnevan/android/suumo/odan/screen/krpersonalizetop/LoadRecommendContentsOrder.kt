/*
 * Starts the recommend and one-feed requests concurrently inside a coroutineScope and waits for
 * both. It then caps the recommend result at four recommend-type cassettes and writes one combined
 * ContentsOrderData to the given LiveData. isOneFeedLoaded is set from whether the one-feed result
 * was non-null. Because coroutineScope waits for its children, a failure in either async cancels
 * the other and is rethrown to the caller.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData.Cassette
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity.CassetteTypeEnum
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopUseCase.ContentsOrderData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun KrPersonalizeTopViewModel.loadRecommendContentsOrder(
    liveData: MutableLiveData<ContentsOrderData?>,
    inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens
) = coroutineScope {
    val recommendDeferred: Deferred<MutableLiveData<ContentsOrderData?>> = async {
        recommendResponseAsync(inputBukkens)
    }
    val oneFeedDeferred: Deferred<MutableLiveData<ContentsOrderData?>> = async {
        oneFeedRecommendResponseAsync(inputBukkens)
    }

    // A null value means the recommend request failed, so recommendResultData becomes null.
    val recommendResultData = recommendDeferred.await().value?.let { apiData ->
        // Keep at most four recommend cassettes; other cassette types are kept as they are.
        val newCassettes = ArrayList<Cassette>()
        var recommendCount = 0
        for (cassette in apiData.cassettes) {
            if (cassette.cassetteType == CassetteTypeEnum.RECOMMEND_CASSETTE.label) {
                // Order is kept. For example, types R,R,X,R,R,R keep the first four R cassettes
                // and X, and drop the last R.
                if (recommendCount >= 4) continue
                recommendCount++
            }
            newCassettes.add(cassette)
        }
        ContentsOrderData(
            apiData.beaconName,
            apiData.beaconValue,
            apiData.recommendId,
            newCassettes
        )
    }

    val oneFeedResultData = oneFeedDeferred.await().value
    isOneFeedLoaded = oneFeedResultData != null

    // A null recommend result falls back to the one-feed result, which may also be null. Beacon
    // and id maps are joined with Map plus, so same-key entries from the one-feed side win.
    // Recommend cassettes come first. A one-feed result that is null or has no cassettes leaves
    // the recommend result alone.
    liveData.value = when {
        recommendResultData == null -> oneFeedResultData
        oneFeedResultData != null && oneFeedResultData.cassettes.isNotEmpty() ->
            ContentsOrderData(
                recommendResultData.beaconName + oneFeedResultData.beaconName,
                recommendResultData.beaconValue + oneFeedResultData.beaconValue,
                recommendResultData.recommendId + oneFeedResultData.recommendId,
                recommendResultData.cassettes + oneFeedResultData.cassettes
            )
        else -> recommendResultData
    }
}
