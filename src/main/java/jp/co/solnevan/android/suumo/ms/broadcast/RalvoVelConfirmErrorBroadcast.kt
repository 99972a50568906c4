/*
 * Holds a process-wide LiveData that starts with Unit, so each new observer receives it at once.
 */
package jp.co.solnevan.android.suumo.ms.broadcast

import androidx.lifecycle.MutableLiveData

/**
 *  問い合わせ確認画面エラーイベントの送信クラス
 */
object RalvoVelConfirmErrorBroadcast {
    val confirmErrorEvent : MutableLiveData<Unit> = MutableLiveData<Unit>().apply { value = Unit }
}
