/*
 * Continuation object whose invokeSuspend keeps the resumed value in result and marks label on
 * each resume, then reads MylistViewModel.pendingJobs; both fields are public mutable state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AwaitJobsContinuation : ContinuationImpl(
    null,
) {

    public var result: Any? = null
    public var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // 再開中であることをラベルの最上位ビットで示す
        label = label or Integer.MIN_VALUE

        val firstJobsMap =
            MylistViewModel.pendingJobs

        throw NullPointerException()
    }
}
