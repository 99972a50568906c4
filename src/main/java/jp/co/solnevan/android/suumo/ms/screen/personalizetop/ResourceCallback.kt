/*
 * Handles a contents-order Resource in one of two ways, chosen by kind. With kind 0 the owner is
 * MsPersonalizeTopActivity. A successful response is stored, its first content's cassettes are
 * filtered to known names, and the list is reported as a beacon event. Then, whether or not the
 * fetch succeeded, the activity's pending lists are derived and setupOrderableContents runs. Any
 * other kind treats the owner as MsPersonalizeTopViewModel and republishes the result on
 * contentsOrderLiveData, matching the view model's own observer.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderResponseDto
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeOrderRepository

class ResourceCallback(private val kind: Int, private val owner: Any) : Function1<Resource<*>?, Unit> {
    override operator fun invoke(resource: Resource<*>?) {
        when (kind) {
            0 -> {
                val activity = owner as MsPersonalizeTopActivity
                // 1: success
                if (resource != null && resource.status == 1) {
                    resource.data?.let { dto ->
                        activity.contentsOrder = dto as MsPersonalizeContentsOrderResponseDto
                        // orderableContents keeps the first content's cassettes in their order,
                        // dropping any name not in cassetteNames; nothing here runs if contents or
                        // cassettes is null or if contents is empty.
                        activity.contentsOrder?.contents?.firstOrNull()?.cassettes?.also { cassettes ->
                            activity.orderableContents = cassettes.filter {
                                MsPersonalizeOrderRepository.cassetteNames.contains(it)
                            }
                            activity.viewModel.run {
                                // The beacon reports the unfiltered cassette list of the first
                                // content, passing each name under the key cassette_type to
                                // SharedHelpers.addBeaconParam, plus the meta name and value pair
                                // when meta is present.
                                bkRepository.trackEvent(
                                    event = "TabHome_CassetteOrder",
                                    beaconData = BeaconData(javaClass).apply {
                                        dto.meta?.also { meta ->
                                            addParam(
                                                Param(
                                                    meta.beaconName,
                                                    meta.beaconValue
                                                )
                                            )
                                        }
                                        dto.contents?.get(0)?.cassettes?.also { list ->
                                            list.forEach { cassette ->
                                                SharedHelpers.addBeaconParam(
                                                    "cassette_type",
                                                    cassette,
                                                    this
                                                )
                                            }
                                        }
                                    },
                                    target = BkRepository.Target.BEACON_KINESIS
                                )
                            }
                        }
                    }
                }
                // This runs even when the resource failed, so it works from whatever
                // orderableContents already holds.
                activity.pendingCassettes = activity.orderableContents.filter { cassette ->
                    cassette == "MSRecommendCassette"
                            || cassette == "MSRecommendCassette02"
                }.toMutableList()
                // The first recommend cassette is dropped unless NewArrivalRecommendCassette is
                // present; for example, [MSRecommendCassette, MSRecommendCassette02] without it
                // leaves [MSRecommendCassette02].
                activity.pendingCassettes.takeIf {
                    it.isNotEmpty() && activity.orderableContents.contains(
                        "NewArrivalRecommendCassette"
                    ).not()
                }?.removeAt(0)
                // Names ahead of CounterCassette are added to counterPendingKeys; for example, [A,
                // B, CounterCassette] adds A and B, while index 0 or absence (-1) adds nothing.
                activity.orderableContents.indexOf("CounterCassette").let { index ->
                    if (index > 0) activity.counterPendingKeys.addAll(
                        activity.orderableContents.subList(
                            0,
                            index
                        )
                    )
                }

                activity.setupOrderableContents()

                // Dismissal is skipped once the activity is destroyed.
                if (activity.isDestroyed.not()) {
                    activity.progressManager.dismiss(activity)
                }
            }
            else -> {
                val viewModel = owner as MsPersonalizeTopViewModel
                if (resource != null) {
                    // 1: success, -1: error
                    when (resource.status) {
                        1 -> {
                            // A success without data returns from invoke and leaves
                            // contentsOrderLiveData unchanged; statuses other than 1 and -1 are
                            // ignored.
                            val dto = resource.data as MsPersonalizeOrderRepository.ContentsOrderDto? ?: return
                            viewModel.contentsOrderLiveData.setValue(
                                Resource.ofData(dto.contentsOrderResponseDto)
                            )
                        }
                        -1 -> {
                            viewModel.contentsOrderLiveData.setValue(
                                Resource.ofStatus(-1)
                            )
                        }
                    }
                }
            }
        }
    }
}
