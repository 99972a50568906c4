/*
 * Resumes a suspended coroutine with Unit when invoked, ignoring the list it is handed.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import kotlin.coroutines.Continuation

class ContentsOrderResume(
    private val continuation: Continuation<Unit>
) : (List<*>?) -> Unit {
    override fun invoke(value: List<*>?) {
        continuation.resumeWith(kotlin.Result.success(Unit))
    }
}
