/*
 * Shared LiveData already holding Unit, so active observers receive it at once.
 */
package jp.co.solnevan.android.suumo.kr.broadcast

import androidx.lifecycle.MutableLiveData

object BuyInquiryFinishBroadcast {
    val finishEvent: MutableLiveData<Unit> = MutableLiveData<Unit>().apply { value = Unit }
}
