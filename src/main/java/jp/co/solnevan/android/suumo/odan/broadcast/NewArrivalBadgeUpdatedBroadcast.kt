/*
 * Shared LiveData that screens observe for changes to the footer new-arrival badge.
 */
package jp.co.solnevan.android.suumo.odan.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * フッターの新着メニューのバッジ表示状態を更新したことをBroadcastする
 */
object NewArrivalBadgeUpdatedBroadcast {

    /**
     * バッジ表示状態を更新した
     */
    val newArrivalBadgeUpdated: MutableLiveData<Unit> = MutableLiveData()

    /**
     * バッジ表示状態を更新したことをBroadcastする
     */
    fun notifyBadgeUpdated() {
        // postValue may be called from any thread; delivery happens on the main thread, and posts
        // made before delivery collapse into one.
        this.newArrivalBadgeUpdated.postValue(Unit)
    }
}
