/*
 * Suspend wrapper over suspendGetProperties, so loadItems can run the property request in its own
 * async block.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

internal suspend fun loadItemsPropertiesAsync(
    viewModel: MsPropertyListViewModel,
    request: PropertyListRequestDto,
) = viewModel.suspendGetProperties(request)
