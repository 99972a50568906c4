package jp.co.solnevan.android.suumo.legacy.util

/**
 * Wraps a value that should be delivered once. EventObserver sets handled.
 */
open class Event<out T>(val content: T) {

    var handled = false

}
