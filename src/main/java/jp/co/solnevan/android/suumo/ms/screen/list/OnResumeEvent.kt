/*
 * Posts a fresh Event(true) to conditionEvent on every call while repeatItemShown is set.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.util.Event

// フラグが立っている場合にイベントを発行する
fun MsPropertyListViewModel.onResumeEvent() {
    if (repeatItemShown) {
        conditionEvent.value = Event(true)
    }
}
