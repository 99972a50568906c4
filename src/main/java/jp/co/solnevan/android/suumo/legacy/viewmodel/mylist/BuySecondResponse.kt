/*
 * Suspends on the view model's loadPropertiesSuspend for one buy request and returns its Result
 * unchanged; used for the second buy request.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.Result

internal suspend fun buySecondResponse(
    viewModel: MylistViewModel,
    request: PropertyListRequestDto,
): Result {
    return viewModel.loadPropertiesSuspend(request)
}
