/*
 * Turns a fixed action index into a callback on the adapter listener's view listener. Index 0
 * closes the carousel, index 1 reports a photo click, and any other index reports a more click.
 */
package jp.co.solnevan.android.suumo.rent.ui.adapter

import android.view.View

class CarouselActionClickListener(
        private val adapter: RentPropertyListPhotoCarouselAdapter,
        private val index: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                adapter.listener.view.listener.onCarouselClosed()
            }
            1 -> {
                adapter.listener.view.listener.onPhotoClicked()
            }
            else -> {
                adapter.listener.view.listener.onMoreClicked()

            }
        }
    }
}
