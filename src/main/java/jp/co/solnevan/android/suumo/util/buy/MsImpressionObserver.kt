/*
 * Runs a one-shot callback for each registered view once enough of it is visible. addImpression
 * stores the view with its action and checks it at once, and every scroll reported by
 * DetectableScrollView rechecks all pending views. impType sets the threshold, and a view whose
 * action has run leaves impressions, so it never fires twice.
 */
package jp.co.solnevan.android.suumo.util.buy

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.android.suumo.ui.DetectableScrollView

/**
 * スクロール時に登録したViewの視認を判定し、視認されたらコールバックを呼ぶ
 */
class MsImpressionObserver(
    val impType: ImpType
) : DetectableScrollView.ScrollChangedListener {

    val listener: ImpressionCallback? = null

    val impressions: HashMap<View, () -> Unit> = HashMap()

    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        listener?.onImpressed()
        checkImpressions()
    }

    fun checkImpressions() {
        val removeViews = ArrayList<View>()
        impressions.forEach {
            val view = it.key
            val action = it.value

            // The visible height must be greater than this value. For a 200px view, MIDDLE needs
            // at least 101px showing and BOTTOM needs all 200px.
            val impHeight = when (impType) {
                ImpType.TOP -> 0
                ImpType.MIDDLE -> view.height / 2
                ImpType.BOTTOM -> view.height - 1
            }
            val rect = Rect()
            val result: Boolean = view.getLocalVisibleRect(rect)
            if (result && (rect.bottom - rect.top > impHeight)) {
                removeViews.add(view)
                action()
            }
        }

        // Removal waits until after the loop, because removing from a HashMap inside forEach
        // throws ConcurrentModificationException.
        removeViews.forEach {
            impressions.remove(it)
        }
    }

    fun addImpression(view: View, onImpression: () -> Unit) {
        impressions[view] = onImpression
        checkImpressions()
    }


    interface ImpressionCallback {
        fun onImpressed()
    }

    /**
     * 視認率基準
     */
    enum class ImpType {

        /**
         * 1pxでも視認できたらImp成立
         */
        TOP,

        /**
         * 高さの50%以上視認できたらImp成立
         */
        MIDDLE,

        /**
         * すべて視認できたらImp成立
         */
        BOTTOM
    }
}
