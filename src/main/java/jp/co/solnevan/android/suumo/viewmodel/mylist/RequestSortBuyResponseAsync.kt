/*
 * Fetches the buy property list for a request by delegating to MylistViewModel.fetchPropertyList.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

internal suspend fun requestSortBuyResponseAsync(
    model: MylistViewModel,
    requestDto: PropertyListRequestDto
) = MylistViewModel.fetchPropertyList(model, requestDto)
