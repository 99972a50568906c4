/*
 * Turns a callback that takes a nullable Result into resumption of the given continuation, so
 * callback-based loading can be awaited by a coroutine.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import jp.co.solnevan.android.suumo.legacy.repository.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SuspendLoadPropertiesCallback(
    private val continuation: Continuation<Result>,
) : (Result?) -> Unit {

    override fun invoke(result: Result?) {
        // 結果がnullの場合は再開しない
        continuation.resume(result ?: return)
    }
}
