/*
 * Emits a show event for the modal, waits delayMs, then emits a hide event.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import jp.co.solnevan.android.suumo.legacy.util.Event
import kotlinx.coroutines.delay

internal suspend fun KrPersonalizeTopViewModel.showMvModal(delayMs: Long) {
    mvModalEvent.value = Event(true)
    delay(delayMs)
    mvModalEvent.value = Event(false)
}
