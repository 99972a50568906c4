/*
 * Holds a thread-safe map from string keys to AbtestListener markers, kept in the companion so
 * every instance shares it.
 */
package calvizo.sds

import android.annotation.SuppressLint
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("LogNotTimber")
class R2AbtestHandler {

    companion object {
        private val abtestListenerList = ConcurrentHashMap<String, AbtestListener>()
    }

    interface AbtestListener
}
