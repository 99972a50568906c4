/*
 * Adapts an ActionClickListener to a LiveData Observer by passing each emitted value straight to
 * it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ActionClickObserver(private val function: ActionClickListener) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hashCode go through the wrapped function, so two wrappers around the same
     * listener are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
