/*
 * Holds one shared LiveData signalling that the mylist sync was cancelled.
 */
package jp.co.solnevan.android.suumo.odan.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * マイリスト同期処理をキャンセルした際のbroadcast
 *
 */
object MylistSyncCancelBroadcast {

    /**
     * マイリスト同期処理をキャンセルした
     */
    val mylistSyncCancelled: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Because of this seed value, an observer attached later receives Unit at once, even with no
     * cancel. setValue also requires the first access to be on the main thread.
     */
    init {
        mylistSyncCancelled.value = Unit
    }
}
