/*
 * Handles the two footer buttons of KrPremiumArticleReportActivity, chosen by caseIndex: 0 for
 * inquiry, any other value for tel. These match the indexes the callback passes when it builds the
 * footer. Both paths send an event beacon through BkRepository, then hand off to the activity's
 * viewModel by posting an event or starting the inquiry.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil

class KrPremiumArticleReportClickListener(
    val activity: KrPremiumArticleReportActivity,
    val caseIndex: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (caseIndex) {
			0 -> {
				val viewModel = activity.viewModel
				viewModel.sendHankyoBeacon()
				val beaconData = BeaconData(viewModel.javaClass).apply {
					replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
					// bc and nc carry bukkenCd and projectCd from the detail response. Each cast
					// of paramDto throws if it is not a KrPremiumArticleReportParamDto.
					params.add(Param("bc", (viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.bukkenCd))
					params.add(Param("nc", (viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.projectCd))
				}
				BkRepository.trackEventBeacon(viewModel.bkRepository, "HankyoPremiumArticle", beaconData)
				// Set to true before the branch, whereas the callback's case 7 sets it to false at
				// the same point.
				viewModel.isTelSuggestEnabled = true
				if (!UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
					viewModel.nameEvent.value = Event(Unit)
				} else {
					viewModel.startInquiry()
				}
			}
			else -> {
				val viewModel = activity.viewModel
				val beaconData = BeaconData(viewModel.javaClass).apply {
					replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
					params.add(viewModel.flowData.krSnetParam)
					params.add(viewModel.flowData.kissParam)
				}
				BkRepository.trackEventBeacon(viewModel.bkRepository, "Tel", beaconData)
				// The free flag is true only when toiawaseTelFreeBlock has non-blank text; for
				// example, a value of " " gives false. The number, flag, tenpoNm and tenpoHosoku
				// are posted on addressEvent rather than opening a dialog here.
				viewModel.addressEvent.value = Event(
					KrPremiumArticleReportActivity.TelConfirm(
						(viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.toiawaseTelDispTrimed,
						!(viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.toiawaseTelFreeBlock.isNullOrBlank(),
						(viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.tenpoNm,
						(viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.tenpoHosoku
					)
				)
			}
		}
	}
}
