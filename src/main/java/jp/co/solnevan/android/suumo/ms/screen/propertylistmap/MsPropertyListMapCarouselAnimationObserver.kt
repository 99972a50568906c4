/*
 * Forwards the carousel-animating flag to the carousel view after 100 ms on the main looper, with
 * each change scheduling its own task that is never cancelled.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer

class MsPropertyListMapCarouselAnimationObserver(private val activity: MsPropertyListMapActivity) : Observer<Boolean> {
    override fun onChanged(isAnimating: Boolean) {
        val view = activity.carouselView
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view.setIsAnimating(isAnimating)
        }, 100)
    }
}
