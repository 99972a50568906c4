/*
 * Suspends until the recommend source answers. It gathers the same parameters as the one-feed
 * request, adds the current recommend key and calls recommendRepository.b. It then hands the
 * continuation and an empty LiveData to SuspendLoadRecommendCallback, which is registered with
 * observeForever, so no lifecycle owner is involved.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopUseCase.ContentsOrderData
import kotlin.coroutines.suspendCoroutine

internal suspend fun KrPersonalizeTopViewModel.recommendResponseAsync(
    inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens
): MutableLiveData<ContentsOrderData?> = suspendCoroutine { cont ->
    val liveData = MutableLiveData<ContentsOrderData?>()
    val matchingConditionDto = matchingConditionUtil.b()
    val matching = if (matchingConditionUtil.e() != null) matchingConditionDto else null
    val counterParam = myconditionRepository.a()
    val inquiryHistoryProjects = ArrayList<String>()
    for (dto in inquiryHistoryRepository.d()) {
        inquiryHistoryProjects.add(dto.projectCd)
    }
    val beaconUserUuid: String = BeaconManagerX.getUserData(useCase.context)?.beaconUserUuid ?: ""
    // Takes the text before the first underscore: "abc_2" gives "abc", and a value with no
    // underscore is used whole. The cast throws if the LiveData holds null or a non-String.
    val currentRecommendKey = (recommendKeyLiveData.value as String).substringBefore("_")
    val liveSource = recommendRepository.b(
        matching,
        inputBukkens,
        counterParam,
        inquiryHistoryProjects,
        beaconUserUuid,
        currentRecommendKey
    )
    liveSource.observeForever(SuspendLoadRecommendCallback(this, cont, liveData))
}
