package jp.co.solnevan.android.suumo.common.broadcast

import androidx.lifecycle.MutableLiveData

/**
 * アプリ終了イベントを配信する Singleton 実装
 */
object AppFinishBroadcast {

    /**
     * 「アプリを終了すべきタイミング」を発信する [MutableLiveData] instance
     */
    val finishSignal = MutableLiveData<Unit>().apply { m(Unit) }

}
