/*
 * Turns a property-list Result into the LiveData value after the use case prunes history against
 * the returned items. Kind 0 reorders the items to follow `projectCds`, and any other kind posts
 * them in response order. A null payload, a non-success result or a missing item list posts null.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result

// Handles a property list result; `kind` selects ordered (0) or plain (other) delivery.
class KrPersonalizeTopResultHandler(
    val useCase: KrPersonalizeTopUseCase,
    val projectCds: ArrayList<String>,
    val liveData: MutableLiveData<Any?>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(payload: Any?): Any? {
        val result = payload as Result<PropertyListResponseDto>?
        when (kind) {
            0 -> handleCompareSelectedFPPDataList(result)
            else -> handleCompareHistoryDataList(result)
        }
        return Unit
    }

    private fun handleCompareHistoryDataList(result: Result<PropertyListResponseDto>?) {
        if (result is Result.Success) {
            result.data?.item?.let { items ->
                useCase.removeStaleHistory(projectCds, items)
                // Posts the items exactly as received, keeping their order and any duplicates.
                liveData.value = result.data?.item
            } ?: let {
                // A missing item list posts null, not an empty list.
                liveData.value = null
            }
        } else liveData.value = null
    }

    private fun handleCompareSelectedFPPDataList(result: Result<PropertyListResponseDto>?) {
        if (result is Result.Success) {
            result.data?.item?.let { items ->
                useCase.removeStaleHistory(projectCds, items)
                // Keeps the first item for each code in `projectCds` order and drops codes with no
                // match; codes [B, A, C] with items [A, B] give [B, A].
                liveData.value = projectCds.mapNotNull { cd ->
                    items.firstOrNull { it.projectCd == cd }
                }
            } ?: let {
                liveData.value = null
            }
        } else liveData.value = null
    }

}
