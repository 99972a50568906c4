package jp.co.solnevan.android.suumo.odan.broadcast

import android.content.Intent
import androidx.lifecycle.MutableLiveData

/**
 * マイリスト同期処理が終わったことを各画面に通知するためのbroadcast
 *
 */
object MylistSyncFinishBroadcast {

    /**
     * マイリスト同期処理が終わったことを各画面に通知するための LiveData
     */
    val mylistSyncFinished: MutableLiveData<Intent> = MutableLiveData()
}
