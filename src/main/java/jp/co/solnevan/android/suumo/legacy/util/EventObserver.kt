/*
 * Wraps a callback as a lifecycle Observer of Event values, so each event's content reaches the
 * callback only on its first delivery.
 */
package jp.co.solnevan.android.suumo.legacy.util

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        // 未処理のイベントだけを一度だけ通知する
        event.getContentIfNotHandled()?.let { data ->
            onEventUnhandledContent(data)
        }
    }
}
