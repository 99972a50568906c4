package jp.co.solnevan.android.suumo.odan.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * 会員状態から会員になったことの通知用のbroadcast
 *
 */
object MemberUpdateBroadcast {

    /**
     * 会員状態から会員になったか
     */
    val memberUpdated: MutableLiveData<Unit> = MutableLiveData()
}
