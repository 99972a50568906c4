@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.solnevan.android.suumo.rent.screen.propertylist

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RentPropertyListViewModelAwaitJobs : ContinuationImpl(null) {
    internal var result: Any? = null
    internal var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while the lower 31 bits keep the previous state value.
        this.state = (this.state or Int.MIN_VALUE)
        throw NullPointerException()
    }
}
