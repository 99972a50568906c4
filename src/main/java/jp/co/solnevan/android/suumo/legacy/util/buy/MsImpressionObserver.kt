/*
 * Fires a callback once for each registered view, the first time enough of that view is visible.
 * It listens to a DetectableScrollView: every scroll, and every new registration, rechecks all
 * pending views. Views whose callback has fired are dropped from the map, so later scrolls do not
 * fire them again.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView

class MsImpressionObserver(private val impType: ImpType) : DetectableScrollView.OnScrollChangedListener {

    enum class ImpType {
        TOP,
        MIDDLE,
        BOTTOM
    }

    interface OnScrollChangedListener {
        fun onScrollChanged()
    }

    private val listener: OnScrollChangedListener? = null
    private val impressionMap = HashMap<View, () -> Unit>()

    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        listener?.onScrollChanged()
        flushImpressions()
    }

    fun flushImpressions() {
        val removeList = arrayListOf<View>()
        impressionMap.forEach {
            val v = it.key
            val onImp = it.value

            // The visible height must exceed impHeight. TOP fires on any visible pixel, and BOTTOM
            // needs the full height. MIDDLE needs more than half, so a 200px view needs at least
            // 101px visible.
            val impHeight: Int = when (impType) {
                ImpType.TOP -> 0
                ImpType.MIDDLE -> v.height / 2
                ImpType.BOTTOM -> v.height - 1
            }

            val rect = Rect()
            if (v.getLocalVisibleRect(rect)) {
                if (rect.bottom - rect.top > impHeight) {
                    removeList.add(v)
                    onImp()
                }
            }
        }

        // Views are removed only after the loop, because removing from the HashMap inside forEach
        // would throw ConcurrentModificationException.
        removeList.forEach {
            impressionMap.remove(it)
        }
    }

    fun addImpression(view: View, onImpression: () -> Unit) {
        // Registering the same view again replaces its pending callback. If the view is already
        // visible enough, the callback fires at once.
        impressionMap.put(view, onImpression)
        flushImpressions()
    }
}
