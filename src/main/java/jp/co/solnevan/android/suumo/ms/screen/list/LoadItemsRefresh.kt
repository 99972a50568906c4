/*
 * Fetches the property list as observable data. It attaches a RefreshObserver with the refresh
 * flag, view model and request, through observeForever, which binds to no lifecycle.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

private fun loadItemsRefresh(
    viewModel: MsPropertyListViewModel,
    request: PropertyListRequestDto,
    refresh: Boolean,
) {
    viewModel.propertyRepository.fetchPropertyList(request)
        .observeForever(RefreshObserver(refresh, viewModel, request))
}
