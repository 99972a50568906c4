/*
 * Lets a nullable Resource callback drive a suspended coroutine by resuming the held continuation
 * with each non-null value.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SuspendLoadPrResumer(private val continuation: Continuation<Resource<*>>) :
    (Resource<*>?) -> Unit {
    override fun invoke(value: Resource<*>?) {
        // Null values never resume, leaving the caller suspended.
        value?.let {
            continuation.resume(it)
        }
    }
}
