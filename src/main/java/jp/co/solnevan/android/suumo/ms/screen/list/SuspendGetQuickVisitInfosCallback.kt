/*
 * Lets a suspending caller receive the callback's result: invoke resumes the stored continuation
 * with it.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.repository.Result
import kotlin.coroutines.Continuation

internal class SuspendGetQuickVisitInfosCallback(
    private val continuation: Continuation<Result<Any>>,
) : (Result<Any>?) -> Unit {

    override fun invoke(result: Result<Any>?) {
        // A null result returns without resuming, so the caller stays suspended.
        result ?: return
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
