/*
 * Resumes a suspended coroutine with Unit when invoked as a callback.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

private class ContentsOrderResumeCallback(private val continuation: Continuation<Unit>) : (List<String>?) -> Unit {
    override fun invoke(t: List<String>?) {
        // The list argument is ignored, even when null.
        continuation.resumeWith(Result.success(Unit))
    }
}
