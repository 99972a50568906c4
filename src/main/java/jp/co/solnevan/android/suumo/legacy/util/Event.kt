package jp.co.solnevan.android.suumo.legacy.util

/**
 * Wraps a value that should be delivered once. EventObserver sets handled.
 */
open class Event<out T>(val content: T) {

    var handled = false

    /**
     * The content the first time it is asked for, null after that.
     */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }

}
