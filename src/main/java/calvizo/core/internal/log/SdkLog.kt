/*
 * Debug logging goes through enabled; when it is off, log skips Log.d and returns 0.
 */
package calvizo.core.internal.log

import android.util.Log

object SdkLog {

    var enabled: Boolean = false

    fun log(
        tag: String,
        message: String?,
        throwable: Throwable? = null
    ) = if (enabled) Log.d(tag, message, throwable) else 0

    fun logSds(message: String?) {
    }

    fun logException(e: Exception) {
    }
}
