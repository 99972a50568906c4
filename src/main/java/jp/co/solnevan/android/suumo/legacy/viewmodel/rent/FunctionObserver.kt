/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it. It counts as equal
 * to any observer that is also a FunctionAdapter delegating to an equal function, so two wrappers
 * of one lambda compare equal and share a hash code.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = function.hashCode()
}
