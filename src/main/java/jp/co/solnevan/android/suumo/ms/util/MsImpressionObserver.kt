/*
 * Fires a callback once per registered view when enough of it becomes visible. It is attached as a
 * DetectableScrollView scroll listener, and every scroll rechecks all pending views. The
 * visibility threshold depends on impType. A view whose callback has fired is dropped, so it never
 * fires again. observe registers a view and checks it at once.
 */
package jp.co.solnevan.android.suumo.ms.util

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView

/**
 * 画面内に指定したviewが入ったかを判断して一度だけコールバックを呼び出すクラス
 */
class MsImpressionObserver(
    // imp先のレイアウトを(一方的に)指定する
    private val impType: ImpType
) : DetectableScrollView.OnScrollChangedListener {

    enum class ImpType {
        TOP, MIDDLE, BOTTOM
    }

    interface OnScrollChangedListener

    /**
     * Keyed by view, so observing the same view again replaces its pending callback.
     */
    private val impressionCallbacks = HashMap<View, () -> Unit>()

    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        this.checkImpressions()
    }

    fun checkImpressions() {
        // Removals are collected and applied after the loop, because removing from the HashMap
        // while iterating it would throw ConcurrentModificationException.
        val removeList: MutableList<View> = mutableListOf()
        for (entry: MutableMap.MutableEntry<View, () -> Unit> in this.impressionCallbacks) {
            val view: View = entry.key
            val callback: () -> Unit = entry.value

            // impと判定する元にするview内での高さ
            val impHeight: Int
            // For a 200px-high view, TOP needs more than 0 visible pixels, MIDDLE more than 100,
            // and BOTTOM more than 199, which means fully visible.
            when (impType) {
                ImpType.TOP -> impHeight = 0
                ImpType.MIDDLE -> impHeight = view.height / 2
                ImpType.BOTTOM -> impHeight = view.height - 1
            }
            val r: Rect = Rect()
            val localVisible: Boolean = view.getLocalVisibleRect(r)
            if (localVisible && r.bottom - r.top > impHeight) {
                removeList.add(view)
                callback.invoke()
            }
        }

        // imp判定が出てコールバックが呼ばれたら、再度imp判定が出ないようにremoveしておく
        for (remove: View in removeList) {
            impressionCallbacks.remove(remove)
        }
    }

    /**
     * impのチェック対象にする
     * @param view - impを計測したいview
     * @param onImpression - impした場合に呼んで欲しいコールバック
     */
    fun observe(view: View, onImpression: () -> Unit) {
        this.impressionCallbacks[view] = onImpression

        // 登録直後にも一度判定する
        this.checkImpressions()
    }
}
