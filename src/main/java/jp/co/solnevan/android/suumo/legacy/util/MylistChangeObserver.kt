/*
 * Runs one callback for a FragmentActivity whenever the mylist-updated or mylist-sync-finished
 * LiveData emits. observe stores the callback and, on its first call only, registers both
 * listeners bound to the activity's lifecycle. stopObserving clears the callback and removes both
 * listeners, so a later observe registers them again.
 */
package jp.co.solnevan.android.suumo.legacy.util

import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast
import jp.co.solnevan.android.suumo.odan.broadcast.MylistUpdatedBroadcast

/**
 * マイリスト変更を監視するクラス
 */
class MylistChangeObserver constructor(
    lifecycleOwner: FragmentActivity,
) {
    private val activity: FragmentActivity = lifecycleOwner
    private var registered = false
    /**
     * Both listeners read this through their owner, so replacing it takes effect without
     * re-registering.
     */
    var onUpdateMyList: () -> Unit = {}

    private val updatedListener = MylistChangeListener(this,MylistChangeListener.EVENT_COMMON)
    private val syncFinishListener = MylistChangeListener(this, MylistChangeListener.EVENT_SYNC)

    @Synchronized
    fun observe(onUpdate: () -> Unit) {
        this.onUpdateMyList = onUpdate
        // Repeated observe calls only swap the callback, so listeners are never added twice.
        if(registered) return
        registered = true

        MylistUpdatedBroadcast.mylistUpdated.observe(activity, updatedListener)
        MylistSyncFinishBroadcast.mylistSyncFinished.observe(activity, syncFinishListener)
    }

    @Synchronized
    fun stopObserving() {
        onUpdateMyList = {}
        MylistUpdatedBroadcast.mylistUpdated.removeObserver( updatedListener)
        MylistSyncFinishBroadcast.mylistSyncFinished.removeObserver( syncFinishListener)
        registered = false
    }
}
