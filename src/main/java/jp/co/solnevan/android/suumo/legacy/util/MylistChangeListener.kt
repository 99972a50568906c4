/*
 * LiveData observer that calls onUpdateMyList on its owner for every emitted value. eventType
 * decides whether that value is cast to Intent (EVENT_SYNC) or to Unit (EVENT_COMMON).
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.content.Intent
import androidx.lifecycle.Observer

class MylistChangeListener(
    val owner : MylistChangeObserver,
    val eventType: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        // Any other eventType value makes changes a no-op.
        when (eventType) {
            EVENT_SYNC -> (it as Intent).let { owner.onUpdateMyList() }
            EVENT_COMMON -> (it as Unit).let { owner.onUpdateMyList() }
        }
    }

    companion object {
        const val EVENT_SYNC = 1
        const val EVENT_COMMON = 0
    }
}
