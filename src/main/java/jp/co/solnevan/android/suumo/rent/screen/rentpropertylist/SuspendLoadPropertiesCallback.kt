/*
 * Callback for suspendLoadProperties that turns a delivered result into the resumption of its
 * suspended coroutine.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist

import jp.co.solnevan.android.suumo.legacy.repository.Resource

import kotlin.coroutines.Continuation

/**
 * suspendLoadPropertiesで取得結果を受け取り、コルーチンを再開するコールバック
 */
internal class SuspendLoadPropertiesCallback(
    private val continuation: Continuation<Any?>
) : (Any?) -> Unit {

    /**
     * Casts the value to Resource; only a non-null value resumes the continuation, as a success
     * result.
     */
    override fun invoke(res: Any?) {
        (res as Resource?)?.let {
            continuation.resumeWith(Result.success(it))
        }
    }
}
