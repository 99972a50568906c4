/*
 * Private suspend wrapper that returns suspendGetQuickVisitInfos for the given
 * QuickVisitInfoRequestDto, callable only within this file.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto

private suspend fun loadRecommendQuickVisitInfosAsync(
    viewModel: MsPropertyListViewModel,
    request: QuickVisitInfoRequestDto,
) = viewModel.suspendGetQuickVisitInfos(request)
