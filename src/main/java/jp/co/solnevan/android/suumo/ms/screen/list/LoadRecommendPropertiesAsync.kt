/*
 * Private suspend wrapper that returns suspendGetProperties for the request, the same call as
 * loadItemsPropertiesAsync.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

private suspend fun loadRecommendPropertiesAsync(
    viewModel: MsPropertyListViewModel,
    request: PropertyListRequestDto,
) = viewModel.suspendGetProperties(request)
