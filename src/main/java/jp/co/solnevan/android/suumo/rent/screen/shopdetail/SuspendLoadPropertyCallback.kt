/*
 * Adapts a LiveData observer to a coroutine: each non-null Resource resumes the stored
 * continuation, while null emissions leave the caller suspended.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * [Resource]だけを受け取るのでnullは処理しない
 */
class SuspendLoadPropertyCallback(
    private val continuation: Continuation<Resource<*>>
) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        if (resource != null) {
            continuation.resume(resource)
        }
    }
}
