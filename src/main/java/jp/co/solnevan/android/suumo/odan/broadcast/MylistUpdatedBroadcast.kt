package jp.co.solnevan.android.suumo.odan.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * マイリストの内容に更新があったことへの通知用
 *
 */
object MylistUpdatedBroadcast {

    /**
     * マイリストの内容に更新があったことを通知する LiveData
     */
    val mylistUpdated: MutableLiveData<Unit> = MutableLiveData()
}
