/*
 * Wraps a function as a LiveData Observer, forwarding each changed value to it.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
