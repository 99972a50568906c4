/*
 * Resumes a coroutine with any non-null Resource it receives; a null result returns early and
 * leaves the coroutine suspended.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import kotlin.coroutines.Continuation

class LoadPropertiesResume(
    private val continuation: Continuation<Resource<*>>
) : (Resource<*>?) -> Unit {
    override fun invoke(result: Resource<*>?) {
        if (result == null) return
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
