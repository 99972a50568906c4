/*
 * Starts the campaign request and the property-list request in parallel inside the caller's scope
 * and waits for both. It then sets jukatsuLabel only on a Result.Success whose isDisp is "1", and
 * passes the property result to handleResult with false.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadItems(
    viewModel: MsPropertyListViewModel,
    request: PropertyListRequestDto,
) {
    val jukatsuDeferred = async { jukatsuAsync(viewModel) }
    val propertiesDeferred = async { loadItemsPropertiesAsync(viewModel, request) }

    // Both results are awaited before handleResult runs. A failed campaign call, or any isDisp
    // other than "1", leaves jukatsuLabel as it was.
    val jukatsuResult = jukatsuDeferred.await()
    val result = propertiesDeferred.await()
    (jukatsuResult as? Result.Success)?.let { if (it.data?.isDisp == "1") viewModel.jukatsuLabel = it.data?.listText }

    viewModel.handleResult(request, result, false)
}
