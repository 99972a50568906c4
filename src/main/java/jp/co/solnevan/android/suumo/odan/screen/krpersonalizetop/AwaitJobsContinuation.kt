@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation holding the state (label, result) of the awaitJobs suspend call.
internal class AwaitJobsContinuation : ContinuationImpl(null) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, so the state number held in the low bits of label is kept.
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }
}
