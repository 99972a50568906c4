/*
 * Handles the property-list result for retained projects and writes the outcome into the view
 * model's retentionData. The result counts only if it succeeded and retained codes still exist.
 * Items flagged shiryoSanFlg "1" are kept; if there are none, the retention is cleared and the
 * value set to null. If no item is both not isObi and isMs, the value is set to null but the
 * retention is kept. Otherwise the flagged project codes are published.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView

class RetentionResultHandler(val viewModel: MsTopRetentionViewModel,
                             val isSearchBottom: Boolean) : (Result<PropertyListResponseDto>) -> Unit {
    override fun invoke(result: Result<PropertyListResponseDto>) {
        val retentions = viewModel.retentionRepository
        // The codes are read again when the result arrives, so codes cleared since the request was
        // sent give null.
        val retainedProjectCds = retentions.getRetainedProjectCds()
        val isSuccessWithData = result is Result.Success && retainedProjectCds.isNotEmpty()
        val data = viewModel.retentionData
        if (isSuccessWithData) {
            // 物件あり
            val itemList = result.run { (result as Result.Success<PropertyListResponseDto>).data?.item }
            // Example: items A with flag "1" and B with flag "0" give [A].
            val shiryoSanFlgList = itemList?.filter { it.shiryoSanFlg == "1" }?.map { it.projectCd }
            if (shiryoSanFlgList == null || shiryoSanFlgList.isEmpty()) {
                // 物件なし
                retentions.clearRetention()
                data.value = null
                return
            }
            // itemList is non-null here because the flagged list was built from it. This list only
            // decides whether to publish; its codes are not used. For example, a flagged A that is
            // isObi plus an unflagged B that is isMs and not isObi publishes [A].
            val shiryoKnjFlgList = itemList.filter { !it.isObi && it.isMs }.map { it.projectCd }
            if (shiryoKnjFlgList.isEmpty()) {
                data.value = null
                return
            }
            // 物件あり
            data.value = MsTopRetentionView.RetentionData(shiryoSanFlgList, isSearchBottom)
        } else {
            // 物件なし
            data.value = null
        }
    }
}
