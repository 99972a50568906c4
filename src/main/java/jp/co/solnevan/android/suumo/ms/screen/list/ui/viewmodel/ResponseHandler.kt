/*
 * Dispatches list and quick-visit responses by kind, acting as the callback passed to
 * observeForever. Kind 0 takes a property list for MsPropertyListInquiredPropertyViewModel, with
 * the requested project codes as payload. It either posts the converted items or chains a
 * quick-visit request, whose result goes to a new kind 1 handler carrying the matched items. Kind
 * 1 records quick-visit data per project and then publishes the items. Any other kind updates a
 * RepeatVariable for MsPropertyListRepeatViewModel and always publishes it. The payload and view
 * model types must match the kind, because each branch casts them.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView

class ResponseHandler : Function1<Any?, Unit> {

    val kind: Int
    val payload: Any?
    val viewModel: BaseViewModel<*>?

    constructor(kind: Int, payload: Any?, viewModel: BaseViewModel<*>?) {
        this.kind = kind
        this.payload = payload
        this.viewModel = viewModel
    }

    /**
     * Used for the kind 1 step, with the items matched in kind 0 as payload.
     */
    constructor(viewModel: MsPropertyListInquiredPropertyViewModel, filtered: ArrayList<PropertyListResponseDto.Item>) {
        this.kind = 1
        this.viewModel = viewModel
        this.payload = filtered
    }

    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val viewModel = this.viewModel as MsPropertyListInquiredPropertyViewModel
                val result = value as Result<*>?
                if (result is Result.Success<*> && (result.data as PropertyListResponseDto).item?.isNotEmpty() == true) {
                    (result.data as PropertyListResponseDto).item
                        ?.filter {
                            // After non-Ms and Obi items are dropped, found follows the payload
                            // code order and omits codes with no match; payload ["A", "B"] with
                            // only B returned gives [B].
                            it.isMs && !it.isObi
                        }
                        ?.let { items ->
                            val found = ArrayList((this.payload as List<String>).mapNotNull { code ->
                                items.find { it.projectCd == code }
                            })

                            // Only items whose raihouyoyakuDispFlg is null, empty or "0" are
                            // queried for quick visit, but found keeps all matched items for the
                            // list.
                            val codes = found
                                .filter { item ->
                                    item.raihouyoyakuDispFlg.isNullOrEmpty() || item.raihouyoyakuDispFlg == "0"
                                }
                                .map { it.projectCd }

                            if (codes.isNotEmpty()) {
                                val requestDto = QuickVisitInfoRequestDto(
                                    projectCds = codes,
                                    daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                                )
                                // The chained handler gets all of found, so items that were not
                                // queried still appear in the final list.
                                viewModel.propertyRepository.getQuickVisitInfoLiveData(requestDto).observeForever(ResponseHandler(viewModel, found))
                            } else {
                                // 即時予約対象物件がない場合はそのまま終了
                                val list = viewModel.toItemVariables(found)
                                // postValue is used here, while kind 1 sets value directly and so
                                // must run on the main thread.
                                viewModel.resultLiveData.postValue(Result.Success(list))
                            }
                        }
                } else {
                    // A failure, a null item list or an empty item list all publish an empty
                    // success list rather than an error.
                    val list = emptyList<MsPropertyListInquiredPropertyView.ItemVariable>()
                    viewModel.resultLiveData.postValue(Result.Success(list))
                }
            }
            1 -> {
                val result = value as Result<*>?
                val viewModel = this.viewModel as MsPropertyListInquiredPropertyViewModel
                if (result is Result.Success<*>) {
                    val response = result.data as QuickVisitInfoResponseDto

                    response.resultList.forEach { dto ->
                        if (dto.projectCd?.isNotEmpty() == true && dto.sokujiYoyakuFlg == "1" && !dto.sokujiYoyakuUrl.isNullOrEmpty()) {
                            // The non-null assertions rely on the checks in the condition above.
                            val projectCd = dto.projectCd!!
                            val url = dto.sokujiYoyakuUrl!!
                            val balloonId = MsBalloonRepository.getProjectBalloonIcon(projectCd, response)
                            // put replaces any earlier entry, so a repeated projectCd keeps the
                            // last qualifying entry.
                            viewModel.quickVisitDataByProject.put(projectCd, MsPropertyListInquiredPropertyViewModel.QuickVisitData().also {
                                it.quickVisitUrl = url
                                it.balloonResourceId = balloonId
                            })
                        }
                    }
                }

                // Runs whether or not the request succeeded; on failure, the items are published
                // without new quick-visit data.
                val list = viewModel.toItemVariables(this.payload as ArrayList<PropertyListResponseDto.Item>)
                viewModel.resultLiveData.value = Result.Success(list)
            }
            else -> {
                val result = value as Result<*>?
                val repeatVar = this.payload as MsPropertyListRepeatView.RepeatVariable
                val viewModel = this.viewModel as MsPropertyListRepeatViewModel

                if (result is Result.Success<*>) {
                    val response = result.data as QuickVisitInfoResponseDto
                    // Only the first entry is read; an empty resultList gives no quick visit.
                    val dto = response.resultList.firstOrNull()
                    // When dto is null, the comparison with "1" is false, so isVisit is false.
                    val isVisit = dto?.sokujiYoyakuFlg == "1" && !dto?.sokujiYoyakuUrl.isNullOrEmpty()
                    repeatVar.isVisit = isVisit
                    repeatVar.quickVisitUrl = dto?.sokujiYoyakuUrl
                    repeatVar.quickVisitBalloonId = MsBalloonRepository.getProjectBalloonIcon(repeatVar.projectCd, response)
                }
                // Published even on failure, with the RepeatVariable keeping whatever values it
                // already had.
                viewModel.propertyList.value = repeatVar
            }
        }
    }
}
