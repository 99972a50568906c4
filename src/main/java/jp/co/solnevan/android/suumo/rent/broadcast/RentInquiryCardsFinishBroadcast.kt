/*
 * Shared LiveData preset to Unit, so a new active observer receives it immediately.
 */
package jp.co.solnevan.android.suumo.rent.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * 問い合わせカード画面終了通知用Broadcast。
 */
object RentInquiryCardsFinishBroadcast {
    val cardsFinishEvent = MutableLiveData<Unit>().apply { value = Unit }
}
