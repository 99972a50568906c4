/*
 * Passes the Intent from each mylist-sync-finished event to a callback for a BaseActivity. observe
 * stores the callback and registers a single lifecycle-bound observer the first time.
 * stopObserving can first post a sync-cancel event, then resets the callback to a no-op and
 * removes the observer.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncCancelBroadcast
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast

/**
 * マイリスト同期の完了を監視するクラス
 */
class MylistSyncObserver constructor(
    lifecycleOwner: BaseActivity
) {
    private val activity: BaseActivity = lifecycleOwner
    private var registered = false
    var onUpdateMyList: (args: Intent) -> Any = {}

    /**
     * Any sync-finish event calls the stored callback with the result Intent.
     */
    private val syncFinishListener = Observer<Intent> {
        onUpdateMyList(it)
    }

    @Synchronized
    fun observe(onUpdateMyList: (args: Intent) -> Any) {
        this.onUpdateMyList = onUpdateMyList
        // Later calls only replace the callback; the observer stays registered once.
        if (registered) return
        registered = true

        MylistSyncFinishBroadcast.mylistSyncFinished.observe(activity, syncFinishListener)
    }

    @Synchronized
    fun stopObserving(dispatchSyncCancel: Boolean = false) {
        if (dispatchSyncCancel) {
            // postValue hands the cancel to the main thread asynchronously, so it can arrive after
            // the observer below is removed.
            MylistSyncCancelBroadcast.mylistSyncCancelled.postValue(Unit)
        }
        this.onUpdateMyList = { _ -> }
        MylistSyncFinishBroadcast.mylistSyncFinished.removeObserver(syncFinishListener)
        registered = false
    }
}
