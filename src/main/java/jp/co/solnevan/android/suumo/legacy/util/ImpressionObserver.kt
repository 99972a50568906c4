package jp.co.solnevan.android.suumo.legacy.util

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView

class ImpressionObserver: DetectableScrollView.OnScrollChangedListener {

    // Keep track of impressions by using attached views
    private val impressionCallbacks: HashMap<View, () -> Unit> = hashMapOf()

    /**
     * Every scroll re-checks all views that are still pending.
     */
    override fun onScrolled(lastX: Int, lastY: Int, x: Int, y: Int) {
        updateImpressions()
    }

    fun updateImpressions() {
        // Finished views are removed after the loop, because removing from the HashMap while
        // iterating it throws ConcurrentModificationException.
        val completedImpressions = mutableListOf<View>()

        impressionCallbacks.forEach { (item, onImpression) ->
            val r = Rect()
            // Returns false when no part is visible, so such views stay tracked.
            if (item.getLocalVisibleRect(r)) {
                val height: Int = r.bottom - r.top
                // More than half the height must show: a 300px view counts at 151 visible px, not
                // at 150.
                if (height > item.height / 2) {
                    // This is counted as an impression, so invoke the impression callback,
                    // and remove it so it can only track impressions once
                    completedImpressions.add(item)
                    onImpression()
                }
            }
        }

        completedImpressions.forEach {
            impressionCallbacks.remove(it)
        }
    }

    /**
     * Tracks the impression of an object by its view it is attached to
     *
     * @param target the target to observe for an impression
     * @param onImpression the callback to invoke during an impression
     */
    fun trackImpression(target: View, onImpression: () -> Unit) {
        impressionCallbacks[target] = onImpression

        // Checks right away, so a view that is already on screen fires without waiting for a
        // scroll.
        updateImpressions()
    }
}
