/*
 * Resumes a suspended coroutine with the Resource passed to this callback.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import kotlin.Result
import kotlin.coroutines.Continuation

private class ResourceResumeCallback(private val continuation: Continuation<Resource>) : (Resource?) -> Unit {
    override fun invoke(t: Resource?) {
        // A null argument resumes nothing, leaving the coroutine suspended until a non-null call
        // arrives.
        t?.let { continuation.resumeWith(Result.success(it)) }
    }
}
