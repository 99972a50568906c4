/*
 * Handles taps on the premium article screen's footer buttons. Kind 0 is the inquiry button and
 * every other kind is the telephone button; the observer creates them with 0 and 1. Both paths log
 * an event beacon through BkRepository, with the page id segment taken from the flow's page type.
 * The inquiry path then opens the inquiry or posts inquiryUnavailableEvent. The telephone path
 * posts a TelConfirm, which is the value type that the observer's kind 6 turns into the phone
 * dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil

/**
 * Holds the activity and reads its viewModel on each click rather than caching it, so every tap
 * sees the current view model state.
 */
internal class KrPremiumArticleClickListener(private val activity: KrPremiumArticleConceptActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.sendHankyoBeacon()
                val beaconData = BeaconData(viewModel::class.java)
                // The beacon is keyed by the view model class, and its page id segment is replaced
                // with the normalized category code of flowData.pageType.
                beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
                // The bc and nc parameters carry the property code and project code from the
                // detail response.
                beaconData.params.add(Param("bc", viewModel.paramDto.krDetailResponseDto.bukkenCd))
                beaconData.params.add(Param("nc", viewModel.paramDto.krDetailResponseDto.projectCd))
                BkRepository.trackEventBeacon(viewModel.bkRepository, "HankyoPremiumArticle", beaconData)

                // Set to true before the URL check, so it holds on both branches; observer kind 12
                // runs the same inquiry sequence but sets it to false.
                viewModel.telSuggestEnabled = true
                // When the inquiry URL check fails, no inquiry is opened and the screen is only
                // told through inquiryUnavailableEvent.
                if (UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
                    viewModel.openInquiry()
                } else {
                    viewModel.inquiryUnavailableEvent.value = Event(Unit)
                }
            }
            else -> {
                val viewModel = activity.viewModel

                val beaconData = BeaconData(viewModel::class.java)
                beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
                // Only krSnetParam is added here, while the "TelOK" beacon after dialing adds
                // krSnetParam and kissParam.
                beaconData.params.add(viewModel.flowData.krSnetParam)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "Tel", beaconData)

                // The free-call flag is true only when toiawaseTelFreeBlock holds non-blank text.
                viewModel.telConfirmEvent.value = Event(KrPremiumArticleConceptActivity.TelConfirm(
                        viewModel.paramDto.krDetailResponseDto.toiawaseTelDispTrimed,
                        !viewModel.paramDto.krDetailResponseDto.toiawaseTelFreeBlock.isNullOrBlank(),
                        viewModel.paramDto.krDetailResponseDto.tenpoNm,
                        viewModel.paramDto.krDetailResponseDto.tenpoHosoku))
            }
        }
    }
}
