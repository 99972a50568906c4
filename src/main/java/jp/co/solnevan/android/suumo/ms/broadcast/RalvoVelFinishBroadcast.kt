/*
 * A singleton LiveData preset to Unit, used for the completion event.
 */
package jp.co.solnevan.android.suumo.ms.broadcast

import androidx.lifecycle.MutableLiveData

/**
 *  問合せ完了イベント
 */
object RalvoVelFinishBroadcast {
    val finishEvent : MutableLiveData<Unit> = MutableLiveData<Unit>().apply { value = Unit }
}
