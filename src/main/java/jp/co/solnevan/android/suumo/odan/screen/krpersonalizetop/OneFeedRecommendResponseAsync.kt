/*
 * Suspends until the one-feed recommendation source answers. It builds the request parameters from
 * the view model's utilities and repositories and calls oneFeedRecommendRepository.a. It then
 * registers SuspendLoadOneFeedRecommendCallback as a permanent observer. That callback fills a
 * fresh LiveData and resumes this coroutine with it.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import kotlin.coroutines.suspendCoroutine

internal suspend fun KrPersonalizeTopViewModel.oneFeedRecommendResponseAsync(
    inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens
): MutableLiveData<KrPersonalizeTopUseCase.ContentsOrderData?> = suspendCoroutine { cont ->
    val liveData = MutableLiveData<KrPersonalizeTopUseCase.ContentsOrderData?>()
    val matchingConditionDto = matchingConditionUtil.b()
    // The matching condition is sent only when e() returns non-null; otherwise null is passed.
    val matchingConditionParam = if (matchingConditionUtil.e() != null) matchingConditionDto else null
    val counterParam = myconditionRepository.a()
    val inquiryHistoryProjects = ArrayList<String>()
    for (dto in inquiryHistoryRepository.d()) {
        inquiryHistoryProjects.add(dto.projectCd)
    }
    // With no stored beacon user data, an empty UUID is sent.
    val beaconUserUuid = BeaconManagerX.getUserData(useCase.context)?.beaconUserUuid ?: ""
    val liveSource = oneFeedRecommendRepository.a(
        matchingConditionParam,
        inputBukkens,
        counterParam,
        inquiryHistoryProjects,
        beaconUserUuid
    )
    liveSource.observeForever(SuspendLoadOneFeedRecommendCallback(this, cont, liveData))
}
