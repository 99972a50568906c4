/*
 * Shows the carousel each time the observed Unit LiveData emits.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import androidx.lifecycle.Observer

class MsPropertyListMapCarouselShowObserver(private val activity: MsPropertyListMapActivity) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.carouselView.show()
    }
}
