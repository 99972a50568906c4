/*
 * Decides from fetched results whether the finish activity shows its visit button. In mode 0 it
 * reads a quick visit info result: if the first list entry has a project code, sokujiYoyakuFlg "1"
 * and a non-empty sokujiYoyakuUrl, it sets buttonInfo to true, that URL and the project balloon
 * icon, then shows the button. Otherwise, or when the result is not a Success, it loads the detail
 * and passes that result to a new handler in mode 1. Any other mode reads a detail result and
 * shows the button with false, raijoYoyakuUrl and 0 only when the same three checks pass.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository

// mode 0 handles the quick visit info result, any other mode the detail result
class RalvoVelFinishResultHandler(
    val activity: RalvoVelFinishActivity,
    val inquiryKey: String,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // The cast throws for anything that is not a Result, null included.
        result as Result<*>
        when (mode) {
            0 -> {
                if (result is Result.Success<*>) {
                    (result.data as QuickVisitInfoResponseDto).let { dto ->
                        val item = dto.resultList[0]
                        if (!item.projectCd.isNullOrEmpty() && item.sokujiYoyakuFlg == "1" && !item.sokujiYoyakuUrl.isNullOrEmpty()) {
                            activity.buttonInfo = Triple(
                                true, item.sokujiYoyakuUrl, MsBalloonRepository.getProjectBalloonIcon(inquiryKey, dto)
                            )
                            activity.showVisitButton(inquiryKey)
                        } else {
                            activity.inquiryFinishRepository.loadDetail(inquiryKey).observe(activity) {
                                RalvoVelFinishResultHandler(activity, inquiryKey, 1)(it)
                            }
                        }
                    }
                } else {
                    // A result that is not a Success falls back to the same detail lookup that the
                    // failed checks use.
                    activity.inquiryFinishRepository.loadDetail(inquiryKey).observe(activity) {
                        RalvoVelFinishResultHandler(activity, inquiryKey, 1)(it)
                    }
                }
            }
            else -> {
                if (result is Result.Success<*>) {
                    (result.data as MsDetailResponseDto?)?.let { dto ->
                        if (!dto.projectCd.isNullOrEmpty() && dto.raijoYoyakuFlg == "1" && dto.raijoYoyakuUrl.isNotEmpty()) {
                            activity.buttonInfo = Triple(
                                false, dto.raijoYoyakuUrl, 0
                            )
                            activity.showVisitButton(inquiryKey)
                        }
                    }
                }
            }
        }
    }

}
