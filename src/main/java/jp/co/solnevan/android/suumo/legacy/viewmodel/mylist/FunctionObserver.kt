/*
 * Adapts a function to a LiveData Observer, forwarding each value to it. Equality and hash come
 * from the wrapped function, so two wrappers around the same function compare equal.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 関数をObserverとして扱うアダプタ
 *
 * 通知された値をそのまま関数に渡します
 */
internal class FunctionObserver(
    private val function: (result: Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(result: Any?) {
        function.invoke(result)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
     * FunctionObserver instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): (result: Any?) -> Unit {
        return function
    }
}
