/*
 * Wraps a (Any?) -> Unit lambda as an androidx Observer that passes each changed value straight to
 * it.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter holding an equal function, matching
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
