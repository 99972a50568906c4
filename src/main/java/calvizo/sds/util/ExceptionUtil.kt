/*
 * An internal singleton that holds one concurrent map from any key to any value, created when the
 * object initializes.
 */
package calvizo.sds.util

import android.annotation.SuppressLint

import java.util.concurrent.ConcurrentHashMap

@SuppressLint("LogNotTimber")
internal object ExceptionUtil {

    private val callbackMap: MutableMap<Any, Any>

    init {
        callbackMap = ConcurrentHashMap<Any, Any>()
    }

}
